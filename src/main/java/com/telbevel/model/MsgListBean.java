/*
 * Groups three string values with a list of Msg entries; each field is public and also wrapped by
 * a getter and setter over the same storage.
 */
package com.telbevel.model;

import java.util.List;

public class MsgListBean extends BaseBean {
    public String ownerIconUrl;
    public String kefu;
    /**
     * Kept as a string, not a boolean, so callers compare its text rather than testing it
     * directly.
     */
    public String showWriteMsgIntercept;
    public List<Msg> listMsg;

    public String getKefu() {
        return kefu;
    }

    public void setKefu(String kefu) {
        this.kefu = kefu;
    }

    public String getOwnerIconUrl() {
        return ownerIconUrl;
    }

    public void setOwnerIconUrl(String ownerIconUrl) {
        this.ownerIconUrl = ownerIconUrl;
    }

    public String getShowWriteMsgIntercept() {
        return showWriteMsgIntercept;
    }

    public void setShowWriteMsgIntercept(String showWriteMsgIntercept) {
        this.showWriteMsgIntercept = showWriteMsgIntercept;
    }

    public List<Msg> getListMsg() {
        return listMsg;
    }

    public void setListMsg(List<Msg> listMsg) {
        this.listMsg = listMsg;
    }

    @Override
    public String toString() {
        // Prints kefu after showWriteMsgIntercept, unlike declaration order, and leaves out
        // inherited fields.
        return "MsgListBean{" +
                "ownerIconUrl='" + ownerIconUrl + '\'' +
                ", showWriteMsgIntercept='" + showWriteMsgIntercept + '\'' +
                ", kefu='" + kefu + '\'' +
                ", listMsg=" + listMsg +
                '}';
    }

}
