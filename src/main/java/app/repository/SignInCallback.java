package app.repository;

import android.util.Log;

import b.b.a.a.k.c_2;
import b.b.a.a.k.g;
import b.b.c.m.d_2;

import app.model.Code;

/**
 * Reports the outcome of an email sign-in.
 */
public class SignInCallback implements c_2<d_2> {

  public final FirestoreRepository repository;

  public SignInCallback(FirestoreRepository repository) {

    this.repository = repository;
  }

  @Override
  public void a(g<d_2> task) {
    if (task.d()) {
      // Sign in succeeded, report it to the client
      Log.d(FirestoreRepository.getTag(), "signInWithEmail:success");
      repository.callback.showData("Login success !");

    } else {
      // Sign in failed, pass the error to the client
      Log.w(FirestoreRepository.getTag(), "signInWithEmail:failure", task.a());
      // Only the exception's message text reaches the client; the exception itself is logged.
      repository.callback.showError(new Code(task.a().getMessage()));
    }
  }
}
