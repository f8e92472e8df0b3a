package app.repository;

import b.b.a.a.k.c_2;
import b.b.a.a.k.g;

import app.model.Code;

/**
 * Reports the outcome of a disable call as "Success !" or the task's error message.
 */
public class DisableCallback implements c_2<Void> {

  public final FirestoreRepository repository;

  public DisableCallback(FirestoreRepository repository) {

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
