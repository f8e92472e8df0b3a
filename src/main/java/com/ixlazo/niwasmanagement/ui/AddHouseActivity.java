/*
 * Screen that stores a new house in the Firestore "house" collection from an area id and a house
 * number typed by the user. A button tap runs submitHouse, which shows a progress dialog, makes
 * this activity the shared repository's callback, and writes the document. ActivateCallback is
 * given the repository and the outcome returns through showError or showData, both of which close
 * the progress dialog and show a toast.
 */
package com.ixlazo.niwasmanagement.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.model.Code;
import app.repository.ActivateCallback;
import app.repository.FirestoreRepository;
import app.repository.ResultCallback;
import app.ui.listener.ProgressActivity;

import com.google.firebase.firestore.FirebaseFirestore;

import com.ixlazo.niwasmanagement.R;

import java.util.HashMap;
import java.util.Map;

public class AddHouseActivity extends ProgressActivity implements ResultCallback {

    public EditText areaIdField, houseNumberField;
    public Button addHouseButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house);
        addHouseButton = findViewById(R.id.btAddHouse);
        areaIdField = findViewById(R.id.etAreaId);
        houseNumberField = findViewById(R.id.etHouseNumber);

        addHouseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitHouse(AddHouseActivity.this);
            }
        });
    }

    /**
     * The callback is set on the singleton before the write is started; both inputs are trimmed
     * but not checked, so empty strings are stored as they are.
     */
    public static void submitHouse(AddHouseActivity activity){
        activity.showProgress(activity.getResources().getString(R.string.please_wait));
        FirestoreRepository.getInstance().callback = activity;
        FirestoreRepository dbHelper = FirestoreRepository.getInstance();
        String areaId = activity.areaIdField.getText().toString().trim();
        String houseNumber = activity.houseNumberField.getText().toString().trim();
        if (dbHelper.callback != null) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            // Firestore generates a document id first, then the map is written to that id, with
            // isAvailable set to true so the house shows as free.
            String houseId = db.collection("house").document().getId();
            Map<String, Object> house = new HashMap<>();
            house.put("areaId", areaId);
            house.put("houseNumber", houseNumber);
            house.put("isAvailable", true);
            db.collection("house").document(houseId).set(house).addOnCompleteListener(new ActivateCallback(dbHelper));
        }
        // Focus moves back to the house-number field as soon as the write is started, not when it
        // finishes, so another number can be typed for the same area while it runs.
        activity.houseNumberField.requestFocus();
    }

    @Override
    public void showError(Code error) {
        dismissProgress();
        Toast.makeText(this,"Error : "+ error.value,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showData(Object data) {
        dismissProgress();
        Toast.makeText(this, "done ....",Toast.LENGTH_SHORT).show();
    }
}
