/*
 * Standalone holder, not a BaseBean: isSucceed is an int here, and only url and urlzuan have
 * getters.
 */
package com.telbevel.model;

public class OtherPayInfo {
    public int isSucceed;
    public String msg;
    public String status;
    public String openpaypal;
    public String url;
    public String urlzuan;

    public String getUrl() {
        return url;
    }

    public String getUrlzuan() {
        return urlzuan;
    }
}
