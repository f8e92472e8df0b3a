// Stand-in for a Firestore Query: documents of one collection matching equality filters.
package com.google.firebase.firestore;

import b.b.c.q.e_2;
import b.b.c.q.x;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseFirestore firestore;
    final String collectionName;
    private final List<String> filterFields;
    private final List<Object> filterValues;

    Query(FirebaseFirestore firestore, String collectionName,
          List<String> filterFields, List<Object> filterValues) {
        this.firestore = firestore;
        this.collectionName = collectionName;
        this.filterFields = filterFields;
        this.filterValues = filterValues;
    }

    public Query whereEqualTo(String field, Object value) {
        List<String> fields = new ArrayList<String>(filterFields);
        List<Object> values = new ArrayList<Object>(filterValues);
        fields.add(field);
        values.add(value);
        return new Query(firestore, collectionName, fields, values);
    }

    /**
     * The returned task is already complete with every matching document read from the stubbed
     * store, whereas the real Firestore query runs asynchronously against the server or local
     * cache.
     */
    public Task<x> get() {
        List<e_2> found = new ArrayList<e_2>();
        for (Map.Entry<String, Map<String, Object>> document
                : firestore.documents(collectionName).entrySet()) {
            if (matches(document.getValue())) {
                found.add(new e_2(document.getKey(),
                        new HashMap<String, Object>(document.getValue())));
            }
        }
        return Tasks.forResult(new x(found));
    }

    private boolean matches(Map<String, Object> data) {
        for (int n = 0; n < filterFields.size(); n++) {
            String field = filterFields.get(n);
            Object value = filterValues.get(n);
            if (!data.containsKey(field)) {
                return false;
            }
            Object stored = data.get(field);
            if (stored == null ? value != null : !stored.equals(value)) {
                return false;
            }
        }
        return true;
    }
}
