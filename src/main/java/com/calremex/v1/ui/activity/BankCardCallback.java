/*
 * Handles the reply to the bank card request. It copies the card's id, name, number and two quota
 * values from the "map" object onto InvestActivity, then fills the card icon, name and limit views
 * from them. An expired login (error code 9998) closes the activity before the expiry handler
 * runs. Other failures and network errors only show a toast.
 */
package com.calremex.v1.ui.activity;

import android.text.TextUtils;

import com.calremex.v1.bean.BankName_Pic;
import com.calremex.v1.net.http.callback.BaseResponseCallback;
import com.calremex.v1.ui.view.ToastMaker;
import com.calremex.v1.util.Logger;
import com.calremex.v1.util.LoginExpiryHandler;
import com.calremex.v1.util.MoneyFormatter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

class BankCardCallback extends BaseResponseCallback {
    final InvestActivity activity;

    BankCardCallback(InvestActivity investActivity) {
        this.activity = investActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        ToastMaker.showShortToast("请检查网络");
    }

    @Override
    public void onSuccess(String response) {
        Logger.info("--->memberSetting/获取用户银行卡信息：" + response);
        JSONObject json = JSON.parseObject(response);
        if (json.getBooleanValue("success")) {
            JSONObject map = json.getJSONObject("map");
            this.activity.bankId = map.getString("bankId");
            this.activity.bankName = map.getString("bankName");
            this.activity.bankNum = map.getString("bankNum");
            // getInteger yields null when the key is absent, which the null checks below rely on.
            this.activity.singleQuota = map.getInteger("singleQuotaJYT");
            this.activity.dayQuota = map.getInteger("dayQuotaJYT");
            if (!TextUtils.isEmpty(this.activity.bankId)) {
                // The bank icon mapper is created on first use and reused on later replies.
                if (this.activity.bankNamePic == null) {
                    this.activity.bankNamePic = new BankName_Pic();
                }
                this.activity.ivBank.setImageResource(this.activity.bankNamePic.bank_Pic(this.activity.bankId));
            }
            if (!TextUtils.isEmpty(this.activity.bankNum)) {
                this.activity.tvBankName.setText(this.activity.bankName + "(" + this.activity.bankNum + ")");
            }
            if (this.activity.singleQuota != null) {
                this.activity.tvBankLimit.setText(MoneyFormatter.format(this.activity.singleQuota) + "元");
            }
            // Both quotas write to the same label, so when both are present the day quota is the
            // one shown.
            if (this.activity.dayQuota != null) {
                this.activity.tvBankLimit.setText(MoneyFormatter.format(this.activity.dayQuota) + "元");
            }
            return;
        }
        if ("9998".equals(json.getString("errorCode"))) {
            // The activity is finished before it is handed to the expiry handler.
            this.activity.finish();
            new LoginExpiryHandler(this.activity).handle();
            return;
        }
        ToastMaker.showShortToast("获取用户银行卡信息失败");
    }
}
