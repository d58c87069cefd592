// Stand-in for the okhttputils library's Callback, written from the app's callers
// (FragmentCurrent, BaseBeanCallBack). It is not the library.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Answer of one request: the body parsed to T, or the error.
 */
public abstract class Callback<T> {

    /**
     * Called before the request is sent, on the caller's thread; does nothing by default.
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * Turns the response body into T; runs on okhttp3's thread.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
