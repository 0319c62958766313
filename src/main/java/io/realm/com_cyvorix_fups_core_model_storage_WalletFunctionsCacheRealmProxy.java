/*
 * Maps the WalletFunctionsCache model onto a Realm table of seven columns keyed by the integer
 * functionId. It provides a static schema description and a column-key lookup, factories that
 * build managed objects from JSON, from unmanaged instances or from raw rows, bulk insert paths
 * that write straight to the native table, and per-field accessors that read and write the row
 * behind a managed instance. Every managed instance gets its Realm, row, column info,
 * default-value flag and excluded fields from a thread-local object context. That context must be
 * filled just before the constructor runs and cleared right after, and realm$injectObjectContext
 * is what copies it into the instance. The cache maps passed through the copy and insert methods
 * map each source object to one row within a single operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.WalletFunctionsCache;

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
 * Managed subclass of WalletFunctionsCache. Each instance wraps one table row through proxyState
 * and resolves its columns through columnInfo, and both stay null until realm$injectObjectContext
 * has run.
 */
@SuppressWarnings("all")
public class com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy extends WalletFunctionsCache
    implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface {

    /**
     * Copies the thread-local object context into a new ProxyState and caches this type's column
     * info. The caller must fill the context before construction, as newProxyInstance and the
     * lookup paths in createOrUpdateUsingJsonObject and copyOrUpdate do.
     */
    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Returning early keeps an existing ProxyState, so a second call cannot rebind this object
        // to whatever row the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast is unchecked at compile time. A context filled with column info for another
        // model throws ClassCastException here.
        this.columnInfo = (WalletFunctionsCacheColumnInfo) context.getColumnInfo();
        final ProxyState<WalletFunctionsCache> realmObjectContext = new ProxyState<WalletFunctionsCache>(this);
        this.proxyState = realmObjectContext;
        realmObjectContext.setRealm$realm(context.getRealm());
        realmObjectContext.setRow$realm(context.getRow());
        // The accept-default-value flag decides whether setters called while the object is still
        // under construction write to the row or return without doing anything; see the realmSet$
        // methods.
        realmObjectContext.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        realmObjectContext.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The same empty alias is passed for every property, so each property is known by its
     * persisted name alone.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, and the same instance is handed to every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // A non-embedded class registered under INTERNAL_CLASS_NAME, with room for seven persisted
        // properties and no computed ones, which matches the seven addPersistedProperty calls
        // below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", ClassNameHelper.INTERNAL_CLASS_NAME, false, 7, 0);
        // Arguments after the type: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "functionId", RealmFieldType.INTEGER, true, false, true);
        // Only functionId carries the primary-key flag, and all seven properties are marked
        // required.
        builder.addPersistedProperty(NO_ALIAS, "currencyNumeric", RealmFieldType.INTEGER, false, false, true);
        // The three string columns currencyCode, action and actionResourceKey are required as
        // well, which is why their managed setters reject null.
        builder.addPersistedProperty(NO_ALIAS, "currencyCode", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "action", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "actionResourceKey", RealmFieldType.STRING, false, false, true);
        // order is a 64-bit integer column. currencyNumeric shares the INTEGER type but is
        // narrowed to int when read.
        builder.addPersistedProperty(NO_ALIAS, "order", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isSharedWallet", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Exposes the schema description built once above; the same object is returned on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Native column keys for this class, resolved from the open Realm's schema. It is set by
     * realm$injectObjectContext and read by every accessor.
     */
    private WalletFunctionsCacheColumnInfo columnInfo;
    /**
     * Links this proxy to its Realm and its row. It is null until realm$injectObjectContext runs,
     * so the constructor depends on that call having happened first.
     */
    private ProxyState<WalletFunctionsCache> proxyState;

    /**
     * Holds the native column key of each of the seven properties, so accessors avoid a per-call
     * lookup by name. The count given to super matches the seven keys.
     */
    @SuppressWarnings("ShortAccessToFinalField")
    static final class WalletFunctionsCacheColumnInfo extends ColumnInfo {
        /**
         * Each key is the opaque long returned by addColumnDetails and is passed unchanged to the
         * row and table calls; nothing in this class computes or compares it.
         */
        long functionIdColKey;
        long currencyNumericColKey;
        long currencyCodeColKey;
        long actionColKey;
        long actionResourceKeyColKey;
        long orderColKey;
        long isSharedWalletColKey;

        /**
         * Resolves each key by property name from the WalletFunctionsCache entry of the given
         * schema. The internal and public names are the same string here because no alias is used.
         * The class name string must stay equal to INTERNAL_CLASS_NAME, or the lookup targets
         * another entry.
         */
        WalletFunctionsCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WalletFunctionsCache");
            this.functionIdColKey = this.addColumnDetails("functionId", "functionId", objectSchemaInfo);
            this.currencyNumericColKey = this.addColumnDetails("currencyNumeric", "currencyNumeric", objectSchemaInfo);
            this.currencyCodeColKey = this.addColumnDetails("currencyCode", "currencyCode", objectSchemaInfo);
            this.actionColKey = this.addColumnDetails("action", "action", objectSchemaInfo);
            this.actionResourceKeyColKey = this.addColumnDetails("actionResourceKey", "actionResourceKey", objectSchemaInfo);
            this.orderColKey = this.addColumnDetails("order", "order", objectSchemaInfo);
            this.isSharedWalletColKey = this.addColumnDetails("isSharedWallet", "isSharedWallet", objectSchemaInfo);
        }

        /**
         * Copy constructor. super copies the base data and copy(src, this) fills the seven keys;
         * both are needed for the clone to be complete.
         */
        WalletFunctionsCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Produces a mutable or immutable clone through the copy constructor above.
            return new WalletFunctionsCacheColumnInfo(this, mutable);
        }

        /**
         * Copies the keys field by field. Both arguments must be this subclass or the casts throw
         * ClassCastException. A new column key must also be copied here, or clones leave it
         * unchanged.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WalletFunctionsCacheColumnInfo src = (WalletFunctionsCacheColumnInfo) rawSrc;
            final WalletFunctionsCacheColumnInfo dst = (WalletFunctionsCacheColumnInfo) rawDst;
            dst.functionIdColKey = src.functionIdColKey;
            dst.currencyNumericColKey = src.currencyNumericColKey;
            dst.currencyCodeColKey = src.currencyCodeColKey;
            dst.actionColKey = src.actionColKey;
            dst.actionResourceKeyColKey = src.actionResourceKeyColKey;
            dst.orderColKey = src.orderColKey;
            dst.isSharedWalletColKey = src.isSharedWalletColKey;
        }
    }

    /**
     * proxyState must already be set when this body runs, so every creator fills the thread-local
     * context first. Marking construction finished moves the setters from their under-construction
     * branch to the normal write path.
     */
    com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * With update true, looks up an existing row by functionId and wraps it. Otherwise, or when no
     * row matches, it creates a new row keyed by the JSON functionId. Each other property present
     * in the JSON is then written through the setters, and absent keys leave the row as it is.
     * Example: {"functionId":5,"order":2} with update true and an existing row 5 changes only
     * order; if row 5 does not exist, it is created first and then order is set. A JSON null for
     * currencyNumeric, order or isSharedWallet throws IllegalArgumentException.
     */
    public static WalletFunctionsCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Handed to createObjectInternal below; an empty list excludes no field.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy obj;
         if (update) {
            final Table table = realm.getTable(WalletFunctionsCache.class);
            final WalletFunctionsCacheColumnInfo columnInfo = (WalletFunctionsCacheColumnInfo) realm.getSchema().getColumnInfo(WalletFunctionsCache.class);
            final long pkColumnKey = columnInfo.functionIdColKey;
            long rowKey = Table.NO_MATCH;
            // isNull is true for a JSON null and for an absent key alike, so either case skips the
            // lookup. The absent case is then rejected further down.
            if (!json.isNull("functionId")) {
                // getLong throws JSONException when the value cannot be read as a number.
                rowKey = table.findFirstLong(pkColumnKey, json.getLong("functionId"));
            }
            if (rowKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false flag makes any setter call during construction of this wrapper a
                    // no-op, so wrapping the existing row writes nothing.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), realm.getSchema().getColumnInfo(WalletFunctionsCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy();
                } finally {
                    // Cleared in finally so a failed construction does not leave this row in the
                    // thread-local context for the next proxy built on this thread.
                    objectContext.clear();
                }
            } else {
                // No row holds this key, so the creation branch below runs even though update was
                // requested.
                obj = null;
            }
        } else {
            obj = null;
        }
        // Reached for inserts and for updates whose key matched no row. Creating the row requires
        // the key field to be present, though it may be null.
        if (obj == null) {
            if (!json.has("functionId")) {
                // This check only fires on the creation path; an update that finds its row never
                // gets here.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'functionId'.");
            }
            if (json.isNull("functionId")) {
                // A JSON null key is passed to createObjectInternal as a null primary key value.
                obj = (io.realm.com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy) realm.createObjectInternal(WalletFunctionsCache.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy) realm.createObjectInternal(WalletFunctionsCache.class, json.getLong("functionId"), true, excludeFields);
            }
        }

        // Each block below runs only when its key is present, so a partial JSON object updates
        // only the fields it names.
        if (json.has("currencyNumeric")) {
            if (json.isNull("currencyNumeric")) {
                // currencyNumeric is an int property, so a JSON null is an error rather than a way
                // to clear the field.
                throw new IllegalArgumentException("Trying to set non-nullable field 'currencyNumeric' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$currencyNumeric(json.getInt("currencyNumeric"));
            }
        }
        if (json.has("currencyCode")) {
            // A JSON null is forwarded to the setter as null, and the setter's own check decides
            // what happens.
            if (json.isNull("currencyCode")) {
                ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$currencyCode(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$currencyCode(json.getString("currencyCode"));
            }
        }
        if (json.has("action")) {
            // Same pattern as currencyCode: null is passed on, and any other value is read with
            // getString.
            if (json.isNull("action")) {
                ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$action(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$action(json.getString("action"));
            }
        }
        if (json.has("actionResourceKey")) {
            // Same pattern again for actionResourceKey.
            if (json.isNull("actionResourceKey")) {
                ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$actionResourceKey(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$actionResourceKey(json.getString("actionResourceKey"));
            }
        }
        if (json.has("order")) {
            // order is read with getLong, so it keeps the full 64-bit range that currencyNumeric's
            // getInt does not.
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$order(json.getLong("order"));
            }
        }
        if (json.has("isSharedWallet")) {
            // getBoolean throws JSONException for values it cannot read as a boolean.
            if (json.isNull("isSharedWallet")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSharedWallet' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$isSharedWallet(json.getBoolean("isSharedWallet"));
            }
        }
        // The returned object is managed and backed by the row that was found or created above.
        return obj;
    }

    /**
     * Reads one JSON object token by token into a new unmanaged WalletFunctionsCache, then copies
     * it into the Realm with copyToRealmOrUpdate, so a row that already has the same functionId is
     * overwritten rather than duplicated. The primary key may appear anywhere in the object, but
     * it must appear. That is checked only after the whole object has been read.
     */
    @TargetApi(11)
    public static WalletFunctionsCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Built unmanaged, so the setters below fill an object that has no row yet, and the key
        // can arrive at any position in the stream.
        final WalletFunctionsCache obj = new WalletFunctionsCache();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("functionId")) {
                // peek looks at the next token without consuming it, which lets null be told apart
                // from a number before any read.
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the throw, so the reader is left
                    // past this value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'functionId' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$functionId(reader.nextLong());
                }
                // Set only after a non-null key has been read, because the null case has already
                // thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("currencyNumeric")) {
                // currencyNumeric is read with nextInt, which fails for numbers outside the int
                // range.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currencyNumeric' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$currencyNumeric(reader.nextInt());
                }
            } else if (name.equals("currencyCode")) {
                // Null strings are passed to the setter as null; any other token is read with
                // nextString.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$currencyCode(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$currencyCode(reader.nextString());
                }
            } else if (name.equals("action")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$action(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$action(reader.nextString());
                }
            } else if (name.equals("actionResourceKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$actionResourceKey(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$actionResourceKey(reader.nextString());
                }
            } else if (name.equals("order")) {
                // order uses nextLong and rejects null, the same as the primary key.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$order(reader.nextLong());
                }
            } else if (name.equals("isSharedWallet")) {
                // isSharedWallet rejects null and reads the value with nextBoolean.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSharedWallet' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) obj).realmSet$isSharedWallet(reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects and arrays, so extra fields do not break the import.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; trailing content after this object is left to the caller.
        reader.endObject();
        // Example: the stream {"order":3} ends the loop with the flag still false and is rejected
        // here, before anything is written to the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'functionId'.");
        }
        // This always takes the update route, so a stream import never fails on a key that already
        // exists.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed object for the given one. That is the object itself when it already lives
     * in this Realm file on this thread, or a result this operation already produced for it.
     * Failing both, it updates the row with the same functionId when update is true and such a row
     * exists, and otherwise makes a fresh copy. Frozen objects skip the first shortcut and are
     * treated like unmanaged input.
     */
    public static WalletFunctionsCache copyOrUpdate(Realm realm, WalletFunctionsCacheColumnInfo columnInfo, WalletFunctionsCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            // An unmanaged instance has no Realm in its proxy state and goes straight to the cache
            // lookup.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Managed objects are confined to their thread, so an object from another thread's
                // Realm is rejected before any of its fields is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file on the same thread means the object is already managed here, so it is
                // returned without a copy.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for the whole operation, so an
        // object met twice yields one row.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (WalletFunctionsCache) cachedProxy;
        }
        WalletFunctionsCache realmObject = null;
        // canUpdate starts as the caller's request and is turned off when no row holds the key,
        // which routes the call to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(WalletFunctionsCache.class);
            final long pkColumnKey = columnInfo.functionIdColKey;
            // The lookup uses the source object's key, read through its own getter, whether that
            // object is unmanaged or frozen.
            long rowKey = table.findFirstLong(pkColumnKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId());
            if (rowKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // acceptDefaultValue is false, so the existing row is not written while the
                    // wrapper is constructed.
                    objectContext.set(realm, table.getUncheckedRow(rowKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io.realm.com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy();
                    // Cached before update runs, so any later reference to the same source within
                    // this operation receives this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // update overwrites the found row; copy creates a new row. Both take the cache so the same
        // mapping is shared across the operation.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates one new row from all seven fields of newObject in a single OsObjectBuilder call and
     * wraps it in a proxy. The cache check up front returns the proxy already made for this source
     * in the same operation.
     */
    public static WalletFunctionsCache copy(Realm realm, WalletFunctionsCacheColumnInfo columnInfo, WalletFunctionsCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (WalletFunctionsCache) cachedRealmObject;
        }

        Table table = realm.getTable(WalletFunctionsCache.class);
        // flags carry the caller's import options through to the builder.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key is written together with the other columns, so the row is created with its
        // functionId already set.
        builder.addInteger(columnInfo.functionIdColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$functionId());
        builder.addInteger(columnInfo.currencyNumericColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$currencyNumeric());
        builder.addString(columnInfo.currencyCodeColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$currencyCode());
        builder.addString(columnInfo.actionColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$action());
        builder.addString(columnInfo.actionResourceKeyColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$actionResourceKey());
        builder.addInteger(columnInfo.orderColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$order());
        builder.addBoolean(columnInfo.isSharedWalletColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$isSharedWallet());

        // newProxyInstance fills and clears the thread-local context around the construction of
        // the wrapper.
        com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy realmObject = newProxyInstance(realm, builder.createNewObject());
        // Cached after creation, so repeated references to newObject in the same operation resolve
        // to this one row.
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Makes an unmanaged copy of a managed object and reuses one copy per source within the call.
     * A cached copy made at the same or a shallower depth is returned as it is. One made deeper is
     * refilled and its minDepth lowered. Example: first copied at depth 2 and then met at depth 1,
     * it is refilled and minDepth becomes 1; met again at depth 3, the cached copy is returned.
     * The class has no link fields, so here depth only decides whether null is returned.
     */
    public static WalletFunctionsCache createDetachedCopy(WalletFunctionsCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null instead of a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        WalletFunctionsCache unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new WalletFunctionsCache();
            // The entry records the depth this copy was made at, and later visits compare against
            // it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, (RealmModel) unmanagedObject));
        } else {
            // A copy already made at this depth or a shallower one is complete, so it is returned
            // without reading the row again.
            if (currentDepth >= cachedObject.minDepth) {
                return (WalletFunctionsCache)cachedObject.object;
            }
            unmanagedObject = (WalletFunctionsCache)cachedObject.object;
            // Lowering minDepth stops later visits at depths between the old and new value from
            // refilling the copy again.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) unmanagedObject).realmSet$functionId(((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) realmObject).realmGet$functionId());
        ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) unmanagedObject).realmSet$currencyNumeric(((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) realmObject).realmGet$currencyNumeric());
        ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) unmanagedObject).realmSet$currencyCode(((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) realmObject).realmGet$currencyCode());
        ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) unmanagedObject).realmSet$action(((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) realmObject).realmGet$action());
        ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) unmanagedObject).realmSet$actionResourceKey(((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) realmObject).realmGet$actionResourceKey());
        ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) unmanagedObject).realmSet$order(((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) realmObject).realmGet$order());
        ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) unmanagedObject).realmSet$isSharedWallet(((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) realmObject).realmGet$isSharedWallet());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row that holds newObject's functionId, the key
     * included with the same value it was found by, and returns the proxy passed in. All seven
     * values come from newObject, so unset fields on a partially filled object still overwrite the
     * row. Null strings are passed to the builder as they are.
     */
    static WalletFunctionsCache update(Realm realm, WalletFunctionsCacheColumnInfo columnInfo, WalletFunctionsCache realmObject, WalletFunctionsCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(WalletFunctionsCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.functionIdColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$functionId());
        builder.addInteger(columnInfo.currencyNumericColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$currencyNumeric());
        builder.addString(columnInfo.currencyCodeColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$currencyCode());
        builder.addString(columnInfo.actionColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$action());
        builder.addString(columnInfo.actionResourceKeyColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$actionResourceKey());
        builder.addInteger(columnInfo.orderColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$order());
        builder.addBoolean(columnInfo.isSharedWalletColKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) newObject).realmGet$isSharedWallet());
        // Applies the collected values to the row that already holds this key instead of creating
        // a new one.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Lists all seven fields in declaration order. A deleted object, or one whose Realm is closed,
     * gives "Invalid object" instead of throwing. Example: WalletFunctionsCache =
     * proxy[{functionId:5},{currencyNumeric:...},...,{isSharedWallet:false}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first because every getter below would otherwise fail its validity check on an
        // invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("WalletFunctionsCache = proxy[");
        stringBuilder.append("{functionId:");
        stringBuilder.append(realmGet$functionId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currencyNumeric:");
        stringBuilder.append(realmGet$currencyNumeric());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currencyCode:");
        // Each string is read twice, once for the null test and once for the value; a null prints
        // as the literal text null.
        stringBuilder.append(realmGet$currencyCode() != null ? realmGet$currencyCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        stringBuilder.append(realmGet$action() != null ? realmGet$action() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{actionResourceKey:");
        stringBuilder.append(realmGet$actionResourceKey() != null ? realmGet$actionResourceKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{order:");
        stringBuilder.append(realmGet$order());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSharedWallet:");
        stringBuilder.append(realmGet$isSharedWallet());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Required by RealmObjectProxy. Other code, including the copy and insert paths in this class,
     * reaches an object's Realm and row through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built from the Realm file path, the table name and the row's object key, so two
     * proxies of the same row hash alike and field values play no part. Example: the object key
     * 0x100000002 folds to (int)(key ^ key >>> 32) = 3. The Realm version is left out, which stays
     * consistent with equals because equal objects always share path, table and key.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 accumulation over the three parts, with a null path or table name
        // contributing 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point at the same object key in the same table of the
     * same file, are both frozen or both live, and their Realms are at the same version. Field
     * contents are never compared, so a live view and a frozen view of one row are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Requires an exact class match, so a plain unmanaged WalletFunctionsCache never equals a
        // proxy, even when their values are the same.
        if (getClass() != o.getClass()) return false;

        com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy aWalletFunctionsCache = (com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aWalletFunctionsCache.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-tolerant comparison: two null paths count as equal, while a null and a non-null
        // path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // The version check keeps objects from different snapshots of the same file apart, even
        // when they point at the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWalletFunctionsCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last, after the cheaper Realm and table checks have narrowed the comparison to
        // the same table.
        if (proxyState.getRow$realm().getObjectKey() != aWalletFunctionsCache.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Resolves this class's column keys against the given schema by building a
     * WalletFunctionsCacheColumnInfo.
     */
    public static WalletFunctionsCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WalletFunctionsCacheColumnInfo(schemaInfo);
    }

    /**
     * Returns the name the class is registered under in the schema.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }

    /**
     * The table and class name used in the schema. The WalletFunctionsCacheColumnInfo constructor
     * looks the class up with the same string.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WalletFunctionsCache";
    }

    /**
     * Writes one object straight to the native table without building a proxy and returns its row
     * key. An object already managed by this same Realm file is not rewritten, and its existing
     * key is returned. Otherwise a new row is created for its functionId, and a row that already
     * holds that key makes the call throw. The cache records source-to-row so callers can reuse
     * the key.
     */
    @SuppressWarnings("cast")
    public static long insert(Realm realm, WalletFunctionsCache object, Map<RealmModel,Long> cache) {
        // Frozen objects skip this shortcut and are written as new rows like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(WalletFunctionsCache.class);
        // The native pointer and column keys are used directly by the static Table setters below,
        // which avoids Row objects for each write.
        long tableNativePtr = table.getNativePtr();
        WalletFunctionsCacheColumnInfo columnInfo = (WalletFunctionsCacheColumnInfo) realm.getSchema().getColumnInfo(WalletFunctionsCache.class);
        long pkColumnKey = columnInfo.functionIdColKey;
        long rowKey = Table.NO_MATCH;
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId());
        }
        if (rowKey == Table.NO_MATCH) {
            // The row is created with its key already set, and the other columns are filled
            // afterwards.
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId());
        } else {
            // insert never overwrites: a clashing key ends the call before any column of the
            // existing row is touched.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded as soon as the row exists, before its other columns are written.
        cache.put(object, rowKey);
        // The trailing false on each native setter marks the write as a non-default value.
        Table.nativeSetLong(tableNativePtr, columnInfo.currencyNumericColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$currencyNumeric(), false);
        String realmGet$currencyCode = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$currencyCode();
        // Null strings are skipped rather than written, so the new row keeps whatever the column
        // holds when it is created.
        if (realmGet$currencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColKey, rowKey, realmGet$currencyCode, false);
        }
        String realmGet$action = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$action();
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionColKey, rowKey, realmGet$action, false);
        }
        String realmGet$actionResourceKey = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$actionResourceKey();
        if (realmGet$actionResourceKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionResourceKeyColKey, rowKey, realmGet$actionResourceKey, false);
        }
        // Primitive columns are always written, because their getters cannot return null.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$order(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedWalletColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$isSharedWallet(), false);
        return rowKey;
    }

    /**
     * The same per-object steps as the single insert, run over an iterator, with the table, native
     * pointer and column info resolved once. Objects already in the cache are skipped, so an
     * object listed twice is written once. A managed object of this file only has its existing key
     * recorded.
     */
    @SuppressWarnings("cast")
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WalletFunctionsCache.class);
        long tableNativePtr = table.getNativePtr();
        WalletFunctionsCacheColumnInfo columnInfo = (WalletFunctionsCacheColumnInfo) realm.getSchema().getColumnInfo(WalletFunctionsCache.class);
        long pkColumnKey = columnInfo.functionIdColKey;
        WalletFunctionsCache object = null;
        while (objects.hasNext()) {
            object = (WalletFunctionsCache) objects.next();
            // Checking the cache first also skips objects that an earlier insert sharing the same
            // map has already handled.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        // continue moves on without writing, as the single-object version returns
                        // early.
                        continue;
                    }
                }
                long rowKey = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId();
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId());
                }
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId());
                } else {
                    // A duplicate key throws in the middle of the loop, and rows written for
                    // earlier objects in the iteration are not removed by this method.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // The mapping is stored before the columns are filled, as in the single-object
                // version.
                cache.put(object, rowKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.currencyNumericColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$currencyNumeric(), false);
                String realmGet$currencyCode = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$currencyCode();
                if (realmGet$currencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColKey, rowKey, realmGet$currencyCode, false);
                }
                String realmGet$action = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$action();
                if (realmGet$action != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionColKey, rowKey, realmGet$action, false);
                }
                String realmGet$actionResourceKey = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$actionResourceKey();
                if (realmGet$actionResourceKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionResourceKeyColKey, rowKey, realmGet$actionResourceKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$order(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedWalletColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$isSharedWallet(), false);
            }
        }
    }

    /**
     * Like insert, but a row already holding this functionId is reused and overwritten instead of
     * raising a duplicate error. Every non-key column is written, and null strings are written
     * with nativeSetNull so values from the old row do not remain. Example: row 5 holds action
     * "x"; insertOrUpdate with functionId 5 and a null action issues nativeSetNull for that column
     * instead of leaving "x".
     */
    @SuppressWarnings("cast")
    public static long insertOrUpdate(Realm realm, WalletFunctionsCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
            // Same shortcut as insert: an object already managed by this file returns its own key
            // and is not rewritten.
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(WalletFunctionsCache.class);
        long tableNativePtr = table.getNativePtr();
        WalletFunctionsCacheColumnInfo columnInfo = (WalletFunctionsCacheColumnInfo) realm.getSchema().getColumnInfo(WalletFunctionsCache.class);
        long pkColumnKey = columnInfo.functionIdColKey;
        long rowKey = Table.NO_MATCH;
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId());
        }
        // Only a missing row is created. An existing one is reused as it is, and all its non-key
        // columns are rewritten below.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId());
        }
        cache.put(object, rowKey);
        Table.nativeSetLong(tableNativePtr, columnInfo.currencyNumericColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$currencyNumeric(), false);
        String realmGet$currencyCode = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$currencyCode();
        if (realmGet$currencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColKey, rowKey, realmGet$currencyCode, false);
        } else {
            // Unlike insert, a null is written explicitly, because the row may already hold an
            // older value.
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyCodeColKey, rowKey, false);
        }
        String realmGet$action = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$action();
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionColKey, rowKey, realmGet$action, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionColKey, rowKey, false);
        }
        String realmGet$actionResourceKey = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$actionResourceKey();
        if (realmGet$actionResourceKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionResourceKeyColKey, rowKey, realmGet$actionResourceKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionResourceKeyColKey, rowKey, false);
        }
        // order and isSharedWallet are always overwritten, with no null case to handle.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$order(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedWalletColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$isSharedWallet(), false);
        return rowKey;
    }

    /**
     * Iterator form of insertOrUpdate, with the table and column info resolved once. Each object
     * not yet in the cache either creates its row or overwrites the row with the same key. Two
     * distinct objects that share a functionId therefore land on one row, and the values of the
     * later one win.
     */
    @SuppressWarnings("cast")
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(WalletFunctionsCache.class);
        long tableNativePtr = table.getNativePtr();
        WalletFunctionsCacheColumnInfo columnInfo = (WalletFunctionsCacheColumnInfo) realm.getSchema().getColumnInfo(WalletFunctionsCache.class);
        long pkColumnKey = columnInfo.functionIdColKey;
        WalletFunctionsCache object = null;
        while (objects.hasNext()) {
            object = (WalletFunctionsCache) objects.next();
            // Objects already mapped in the cache are skipped, so an object repeated in the
            // iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy cachedRealmObject = (RealmObjectProxy)object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this file only has its existing key recorded, and
                        // its row is left unwritten.
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowKey = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId();
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId());
                }
                if (rowKey == Table.NO_MATCH) {
                    // Rows are created only for keys not found, so no duplicate error can arise on
                    // this path.
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$functionId());
                }
                cache.put(object, rowKey);
                Table.nativeSetLong(tableNativePtr, columnInfo.currencyNumericColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$currencyNumeric(), false);
                String realmGet$currencyCode = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$currencyCode();
                if (realmGet$currencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColKey, rowKey, realmGet$currencyCode, false);
                } else {
                    // Null strings clear the column explicitly, as in the single-object version.
                    Table.nativeSetNull(tableNativePtr, columnInfo.currencyCodeColKey, rowKey, false);
                }
                String realmGet$action = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$action();
                if (realmGet$action != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionColKey, rowKey, realmGet$action, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionColKey, rowKey, false);
                }
                String realmGet$actionResourceKey = ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$actionResourceKey();
                if (realmGet$actionResourceKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.actionResourceKeyColKey, rowKey, realmGet$actionResourceKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.actionResourceKeyColKey, rowKey, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$order(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSharedWalletColKey, rowKey, ((com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxyInterface) object).realmGet$isSharedWallet(), false);
            }
        }
    }

    /**
     * Wraps an existing row in a new proxy. The order fill, construct, clear is required because
     * the constructor depends on the context being present, and clearing it keeps the next proxy
     * on this thread from picking up this row.
     */
    static com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so construction does not write to the row it wraps.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WalletFunctionsCache.class), false, Collections.<String>emptyList());
        io.realm.com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy obj = new io.realm.com_cyvorix_fups_core_model_storage_WalletFunctionsCacheRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Checks the Realm's validity before reading the row, so a closed Realm fails here instead of
     * reading through a stale row.
     */
    @Override
    public String realmGet$action() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.actionColKey);
    }

    /**
     * Setters have two paths. While the proxy is still being constructed, a write happens only if
     * the context accepted default values, and it goes through the table with the default flag
     * set. After construction, the Realm is checked and the row is written directly. null is
     * rejected on both paths.
     */
    @Override
    public void realmSet$action(String value) {
        if (proxyState.isUnderConstruction()) {
            // Without the accept-default flag, the call is ignored while the object is being
            // built, so wrapping an existing row cannot overwrite it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'action' to null.");
            }
            // The final true marks the value as a default, which is how construction-time writes
            // are told apart from normal ones.
            row.getTable().setString(columnInfo.actionColKey, row.getObjectKey(), value, true);
            return;
        }
        // Checked before the null test, so a closed Realm fails before the argument is looked at.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'action' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.actionColKey, value);
    }

    /**
     * Reads the actionResourceKey string column after the Realm validity check.
     */
    @Override
    public String realmGet$actionResourceKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.actionResourceKeyColKey);
    }

    /**
     * Same two-path rule as realmSet$action: ignored or written as a default during construction,
     * validated and written directly afterwards, with null rejected on both paths.
     */
    @Override
    public void realmSet$actionResourceKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'actionResourceKey' to null.");
            }
            row.getTable().setString(columnInfo.actionResourceKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'actionResourceKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.actionResourceKeyColKey, value);
    }

    /**
     * Reads the currencyCode string column after the Realm validity check.
     */
    @Override
    public String realmGet$currencyCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.currencyCodeColKey);
    }

    /**
     * Same two-path rule as the other string setters, with null rejected whether or not the object
     * is still under construction.
     */
    @Override
    public void realmSet$currencyCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currencyCode' to null.");
            }
            row.getTable().setString(columnInfo.currencyCodeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'currencyCode' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.currencyCodeColKey, value);
    }

    /**
     * The column is a 64-bit integer, and the value is narrowed to int when read, so a stored
     * value outside the int range would wrap.
     */
    @Override
    public int realmGet$currencyNumeric() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.currencyNumericColKey);
    }

    /**
     * Widened to long on write, so any int round-trips unchanged through the getter. No null check
     * is needed for a primitive.
     */
    @Override
    public void realmSet$currencyNumeric(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Written through the table with the default flag, as in the string setters'
            // construction branch.
            row.getTable().setLong(columnInfo.currencyNumericColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.currencyNumericColKey, value);
    }

    /**
     * Reads the primary key column; its value cannot change once the row exists.
     */
    @Override
    public long realmGet$functionId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.functionIdColKey);
    }

    /**
     * The key cannot change. Outside construction, any call throws after the validity check.
     * During construction the call does nothing, because the row was created with its key already
     * set.
     */
    @Override
    public void realmSet$functionId(long value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'functionId' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the isSharedWallet column as a boolean after the Realm validity check.
     */
    @Override
    public boolean realmGet$isSharedWallet() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isSharedWalletColKey);
    }

    /**
     * Same two-path rule as the other setters, with no null case for a primitive boolean.
     */
    @Override
    public void realmSet$isSharedWallet(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSharedWalletColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSharedWalletColKey, value);
    }

    /**
     * Returns the full 64-bit value, with no narrowing, unlike currencyNumeric.
     */
    @Override
    public long realmGet$order() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.orderColKey);
    }

    /**
     * Same two-path rule as realmSet$currencyNumeric, but the value is a long and is stored
     * unchanged.
     */
    @Override
    public void realmSet$order(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderColKey, value);
    }
}
