// Stand-in for FirebaseUI Firestore's FirestorePagingOptions (not served here): the query, the paging
// config and the parser a FirestorePagingAdapter works with.
package com.firebase.ui.firestore.paging;

import androidx.paging.PagedList;

import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.Query;

public final class FirestorePagingOptions<T> {

    final Query query;
    final PagedList.Config config;
    final SnapshotParser<T> parser;

    private FirestorePagingOptions(Query query, PagedList.Config config, SnapshotParser<T> parser) {
        this.query = query;
        this.config = config;
        this.parser = parser;
    }

    public static final class Builder<T> {

        private Query query;
        private PagedList.Config config;
        private SnapshotParser<T> parser;

        public Builder() {
        }

        /**
         * Only this parser form of setQuery exists here; FirebaseUI also accepts a model class and
         * a lifecycle owner.
         */
        public Builder<T> setQuery(Query query, PagedList.Config config, SnapshotParser<T> parser) {
            this.query = query;
            this.config = config;
            this.parser = parser;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            if (query == null) throw new IllegalStateException("Must call setQuery() before calling build().");
            return new FirestorePagingOptions<>(query, config, parser);
        }
    }
}
