// Stand-in for Cloud Firestore's DocumentSnapshot (not served here): a copy of one document's data as it
// was when read; no data when the document does not exist.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final DocumentReference reference;
    private final Map<String, Object> data;

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() {
        return reference.getId();
    }

    public DocumentReference getReference() {
        return reference;
    }

    public boolean exists() {
        return data != null;
    }

    public Map<String, Object> getData() {
        return data == null ? null : DocumentReference.copyOf(data);
    }

    public Object get(String field) {
        return data == null ? null : FirebaseFirestore.copy(FirebaseFirestore.getField(data, field));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof DocumentSnapshot)) return false;
        DocumentSnapshot other = (DocumentSnapshot) o;
        return reference.equals(other.reference) && (data == null ? other.data == null : data.equals(other.data));
    }

    @Override
    public int hashCode() {
        return reference.hashCode() * 31 + (data == null ? 0 : data.hashCode());
    }
}
