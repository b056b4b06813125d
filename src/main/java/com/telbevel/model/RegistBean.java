/*
 * Response holder that adds a User, a token, a userName and a password to BaseBean's status
 * fields, all read-only through getters.
 */
package com.telbevel.model;

public class RegistBean extends BaseBean {
    public User user;
    public String token;
    public String userName;
    public String password;

    public User getUser() {
        return user;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
