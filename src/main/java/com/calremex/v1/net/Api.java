/*
 * Sends each call as an asynchronous form POST to baseUrl plus path, with the saved token first,
 * and passes the reply to the OkHttp callback off the main thread.
 */
package com.calremex.v1.net;

import android.content.Context;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class Api {
    public static String baseUrl = "http://127.0.0.1:8080/";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void post(Context context, String path, Callback callback, String... params) {
        FormBody.Builder form = new FormBody.Builder()
                .add("token", context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("token", ""));
        // params pair up as name then value; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        CLIENT.newCall(new Request.Builder().url(baseUrl + path).post(form.build()).build()).enqueue(callback);
    }
}
