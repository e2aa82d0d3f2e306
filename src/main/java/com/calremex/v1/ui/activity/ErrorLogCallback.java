/*
 * Writes every outcome of a request to the error log: failure messages, network exception text and
 * successful response bodies. The failure code is ignored and nothing reaches the UI.
 */
package com.calremex.v1.ui.activity;

import java.io.IOException;

import com.calremex.v1.net.BaseCallback;
import com.calremex.v1.util.Logger;

class ErrorLogCallback extends BaseCallback {
    final InvestActivity activity;

    ErrorLogCallback(InvestActivity investActivity) {
        this.activity = investActivity;
    }

    @Override
    public void onFailure(int code, String message) {
        Logger.e(message);
    }

    @Override
    public void onNetworkError(IOException e) {
        Logger.e(e.toString());
    }

    @Override
    public void onResponse(String response) {
        Logger.e(response);
    }
}
