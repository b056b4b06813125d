/*
 * Wraps one QieHuanUserBean list and does not extend BaseBean.
 */
package com.telbevel.model;

import java.util.List;

public class QieHuanList {


    /**
     * No access modifier, so code outside this package must use getList and setList.
     */
    List<QieHuanUserBean> list;

    public List<QieHuanUserBean> getList() {
        return list;
    }

    public void setList(List<QieHuanUserBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "QieHuanList{" +
                "list=" + list +
                '}';
    }
}
