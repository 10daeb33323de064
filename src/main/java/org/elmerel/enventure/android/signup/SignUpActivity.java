package org.elmerel.enventure.android.signup;

import android.content.Intent;
import android.os.Bundle;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Where the tutorial and logout lead. A user who is signed in already goes straight on to
 * LoggedInActivity; anyone else signs in first.
 */
public class SignUpActivity extends BaseActivity {

    private static final int RC_SIGN_IN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            launchLoggedIn();
        } else {
            setContentView(R.layout.activity_sign_up);
            // A recreated screen is already waiting for the sign-in it started.
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(this, SignInActivity.class), RC_SIGN_IN);
            }
        }
    }

    /**
     * A successful sign-in points the network references at the new user before the routing
     * screen starts. A cancelled one closes this screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == RESULT_OK) {
                BaseActivity.mCurrentUser = FirebaseAuth.getInstance().getCurrentUser();
                setReferences();
                launchLoggedIn();
            } else {
                finish();
            }
        }
    }

    private void launchLoggedIn() {
        startActivity(new Intent(this, LoggedInActivity.class));
        finish();
    }
}
