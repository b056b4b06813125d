/*
 * Holds one list of LiWu items from the com.view package, with accessors and a toString that
 * prints only that list.
 */
package com.telbevel.model;

import com.view.LiWu;

import java.util.List;

public class LiWuBean extends BaseBean{
    public List<LiWu> Lists;

    public List<LiWu> getLists() {
        return Lists;
    }

    public void setLists(List<LiWu> lists) {
        Lists = lists;
    }

    @Override
    public String toString() {
        return "LiWuBean{" +
                "Lists=" + Lists +
                '}';
    }
}
