/*
 * Rebuilds Residency objects from a successful residency query, nesting an Employee and a House
 * whose values come from the document keys that toResidencyMap writes. The list goes to showData
 * in the order the query returned it. An empty result is reported as "No houses occupied.", and a
 * failed query as a Code with the exception message.
 */
package app.repository;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import b.b.c.k;
import b.b.c.q.e_2;
import b.b.c.q.x;

import app.model.Code;
import app.model.Employee;
import app.model.House;
import app.model.Residency;

import java.util.ArrayList;
import java.util.Map;

public class ResidenciesLoadCallback implements OnCompleteListener<x> {

	public final FirestoreRepository repository;

	public ResidenciesLoadCallback(FirestoreRepository repository) {

		this.repository = repository;
	}

	@Override
	public void onComplete(Task<x> task) {

		if (task.isSuccessful()) {
			ArrayList<Residency> residencies = null;
			if (task.getResult().size() > 0) {
				residencies = new ArrayList<>();
				for (e_2 document : task.getResult()) {
					Log.d(FirestoreRepository.getTag(), document.b() + " => " + document.a());

					Map<String, Object> data = document.a();
					residencies.add(new Residency(
							document.b(),
						  new Employee(
						  		(String) data.get("employeeAadhar"),
									(String) data.get("employeeName"),
									(String) data.get("employeeDesignation"),
									(String) data.get("employeeDepartment")
								),
							new House(
									(String) data.get("houseId"),
                  (String) data.get("areaId"),
									(String) data.get("houseNumber"),
									(Number) data.get("areaAmount"),
									(String) data.get("areaName")
							),
              null,
							((k) data.get("occupancyStartDate")).a(),
							(String) data.get("tmrNumber"),
							(Number) data.get("securityDepositAmount"),
							(Number) data.get("backlogAmount"),
							(Number) data.get("amountPaidTillDate")
					));
				}
				Log.d("Residencies : ", residencies.toString());
				repository.callback.showData(residencies);
			} else {
				repository.callback.showError(new Code("No houses occupied."));
			}

		} else {
			Log.d(FirestoreRepository.getTag(), "Error getting documents: ", task.getException());
			repository.callback.showError(new Code(task.getException().getMessage()));
		}
	}
}
