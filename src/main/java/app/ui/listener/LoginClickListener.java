/*
 * Handles the sign-in button. It checks the trimmed email against Android's email pattern and
 * requires a non-empty trimmed password, marking only the first failing field with an error. On
 * valid input it points the shared FirestoreRepository singleton's callback at the activity, then
 * starts Firebase email and password sign-in, with SignInCallback handling completion.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;

import app.repository.FirestoreRepository;
import app.repository.SignInCallback;

import com.google.firebase.auth.FirebaseAuth;
import com.ixlazo.niwasmanagement.R;
import com.ixlazo.niwasmanagement.ui.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String email = activity.emailField.getText().toString().trim();
        String password = activity.passwordField.getText().toString().trim();
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            activity.emailField.setError("Please enter valid email id");
        } else if (TextUtils.isEmpty(password)) {
            activity.passwordField.setError("Please enter password");
        } else {
            // Both controls are disabled so that no second sign-in or reset can start while this
            // request is pending.
            activity.forgotPasswordText.setEnabled(false);
            activity.signInButton.setEnabled(false);
            FirestoreRepository firestoreRepository = FirestoreRepository.getInstance();
            firestoreRepository.callback = activity;
            if (firestoreRepository.callback != null) {
                FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(new SignInCallback(firestoreRepository));
            }
            // The progress dialog is shown after the request starts; the request runs
            // asynchronously, so the dialog is up while it waits.
            activity.showProgress(activity.getResources().getString(R.string.please_wait));
        }
    }
}
