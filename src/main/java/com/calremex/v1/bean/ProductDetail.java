/*
 * Holds the product-detail reply's map: the product info, the account balance, and the round-off
 * flag with its reward amount.
 */
package com.calremex.v1.bean;

/** The product-detail reply's map; fastjson binds the public fields. */
public class ProductDetail {
    /**
     * Keys that have no field here, such as couponList, are not bound into this object.
     */
    public InfoBean info;
    public double balance;
    public boolean isRoundOff;
    public String roundOffMoney;

    public InfoBean getInfo() { return info; }
    public double getBalance() { return balance; }
    public boolean isIsRoundOff() { return isRoundOff; }
    public String getRoundOffMoney() { return roundOffMoney; }

    public static class InfoBean {
        /**
         * Field names must match the reply's keys as spelled, such as increasAmount and
         * leastaAmount; a key absent from the reply leaves 0, false or null.
         */
        public double rate, activityRate, surplusAmount, increasAmount, leastaAmount;
        public long expireDate; // yyyyMMdd, such as 20270115
        public String fullName;
        public int deadline;

        public double getRate() { return rate; }
        public double getActivityRate() { return activityRate; }
        public double getSurplusAmount() { return surplusAmount; }
        public long getExpireDate() { return expireDate; }
        public double getIncreasAmount() { return increasAmount; }
        public String getFullName() { return fullName; }
        public double getLeastaAmount() { return leastaAmount; }
        public int getDeadline() { return deadline; }
    }
}
