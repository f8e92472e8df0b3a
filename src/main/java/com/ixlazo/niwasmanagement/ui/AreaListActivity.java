/*
 * Shows the areas from the Firestore "area" collection in a vertical, divided list. onCreate makes
 * this activity the shared repository's callback, starts the query through AreasLoadCallback, and
 * shows a progress dialog. showData then builds an AreaListAdapter from the list and the FLOW
 * extra of the launching intent and attaches it; showError shows a toast instead.
 */
package com.ixlazo.niwasmanagement.ui;

import androidx.recyclerview.widget.DividerItemDecoration;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AreaListAdapter;
import app.model.Code;
import app.model.Flat;
import app.repository.AreasLoadCallback;
import app.repository.FirestoreRepository;
import app.repository.ResultCallback;
import app.ui.listener.ProgressActivity;

import com.google.firebase.firestore.FirebaseFirestore;

import com.ixlazo.niwasmanagement.R;

import java.util.ArrayList;

public class AreaListActivity extends ProgressActivity implements ResultCallback {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public AreaListAdapter adapter;
    public ArrayList<Flat> areas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_list);
        recyclerView = findViewById(R.id.rvAreas);
        TextView emptyText = findViewById(R.id.tvNoArea);
        FirestoreRepository.getInstance().callback = this;
        FirestoreRepository dbHelper = FirestoreRepository.getInstance();
        if (dbHelper.callback != null) {
            FirebaseFirestore.getInstance().collection("area").get().addOnCompleteListener(new AreasLoadCallback(dbHelper));
        }
        showProgress(getResources().getString(R.string.please_wait));
    }

    @Override
    public void showError(Code error) {
        dismissProgress();
        Toast.makeText(this, "Failure : "+error.value,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(Object data) {
        dismissProgress();
        // The data is cast without a check, so it must be the ArrayList of Flat built by the load
        // callback.
        areas = (ArrayList<Flat>) data;
        // FLOW falls back to -1 when the intent carries none; HomeActivity.openAreaList sets it
        // from its argument.
        adapter = new AreaListAdapter(this, getIntent().getIntExtra("FLOW",-1));
        adapter.areas = areas;
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }
}
