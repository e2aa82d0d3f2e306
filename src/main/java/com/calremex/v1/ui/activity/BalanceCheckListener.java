/*
 * Recomputes on each balance checkbox toggle how much of the entered amount the bank card must
 * pay, storing it as strings in bankPayAmount and payByBank and showing it in tvBankMoney.
 */
package com.calremex.v1.ui.activity;

import android.text.Html;
import android.widget.CompoundButton;

/**
 * Splits the amount entered between the account balance and the bank card. An empty or unparseable
 * amount counts as 0.
 */
class BalanceCheckListener implements CompoundButton.OnCheckedChangeListener {
    final InvestActivity activity;

    BalanceCheckListener(InvestActivity investActivity) {
        this.activity = investActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String moneyText = this.activity.etMoney.getText().toString();
        try {
            // Parsed only to validate; the possibly replaced text is parsed again below.
            Double.parseDouble(moneyText);
        } catch (NumberFormatException e) {
            moneyText = "0";
        }
        if (isChecked) {
            // When the balance is used, the card pays only the shortfall: a balance of 30 and an
            // amount of 100 give "70.0" with payByBank "1". A balance that covers the amount sets
            // both to "0".
            if (this.activity.balance < Double.parseDouble(moneyText)) {
                this.activity.bankPayAmount = "" + (Double.parseDouble(moneyText) - this.activity.balance);
                this.activity.payByBank = "1";
                this.activity.tvBankMoney.setText(Html.fromHtml("支付 <font color='#EE4845'>(" + this.activity.bankPayAmount + " )</font>元"));
                return;
            }
            this.activity.bankPayAmount = "0";
            this.activity.payByBank = "0";
            this.activity.tvBankMoney.setText("无需支付");
            return;
        }
        // When unchecked, the card pays the whole amount, so "100" becomes "100.0".
        this.activity.bankPayAmount = "" + Double.valueOf(moneyText);
        this.activity.payByBank = "1";
        this.activity.tvBankMoney.setText(Html.fromHtml("支付 <font color='#EE4845'>(" + this.activity.bankPayAmount + " )</font>元"));
    }
}
