// Stand-in for a Firestore DocumentReference: one document of a collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionName;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionName, String id) {
        this.firestore = firestore;
        this.collectionName = collectionName;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<Void> set(Map<String, ?> data) {
        store(data);
        return Tasks.<Void>forResult(null);
    }

    /**
     * The field name is used as one literal key here, while Firestore treats a dotted name as a
     * path into nested maps.
     */
    public Task<Void> update(String field, Object value) {
        if (!exists()) {
            return Tasks.<Void>forException(new Exception(missingMessage()));
        }
        storeField(field, value);
        return Tasks.<Void>forResult(null);
    }

    /** Collection and id, e.g. "users/abc". */
    String path() {
        return collectionName + "/" + id;
    }

    String missingMessage() {
        return "No document to update: " + path();
    }

    boolean exists() {
        return firestore.documents(collectionName).containsKey(id);
    }

    /** Stores (replacing) the document with a copy of the data. */
    void store(Map<String, ?> data) {
        Map<String, Object> copy = new HashMap<String, Object>();
        for (Map.Entry<String, ?> entry : data.entrySet()) {
            copy.put(entry.getKey(), FirebaseFirestore.storedValue(entry.getValue()));
        }
        firestore.documents(collectionName).put(id, copy);
    }

    /** Sets one field of the existing document. */
    void storeField(String field, Object value) {
        firestore.documents(collectionName).get(id).put(field, FirebaseFirestore.storedValue(value));
    }

    void remove() {
        firestore.documents(collectionName).remove(id);
    }
}
