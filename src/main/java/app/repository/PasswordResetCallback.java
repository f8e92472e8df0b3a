/*
 * Relays a Void task's outcome to the repository callback: success gives showData the sentence
 * saying a reset link was emailed, and failure gives showError a Code built from the exception
 * message.
 */
package app.repository;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.model.Code;

public class PasswordResetCallback implements OnCompleteListener<Void> {

  public final FirestoreRepository repository;

  public PasswordResetCallback(FirestoreRepository repository) {

    this.repository = repository;
  }

  @Override
  public void onComplete(Task<Void> task) {
    // Success is checked with task.isSuccessful(), like sign-in, not task.isComplete().
    if (task.isSuccessful()) {
      repository.callback.showData("Email reset link has been sent to your email id");
    } else {
      repository.callback.showError(new Code(task.getException().getMessage()));
    }
  }
}
