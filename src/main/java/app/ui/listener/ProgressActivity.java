/*
 * Base activity that owns one progress dialog, created on first use and reused by later
 * showProgress calls, which change only its message. When the activity is destroyed, the dialog is
 * dismissed and the shared FirestoreRepository callback is cleared, so the singleton no longer
 * references this activity.
 */
package app.ui.listener;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import app.repository.FirestoreRepository;

/**
 * Shows progress dialog.
 */
public class ProgressActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
        FirestoreRepository.getInstance().callback = null;
    }

    public void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            // Not cancelable, so the back key cannot close it; only dismissProgress does.
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public void showTitledNotification(String title, String msg) {
        int sdkVersion = Build.VERSION.SDK_INT;
        // Puts the text in the action bar's title and subtitle, not in a system notification.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setSubtitle(msg);
    }

    public void dismissProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }
}
