/*
 * Response holder that adds a datalist of JiFenBean to BaseBean's status fields.
 */
package com.telbevel.model;

import java.util.List;

public class JifenBeanList extends BaseBean {
    public List<JiFenBean> datalist;

    public List<JiFenBean> getDatalist() {
        return datalist;
    }
}
