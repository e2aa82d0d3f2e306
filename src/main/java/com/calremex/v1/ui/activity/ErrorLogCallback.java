package com.calremex.v1.ui.activity;

import java.io.IOException;

import com.calremex.v1.net.BaseCallback;
import com.calremex.v1.util.Logger;

/**
 * Only writes to the log. None of its paths changes the activity or tells the user anything.
 */
class ErrorLogCallback extends BaseCallback {
    final InvestActivity activity;

    ErrorLogCallback(InvestActivity investActivity) {
        this.activity = investActivity;
    }

    @Override // com.calremex.v1.net.BaseCallback
    public void onFailure(int code, String message) {
        Logger.e(message);
    }

    @Override // com.calremex.v1.net.BaseCallback
    public void onNetworkError(IOException e) {
        Logger.e(e.toString());
    }

    @Override // com.calremex.v1.net.ResponseCallback
    public void onResponse(String response) {
        Logger.e(response);
    }
}
