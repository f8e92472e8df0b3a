/*
 * Turns a successful payments query into Payment objects and delivers them to the repository's
 * showData, in Payment's natural order. Each document supplies voucherNo, amountPaid and
 * createdDate, the same keys addPayment writes. The second constructor argument comes from the
 * residentId given at construction, not from the document. An empty result is reported as "No
 * Payments available.", and a failed query as a Code with the exception message.
 */
package app.repository;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import b.b.c.k;
import b.b.c.q.e_2;
import b.b.c.q.x;

import app.model.Payment;
import app.model.Code;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class PaymentsLoadCallback implements OnCompleteListener<x> {

  public final FirestoreRepository repository;
  public final String residentId;

  public PaymentsLoadCallback(FirestoreRepository repository, String residentId) {

    this.repository = repository;
    this.residentId = residentId;
  }

  @Override
  public void onComplete(Task<x> task) {

    if (task.isSuccessful()) {
      ArrayList<Payment> payments = null;
      if (task.getResult().size() > 0) {
        payments = new ArrayList<>();
        for (e_2 document : task.getResult()) {
          Log.d(FirestoreRepository.getTag(), document.b() + " => " + document.a());

          Map<String, Object> data = document.a();

          // createdDate must be present in every document: a missing field makes the a() call on
          // null throw, and nothing is delivered.
          payments.add(new Payment(
            document.b(),
            residentId,
            (String) data.get("voucherNo"),
            (Number) data.get("amountPaid"),
            ((k) data.get("createdDate")).a()
          ));
        }
        Collections.sort(payments);
        Log.d("Payments : ", payments.toString());
        repository.callback.showData(payments);
      } else {
        repository.callback.showError(new Code("No Payments available."));
      }

    } else {
      Log.d(FirestoreRepository.getTag(), "Error getting documents: ", task.getException());
      repository.callback.showError(new Code(task.getException().getMessage()));
    }
  }
}
