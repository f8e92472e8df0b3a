// Stand-in for Cloud Firestore: collections of documents kept in memory.
package com.google.firebase.firestore;

import b.b.c.k;
import b.b.c.q.i;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    /** The shared instance; tests set it to null to start afresh. */
    public static FirebaseFirestore instance;

    /** Collection name -> (document id -> document data). */
    private final Map<String, TreeMap<String, Map<String, Object>>> collections =
            new HashMap<String, TreeMap<String, Map<String, Object>>>();

    public static FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(this, name);
    }

    public WriteBatch batch() {
        return new WriteBatch();
    }

    /** The documents of a collection (created empty when first asked for). */
    TreeMap<String, Map<String, Object>> documents(String collection) {
        TreeMap<String, Map<String, Object>> documents = collections.get(collection);
        if (documents == null) {
            documents = new TreeMap<String, Map<String, Object>>();
            collections.put(collection, documents);
        }
        return documents;
    }

    /** The value as stored: dates and the server-time marker become timestamps. */
    static Object storedValue(Object value) {
        if (value instanceof Date) {
            return new k((Date) value);
        }
        // Uses the local clock at write time, where Firestore sets the time on the server.
        if (value == i.a) {
            return new k(new Date());
        }
        return value;
    }
}
