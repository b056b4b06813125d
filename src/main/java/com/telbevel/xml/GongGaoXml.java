/*
 * Stores a title and a content string in the "gonggao" preference file through paired getters and
 * setters.
 */
package com.telbevel.xml;

import android.content.Context;

import com.telbevel.jiaoyou.AppContext;
import com.utils.SharedPreferenceUtils;

public class GongGaoXml{

	private static Context mContext = AppContext.getInstance();

	public static final String XML_NAME = "gonggao";
	/**
	 * 公告的标题
	 */
	public static final String KEY_GONGGAO_TITLE = "gonggaoTitle";
	/**
	 * 公告的内容
	 */
	public static final String KEY_GONGGAO_CONTENT = "gonggaoContent";
	
	/**
	 * Returns null until setGongGaoTitle has stored a value; title and content are separate
	 * entries, so one can be set without the other.
	 */
	public static String getGongGaoTitle() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_GONGGAO_TITLE, null);
	}
	
	public static void setGongGaoTitle(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_GONGGAO_TITLE, value);
	}
	
	public static String getGongGaoContent() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_GONGGAO_CONTENT, null);
	}
	
	public static void setGongGaoContent(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_GONGGAO_CONTENT, value);
	}
}
