/*
 * Click handler that calls LoginActivity.launchForgotPassword with the activity it was built with,
 * and does nothing else.
 */
package app.ui.listener;

import android.view.View;

import com.ixlazo.niwasmanagement.ui.LoginActivity;

public class LoginRegisterClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginRegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.launchForgotPassword(activity);
    }
}
