package com.ixlazo.niwasmanagement;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.repository.FirestoreRepository;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/**
 * Starts each test with an empty store, no accounts and no repository callback, and holds the
 * steps the tests share: let pending task listeners run, lay a list out, read a row.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startAfresh() {
        // Clearing the held instances means the next getInstance starts over, so no data, account
        // or callback carries over between tests.
        FirebaseFirestore.instance = null;
        FirebaseAuth.instance = null;
        FirestoreRepository.instance = null;
    }

    /** Runs what is queued on the main looper: task listeners, dialogs, layout. */
    public static void idle() {
        // Listeners posted to the main looper run only when it is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. The idle then lets whatever
        // onCreate started finish.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Opens the activity that the given one started last, with the intent it used. */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Taking the intent removes it from the queue. With none started, next is null and the
        // next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    public static RecyclerView laidOut(RecyclerView list) {
        // The list must be measured and laid out before rows are bound. At 1080 by 4000, only rows
        // that fit get a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The text of the view with the given id in row position of a laid-out list. */
    public static String rowText(RecyclerView list, int position, int id) {
        // A position outside the laid-out rows has no view holder, and this throws
        // NullPointerException.
        View row = laidOut(list).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static View rowView(RecyclerView list, int position, int id) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static void put(String collection, String id, Map<String, ?> data) {
        // The write is not waited on. Callers idle or read back afterwards.
        FirebaseFirestore.getInstance().collection(collection).document(id).set(data);
    }

    /** The data of the one document the collection holds. */
    public static Map<String, Object> onlyDocument(String collection) {
        // getResult needs the task to be already complete, or it throws.
        b.b.c.q.x all = FirebaseFirestore.getInstance().collection(collection).get().getResult();
        org.junit.Assert.assertEquals(1, all.size());
        return all.iterator().next().a();
    }

    public static Map<String, Object> get(String collection, String id) {
        for (b.b.c.q.e_2 document : FirebaseFirestore.getInstance().collection(collection).get().getResult()) {
            if (document.b().equals(id)) {
                return document.a();
            }
        }
        // Null when no document has that id.
        return null;
    }
}
