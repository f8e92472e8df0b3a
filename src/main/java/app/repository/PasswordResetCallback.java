package app.repository;

import b.b.a.a.k.c_2;
import b.b.a.a.k.g;

import app.model.Code;

/**
 * Reports whether the password reset email request succeeded.
 */
public class PasswordResetCallback implements c_2<Void> {

  public final FirestoreRepository repository;

  public PasswordResetCallback(FirestoreRepository repository) {

    this.repository = repository;
  }

  @Override
  public void a(g<Void> task) {
    // Success is checked with task.d(), like sign-in, not task.c().
    if (task.d()) {
      repository.callback.showData("Email reset link has been sent to your email id");
    } else {
      repository.callback.showError(new Code(task.a().getMessage()));
    }
  }
}
