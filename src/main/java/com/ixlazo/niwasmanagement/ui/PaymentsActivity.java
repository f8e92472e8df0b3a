/*
 * Queries the payments collection for documents whose residencyId matches the ID extra and shows
 * them in a vertical list. Before the query starts, the activity becomes the callback of the
 * shared repository singleton. The result arrives through showData or showError, and each of them
 * first dismisses the progress shown at the end of onCreate.
 */
package com.ixlazo.niwasmanagement.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PaymentAdapter;
import app.model.Code;
import app.model.Payment;
import app.repository.FirestoreRepository;
import app.repository.PaymentsLoadCallback;
import app.repository.ResultCallback;
import app.ui.listener.ProgressActivity;

import com.google.firebase.firestore.FirebaseFirestore;
import com.ixlazo.niwasmanagement.R;

import java.util.ArrayList;

/**
 * Lists the payments of the residency whose id comes under ID, oldest first.
 */
public class PaymentsActivity extends ProgressActivity implements ResultCallback {

    public RecyclerView recyclerView;
    public PaymentAdapter adapter;
    public TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payments);
        recyclerView = findViewById(R.id.rvPayments);
        emptyText = findViewById(R.id.tvNoPayments);

        String residencyId = getIntent().getStringExtra("ID");
        FirestoreRepository repository = FirestoreRepository.getInstance();
        repository.callback = this;
        // The load callback receives the residency id as well as the repository.
        FirebaseFirestore.getInstance().collection("payments").whereEqualTo("residencyId", residencyId).get()
                .addOnCompleteListener(new PaymentsLoadCallback(repository, residencyId));
        showProgress(getResources().getString(R.string.please_wait));
    }

    @Override
    public void showError(Code error) {
        dismissProgress();
        // Errors reuse the empty-state text to show the error's value.
        emptyText.setText(error.value);
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showData(Object data) {
        dismissProgress();
        adapter = new PaymentAdapter(this);
        // The adapter's payments field is assigned directly after construction, before the adapter
        // is attached to the list.
        adapter.payments = (ArrayList<Payment>) data;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
}
