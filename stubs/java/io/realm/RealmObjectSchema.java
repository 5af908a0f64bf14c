// Stand-in for Realm's io.realm.RealmObjectSchema: the fields declared for one class. The columns
// of an in-memory table are the fields of its class, so declaring a field changes nothing.
package io.realm;

public class RealmObjectSchema {

    RealmObjectSchema add(String name, RealmFieldType type, boolean primary, boolean indexed, boolean required) {
        return this;
    }
}
