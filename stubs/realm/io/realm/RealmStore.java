// Stands in for the Realm database file and its native core (Realm Java keeps objects in a file through
// a C++ core built for Android only). Here one store per configuration path holds the model objects in
// memory, keyed per class, with the stored schema, its version and the write transaction state.
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final String path;
    long schemaVersion;
    long version;
    final Map<String, RealmObjectSchema> schema = new LinkedHashMap<>();
    // Concurrent: a read on another thread may add a class's empty table while a write transaction snapshots them.
    private final Map<Class<?>, LinkedHashMap<Long, RealmModel>> tables = new java.util.concurrent.ConcurrentHashMap<>();
    private long nextKey;
    final ReentrantLock writeLock = new ReentrantLock();
    private Map<Class<?>, LinkedHashMap<Long, RealmModel>> snapshotTables;
    private IdentityHashMap<RealmModel, Object[]> snapshotValues;

    private RealmStore(String path) {
        this.path = path;
    }

    /** Opens the store of the configuration's path: creates it, or migrates it from an older schema version. */
    static synchronized RealmStore open(RealmConfiguration config) {
        RealmStore store = STORES.get(config.getPath());
        RealmProxyMediator mediator = config.getSchemaMediator();
        if (store == null) {
            store = new RealmStore(config.getPath());
            store.schemaVersion = config.getSchemaVersion();
            if (mediator != null) {
                for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
                    RealmObjectSchema expected = RealmObjectSchema.fromClass(clazz);
                    store.schema.put(expected.getClassName(), expected);
                }
            }
            STORES.put(config.getPath(), store);
            return store;
        }
        if (config.getSchemaVersion() < store.schemaVersion) {
            throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                    config.getSchemaVersion(), store.schemaVersion));
        }
        // Schema validation runs only after a migration here, whereas Realm also checks an
        // unchanged version against the model classes and asks for a migration when they differ.
        if (config.getSchemaVersion() > store.schemaVersion) {
            if (config.getMigration() == null) {
                throw new RealmMigrationNeededException(store.path, "Migration is required due to schema version change from "
                        + store.schemaVersion + " to " + config.getSchemaVersion() + ", but no migration is set.");
            }
            DynamicRealm dynamicRealm = new DynamicRealm(config, store);
            dynamicRealm.beginTransaction();
            try {
                config.getMigration().migrate(dynamicRealm, store.schemaVersion, config.getSchemaVersion());
                store.schemaVersion = config.getSchemaVersion();
                dynamicRealm.commitTransaction();
            } catch (RuntimeException e) {
                dynamicRealm.cancelTransaction();
                throw e;
            } finally {
                dynamicRealm.close();
            }
            if (mediator != null) {
                store.validate(mediator);
            }
        }
        return store;
    }

    /** The stored schema must hold each field of each model class with its type, and no field the classes lack. */
    private void validate(RealmProxyMediator mediator) {
        StringBuilder errors = new StringBuilder();
        for (Class<? extends RealmModel> clazz : mediator.getModelClasses()) {
            RealmObjectSchema expected = RealmObjectSchema.fromClass(clazz);
            RealmObjectSchema stored = schema.get(expected.getClassName());
            if (stored == null) {
                errors.append("\n- Class '").append(expected.getClassName()).append("' has been added.");
                continue;
            }
            // Only field names and types are compared here, while Realm also reports changed
            // nullability, indexes and primary keys as needing a migration.
            for (String field : expected.getFieldNames()) {
                if (!stored.hasField(field)) {
                    errors.append("\n- Property '").append(expected.getClassName()).append('.').append(field).append("' has been added.");
                } else if (stored.getFieldType(field) != expected.getFieldType(field)) {
                    errors.append("\n- Property '").append(expected.getClassName()).append('.').append(field).append("' has been changed.");
                }
            }
            for (String field : stored.getFieldNames()) {
                if (!expected.hasField(field)) {
                    errors.append("\n- Property '").append(expected.getClassName()).append('.').append(field).append("' has been removed.");
                }
            }
        }
        if (errors.length() > 0) {
            throw new RealmMigrationNeededException(path, "Migration is required due to the following errors:" + errors);
        }
    }

    static List<Field> fields(Class<?> clazz) {
        synchronized (FIELDS) {
            List<Field> result = FIELDS.get(clazz);
            if (result == null) {
                result = new ArrayList<>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        // Fields annotated with @Ignore are still read and stored here, unlike
                        // Realm, which leaves them out of the schema.
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        result.add(field);
                    }
                }
                FIELDS.put(clazz, result);
            }
            return result;
        }
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new RealmException(e.getMessage(), e);
        }
    }

    /** Sets a column value converted to the field's type (numbers, lists). */
    @SuppressWarnings("unchecked")
    static void setConverted(Field field, Object object, Object value) {
        Class<?> type = field.getType();
        if (value instanceof Number) {
            Number number = (Number) value;
            if (type == int.class || type == Integer.class) value = number.intValue();
            else if (type == long.class || type == Long.class) value = number.longValue();
            else if (type == short.class || type == Short.class) value = number.shortValue();
            else if (type == byte.class || type == Byte.class) value = number.byteValue();
            else if (type == float.class || type == Float.class) value = number.floatValue();
            else if (type == double.class || type == Double.class) value = number.doubleValue();
        } else if (value instanceof List && RealmList.class.isAssignableFrom(type)) {
            RealmList<Object> list = (RealmList<Object>) get(field, object);
            if (list == null) {
                list = new RealmList<>();
            }
            list.clear();
            list.addAll((List<Object>) value);
            value = list;
        }
        set(field, object, value);
    }

    RealmModel find(long objectKey) {
        for (LinkedHashMap<Long, RealmModel> table : tables.values()) {
            RealmModel object = table.get(objectKey);
            if (object != null) {
                return object;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Class<? extends RealmModel> modelClass(RealmModel object) {
        return (Class<? extends RealmModel>) object.getClass();
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Could not create an instance of " + clazz.getName(), e);
        }
    }

    LinkedHashMap<Long, RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    boolean contains(RealmModel object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$store == this
                && table(object.getClass()).get(((RealmObject) object).realm$key) == object;
    }

    RealmModel findByPrimaryKey(Class<?> clazz, Object value) {
        Field pk = primaryKey(clazz);
        if (pk == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key defined.");
        }
        for (RealmModel candidate : table(clazz).values()) {
            Object key = get(pk, candidate);
            if (key == null ? value == null : key.equals(value)) {
                return candidate;
            }
        }
        return null;
    }

    long add(RealmModel object) {
        long key = nextKey++;
        table(object.getClass()).put(key, object);
        if (object instanceof RealmObject) {
            ((RealmObject) object).realm$store = this;
            ((RealmObject) object).realm$key = key;
        }
        return key;
    }

    /** Stores a copy of the object, and of the objects it links to; with update, an object of the same primary key is overwritten. */
    @SuppressWarnings("unchecked")
    <E extends RealmModel> E copy(E object, boolean update, Map<Object, Object> done) {
        if (contains(object)) {
            return object;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Class<? extends RealmModel> clazz = modelClass(object);
        Field pk = primaryKey(clazz);
        E target = null;
        if (pk != null) {
            Object key = get(pk, object);
            target = (E) findByPrimaryKey(clazz, key);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + key + " .");
            }
        }
        boolean isNew = target == null;
        if (isNew) {
            target = (E) newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            set(field, target, copyValue(get(field, object), update, done));
        }
        if (isNew) {
            add(target);
        }
        return target;
    }

    @SuppressWarnings("unchecked")
    private Object copyValue(Object value, boolean update, Map<Object, Object> done) {
        if (value instanceof RealmModel) {
            return copy((RealmModel) value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<Object>) value) {
                list.add(copyValue(item, update, done));
            }
            list.managed = true;
            return list;
        }
        return value;
    }

    /** The generated proxies' detached copy: one per object and depth, kept in the caller's cache. */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E detachedCopy(E object, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (object == null || currentDepth > maxDepth) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cached = cache.get(object);
        if (cached != null && currentDepth >= cached.minDepth) {
            return (E) cached.object;
        }
        E unmanaged = unmanagedCopy(object, currentDepth, maxDepth, new IdentityHashMap<>());
        cache.put(object, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanaged));
        return unmanaged;
    }

    /** An unmanaged copy, following links down to maxDepth levels. */
    @SuppressWarnings("unchecked")
    static <E extends RealmModel> E unmanagedCopy(E object, int depth, int maxDepth, Map<Object, Object> done) {
        if (object == null || depth > maxDepth) {
            return null;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        E target = (E) newInstance(object.getClass());
        done.put(object, target);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = unmanagedCopy((RealmModel) value, depth + 1, maxDepth, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                // The list as it stands now: another thread's write transaction may change it meanwhile.
                for (Object item : ((RealmList<Object>) value).toArray()) {
                    list.add(item instanceof RealmModel ? unmanagedCopy((RealmModel) item, depth + 1, maxDepth, done) : item);
                }
                // At the last depth the linked items come back null and are dropped, which leaves
                // an empty list, whereas Realm's detached copy sets a list field to null at
                // maxDepth.
                list.removeIf(item -> item == null);
                value = list;
            }
            set(field, target, value);
        }
        return target;
    }

    void delete(RealmModel object) {
        if (!contains(object)) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        RealmObject realmObject = (RealmObject) object;
        table(object.getClass()).remove(realmObject.realm$key);
        realmObject.realm$store = null;
        realmObject.realm$deleted = true;
    }

    void deleteAll(Class<?> clazz) {
        for (RealmModel object : new ArrayList<>(table(clazz).values())) {
            delete(object);
        }
    }

    void deleteAll() {
        for (Class<?> clazz : new ArrayList<>(tables.keySet())) {
            deleteAll(clazz);
        }
    }

    <E> List<E> all(Class<E> clazz) {
        List<E> result = new ArrayList<>();
        for (RealmModel object : table(clazz).values()) {
            result.add(clazz.cast(object));
        }
        return result;
    }

    void begin() {
        snapshotTables = new HashMap<>();
        snapshotValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Long, RealmModel>> entry : tables.entrySet()) {
            snapshotTables.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
            for (RealmModel object : entry.getValue().values()) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    Object value = get(fields.get(i), object);
                    values[i] = value instanceof RealmList ? new Object[] {value, new ArrayList<>((RealmList<?>) value)} : value;
                }
                snapshotValues.put(object, values);
            }
        }
    }

    void commit() {
        snapshotTables = null;
        snapshotValues = null;
        version++;
    }

    /** Puts back the objects and field values the transaction started with. */
    @SuppressWarnings("unchecked")
    void rollback() {
        for (LinkedHashMap<Long, RealmModel> table : tables.values()) {
            for (RealmModel object : table.values()) {
                if (object instanceof RealmObject && !snapshotValues.containsKey(object)) {
                    ((RealmObject) object).realm$store = null;
                    ((RealmObject) object).realm$deleted = true;
                }
            }
        }
        tables.clear();
        tables.putAll(snapshotTables);
        for (Map.Entry<RealmModel, Object[]> entry : snapshotValues.entrySet()) {
            RealmModel object = entry.getKey();
            List<Field> fields = fields(object.getClass());
            for (int i = 0; i < fields.size(); i++) {
                Object value = entry.getValue()[i];
                if (value instanceof Object[]) {
                    RealmList<Object> list = (RealmList<Object>) ((Object[]) value)[0];
                    list.clear();
                    list.addAll((ArrayList<Object>) ((Object[]) value)[1]);
                    set(fields.get(i), object, list);
                } else {
                    set(fields.get(i), object, value);
                }
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).realm$store = this;
                ((RealmObject) object).realm$deleted = false;
            }
        }
        snapshotTables = null;
        snapshotValues = null;
    }
}
