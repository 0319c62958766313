/*
 * Gives Realm the layout of the TransactionTypesForSearchCache table and forwards each copy,
 * insert, JSON and detach request for that class to the Realm or to RealmStore. The static
 * expected schema lists four required columns and keys the table by the string tmc. The nested
 * column-info class looks those columns up by name in the live schema and keeps their keys. Each
 * proxy must be bound by realm$injectObjectContext, which copies the Realm, row, column info and
 * field options from the thread's current object context.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.TransactionTypesForSearchCache;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm proxy for {@link TransactionTypesForSearchCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_TransactionTypesForSearchCacheRealmProxy extends TransactionTypesForSearchCache
    implements RealmObjectProxy {

    /**
     * Holds one native column key per stored field. The 4 passed to super equals the number of
     * addColumnDetails calls below, so adding a column means a new key field, a lookup here and an
     * assignment in copy.
     */
    static final class TransactionTypesForSearchCacheColumnInfo extends ColumnInfo {
        long tmcColKey;
        long resourceKeyColKey;
        long orderColKey;
        long typeColKey;

        TransactionTypesForSearchCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            // The table name has to match the one the expected schema is built with and the one
            // getSimpleClassName returns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TransactionTypesForSearchCache");
            // Each key is valid only for the schema it was looked up in.
            this.tmcColKey = addColumnDetails("tmc", "tmc", objectSchemaInfo);
            this.resourceKeyColKey = addColumnDetails("resourceKey", "resourceKey", objectSchemaInfo);
            this.orderColKey = addColumnDetails("order", "order", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
        }

        /**
         * super records whether the copy may be changed, and copy(src, this) then fills in the
         * four keys.
         */
        TransactionTypesForSearchCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TransactionTypesForSearchCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Column info from a different table fails this cast with ClassCastException.
            final TransactionTypesForSearchCacheColumnInfo src = (TransactionTypesForSearchCacheColumnInfo) rawSrc;
            final TransactionTypesForSearchCacheColumnInfo dst = (TransactionTypesForSearchCacheColumnInfo) rawDst;
            dst.tmcColKey = src.tmcColKey;
            dst.resourceKeyColKey = src.resourceKeyColKey;
            dst.orderColKey = src.orderColKey;
            dst.typeColKey = src.typeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once at class load and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private TransactionTypesForSearchCacheColumnInfo columnInfo;
    private ProxyState<TransactionTypesForSearchCache> proxyState;

    com_cyvorix_fups_core_model_storage_TransactionTypesForSearchCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A proxy that is already bound ignores later calls, so it stays on its first row and
        // Realm.
        if (this.proxyState != null) {
            return;
        }
        // The column info taken from this context must be for this table, or the cast on the next
        // line throws.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TransactionTypesForSearchCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TransactionTypesForSearchCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "TransactionTypesForSearchCache", false, 4, 0);
        // tmc is the only primary key, so with update an object whose tmc string is already stored
        // overwrites that row.
        builder.addPersistedProperty(NO_ALIAS, "tmc", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "resourceKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "order", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // type is stored as an integer like order, and like every column here it is required and
        // cannot be null.
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The keys are read from the schema given, so the result only fits a Realm opened with that
     * schema.
     */
    public static TransactionTypesForSearchCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TransactionTypesForSearchCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "TransactionTypesForSearchCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TransactionTypesForSearchCache";
    }

    public static TransactionTypesForSearchCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The update flag goes to the Realm unchanged, and the Realm does the JSON parsing.
        return realm.createObjectFromJson(TransactionTypesForSearchCache.class, json, update);
    }

    public static TransactionTypesForSearchCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(TransactionTypesForSearchCache.class, reader);
    }

    public static TransactionTypesForSearchCache copyOrUpdate(Realm realm, TransactionTypesForSearchCacheColumnInfo columnInfo, TransactionTypesForSearchCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A true update flag takes copyToRealmOrUpdate and false takes copyToRealm.
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, TransactionTypesForSearchCache object, Map<RealmModel, Long> cache) {
        // Writes with the flag false, while insertOrUpdate passes true; the row value returned
        // comes from the Realm.
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // All objects from the iterator are written in one Realm call with the same flag.
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, TransactionTypesForSearchCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    public static TransactionTypesForSearchCache createDetachedCopy(TransactionTypesForSearchCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
