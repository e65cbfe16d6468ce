/*
 * Replacement for Realm's RealmAsyncTask (io.realm), written from this app's callers: a handle on
 * a transaction queued on the store's background thread.
 */
package io.realm;

import java.util.concurrent.Future;

public class RealmAsyncTask {

    private final Future<?> future;

    RealmAsyncTask(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        future.cancel(false);
    }

    public boolean isCancelled() {
        return future.isCancelled();
    }
}
