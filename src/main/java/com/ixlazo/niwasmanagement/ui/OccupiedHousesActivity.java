/*
 * Loads the residencies of one area from the residency collection and lists them. Before querying,
 * the activity puts itself into the callback field of the shared repository singleton, and results
 * come back through the ResultCallback methods. That singleton holds a single callback, so
 * whichever screen set it last is the one that hears. showData builds the adapter and the list.
 * onActivityResult later edits the houses field when a detail screen reports a change, then
 * redraws.
 */
package com.ixlazo.niwasmanagement.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.OccupiedHouseAdapter;
import app.model.Code;
import app.model.Flat;
import app.model.Residency;
import app.repository.FirestoreRepository;
import app.repository.ResidenciesLoadCallback;
import app.repository.ResultCallback;
import app.ui.listener.ProgressActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ixlazo.niwasmanagement.R;

import java.util.ArrayList;

/**
 * Lists the occupied houses (residencies) of the area passed under AREA_OBJECT.
 */
public class OccupiedHousesActivity extends ProgressActivity implements ResultCallback {

    public RecyclerView recyclerView;
    public OccupiedHouseAdapter adapter;
    public Flat area;
    public ArrayList<Residency> houses;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_occupied_houses);
        recyclerView = findViewById(R.id.rvOccupiedHouses);
        emptyText = findViewById(R.id.tvNoOccupiedHouses);

        // getSerializable returns Object, so the extra must hold a Flat; its flatNo drives the
        // query below.
        area = (Flat) getIntent().getExtras().getSerializable("AREA_OBJECT");
        FirestoreRepository repository = FirestoreRepository.getInstance();
        repository.callback = this;
        // An area's residencies carry its document id (flatNo) as areaId.
        FirebaseFirestore.getInstance().collection("residency").whereEqualTo("areaId", area.flatNo).get()
                .addOnCompleteListener(new ResidenciesLoadCallback(repository));
        // Both showData and showError dismiss this progress, so either outcome ends it.
        showProgress(getResources().getString(R.string.please_wait));
    }

    @Override
    public void showError(Code error) {
        dismissProgress();
        emptyText.setText(error.value);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(Object data) {
        dismissProgress();
        houses = (ArrayList<Residency>) data;
        adapter = new OccupiedHouseAdapter(this, area);
        adapter.setHouses(houses);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Result 303 from HouseDetailsActivity: ACTION 303 (revoked) drops the row at POSITION, ACTION
     * 304 (a payment) puts the returned RESIDENCY_OBJECT in its place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 303 && resultCode == RESULT_OK) {
            // -1 is the default when POSITION is absent, and then the list is left as it is.
            int position = data.getIntExtra("POSITION", -1);
            if (position != -1) {
                int action = data.getIntExtra("ACTION", -1);
                if (action == 303) {
                    // remove(int) drops by index: with three rows and POSITION 1, two rows remain.
                    houses.remove(position);
                } else if (action == 304) {
                    houses.set(position, (Residency) data.getSerializableExtra("RESIDENCY_OBJECT"));
                }
                adapter.notifyDataSetChanged();
                // Only the emptied case changes the text's visibility here; a list that still has
                // rows leaves it as it was.
                if (houses.size() == 0) {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
