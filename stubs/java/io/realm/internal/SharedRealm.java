// Stand-in for Realm's native file handle (io.realm.internal.SharedRealm): one in-memory Realm
// "file", its tables by name. A class's table is made when the class is first stored or read.
package io.realm.internal;

import io.realm.RealmModel;

import java.util.HashMap;
import java.util.Map;

public class SharedRealm {

    private final String path;
    private final Map<String, Table> tables = new HashMap<>();

    public SharedRealm(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    public Table getTable(String name) {
        return tables.get(name);
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        Table table = tables.get("class_" + clazz.getSimpleName());
        if (table == null) {
            table = new Table(clazz);
            tables.put(table.getName(), table);
        }
        return table;
    }
}
