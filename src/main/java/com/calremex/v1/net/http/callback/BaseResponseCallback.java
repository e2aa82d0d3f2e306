/*
 * Folds BaseCallback's three outcomes into onSuccess and onError, so subclasses handle a single
 * failure path.
 */
package com.calremex.v1.net.http.callback;

import java.io.IOException;

import com.calremex.v1.net.BaseCallback;

import okhttp3.Call;

public abstract class BaseResponseCallback extends BaseCallback {
    public abstract void onError(Call call, Exception e);

    public abstract void onSuccess(String response);

    @Override
    public void onResponse(String response) {
        onSuccess(response);
    }

    @Override
    public void onFailure(int code, String message) {
        // The body is dropped, so a 404 becomes an IOException whose message is "HTTP 404".
        onError(call, new IOException("HTTP " + code));
    }

    @Override
    public void onNetworkError(IOException e) {
        onError(call, e);
    }
}
