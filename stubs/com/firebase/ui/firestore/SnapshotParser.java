// Stand-in for FirebaseUI Firestore's SnapshotParser (not served here): turns a document into a model.
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;

public interface SnapshotParser<T> {
    T parseSnapshot(DocumentSnapshot snapshot);
}
