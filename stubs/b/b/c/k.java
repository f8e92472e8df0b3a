// Stand-in for the Firestore Timestamp: a stored date.
package b.b.c;

import java.io.Serializable;
import java.util.Date;

public final class k implements Serializable {
    private final Date date;

    public k(Date date) {
        this.date = date;
    }

    public Date a() {
        return date;
    }
}
