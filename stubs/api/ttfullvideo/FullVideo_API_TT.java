// Stand-in for the ad SDK's FullVideo_API_TT, written from the app's callers (MainActivity,
// FetchADActivity). It is not the SDK; only the nested listener type is used.
package api.ttfullvideo;

/**
 * Outer type of the full-screen video ad listener.
 */
public class FullVideo_API_TT {

    /**
     * Events of one full-screen video ad; TT_FullVideo reports them on the main thread.
     */
    public interface TTFullVideoListener {
        void onObShow();

        void onObVideoBarClick();

        void onObClose();

        void onSkippedVideo();

        void onVideoComplete();

        void onError(int code, String msg);
    }
}
