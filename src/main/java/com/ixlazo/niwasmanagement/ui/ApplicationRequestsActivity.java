package com.ixlazo.niwasmanagement.ui;

import a.a.k.k;
import a.p.d.g;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.core.ViewIds;
import app.adapter.ApplicationRequestsAdapter;
import app.contract.Marker;
import app.common.core.model.Application;
import app.model.Code;
import app.repository.ApplicationsLoadCallback;
import app.common.core.repository.DbHelper;
import app.repository.ResultCallback;
import app.repository.UpdateCallback;
import app.ui.listener.ProgressActivity;

import b.b.c.q.e0;
import b.b.c.q.j;

import com.ixlazo.niwasmanagement.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class ApplicationRequestsActivity extends ProgressActivity {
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

            // A null result means nothing was loaded. The empty text is shown and the list is
            // never built, so requests stays null.
            if (data == null) {
                TextView tvNoData = (TextView) findCachedView(ViewIds.tvNoData);
                tvNoData.setVisibility(0);
                return;
            }

            // The first callback delivers the loaded list. Every later callback acknowledges a
            // completion, so the two are told apart by this flag, not by the data.
            if (initialLoad) {
                if (data instanceof ArrayList) {
                    requests = (ArrayList<Application>) data;
                    adapter = new ApplicationRequestsAdapter(ApplicationRequestsActivity.this, requests, selectionListener);
                    layoutManager = new LinearLayoutManager(1, false);

                    RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.rv);
                    recyclerView.setLayoutManager(layoutManager);

                    recyclerView = (RecyclerView) findCachedView(ViewIds.rv);
                    recyclerView.setItemAnimator(new g());

                    recyclerView = (RecyclerView) findCachedView(ViewIds.rv);
                    recyclerView.setAdapter(adapter);
                }
            } else {
                if (selectedPosition != -1) {
                    // Removes the row that the confirmed dialog recorded. After a failure,
                    // showError resets selectedPosition to -1, so a late success deletes nothing.
                    requests.remove(selectedPosition);
                    ApplicationRequestsAdapter adapter = ApplicationRequestsActivity.this.adapter;
                    adapter.requests = requests;
                    // notify the adapter that its data changed
                    adapter.a_5.a();
                }
            }
            // Reached after both the initial load and a removal, so the empty text appears as soon
            // as the last request is gone.
            if (requests.size() == 0) {
                TextView tvNoData = (TextView) findCachedView(ViewIds.tvNoData);
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    };
    public HashMap viewCache;
    public final Marker selectionListener;
    public RecyclerView.n layoutManager;
    public ArrayList<Application> requests;
    public ApplicationRequestsAdapter adapter;
    public boolean initialLoad = true;
    public int selectedPosition = -1;

    /**
     * Asks for confirmation before completing the request at selectedPosition. On Yes, that
     * request is moved to the history collection.
     */
    public final void showCompleteDialog(final int selectedPosition) {
        k.a_2 builder = new k.a_2(this);
        AlertController.b_2 params = builder.a_5;
        params.h = params.a.getText(R.string.application_request_completed);
        builder.a_5.r = true;
        builder.a(getString(R.string.yes),  new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Cleared before the write so that its callback takes the removal branch instead
                // of rebuilding the list.
                initialLoad = false;
                ApplicationRequestsActivity.this.selectedPosition = selectedPosition;
                showProgress(getResources().getString(R.string.please_wait));
                DbHelper dbHelper = DbHelper.getInstance();
                dbHelper.callback = requestCallback;

                dbHelper = DbHelper.getInstance();
                Application application = requests.get(selectedPosition);
                // Both entries are placed in one batch: the copy into the history and the delete
                // from the open requests are committed together.
                if (dbHelper.callback != null) {
                    j db = j.c();
                    e0 batch = db.a();
                    Map<String, Object> history = dbHelper.applicationToMap(application);
                    // move the request into the history and remove it from the open requests
                    batch.a(db.a("applications_history").a(application.id), history);
                    batch.a(db.a("applications").a(application.id));
                    batch.a().a(new UpdateCallback(dbHelper));
                }
            }
        });
        AlertController.b_2 negativeParams = builder.a_5;
        negativeParams.l = negativeParams.a.getText(R.string.cancel);
        builder.a_5.n = DismissListener.INSTANCE;
        builder.a().show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_application_requests);
        showProgress(getResources().getString(R.string.please_wait));

        DbHelper dbHelper = DbHelper.getInstance();
        dbHelper.callback = requestCallback;
        DbHelper loader = DbHelper.getInstance();
        if (loader.callback != null) {
            j.c().a("applications").a().a(new ApplicationsLoadCallback(loader));
        }
    }

    /**
     * Static accessors that let code outside this class read the list or open the dialog.
     */
    public static final ArrayList<Application> getRequests(ApplicationRequestsActivity activity) {
        return activity.requests;
    }

    public static final void openCompleteDialog(ApplicationRequestsActivity activity, int position) {
        activity.showCompleteDialog(position);
    }

    /**
     * Looks up each view id once and caches the result. A null lookup is cached too, but it is
     * retried on every later call because null counts as a miss.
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

    {
        // Selecting a row in the adapter opens the completion dialog for that position.
        this.selectionListener = new Marker() {
            public void setSelected(int position) {
                ApplicationRequestsActivity.this.showCompleteDialog(position);
            }
        };
    }
}
