/*
 * Handles the reset-password button: it validates the email field, shows a progress dialog and
 * asks Firebase Auth to send a reset email. Before the request it points the shared
 * FirestoreRepository singleton's callback at the activity. PasswordResetCallback, which receives
 * that repository, handles completion.
 */
package app.ui.listener;

import android.util.Patterns;
import android.view.View;

import app.repository.FirestoreRepository;
import app.repository.PasswordResetCallback;

import com.google.firebase.auth.FirebaseAuth;
import com.ixlazo.niwasmanagement.R;
import com.ixlazo.niwasmanagement.ui.ForgotPasswordActivity;

/**
 * Sends password reset email.
 */
public class ForgotPasswordClickListener implements View.OnClickListener {
    public final ForgotPasswordActivity activity;

    public ForgotPasswordClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears any earlier error first, so an entry that is now valid stops showing it.
        activity.emailField.setError(null);
        if (!Patterns.EMAIL_ADDRESS.matcher(activity.emailField.getText().toString()).matches()) {
            activity.emailField.setError("Please enter valid Email");
        } else {
            // The dialog appears before the request starts, covering the wait for the asynchronous
            // result.
            activity.showProgress(activity.getResources().getString(R.string.please_wait));
            FirestoreRepository firestoreRepository = FirestoreRepository.getInstance();
            firestoreRepository.callback = activity;
            String email = activity.emailField.getText().toString().trim();
            if (firestoreRepository.callback != null) {
                FirebaseAuth.getInstance().sendPasswordResetEmail(email).addOnCompleteListener(new PasswordResetCallback(firestoreRepository));
            }
        }
    }
}
