/*
 * Keeps two on/off settings as booleans in the "setXml" preference file.
 */
package com.telbevel.xml;

import android.content.Context;

import com.telbevel.jiaoyou.AppContext;
import com.utils.SharedPreferenceUtils;

public class SetXml {
	private static Context mContext = AppContext.getInstance();
	public static final String XML_NAME="setXml";
	public static final String XML_VOICE="voice";
	public static final String XML_SHAKE="shake";

	public static boolean getVoice() {
		// Defaults to true, so a fresh install or a cleared file reads as on.
		return SharedPreferenceUtils.getBooleanValue(mContext, XML_NAME, XML_VOICE, true);
	}

	public static void setVoice(boolean sound) {
		SharedPreferenceUtils.setBooleanValue(mContext, XML_NAME, XML_VOICE, sound);
	}

	public static boolean getShake() {
		return SharedPreferenceUtils.getBooleanValue(mContext, XML_NAME, XML_SHAKE, true);
	}

	public static void setShake(boolean shake) {
		SharedPreferenceUtils.setBooleanValue(mContext, XML_NAME, XML_SHAKE, shake);
	}

	/**
	 * After clearing, getVoice and getShake both read true again through their defaults rather
	 * than false.
	 */
	public static void clearSetInfo(){
		SharedPreferenceUtils.clearXml(mContext, XML_NAME);
	}

}
