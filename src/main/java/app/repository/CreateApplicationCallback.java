/*
 * Relays a Void task's outcome to the repository callback: success shows the fixed text announcing
 * a new application, and failure passes the exception message inside a Code to showError.
 */
package app.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.model.Code;

public class CreateApplicationCallback implements OnCompleteListener<Void> {

  public final FirestoreRepository repository;

  public CreateApplicationCallback(FirestoreRepository repository) {

    this.repository = repository;
  }

  @Override
  public void onComplete(Task<Void> task) {
    if (task.isSuccessful()) {
      repository.callback.showData("New Application has been added Successfully !");
      return;
    }
    repository.callback.showError(new Code(task.getException().getMessage()));
  }
}
