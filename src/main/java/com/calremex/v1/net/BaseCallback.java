/*
 * Bridges OkHttp's callback to main-thread handlers: network failures go to onNetworkError,
 * non-2xx replies go to onFailure with their code and body, and 2xx replies go to
 * onResponse(String).
 */
package com.calremex.v1.net;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Runs the reply's handling on the main thread, as the callers touch views. */
public abstract class BaseCallback implements ResponseCallback, Callback {
    protected Call call;

    public abstract void onFailure(int code, String message);

    public abstract void onNetworkError(IOException e);

    @Override
    public void onFailure(Call call, IOException e) {
        // Saved so subclasses can report the call from the posted handler.
        this.call = call;
        new Handler(Looper.getMainLooper()).post(() -> onNetworkError(e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        this.call = call;
        // Read here, off the main thread, because reading the body is network I/O; an IOException
        // from it goes back to OkHttp and nothing is posted.
        String body = response.body().string();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response.isSuccessful()) {
                onResponse(body);
            } else {
                onFailure(response.code(), body);
            }
        });
    }
}
