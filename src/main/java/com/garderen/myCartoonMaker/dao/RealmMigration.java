/*
 * Upgrades the stored Realm schema from version 0 to version 1 by adding the FondoDefaultEntity
 * table (a primary key and nine matrix floats) and a list of these entities on StoryEntity. equals
 * and hashCode make all instances interchangeable when Realm compares configurations.
 */
package com.garderen.myCartoonMaker.dao;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmSchema;

public class RealmMigration implements io.realm.RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        // DynamicRealm exposes an editable schema
        RealmSchema schema = realm.getSchema();


        // Migrate to version 1: add FondoDefaultEntity and its list in StoryEntity
        if (oldVersion == 0) {
            // The field names and types must match the FondoDefaultEntity model class exactly, or
            // Realm reports a schema mismatch when it opens the file.
            schema.create("FondoDefaultEntity")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("m0", float.class)
                    .addField("m1", float.class)
                    .addField("m2", float.class)
                    .addField("m3", float.class)
                    .addField("m4", float.class)
                    .addField("m5", float.class)
                    .addField("m6", float.class)
                    .addField("m7", float.class)
                    .addField("m8", float.class);
            // "fondosDefualt" must keep this spelling because it is the field behind
            // StoryEntity.getFondosDefualt.
            schema.get("StoryEntity")
                    .addRealmListField("fondosDefualt", schema.get("FondoDefaultEntity"));
        }

    }

    @Override
    public boolean equals(Object obj) {
        // Every instance is equal, so two configurations that each create a new RealmMigration
        // count as the same when Realm opens the same file.
        return obj instanceof RealmMigration;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since all instances are equal.
        return 37;
    }
}
