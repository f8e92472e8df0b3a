/*
 * Dialog button handler that cancels the dialog, then finishes the HomeActivity it was built with,
 * so the choice both closes the dialog and ends that screen.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.ixlazo.niwasmanagement.ui.HomeActivity;

/**
 * Cancels dialog and exits.
 */
public class HomeExitDialogListener implements DialogInterface.OnClickListener {

    public final HomeActivity activity;

    public HomeExitDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.finish();
    }
}
