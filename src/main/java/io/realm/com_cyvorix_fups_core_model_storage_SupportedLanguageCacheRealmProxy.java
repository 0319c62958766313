/*
 * Backs the SupportedLanguageCache model with a Realm table row of four required columns: an int
 * primary key, languageId, and three strings. A nested column-info class resolves the column keys
 * from the schema. Each proxy reads and writes its row through ProxyState, which
 * realm$injectObjectContext fills from a thread-local object context; newProxyInstance and the
 * JSON and copy paths set that context just before construction and clear it right after. Static
 * helpers move objects in and out of the Realm: copy and copyOrUpdate through OsObjectBuilder,
 * insert and insertOrUpdate through native table calls, creation from a JSONObject or JsonReader
 * stream, and detached unmanaged copies. The paths that update or reject duplicates find existing
 * rows by languageId, and a caller-supplied Map keeps a source object from being handled twice in
 * one operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.SupportedLanguageCache;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm proxy for {@link SupportedLanguageCache}.
 */
public class com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy extends SupportedLanguageCache
    implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface {

    /**
     * Holds the table's column keys, resolved from a schema; the getters, setters and static
     * helpers address columns only through these keys, never by name.
     */
    static final class SupportedLanguageCacheColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column, used by every findFirst lookup in the copy, JSON and
         * insert paths.
         */
        long languageIdColKey;
        long languageKeyColKey;
        long languageValueColKey;
        long languageResourceValueColKey;

        /**
         * Resolves the four column keys from the SupportedLanguageCache object schema, after
         * super(4) tells the base class to expect four columns. Adding a column means raising that
         * count and adding a matching addColumnDetails call and copy line.
         */
        SupportedLanguageCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SupportedLanguageCache");
            this.languageIdColKey = addColumnDetails("languageId", "languageId", objectSchemaInfo);
            this.languageKeyColKey = addColumnDetails("languageKey", "languageKey", objectSchemaInfo);
            this.languageValueColKey = addColumnDetails("languageValue", "languageValue", objectSchemaInfo);
            this.languageResourceValueColKey = addColumnDetails("languageResourceValue", "languageResourceValue", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class keeps the mutability flag, and copy(src, this) then
         * carries over the four keys.
         */
        SupportedLanguageCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SupportedLanguageCacheColumnInfo(this, mutable);
        }

        /**
         * Copies field by field; both arguments must be this subclass or the casts throw
         * ClassCastException, and a key field left out here would stay 0 in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SupportedLanguageCacheColumnInfo src = (SupportedLanguageCacheColumnInfo) rawSrc;
            final SupportedLanguageCacheColumnInfo dst = (SupportedLanguageCacheColumnInfo) rawDst;
            dst.languageIdColKey = src.languageIdColKey;
            dst.languageKeyColKey = src.languageKeyColKey;
            dst.languageValueColKey = src.languageValueColKey;
            dst.languageResourceValueColKey = src.languageResourceValueColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned as the same instance by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every getter and setter
     * dereferences them, so a proxy works only once it is bound to a row.
     */
    private SupportedLanguageCacheColumnInfo columnInfo;
    private ProxyState<SupportedLanguageCache> proxyState;

    /**
     * The constructor dereferences proxyState, so the thread-local context must already be set
     * when it runs. Marking construction finished is what switches the setters from default-value
     * writes to normal checked writes.
     */
    com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early if already bound, so a second call cannot replace the row or column info
        // of a live proxy.
        if (this.proxyState != null) {
            return;
        }
        // Reads the thread's context, which the creating code filled just before construction:
        // column info, Realm, row, the default-value flag and the excluded fields.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SupportedLanguageCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SupportedLanguageCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key. The row returns integers as long, so the value is narrowed back to
     * int; checkIfValid runs first so a bad Realm fails before the row is touched.
     */
    @SuppressWarnings("cast")
    public int realmGet$languageId() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.languageIdColKey);
    }

    /**
     * Reads a required string column behind the same validity check as the other getters.
     */
    @SuppressWarnings("cast")
    public String realmGet$languageKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.languageKeyColKey);
    }

    @SuppressWarnings("cast")
    public String realmGet$languageResourceValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.languageResourceValueColKey);
    }

    @SuppressWarnings("cast")
    public String realmGet$languageValue() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.languageValueColKey);
    }

    /**
     * During construction the call is ignored, because the key was already supplied when the row
     * was created. Once construction has finished, every call throws after the validity check,
     * whatever the value.
     */
    public void realmSet$languageId(int value) {
        if (proxyState.isUnderConstruction()) {
            return;
        }

        // The primary key can't be changed once the object exists
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'languageId' cannot be changed after object was created.");
    }

    /**
     * During construction the value is written only when the context accepts default values, and
     * it is then stored as a default (last argument true); otherwise the call is a no-op. After
     * construction the Realm is checked and the row is written directly. In both writing branches
     * null throws IllegalArgumentException, because the column is required.
     */
    public void realmSet$languageKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'languageKey' to null.");
            }
            row.getTable().setString(columnInfo.languageKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'languageKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.languageKeyColKey, value);
    }

    /**
     * Same rules as realmSet$languageKey for the languageResourceValue column: null throws unless
     * the call is ignored during construction.
     */
    public void realmSet$languageResourceValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'languageResourceValue' to null.");
            }
            row.getTable().setString(columnInfo.languageResourceValueColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'languageResourceValue' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.languageResourceValueColKey, value);
    }

    /**
     * Same rules as realmSet$languageKey for the languageValue column: null throws unless the call
     * is ignored during construction.
     */
    public void realmSet$languageValue(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'languageValue' to null.");
            }
            row.getTable().setString(columnInfo.languageValueColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'languageValue' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.languageValueColKey, value);
    }

    /**
     * Declares one class with four persisted properties and no computed ones. The flags mark
     * languageId alone as primary key, none as indexed and all four as required, which is why
     * every string setter rejects null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SupportedLanguageCache", false, 4, 0);
        builder.addPersistedProperty(NO_ALIAS, "languageId", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "languageKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "languageValue", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "languageResourceValue", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info whose keys come from the schemaInfo passed in, not from
     * expectedObjectSchemaInfo.
     */
    public static SupportedLanguageCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SupportedLanguageCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SupportedLanguageCache";
    }

    /**
     * Exposes the same class-name string that the schema builder and getSimpleClassName use.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SupportedLanguageCache";
    }

    /**
     * Wraps an existing row in a new proxy. The context is set so that construction can bind the
     * row, then cleared so that the next construction on this thread does not reuse it. Default
     * values are not accepted and no fields are excluded.
     */
    static com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SupportedLanguageCache.class), false, Collections.<String>emptyList());
        com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy obj = new com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the row behind realmObject with newObject's four values and returns realmObject
     * itself, which then shows the new values. The flags go to the builder unchanged.
     */
    static SupportedLanguageCache update(Realm realm, SupportedLanguageCacheColumnInfo columnInfo, SupportedLanguageCache realmObject, SupportedLanguageCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SupportedLanguageCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.languageIdColKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) newObject).realmGet$languageId());
        builder.addString(columnInfo.languageKeyColKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) newObject).realmGet$languageKey());
        builder.addString(columnInfo.languageValueColKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) newObject).realmGet$languageValue());
        builder.addString(columnInfo.languageResourceValueColKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) newObject).realmGet$languageResourceValue());

        // Writes all staged values in one step; the add calls above only collect them.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted object or a closed Realm gives a placeholder instead of an exception from the
        // getters. A valid row prints as, for example, SupportedLanguageCache =
        // proxy[{languageId:3},{languageKey:en},{languageValue:English},{languageResourceValue:res}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("");
        stringBuilder.append("SupportedLanguageCache = proxy[");
        stringBuilder.append("{languageId:");
        stringBuilder.append(realmGet$languageId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{languageKey:");
        stringBuilder.append(realmGet$languageKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{languageValue:");
        stringBuilder.append(realmGet$languageValue());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{languageResourceValue:");
        stringBuilder.append(realmGet$languageResourceValue());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Equality is identity of the row, not of the values. Two proxies are equal only when they
     * share Realm path, frozen state, version and table name and point at the same object key, so
     * one row seen from a frozen and a live instance compares unequal.
     */
    @Override
    @SuppressWarnings("unused")
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means an unmanaged SupportedLanguageCache with identical values never
        // equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy aSupportedLanguageCache = (com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy)o;
        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aSupportedLanguageCache.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two live instances of the same file at different versions compare unequal even for the
        // same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSupportedLanguageCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.getRow$realm().getObjectKey() != aSupportedLanguageCache.proxyState.getRow$realm().getObjectKey()) return false;
        return true;
    }

    /**
     * Mixes path, table name and object key with the 17/31 scheme, leaving out frozen state and
     * version. Equal objects share all three inputs, so their hash codes agree.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Key 5 gives 5, while 4294967297 (high word 1, low word
        // 1) gives 4294967297 ^ 1 = 4294967296, whose low 32 bits are 0.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * With update true and a non-null languageId that matches a row, that row is wrapped and
     * changed. Otherwise a new object is created with the JSON key, and a missing languageId
     * throws. Only keys present in the JSON are written, so {"languageId":3,"languageKey":"en"}
     * against an existing row 3 changes languageKey and leaves the other two columns as they were.
     */
    public static SupportedLanguageCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        SupportedLanguageCache obj = null;
        if (update) {
            Table table = realm.getTable(SupportedLanguageCache.class);
            long pkColumnKey = ((SupportedLanguageCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedLanguageCache.class)).languageIdColKey;
            long rowKey = Table.NO_MATCH;
            // A null key skips the lookup, so rowKey stays NO_MATCH and the code below creates an
            // object.
            if (!json.isNull("languageId")) {
                rowKey = table.findFirstLong(pkColumnKey, json.getLong("languageId"));
            }
            if (rowKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The try/finally clears the thread-local context even if construction throws, so
                // later proxies on this thread cannot bind to this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowKey), realm.getSchema().getColumnInfo(SupportedLanguageCache.class), false, Collections.<String>emptyList());
                    obj = new io.realm.com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A key that is present but null is passed on to createObjectInternal as null; only a
            // key absent from the JSON is rejected here.
            if (json.has("languageId")) {
                if (json.isNull("languageId")) {
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy) realm.createObjectInternal(SupportedLanguageCache.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy) realm.createObjectInternal(SupportedLanguageCache.class, json.getInt("languageId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'languageId'.");
            }
        }

        // An explicit JSON null reaches the setter, which throws IllegalArgumentException because
        // the column is required; an absent key leaves the column untouched.
        if (json.has("languageKey")) {
            if (json.isNull("languageKey")) {
                ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageKey(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageKey((String) json.getString("languageKey"));
            }
        }
        if (json.has("languageValue")) {
            if (json.isNull("languageValue")) {
                ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageValue(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageValue((String) json.getString("languageValue"));
            }
        }
        if (json.has("languageResourceValue")) {
            if (json.isNull("languageResourceValue")) {
                ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageResourceValue(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageResourceValue((String) json.getString("languageResourceValue"));
            }
        }
        return obj;
    }

    /**
     * Fills a plain unmanaged SupportedLanguageCache from the stream, then hands it to
     * copyToRealmOrUpdate. The returned object is therefore the managed copy, and an existing row
     * with the same languageId is updated rather than duplicated.
     */
    @TargetApi(11)
    public static SupportedLanguageCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        SupportedLanguageCache obj = new SupportedLanguageCache();
        // Records whether the key appeared; the key may come anywhere among the fields, so the
        // check waits until the object has been read.
        boolean foundlanguageId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("languageId")) {
                // The null token is consumed before the exception is thrown, leaving the reader
                // past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'languageId' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageId((int) reader.nextInt());
                }
                foundlanguageId = true;
            } else if (name.equals("languageKey")) {
                // A JSON null is passed to the setter as null rather than skipped.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageKey(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageKey((String) reader.nextString());
                }
            } else if (name.equals("languageValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageValue(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageValue((String) reader.nextString());
                }
            } else if (name.equals("languageResourceValue")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageResourceValue(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) obj).realmSet$languageResourceValue((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped, so extra fields in the JSON do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Runs after endObject, so the missing key is reported only once the whole object has been
        // consumed.
        if (!foundlanguageId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'languageId'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed, unfrozen object of this Realm unchanged and rejects one from a Realm on
     * another thread; frozen objects skip this block. Otherwise the cache maps each source object
     * to its managed result for the whole operation, so repeated references resolve to one row.
     * With update true, a row with the same languageId is wrapped and overwritten through update;
     * if none exists, or update is false, copy creates a new row.
     */
    public static SupportedLanguageCache copyOrUpdate(Realm realm, SupportedLanguageCacheColumnInfo columnInfo, SupportedLanguageCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The thread check comes before the path check, so an object from this same file
                // is rejected when its Realm belongs to another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (SupportedLanguageCache) cachedRealmObject;
        }

        SupportedLanguageCache realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(SupportedLanguageCache.class);
            long pkColumnKey = columnInfo.languageIdColKey;
            // For example, languageId 7 with an existing row 7 leads to update of that row; with
            // no such row canUpdate turns false and copy runs.
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                // The try/finally clears the thread-local context even if building the proxy
                // fails.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy();
                    // Cached before update runs, so another reference to the same source in this
                    // operation gets this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Returns the earlier result if this source was already copied in the same operation.
     * Otherwise it stages the four values, creates a new row from them and returns a proxy bound
     * to that row.
     */
    public static SupportedLanguageCache copy(Realm realm, SupportedLanguageCacheColumnInfo columnInfo, SupportedLanguageCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SupportedLanguageCache) cachedRealmObject;
        }

        Table table = realm.getTable(SupportedLanguageCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.languageIdColKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) newObject).realmGet$languageId());
        builder.addString(columnInfo.languageKeyColKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) newObject).realmGet$languageKey());
        builder.addString(columnInfo.languageValueColKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) newObject).realmGet$languageValue());
        builder.addString(columnInfo.languageResourceValueColKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) newObject).realmGet$languageResourceValue());

        // createNewObject turns the staged values into a new row, and newProxyInstance binds a
        // fresh proxy to it.
        com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Maps the source to its copy so later references in the same operation reuse it.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Inserts one object through native calls and returns its object key without building a proxy.
     * A managed, unfrozen object of this Realm is not written again; its existing key is returned.
     * An existing row with the same languageId throws a duplicate-key exception, for example when
     * inserting languageId 7 while row 7 exists.
     */
    public static long insert(Realm realm, SupportedLanguageCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SupportedLanguageCache.class);
        // The raw table pointer lets the native find and set calls below skip proxy creation.
        long tableNativePtr = table.getNativePtr();
        SupportedLanguageCacheColumnInfo columnInfo = (SupportedLanguageCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedLanguageCache.class);
        long pkColumnKey = columnInfo.languageIdColKey;
        Integer primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the new key for this source object in the caller's map.
        cache.put(object, rowIndex);
        // Null strings are skipped, leaving the new row's column at its default value.
        String realmGet$languageKey = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageKey();
        if (realmGet$languageKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageKeyColKey, rowIndex, realmGet$languageKey, false);
        }
        String realmGet$languageValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageValue();
        if (realmGet$languageValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageValueColKey, rowIndex, realmGet$languageValue, false);
        }
        String realmGet$languageResourceValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageResourceValue();
        if (realmGet$languageResourceValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageResourceValueColKey, rowIndex, realmGet$languageResourceValue, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert; table, pointer and column info are fetched once for all objects.
     * Objects already in the cache are skipped, so one listed twice is inserted once. A managed
     * object of this Realm has only its existing key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SupportedLanguageCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedLanguageCacheColumnInfo columnInfo = (SupportedLanguageCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedLanguageCache.class);
        long pkColumnKey = columnInfo.languageIdColKey;
        SupportedLanguageCache object = null;
        while (objects.hasNext()) {
            object = (SupportedLanguageCache) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // Each remaining object gets the same duplicate check as a single insert. A second,
            // distinct object with languageId 7 in one batch finds the row created for the first
            // and throws.
            long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (long)((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$languageKey = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageKey();
            if (realmGet$languageKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageKeyColKey, rowIndex, realmGet$languageKey, false);
            }
            String realmGet$languageValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageValue();
            if (realmGet$languageValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageValueColKey, rowIndex, realmGet$languageValue, false);
            }
            String realmGet$languageResourceValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageResourceValue();
            if (realmGet$languageResourceValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageResourceValueColKey, rowIndex, realmGet$languageResourceValue, false);
            }
        }
    }

    /**
     * Like insert, except that a row that already has the object's languageId is reused instead of
     * rejected. Every string column is then written, with a null value passed to nativeSetNull
     * instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, SupportedLanguageCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SupportedLanguageCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedLanguageCacheColumnInfo columnInfo = (SupportedLanguageCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedLanguageCache.class);
        long pkColumnKey = columnInfo.languageIdColKey;
        int primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId();
        long rowIndex = Table.NO_MATCH;
        if (Integer.valueOf(primaryKeyValue) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId());
        }
        // Only a missing row is created; a found row keeps its key and has its columns rewritten
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId());
        }
        cache.put(object, rowIndex);
        String realmGet$languageKey = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageKey();
        if (realmGet$languageKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageKeyColKey, rowIndex, realmGet$languageKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.languageKeyColKey, rowIndex, false);
        }
        String realmGet$languageValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageValue();
        if (realmGet$languageValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageValueColKey, rowIndex, realmGet$languageValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.languageValueColKey, rowIndex, false);
        }
        String realmGet$languageResourceValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageResourceValue();
        if (realmGet$languageResourceValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.languageResourceValueColKey, rowIndex, realmGet$languageResourceValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.languageResourceValueColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch insertOrUpdate with the same skipping rules as batch insert: cached objects are passed
     * over, and a managed object of this Realm has only its key recorded. Two distinct objects
     * with the same languageId resolve to one row, and the strings of the later one win.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SupportedLanguageCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedLanguageCacheColumnInfo columnInfo = (SupportedLanguageCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedLanguageCache.class);
        long pkColumnKey = columnInfo.languageIdColKey;
        SupportedLanguageCache object = null;
        while (objects.hasNext()) {
            object = (SupportedLanguageCache) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            int primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId();
            if (Integer.valueOf(primaryKeyValue) != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, (long)((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageId());
            }
            cache.put(object, rowIndex);
            String realmGet$languageKey = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageKey();
            if (realmGet$languageKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageKeyColKey, rowIndex, realmGet$languageKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.languageKeyColKey, rowIndex, false);
            }
            String realmGet$languageValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageValue();
            if (realmGet$languageValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageValueColKey, rowIndex, realmGet$languageValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.languageValueColKey, rowIndex, false);
            }
            String realmGet$languageResourceValue = ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) object).realmGet$languageResourceValue();
            if (realmGet$languageResourceValue != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.languageResourceValueColKey, rowIndex, realmGet$languageResourceValue, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.languageResourceValueColKey, rowIndex, false);
            }
        }
    }

    /**
     * Produces an unmanaged copy of a managed object down to maxDepth levels, and returns null
     * beyond that or for null input. The cache maps each managed object to its copy and the
     * shallowest depth it was copied at, so every reference to one object yields the same
     * standalone instance.
     */
    public static SupportedLanguageCache createDetachedCopy(SupportedLanguageCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SupportedLanguageCache standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (SupportedLanguageCache)cachedObject.object;
            }
            // Seen before only at a deeper level: the same instance is refilled and its depth
            // lowered. For example, an object cached at minDepth 2 and met again at depth 1 ends
            // with minDepth 1.
            standaloneObject = (SupportedLanguageCache) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The new copy is cached before its fields are set, so any later reference in this
            // copy finds it.
            standaloneObject = new SupportedLanguageCache();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        // Each of the four columns is then read from the managed object and set on the standalone
        // one. The model has no object references, so depth matters only for the cache bookkeeping
        // above.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of all fields.
        // Standard fields (not RealmObjects).
        ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) standaloneObject).realmSet$languageId(((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) realmObject).realmGet$languageId());
        ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) standaloneObject).realmSet$languageKey(((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) realmObject).realmGet$languageKey());
        ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) standaloneObject).realmSet$languageValue(((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) realmObject).realmGet$languageValue());
        ((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) standaloneObject).realmSet$languageResourceValue(((com_cyvorix_fups_core_model_storage_SupportedLanguageCacheRealmProxyInterface) realmObject).realmGet$languageResourceValue());

        // Return the cached object. All references to the same object will get the detached standalone.
        return standaloneObject;
    }
}
