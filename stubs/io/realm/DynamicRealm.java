// Stand-in for Realm Java's io.realm.DynamicRealm (10.x): only what a RealmMigration reads, the
// schema of the stored file being migrated.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
