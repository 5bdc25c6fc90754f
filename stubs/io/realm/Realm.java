// Stand-in for Realm Java's io.realm.Realm (10.x): a small object store kept in one file (see
// RealmStore). Instances opened on the same file share the same objects until the last one closes.
//
// executeTransactionAsync runs the transaction on the calling thread before returning and then
// calls onSuccess, or, after rolling the transaction back, onError, on that same thread (the
// real one runs it on a worker thread and posts the callbacks to the caller's Looper). The callers
// only show toasts from the callbacks and never wait for the write, so running it at once keeps
// the order of their calls (a delete followed by an insert, a save followed by the story list)
// and needs no Looper to be idled under Robolectric.
package io.realm;

import android.content.Context;

public class Realm {
    private static Context applicationContext;

    private final RealmStore store;
    private boolean closed;

    private Realm(RealmStore store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        Context app = context.getApplicationContext();
        applicationContext = app != null ? app : context;
    }

    static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    /**
     * Opens the configuration's file, reading it the first time and running the migration when
     * its stored schema version is older than the configuration's.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(RealmStore.abrir(configuration));
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(store, clazz);
    }

    /**
     * Creates a managed object with that primary key inside a write transaction. A key already
     * used by that class throws RealmPrimaryKeyConstraintException.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        return store.crear(clazz, primaryKeyValue);
    }

    /**
     * Runs the transaction at once on this thread and writes the file on commit. If it throws
     * (RealmPrimaryKeyConstraintException included) or the file can't be written, every change of
     * the transaction is undone and onError gets the error; otherwise onSuccess is called.
     */
    public RealmAsyncTask executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess, Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        store.iniciarTransaccion();
        try {
            transaction.execute(this);
            store.confirmarTransaccion();
        } catch (Throwable error) {
            store.cancelarTransaccion();
            if (onError == null) {
                throw new IllegalStateException("Transaction failed", error);
            }
            onError.onError(error);
            return new TareaTerminada();
        }
        if (onSuccess != null) {
            onSuccess.onSuccess();
        }
        return new TareaTerminada();
    }

    /**
     * Closing twice does nothing. A closed instance can no longer be used; once every instance
     * of the file is closed, the next getInstance reads the file again.
     */
    public void close() {
        if (!closed) {
            closed = true;
            RealmStore.cerrar(store);
        }
    }

    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    /** Handle of a transaction that has already run. */
    private static final class TareaTerminada implements RealmAsyncTask {
        private boolean cancelled;

        @Override
        public void cancel() {
            cancelled = true;
        }

        @Override
        public boolean isCancelled() {
            return cancelled;
        }
    }
}
