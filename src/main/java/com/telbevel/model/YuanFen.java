/*
 * Wraps a User together with its own isSayHello, which is separate from User's field and is the
 * only one with a setter.
 */
package com.telbevel.model;

public class YuanFen {
    public User user;
    public String isSayHello;

    public User getUser() {
        return user;
    }

    public String getIsSayHello() {
        return isSayHello;
    }

    public void setIsSayHello(String isSayHello) {
        this.isSayHello = isSayHello;
    }
}
