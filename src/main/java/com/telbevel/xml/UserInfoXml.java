/*
 * Keeps the signed-in user's profile and session values in one SharedPreferences file named by
 * XML_NAME, stored through the SharedPreferenceUtils helpers as strings plus one boolean login
 * flag. setUser bulk-copies a User into the store, and the many static getters and setters read or
 * overwrite single keys afterwards, so each getter returns whatever the last write left. Each read
 * passes a fallback for a missing key: mostly null, but some keys fall back to fixed text, the
 * current time or a value from PlatInfoXml. All methods share one Context captured when the class
 * loads, and clearUserInfoXml hands the whole file to clearXml.
 */
package com.telbevel.xml;

import android.content.Context;
import android.text.TextUtils;

import com.telbevel.jiaoyou.AppContext;
import com.telbevel.model.User;
import com.utils.SharedPreferenceUtils;
import com.utils.TimeUtils;

/**
 * Holds no instance state; every member is static and works on the same preferences file.
 */
public class UserInfoXml {
	public static final String KEY_USER_NAME = "username";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_TOKEN = "token";
	public static final String KEY_IS_LOGIN = "isLogin";
	/**
	 * The stored key text is spelled "platfromInfo". Values already saved on a device sit under
	 * that exact spelling, so changing the string would make getPlatformInfo miss them.
	 */
	public static final String KEY_PLATFORMINFO = "platfromInfo";
	public static final String KEY_NICKNAME = "nickName";
	public static final String KEY_HEADURL = "headUrl";
	public static final String KEY_HEADURL_C = "headUrlC";
	public static final String KEY_HEADURL_STATUS = "headUrlStatus";
	public static final String KEY_AGE = "age";
	public static final String KEY_DUBAI = "dubai";
	public static final String KEY_GENDER = "xingbie";
	public static final String KEY_PARAMS = "params";
	public static final String KEY_SHENGRI = "shengri";
	public static final String KEY_LINE = "line";
	public static final String KEY_SHENGAO = "shengao";
	public static final String KEY_TIZHONG = "tizhong";
	public static final String KEY_XINGQU = "xingqu";
	public static final String KEY_JUZHUDI = "juzhudi";
	public static final String KEY_SHOURU = "shouru";
	public static final String KEY_XUEXING = "xuexing";
	public static final String KEY_XUELI = "xueli";
	public static final String KEY_ZHIYE = "zhiye";
	public static final String KEY_HUNYIN = "hunyin";
	public static final String KEY_XIAOHAI = "xiaohai";
	public static final String KEY_UID = "uid";
	public static final String KEY_PID = "pid";
	public static final String KEY_ISMONTHLY = "isMonthly";
	public static final String KEY_ISBEANUSER = "isBeanUser";
	public static final String KEY_BEANCOUNT = "beanCount";
	public static final String KEY_PAY_FAIL = "payFail";
	public static final String KEY_MATCHINFO = "matchinfo";
	public static final String KEY_VIP_TIME = "vipTime";
	public static final String KEY_PIID = "PIId";
	public static final String KEY_BIRTHDAY = "birthday";
	/**
	 * Unlike the other keys, the stored name carries a "key_" prefix; getUserType, isUserTypeShow
	 * and setUser all reach the entry through this constant.
	 */
	public static final String KEY_USERTYPE = "key_usertype";
	public static final String KEY_DAYNUM = "dayNum";

	/**
	 * Name of the preferences file. Every read, write, removeXml and clearXml call below passes
	 * it, so all keys share one store.
	 */
	public static final String XML_NAME = "userInfo";
	/**
	 * Taken once from AppContext.getInstance() when this class is first loaded, so that instance
	 * must be ready before any method here runs; every later call reuses this same object.
	 */
	private static Context mContext = AppContext.getInstance();

