/*
 * Drives the create-application form and the application requests screen under Robolectric,
 * against the store that AppTestBase resets. Creation must refuse a blank field, trim the input,
 * store the picked date and close. The requests screen must sort by createdDate. Approving a
 * request must move its document from applications to applications_history, and the list and its
 * empty text must follow.
 */
package com.ixlazo.niwasmanagement;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ixlazo.niwasmanagement.ui.ApplicationRequestsActivity;
import com.ixlazo.niwasmanagement.ui.CreateApplicationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Map;

public class ApplicationsTest extends AppTestBase {
    /**
     * OLD comes before NEW; GregorianCalendar months start at 0, so the middle arguments 0 and 4
     * are the first and fifth months.
     */
    static final Date OLD = new GregorianCalendar(2024, 0, 2).getTime();
    static final Date NEW = new GregorianCalendar(2024, 4, 10).getTime();

    static int count(String collection) {
        // Reads the collection's get result at once, so it relies on the task being complete when
        // get returns.
        return FirebaseFirestore.getInstance().collection(collection).get().getResult().size();
    }

    static <T extends android.app.Activity> T open(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    static void type(CreateApplicationActivity a, String name, String appId, String desg, String dept) {
        ((TextView) a.findViewById(R.id.atName)).setText(name);
        ((TextView) a.findViewById(R.id.atApplicationId)).setText(appId);
        ((TextView) a.findViewById(R.id.atDesignation)).setText(desg);
        ((TextView) a.findViewById(R.id.atDepartment)).setText(dept);
    }

    @Test
    public void createWithEmptyFieldIsRefused() {
        CreateApplicationActivity create = open(CreateApplicationActivity.class);
        // Designation is left empty; one empty field is enough for the form to refuse.
        type(create, "Ravi", "A-7", "", "Accounts");
        create.findViewById(R.id.btAddApplication).performClick();
        idle();
        // The toast text starts with a space and must match exactly.
        assertEquals(" Please enter all fields", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count("applications"));
        assertFalse(create.isFinishing());
    }

    @Test
    public void createStoresApplicationAndCloses() {
        CreateApplicationActivity create = open(CreateApplicationActivity.class);
        // The name has spaces around it; the stored employeeName must come back trimmed.
        type(create, " Ravi ", "A-7", "Clerk", "Accounts");
        create.findViewById(R.id.tvStartDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 shows as 3 in the field, since the picker counts months from 0.
        picker.updateDate(2024, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("15-3-2024", ((TextView) create.findViewById(R.id.tvStartDate)).getText().toString());
        create.findViewById(R.id.btAddApplication).performClick();
        idle();

        assertEquals(1, count("applications"));
        b.b.c.q.e_2 doc = FirebaseFirestore.getInstance().collection("applications").get().getResult().iterator().next();
        Map<String, Object> data = doc.a();
        assertEquals(doc.b(), data.get("id"));
        assertFalse(doc.b().isEmpty());
        assertEquals("A-7", data.get("applicationId"));
        assertEquals("Ravi", data.get("employeeName"));
        assertEquals("Clerk", data.get("employeeDesignation"));
        assertEquals("Accounts", data.get("employeeDepartment"));
        // Compared as yyyyMMdd so the time of day stored with the date does not matter.
        assertEquals("20240315", new SimpleDateFormat("yyyyMMdd").format(((b.b.c.k) data.get("createdDate")).a()));
        assertTrue(create.isFinishing());
    }

    static void seed(String id, String name, String dept, String desg, Date created) {
        // Writes all six fields the Application model holds; applicationId is the id with an A-
        // prefix.
        put("applications", id, Map.of("id", id, "applicationId", "A-" + id, "employeeName", name,
                "employeeDepartment", dept, "employeeDesignation", desg, "createdDate", created));
    }

    /** Two requests, the newer first in id order. */
    static ApplicationRequestsActivity requests() {
        // Store order therefore runs against date order, so a screen that did not sort would fail
        // requestsListedOldestFirst.
        seed("a", "Meena", "Works", "Engineer", NEW);
        seed("b", "Ravi", "Accounts", "Clerk", OLD);
        return open(ApplicationRequestsActivity.class);
    }

    static RecyclerView list(ApplicationRequestsActivity a) {
        // Laying the list out creates the view holders that rowText and rowView look up.
        return laidOut(a.findViewById(R.id.rv));
    }

    static AlertDialog approve(ApplicationRequestsActivity a, int row) {
        rowView(list(a), row, R.id.btApprove).performClick();
        idle();
        // Returns the confirmation dialog that the approve button opened.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void requestsListedOldestFirst() {
        ApplicationRequestsActivity a = requests();
        RecyclerView rv = list(a);
        assertEquals(2, rv.getAdapter().getItemCount());
        // Row 0 is the older request although it was seeded second; the date is written as day,
        // short month name, year.
        assertEquals("This request is raised for Ravi (Department - Accounts and designated as Clerk)"
                + " on 02 Jan 2024", rowText(rv, 0, R.id.tvInfo));
        assertEquals("This request is raised for Meena (Department - Works and designated as Engineer)"
                + " on 10 May 2024", rowText(rv, 1, R.id.tvInfo));
        assertEquals(View.GONE, a.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void noRequestsShowsNoData() {
        ApplicationRequestsActivity a = open(ApplicationRequestsActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void completingMovesRequestToHistory() {
        ApplicationRequestsActivity a = requests();
        // Row 0 is document b, the older request; confirming moves it.
        approve(a, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(get("applications", "b"));
        Map<String, Object> moved = get("applications_history", "b");
        assertEquals("Ravi", moved.get("employeeName"));
        assertEquals("A-b", moved.get("applicationId"));
        // The moved document keeps the same createdDate as the seed.
        assertEquals(OLD, ((b.b.c.k) moved.get("createdDate")).a());
        assertEquals(1, list(a).getAdapter().getItemCount());
        assertTrue(rowText(list(a), 0, R.id.tvInfo).contains("Meena"));
        assertEquals(View.GONE, a.findViewById(R.id.tvNoData).getVisibility());

        // Approving the remaining request empties the list, so the no-data text turns visible.
        approve(a, 0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, count("applications"));
        assertEquals(2, count("applications_history"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tvNoData).getVisibility());
    }

    @Test
    public void cancelLeavesRequestOpen() {
        ApplicationRequestsActivity a = requests();
        // Row 1 is the newer request, document a; cancelling must leave both documents and both
        // rows in place.
        AlertDialog dialog = approve(a, 1);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNotNull(get("applications", "a"));
        assertEquals(0, count("applications_history"));
        assertEquals(2, list(a).getAdapter().getItemCount());
    }
}
