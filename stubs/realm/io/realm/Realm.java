// Stands in for io.realm.Realm (Realm Java): the typed access to a stored Realm - transactions, queries,
// copying objects in and out, inserting and deleting them.
package io.realm;

import android.content.Context;
import android.util.JsonReader;

import io.realm.internal.Table;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmSchema schema = new RealmSchema(this);
    private final Map<Class<? extends RealmModel>, Table> tables = new HashMap<>();

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }

    /**
     * Realm Java's init also sets a default configuration; this stub sets none, so
     * getDefaultInstance throws until setDefaultConfiguration has been called.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** One instance per thread and file, counted: each getInstance needs its close. */
    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = ThreadLocal.withInitial(HashMap::new);
    private int references;

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Realm realm = THREAD_INSTANCES.get().get(configuration.getPath());
        if (realm == null) {
            realm = new Realm(configuration, RealmStore.open(configuration));
            THREAD_INSTANCES.get().put(configuration.getPath(), realm);
        }
        realm.references++;
        return realm;
    }

    @Override
    public void close() {
        if (isClosed()) {
            return;
        }
        if (--references <= 0) {
            THREAD_INSTANCES.get().remove(getPath());
            super.close();
        }
    }

    @Override
    public RealmSchema getSchema() {
        return schema;
    }

    /** Runs the transaction; it is committed when it returns, and cancelled when it throws. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    private <E extends RealmModel> E copy(E object, boolean update) {
        checkIfValid();
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (update && RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store.copy(object, update, new IdentityHashMap<>());
    }

    /**
     * The import flags are ignored in this stub, here and in copyToRealmOrUpdate.
     */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return copy(object, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return copy(object, true);
    }

    public void insert(RealmModel object) {
        copy(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            copy(object, false);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        copy(object, RealmStore.primaryKey(object.getClass()) != null);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyFromRealm(realmObject, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject, int maxDepth) {
        // A negative maxDepth is not rejected in this stub, whereas Realm Java throws
        // IllegalArgumentException for it.
        checkIfValid();
        if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return RealmStore.unmanagedCopy(realmObject, 0, maxDepth, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> unmanaged = new ArrayList<>();
        for (E object : realmObjects) {
            unmanaged.add(copyFromRealm(object));
        }
        return unmanaged;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfValid();
        checkIfInTransaction();
        store.deleteAll(clazz);
    }

    /** A new stored object of the class with the given primary key and default values (the proxies' JSON import). */
    public <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) {
        // acceptDefaultValue and excludeFields are ignored in this stub.
        checkIfValid();
        checkIfInTransaction();
        E object = RealmStore.newInstance(clazz);
        java.lang.reflect.Field pk = RealmStore.primaryKey(clazz);
        if (pk != null) {
            if (store.findByPrimaryKey(clazz, primaryKeyValue) != null) {
                throw new io.realm.exceptions.RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .");
            }
            RealmStore.set(pk, object, primaryKeyValue);
        }
        store.add(object);
        return object;
    }

    /** Stores the object (the generated proxies' insert), with update over the one of the same primary key; answers its object key. */
    long insertObject(RealmModel object, boolean update, Map<RealmModel, Long> cache) {
        long objectKey = ((RealmObject) copy(object, update && RealmStore.primaryKey(object.getClass()) != null)).realm$key;
        cache.put(object, objectKey);
        return objectKey;
    }

    void insertObjects(Iterator<? extends RealmModel> objects, boolean update, Map<RealmModel, Long> cache) {
        while (objects.hasNext()) {
            RealmModel object = objects.next();
            if (!cache.containsKey(object)) {
                insertObject(object, update, cache);
            }
        }
    }

    /**
     * A stored object from JSON: with update, the object of the same primary key gets the fields the JSON
     * names and keeps the others; otherwise a new object with them.
     */
    <E extends RealmModel> E createObjectFromJson(Class<E> clazz, JSONObject json, boolean update) throws JSONException {
        checkIfValid();
        checkIfInTransaction();
        java.lang.reflect.Field pk = RealmStore.primaryKey(clazz);
        E target = null;
        if (pk != null) {
            if (!json.has(pk.getName())) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field '" + pk.getName() + "'.");
            }
            if (update) {
                target = clazz.cast(store.findByPrimaryKey(clazz, jsonValue(pk, json.isNull(pk.getName()) ? null : json.get(pk.getName()), update)));
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = RealmStore.newInstance(clazz);
        }
        for (java.lang.reflect.Field field : RealmStore.fields(clazz)) {
            if (json.has(field.getName())) {
                RealmStore.setConverted(field, target, jsonValue(field, json.isNull(field.getName()) ? null : json.get(field.getName()), update));
            }
        }
        return isNew ? copy(target, false) : target;
    }

    @SuppressWarnings("unchecked")
    private Object jsonValue(java.lang.reflect.Field field, Object value, boolean update) throws JSONException {
        if (value instanceof JSONObject) {
            return createObjectFromJson((Class<? extends RealmModel>) field.getType(), (JSONObject) value, update);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            java.lang.reflect.Type item = ((java.lang.reflect.ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                Object element = array.isNull(i) ? null : array.get(i);
                list.add(element instanceof JSONObject ? createObjectFromJson((Class<? extends RealmModel>) item, (JSONObject) element, update) : element);
            }
            return list;
        }
        if (value instanceof Number && field.getType() == java.util.Date.class) {
            return new java.util.Date(((Number) value).longValue());
        }
        return value;
    }

    /** A stored object read from a JSON stream; an object of the same primary key is overwritten. */
    <E extends RealmModel> E createObjectFromJsonStream(Class<E> clazz, JsonReader reader) throws IOException {
        try {
            return createObjectFromJson(clazz, (JSONObject) readJson(reader), RealmStore.primaryKey(clazz) != null);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static Object readJson(JsonReader reader) throws IOException, JSONException {
        switch (reader.peek()) {
            case BEGIN_OBJECT:
                JSONObject object = new JSONObject();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    object.put(name, readJson(reader));
                }
                reader.endObject();
                return object;
            case BEGIN_ARRAY:
                JSONArray array = new JSONArray();
                reader.beginArray();
                while (reader.hasNext()) {
                    array.put(readJson(reader));
                }
                reader.endArray();
                return array;
            case NUMBER:
                String number = reader.nextString();
                return number.contains(".") || number.contains("e") || number.contains("E") ? (Object) Double.valueOf(number) : (Object) Long.valueOf(number);
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return JSONObject.NULL;
            default:
                return reader.nextString();
        }
    }

    /** The rows of a model class, as the generated proxies address them: the stored objects and their fields. */
    public Table getTable(Class<? extends RealmModel> clazz) {
        Table table = tables.get(clazz);
        if (table == null) {
            table = new Table(clazz.getSimpleName(), getConfiguration().getSchemaMediator().getExpectedObjectSchemaInfoMap().get(clazz), new Table.Rows() {
                @Override
                public List<RealmModel> objects() {
                    return new ArrayList<>(store.table(clazz).values());
                }

                @Override
                public RealmModel find(long objectKey) {
                    return store.find(objectKey);
                }

                @Override
                public long key(RealmModel object) {
                    return ((RealmObject) object).realm$key;
                }

                @Override
                public RealmModel create() {
                    RealmModel object = RealmStore.newInstance(clazz);
                    store.add(object);
                    return object;
                }

                @Override
                public Object get(RealmModel object, String fieldName) {
                    return RealmStore.get(RealmStore.field(object.getClass(), fieldName), object);
                }

                @Override
                public void set(RealmModel object, String fieldName, Object value) {
                    RealmStore.setConverted(RealmStore.field(object.getClass(), fieldName), object, value);
                }
            });
            tables.put(clazz, table);
        }
        return table;
    }
}
