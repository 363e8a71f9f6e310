// Stand-in for Firebase Storage's FirebaseStorage (not served here): the bucket is a folder in the app's
// files dir, firebase-storage/.
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;

public class FirebaseStorage {

    private static final FirebaseStorage instance = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    // There is no FirebaseApp to hand the context over, so it is taken from the running application.
    File bucket() {
        Context app;
        try {
            app = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("No application to store files in", e);
        }
        return new File(app.getFilesDir(), "firebase-storage");
    }
}
