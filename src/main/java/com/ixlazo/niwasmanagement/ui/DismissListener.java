/*
 * A single shared dialog listener that cancels the dialog it is clicked in, used for Cancel
 * buttons that change nothing.
 */
package com.ixlazo.niwasmanagement.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener INSTANCE = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
