/*
 * Handles the product detail reply for InvestActivity. It copies rate, amounts, dates, balance and
 * round-off data onto the activity, then fills the surplus, balance, rate, pay button and coupon
 * views from them. The loading indicator is dismissed on both a reply and a network error. An
 * expired login (error code 9998) goes to the expiry handler without finishing the activity. Other
 * failures show a toast.
 */
package com.calremex.v1.ui.activity;

import android.text.Html;
import android.view.View;

import com.calremex.v1.bean.CouponsBean;
import com.calremex.v1.bean.ProductDetail;
import com.calremex.v1.net.http.callback.BaseResponseCallback;
import com.calremex.v1.ui.view.ToastMaker;
import com.calremex.v1.util.JsonUtil;
import com.calremex.v1.util.LoginExpiryHandler;
import com.calremex.v1.util.MoneyFormatter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.Call;

class InvestDetailCallback extends BaseResponseCallback {
    final InvestActivity activity;

    InvestDetailCallback(InvestActivity investActivity) {
        this.activity = investActivity;
    }

    @Override
    public void onError(Call call, Exception e) {
        this.activity.dismissLoading();
        ToastMaker.showShortToast("网络错误，请检查");
    }

    @Override
    public void onSuccess(String response) {
        JSONObject json = JSON.parseObject(response);
        this.activity.dismissLoading();
        if (json.getBooleanValue("success")) {
            // The same "map" object is read twice: as a raw JSONObject for the coupon list, and
            // bound to ProductDetail for everything else.
            JSONObject map = json.getJSONObject("map");
            ProductDetail productDetail = JsonUtil.fromJson(json.getString("map"), ProductDetail.class);
            ProductDetail.InfoBean info = productDetail.getInfo();
            this.activity.rate = info.getRate();
            this.activity.activityRate = info.getActivityRate();
            this.activity.surplusAmount = info.getSurplusAmount();
            this.activity.expireDate = info.getExpireDate();
            this.activity.balance = productDetail.getBalance();
            this.activity.increaseAmount = info.getIncreasAmount();
            this.activity.fullName = info.getFullName();
            this.activity.leastAmount = info.getLeastaAmount();
            // The int cast drops the fraction, so a surplus of 1234.56 shows as 1234元.
            this.activity.tvSurplusAmount.setText(Html.fromHtml("本期剩余金额  :<font color='#333333'>" + ((int) this.activity.surplusAmount) + "元</font>"));
            // With no balance the checkbox is hidden, so the balance cannot be chosen to pay.
            if (this.activity.balance == 0.0d) {
                this.activity.tvBalance.setText("账户余额 0 元");
                this.activity.cbBalance.setVisibility(View.GONE);
            } else {
                this.activity.tvBalance.setText("账户余额  " + MoneyFormatter.formatMoney(this.activity.balance) + "元");
                this.activity.cbBalance.setVisibility(View.VISIBLE);
            }
            // The hint is set only after the amounts above have been copied onto the activity.
            this.activity.etMoney.setHint(this.activity.getMoneyHint());
            this.activity.isRoundOff = productDetail.isIsRoundOff();
            // A round-off product offers a cash reward for investing the whole remaining amount,
            // so the pay button shows that sum. Otherwise the expected profit starts at 0.00,
            // shown beside the repayment date.
            if (this.activity.isRoundOff) {
                this.activity.roundOffMoney = productDetail.getRoundOffMoney();
                this.activity.tvRate.setText(Html.fromHtml("投 <font color='#333333'>" + MoneyFormatter.format(this.activity.surplusAmount) + "</font>元，拿扫尾奖励 <font color='#EE4845'>" + this.activity.roundOffMoney + "</font>元现金"));
                this.activity.tvSaowei.setVisibility(View.VISIBLE);
                this.activity.btPay.setText("确认支付" + MoneyFormatter.format(this.activity.surplusAmount) + "元");
            } else {
                this.activity.tvRate.setText(Html.fromHtml("预计收益  <font color='#EE4845'>0.00</font>元,预计还款日" + MoneyFormatter.format(this.activity.expireDate)));
                this.activity.tvSaowei.setVisibility(View.GONE);
            }
            this.activity.deadline = info.getDeadline();
            JSONArray couponArray = map.getJSONArray("couponList");
            this.activity.couponList = JSON.parseArray(couponArray.toJSONString(), CouponsBean.class);
            // An empty coupon list disables the coupon row so it cannot be opened.
            if (this.activity.couponList.size() <= 0) {
                this.activity.llCoupon.setFocusable(false);
                this.activity.llCoupon.setEnabled(false);
                this.activity.llCoupon.setClickable(false);
                this.activity.tvCoupon.setText("无可用优惠券");
                return;
            }
            // Otherwise the row stays usable and shows how many coupons exist.
            this.activity.tvCoupon.setText(Html.fromHtml("您有 <font color='#EE4845'>" + this.activity.couponList.size() + "</font> 张优惠券可选"));
            return;
        }
        if ("9998".equals(json.getString("errorCode"))) {
            new LoginExpiryHandler(this.activity).handle();
        } else {
            ToastMaker.showShortToast("服务器异常");
        }
    }
}
