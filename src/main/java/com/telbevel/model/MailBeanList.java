/*
 * Response holder that adds a listMsgBox of MsgBox to BaseBean's status fields.
 */
package com.telbevel.model;

import java.util.List;

public class MailBeanList extends BaseBean {
    public List<MsgBox> listMsgBox;

    public List<MsgBox> getListMsgBox() {
        return listMsgBox;
    }
}
