// Stand-in for Cloud Firestore's DocumentReference (not served here): reads and writes one document of the
// in-memory store; every call gives a real gms Task that is already complete.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class DocumentReference {

    private final String collectionPath;
    private final String id;

    DocumentReference(String collectionPath, String id) {
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return collectionPath + "/" + id;
    }

    public Task<DocumentSnapshot> get() {
        synchronized (FirebaseFirestore.store) {
            Map<String, Object> data = documents().get(id);
            return Tasks.forResult(new DocumentSnapshot(this, data == null ? null : copyOf(data)));
        }
    }

    public Task<Void> set(Object data) {
        return set(data, null);
    }

    public Task<Void> set(Object data, SetOptions options) {
        if (data == null) throw new NullPointerException("Provided data must not be null.");
        // Only maps are accepted here, where Firestore also maps custom objects to fields; any
        // other type fails this cast.
        Map<String, Object> values = copyOf((Map<?, ?>) data);
        synchronized (FirebaseFirestore.store) {
            Map<String, Object> old = documents().get(id);
            if (options != null && options.merge && old != null) {
                FirebaseFirestore.merge(old, values);
            } else {
                documents().put(id, values);
            }
        }
        return Tasks.forResult(null);
    }

    public Task<Void> update(String field, Object value, Object... moreFieldsAndValues) {
        Map<String, Object> fields = new HashMap<>();
        fields.put(field, value);
        // An odd trailing argument is dropped silently, where Firestore rejects an odd count with
        // IllegalArgumentException.
        for (int i = 0; i + 1 < moreFieldsAndValues.length; i += 2) {
            fields.put((String) moreFieldsAndValues[i], moreFieldsAndValues[i + 1]);
        }
        return update(fields);
    }

    // Unlike set, update needs the document to exist; each key is a field path and its value replaces
    // what is there.
    public Task<Void> update(Map<String, Object> data) {
        synchronized (FirebaseFirestore.store) {
            Map<String, Object> old = documents().get(id);
            if (old == null) {
                // The failure is a plain Exception here, not Firestore's
                // FirebaseFirestoreException with a NOT_FOUND code.
                return Tasks.forException(new Exception("NOT_FOUND: No document to update: " + getPath()));
            }
            for (Map.Entry<String, Object> e : data.entrySet()) {
                FirebaseFirestore.setField(old, e.getKey(), FirebaseFirestore.copy(e.getValue()));
            }
        }
        return Tasks.forResult(null);
    }

    private TreeMap<String, Map<String, Object>> documents() {
        TreeMap<String, Map<String, Object>> docs = FirebaseFirestore.store.get(collectionPath);
        if (docs == null) {
            docs = new TreeMap<>();
            FirebaseFirestore.store.put(collectionPath, docs);
        }
        return docs;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copyOf(Map<?, ?> data) {
        return (Map<String, Object>) FirebaseFirestore.copy(data);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentReference && ((DocumentReference) o).getPath().equals(getPath());
    }

    @Override
    public int hashCode() {
        return getPath().hashCode();
    }
}
