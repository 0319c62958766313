// Stands in for io.realm.internal.OsList (Realm Java): a list column of one row - linked objects by key,
// or values.
package io.realm.internal;

import io.realm.RealmModel;

import java.util.List;

/**
 * Reads the list from the stored object's field on every call, unlike Realm, where OsList holds a
 * native list.
 */
public class OsList {
    private final UncheckedRow row;
    private final long columnKey;

    public OsList(UncheckedRow row, long columnKey) {
        this.row = row;
        this.columnKey = columnKey;
    }

    @SuppressWarnings("unchecked")
    private List<Object> list() {
        return (List<Object>) row.getTable().get(columnKey, row.getObjectKey());
    }

    public long size() {
        return list().size();
    }

    public Object getValue(long index) {
        return list().get((int) index);
    }

    public void addRow(long objectKey) {
        list().add(row.getTable().object(objectKey));
    }

    public void setRow(long index, long objectKey) {
        list().set((int) index, row.getTable().object(objectKey));
    }

    public void addString(String value) {
        list().add(value);
    }

    public void addNull() {
        list().add(null);
    }

    public void removeAll() {
        list().clear();
    }
}
