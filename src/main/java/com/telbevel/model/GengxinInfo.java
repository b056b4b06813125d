/*
 * Holds an isUpdate flag, kept as a String, and a url.
 */
package com.telbevel.model;

public class GengxinInfo {
    public String isUpdate;
    public String url;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getUrl() {
        return url;
    }
}
