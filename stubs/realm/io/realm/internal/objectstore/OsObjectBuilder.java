// Stands in for io.realm.internal.objectstore.OsObjectBuilder (Realm Java): collects column values, then
// creates a new row with them or writes them to the row of the same primary key.
package io.realm.internal.objectstore;

import io.realm.ImportFlag;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class OsObjectBuilder implements AutoCloseable {
    private final Table table;
    private final Map<Long, Object> values = new LinkedHashMap<>();

    /**
     * The import flags are ignored, so every collected value is written even where it equals the
     * stored one, which Realm's builder can skip when given
     * ImportFlag.CHECK_SAME_VALUES_BEFORE_SET.
     */
    public OsObjectBuilder(Table table, Set<ImportFlag> flags) {
        this.table = table;
    }

    public void addInteger(long columnKey, Number value) {
        values.put(columnKey, value == null ? null : value.longValue());
    }

    public void addBoolean(long columnKey, Boolean value) {
        values.put(columnKey, value);
    }

    public void addString(long columnKey, String value) {
        values.put(columnKey, value);
    }

    public void addNull(long columnKey) {
        values.put(columnKey, null);
    }

    public void addObject(long columnKey, RealmModel value) {
        values.put(columnKey, value);
    }

    public <T extends RealmModel> void addObjectList(long columnKey, RealmList<T> list) {
        values.put(columnKey, list == null ? new RealmList<T>() : new RealmList<>(list));
    }

    public void addStringList(long columnKey, RealmList<String> list) {
        values.put(columnKey, list == null ? new RealmList<String>() : new RealmList<>(list));
    }

    private UncheckedRow write(long objectKey) {
        for (Map.Entry<Long, Object> entry : values.entrySet()) {
            table.setValue(entry.getKey(), objectKey, entry.getValue());
        }
        return table.getUncheckedRow(objectKey);
    }

    public UncheckedRow createNewObject() {
        return write(table.createRow());
    }

    public void updateExistingTopLevelObject() {
        Property primaryKey = table.getPrimaryKeyProperty();
        long objectKey = Table.NO_MATCH;
        if (primaryKey != null) {
            objectKey = table.findFirst(primaryKey.getColumnKey(), values.get(primaryKey.getColumnKey()));
        }
        if (objectKey == Table.NO_MATCH) {
            createNewObject();
        } else {
            write(objectKey);
        }
    }

    @Override
    public void close() {
        values.clear();
    }
}
