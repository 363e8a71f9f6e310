// Stand-in for FirebaseUI Firestore's paging LoadingState (not served here): where a paging adapter's
// loading is.
package com.firebase.ui.firestore.paging;

public enum LoadingState {
    LOADING_INITIAL,
    LOADING_MORE,
    LOADED,
    FINISHED,
    ERROR
}
