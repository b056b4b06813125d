/*
 * Write-only holder of eight String fields, pid through country, filled one setter at a time. It
 * has no getters, so code that reads the values must use the public fields directly. Any field
 * never set stays null.
 */
package com.telbevel.model;

public class PlatformInfo {
    public String pid;
    public String version;
    public String phonetype;
    public String fid;
    public String product;
    public String platform;
    public String language;
    public String country;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setPhonetype(String phonetype) {
        this.phonetype = phonetype;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
