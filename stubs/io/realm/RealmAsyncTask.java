// Stand-in for Realm Java's io.realm.RealmAsyncTask (10.x): handle returned by
// Realm.executeTransactionAsync. The stand-in runs the transaction before returning, so the task
// is already finished; cancel() only marks it, as the real one does for a finished task.
package io.realm;

public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
