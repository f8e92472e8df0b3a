/*
 * Each sign-in test creates one account, types into the login fields, clicks, and idles the main
 * looper so the auth task's listener has run. The results are read from field errors, toasts, the
 * next started activity and isFinishing.
 */
package com.ixlazo.niwasmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.ixlazo.niwasmanagement.ui.AddHouseActivity;
import com.ixlazo.niwasmanagement.ui.ForgotPasswordActivity;
import com.ixlazo.niwasmanagement.ui.HomeActivity;
import com.ixlazo.niwasmanagement.ui.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Sign in, reset a password, log out, add a house.
 */
public class AuthTest extends AppTestBase {

    private LoginActivity loginWithAccount() {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("staff@office.in", "secret");
        // The account exists before the login screen starts, so only the typed password decides
        // the later outcomes.
        return start(LoginActivity.class, new Intent());
    }

    private static void signIn(LoginActivity login, String email, String password) {
        login.emailField.setText(email);
        login.passwordField.setText(password);
        login.signInButton.performClick();
        idle();
    }

    @Test
    public void signInOpensHomeAndClosesLogin() {
        LoginActivity login = loginWithAccount();
        signIn(login, "staff@office.in", "secret");
        startNext(login, HomeActivity.class);
        // Opening home must also finish the login screen.
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInRefusesBadInputAndWrongPassword() {
        LoginActivity login = loginWithAccount();
        // This address has no @ and gets the email error.
        signIn(login, "staff.office.in", "secret");
        assertEquals("Please enter valid email id", login.emailField.getError().toString());
        // A password of only spaces counts as missing.
        signIn(login, "staff@office.in", "   ");
        assertEquals("Please enter password", login.passwordField.getError().toString());
        // Neither refused input started another screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        signIn(login, "staff@office.in", "wrong");
        // A wrong password shows the auth failure message as a toast, and the screen stays open
        // with both controls enabled.
        assertEquals("The password is invalid.", ShadowToast.getTextOfLatestToast());
        assertTrue(login.signInButton.isEnabled());
        assertTrue(login.forgotPasswordText.isEnabled());
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordSendsResetLinkForKnownEmailOnly() {
        LoginActivity login = loginWithAccount();
        login.forgotPasswordText.performClick();
        ForgotPasswordActivity forgot = startNext(login, ForgotPasswordActivity.class);

        forgot.emailField.setText("nobody");
        forgot.resetButton.performClick();
        // Asserted without idling, so the format check has to happen inside the click.
        assertEquals("Please enter valid Email", forgot.emailField.getError().toString());

        forgot.emailField.setText("nobody@office.in");
        forgot.resetButton.performClick();
        idle();
        // An unknown address shows the reset failure message and keeps the screen open.
        assertEquals("There is no user record for this email.", ShadowToast.getTextOfLatestToast());
        assertFalse(forgot.isFinishing());

        forgot.emailField.setText("staff@office.in");
        forgot.resetButton.performClick();
        idle();
        assertEquals("Email reset link has been sent to your email id", ShadowToast.getTextOfLatestToast());
        // Only a known address closes the screen.
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void logOutFromHomeMenuOpensLoginOnClearedTask() {
        HomeActivity home = start(HomeActivity.class, new Intent());
        assertTrue(shadowOf(home).clickMenuItem(R.id.log_out));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Masking with both flags checks that both are set and ignores any others; with only
        // NEW_TASK set, the masked value would differ.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                next.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertEquals("You have been logged out. ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addHouseStoresAnAvailableHouse() {
        AddHouseActivity add = start(AddHouseActivity.class, new Intent());
        // Spaces around the area id are trimmed before storing, and the house is stored with
        // isAvailable true.
        add.areaIdField.setText(" A1 ");
        add.houseNumberField.setText("12");
        add.addHouseButton.performClick();
        idle();
        assertEquals("done ....", ShadowToast.getTextOfLatestToast());
        Map<String, Object> house = onlyDocument("house");
        assertEquals("A1", house.get("areaId"));
        assertEquals("12", house.get("houseNumber"));
        assertEquals(true, house.get("isAvailable"));
    }
}
