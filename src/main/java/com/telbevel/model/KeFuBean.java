/*
 * Response holder that adds an int isopen flag and a list of User.
 */
package com.telbevel.model;

import java.util.List;

public class KeFuBean extends BaseBean {
    public int isopen;
    public List<User> list;

    public int getIsopen() {
        return isopen;
    }

    public List<User> getList() {
        return list;
    }
}
