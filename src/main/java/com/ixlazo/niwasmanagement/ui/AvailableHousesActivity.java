/*
 * Shows, in a grid, the houses of one area that are still marked available. The area arrives as
 * the serializable AREA_OBJECT extra: its block fills the title, and its flatNo is matched against
 * each house's areaId. The query result reaches showData or showError through the shared
 * repository callback. When a screen launched with request code 300 returns RESULT_OK, the
 * returned POSITION is removed from the list and the grid is refreshed.
 */
package com.ixlazo.niwasmanagement.ui;

import androidx.recyclerview.widget.DefaultItemAnimator;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AssignHouseAdapter;
import app.model.Code;
import app.model.Flat;
import app.model.House;
import app.repository.FirestoreRepository;
import app.repository.HousesLoadCallback;
import app.repository.ResultCallback;
import app.ui.listener.ProgressActivity;

import com.google.firebase.firestore.FirebaseFirestore;

import com.ixlazo.niwasmanagement.R;

import java.util.ArrayList;

public class AvailableHousesActivity extends ProgressActivity implements ResultCallback {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public AssignHouseAdapter adapter;
    public Flat area;
    public ArrayList<House> houses;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_available_houses);
        recyclerView = findViewById(R.id.rvAssignHouse);
        emptyText = findViewById(R.id.tvNoAvailableHouses);

        // The extras bundle and AREA_OBJECT must be present, because the area is needed for both
        // the title and the query filter.
        area = (Flat) getIntent().getExtras().getSerializable("AREA_OBJECT");
        showTitledNotification(getResources().getString(R.string.available_houses_in), area.block);
        FirestoreRepository.getInstance().callback = this;
        FirestoreRepository dbHelper = FirestoreRepository.getInstance();
        Flat selectedArea = this.area;
        if (dbHelper.callback != null) {
            // Both filters must match, so only houses of this area whose isAvailable is true are
            // returned.
            FirebaseFirestore.getInstance().collection("house").whereEqualTo("areaId", selectedArea.flatNo).whereEqualTo("isAvailable", true).get().addOnCompleteListener(new HousesLoadCallback(dbHelper, selectedArea));
        }
        showProgress(getResources().getString(R.string.please_wait));
    }

    @Override
    public void showError(Code error) {
        dismissProgress();
        // Errors are written into the empty-state label instead of a toast.
        emptyText.setText(error.value);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(Object data) {
        dismissProgress();
        houses = (ArrayList<House>) data;
        adapter = new AssignHouseAdapter(this, area);
        adapter.setHouses(houses);
        // Three columns per row.
        layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == RESULT_OK) {
           // -1 means no position came back, and the list is left as it is. For example, POSITION
           // 1 on [A, B, C] leaves [A, C].
           int position = data.getIntExtra("POSITION", -1);
           if(position != -1) {
               houses.remove(position);
               adapter.houses = houses;
               // notify the adapter that its data changed
               adapter.notifyDataSetChanged();
               // The empty label appears once the last available house has been removed.
               if(houses.size() == 0) {
                   emptyText.setVisibility(View.VISIBLE);
               }
           }
        }
    }
}
