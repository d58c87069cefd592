// Stand-in for the TT (Pangle) ad SDK's TT_FullVideo, written from the app's callers
// (MainActivity, FetchADActivity). It is not the SDK: every load fails with "no ad".
package com.dotools.toutiaolibrary;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import api.ttfullvideo.FullVideo_API_TT;

/**
 * One full-screen video ad. A load reports onError later on the main thread, as a failed
 * network load would; onDestroy drops a report not yet delivered.
 */
public class TT_FullVideo {

    /** Code passed to onError: there is no ad to show. */
    public static final int ERROR_NO_AD = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TT_FullVideo() {
    }

    public void LoadTTFullVideo(Activity activity, String appId, String codeId, int arg1,
                                boolean arg2, int arg3,
                                final FullVideo_API_TT.TTFullVideoListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ERROR_NO_AD, "no ad");
            }
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
