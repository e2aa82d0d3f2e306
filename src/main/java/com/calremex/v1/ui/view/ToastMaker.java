/*
 * Shows a short toast through the Application context, so no activity is needed.
 */
package com.calremex.v1.ui.view;

import android.widget.Toast;

import com.calremex.v1.App;

public class ToastMaker {
    public static void showShortToast(String text) {
        Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
