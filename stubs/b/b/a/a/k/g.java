// Stand-in for the Firebase task: a thin wrapper around a play-services Task.
package b.b.a.a.k;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class g<T> {
    private final Task<T> task;

    public g(Task<T> task) {
        this.task = task;
    }

    /** The task's exception. */
    public Exception a() {
        return task.getException();
    }

    /** The task's result. */
    public T b() {
        return task.getResult();
    }

    /** Whether the task succeeded. */
    public boolean d() {
        return task.isSuccessful();
    }

    public g<T> addOnCompleteListener(final c_2<T> listener) {
        task.addOnCompleteListener(new OnCompleteListener<T>() {
            @Override
            public void onComplete(Task<T> completed) {
                listener.a(g.this);
            }
        });
        return this;
    }
}
