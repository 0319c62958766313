// Stands in for io.realm.internal.UncheckedRow (Realm Java): a Row of a Table, given by object key.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.RealmModel;

/**
 * Reads and writes each column through its Table by object key, with no native row behind it as in
 * Realm.
 */
public class UncheckedRow implements Row {
    private final Table table;
    private final long objectKey;

    UncheckedRow(Table table, long objectKey) {
        this.table = table;
        this.objectKey = objectKey;
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public long getObjectKey() {
        return objectKey;
    }

    private Object get(long columnKey) {
        return table.get(columnKey, objectKey);
    }

    @Override
    public long getLong(long columnKey) {
        return ((Number) get(columnKey)).longValue();
    }

    @Override
    public boolean getBoolean(long columnKey) {
        return (Boolean) get(columnKey);
    }

    @Override
    public String getString(long columnKey) {
        return (String) get(columnKey);
    }

    @Override
    public boolean isNullLink(long columnKey) {
        return get(columnKey) == null;
    }

    @Override
    public long getLink(long columnKey) {
        return table.key((RealmModel) get(columnKey));
    }

    @Override
    public OsList getModelList(long columnKey) {
        return new OsList(this, columnKey);
    }

    @Override
    public OsList getValueList(long columnKey, RealmFieldType fieldType) {
        // fieldType is ignored, so a value list is the same OsList as a model list.
        return new OsList(this, columnKey);
    }

    @Override
    public void setLong(long columnKey, long value) {
        table.set(columnKey, objectKey, value);
    }

    @Override
    public void setBoolean(long columnKey, boolean value) {
        table.set(columnKey, objectKey, value);
    }

    @Override
    public void setString(long columnKey, String value) {
        table.set(columnKey, objectKey, value);
    }

    @Override
    public void setNull(long columnKey) {
        table.set(columnKey, objectKey, null);
    }

    @Override
    public void setLink(long columnKey, long value) {
        table.setLink(columnKey, objectKey, value, false);
    }

    @Override
    public void nullifyLink(long columnKey) {
        table.set(columnKey, objectKey, null);
    }
}
