// Stand-in for the Firestore server-timestamp marker (FieldValue.serverTimestamp()).
package b.b.c.q;

public final class i {
    public static final i a = new i();

    private i() {
    }
}
