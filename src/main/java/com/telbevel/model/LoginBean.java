/*
 * Response holder that adds a User and a token String to BaseBean's fields.
 */
package com.telbevel.model;

public class LoginBean extends BaseBean {
    public User user;
    public String token;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }
}
