/*
 * Central table of constants: a storage path built from the package name, page addresses, the
 * database name, preference keys, intent extra keys, numeric codes and ad identifiers. The nested
 * classes group values by use. Storage alone holds mutable shared state, a single list that any
 * caller can replace or read. Most fields are non-final statics, so callers read them by name and
 * nothing here prevents reassignment.
 */
package com.dorvalia.countdownlife;

import android.os.Environment;

import com.dorvalia.common.BasicConstant;
import com.dorvalia.common.util.sys.BasicSystemUtil;

import java.io.File;
import java.util.List;

/**
 * 常量表
 */

public class Constant {
    /**
     * Computed when Constant is first loaded, so MyApplication must already have a context by
     * then. The path is the external storage root joined with the package name.
     */
    public static final String LOCAL_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + BasicSystemUtil.getPackageName(MyApplication.getContext());
    public static String AGREEMENT_SERVICE = "http://docs.example/xieyi-sjgl";
    public static String AGREEMENT_PRIVATE = "http://docs.example/yinsi-sjgl";
    public static String DB_NAME = "count_down_life_data";
    public static String SETTING_HELP = "https://www.kancloud.cn/example-user/example-doc/help";
    public static String SETTING_ABOUT = "https://www.kancloud.cn/example-user/example-doc/about";
    public static String SETTING_SUGGEST = "https://support.qq.com/products/YOUR_PRODUCT_ID";
    public static String WXAPPID = ""; // 微信id
    //声明SP的Key
    public static class SharedPreferencesKey {
        public static String sp_user = "sp_user";
        public static String sp_pin_pwd = "sp_pin_pwd";
        public static String sp_notice_open = "sp_notice_open";
        public static String sp_notice_time = "sp_notice_time";
        public static String sp_first_launch = "sp_first_launch";
        public static String sp_first_init_db = "sp_first_init_db";
        /**
         * The stored key is "sp_first_init", which differs from the field name. Keep that value to
         * keep existing flags.
         */
        public static String sp_first_init_user = "sp_first_init";
        public static String sp_change_photo = "sp_change_photo";
        public static String sp_last_launch_date = "sp_last_launch_date";
        public static String sp_last_version_value = "sp_last_version_value";
        public static String sp_unit_type = "sp_unit_type";//1为kg
        public static String sp_push_menu = "sp_push_menu";
        public static String sp_rate_app_date = "sp_rate_app_date";
        public static String sp_rate_app = "sp_rate_app";
        public static String sp_store_language = "sp_store_language";
        public static String sp_permission_location = "sp_permission_location";
        public static String sp_permission_phone_state = "sp_permission_phone_state";
        public static String sp_check_jieyashipin = "sp_check_jieyashipin";
        public static String sp_check_backup = "sp_check_backup";
    }

    /**
     * Declaring BUNDLE here hides the inherited field of that name for code that reads
     * IntentKeys.BUNDLE, while BasicActivity reads IntentKeysBase.BUNDLE.
     */
    public static class IntentKeys extends BasicConstant.IntentKeysBase {
        public static String CARE_BEAN = "care_bean";
        public static String CARE_BEAN_USER = "care_bean_user";
        public static String CARE_TYPE = "care_type";
        public static String MEMORY_BEAN = "memory_bean";
        public static String TODO_BEAN = "todo_bean";
        public static String TODO_OPERATE = "todo_operate";
        public static String WEB_URL = "web_url";
        public static String WEB_CONTENT = "web_content";
        public static String WEB_URL_TYPE = "web_url_type";
        public static String TITLE = "title";
        public static String DATE = "date";
        public static String MAIN_TAG = "main_tag";
        public static String BUNDLE = "Bundle";
    }

    public static class Define {
        public static int PHOTO_HEAD = 1;
        public static int PHOTO_MEMORY = 2;
        public static int TAKE_PHOTO = 1001;
        public static int TAKE_PHOTO_CROP = 1002;
        public static int TAKE_LOCAL_PIC = 2001;
        public static int CARE_NEW = 1;//添加
        public static int CARE_MODIFY = 2;//修改

        public static int TODO_IMG_LOCAL = 1;
        public static int TODO_IMG_ONLINE = 2;
        public static int TODO_IMG_DRAWABLE = 0;

        public static int TODO_OPERATE_ADD = 1;
        public static int TODO_OPERATE_MODIFY = 2;
        public static int TODO_OPERATE_DELETE = 3;
    }

    public static class Storage {
        /**
         * Null until setYearChooseArray runs. The setter keeps the caller's list itself, so later
         * changes to that list show here.
         */
        private static List<String> yearChooseArray;

        public static List<String> getYearChooseArray() {
            return yearChooseArray;
        }

        public static void setYearChooseArray(List<String> yearChooseArray) {
            Storage.yearChooseArray = yearChooseArray;
        }
    }

    public static String TT_APP_ID = "YOUR_TT_APP_ID";
    public static String TT_SPLASH_ID = "YOUR_TT_SPLASH_ID";
    public static String TT_FETCH_ID = "YOUR_TT_FETCH_ID";

    public static String GDT_APP_ID = "YOUR_GDT_APP_ID";
    public static String GDT_SPLASH_ID = "YOUR_GDT_SPLASH_ID";

}
