/*
 * Stand-in for firebase-auth's FirebaseUser: the signed-in user, known by its uid only.
 */
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
