package com.calremex.v1.bean;

/** A coupon of couponList; only the list's size is read. */
public class CouponsBean {
}
