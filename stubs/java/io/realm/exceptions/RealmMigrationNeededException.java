// Stand-in for Realm's io.realm.exceptions.RealmMigrationNeededException: a stored table does not
// match its model class.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    /**
     * The path is dropped here, while Realm's exception keeps it for getPath.
     */
    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage);
    }
}
