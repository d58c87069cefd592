// Stand-in for the TT (Pangle) ad SDK's TTManagerHolder, written from the app's callers
// (SdkUtil, ActivityLaunch). It is not the SDK: nothing is initialised remotely.
package com.dotools.toutiaolibrary;

import android.content.Context;
import android.util.Log;

/**
 * Holds the TT ad SDK's init state: initialised once doInit has run.
 */
public class TTManagerHolder {

    private static boolean initSuccess = false;

    public static void doInit(Context context, String appId, boolean b1, boolean b2, boolean b3,
                              boolean b4, boolean b5, boolean b6) {
        Log.i("TTManagerHolder", "stand-in, no ads: doInit " + appId);
        initSuccess = true;
    }

    public static boolean getInitSuccess() {
        return initSuccess;
    }
}
