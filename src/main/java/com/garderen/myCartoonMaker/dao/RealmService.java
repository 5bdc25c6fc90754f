/*
 * Manages the Realm instance stored on a MenuDraw: it opens it once with schema version 1 and the
 * RealmMigration above, cancels a pending asynchronous transaction, and closes the instance.
 */
package com.garderen.myCartoonMaker.dao;

import com.garderen.myCartoonMaker.model.MenuDraw;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmService {


    /**
     * Opens the database only while menu.realm is null, so repeated calls reuse the same instance;
     * schemaVersion 1 is what triggers the migration from version 0.
     */
    public static void instanteMyRealm(MenuDraw menu) {
        if ( menu.realm == null) {
            Realm.init(menu.context.getApplicationContext());
            RealmConfiguration config = new RealmConfiguration.Builder()
                    .schemaVersion(1)
                    .migration(new RealmMigration())
                    .build();
            menu.realm = Realm.getInstance(config);
        }
    }


    public static void stopAsyncTask(MenuDraw menu) {
        // Cancels only a task that exists and is not already cancelled, so it is harmless to call
        // with no pending save or delete.
        if ( menu.realmAsyncTask != null && !menu.realmAsyncTask.isCancelled()) {
           menu.realmAsyncTask.cancel();
        }
    }

    public static void close(MenuDraw menu) {
        if (menu.realm != null) {
            menu.realm.close();
        }
    }

}
