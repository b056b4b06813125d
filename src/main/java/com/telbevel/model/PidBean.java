/*
 * Holds a single puid String with a getter.
 */
package com.telbevel.model;

public class PidBean {
    public String puid;

    public String getPuid() {
        return puid;
    }
}
