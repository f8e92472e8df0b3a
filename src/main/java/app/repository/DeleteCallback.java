package app.repository;

import b.b.a.a.k.c_2;
import b.b.a.a.k.g;

import app.model.Code;

/**
 * Reports the outcome of a delete as "Success !" or the task's error message.
 */
public class DeleteCallback implements c_2<Void> {

  public final FirestoreRepository repository;

  public DeleteCallback(FirestoreRepository repository) {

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
