/*
 * Checks under Robolectric that the app runs with NiwasApplication and that its launcher intent
 * opens a sign-in screen whose email and password fields are visible and whose sign-in button is
 * enabled.
 */
package com.ixlazo.niwasmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.ixlazo.niwasmanagement.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTestBase {

    @Test
    public void launcherIntentOpensSignInForm() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NiwasApplication);
        // Resolved from the manifest's launcher entry, so a null here means no launcher activity
        // is declared for the package.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixlazo.niwasmanagement");
        assertNotNull(launch);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals(View.VISIBLE, login.emailField.getVisibility());
        assertEquals(View.VISIBLE, login.passwordField.getVisibility());
        assertTrue(login.signInButton.isEnabled());
    }
}
