// Stand-in for a Firestore CollectionReference: a query over a whole collection.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Random;

public class CollectionReference extends Query {
    private static final String ID_CHARACTERS =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final Random RANDOM = new Random();

    CollectionReference(FirebaseFirestore firestore, String name) {
        super(firestore, name, new ArrayList<String>(), new ArrayList<Object>());
    }

    /** A reference with a new random id; nothing is stored. */
    public DocumentReference document() {
        StringBuilder id = new StringBuilder();
        for (int n = 0; n < 20; n++) {
            id.append(ID_CHARACTERS.charAt(RANDOM.nextInt(ID_CHARACTERS.length())));
        }
        return document(id.toString());
    }

    public DocumentReference document(String id) {
        return new DocumentReference(firestore, collectionName, id);
    }
}
