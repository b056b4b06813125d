// Stand-in for the Google Play in-app billing helper (com.telbevel.pay), written from the app's calls.
package com.telbevel.pay;

/** A billing response code: 0 is success, anything else a failure. */
public class IabResult {
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == 0;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
