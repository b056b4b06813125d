/*
 * Adds a points String to BaseBean's status fields, readable through getPoints.
 */
package com.telbevel.model;

public class HongBaoBean extends BaseBean {
    public String points;

    public String getPoints() {
        return points;
    }
}
