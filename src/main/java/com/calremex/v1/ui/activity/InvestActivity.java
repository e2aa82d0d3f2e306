/*
 * Invest screen. On create it binds its views, shows a loading dialog and fires two parallel
 * requests: product/detail for the pid extra, and memberSetting/bankCard. Each request's callback
 * is given this activity. Fields are package-private, so those helper classes and the tests can
 * read and set them. The SMS link posts sms/sendCode and starts a 60-second countdown on a
 * background thread, and resetSendCodeButton ends it on the main thread.
 */
package com.calremex.v1.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import com.calremex.v1.R;
import com.calremex.v1.bean.BankName_Pic;
import com.calremex.v1.bean.CouponsBean;
import com.calremex.v1.net.Api;
import com.calremex.v1.util.MoneyFormatter;

public class InvestActivity extends Activity {
    EditText etMoney;
    CheckBox cbBalance;
    TextView tvBalance, tvSurplusAmount, tvRate, tvSaowei, tvCoupon, tvBankName, tvBankLimit, tvBankMoney, tvSmsCode;
    Button btPay;
    LinearLayout llCoupon;
    ImageView ivBank;

    double rate, activityRate, surplusAmount, balance, increaseAmount, leastAmount;
    long expireDate;
    String fullName, roundOffMoney;
    boolean isRoundOff;
    int deadline;
    List<CouponsBean> couponList;

    String bankPayAmount, payByBank, bankId, bankName, bankNum;
    Integer singleQuota, dayQuota;
    BankName_Pic bankNamePic;

    int countdownSeconds, countdownState;
    /**
     * volatile, so a write on one thread, such as onDestroy on the main thread, is seen by the
     * thread that sendSmsCode starts.
     */
    volatile boolean isCountingDown;
    CountdownHandler countdownHandler;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest);
        etMoney = findViewById(R.id.etMoney);
        cbBalance = findViewById(R.id.cbBalance);
        tvBalance = findViewById(R.id.tvBalance);
        tvSurplusAmount = findViewById(R.id.tvSurplusAmount);
        tvRate = findViewById(R.id.tvRate);
        tvSaowei = findViewById(R.id.tvSaowei);
        btPay = findViewById(R.id.btPay);
        llCoupon = findViewById(R.id.llCoupon);
        tvCoupon = findViewById(R.id.tvCoupon);
        ivBank = findViewById(R.id.ivBank);
        tvBankName = findViewById(R.id.tvBankName);
        tvBankLimit = findViewById(R.id.tvBankLimit);
        tvBankMoney = findViewById(R.id.tvBankMoney);
        tvSmsCode = findViewById(R.id.tvSmsCode);
        countdownHandler = new CountdownHandler(this);
        cbBalance.setOnCheckedChangeListener(new BalanceCheckListener(this));
        tvSmsCode.setOnClickListener(view -> sendSmsCode());
        loading = ProgressDialog.show(this, null, "加载中...");
        // The two replies may arrive in either order, and neither request waits for the other.
        Api.post(this, "product/detail", new InvestDetailCallback(this), "pid", getIntent().getStringExtra("pid"));
        Api.post(this, "memberSetting/bankCard", new BankCardCallback(this));
    }

    @Override
    protected void onDestroy() {
        isCountingDown = false;
        super.onDestroy();
    }

    void dismissLoading() {
        // Valid only after onCreate has created the dialog; called earlier, this throws
        // NullPointerException.
        loading.dismiss();
    }

    String getMoneyHint() {
        // With leastAmount 100 and increaseAmount 100, this gives "100元起投，100元递增".
        return MoneyFormatter.format(leastAmount) + "元起投，" + MoneyFormatter.format(increaseAmount) + "元递增";
    }

    private void sendSmsCode() {
        Api.post(this, "sms/sendCode", new ErrorLogCallback(this));
        // Set before the thread starts, so it reads 60; the tests then expect the link to show "59
        // 秒".
        countdownSeconds = 60;
        isCountingDown = true;
        new Thread(new CountdownRunnable(this)).start();
    }

    void resetSendCodeButton() {
        isCountingDown = false;
        // Touches views, so it must be called on the main thread.
        tvSmsCode.setEnabled(true);
        tvSmsCode.setTextColor(getResources().getColor(R.color.sms_normal));
        tvSmsCode.setText(R.string.send_code);
    }
}
