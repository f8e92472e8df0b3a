/*
 * Checks the home screen under Robolectric: back asks through a dialog before finishing, and each
 * tile starts its screen with the expected FLOW extra.
 */
package com.ixlazo.niwasmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixlazo.niwasmanagement.ui.*;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestBase {

    private HomeActivity home() {
        return start(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
    }

    private static AlertDialog exitDialog(HomeActivity home) {
        // Back opens the exit dialog instead of finishing at once.
        home.onBackPressed();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Do you want to exit the app?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void backAsksBeforeExit_cancelStaysYesCloses() {
        HomeActivity home = home();
        AlertDialog dialog = exitDialog(home);
        // Cancel dismisses the dialog and leaves home running; a second back then opens a fresh
        // dialog whose positive button finishes home.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());

        exitDialog(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreens() {
        HomeActivity home = home();
        // -1 is the getIntExtra default here, so these two tiles must not put a FLOW other than
        // -1.
        assertOpens(home, R.id.tvCreateApplication, CreateApplicationActivity.class, -1);
        assertOpens(home, R.id.tvApplicationRequests, ApplicationRequestsActivity.class, -1);
        // The two quarters tiles open the same area list and are told apart by FLOW 0 and 1.
        assertOpens(home, R.id.tvAvailableQuarters, AreaListActivity.class, 0);
        assertOpens(home, R.id.tvOccupiedQuarters, AreaListActivity.class, 1);
    }

    private static void assertOpens(HomeActivity home, int tile, Class<?> screen, int flow) {
        home.findViewById(tile).performClick();
        // getNextStartedActivity takes the intent off the queue, so each call sees only the tile
        // just clicked.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(flow, next.getIntExtra("FLOW", -1));
    }
}
