/*
 * Response holder that adds a type String to BaseBean's status fields.
 */
package com.telbevel.model;

public class PayBean extends BaseBean {
    public String type;

    public String getType() {
        return type;
    }
}
