// Stand-in for Realm (io.realm.Realm), which is served only with Android native libraries: an
// in-memory database. Each model class's objects are kept in a table (io.realm.internal.Table).
// Objects are written from JSON field by field: a key that is absent leaves the field as it is, and
// a linked model object is written the same way (by its own primary key, or onto the object already
// linked when its class has none). Writes must be made inside a transaction; there is no rollback.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;

import io.realm.exceptions.RealmException;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {

    private static final Gson GSON = new Gson();
    private static final Map<String, SharedRealm> FILES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private boolean inTransaction;

    private Realm(RealmConfiguration configuration, SharedRealm sharedRealm) {
        super(configuration, sharedRealm);
    }

    public static synchronized void init(Context context) {
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext();
            setDefaultConfiguration(new RealmConfiguration.Builder().build());
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        SharedRealm file = FILES.get(defaultConfiguration.getPath());
        if (file == null) {
            file = new SharedRealm(defaultConfiguration.getPath());
            FILES.put(file.getPath(), file);
        }
        // Each call gives a new instance, so a transaction begun on one instance is not seen by
        // another; Realm instead hands back the thread's cached instance and counts references.
        return new Realm(defaultConfiguration, file);
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changes cannot be committed: the Realm is not in a write transaction.");
        }
        inTransaction = false;
    }

    /** Creates a new object from the JSON; an object with the same primary key must not exist. */
    public <E extends RealmModel> E createObjectFromJson(Class<E> clazz, String json) {
        checkIfInTransaction();
        return write(clazz, JsonParser.parseString(json).getAsJsonObject(), null, false);
    }

    /** Writes the JSON onto the stored object with the same primary key, or onto a new one. */
    public <E extends RealmModel> E createOrUpdateObjectFromJson(Class<E> clazz, String json) {
        checkIfInTransaction();
        if (!getTable(clazz).hasPrimaryKey()) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
        }
        return write(clazz, JsonParser.parseString(json).getAsJsonObject(), null, true);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(getTable(clazz));
    }

    /** An unmanaged copy of a stored object, linked objects included. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        // An unmanaged object is copied as well, whereas Realm throws IllegalArgumentException for
        // one.
        return (E) GSON.fromJson(GSON.toJsonTree(realmObject), realmObject.getClass());
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkIfInTransaction();
        @SuppressWarnings("unchecked")
        Class<E> clazz = (Class<E>) object.getClass();
        return write(clazz, GSON.toJsonTree(object).getAsJsonObject(), null, false);
    }

    /** Deletes every stored object of the class (links to them from other stored objects stay). */
    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        getTable(clazz).getObjects().clear();
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return sharedRealm.getTable(clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        checkIfInTransaction();
        Table table = getTable(clazz);
        // acceptDefaultValue and excludeFields are ignored here; Realm passes them on to the new
        // proxy.
        return (E) table.getObjects().get((int) table.addEmptyRowWithPrimaryKey(primaryKeyValue, true));
    }

    private void checkIfInTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Writes the JSON onto an object of the class: with update, onto the stored object with the same
     * primary key, or, for a class without one, onto current (the object linked from the object
     * being updated); else onto a new object.
     */
    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E write(Class<E> clazz, JsonObject json, E current, boolean update) {
        Table table = getTable(clazz);
        E object = null;
        if (table.hasPrimaryKey()) {
            Field keyField = table.getColumnField(table.getPrimaryKey());
            if (!json.has(jsonName(keyField))) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + keyField.getName() + "'.");
            }
            Object key = GSON.fromJson(json.get(jsonName(keyField)), keyField.getType());
            // Only numeric primary keys can be updated here: a String key fails this cast with
            // ClassCastException, though Realm matches String keys too.
            long row = update ? table.findFirstLong(table.getPrimaryKey(), ((Number) key).longValue()) : Table.NO_MATCH;
            if (row == Table.NO_MATCH) {
                row = table.addEmptyRowWithPrimaryKey(key, false);
            }
            object = (E) table.getObjects().get((int) row);
        } else if (update) {
            object = current;
        }
        if (object == null) {
            object = (E) table.getObjects().get((int) table.addEmptyRow());
        }
        try {
            for (long column = 0; column < table.getColumnCount(); column++) {
                Field field = table.getColumnField(column);
                JsonElement value = json.get(jsonName(field));
                if (value == null) {
                    continue;
                }
                if (RealmModel.class.isAssignableFrom(field.getType()) && value.isJsonObject()) {
                    field.set(object, write((Class<RealmModel>) field.getType(), value.getAsJsonObject(), (RealmModel) field.get(object), update));
                } else {
                    field.set(object, GSON.fromJson(value, field.getGenericType()));
                }
            }
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
        return object;
    }

    private static String jsonName(Field field) {
        SerializedName serializedName = field.getAnnotation(SerializedName.class);
        return serializedName != null ? serializedName.value() : field.getName();
    }
}
