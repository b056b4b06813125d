/*
 * Keeps chat-related strings in the "chatInfo" preference file: a per-id marker stored under the
 * id plus the file name, and one intercept value, with clearChatInfo wiping both at once.
 */
package com.telbevel.xml;

import android.content.Context;

import com.telbevel.jiaoyou.AppContext;
import com.utils.SharedPreferenceUtils;

public class ChatXml {
	private static Context mContext = AppContext.getInstance();
	public static final String XML_NAME = "chatInfo";
	/**
	 * Returns the id itself once setContent(id) has run, otherwise null; for id "7" the key is
	 * "7chatInfo".
	 */
	public static String getContent(String id ) {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, id + XML_NAME, null);
	}

	/**
	 * Stores the id as its own value, so getContent only tells whether this id was marked.
	 */
	public static void setContent(String id) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, id + XML_NAME, id);
	}

	public static String getIntercept() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, XML_INTERCEPT, null);
	}

	public static void setIntercept(String intercept) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, XML_INTERCEPT, intercept);
	}

	public static void clearChatInfo(){
		SharedPreferenceUtils.clearXml(mContext,XML_NAME);
	}

	public static final String XML_INTERCEPT="intercept";
}
