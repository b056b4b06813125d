/*
 * Does not extend BaseBean; pairs one status string with a list of PackageInfoMsg entries.
 */
package com.telbevel.model;

import java.util.List;

public class PackageInfoListBean {
    public String otherGooglePayStatus;
    public List<PackageInfoMsg> payinfolist;
    public String getOtherGooglePayStatus() {
        return otherGooglePayStatus;
    }

    public void setOtherGooglePayStatus(String otherGooglePayStatus) {
        this.otherGooglePayStatus = otherGooglePayStatus;
    }

    public List<PackageInfoMsg> getPayinfolist() {
        return payinfolist;
    }

    public void setPayinfolist(List<PackageInfoMsg> payinfolist) {
        this.payinfolist = payinfolist;
    }

    @Override
    public String toString() {
        // Prints only payinfolist; otherGooglePayStatus does not appear in the output even when
        // set.
        return "PackageInfoListBean{" +
                "payinfolist=" + payinfolist +
                '}';
    }
}
