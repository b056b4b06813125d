/*
 * Response holder that adds a list of User to BaseBean's status fields.
 */
package com.telbevel.model;

import java.util.List;

public class AiMuListBean extends BaseBean {
    public List<User> listUser;

    public List<User> getListUser() {
        return listUser;
    }
}
