// Stand-in for the remote switch SDK's KGSManager (a Kotlin class with a companion, hence
// KGSManager.Companion), written from the app's callers. It is not the SDK: there is no switch
// server, and a switch reads as its cached answer would.
//
// Cached answers live in the SharedPreferences file "kgs_switch" (Context.MODE_PRIVATE), one
// boolean per switch, keyed by the switch name: "GDT", "GJX", "FULLSCREEN_VIDEO" (the strings
// the Companion getters return). A switch with nothing stored is off. Nothing here writes that
// file.
package com.dtbus.ggs;

import android.content.Context;
import android.util.Log;

/**
 * Remote on/off switches of the app, answered from the local cache only.
 */
public class KGSManager {

    public static final Companion Companion = new Companion();

    /** Name of the SharedPreferences file holding the cached switches. */
    public static final String PREFS_NAME = "kgs_switch";

    private final String packageName;
    private final String channel;
    private final int versionCode;

    public KGSManager(Context context, String packageName, String channel, int versionCode) {
        this.packageName = packageName;
        this.channel = channel;
        this.versionCode = versionCode;
    }

    /**
     * Would fetch the switches for this package, channel and version; asks no one and leaves
     * the cache as it is.
     */
    public void initSwitchState() {
        Log.i("KGSManager", "stand-in, no switch server: " + packageName + " " + channel + " " + versionCode);
    }

    /**
     * The switch names and the cached answer for each.
     */
    public static final class Companion {

        private Companion() {
        }

        public boolean getKGStatus(String key, Context context) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(key, false);
        }

        public String getGDT() {
            return "GDT";
        }

        public String getGJX() {
            return "GJX";
        }

        public String getFULLSCREEN_VIDEO() {
            return "FULLSCREEN_VIDEO";
        }
    }
}
