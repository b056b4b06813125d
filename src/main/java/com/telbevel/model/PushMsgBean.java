/*
 * One flat holder for push data: fourteen string fields and one Msg, each public and also wrapped
 * by a getter and setter over the same field. Every field starts as null until a setter or direct
 * assignment fills it, so readers must expect null for any value not set.
 */
package com.telbevel.model;

public class PushMsgBean extends BaseBean {
    /**
     * PushType and MsgBoxId are capitalized, so their setters assign without this: the parameters
     * pushType and msgBoxId differ in case and do not shadow the fields.
     */
    public String PushType;
    public Msg newmsg;
    public String uid;
    public String MsgBoxId;
    public String remoteUserId;
    public String nickName;
    /**
     * Text flag rather than boolean, matching the same-named field in MsgListBean.
     */
    public String showWriteMsgIntercept;
    public String kefu;
    public String content;
    public String url;
    public String days;
    public String type;
    /**
     * Amount kept as text; any arithmetic needs the caller to parse it first.
     */
    public String money;
    public String toUid;
    public String payKey;

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getToUid() {
        return toUid;
    }

    public void setToUid(String toUid) {
        this.toUid = toUid;
    }

    public String getPayKey() {
        return payKey;
    }

    public void setPayKey(String payKey) {
        this.payKey = payKey;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getShowWriteMsgIntercept() {
        return showWriteMsgIntercept;
    }

    public void setShowWriteMsgIntercept(String showWriteMsgIntercept) {
        this.showWriteMsgIntercept = showWriteMsgIntercept;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMsgBoxId() {
        return MsgBoxId;
    }

    public void setMsgBoxId(String msgBoxId) {
        MsgBoxId = msgBoxId;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public void setRemoteUserId(String remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    public String getPushType() {
        return PushType;
    }

    public void setPushType(String pushType) {
        PushType = pushType;
    }

    public Msg getNewmsg() {
        return newmsg;
    }

    /**
     * Setters store values as given, with no validation, trimming or null checks.
     */
    public void setNewmsg(Msg newmsg) {
        this.newmsg = newmsg;
    }

    @Override
    public String toString() {
        // Prints all fifteen own fields in declaration order but none inherited from BaseBean;
        // null values print as the text null, e.g. a bean with only PushType set to "2" shows
        // PushType='2', newmsg=null, uid='null' and so on.
        return "PushMsgBean{" +
                "PushType='" + PushType + '\'' +
                ", newmsg=" + newmsg +
                ", uid='" + uid + '\'' +
                ", MsgBoxId='" + MsgBoxId + '\'' +
                ", remoteUserId='" + remoteUserId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", showWriteMsgIntercept='" + showWriteMsgIntercept + '\'' +
                ", kefu='" + kefu + '\'' +
                ", content='" + content + '\'' +
                ", url='" + url + '\'' +
                ", days='" + days + '\'' +
                ", type='" + type + '\'' +
                ", money='" + money + '\'' +
                ", toUid='" + toUid + '\'' +
                ", payKey='" + payKey + '\'' +
                '}';
    }
}
