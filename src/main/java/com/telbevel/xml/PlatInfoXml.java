/*
 * Stores platform, location and account strings, each under its own key in the "plat_info"
 * preference file, through one getter and setter pair per key. Every pair reads and writes only
 * its own key, so the values are independent, and nothing is parsed or validated here.
 */
package com.telbevel.xml;

import android.content.Context;

import com.telbevel.jiaoyou.AppContext;
import com.utils.SharedPreferenceUtils;

public class PlatInfoXml {
	/**
	 * Captured once when the class is first loaded and shared by every accessor below.
	 */
	private static Context mContext = AppContext.getInstance();
	public static final String XML_NAME = "plat_info";

	/**
	 * These constant strings are the stored key names; renaming one leaves values saved under the
	 * old name unreadable.
	 */
	public static final String KEY_PLATFORMINFO = "platfromInfo";
	
	/**
	 * The value is kept as a string, not a boolean, so callers compare the stored text themselves.
	 */
	public static final String KEY_JIFEN_IS_OPEN = "jifenisOpen";
	
	public static final String KEY_PARAMS = "params";
	public static final String KEY_PUID = "puid";
	public static final String KEY_LIWU = "liwu";
	public static final String KEY_CHANNELID = "channelId";
	public static final String KEY_CHENGSHI = "chengshi";
	public static final String KEY_GUOJIA = "guojia";
	public static final String KEY_JIEDAO = "jiedao";
	public static final String KEY_WEIDU = "weidu";
	public static final String KEY_JINGDU = "jingdu";
	public static final String KEY_GUOJIACODE = "guojiacode";
	public static final String KEY_PRODUCT = "product";
	
	/**
	 * Read and written by getQieHuan and setQieHuan just below.
	 */
	public static final String KEY_QIEHUAN = "qiehuanyonghu";
	
	/**
	 * Like most getters here it returns null when the key was never written, so callers must check
	 * before use.
	 */
	public static String getJiFenOpen() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_JIFEN_IS_OPEN, null);
	}
	
	public static String getQieHuan() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_QIEHUAN, null);
	}
	
	public static void setQieHuan(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_QIEHUAN, value);
	}
	
	public static void setJiFenOpen(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_JIFEN_IS_OPEN, value);
	}

	public static String getPlatformInfo() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_PLATFORMINFO, null);
	}
	
	public static void setPlatformInfo(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_PLATFORMINFO, value);
	}
	public static String getParams() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_PARAMS, null);
	}
	public static void setParams(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_PARAMS, value);
	}
	/**
	 * Reads and writes the KEY_PUID entry, "puid", even though the method names say Pid.
	 */
	public static String getPid() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_PUID, null);
	}
	public static void setPid(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_PUID, value);
	}
	public static String getLiWu() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_LIWU, null);
	}
	public static void setLiWu(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_LIWU, value);
	}
	/**
	 * The only getter in this class that defaults to an empty string instead of null, so its
	 * result can be concatenated or compared without a null check.
	 */
	public static String getChannelId() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_CHANNELID, "");
	}
	public static void setChannelId(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_CHANNELID, value);
	}
	public static String getChengShi() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_CHENGSHI, null);
	}
	public static void setChengShi(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_CHENGSHI, value);
	}
	/**
	 * Each setter overwrites the previous value for its key; nothing in this class removes a key.
	 */
	public static String getGuojia() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_GUOJIA, null);
	}
	public static void setGuojia(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_GUOJIA, value);
	}
	public static String getJiedao() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_JIEDAO, null);
	}
	public static void setJiedao(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_JIEDAO, value);
	}
	public static String getWeidu() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_WEIDU, null);
	}
	public static void setWeidu(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_WEIDU, value);
	}
	public static String getJingdu() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_JINGDU, null);
	}
	public static void setJingdu(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_JINGDU, value);
	}
	public static String getGuojiaCode() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_GUOJIACODE, null);
	}
	public static void setGuojiaCode(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_GUOJIACODE, value);
	}
	/**
	 * Product is stored as a plain string like the rest; any structure inside it is left to the
	 * callers.
	 */
	public static void setProduct(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_PRODUCT, value);
	}
	public static String getProduct() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_PRODUCT, null);
	}
}
