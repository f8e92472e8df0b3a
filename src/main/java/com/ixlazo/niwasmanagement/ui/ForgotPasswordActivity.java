/*
 * Screen for requesting a password reset by email. The button's ForgotPasswordClickListener is
 * given this activity. The outcome comes back through showError, which shows the message and keeps
 * the screen open, or through showData, which shows the returned message and closes it.
 */
package com.ixlazo.niwasmanagement.ui;

import android.os.Bundle;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import app.model.Code;
import app.repository.ResultCallback;
import app.ui.listener.ForgotPasswordClickListener;
import app.ui.listener.ProgressActivity;

import com.ixlazo.niwasmanagement.R;

public class ForgotPasswordActivity extends ProgressActivity implements ResultCallback {

    public AutoCompleteTextView emailField;
    public Button resetButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        resetButton = findViewById(R.id.bt_forgot_password);
        emailField = findViewById(R.id.at_forgot_password);
        resetButton.setOnClickListener(new ForgotPasswordClickListener(this));
    }

    @Override
    public void showError(Code error) {
        dismissProgress();
       Toast.makeText(this, error.value,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(Object data) {
        dismissProgress();
        // The data is cast to String for the toast, so the success result must be text.
        Toast.makeText(this, (String) data,Toast.LENGTH_SHORT).show();
        finish();
    }
}
