/*
 * Turns a successful area query into Flat objects, one per document, taking areaName and
 * areaAmount from the a() map. It sorts them with ItemNameComparator and passes the list to the
 * repository's showData. An empty result is reported as the error "No areas available.", and a
 * failed query as a Code holding the exception message.
 */
package app.repository;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import b.b.c.q.e_2;
import b.b.c.q.x;

import app.model.Flat;
import app.model.Code;
import app.util.ItemNameComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class AreasLoadCallback implements OnCompleteListener<x> {

	public final FirestoreRepository repository;

	public AreasLoadCallback(FirestoreRepository repository) {

		this.repository = repository;
	}

	@Override
	public void onComplete(Task<x> task) {

		if (task.isSuccessful()) {
			ArrayList<Flat> areas = null;
			if (task.getResult().size() > 0) {
				areas = new ArrayList<>();
				for (e_2 document : task.getResult()) {
					Log.d(FirestoreRepository.getTag(), document.b() + " => " + document.a());

					Map<String, Object> data = document.a();
          areas.add(new Flat(
              document.b(),
              (String) data.get("areaName"),
              (Number) data.get("areaAmount")
          ));
				}
				Collections.sort(areas, new ItemNameComparator());
				Log.d("Areas : ", areas.toString());
				repository.callback.showData(areas);
			} else {
				repository.callback.showError(new Code("No areas available."));
			}

		} else {
			Log.d(FirestoreRepository.getTag(), "Error getting documents: ", task.getException());
			repository.callback.showError(new Code(task.getException().getMessage()));
		}
	}
}
