// Stand-in for Realm Java's io.realm.FieldAttribute (10.x): only the attribute dao.RealmMigration
// passes to RealmObjectSchema.addField.
package io.realm;

public enum FieldAttribute {
    PRIMARY_KEY
}
