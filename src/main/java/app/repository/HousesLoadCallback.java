/*
 * Builds one House per document of a successful query. Only houseNumber comes from the a() map;
 * the remaining fields are copied from the Flat given at construction, so every house in one
 * delivery shares that area's values. The list is sorted with PaymentNameComparator before
 * showData. An empty result becomes the error "No houses available.", and a failed query becomes a
 * Code with the exception message.
 */
package app.repository;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import b.b.c.q.e_2;
import b.b.c.q.x;

import app.model.Flat;
import app.model.House;
import app.model.Code;
import app.util.PaymentNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Callback that delivers houses under an area
 */
public class HousesLoadCallback implements OnCompleteListener<x> {

	public final FirestoreRepository repository;

	/**
	 * Source of the area values copied into each House.
	 */
	public final Flat area;

	public HousesLoadCallback(FirestoreRepository repository, Flat area) {

		this.repository = repository;
		this.area = area;
	}

	@Override
	public void onComplete(Task<x> task) {

		if (task.isSuccessful()) {
			ArrayList<House> houses = null;
			if (task.getResult().size() > 0) {
				houses = new ArrayList<>();
				for (e_2 document : task.getResult()) {
					Log.d(FirestoreRepository.getTag(), document.b() + " => " + document.a());

					Map<String, Object> data = document.a();
					houses.add(new House(
							document.b(),
							area.flatNo,
							(String) data.get("houseNumber"),
							area.rent,
							area.block
					));
				}
				Collections.sort(houses, new PaymentNameComparator());
				Log.d("Houses : ", houses.toString());
				repository.callback.showData(houses);
			} else {
				repository.callback.showError(new Code("No houses available."));
			}

		} else {
			Log.d(FirestoreRepository.getTag(), "Error getting documents: ", task.getException());
			repository.callback.showError(new Code(task.getException().getMessage()));
		}
	}
}
