// Stands in for io.realm.internal.Property (Realm Java): one persisted property of a class schema.
package io.realm.internal;

public class Property {
    public static final boolean PRIMARY_KEY = true;
    public static final boolean REQUIRED = true;
    public static final boolean INDEXED = true;

    private final String name;
    private final boolean primaryKey;
    long columnKey;

    Property(String name, boolean primaryKey) {
        this.name = name;
        this.primaryKey = primaryKey;
    }

    public String getName() {
        return name;
    }

    public boolean isPrimaryKey() {
        return primaryKey;
    }

    public long getColumnKey() {
        return columnKey;
    }
}
