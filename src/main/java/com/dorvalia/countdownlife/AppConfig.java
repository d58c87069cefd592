/*
 * Static facade over app settings. Most values live in SharedPreferenceUtil under keys from
 * Constant.SharedPreferencesKey. Three flags live only in static fields and reset when the process
 * restarts. The first-time checks read an int flag that defaults to 0 and report true until a
 * nonzero value is stored elsewhere. Ad and push switches are delegated to KGSManager. Getters
 * cast the stored value, so each key must be written with the same type its getter casts to.
 */
package com.dorvalia.countdownlife;

import android.content.Context;

import com.dtbus.ggs.KGSManager;
import com.dorvalia.common.BasicConfig;
import com.dorvalia.common.util.SharedPreferenceUtil;
import com.dorvalia.countdownlife.util.TimeUtil;

/**
 * app的相关配置信息
 */

public class AppConfig extends BasicConfig {

    /**
     * Held in memory only and starts true, so the first check after process start sees a change.
     */
    private static boolean isDiaryHasChanged  = true;//记录是否有变化
    private static boolean isSplashOpen  = false;//开屏广告开关

    /**
     * Scoped to the process, unlike sp_rate_app, which persists across launches.
     */
    private static boolean isHasShowRateInProcess  = false;//用来记录当前打开时间内，是否已经展示了rate



    /**
     * @return 判断是否为首次启动
     */
    public static boolean isFirstStart() {
        // 0 is the default, so a missing key counts as a first start, and any other stored int
        // counts as not first.
        int firstStart = (int) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_first_launch, 0);
        return firstStart == 0;
    }

    /**
     * @return 判断是否为首次启动  初始化数据库
     */
    public static boolean isFirstInitDB() {
        int first = (int) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_first_init_db, 0);
        return first == 0;
    }

    /**
     * @return 判断是否为首次启动  初始化用户数据信息
     */
    public static boolean isFirstInitUserData() {
        int first = (int) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_first_init_user, 0);
        return first == 0;
    }

    /**
     * @return 判断是否为首次更换照片
     */
    public static boolean isFirstChangePhoto() {
        int first = (int) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_change_photo, 0);
        return first == 0;
    }

    public static boolean isCheckJYSP(){
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_check_jieyashipin, false);
    }

    public static void setCheckJYSP(boolean check){
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_check_jieyashipin, check);
    }

    public static boolean isCheckBackUp(){
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_check_backup, false);
    }

    public static void setCheckBackUp(boolean check){
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_check_backup, check);
    }

    public static boolean isHasClickRate() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_rate_app, false);
    }

    public static void setAppRate(boolean isClicked) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_rate_app, isClicked);
    }

    /**
     * @return 判断是否是每天首次启动
     */
    public static boolean isFirstStartByDay() {
        // Today's formatted date is also the default, so with no stored date the comparison
        // matches and nothing is written.
        String lastDay = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_last_launch_date, TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis()));

        // A differing stored day is replaced by today before returning true, so a second call on
        // that same day returns false.
        if (!lastDay.equals(TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis()))) {
            SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_last_launch_date, TimeUtil.formatLong2yyyyMMdd(System.currentTimeMillis()));
            return true;
        }

        return false;
    }

    /**
     * 判断pin是否打开
     */
    public static boolean isPINOpen() {
        // Any non-empty stored PIN counts as enabled, and storing an empty string turns it off.
        String pwd = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_pin_pwd, "");
        return pwd != null && !"".equals(pwd);
    }

    public static boolean checkPINPwd(String pwd) {
        String localPwd = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_pin_pwd, "");
        // A null input never matches, even when no PIN is stored.
        if (pwd == null) return false;
        return localPwd.equals(pwd);
    }

    public static void setPINPwd(String pwd) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_pin_pwd, pwd);
    }

    /**
     * notice相关
     */
    public static boolean isNoticeOpen() {
        // Reminders count as on whenever a non-empty time string is stored; sp_notice_open is not
        // consulted here.
        String time = (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_notice_time, "");
        return time != null && !"".equals(time);
    }

    public static void setNoticeTime(String time) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_notice_time, time);
    }

    public static String getNoticeTime() {
        return (String) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_notice_time, "");
    }

    public static boolean isIsDiaryHasChanged() {
        return isDiaryHasChanged;
    }

    public static void setIsDiaryHasChanged(boolean isDiaryHasChanged) {
        AppConfig.isDiaryHasChanged = isDiaryHasChanged;
    }

    public static boolean isIsHasShowRateInProcess() {
        return isHasShowRateInProcess;
    }

    public static void setIsHasShowRateInProcess(boolean isHasShowRateInProcess) {
        AppConfig.isHasShowRateInProcess = isHasShowRateInProcess;
    }

    public static int getWeightUnitType(){
        // Defaults to 1, which getWeightUnitStr shows as kg.
        return (int) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_unit_type, 1);
    }

    public static void setWeightUnitType(int type){
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_unit_type, type);
    }

    public static String getWeightUnitStr(){
        // Only 1 maps to "kg", and every other value, such as 2, maps to "斤".
        return getWeightUnitType() == 1 ? "kg" : "斤";
    }

    public static boolean isSplashAdOpen() {
        // Flag scoped to the process, false by default and changed through setIsSplashOpen.
        return isSplashOpen;
    }

    public static void setIsSplashOpen(boolean isSplashOpen) {
        AppConfig.isSplashOpen = isSplashOpen;
    }

    public static boolean hasRequestLocation() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_permission_location, false);
    }

    public static void setRequestLocation(boolean isRequested) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_permission_location, isRequested);
    }

    public static boolean hasRequestPhoneState() {
        return (boolean) SharedPreferenceUtil.getParam(Constant.SharedPreferencesKey.sp_permission_phone_state, false);
    }

    public static void setRequestPhoneState(boolean isRequested) {
        SharedPreferenceUtil.setParam(Constant.SharedPreferencesKey.sp_permission_phone_state, isRequested);
    }

    /**
     * 是否需要请求广告
     */
    public static boolean isAdOpen(Context context) {
        // The result comes straight from KGSManager for the key that getGDT returns, given the
        // context.
        return KGSManager.Companion.getKGStatus(KGSManager.Companion.getGDT(), context);
    }

    /**
     * 是否需要推送权限
     */
    public static boolean isPushOpen(Context context) {
        // Same lookup as isAdOpen, using the key from getGJX.
        return KGSManager.Companion.getKGStatus(KGSManager.Companion.getGJX(), context);
    }
}