	/**
	 * Returns the raw text that setUser wrote from User.getUserType(), or null when none was
	 * saved.
	 */
	public static String getUserType() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_USERTYPE, null);
	}
	/**
	 * 判断是否显示权限标识
	 */
	public static boolean isUserTypeShow(){
		// True only when the stored user type is exactly the text "3". A missing value comes back
		// as null, and the isEmpty test short-circuits before equals runs, so no null dereference
		// occurs.
		if (!TextUtils.isEmpty(SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_USERTYPE, null)) && SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
		KEY_USERTYPE, null).equals("3")){
			return true;
		}
		return false;
	}

	/**
	 * Copies each non-null field of the User into its key, and a null User writes nothing. A null
	 * field leaves whatever was stored before, so older values survive a partial profile. Values
	 * go in as String.valueOf text; for example, a numeric 25 is stored as "25".
	 */
	public static void setUser(User user) {
		if (user != null) {
			if (user.getPoints() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_BEANCOUNT,
						String.valueOf(user.getPoints()));
			}
			if (user.getUserType() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_USERTYPE,
						String.valueOf(user.getUserType()));
			}
			if (user.getIsMonthly() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_ISMONTHLY,
						String.valueOf(user.getIsMonthly()));
			}
			// Skipped when getDayNum() equals the String "0", so in that case the earlier
			// KEY_DAYNUM entry stays as it was.
			if (user.getDayNum() != null && !user.getDayNum().equals("0")) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_DAYNUM,
						String.valueOf(user.getDayNum()));
			}

			if (user.getId() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_UID, String.valueOf(user.getId()));
			}
			if (user.getMonologue() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_DUBAI,
						String.valueOf(user.getMonologue()));
			}
			if (user.getAge() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_AGE, String.valueOf(user.getAge()));
			}
			if (user.getGender() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_GENDER,
						String.valueOf(user.getGender()));
			}
			// Height and weight become text by concatenation with "", which yields the same text
			// as String.valueOf.
			if (user.getHeight() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_SHENGAO, user.getHeight() + "");
			}
			// The hobby list is saved in its toString() form, so getXingQu returns that single
			// string rather than a list, and callers must parse it themselves.
			if (user.getListHobby() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_XINGQU, user.getListHobby().toString());
			}
			if (user.getEducation() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_XUELI, String.valueOf(user.getEducation()));
			}
			if (user.getArea() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_JUZHUDI, String.valueOf(user.getArea()));
			}
			if (user.getBlood() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_XUEXING, String.valueOf(user.getBlood()));
			}
			if (user.getIncome() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_SHOURU, String.valueOf(user.getIncome()));
			}
			if (user.getNickName() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_NICKNAME,
						String.valueOf(user.getNickName()));
			}
			if (user.getWantBaby() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_XIAOHAI, String.valueOf(user.getWantBaby()));
			}
			if (user.getWeight() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_TIZHONG, user.getWeight() + "");
			}
			if (user.getWork() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_ZHIYE, String.valueOf(user.getWork()));
			}
			if (user.getMarriage() != null) {
				SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
						UserInfoXml.KEY_HUNYIN, String.valueOf(user.getMarriage()));
			}
			// Both the image and its thumbnail URL must be non-null. The URL lands under
			// KEY_HEAD_ICON, which getTouXiangUrl reads; KEY_HEADURL and KEY_HEADURL_C are not
			// touched here.
			if (user.getImage() != null
					&& user.getImage().getThumbnailUrl() != null) {
				SharedPreferenceUtils
						.setStringValue(mContext, XML_NAME,
								UserInfoXml.KEY_HEAD_ICON, user.getImage()
										.getThumbnailUrl());
			}
		}
	}

	/**
	 * Declared after setUser but still a compile-time constant, so its position does not change
	 * the key that setUser writes.
	 */
	public static final String KEY_HEAD_ICON = "headIcon";

	public static String getTouXiangUrl() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_HEAD_ICON, null);
	}

	/**
	 * Returns true when the stored gender text is "0", and also when no gender is stored, because
	 * the fallback is "0". Any other text, such as "1", gives false.
	 */
	public static boolean getGender() {
		if ("0".equals(SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_GENDER, "0"))) {
			return true;
		} else {
			return false;
		}

	}

	public static String getUserName() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_USER_NAME, null);
	}
	public static String getVipDayNum() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_DAYNUM, null);
	}
	/**
	 * Writes the value exactly as given, including "0", which setUser would skip.
	 */
	public static void setVipDayNum(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_DAYNUM,
				value);
	}

	public static void setUserName(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_USER_NAME,
				value);
	}

	public static String getBirthday() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_BIRTHDAY, null);
	}

	public static void setBirthday(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_BIRTHDAY,
				value);
	}

	public static String getMatchInfo() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_MATCHINFO, null);
	}

	public static void setMatchInfo(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_MATCHINFO,
				value);
	}

	public static String getPassword() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_PASSWORD, null);
	}

	public static void setPassword(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_PASSWORD,
				value);
	}

	/**
	 * With no token saved, the fallback is whatever PlatInfoXml.getPid() returns. That call runs
	 * on every read, even when a token exists, because the argument is evaluated before the
	 * lookup.
	 */
	public static String getToken() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_TOKEN, PlatInfoXml.getPid());
	}

	public static void setToken(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_TOKEN,
				value);
	}

	/**
	 * Defaults to false when the key is absent. setIsOnline only ever stores true, and no method
	 * in this class writes false.
	 */
	public static boolean isOnline() {
		return SharedPreferenceUtils.getBooleanValue(mContext, XML_NAME, KEY_IS_LOGIN,
				false);
	}

	public static void setIsOnline() {
		SharedPreferenceUtils
				.setBooleanValue(mContext, XML_NAME, KEY_IS_LOGIN, true);
	}

	public static String getPlatformInfo() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_PLATFORMINFO, null);
	}

	public static void setPlatformInfo(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				KEY_PLATFORMINFO, value);
	}

	public static String getHeadUrlC() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_HEADURL_C, null);
	}

	public static String getHeadUrl() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_HEADURL, null);
	}

	public static String getHeadStatus() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_HEADURL_STATUS, null);
	}

	public static String getNickName() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_NICKNAME, null);
	}

	/**
	 * With no VIP time stored, returns the current moment formatted by TimeUtils.getTime, so two
	 * calls can return different text. The formatted time is computed even when a stored value
	 * exists.
	 */
	public static String getVIPTime() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_VIP_TIME, TimeUtils.getTime(System.currentTimeMillis()));
	}

	public static void setNickName(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_NICKNAME,
				value);
	}

	public static String getAge() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_AGE,
				null);
	}

	public static void setAge(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_AGE, value);
	}

	public static String getDubai() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_DUBAI,
				null);
	}

	public static void setDubai(String value) {
		SharedPreferenceUtils
				.setStringValue(mContext, XML_NAME, KEY_DUBAI, value);
	}

	public static String getParams() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME, KEY_PARAMS,
				null);
	}

	public static void setParams(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_PARAMS,
				value);
	}

	public static String getShengRi() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_SHENGRI, null);

	}

	public static void setShengRi(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_SHENGRI, value);
	}

	public static String getLine() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_LINE, null);
	}

	public static void setLine(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_LINE, value);
	}

	public static String getShenGao() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_SHENGAO, null);
	}

	public static void setShenGao(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_SHENGAO, value);
	}

	public static String getTiZhong() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_TIZHONG, null);
	}

	public static void setTiZhong(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_TIZHONG, value);
	}

	public static String getXingQu() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_XINGQU, null);
	}

	public static void setXingQu(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_XINGQU, value);

	}

	/**
	 * Falls back to "1" rather than null when nothing is stored.
	 */
	public static String getJuZhuDi() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_JUZHUDI, "1");
	}

	public static void setJuZhuDi(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_JUZHUDI, value);
	}

	public static String getShouRu() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_SHOURU, null);
	}

	public static void setShouRu(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_SHOURU, value);
	}

	public static String getXueXing() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_XUEXING, null);
	}

	public static void setXueXing(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_XUEXING, value);
	}

	public static String getXueLi() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_XUELI, null);
	}

	public static void setXueLi(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_XUELI, value);
	}

	public static String getZhiYe() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_ZHIYE, null);
	}

	public static void setZhiYe(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_ZHIYE, value);
	}

	public static String getHunYin() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_HUNYIN, null);
	}

	public static void setHunYin(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_HUNYIN, value);
	}

	public static String getXiaoHai() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_XIAOHAI, null);
	}

	public static void setXiaoHai(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_XIAOHAI, value);
	}

	/**
	 * Falls back to the fixed text "100000" when no id was saved, so a missing id yields that text
	 * instead of null.
	 */
	public static String getUID() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_UID, "100000");
	}

	/**
	 * True only for the exact text "1"; a missing key reads as "0" and so gives false. Because
	 * setUser writes String.valueOf(getIsMonthly()), a model value whose text is not "1", such as
	 * "true", reads back as false.
	 */
	public static boolean getIsMonthly() {
		if (SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_ISMONTHLY, "0").equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Can only mark the flag as "1". To turn it off, call setUser with a value other than "1" or
	 * clear the file.
	 */
	public static void setIsMonthly() {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_ISMONTHLY, "1");
	}

	/**
	 * Uses the same "1" test as getIsMonthly, with a fallback of "0". No method in this class
	 * writes KEY_ISBEANUSER, so the result depends on what other code stored.
	 */
	public static boolean getIsBeanuser() {
		if (SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_ISBEANUSER, "0").equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Falls back to "0"; setUser refreshes this entry from User.getPoints() whenever that is
	 * non-null.
	 */
	public static String getBeanCount() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_BEANCOUNT, "0");
	}

	public static void setBeanCount(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_BEANCOUNT, value);
	}

	public static String getPayFail() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_PAY_FAIL, null);
	}

	public static void setPayFail(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME,
				UserInfoXml.KEY_PAY_FAIL, value);
	}

	/**
	 * Removes only the KEY_PAY_FAIL entry through removeXml, leaving the other keys in the file in
	 * place.
	 */
	public static void clearPayFail() {
		SharedPreferenceUtils.removeXml(mContext, XML_NAME,
				UserInfoXml.KEY_PAY_FAIL);
	}

	/**
	 * Passes the whole XML_NAME file to clearXml rather than one key, so the call concerns every
	 * entry this class manages.
	 */
	public static void clearUserInfoXml() {
		SharedPreferenceUtils.clearXml(mContext, XML_NAME);
	}

	/**
	 * Reads the "PIId" entry through KEY_PIID, not KEY_PID ("pid"); setPid writes the same
	 * KEY_PIID entry.
	 */
	public static String getPid() {
		return SharedPreferenceUtils.getStringValue(mContext, XML_NAME,
				KEY_PIID, null);
	}

	public static void setPid(String value) {
		SharedPreferenceUtils.setStringValue(mContext, XML_NAME, KEY_PIID,
				value);
	}

}
