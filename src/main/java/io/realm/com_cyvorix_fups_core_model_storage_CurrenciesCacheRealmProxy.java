/*
 * Gives Realm the stored layout of CurrenciesCache, which has four properties, and passes its
 * copy, insert, JSON and detach calls on to Realm and RealmStore. The layout is built once, when
 * the class loads. createColumnInfo then finds the four property names in a live schema and keeps
 * their keys in a CurrenciesCacheColumnInfo. Each proxy is bound to its realm and row by
 * realm$injectObjectContext, which must run before the constructor body. The static methods keep
 * no state; the update flag separates plain insert from insert-or-update.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.CurrenciesCache;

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
 * Realm proxy for {@link CurrenciesCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy extends CurrenciesCache
    implements RealmObjectProxy {

    /**
     * Holds the column keys for currencyId, numeric, code and currencyType. Each is found by a
     * name that must match the schema built below.
     */
    static final class CurrenciesCacheColumnInfo extends ColumnInfo {
        long currencyIdColKey;
        long numericColKey;
        long codeColKey;
        long currencyTypeColKey;

        CurrenciesCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // 4 is the column count and matches the four lookups below. A new field needs the
            // count raised, plus a key field, a lookup and a line in copy.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CurrenciesCache");
            // addColumnDetails gets the Java field name and the stored name, which are the same
            // here, and returns the key the accessors use.
            this.currencyIdColKey = addColumnDetails("currencyId", "currencyId", objectSchemaInfo);
            this.numericColKey = addColumnDetails("numeric", "numeric", objectSchemaInfo);
            this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
            this.currencyTypeColKey = addColumnDetails("currencyType", "currencyType", objectSchemaInfo);
        }

        /**
         * super copies the base ColumnInfo state; copy(src, this) then fills the four key fields
         * declared here.
         */
        CurrenciesCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance holding the same four keys; mutable is passed on to the base
         * class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new CurrenciesCacheColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be CurrenciesCacheColumnInfo, or the casts throw ClassCastException.
         * A key not copied here would stay at 0 in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final CurrenciesCacheColumnInfo src = (CurrenciesCacheColumnInfo) rawSrc;
            final CurrenciesCacheColumnInfo dst = (CurrenciesCacheColumnInfo) rawDst;
            dst.currencyIdColKey = src.currencyIdColKey;
            dst.numericColKey = src.numericColKey;
            dst.codeColKey = src.codeColKey;
            dst.currencyTypeColKey = src.currencyTypeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, and every getExpectedObjectSchemaInfo call returns this
     * same object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CurrenciesCacheColumnInfo columnInfo;
    private ProxyState<CurrenciesCache> proxyState;

    /**
     * Calls a method on proxyState, so realm$injectObjectContext must already have set it;
     * otherwise this throws NullPointerException.
     */
    com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The first call binds the proxy to the realm, row and settings from BaseRealm.objectContext.
     * Later calls find proxyState set and return without changing anything.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CurrenciesCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CurrenciesCache>(this);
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
        // Sized for four stored properties and no computed ones, which matches the four calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CurrenciesCache", false, 4, 0);
        // Unlike the other tables here, the primary key currencyId is an INTEGER. numeric is also
        // INTEGER, while code and currencyType are STRING. All four are REQUIRED.
        builder.addPersistedProperty(NO_ALIAS, "currencyId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "numeric", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "code", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "currencyType", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The live schema passed in must contain a CurrenciesCache object schema for all four lookups
     * to succeed.
     */
    public static CurrenciesCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CurrenciesCacheColumnInfo(schemaInfo);
    }

    /**
     * Must stay the same as the schema builder's class name and
     * ClassNameHelper.INTERNAL_CLASS_NAME.
     */
    public static String getSimpleClassName() {
        return "CurrenciesCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CurrenciesCache";
    }

    /**
     * Passes the JSON object and the update flag to Realm unchanged and returns what it gives
     * back.
     */
    public static CurrenciesCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(CurrenciesCache.class, json, update);
    }

    public static CurrenciesCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(CurrenciesCache.class, reader);
    }

    /**
     * true calls copyToRealmOrUpdate and false calls copyToRealm; no other argument affects the
     * choice.
     */
    public static CurrenciesCache copyOrUpdate(Realm realm, CurrenciesCacheColumnInfo columnInfo, CurrenciesCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * The update flag is false here and true in insertOrUpdate, and the cache is passed on in
     * both.
     */
    public static long insert(Realm realm, CurrenciesCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, CurrenciesCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * The returned object comes from RealmStore.detachedCopy, which is given the depth limits and
     * the cache unchanged.
     */
    public static CurrenciesCache createDetachedCopy(CurrenciesCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
