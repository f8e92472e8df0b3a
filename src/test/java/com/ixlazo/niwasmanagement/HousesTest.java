/*
 * Walks the area list, the available houses, the assign form and their result round trips under
 * Robolectric. It seeds the area and house collections and reads the stored documents afterwards.
 * The area list is mostly opened from the home tiles, so its FLOW extra is set. Assigning stores a
 * residency and marks its house unavailable, and the form's result removes the assigned row from
 * the available list. The form checks run in a fixed order: date, each field, the amounts as
 * numbers, then the confirmation checkbox.
 */
package com.ixlazo.niwasmanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Flat;
import app.model.House;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ixlazo.niwasmanagement.ui.AreaListActivity;
import com.ixlazo.niwasmanagement.ui.AssignHouseActivity;
import com.ixlazo.niwasmanagement.ui.AvailableHousesActivity;
import com.ixlazo.niwasmanagement.ui.HomeActivity;
import com.ixlazo.niwasmanagement.ui.OccupiedHousesActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class HousesTest extends AppTestBase {

    /**
     * FIELDS and VALUES are parallel and follow the order the form validates them; indices 5 to 7
     * are the amounts.
     */
    private static final int[] FIELDS = {R.id.atName, R.id.atDesignation, R.id.atDepartment,
            R.id.atAadharId, R.id.atTMRNumber, R.id.atDepositAmount, R.id.atBacklogAmount,
            R.id.atAmountReceivedTillDate};
    private static final String[] VALUES = {"Ravi Kumar", "Clerk", "Accounts", "1234-5678",
            "TMR-9", "1000", "0", "250"};

    /**
     * Builds a mutable map from alternating keys and values. It is used instead of Map.of, which
     * takes at most ten pairs, for the fourteen-pair residency below.
     */
    private static Map<String, Object> doc(Object... pairs) {
        Map<String, Object> data = new HashMap<>();
        for (int n = 0; n < pairs.length; n += 2) {
            data.put((String) pairs[n], pairs[n + 1]);
        }
        return data;
    }

    private static void house(String id, String areaId, String number, boolean available) {
        // The document id is separate from houseNumber, which is stored as text.
        put("house", id, doc("areaId", areaId, "houseNumber", number, "isAvailable", available));
    }

    /** Home, then its tile with the given id (the real way in to the area list). */
    private static AreaListActivity areaListFromHome(int tile) {
        HomeActivity home = start(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        click(home, tile);
        // The tile click must have started the area list, which startNext checks.
        return startNext(home, AreaListActivity.class);
    }

    private static AvailableHousesActivity availableIn(Flat area) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AvailableHousesActivity.class);
        intent.putExtra("AREA_OBJECT", area);
        return start(AvailableHousesActivity.class, intent);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void areaListIsSortedByNameShowsRentAndOpensAvailableHouses() {
        // Store (id) order is the opposite of name order.
        put("area", "A1", doc("areaName", "Area 10", "areaAmount", 5200));
        put("area", "B2", doc("areaName", "Area 9", "areaAmount", 4500));
        AreaListActivity list = areaListFromHome(R.id.tvAvailableQuarters);
        RecyclerView rows = list.findViewById(R.id.rvAreas);
        assertEquals(2, laidOut(rows).getAdapter().getItemCount());
        // Plain String order would put Area 10 before Area 9; the rows must show Area 9 first.
        assertEquals("Area 9", rowText(rows, 0, R.id.tvAreaName));
        // Rent is shown as Rs. followed by areaAmount and then monthly.
        assertEquals("Rs. 4500 monthly", rowText(rows, 0, R.id.tvAreaAmount));
        assertEquals("Area 10", rowText(rows, 1, R.id.tvAreaName));
        assertEquals("Rs. 5200 monthly", rowText(rows, 1, R.id.tvAreaAmount));

        // Row 1 is store id A1; the Flat passed on carries the document id as flatNo, areaName as
        // block and areaAmount as rent.
        rowView(rows, 1, R.id.btSelectArea).performClick();
        IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(300, opened.requestCode);
        assertEquals(AvailableHousesActivity.class.getName(), opened.intent.getComponent().getClassName());
        Flat area = (Flat) opened.intent.getSerializableExtra("AREA_OBJECT");
        assertEquals("A1", area.flatNo);
        assertEquals("Area 10", area.block);
        assertEquals(5200, area.rent.intValue());
    }

    @Test
    public void flowDecidesWhatSelectingAnAreaOpens() {
        put("area", "A1", doc("areaName", "Area 1", "areaAmount", 4500));
        AreaListActivity noFlow = start(AreaListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AreaListActivity.class));
        rowView((RecyclerView) noFlow.findViewById(R.id.rvAreas), 0, R.id.btSelectArea).performClick();
        // Without a FLOW extra nothing starts, and an error toast appears instead.
        assertNull(shadowOf(noFlow).getNextStartedActivity());
        assertEquals("ERROR-112 - Please contact Application Provider.", ShadowToast.getTextOfLatestToast());

        AreaListActivity occupied = areaListFromHome(R.id.tvOccupiedQuarters);
        rowView((RecyclerView) occupied.findViewById(R.id.rvAreas), 0, R.id.btSelectArea).performClick();
        IntentForResult opened = shadowOf(occupied).getNextStartedActivityForResult();
        // The occupied flow asks for request code 301 and the occupied screen; the available flow
        // uses 300.
        assertEquals(301, opened.requestCode);
        assertEquals(OccupiedHousesActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals("A1", ((Flat) opened.intent.getSerializableExtra("AREA_OBJECT")).flatNo);
    }

    @Test
    public void emptyAreaStoreShowsFailureToast() {
        areaListFromHome(R.id.tvAvailableQuarters);
        // An empty area collection is reported as a failure toast.
        assertEquals("Failure : No areas available.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void availableHousesShowsOnlyThisAreasFreeHousesInNumberOrder() {
        house("h1", "A1", "10", true);
        house("h2", "A1", "2", true);
        house("h3", "A1", "5", false);
        house("h4", "B2", "3", true);
        // Four houses, of which one is taken and one belongs to another area, so two rows remain.
        AvailableHousesActivity screen = availableIn(new Flat("A1", "Area 1", 4500));
        // The title comes from a string resource, and the subtitle is the area's block.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.available_houses_in),
                screen.getSupportActionBar().getTitle());
        assertEquals("Area 1", screen.getSupportActionBar().getSubtitle());
        RecyclerView rows = screen.findViewById(R.id.rvAssignHouse);
        // The houses are laid out in a grid of three columns.
        assertEquals(3, ((GridLayoutManager) rows.getLayoutManager()).getSpanCount());
        assertEquals(2, laidOut(rows).getAdapter().getItemCount());
        assertEquals("House No. 2", rowText(rows, 0, R.id.tvHouseNo));
        // House numbers sort as numbers: 2 comes before 10, though as text 10 would come first and
        // h1 was stored first.
        assertEquals("House No. 10", rowText(rows, 1, R.id.tvHouseNo));
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoAvailableHouses).getVisibility());
    }

    @Test
    public void areaWithoutFreeHousesSaysSo() {
        house("h3", "A1", "5", false);
        AvailableHousesActivity screen = availableIn(new Flat("A1", "Area 1", 4500));
        TextView empty = screen.findViewById(R.id.tvNoAvailableHouses);
        // The only house in the area is taken, which leaves zero rows, so the empty text is shown.
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No houses available.", empty.getText().toString());
    }

    @Test
    public void assigningAHouseStoresResidencyAndDropsItsRow() {
        house("h1", "A1", "2", true);
        house("h2", "A1", "10", true);
        AvailableHousesActivity screen = availableIn(new Flat("A1", "Area 1", 4500));
        RecyclerView rows = screen.findViewById(R.id.rvAssignHouse);
        // After sorting, row 1 is h2 with number 10. Its position goes into the intent, and so
        // does the House, whose houseNo holds the document id.
        rowView(rows, 1, R.id.btAssignHouse).performClick();
        IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(300, opened.requestCode);
        assertEquals(1, opened.intent.getIntExtra("POSITION", -1));
        assertEquals("h2", ((House) opened.intent.getSerializableExtra("HOUSE_OBJECT")).houseNo);

        // The assign screen is started with the very intent the list produced.
        AssignHouseActivity assign = start(AssignHouseActivity.class, opened.intent);
        click(assign, R.id.tvStartDate);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month index 2 appears as 3 in the date text.
        picker.updateDate(2024, 2, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("5-3-2024", ((TextView) assign.findViewById(R.id.tvStartDate)).getText().toString());
        for (int n = 0; n < FIELDS.length; n++) {
            ((TextView) assign.findViewById(FIELDS[n])).setText(VALUES[n]);
        }
        // Ticking the checkbox is the confirmation that the last check asks for.
        assign.findViewById(R.id.checkBox).performClick();
        click(assign, R.id.btAssignHouse);

        b.b.c.q.x stored = FirebaseFirestore.getInstance().collection("residency").get().getResult();
        assertEquals(1, stored.size());
        b.b.c.q.e_2 residency = stored.iterator().next();
        // Copied into a HashMap so the start date can be taken out and compared on its own as
        // formatted text.
        Map<String, Object> r = new HashMap<>(residency.a());
        Object startDate = r.remove("occupancyStartDate");
        // Typed amounts are stored as doubles, such as 1000.0, while areaAmount keeps the Flat's
        // whole number 4500.
        assertEquals(doc("id", residency.b(), "areaId", "A1", "areaName", "Area 1",
                "areaAmount", 4500, "houseId", "h2", "houseNumber", "10",
                "employeeName", "Ravi Kumar", "employeeDesignation", "Clerk",
                "employeeDepartment", "Accounts", "employeeAadhar", "1234-5678",
                "tmrNumber", "TMR-9", "securityDepositAmount", 1000.0, "backlogAmount", 0.0,
                "amountPaidTillDate", 250.0), r);
        assertEquals("5-3-2024",
                new SimpleDateFormat("d-M-yyyy").format(((b.b.c.k) startDate).a()));
        // Only the assigned house is marked unavailable.
        assertEquals(false, get("house", "h2").get("isAvailable"));
        assertEquals(true, get("house", "h1").get("isAvailable"));
        assertTrue(assign.isFinishing());
        // The form closes with RESULT_OK, the code the list reacts to.
        assertEquals(Activity.RESULT_OK, shadowOf(assign).getResultCode());

        // Passing the form's result intent back under request 300 makes the list drop the row at
        // its POSITION, which leaves house 2.
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(assign).getResultIntent());
        idle();
        assertEquals(1, laidOut(rows).getAdapter().getItemCount());
        assertEquals("House No. 2", rowText(rows, 0, R.id.tvHouseNo));
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoAvailableHouses).getVisibility());
    }

    @Test
    public void assignFormChecksDateThenFieldsInOrderThenConfirmation() {
        House house = new House("h1", "A1", "7", 4500, "Area 1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignHouseActivity.class);
        intent.putExtra("HOUSE_OBJECT", house).putExtra("POSITION", 0);
        AssignHouseActivity assign = start(AssignHouseActivity.class, intent);

        // With no date picked, the date toast comes first and no field gets an error.
        click(assign, R.id.btAssignHouse);
        assertEquals("Please select occupancy start date.", ShadowToast.getTextOfLatestToast());
        assertNull(((TextView) assign.findViewById(R.id.atName)).getError());

        // Accepting the picker without changing it is enough to set a date.
        click(assign, R.id.tvStartDate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        for (int n = 0; n < FIELDS.length; n++) {
            TextView field = assign.findViewById(FIELDS[n]);
            field.setText("  "); // blank counts as empty
            click(assign, R.id.btAssignHouse);
            // The blanked field gets the error and the focus, and no later field gets one, so
            // validation stops at the first failure; the earlier fields were already refilled.
            assertTrue("error on field " + n, field.getError() != null);
            assertTrue("focus on field " + n, field.hasFocus());
            for (int later = n + 1; later < FIELDS.length; later++) {
                assertNull(((TextView) assign.findViewById(FIELDS[later])).getError());
            }
            if (n >= 5) { // the amounts also need a number
                // The error is cleared first, so a non-null error afterwards proves the number
                // check set it.
                field.setError(null);
                field.setText(".");
                click(assign, R.id.btAssignHouse);
                assertTrue("number error on field " + n, field.getError() != null);
            }
            field.setText(VALUES[n]);
        }
        // Every field is valid but the checkbox is unticked: the confirmation toast appears,
        // nothing is stored, and the button stays enabled.
        click(assign, R.id.btAssignHouse);
        assertEquals("Please make sure that all data entered is correct", ShadowToast.getTextOfLatestToast());
        assertFalse(assign.isFinishing());
        assertEquals(0, FirebaseFirestore.getInstance().collection("residency").get().getResult().size());
        assertTrue(assign.findViewById(R.id.btAssignHouse).isEnabled());
    }

    @Test
    public void lastAssignedHouseLeavesEmptyTextAndCancelKeepsRow() {
        house("h1", "A1", "2", true);
        AvailableHousesActivity screen = availableIn(new Flat("A1", "Area 1", 4500));
        RecyclerView rows = screen.findViewById(R.id.rvAssignHouse);
        rowView(rows, 0, R.id.btAssignHouse).performClick();
        IntentForResult opened = shadowOf(screen).getNextStartedActivityForResult();

        // A cancelled result leaves the single row in place.
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, laidOut(rows).getAdapter().getItemCount());

        // The launching intent carries POSITION 0, so sending it back as OK data removes the only
        // row and shows the empty text.
        shadowOf(screen).receiveResult(opened.intent, Activity.RESULT_OK, opened.intent);
        idle();
        assertEquals(0, laidOut(rows).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvNoAvailableHouses).getVisibility());
    }
}
