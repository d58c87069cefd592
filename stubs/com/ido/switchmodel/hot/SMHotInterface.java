// Stand-in for the switch-model library's SMHotInterface, written from the app's caller
// (SdkUtil). It is not the library.
package com.ido.switchmodel.hot;

import android.content.Context;

/**
 * The hot-start splash ad (the ad shown when the app returns to the foreground).
 */
public interface SMHotInterface {
    void init(Context context, String packageName, String versionCode, String channel, String tag);
}
