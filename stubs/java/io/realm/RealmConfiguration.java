// Stand-in for Realm's io.realm.RealmConfiguration: names the Realm file; the in-memory Realm keeps
// one set of tables per file path while the process runs.
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final String path;

    private RealmConfiguration(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {

        public Builder() {
            if (BaseRealm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }

        /** An in-memory Realm starts empty in each process, with the tables of the current classes, so it never needs a migration. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(BaseRealm.applicationContext.getFilesDir(), "default.realm").getAbsolutePath());
        }
    }
}
