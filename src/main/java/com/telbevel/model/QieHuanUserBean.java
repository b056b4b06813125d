/*
 * Mutable record of an account, its password, a nickname and a head image URL, all Strings with
 * one getter and one setter each. No constructor takes values, so every field of a new instance is
 * null until the setters run.
 */
package com.telbevel.model;

public class QieHuanUserBean {
    public String account;
    public String password;
    public String nickName;
    public String headUrl;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
