/*
 * Holds shared string constants: codes in families whose names end in a day or coin count, and
 * GOOGLEPAY_KEY for Google Play licensing. Nothing here is computed; callers compare or send these
 * values as they stand.
 */
package com.telbevel.request;

public class Config {

    public static final String DN30 = "xvn30";//钻石30天
    public static final String FDN30 = "fxvn30";//钻石30天

    public static final String DING30 = "xv30";//钻石30天

    public static final String DING90 = "xv90";//钻石90天

    /**
     * Like DING365 below, this code has no trailing note; its value follows the same
     * prefix-plus-count form as its family.
     */
    public static final String DING180 = "xv180";

    public static final String DING365 = "xv365";

    public static final String VIP30 = "v30";//VIP30天

    public static final String VIP90 = "v90";//VIP90天

    public static final String VIP180 = "v180";//VIP180天

    public static final String VIP365 = "v365";

    public static final String FEIDING30 = "fxv30";//钻石30天

    public static final String FEIDING90 = "fxv90";

    public static final String FEIDING180 = "fxv180";

    public static final String FEIDING365 = "fxv365";


    public static final String JIFEN300 = "jb300";//金币300

    public static final String JIFEN500 = "jb500";//金币500

    public static final String JIFEN1000 = "jb1000";//金币1000

    public static final String JIFEN2000 = "jb2000";//金币2000

    public static final String JIFEN5000 = "jb5000";//金币5000
    public static final String GOOGLEPAY_KEY = "YOUR_GOOGLE_PLAY_LICENSE_KEY";
}
