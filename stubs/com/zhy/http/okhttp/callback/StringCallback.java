// Stand-in for the okhttputils library's StringCallback, written from the app's callers
// (FragmentCurrent, BaseBeanCallBack). It is not the library.
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

/**
 * Answer of one request as the body text.
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
