// Stand-in for the Firebase task completion listener: called once the task is complete.
package b.b.a.a.k;

public interface c_2<T> {
    void a(g<T> task);
}
