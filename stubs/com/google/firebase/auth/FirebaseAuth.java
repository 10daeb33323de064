/*
 * Stand-in for Firebase Authentication (firebase-auth), a sign-in service that is not rebuilt: it
 * holds the user signed in by com.firebase.ui.auth.SignInActivity for the life of the process.
 */
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** Null while nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** Stand-in only: SignInActivity signs a user in here, AuthUI.signOut passes null. */
    public void setCurrentUser(FirebaseUser user) {
        currentUser = user;
    }
}
