/*
 * Describes the stored TransactionSearchPeriodsCache table to Realm and hands each copy, insert,
 * JSON and detach request for that class to the Realm or to RealmStore. The expected schema is
 * built once and declares four required columns, with the string transactionSearchPeriod as
 * primary key. The column-info class later resolves each column's key by name from the live
 * schema, so both places must use the same names. A proxy instance is bound to its Realm, row and
 * column keys by realm$injectObjectContext, which reads them from the object context current on
 * the calling thread.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.TransactionSearchPeriodsCache;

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
 * Realm proxy for {@link TransactionSearchPeriodsCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_TransactionSearchPeriodsCacheRealmProxy extends TransactionSearchPeriodsCache
    implements RealmObjectProxy {

    /**
     * Keeps the native key of each of the four columns so that reads and writes need no name
     * lookup. The 4 given to super matches the four addColumnDetails calls, so a new field needs a
     * key field, a call here and a line in copy.
     */
    static final class TransactionSearchPeriodsCacheColumnInfo extends ColumnInfo {
        long transactionSearchPeriodColKey;
        long resourceKeyColKey;
        long orderColKey;
        long isDefaultColKey;

        TransactionSearchPeriodsCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("TransactionSearchPeriodsCache");
            // Each call takes the field name and the stored column name, which are the same here,
            // and returns the key of that column in this schema.
            this.transactionSearchPeriodColKey = addColumnDetails("transactionSearchPeriod", "transactionSearchPeriod", objectSchemaInfo);
            this.resourceKeyColKey = addColumnDetails("resourceKey", "resourceKey", objectSchemaInfo);
            this.orderColKey = addColumnDetails("order", "order", objectSchemaInfo);
            this.isDefaultColKey = addColumnDetails("isDefault", "isDefault", objectSchemaInfo);
        }

        TransactionSearchPeriodsCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new TransactionSearchPeriodsCacheColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this type, so passing column info of another table throws
         * ClassCastException here.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TransactionSearchPeriodsCacheColumnInfo src = (TransactionSearchPeriodsCacheColumnInfo) rawSrc;
            final TransactionSearchPeriodsCacheColumnInfo dst = (TransactionSearchPeriodsCacheColumnInfo) rawDst;
            dst.transactionSearchPeriodColKey = src.transactionSearchPeriodColKey;
            dst.resourceKeyColKey = src.resourceKeyColKey;
            dst.orderColKey = src.orderColKey;
            dst.isDefaultColKey = src.isDefaultColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Static, so it is built once when the class loads, and every getExpectedObjectSchemaInfo call
     * returns this same object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private TransactionSearchPeriodsCacheColumnInfo columnInfo;
    private ProxyState<TransactionSearchPeriodsCache> proxyState;

    com_cyvorix_fups_core_model_storage_TransactionSearchPeriodsCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Once bound, the proxy keeps its first context, so a second call cannot move it to
        // another row or Realm.
        if (this.proxyState != null) {
            return;
        }
        // The context's column info must belong to this table, or the cast below throws
        // ClassCastException.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (TransactionSearchPeriodsCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<TransactionSearchPeriodsCache>(this);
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
        // The arguments are the alias, the table name, false for a table that is not embedded,
        // then 4 persisted and 0 computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "TransactionSearchPeriodsCache", false, 4, 0);
        // Only transactionSearchPeriod is primary key, so under update an object whose period
        // string is already stored replaces that row. All four columns are required, so none of
        // them can hold null.
        builder.addPersistedProperty(NO_ALIAS, "transactionSearchPeriod", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "resourceKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "order", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isDefault", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static TransactionSearchPeriodsCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new TransactionSearchPeriodsCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "TransactionSearchPeriodsCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "TransactionSearchPeriodsCache";
    }

    /**
     * The update flag is passed on unchanged, and the parsing and any overwrite are left to the
     * Realm.
     */
    public static TransactionSearchPeriodsCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(TransactionSearchPeriodsCache.class, json, update);
    }

    public static TransactionSearchPeriodsCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(TransactionSearchPeriodsCache.class, reader);
    }

    /**
     * Only the update flag picks the path: true calls copyToRealmOrUpdate and false calls
     * copyToRealm.
     */
    public static TransactionSearchPeriodsCache copyOrUpdate(Realm realm, TransactionSearchPeriodsCacheColumnInfo columnInfo, TransactionSearchPeriodsCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * The false flag here and the true flag in insertOrUpdate are the only difference between the
     * two insert paths. The result is whatever the Realm's insertObject returns.
     */
    public static long insert(Realm realm, TransactionSearchPeriodsCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    /**
     * Batch form: the iterator goes to the Realm as it is, and every object is written with the
     * same false flag.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, TransactionSearchPeriodsCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    public static TransactionSearchPeriodsCache createDetachedCopy(TransactionSearchPeriodsCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
