/*
 * Wraps one ShouDaoGift list; the setter keeps the caller's list reference, not a copy, and
 * toString prints only that list.
 */
package com.telbevel.model;

import java.util.List;

public class GiftBean extends BaseBean {

    public List<ShouDaoGift> list;

    public List<ShouDaoGift> getList() {
        return list;
    }

    public void setList(List<ShouDaoGift> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "GiftBean{" +
                "list=" + list +
                '}';
    }


}
