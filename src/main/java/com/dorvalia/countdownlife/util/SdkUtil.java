/*
 * Initializes the app's third-party SDKs in one call: UMPostUtils, TTManagerHolder,
 * API_TX_Manager, KGSManager and the hot-start splash from SMHolder. The channel read at the start
 * goes to both UMPostUtils and the hot splash. KGSManager gets its channel through
 * SystemUtil.getUMChannelName instead. The single shared instance keeps the context from its first
 * creation.
 */
package com.dorvalia.countdownlife.util;

import android.content.Context;

import api.API_TX_Manager;

import com.dotools.toutiaolibrary.TTManagerHolder;
import com.dotools.umlibrary.UMPostUtils;
import com.dotools.utils.PackageUtils;
import com.dtbus.ggs.KGSManager;
import com.ido.switchmodel.SMHolder;
import com.ido.switchmodel.hot.SMHotInterface;
import com.dorvalia.common.util.sys.BasicSystemUtil;
import com.dorvalia.countdownlife.Constant;

public class SdkUtil {

    private static SdkUtil instance;
    private Context context;

    public SdkUtil(Context context) {
        this.context = context;
    }

    /**
     * Caches the first context; later calls return the same instance whatever context they pass.
     */
    public static SdkUtil getInstance(Context context) {
        if (null == instance) {
            instance = new SdkUtil(context);
        }
        return instance;
    }

    /**
     * 初始化所有sdk
     */
    public void initAllSdks() {
        // 友盟
        String channel = UMUtil.getUmengChannel(context);
        UMPostUtils.INSTANCE.initAuto(context, "YOUR_UMENG_APP_KEY", channel);

        // 初始化头条
        TTManagerHolder.doInit(context, Constant.TT_APP_ID, false, false, false, false, false, false);
        // 初始化广点通
        if (API_TX_Manager.getInstance() != null) {
            API_TX_Manager.getInstance().init(context, Constant.GDT_APP_ID + "-");
        }
        // 初始化KGS
        initKGS();

        //初始化热启动SDK
        SMHotInterface  hotSplash=   SMHolder.Companion.getInstance().getHotSplash();
        // The version code is turned into a String by concatenation before it is passed with the
        // package name and channel.
        hotSplash.init( context,context.getPackageName(),
                PackageUtils.getVersionCode(context)+"", channel,
                "HOT_AD" );
    }

    /**
     * 初始化KGS
     */
    private void initKGS() {
        String channelName = SystemUtil.getUMChannelName(context);
        KGSManager manager = new KGSManager(context, context.getPackageName(), channelName, BasicSystemUtil.getVersionCode(context));
        // initSwitchState is called right after construction, and the manager object is not kept
        // afterwards.
        manager.initSwitchState();
    }
}
