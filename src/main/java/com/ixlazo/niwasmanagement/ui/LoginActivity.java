/*
 * Sign-in screen whose public fields are read by the listeners it creates. The sign-in button's
 * LoginClickListener and the forgot-password text's LoginRegisterClickListener are each given this
 * activity. A failed attempt returns through showError, which shows the message and sets both
 * controls enabled. Success returns through showData, which opens HomeActivity and finishes this
 * screen.
 */
package com.ixlazo.niwasmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.model.Code;
import app.repository.ResultCallback;
import app.ui.listener.LoginClickListener;
import app.ui.listener.LoginRegisterClickListener;
import app.ui.listener.ProgressActivity;

import com.ixlazo.niwasmanagement.R;

public class LoginActivity extends ProgressActivity implements ResultCallback {

    public AutoCompleteTextView emailField;
    public EditText passwordField;
    public Button signInButton;
    public TextView forgotPasswordText;
    public ScrollView formScroll;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Set up the login form.
        emailField = findViewById(R.id.email);
        forgotPasswordText = findViewById(R.id.tv_forgot_password);

        formScroll = findViewById(R.id.sv_form);
        formScroll.setVerticalScrollBarEnabled(false);

        passwordField = findViewById(R.id.password);
        signInButton = findViewById(R.id.email_sign_in_button);

        signInButton.setOnClickListener(new LoginClickListener(this));
        forgotPasswordText.setOnClickListener(new LoginRegisterClickListener(this));

        findViewById(R.id.sv_form);
        findViewById(R.id.login_progress);
    }

    @Override
    public void showError(Code error) {
        dismissProgress();
        Toast.makeText(this, error.value,Toast.LENGTH_SHORT).show();
        // Both controls are set enabled after an error so the user can try again or reset the
        // password.
        forgotPasswordText.setEnabled(true);
        signInButton.setEnabled(true);
    }

    @Override
    public void showData(Object data) {
        dismissProgress();
        startActivity(new Intent(this, HomeActivity.class));
        // Finishing removes the login screen from the back stack, so Back from the home screen
        // does not return here.
        finish();
    }

    /**
     * Static helper that lets other classes open the reset screen; the login screen stays
     * underneath it.
     */
    public static void launchForgotPassword(LoginActivity loginActivity) {
        loginActivity.openForgotPassword();
    }

    public final void openForgotPassword(){
        startActivity(new Intent(this, ForgotPasswordActivity.class));
    }
}
