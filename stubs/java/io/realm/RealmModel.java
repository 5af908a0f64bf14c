// Stand-in for Realm's io.realm.RealmModel (Realm is served only with Android natives): the mark of
// a class that the in-memory Realm stores.
package io.realm;

public interface RealmModel {
}
