// Stand-in for a Firestore WriteBatch: writes recorded, then applied all together or not at all.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WriteBatch {
    /** One recorded write. */
    private static class Write {
        final String kind; // "set", "delete" or "update"
        final DocumentReference doc;
        final Map<String, ?> data;
        final String field;
        final Object value;

        Write(String kind, DocumentReference doc, Map<String, ?> data, String field, Object value) {
            this.kind = kind;
            this.doc = doc;
            this.data = data;
            this.field = field;
            this.value = value;
        }
    }

    private final List<Write> writes = new ArrayList<Write>();

    WriteBatch() {
    }

    public WriteBatch set(DocumentReference doc, Map<String, ?> data) {
        writes.add(new Write("set", doc, data, null, null));
        return this;
    }

    public WriteBatch delete(DocumentReference doc) {
        writes.add(new Write("delete", doc, null, null, null));
        return this;
    }

    public WriteBatch update(DocumentReference doc, String field, Object value) {
        writes.add(new Write("update", doc, null, field, value));
        return this;
    }

    /**
     * This stub returns an already finished task and lets the batch be committed again; the real
     * WriteBatch commits asynchronously and throws IllegalStateException on any use after commit.
     */
    public Task<Void> commit() {
        // First check, in order, that every update finds its document.
        Map<String, Boolean> existsAfterEarlierWrites = new HashMap<String, Boolean>();
        for (Write write : writes) {
            String path = write.doc.path();
            if (write.kind.equals("set")) {
                existsAfterEarlierWrites.put(path, true);
            } else if (write.kind.equals("delete")) {
                existsAfterEarlierWrites.put(path, false);
            } else {
                Boolean exists = existsAfterEarlierWrites.get(path);
                if (exists == null) {
                    exists = write.doc.exists();
                }
                if (!exists) {
                    // The failure here is a plain Exception, not the FirebaseFirestoreException
                    // that the real commit reports.
                    return Tasks.<Void>forException(
                            new Exception(write.doc.missingMessage()));
                }
            }
        }
        // Then apply them all.
        for (Write write : writes) {
            if (write.kind.equals("set")) {
                write.doc.store(write.data);
            } else if (write.kind.equals("delete")) {
                write.doc.remove();
            } else {
                write.doc.storeField(write.field, write.value);
            }
        }
        return Tasks.<Void>forResult(null);
    }
}
