// Stand-in for Firebase instance id (com.google.firebase.iid), written from the app's calls: no push service here.
package com.google.firebase.iid;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /** No push service is available, so there is never a token. */
    public String getToken() {
        return null;
    }
}
