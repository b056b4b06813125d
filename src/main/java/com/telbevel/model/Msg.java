/*
 * Message record with a uid, and with content, createDate and audioTime as Strings and isshowtime
 * as an int. Setters cover every field except audioTime, which can only be written through its
 * public field.
 */
package com.telbevel.model;

public class Msg {
    public String uid;
    public String content;
    public String createDate;
    public int isshowtime;
    public String audioTime;

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getIsshowtime() {
        return isshowtime;
    }

    public String getAudioTime() {
        return audioTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setIsshowtime(int isshowtime) {
        this.isshowtime = isshowtime;
    }
}
