/*
 * Seeds residency, house and payment documents with put, opens OccupiedHousesActivity for AREA and
 * walks from a list row into HouseDetailsActivity and on to PaymentsActivity. Assertions cover
 * both the views and the documents read back with get. The expected amounts follow the rule that
 * paymentRulesCountWholeCalendarMonths pins down: rent for every calendar month from the start
 * month through the current one, plus backlog, less the amount received. Dialogs are reached
 * through ShadowDialog, and idle() runs before stored results are checked. Result intents from the
 * details screen are passed back to the list by calling onActivityResult by hand.
 */
package com.ixlazo.niwasmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.model.Flat;
import app.util.DateFormatter;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ixlazo.niwasmanagement.ui.HouseDetailsActivity;
import com.ixlazo.niwasmanagement.ui.OccupiedHousesActivity;
import com.ixlazo.niwasmanagement.ui.PaymentRulesKt;
import com.ixlazo.niwasmanagement.ui.PaymentsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Occupied houses, house details with the payment rules, revoking, payments and their history.
 */
public class ResidencyTest extends AppTestBase {

    /**
     * Its id, name and amount match the areaId, areaName and areaAmount that residency writes into
     * every seeded document, so those residencies belong to the area the list is opened for.
     */
    private static final Flat AREA = new Flat("A1", "North Block", 1500);

