/*
 * Plain data holder with three public string fields; each is also reachable through a getter and
 * setter that read or write that same field, and a debug string is built from them.
 */
package com.telbevel.model;

public class GengXinUserType extends BaseBean {

    public String showjifen;
    public String isupdate;
    public String apkurl;

    public String getShowjifen() {
        return showjifen;
    }

    public void setShowjifen(String showjifen) {
        this.showjifen = showjifen;
    }

    public String getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }

    public String getApkurl() {
        return apkurl;
    }

    public void setApkurl(String apkurl) {
        this.apkurl = apkurl;
    }

    @Override
    public String toString() {
        // Prints the three own fields and also isSucceed and msg, which are not declared here and
        // so come from BaseBean; an unset field prints as the text null.
        return "GengXinUserType{" +
                "showjifen='" + showjifen + '\'' +
                ", isupdate='" + isupdate + '\'' +
                ", apkurl='" + apkurl + '\'' +
                ", isSucceed='" + isSucceed + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
