/*
 * Carries a notice with four string fields and one User object, each public and also exposed
 * through a getter and setter over the same field.
 */
package com.telbevel.model;

public class YeMeiBean extends BaseBean {

    public String noticeType;
    public String message;
    /**
     * Held as a string; nothing here parses or checks it.
     */
    public String unreadMsg;
    public String remoteUserId;
    /**
     * Null unless set; nothing here builds a User.
     */
    public User remoteYuanfenuser;

    public String getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUnreadMsg() {
        return unreadMsg;
    }

    public void setUnreadMsg(String unreadMsg) {
        this.unreadMsg = unreadMsg;
    }

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public void setRemoteUserId(String remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    public User getRemoteYuanfenuser() {
        return remoteYuanfenuser;
    }

    public void setRemoteYuanfenuser(User remoteYuanfenuser) {
        this.remoteYuanfenuser = remoteYuanfenuser;
    }

    @Override
    public String toString() {
        // remoteYuanfenuser prints through User's own toString, or as null when unset; the other
        // four print quoted, so an unset one shows as message='null'.
        return "YeMeiBean{" +
                "noticeType='" + noticeType + '\'' +
                ", message='" + message + '\'' +
                ", unreadMsg='" + unreadMsg + '\'' +
                ", remoteUserId='" + remoteUserId + '\'' +
                ", remoteYuanfenuser=" + remoteYuanfenuser +
                '}';
    }
}
