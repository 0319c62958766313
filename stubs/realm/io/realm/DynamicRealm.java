// Stands in for io.realm.DynamicRealm (Realm Java): a Realm opened without the model classes, whose schema
// can be changed; migrations receive one.
package io.realm;

public class DynamicRealm extends BaseRealm {
    private final RealmSchema schema = new RealmSchema(this);

    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        return new DynamicRealm(configuration, RealmStore.open(configuration));
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }
}
