/*
 * Forwards a Void task's result to whichever ResultCallback the repository holds when the task
 * completes: "Success !" on success, otherwise a Code carrying the exception message.
 */
package app.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.model.Code;

public class DeleteCallback implements OnCompleteListener<Void> {

  public final FirestoreRepository repository;

  public DeleteCallback(FirestoreRepository repository) {

    this.repository = repository;
  }

  @Override
  public void onComplete(Task<Void> task) {
    if (task.isSuccessful()) {
      repository.callback.showData("Success !");
      return;
    }
    repository.callback.showError(new Code(task.getException().getMessage()));
  }
}
