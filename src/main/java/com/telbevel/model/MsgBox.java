/*
 * Pairs an id and a User with an isRead String, the only field that has a setter.
 */
package com.telbevel.model;

public class MsgBox {
    public String id;
    public User user;
    public String isRead;

    public String getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
