// Stand-in for Realm Java's io.realm.RealmObject (10.x): base class of the model classes. An object
// made by Realm.createObject (or read from the file) is managed by the store that holds it; its own
// fields are the stored data, written to the file when a transaction commits.
package io.realm;

public abstract class RealmObject {
    /** Store holding this object; null while unmanaged. */
    transient RealmStore store;
    /** Set once the object is removed from its store. */
    transient boolean deleted;

    /**
     * Removes this object from the Realm inside a write transaction. Links to it are cleared and it
     * is taken out of every RealmList; the objects it links to are not deleted.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (deleted) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store.delete(this);
    }
}