    /**
     * Calendar.add keeps the day of month unless the target month is shorter, in which case it
     * clamps to that month's last day; the calendar-month difference is still exactly the months
     * given.
     */
    private static Date monthsAgo(int months) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.MONTH, -months);
        return start.getTime();
    }

    /** A residency of AREA in house H<no>, started the given months ago. */
    private static void residency(String id, String no, String name, Date start, double backlog, double received) {
        // Every residency gets a deposit of 500 and the same employee details, and money goes in
        // as doubles, which is why the details screen shows 500.0 and 200.0.
        Map<String, Object> r = new HashMap<>();
        r.put("id", id);
        r.put("areaId", "A1");
        r.put("areaName", "North Block");
        r.put("areaAmount", 1500);
        r.put("houseId", "H" + no);
        r.put("houseNumber", no);
        r.put("employeeName", name);
        r.put("employeeDesignation", "Clerk");
        r.put("employeeDepartment", "Accounts");
        r.put("employeeAadhar", "1234");
        r.put("tmrNumber", "TMR-" + no);
        r.put("securityDepositAmount", 500.0);
        r.put("backlogAmount", backlog);
        r.put("amountPaidTillDate", received);
        r.put("occupancyStartDate", start);
        put("residency", id, r);
        // A matching house document H<no> is written as taken (isAvailable false), so revoking has
        // a house to set back to available.
        Map<String, Object> house = new HashMap<>();
        house.put("areaId", "A1");
        house.put("houseNumber", no);
        house.put("isAvailable", false);
        put("house", "H" + no, house);
    }

    /**
     * The area whose occupied houses are listed is passed as the AREA_OBJECT extra.
     */
    private static OccupiedHousesActivity occupied() {
        Intent intent = new Intent();
        intent.putExtra("AREA_OBJECT", AREA);
        return start(OccupiedHousesActivity.class, intent);
    }

    /**
     * Clicks the view-details button of the row at that position and returns the activity this
     * starts, so callers get the details screen for that residency.
     */
    private static HouseDetailsActivity details(OccupiedHousesActivity list, int position) {
        rowView(list.recyclerView, position, R.id.btViewDetails).performClick();
        return startNext(list, HouseDetailsActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void occupiedHousesShowOccupantAndColouredStatus() {
        Date start = monthsAgo(0);
        // Started this month, so one month of 1500 is due: r1 paid exactly that, r2 paid nothing
        // (1500 pending) and r3 paid 2000 (500 in advance).
        residency("r1", "1", "Asha", start, 0, 1500);
        residency("r2", "2", "Bala", start, 0, 0);
        residency("r3", "3", "Chitra", start, 0, 2000);
        // Belongs to another area, B2, so it must not be among the 3 rows counted below.
        put("residency", "r4", new HashMap<>(Map.of("areaId", "B2")));
        OccupiedHousesActivity list = occupied();

        assertEquals(3, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Occupied by Asha since " + DateFormatter.format(start), rowText(list.recyclerView, 0, R.id.tvInfo));
        assertStatus(list, 0, "No payment due", R.color.green);
        assertStatus(list, 1, "Payment pending: Rs. 1500", R.color.red);
        assertStatus(list, 2, "Paid in advance: Rs. 500", R.color.green);
    }

    /**
     * Colours are compared as resolved colour values, because getCurrentTextColor returns the
     * colour itself, not the resource id.
     */
    private static void assertStatus(OccupiedHousesActivity list, int position, String text, int colour) {
        TextView status = (TextView) rowView(list.recyclerView, position, R.id.tvPaymentStatus);
        assertEquals(text, status.getText().toString());
        assertEquals(list.getResources().getColor(colour), status.getCurrentTextColor());
    }

    @Test
    public void noOccupiedHousesShowsTheErrorText() {
        // Nothing is seeded, so the area has no residencies at all.
        OccupiedHousesActivity list = occupied();
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());
        assertEquals("No houses occupied.", list.emptyText.getText().toString());
    }

    @Test
    public void houseDetailsShowEveryFieldAndTheAmounts() {
        Date start = monthsAgo(2);
        // Started two months ago, so three months are charged: 3 × 1500 = 4500 calculated, and
        // 4500 + 200 backlog − 1000 received = 3700 payable.
        residency("r1", "7", "Asha", start, 200, 1000);
        HouseDetailsActivity details = details(occupied(), 0);

        assertEquals(DateFormatter.format(start), text(details, R.id.tvStartDate));
        assertEquals("Asha", text(details, R.id.tvName));
        assertEquals("Clerk", text(details, R.id.tvDesignation));
        assertEquals("Accounts", text(details, R.id.tvDepartment));
        assertEquals("1234", text(details, R.id.tvAadhar));
        assertEquals("TMR-7", text(details, R.id.tvTMRNumber));
        // Stored doubles appear in Java's default form, while the two computed amounts below are
        // shown with two decimals.
        assertEquals("500.0", text(details, R.id.tvDepositAmount));
        assertEquals("200.0", text(details, R.id.tvBacklog));
        assertEquals("1000.0", text(details, R.id.tvPaymentReceived));
        assertTrue(text(details, R.id.tvHouseDetails).startsWith("House number : 7 in North Block"));
        assertEquals("4500.00", text(details, R.id.tvAmountCalculated));
        assertEquals("3700.00", text(details, R.id.tvAmountPayable));
    }

    @Test
    public void paymentRulesCountWholeCalendarMonths() {
        // Fourteen calendar months back gives a difference of 14, while the charge below covers 15
        // months, the current month included.
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.MONTH, -14);
        assertEquals(14, PaymentRulesKt.diffBasedOnMonths(lastYear));
        // 15 months of rent 100, plus a backlog of 50, less 500 received.
        assertEquals(1050.0, PaymentRulesKt.getAmountPayable(lastYear, 100, 50, 500), 0);

        // A date in the current month, even its first day, is zero months back, because the count
        // goes by calendar month, not by days elapsed.
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.set(Calendar.DAY_OF_MONTH, 1);
        assertEquals(0, PaymentRulesKt.diffBasedOnMonths(firstOfMonth));
    }

    @Test
    public void revokeEndsResidencyAndFreesTheHouse() {
        residency("r1", "1", "Asha", monthsAgo(1), 0, 0);
        OccupiedHousesActivity list = occupied();
        HouseDetailsActivity details = details(list, 0);

        details.findViewById(R.id.btRevokeHouse).performClick();
        // Revoking asks for confirmation first; only the dialog's positive button goes ahead.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // Revoking deletes the residency document and marks its house available again.
        assertNull(get("residency", "r1"));
        assertEquals(true, get("house", "H1").get("isAvailable"));
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        Intent result = shadowOf(details).getResultIntent();
        // Action code 303 tells the list which action the details screen took.
        assertEquals(303, result.getIntExtra("ACTION", -1));

        // The result is handed to the list by hand, as a finished activity's result would reach
        // its caller; the revoked row is then dropped and the empty text shown.
        list.onActivityResult(303, Activity.RESULT_OK, result);
        assertEquals(0, list.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());
    }

    @Test
    public void acceptPaymentStoresItAndUpdatesTheRow() {
        residency("r1", "1", "Asha", monthsAgo(0), 0, 0);
        OccupiedHousesActivity list = occupied();
        HouseDetailsActivity details = details(list, 0);

        details.findViewById(R.id.btAcceptPayment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Button accept = dialog.findViewById(R.id.btPendingFeesAccept);
        // Clicking with an empty amount is rejected with a field error.
        accept.performClick();
        assertEquals("Please add a valid amount.", ((EditText) dialog.findViewById(R.id.etAmount)).getError().toString());
        ((EditText) dialog.findViewById(R.id.etAmount)).setError(null);
        ((EditText) dialog.findViewById(R.id.etAmount)).setText(".");
        // The previous error was cleared first, so this check shows that "." alone is rejected,
        // and it is not just reading the stale error.
        accept.performClick();
        assertEquals("Please add a valid amount.", ((EditText) dialog.findViewById(R.id.etAmount)).getError().toString());

        ((EditText) dialog.findViewById(R.id.etAmount)).setText("1500");
        ((EditText) dialog.findViewById(R.id.etVoucherNo)).setText(" V-1 ");
        // The voucher is typed with spaces around it and is expected to be stored trimmed, as V-1.
        accept.performClick();
        idle();

        assertEquals("Payment added.", ShadowToast.getTextOfLatestToast());
        Map<String, Object> payment = onlyDocument("payments");
        assertEquals("r1", payment.get("residencyId"));
        assertEquals("V-1", payment.get("voucherNo"));
        assertEquals(1500.0, payment.get("amountPaid"));
        // The date comes back as k, the class that FirebaseFirestore.storedValue wraps a Date or
        // the server-time marker in.
        assertTrue(payment.get("createdDate") instanceof b.b.c.k);
        // The residency's running total goes from 0 to 1500.
        assertEquals(1500.0, get("residency", "r1").get("amountPaidTillDate"));

        Intent result = shadowOf(details).getResultIntent();
        assertEquals(304, result.getIntExtra("ACTION", -1));
        // Action code 304 marks a payment. Once the result is handled, the row shows 1500 due less
        // 1500 received, so no payment is due.
        list.onActivityResult(303, shadowOf(details).getResultCode(), result);
        assertEquals("No payment due", rowText(list.recyclerView, 0, R.id.tvPaymentStatus));
    }

    @Test
    public void failedRevokeOrPaymentKeepsDetailsOpen() {
        residency("r1", "1", "Asha", monthsAgo(0), 0, 0);
        HouseDetailsActivity details = details(occupied(), 0);
        // The next getInstance() creates a new, empty store. Writes that need the existing
        // documents therefore fail, while the screen keeps showing the data it loaded earlier.
        FirebaseFirestore.instance = null; // house and residency gone meanwhile

        details.findViewById(R.id.btRevokeHouse).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // A failed revoke must leave the screen open, with the revoke button enabled for another
        // try.
        assertFalse(details.isFinishing());
        assertTrue(details.findViewById(R.id.btRevokeHouse).isEnabled());

        details.findViewById(R.id.btAcceptPayment).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etAmount)).setText("1500");
        dialog.findViewById(R.id.btPendingFeesAccept).performClick();
        idle();
        assertFalse(details.isFinishing());
        // The failed payment must not show the Payment added toast.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void paymentHistoryListsPaymentsOldestFirst() {
        residency("r1", "1", "Asha", monthsAgo(3), 0, 0);
        Date older = monthsAgo(2);
        Date newer = monthsAgo(1);
        // The ids put a before b in the store's id order, which is the reverse of date order, so
        // the expected order can only come from sorting by createdDate.
        put("payments", "a", new HashMap<>(Map.of("residencyId", "r1", "voucherNo", "V-2", "amountPaid", 700.0, "createdDate", newer)));
        put("payments", "b", new HashMap<>(Map.of("residencyId", "r1", "voucherNo", "V-1", "amountPaid", 500.0, "createdDate", older)));
        // Payment c belongs to another residency and must be left out, which leaves 2 rows.
        put("payments", "c", new HashMap<>(Map.of("residencyId", "r9", "voucherNo", "V-9", "amountPaid", 900.0, "createdDate", older)));
        HouseDetailsActivity details = details(occupied(), 0);

        details.findViewById(R.id.btPaymentHistory).performClick();
        PaymentsActivity payments = startNext(details, PaymentsActivity.class);
        assertEquals(2, payments.recyclerView.getAdapter().getItemCount());
        assertEquals("Payment entry of Rs. 500.0 made on " + DateFormatter.format(older) + " and Voucher no. is : V-1",
                rowText(payments.recyclerView, 0, R.id.tvPaymentDetail));
        // Serial numbers start at 1, so the second row reads 2.
        assertEquals("2. ", rowText(payments.recyclerView, 1, R.id.tvSerailNo));
    }

    @Test
    public void noPaymentsShowsTheErrorText() {
        // Opened directly with an ID extra; no payments are seeded for r1.
        PaymentsActivity payments = start(PaymentsActivity.class, new Intent().putExtra("ID", "r1"));
        assertEquals(View.VISIBLE, payments.emptyText.getVisibility());
        assertEquals("No Payments available.", payments.emptyText.getText().toString());
    }
}
