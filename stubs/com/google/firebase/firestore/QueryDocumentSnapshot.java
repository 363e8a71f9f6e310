// Stand-in for Cloud Firestore's QueryDocumentSnapshot (not served here): a document found by a query,
// so it always exists.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        super(reference, data);
    }
}
