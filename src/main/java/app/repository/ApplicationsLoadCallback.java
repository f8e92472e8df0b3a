/*
 * Handles the completion of an applications query by building one Application per document from
 * the value of b() and the fields of the a() map, then hands the result to the repository's shared
 * ResultCallback. A failed query reaches showError with the exception message. A successful but
 * empty query reaches showData with null, not an error, unlike the areas, houses and payments
 * loaders.
 */
package app.repository;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import b.b.c.k;
import b.b.c.q.e_2;
import b.b.c.q.x;

import app.model.Application;
import app.model.Code;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * Turns an applications query result into a sorted list of Application objects.
 */
public class ApplicationsLoadCallback implements OnCompleteListener<x> {

  public final FirestoreRepository repository;

  public ApplicationsLoadCallback(FirestoreRepository repository) {

    this.repository = repository;
  }

  @Override
  public void onComplete(Task<x> task) {

    if (task.isSuccessful()) {
      ArrayList<Application> applications = null;
      if (task.getResult().size() > 0) {
        applications = new ArrayList<>();
        for (e_2 document : task.getResult()) {
          Log.d(FirestoreRepository.getTag(), document.b() + " => " + document.a());

          Map<String, Object> data = document.a();
          // Every document must carry createdDate: if it is missing, the cast yields null and the
          // a() call on it throws before anything is delivered.
          applications.add(new Application(
            document.b(),
            (String) data.get("applicationId"),
            (String) data.get("employeeName"),
            (String) data.get("employeeDesignation"),
            (String) data.get("employeeDepartment"),
            ((k) data.get("createdDate")).a()));
        }
        // Sorting uses Application's natural ordering.
        Collections.sort(applications);
        Log.d("Payments : ", applications.toString());
        repository.callback.showData(applications);
      } else {
        repository.callback.showData(null);
      }
    } else {
      Log.d(FirestoreRepository.getTag(), "Error getting documents: ", task.getException());
      repository.callback.showError(new Code(task.getException().getMessage()));
    }
  }
}
