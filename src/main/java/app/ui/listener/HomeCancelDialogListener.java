/*
 * Dialog button handler that only cancels the dialog; the constructor does not keep the
 * HomeActivity it receives.
 */
package app.ui.listener;

import android.content.DialogInterface;

import com.ixlazo.niwasmanagement.ui.HomeActivity;

/**
 * Cancels dialog.
 */
public class HomeCancelDialogListener implements DialogInterface.OnClickListener {
    public HomeCancelDialogListener(HomeActivity homeActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
