// Stands in for io.realm.internal.Table (Realm Java): the rows of one class, as the generated proxies
// address them by object key and column key. Here each row is a stored model object and each column one
// of its fields (the Realm supplies the objects through Rows).
package io.realm.internal;

import io.realm.RealmModel;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Keeps no native table and reads every column from the stored model objects through Rows. The
 * nativePtr is a counter registered in a static map, so that the static native* methods can find
 * the Table again.
 */
public class Table {
    public static final long NO_MATCH = -1;

    /** The stored objects of the class, and field access by name. */
    public interface Rows {
        List<RealmModel> objects();

        RealmModel find(long objectKey);

        long key(RealmModel object);

        RealmModel create();

        Object get(RealmModel object, String fieldName);

        void set(RealmModel object, String fieldName, Object value);
    }

    private static final Map<Long, Table> TABLES = new HashMap<>();
    private static long nextNativePtr = 1;

    private final String name;
    private final OsObjectSchemaInfo schemaInfo;
    private final Rows rows;
    private final long nativePtr;

    public Table(String name, OsObjectSchemaInfo schemaInfo, Rows rows) {
        this.name = name;
        this.schemaInfo = schemaInfo;
        this.rows = rows;
        synchronized (TABLES) {
            this.nativePtr = nextNativePtr++;
            TABLES.put(nativePtr, this);
        }
    }

    private static Table table(long nativePtr) {
        synchronized (TABLES) {
            return TABLES.get(nativePtr);
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getName() {
        return "class_" + name;
    }

    String fieldName(long columnKey) {
        return schemaInfo.getProperty(columnKey).getName();
    }

    RealmModel object(long objectKey) {
        RealmModel object = rows.find(objectKey);
        if (object == null) {
            throw new IllegalStateException("Object key " + objectKey + " is not in " + name);
        }
        return object;
    }

    Object get(long columnKey, long objectKey) {
        return rows.get(object(objectKey), fieldName(columnKey));
    }

    void set(long columnKey, long objectKey, Object value) {
        rows.set(object(objectKey), fieldName(columnKey), value);
    }

    long key(RealmModel object) {
        return rows.key(object);
    }

    /** A new row of default values (OsObject and OsObjectBuilder create rows through it). */
    public long createRow() {
        return rows.key(rows.create());
    }

    /** Writes a column value: a value, a linked object or a list. */
    public void setValue(long columnKey, long objectKey, Object value) {
        set(columnKey, objectKey, value);
    }

    public Property getPrimaryKeyProperty() {
        return schemaInfo.getPrimaryKeyProperty();
    }

    public long findFirst(long columnKey, Object value) {
        for (RealmModel object : rows.objects()) {
            Object v = rows.get(object, fieldName(columnKey));
            // Numbers are compared by their long value, so an Integer key matches a Long.
            if (v instanceof Number && value instanceof Number ? ((Number) v).longValue() == ((Number) value).longValue() : Objects.equals(v, value)) {
                return rows.key(object);
            }
        }
        return NO_MATCH;
    }

    public UncheckedRow getUncheckedRow(long objectKey) {
        object(objectKey);
        return new UncheckedRow(this, objectKey);
    }

    public long findFirstLong(long columnKey, long value) {
        return findFirst(columnKey, value);
    }

    public long findFirstString(long columnKey, String value) {
        return findFirst(columnKey, value);
    }

    /**
     * isDefault is ignored here, as in every setter of this stub.
     */
    public void setString(long columnKey, long objectKey, String value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    public void setLong(long columnKey, long objectKey, long value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    public void setBoolean(long columnKey, long objectKey, boolean value, boolean isDefault) {
        set(columnKey, objectKey, value);
    }

    public void setNull(long columnKey, long objectKey, boolean isDefault) {
        set(columnKey, objectKey, null);
    }

    public void setLink(long columnKey, long objectKey, long value, boolean isDefault) {
        set(columnKey, objectKey, rows.find(value));
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmPrimaryKeyConstraintException("Value already exists: " + value);
    }

    /**
     * A plain Java method that looks up the registry, not a JNI call as in Realm.
     */
    public static long nativeFindFirstInt(long nativeTablePtr, long columnKey, long value) {
        return table(nativeTablePtr).findFirstLong(columnKey, value);
    }

    public static long nativeFindFirstString(long nativeTablePtr, long columnKey, String value) {
        return table(nativeTablePtr).findFirstString(columnKey, value);
    }

    public static void nativeSetString(long nativeTablePtr, long columnKey, long objectKey, String value, boolean isDefault) {
        table(nativeTablePtr).set(columnKey, objectKey, value);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnKey, long objectKey, long value, boolean isDefault) {
        table(nativeTablePtr).set(columnKey, objectKey, value);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnKey, long objectKey, boolean value, boolean isDefault) {
        table(nativeTablePtr).set(columnKey, objectKey, value);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnKey, long objectKey, boolean isDefault) {
        table(nativeTablePtr).set(columnKey, objectKey, null);
    }

    public static void nativeSetLink(long nativeTablePtr, long columnKey, long objectKey, long value, boolean isDefault) {
        table(nativeTablePtr).setLink(columnKey, objectKey, value, isDefault);
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnKey, long objectKey) {
        table(nativeTablePtr).set(columnKey, objectKey, null);
    }
}
