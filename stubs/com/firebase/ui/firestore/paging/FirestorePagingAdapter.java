// Stand-in for FirebaseUI Firestore's FirestorePagingAdapter (not served here): runs the query once, pages
// its documents into the RecyclerView with a real androidx PagedList (loads and notifications on the main
// thread), parses each document with the SnapshotParser when bound, and reports the LoadingState.
package com.firebase.ui.firestore.paging;

import android.os.Handler;
import android.os.Looper;

import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Unlike FirebaseUI, which fetches each page with its own limited query, this stub reads the whole
 * query once in loadInitial and slices that list for later ranges, so documents written after the
 * first load show only after refresh.
 */
public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder>
        extends PagedListAdapter<DocumentSnapshot, VH> {

    private static final DiffUtil.ItemCallback<DocumentSnapshot> sameDocument = new DiffUtil.ItemCallback<DocumentSnapshot>() {
        @Override
        public boolean areItemsTheSame(DocumentSnapshot oldItem, DocumentSnapshot newItem) {
            return oldItem.getReference().getPath().equals(newItem.getReference().getPath());
        }

        @Override
        public boolean areContentsTheSame(DocumentSnapshot oldItem, DocumentSnapshot newItem) {
            return oldItem.equals(newItem);
        }
    };

    private final FirestorePagingOptions<T> options;
    private final Executor mainThread = mainThreadExecutor();
    private boolean listening;
    private boolean loadStarted;

    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        // The differ and the page fetches run on the main thread here, where the library uses
        // background executors.
        super(new AsyncDifferConfig.Builder<>(sameDocument).setBackgroundThreadExecutor(mainThreadExecutor()).build());
        this.options = options;
    }

    private static Executor mainThreadExecutor() {
        final Handler main = new Handler(Looper.getMainLooper());
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                main.post(command);
            }
        };
    }

    // The first call starts loading; after stopListening, a new call resumes with the list as it was.
    public void startListening() {
        listening = true;
        if (!loadStarted) {
            loadStarted = true;
            refresh();
        }
    }

    public void stopListening() {
        listening = false;
    }

    // Runs the query again into a new list.
    public void refresh() {
        mainThread.execute(new Runnable() {
            @Override
            public void run() {
                submitList(new PagedList.Builder<>(new QueryDataSource(), options.config)
                        .setNotifyExecutor(mainThread)
                        .setFetchExecutor(mainThread)
                        .build());
            }
        });
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, options.parser.parseSnapshot(getItem(position)));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    protected void onLoadingStateChanged(LoadingState state) {
    }

    private void report(LoadingState state) {
        if (listening) onLoadingStateChanged(state);
    }

    // The query's documents, fetched once by the initial load and handed out by position.
    private class QueryDataSource extends PositionalDataSource<DocumentSnapshot> {

        private List<DocumentSnapshot> documents;

        @Override
        public void loadInitial(final LoadInitialParams params, final LoadInitialCallback<DocumentSnapshot> callback) {
            report(LoadingState.LOADING_INITIAL);
            options.query.get().addOnCompleteListener(mainThread, new OnCompleteListener<QuerySnapshot>() {
                @Override
                public void onComplete(Task<QuerySnapshot> task) {
                    if (!task.isSuccessful()) {
                        report(LoadingState.ERROR);
                        return;
                    }
                    documents = task.getResult().getDocuments();
                    int total = documents.size();
                    int start = computeInitialLoadPosition(params, total);
                    int size = computeInitialLoadSize(params, start, total);
                    if (params.placeholdersEnabled) {
                        callback.onResult(documents.subList(start, start + size), start, total);
                    } else {
                        callback.onResult(documents.subList(start, start + size), start);
                    }
                    report(start + size >= total ? LoadingState.FINISHED : LoadingState.LOADED);
                }
            });
        }

        @Override
        public void loadRange(LoadRangeParams params, LoadRangeCallback<DocumentSnapshot> callback) {
            report(LoadingState.LOADING_MORE);
            int start = Math.min(params.startPosition, documents.size());
            int end = Math.min(params.startPosition + params.loadSize, documents.size());
            callback.onResult(documents.subList(start, end));
            report(end >= documents.size() ? LoadingState.FINISHED : LoadingState.LOADED);
        }
    }
}
