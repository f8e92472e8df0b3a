/*
 * Drives six write callbacks with one already-failed task and records what each one reports
 * through the callback field of the repository singleton.
 */
package app.repository;

import static org.junit.Assert.assertEquals;

import app.model.Code;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.tasks.Tasks;
import com.ixlazo.niwasmanagement.AppTestBase;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every write callback reports a failed task as an error with its message, not as success.
 */
public class WriteCallbacksTest extends AppTestBase {

    @Test
    public void failedWritesReportTheError() {
        FirestoreRepository repository = FirestoreRepository.getInstance();
        final List<String> reported = new ArrayList<>();
        repository.callback = new ResultCallback() {
            @Override
            public void showData(Object data) {
                // A success is recorded as a fixed marker, so any callback that reports success on
                // a failed task breaks the final equality.
                reported.add("success");
            }

            @Override
            public void showError(Code code) {
                reported.add(code.value);
            }
        };
        // Tasks.forException gives a task already completed with this exception, so each
        // onComplete can be called directly without waiting.
        Task<Void> failed = Tasks.forException(new Exception("denied"));
        List<OnCompleteListener<Void>> callbacks = List.of(new ActivateCallback(repository),
                new CreateApplicationCallback(repository), new SaveCallback(repository),
                new UpdateCallback(repository), new DeleteCallback(repository), new DisableCallback(repository));
        for (OnCompleteListener<Void> callback : callbacks) {
            callback.onComplete(failed);
        }
        // Six entries in list order, each one the exception's message.
        assertEquals(Collections.nCopies(6, "denied"), reported);
    }
}
