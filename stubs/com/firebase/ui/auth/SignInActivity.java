/*
 * Stand-in for the FirebaseUI sign-in screen, a sign-in service that is not rebuilt: one field and
 * a button. The same entry (trimmed, case ignored) always gives the same uid, so a user who signs
 * in again finds their data. Ends with RESULT_OK once signed in; Back leaves RESULT_CANCELED.
 */
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;

public class SignInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final EditText entry = new EditText(this);
        entry.setHint("E-mail");
        entry.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = entry.getText().toString().trim().toLowerCase(Locale.ROOT);
                if (text.isEmpty()) {
                    entry.setError("Enter your e-mail");
                    return;
                }
                String uid = UUID.nameUUIDFromBytes(text.getBytes(StandardCharsets.UTF_8))
                        .toString().replace("-", "");
                FirebaseAuth.getInstance().setCurrentUser(new FirebaseUser(uid));
                setResult(RESULT_OK);
                finish();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(entry);
        layout.addView(signIn);
        setContentView(layout);
    }
}
