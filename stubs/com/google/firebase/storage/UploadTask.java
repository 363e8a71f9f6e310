// Stand-in for Firebase Storage's UploadTask (not served here): writes the bytes to the reference's file
// in chunks on the main thread, reporting progress after each chunk, then succeeds (or fails with the
// IOException).
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {

    private static final int CHUNK = 256 * 1024;

    private final File file;
    private final byte[] bytes;

    UploadTask(File file, byte[] bytes) {
        this.file = file;
        this.bytes = bytes;
    }

    // Posted, so the listeners the caller chains onto putBytes(...) are in place when it runs.
    void start() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int done = 0;
                        do {
                            int n = Math.min(CHUNK, bytes.length - done);
                            out.write(bytes, done, n);
                            done += n;
                            progress(new TaskSnapshot(done, bytes.length));
                        } while (done < bytes.length);
                    } finally {
                        out.close();
                    }
                    succeed(new TaskSnapshot(bytes.length, bytes.length));
                } catch (IOException e) {
                    fail(e);
                }
            }
        });
    }

    public class TaskSnapshot {

        private final long transferred;
        private final long total;

        TaskSnapshot(long transferred, long total) {
            this.transferred = transferred;
            this.total = total;
        }

        public long getBytesTransferred() {
            return transferred;
        }

        public long getTotalByteCount() {
            return total;
        }
    }
}
