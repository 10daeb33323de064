/*
 * Stand-in for FirebaseUI Auth (firebase-ui-auth), a sign-in service that is not rebuilt: signing
 * out clears the user held by the FirebaseAuth stand-in.
 */
package com.firebase.ui.auth;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

public class AuthUI {

    private static final AuthUI INSTANCE = new AuthUI();

    public static AuthUI getInstance() {
        return INSTANCE;
    }

    /** The user is signed out when this returns; the task has already succeeded. */
    public Task<Void> signOut(Context context) {
        FirebaseAuth.getInstance().setCurrentUser(null);
        return Tasks.forResult(null);
    }
}
