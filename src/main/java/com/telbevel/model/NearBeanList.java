/*
 * Response holder that adds a listUser of Nearby to BaseBean's status fields.
 */
package com.telbevel.model;

import java.util.List;

public class NearBeanList extends BaseBean {
    public List<Nearby> listUser;

    public List<Nearby> getListUser() {
        return listUser;
    }
}
