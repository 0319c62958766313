// Stands in for io.realm.RealmSchema (Realm Java): the classes of a Realm's stored schema, and the column
// info of the generated proxies.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RealmSchema {
    private final BaseRealm realm;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public RealmObjectSchema get(String className) {
        return realm.store.schema.get(className);
    }

    public boolean contains(String className) {
        return realm.store.schema.containsKey(className);
    }

    public RealmObjectSchema create(String className) {
        if (contains(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        realm.store.schema.put(className, schema);
        return schema;
    }

    /** The proxy's column info of a model class, built from the module's expected schema. */
    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo info = columnInfos.get(clazz);
        if (info == null) {
            RealmProxyMediator mediator = realm.getConfiguration().getSchemaMediator();
            info = mediator.createColumnInfo(clazz, new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values()));
            columnInfos.put(clazz, info);
        }
        return info;
    }
}
