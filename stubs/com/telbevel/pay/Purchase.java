// Stand-in for the Google Play in-app billing helper (com.telbevel.pay), written from the app's calls.
// The stand-in billing never grants, so main code never creates one.
package com.telbevel.pay;

public class Purchase {
    private String orderId;
    private String packageName;
    private String sku;
    private String token;

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        return "Purchase{orderId=" + orderId + ", packageName=" + packageName + ", sku=" + sku + ", token=" + token + "}";
    }
}
