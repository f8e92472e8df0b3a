/*
 * Lists open application requests from the Firestore "applications" collection and lets the user
 * mark one as completed. onCreate registers requestCallback on the shared repository and starts
 * the load. The first showData, while initialLoad is true, builds the adapter and the
 * RecyclerView. The adapter gets selectionListener, whose setSelected opens a confirmation dialog;
 * on yes, a batch copies the request into "applications_history" and deletes it from
 * "applications", and the next showData removes that row locally. The tvNoData label appears when
 * data is null or the list ends up empty.
 */
package com.ixlazo.niwasmanagement.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.firestore.FirebaseFirestore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.WriteBatch;
import app.adapter.ApplicationRequestsAdapter;
import app.contract.Marker;
import app.model.Application;
import app.model.Code;
import app.repository.ApplicationsLoadCallback;
import app.repository.FirestoreRepository;
import app.repository.ResultCallback;
import app.repository.UpdateCallback;
import app.ui.listener.ProgressActivity;

import com.ixlazo.niwasmanagement.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ApplicationRequestsActivity extends ProgressActivity {
    /**
     * One callback serves both the initial load and the completion batch, and initialLoad tells
     * them apart. On error, selectedPosition goes back to -1 so that a later success removes no
     * row.
     */
    public final ResultCallback requestCallback = new ResultCallback() {
        @Override
        public void showError(Code error) {
            Toast.makeText(ApplicationRequestsActivity.this, "Failed due to : " + error.value, Toast.LENGTH_SHORT).show();
            dismissProgress();
            selectedPosition = -1;
        }

        @Override
        public void showData(Object data) {
            dismissProgress();

            // A null result shows the empty label and returns before the list or the adapter is
            // touched.
            if (data == null) {
                TextView tvNoData = (TextView) findCachedView(R.id.tvNoData);
                tvNoData.setVisibility(View.VISIBLE);
                return;
            }

            if (initialLoad) {
                if (data instanceof ArrayList) {
                    requests = (ArrayList<Application>) data;
                    adapter = new ApplicationRequestsAdapter(ApplicationRequestsActivity.this, requests, selectionListener);
                    layoutManager = new LinearLayoutManager(ApplicationRequestsActivity.this, LinearLayoutManager.VERTICAL, false);

                    RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.rv);
                    recyclerView.setLayoutManager(layoutManager);

                    recyclerView.setItemAnimator(new DefaultItemAnimator());

                    recyclerView.setAdapter(adapter);
                }
            } else {
                // After a batch commits, the row is removed from the local list rather than
                // reloaded; for example, completing position 2 of 5 rows leaves 4, with the later
                // rows shifted up one.
                if (selectedPosition != -1) {
                    requests.remove(selectedPosition);
                    ApplicationRequestsAdapter adapter = ApplicationRequestsActivity.this.adapter;
                    adapter.requests = requests;
                    // notify the adapter that its data changed
                    adapter.notifyDataSetChanged();
                }
            }
            // This check runs after both paths, so completing the last remaining request also
            // shows the empty label.
            if (requests.size() == 0) {
                TextView tvNoData = (TextView) findCachedView(R.id.tvNoData);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Created lazily by findCachedView and maps view ids to views.
     */
    public HashMap viewCache;
    public final Marker selectionListener;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<Application> requests;
    public ApplicationRequestsAdapter adapter;
    public boolean initialLoad = true;
    /**
     * -1 means no request is being completed.
     */
    public int selectedPosition = -1;

    /**
     * The position is copied into the field only when yes is pressed. initialLoad is cleared at
     * the same time, so the showData that follows takes the removal path.
     */
    public final void showCompleteDialog(final int selectedPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.application_request_completed);
        builder.setCancelable(true);
        builder.setPositiveButton(getString(R.string.yes),  new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                initialLoad = false;
                ApplicationRequestsActivity.this.selectedPosition = selectedPosition;
                showProgress(getResources().getString(R.string.please_wait));
                FirestoreRepository dbHelper = FirestoreRepository.getInstance();
                dbHelper.callback = requestCallback;

                dbHelper = FirestoreRepository.getInstance();
                Application application = requests.get(selectedPosition);
                if (dbHelper.callback != null) {
                    FirebaseFirestore db = FirebaseFirestore.getInstance();
                    // A Firestore batch commits the history write and the delete together, so a
                    // request does not end up in both collections or in neither.
                    WriteBatch batch = db.batch();
                    Map<String, Object> history = dbHelper.toApplicationMap(application);
                    // move the request into the history and remove it from the open requests
                    batch.set(db.collection("applications_history").document(application.id), history);
                    batch.delete(db.collection("applications").document(application.id));
                    batch.commit().addOnCompleteListener(new UpdateCallback(dbHelper));
                }
            }
        });
        // Cancel only closes the dialog and changes no state.
        builder.setNegativeButton(R.string.cancel, DismissListener.INSTANCE);
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_application_requests);
        showProgress(getResources().getString(R.string.please_wait));

        FirestoreRepository dbHelper = FirestoreRepository.getInstance();
        // requestCallback is registered on the singleton before the query starts, and
        // ApplicationsLoadCallback is given that repository.
        dbHelper.callback = requestCallback;
        FirestoreRepository loader = FirestoreRepository.getInstance();
        if (loader.callback != null) {
            FirebaseFirestore.getInstance().collection("applications").get().addOnCompleteListener(new ApplicationsLoadCallback(loader));
        }
    }

    /**
     * Static helpers that let other classes read the list or open the dialog for a given position.
     */
    public static final ArrayList<Application> getRequests(ApplicationRequestsActivity activity) {
        return activity.requests;
    }

    public static final void openCompleteDialog(ApplicationRequestsActivity activity, int position) {
        activity.showCompleteDialog(position);
    }

    /**
     * Each id is looked up once and then served from the cache. If findViewById returns null, that
     * null is stored, but get returns null again next time, so the lookup is repeated.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    /**
     * The Marker the adapter gets: it hands this activity to ApplicationRequestClickListener.
     */
    public static class RequestsMarker implements Marker {
        public final ApplicationRequestsActivity activity;

        public RequestsMarker(ApplicationRequestsActivity activity) {
            this.activity = activity;
        }
    }

    {
        // This instance initializer runs during construction, so selectionListener is already set
        // when showData passes it to the adapter.
        this.selectionListener = new RequestsMarker(this) {
            public void setSelected(int position) {
                ApplicationRequestsActivity.this.showCompleteDialog(position);
            }
        };
    }
}
