package b.b.a.a.d.s;

import android.util.Patterns;

import com.ixlazo.niwasmanagement.ui.PaymentRulesKt;

import java.util.Calendar;

/**
 * The app's shared checks and the amount payable on a residency.
 */
public final class a_2 {

    /**
     * Rent from the start's month to this month, plus the backlog, less what was received.
     */
    public static Number a(Calendar start, Number rent, Number backlog, Number received) {
        return PaymentRulesKt.getAmountPayable(start, rent, backlog, received);
    }

    /**
     * Returns value, or throws NullPointerException naming the argument when it is null.
     */
    public static <T> T b(T value, Object name) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(name));
        }
        return value;
    }

    /**
     * True for a well-formed email address.
     */
    public static boolean d(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
