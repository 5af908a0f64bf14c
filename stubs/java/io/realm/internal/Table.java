// Stand-in for Realm's native table (io.realm.internal.Table; Realm is served only with Android
// natives): the stored objects of one model class, seen as rows whose columns are the class's
// fields (static and transient fields are not stored). The primary key is the field marked
// @PrimaryKey. The static native* calls take the number that getNativeTablePointer gives.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class Table {

    public static final long NO_MATCH = -1;

    private static final List<Table> OPENED = new ArrayList<>();

    private final String name;
    private final Class<? extends RealmModel> clazz;
    private final List<Field> columns = new ArrayList<>();
    private final List<RealmModel> objects = new ArrayList<>();
    private final long primaryKey;
    private final long nativePointer;

    public Table(Class<? extends RealmModel> clazz) {
        this.name = "class_" + clazz.getSimpleName();
        this.clazz = clazz;
        long key = NO_MATCH;
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                continue;
            }
            field.setAccessible(true);
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                key = columns.size();
            }
            columns.add(field);
        }
        this.primaryKey = key;
        synchronized (OPENED) {
            // The native pointer is just this table's position in OPENED, which only grows, so
            // every Table made in the process stays reachable through the static native* calls; in
            // Realm it is the address of a native table.
            this.nativePointer = OPENED.size();
            OPENED.add(this);
        }
    }

    public String getName() {
        return name;
    }

    /** The stored objects, one per row, in row order. */
    public List<RealmModel> getObjects() {
        return objects;
    }

    public long size() {
        return objects.size();
    }

    public long getColumnCount() {
        return columns.size();
    }

    public String getColumnName(long columnIndex) {
        return getColumnField(columnIndex).getName();
    }

    public long getColumnIndex(String columnName) {
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getName().equals(columnName)) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /** The model field behind a column. */
    public Field getColumnField(long columnIndex) {
        return columns.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        Class<?> type = getColumnField(columnIndex).getType();
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class) {
            return RealmFieldType.INTEGER;
        }
        if (type == boolean.class || type == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        }
        if (type == float.class || type == Float.class) {
            return RealmFieldType.FLOAT;
        }
        // Only these five kinds are told apart: double, Date, byte[] and list fields all come out
        // as OBJECT here, whereas Realm gives them their own field types.
        return type == String.class ? RealmFieldType.STRING : RealmFieldType.OBJECT;
    }

    public boolean isColumnNullable(long columnIndex) {
        // Nullability follows only whether the Java type is primitive, so a String or boxed field
        // marked @Required in Realm still reports nullable here.
        return !getColumnField(columnIndex).getType().isPrimitive();
    }

    public boolean hasPrimaryKey() {
        return primaryKey != NO_MATCH;
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    /** The primary key is the only indexed column. */
    public boolean hasSearchIndex(long columnIndex) {
        return columnIndex == primaryKey;
    }

    public long findFirstLong(long columnIndex, long value) {
        for (int row = 0; row < objects.size(); row++) {
            Object stored = getValue(columnIndex, row);
            if (stored instanceof Number && ((Number) stored).longValue() == value) {
                return row;
            }
        }
        return NO_MATCH;
    }

    public long findFirstNull(long columnIndex) {
        for (int row = 0; row < objects.size(); row++) {
            if (getValue(columnIndex, row) == null) {
                return row;
            }
        }
        return NO_MATCH;
    }

    public Row getUncheckedRow(long rowIndex) {
        return new Row(this, rowIndex);
    }

    /** Adds a new object of the class, made by its no-argument constructor. */
    public long addEmptyRow() {
        try {
            objects.add(clazz.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create an object of " + clazz.getName(), e);
        }
        return objects.size() - 1;
    }

    public long addEmptyRowWithPrimaryKey(Object primaryKeyValue, boolean validation) {
        // The key is cast to Number, so only numeric keys work, unlike Realm, which also takes
        // String keys. A null key skips the duplicate check, so several rows may share it, whereas
        // Realm allows one. The validation argument is not read.
        if (primaryKeyValue != null && findFirstLong(primaryKey, ((Number) primaryKeyValue).longValue()) != NO_MATCH) {
            throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long row = addEmptyRow();
        setValue(primaryKey, row, primaryKeyValue);
        return row;
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        setValue(columnIndex, rowIndex, null);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        setValue(columnIndex, rowIndex, value);
    }

    public long getNativeTablePointer() {
        return nativePointer;
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        return opened(nativeTablePtr).findFirstLong(columnIndex, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        opened(nativeTablePtr).setValue(columnIndex, rowIndex, value);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        opened(nativeTablePtr).setValue(columnIndex, rowIndex, value);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        opened(nativeTablePtr).setValue(columnIndex, rowIndex, null);
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Value already exists: " + value);
    }

    private static Table opened(long nativeTablePtr) {
        synchronized (OPENED) {
            return OPENED.get((int) nativeTablePtr);
        }
    }

    Object getValue(long columnIndex, long rowIndex) {
        try {
            return getColumnField(columnIndex).get(objects.get((int) rowIndex));
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    void setValue(long columnIndex, long rowIndex, Object value) {
        Field field = getColumnField(columnIndex);
        if (value instanceof Number && (field.getType() == int.class || field.getType() == Integer.class)) {
            // Integer columns keep the field's width: a long of 4294967297 stored in an int field
            // becomes 1, whereas Realm stores integers as 64-bit values.
            value = ((Number) value).intValue();
        }
        try {
            field.set(objects.get((int) rowIndex), value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }
}
