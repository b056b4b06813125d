/*
 * Response holder that adds a single User to BaseBean's status fields.
 */
package com.telbevel.model;

public class UserDetailBean extends BaseBean {
    public User user;

    public User getUser() {
        return user;
    }
}
