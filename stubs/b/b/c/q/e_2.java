// Stand-in for the Firestore DocumentSnapshot: one document in a query result.
package b.b.c.q;

import java.util.Map;

public class e_2 {
    private final String id;
    private final Map<String, Object> data;

    public e_2(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    /** The document's data. */
    public Map<String, Object> a() {
        return data;
    }

    /** The document's id. */
    public String b() {
        return id;
    }
}
