/*
 * Handles the result of an email sign-in task. On success it logs and sends "Login success !" to
 * the repository's showData. On failure it logs a warning with the exception and forwards that
 * exception's message as a Code to showError.
 */
package app.repository;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import app.model.Code;

public class SignInCallback implements OnCompleteListener<AuthResult> {

  public final FirestoreRepository repository;

  public SignInCallback(FirestoreRepository repository) {

    this.repository = repository;
  }

  @Override
  public void onComplete(Task<AuthResult> task) {
    if (task.isSuccessful()) {
      // Sign in succeeded, report it to the client
      Log.d(FirestoreRepository.getTag(), "signInWithEmail:success");
      repository.callback.showData("Login success !");

    } else {
      // Sign in failed, pass the error to the client
      Log.w(FirestoreRepository.getTag(), "signInWithEmail:failure", task.getException());
      repository.callback.showError(new Code(task.getException().getMessage()));
    }
  }
}
