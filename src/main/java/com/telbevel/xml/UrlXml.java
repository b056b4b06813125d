/*
 * Stores the base address, socket host and port, and an auto flag as strings in the "urlXml"
 * preference file; Url reads the base address once when it loads.
 */
package com.telbevel.xml;

import android.content.Context;
import android.text.TextUtils;

import com.telbevel.jiaoyou.AppContext;
import com.utils.SharedPreferenceUtils;

public class UrlXml {
	private static Context mContext = AppContext.getInstance();
	public static final String XML_NAME = "urlXml";
	
	public static final String KEY_BASE_URL = "baseUrl";
	public static final String KEY_SOCKET_IP = "socketIp";
	public static final String KEY_SOCKET_PORT = "socketPort";
	public static final String KEY_ISAUTO = "isautopay";
	public static String getBaseUrl() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_BASE_URL, null);
	}
	public static void setBaseUrl(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_BASE_URL, value);
	}
	
	public static String getSocketIp() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_SOCKET_IP, null);
	}
	public static void setSocketIp(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_SOCKET_IP, value);
	}
	
	/**
	 * The port is kept as text, so callers parse it and must handle null when it was never saved.
	 */
	public static String getSocketPort() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_SOCKET_PORT, null);
	}
	public static void setSocketPort(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_SOCKET_PORT, value);
	}

	/**
	 * Only a stored "0" gives false; a missing or empty value gives true, and so does any other
	 * text, such as "1" or "no".
	 */
	public static boolean getIsAuto() {
		if(TextUtils.isEmpty(SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_ISAUTO, null))){
			return true;
		}else if(SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_ISAUTO, null).equals("0")){
			return false;
		}else{
			return true;
		}
	}
	/**
	 * Pass "0" to turn the flag off; any other string leaves getIsAuto returning true.
	 */
	public static void setIsAuto(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_ISAUTO, value);
	}
}
