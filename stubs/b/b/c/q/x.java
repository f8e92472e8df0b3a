// Stand-in for the Firestore QuerySnapshot: the documents a query found.
package b.b.c.q;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class x implements Iterable<e_2> {
    private final List<e_2> documents;

    public x(List<e_2> documents) {
        this.documents = new ArrayList<e_2>(documents);
    }

    public int size() {
        return documents.size();
    }

    @Override
    public Iterator<e_2> iterator() {
        return documents.iterator();
    }
}
