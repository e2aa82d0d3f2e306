/*
 * On an expired login, drops the saved token that Api sends and shows a toast; it neither finishes
 * nor redirects the activity.
 */
package com.calremex.v1.util;

import android.app.Activity;
import android.content.Context;

import com.calremex.v1.ui.view.ToastMaker;

public class LoginExpiryHandler {
    private final Activity activity;

    public LoginExpiryHandler(Activity activity) {
        this.activity = activity;
    }

    public void handle() {
        activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("token").apply();
        ToastMaker.showShortToast("登录已过期，请重新登录");
    }
}
