// Stand-in for Firebase Storage's OnProgressListener (not served here): told how far a running upload is.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
