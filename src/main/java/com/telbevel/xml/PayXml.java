/*
 * Holds three payment-result strings in the "payXml" preference file, each with its own getter and
 * setter, and clearPayInfo removes all three together.
 */
package com.telbevel.xml;

import android.content.Context;

import com.telbevel.jiaoyou.AppContext;
import com.utils.SharedPreferenceUtils;

public class PayXml {
	private static Context mContext = AppContext.getInstance();

	public static final String XML_NAME="payXml";
	/**
	 * 支付成功的状态
	 */
	public static final String XML_PAY_NUM="payNum";
	/**
	 * 支付成功的订单号
	 */
	public static final String XML_PAY_DING="payDing";
	/**
	 * 支付成功的天数
	 */
	public static final String XML_PAY_DAY="payDay";
	
	/**
	 * Each getter returns null when its key has not been written, including right after
	 * clearPayInfo.
	 */
	public static String getPayNum() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, XML_PAY_NUM, null);
	}

	public static void setPayNum(String payNum) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, XML_PAY_NUM, payNum);
	}

	public static String getPayDing() {
		return SharedPreferenceUtils.getStringValue(mContext,XML_NAME,XML_PAY_DING,null);
	}

	public static void setPayDing(String payDing) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, XML_PAY_DING, payDing);
	}

	public static String getPayDay() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, XML_PAY_DAY, null);
	}

	public static void setPayDay(String payDat) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, XML_PAY_DAY, payDat);
	}

	/**
	 * Clears the whole file rather than single keys, so anything else later stored under "payXml"
	 * is lost too.
	 */
	public static void clearPayInfo(){
		SharedPreferenceUtils.clearXml(mContext, XML_NAME);
	}
}
