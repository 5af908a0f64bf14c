// Stand-in for Realm's io.realm.RealmFieldType: the column types of the in-memory tables.
package io.realm;

/**
 * Fewer types than Realm's enum, which also has DOUBLE, DATE and LIST.
 */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING,
    FLOAT,
    OBJECT
}
