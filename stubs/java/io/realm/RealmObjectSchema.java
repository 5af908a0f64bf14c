// Stand-in for Realm's io.realm.RealmObjectSchema: the fields declared for one class. The columns
// of an in-memory table are the fields of its class, so a declared field is only recorded.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final Map<String, RealmFieldType> fields = new LinkedHashMap<>();

    RealmObjectSchema add(String name, RealmFieldType type, boolean primary, boolean indexed, boolean required) {
        fields.put(name, type);
        return this;
    }
}
