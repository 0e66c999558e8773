// Stand-in for com.google.firebase.auth.FirebaseUser.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;
    private final boolean anonymous;

    FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
    }

    // getUid
    public String c1() {
        return uid;
    }

    // isAnonymous
    public boolean d1() {
        return anonymous;
    }
}
