/*
 * Response holder that adds a listYuanfen of YuanFen to BaseBean's status fields.
 */
package com.telbevel.model;

import java.util.List;

public class YuanFenBeanList extends BaseBean {
    public List<YuanFen> listYuanfen;

    public List<YuanFen> getListYuanfen() {
        return listYuanfen;
    }
}
