// Stand-in for Realm Java's io.realm.RealmSchema (10.x): the classes of a stored file, by simple
// class name, as a migration sees them. Changes are only recorded: the data itself is read and
// written through the model classes' fields.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> clases = new LinkedHashMap<>();

    RealmSchema() {
    }

    /**
     * Returns null when the file has no class with that name.
     */
    public RealmObjectSchema get(String className) {
        return clases.get(className);
    }

    /**
     * Records the class. Unlike Realm it does not refuse one the file already has: a file written
     * by this stand-in always holds the current model classes' fields, whatever its version.
     */
    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = clases.get(className);
        if (schema == null) {
            schema = new RealmObjectSchema();
            clases.put(className, schema);
        }
        return schema;
    }
}
