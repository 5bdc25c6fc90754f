// Stand-in for Realm Java's io.realm.RealmMigration (10.x): called by Realm.getInstance when the
// stored file's schema version is older than the configuration's.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
