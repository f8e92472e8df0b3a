package app.repository;

import b.b.a.a.k.c_2;
import b.b.a.a.k.g;

import app.model.Code;

/**
 * Reports the outcome of adding a new application.
 */
public class CreateApplicationCallback implements c_2<Void> {

  public final FirestoreRepository repository;

  public CreateApplicationCallback(FirestoreRepository repository) {

    this.repository = repository;
  }

  @Override
  public void a(g<Void> task) {
    if (task.d()) {
      repository.callback.showData("New Application has been added Successfully !");
      return;
    }
    repository.callback.showError(new Code(task.a().getMessage()));
  }
}
