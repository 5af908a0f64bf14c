// Stand-in for Realm's io.realm.RealmSchema: the class schemas declared in a Realm, and the column
// indices of each class, which the class's generated proxy (io.realm.<Class>RealmProxy) works out
// by checking the class's table (validateTable).
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.SharedRealm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final SharedRealm sharedRealm;
    /**
     * The class schemas live in this instance only, since each Realm instance builds its own
     * RealmSchema; in Realm the schema belongs to the file, so every instance sees the same
     * classes.
     */
    private final Map<String, RealmObjectSchema> classSchemas = new HashMap<>();
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(SharedRealm sharedRealm) {
        this.sharedRealm = sharedRealm;
    }

    public boolean contains(String className) {
        return classSchemas.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema schema = new RealmObjectSchema();
        classSchemas.put(className, schema);
        return schema;
    }

    public RealmObjectSchema get(String className) {
        return classSchemas.get(className);
    }

    ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            sharedRealm.getTable(clazz);
            try {
                columnInfo = (ColumnInfo) Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy")
                        .getMethod("validateTable", SharedRealm.class, boolean.class)
                        .invoke(null, sharedRealm, false);
            } catch (ReflectiveOperationException e) {
                throw new RealmException("No generated proxy for " + clazz.getName(), e);
            }
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }
}
