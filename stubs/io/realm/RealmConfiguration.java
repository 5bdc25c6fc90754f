// Stand-in for Realm Java's io.realm.RealmConfiguration (10.x): where the Realm file lives (the
// app's files folder, file "default.realm"), its schema version and its migration.
package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Holds where the Realm file lives, its schema version and its migration, which the store reads
 * when it opens the file. The file name is always default.realm, while Realm's Builder can also
 * set another name.
 */
public class RealmConfiguration {
    private final File directory;
    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.directory = builder.directory;
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    File getRealmFile() {
        return new File(directory, name);
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private final File directory;
        private final String name = "default.realm";
        private long schemaVersion = 0;
        private RealmMigration migration;

        /**
         * Like Realm, needs Realm.init first: the file goes in that context's files folder.
         */
        public Builder() {
            Context context = Realm.getApplicationContext();
            if (context == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = context.getFilesDir();
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
