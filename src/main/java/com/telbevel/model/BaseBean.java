/*
 * Status fields shared by the response holders; isSucceed is kept as a String.
 */
package com.telbevel.model;

public class BaseBean {
    public String isSucceed;
    public String msg;

    public String getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }
}
