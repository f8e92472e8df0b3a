package app.repository;

import b.b.a.a.k.c_2;
import b.b.a.a.k.g;

import app.model.Code;

/**
 * Reports the outcome of an update as a fixed success message or the task's error.
 */
public class UpdateCallback implements c_2<Void> {

  public final FirestoreRepository repository;

  public UpdateCallback(FirestoreRepository repository) {

    this.repository = repository;
  }

  @Override
  public void a(g<Void> task) {
    if (task.d()) {
      repository.callback.showData("Success !");
      return;
    }
    repository.callback.showError(new Code(task.a().getMessage()));
  }
}
