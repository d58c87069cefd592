// Stand-in for the GDT (Tencent) ad SDK's API_TX_Manager, written from the app's callers
// (SdkUtil). It is not the SDK: no ad is ever loaded.
package api;

import android.content.Context;
import android.util.Log;

/**
 * Entry point of the GDT ad SDK; init only logs.
 */
public class API_TX_Manager {

    private static final API_TX_Manager INSTANCE = new API_TX_Manager();

    private API_TX_Manager() {
    }

    public static API_TX_Manager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        Log.i("API_TX_Manager", "stand-in, no ads: init " + appId);
    }
}
