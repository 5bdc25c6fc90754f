// Stand-in for Realm Java's io.realm.exceptions.RealmPrimaryKeyConstraintException (10.x): thrown
// by Realm.createObject when an object of that class already has the given primary key.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String message) {
        super(message);
    }
}
