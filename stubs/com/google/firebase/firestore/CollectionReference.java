// Stand-in for Cloud Firestore's CollectionReference (not served here): a query over all documents of a
// collection of the in-memory store, and the way to its documents.
package com.google.firebase.firestore;

public class CollectionReference extends Query {

    CollectionReference(String path) {
        super(path);
    }

    public DocumentReference document(String documentPath) {
        if (documentPath == null) throw new NullPointerException("Provided document path must not be null.");
        if (documentPath.isEmpty()) throw new IllegalArgumentException("Provided document path must not be empty.");
        return new DocumentReference(path, documentPath);
    }
}
