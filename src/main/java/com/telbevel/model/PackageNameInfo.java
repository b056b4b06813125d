/*
 * Holds a packageName and an activityName, both Strings with getters only.
 */
package com.telbevel.model;

public class PackageNameInfo {
    public String packageName;
    public String activityName;

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
