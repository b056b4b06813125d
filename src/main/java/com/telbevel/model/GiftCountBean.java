/*
 * Response holder that adds a points value, kept as a String.
 */
package com.telbevel.model;

public class GiftCountBean extends BaseBean {
    public String points;

    public String getPoints() {
        return points;
    }
}
