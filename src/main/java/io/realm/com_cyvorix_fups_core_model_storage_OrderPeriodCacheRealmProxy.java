/*
 * Defines the Realm table layout for OrderPeriodCache and forwards its copy, insert, JSON and
 * detach entry points to Realm calls. The static expected schema has four required columns keyed
 * by an integer id. createColumnInfo turns a live schema into OrderPeriodCacheColumnInfo keys.
 * realm$injectObjectContext must run before the constructor body, because it alone creates the
 * ProxyState that the constructor and realmGet$proxyState use.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.OrderPeriodCache;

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
 * Realm proxy for {@link OrderPeriodCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_OrderPeriodCacheRealmProxy extends OrderPeriodCache
    implements RealmObjectProxy {

    /**
     * Caches the four column keys by field name. realm$injectObjectContext casts the context's
     * column info to this type.
     */
    static final class OrderPeriodCacheColumnInfo extends ColumnInfo {
        long idColKey;
        long keyColKey;
        long resourceKeyColKey;
        long periodTypeColKey;

        OrderPeriodCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // The 4 matches the four addColumnDetails calls; change both together.
            super(4);
            // The name must be exactly the one used in createExpectedObjectSchemaInfo, or the
            // lookup targets another table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("OrderPeriodCache");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.keyColKey = addColumnDetails("key", "key", objectSchemaInfo);
            this.resourceKeyColKey = addColumnDetails("resourceKey", "resourceKey", objectSchemaInfo);
            this.periodTypeColKey = addColumnDetails("periodType", "periodType", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean). copy(src, this) then fills the four keys, so src must be an
         * OrderPeriodCacheColumnInfo.
         */
        OrderPeriodCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new OrderPeriodCacheColumnInfo(this, mutable);
        }

        /**
         * Every key field must be listed here; a missing one would stay 0 in copies.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OrderPeriodCacheColumnInfo src = (OrderPeriodCacheColumnInfo) rawSrc;
            final OrderPeriodCacheColumnInfo dst = (OrderPeriodCacheColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.keyColKey = src.keyColKey;
            dst.resourceKeyColKey = src.resourceKeyColKey;
            dst.periodTypeColKey = src.periodTypeColKey;
        }
    }

    /**
     * The first argument of the builder and of each addPersistedProperty call below.
     */
    private static final String NO_ALIAS = "";
    /**
     * Created once at class initialization and shared by every getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only by realm$injectObjectContext.
     */
    private OrderPeriodCacheColumnInfo columnInfo;
    /**
     * Also assigned only by realm$injectObjectContext; the constructor calls a method on it, so
     * injection must precede the constructor body.
     */
    private ProxyState<OrderPeriodCache> proxyState;

    com_cyvorix_fups_core_model_storage_OrderPeriodCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A second injection is ignored, keeping the state bound on the first call.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // ClassCastException here means the context was prepared for another model class.
        this.columnInfo = (OrderPeriodCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<OrderPeriodCache>(this);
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
        // 4 persisted and 0 computed slots, one per call below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "OrderPeriodCache", false, 4, 0);
        // id is an INTEGER primary key and REQUIRED, so it can never be null.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // key is stored as a DOUBLE; this column, resourceKey and periodType are all REQUIRED, so
        // no column of this table accepts null.
        builder.addPersistedProperty(NO_ALIAS, "key", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "resourceKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "periodType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static OrderPeriodCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OrderPeriodCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "OrderPeriodCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "OrderPeriodCache";
    }

    /**
     * Forwards update unchanged to createObjectFromJson.
     */
    public static OrderPeriodCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(OrderPeriodCache.class, json, update);
    }

    public static OrderPeriodCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(OrderPeriodCache.class, reader);
    }

    /**
     * Chooses copyToRealmOrUpdate when update is true and copyToRealm otherwise.
     */
    public static OrderPeriodCache copyOrUpdate(Realm realm, OrderPeriodCacheColumnInfo columnInfo, OrderPeriodCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * Differs from insertOrUpdate only by passing false to insertObject.
     */
    public static long insert(Realm realm, OrderPeriodCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    /**
     * The iterator goes to insertObjects as a whole, with flag false.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    /**
     * Same call as insert, with flag true.
     */
    public static long insertOrUpdate(Realm realm, OrderPeriodCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * Depth limits and cache are passed unchanged to RealmStore.detachedCopy.
     */
    public static OrderPeriodCache createDetachedCopy(OrderPeriodCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
