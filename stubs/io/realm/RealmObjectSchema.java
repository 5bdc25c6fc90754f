// Stand-in for Realm Java's io.realm.RealmObjectSchema (10.x): records the field names of one class
// of the stored file and those a migration adds. A name the class already has is not refused (see
// RealmSchema.create).
package io.realm;

import java.util.LinkedHashSet;
import java.util.Set;

public class RealmObjectSchema {
    private final Set<String> campos = new LinkedHashSet<>();

    RealmObjectSchema() {
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        agregar(fieldName);
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        agregar(fieldName);
        return this;
    }

    void agregar(String fieldName) {
        campos.add(fieldName);
    }
}
