// Stand-in for the switch-model library's SMHolder (a Kotlin class with a companion, hence
// SMHolder.Companion.getInstance()), written from the app's caller (SdkUtil). It is not the
// library: the hot-start splash it hands out does nothing remote.
package com.ido.switchmodel;

import android.content.Context;
import android.util.Log;

import com.ido.switchmodel.hot.SMHotInterface;

/**
 * Hands out the hot-start splash; its init only logs.
 */
public class SMHolder {

    public static final Companion Companion = new Companion();

    private static final SMHolder INSTANCE = new SMHolder();

    private final SMHotInterface hotSplash = new SMHotInterface() {
        @Override
        public void init(Context context, String packageName, String versionCode, String channel, String tag) {
            Log.i("SMHolder", "stand-in, no ads: hot splash init " + packageName + " " + versionCode
                    + " " + channel + " " + tag);
        }
    };

    private SMHolder() {
    }

    public SMHotInterface getHotSplash() {
        return hotSplash;
    }

    /**
     * Gives the one SMHolder.
     */
    public static final class Companion {

        private Companion() {
        }

        public SMHolder getInstance() {
            return INSTANCE;
        }
    }
}
