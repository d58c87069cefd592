/*
 * Adds a channel-name lookup that delegates to PackageUtils; SdkUtil uses it when it initializes
 * KGSManager.
 */
package com.dorvalia.countdownlife.util;

import android.content.Context;

import com.dotools.utils.PackageUtils;
import com.dorvalia.common.util.sys.BasicSystemUtil;

public class SystemUtil extends BasicSystemUtil{

    /**
     * 获取友盟的渠道名称
     */
    public static String getUMChannelName(Context context) {
        return PackageUtils.getUmengChannel(context);
    }
}
