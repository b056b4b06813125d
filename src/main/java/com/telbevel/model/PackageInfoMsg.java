/*
 * Holds four String fields (type, packagename, activityname and activitynamezuan), each readable
 * through a getter and none through a setter.
 */
package com.telbevel.model;

public class PackageInfoMsg {
    public String type;
    public String packagename;
    public String activityname;
    public String activitynamezuan;

    public String getType() {
        return type;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getActivityname() {
        return activityname;
    }

    public String getActivitynamezuan() {
        return activitynamezuan;
    }
}
