/*
 * Record of one entry with paytime, money, type, translateid, days and is_tixian, plus a nested
 * toUserInfo. Every value is a String, so money and days must be parsed before any arithmetic.
 */
package com.telbevel.model;

public class JiFenBean {
    public String paytime;
    public String money;
    public String type;
    public String translateid;
    public String days;
    public String is_tixian;
    public ToUserInfo toUserInfo;

    public String getPaytime() {
        return paytime;
    }

    public String getMoney() {
        return money;
    }

    public String getType() {
        return type;
    }

    public String getTranslateid() {
        return translateid;
    }

    public String getDays() {
        return days;
    }

    public String getIs_tixian() {
        return is_tixian;
    }

    public ToUserInfo getToUserInfo() {
        return toUserInfo;
    }

    /**
     * Nested holder with only a headurl and a nickName, each with a getter.
     */
    public static class ToUserInfo {
        public String headurl;
        public String nickName;

        public String getHeadurl() {
            return headurl;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
