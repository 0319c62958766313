/*
 * Binds MoneyTransferOrderSettingsCache objects to a Realm table with an integer id key, an
 * integer and a double column, and a list of links to OrderPeriodCache objects. The expected
 * schema is built once at class load, and createColumnInfo resolves the four column keys from the
 * live schema. Each proxy gets those keys, its realm and its row in realm$injectObjectContext. The
 * JSON, copy, insert and detached-copy methods forward to Realm or RealmStore, and a flag decides
 * whether an existing id is updated.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.MoneyTransferOrderSettingsCache;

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
 * Realm proxy for {@link MoneyTransferOrderSettingsCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_MoneyTransferOrderSettingsCacheRealmProxy extends MoneyTransferOrderSettingsCache
    implements RealmObjectProxy {

    /**
     * Holds the resolved key of each column, including the link-list column, so field access skips
     * name lookups.
     */
    static final class MoneyTransferOrderSettingsCacheColumnInfo extends ColumnInfo {
        long idColKey;
        long endDayMaxDayCountColKey;
        long maxRepeatDayCountInCaseOfFailureColKey;
        long periodItemsColKey;

        MoneyTransferOrderSettingsCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Room for four keys: three value columns and the periodItems link list.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MoneyTransferOrderSettingsCache");
            // Java names and column names match because nothing is renamed.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.endDayMaxDayCountColKey = addColumnDetails("endDayMaxDayCount", "endDayMaxDayCount", objectSchemaInfo);
            this.maxRepeatDayCountInCaseOfFailureColKey = addColumnDetails("maxRepeatDayCountInCaseOfFailure", "maxRepeatDayCountInCaseOfFailure", objectSchemaInfo);
            this.periodItemsColKey = addColumnDetails("periodItems", "periodItems", objectSchemaInfo);
        }

        /**
         * The base constructor copies its part, then copy(src, this) sets the four keys. mutable
         * says whether the copy may change.
         */
        MoneyTransferOrderSettingsCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new MoneyTransferOrderSettingsCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Anything but MoneyTransferOrderSettingsCacheColumnInfo in either argument throws
            // ClassCastException here.
            final MoneyTransferOrderSettingsCacheColumnInfo src = (MoneyTransferOrderSettingsCacheColumnInfo) rawSrc;
            final MoneyTransferOrderSettingsCacheColumnInfo dst = (MoneyTransferOrderSettingsCacheColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.endDayMaxDayCountColKey = src.endDayMaxDayCountColKey;
            dst.maxRepeatDayCountInCaseOfFailureColKey = src.maxRepeatDayCountInCaseOfFailureColKey;
            dst.periodItemsColKey = src.periodItemsColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Created once when the class initializes and reused by every getExpectedObjectSchemaInfo
     * call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private MoneyTransferOrderSettingsCacheColumnInfo columnInfo;
    /**
     * Left without an initializer so that a value injected during superclass construction is not
     * overwritten when fields initialize.
     */
    private ProxyState<MoneyTransferOrderSettingsCache> proxyState;

    com_cyvorix_fups_core_model_storage_MoneyTransferOrderSettingsCacheRealmProxy() {
        // proxyState has to be injected before this body runs. If not, the call throws
        // NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Stops a second injection from replacing the first binding.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info, default-value flag and excluded fields come from
        // BaseRealm's current object context, which must already refer to this row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Assumes the context was made for the MoneyTransferOrderSettingsCache table.
        this.columnInfo = (MoneyTransferOrderSettingsCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MoneyTransferOrderSettingsCache>(this);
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
        // The count of 4 covers the three addPersistedProperty calls and the
        // addPersistedLinkProperty call below. No computed properties, not embedded.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "MoneyTransferOrderSettingsCache", false, 4, 0);
        // id is the integer primary key, so each settings row has its own id.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "endDayMaxDayCount", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Stored as DOUBLE although the other counter is INTEGER, so fractional values are kept.
        builder.addPersistedProperty(NO_ALIAS, "maxRepeatDayCountInCaseOfFailure", RealmFieldType.DOUBLE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // A list of links to OrderPeriodCache rows. That class has to be present in the same
        // schema, and a link list carries no REQUIRED flag.
        builder.addPersistedLinkProperty(NO_ALIAS, "periodItems", RealmFieldType.LIST, "OrderPeriodCache");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static MoneyTransferOrderSettingsCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MoneyTransferOrderSettingsCacheColumnInfo(schemaInfo);
    }

    /**
     * Must match INTERNAL_CLASS_NAME and the table name used by the schema builder and the column
     * lookup.
     */
    public static String getSimpleClassName() {
        return "MoneyTransferOrderSettingsCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "MoneyTransferOrderSettingsCache";
    }

    public static MoneyTransferOrderSettingsCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The update flag goes through to createObjectFromJson unchanged.
        return realm.createObjectFromJson(MoneyTransferOrderSettingsCache.class, json, update);
    }

    public static MoneyTransferOrderSettingsCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(MoneyTransferOrderSettingsCache.class, reader);
    }

    public static MoneyTransferOrderSettingsCache copyOrUpdate(Realm realm, MoneyTransferOrderSettingsCacheColumnInfo columnInfo, MoneyTransferOrderSettingsCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // With update, a row with the same id is replaced. Without it, copyToRealm throws on the
        // duplicate key. Either way, the periodItems links are part of the copied object.
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, MoneyTransferOrderSettingsCache object, Map<RealmModel, Long> cache) {
        // Plain insert with the false flag. The cache is forwarded, so objects reached through
        // periodItems can be matched against it.
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Batch insert of the whole iterator in one call.
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, MoneyTransferOrderSettingsCache object, Map<RealmModel, Long> cache) {
        // Same call as insert, with true so an existing id is updated.
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    public static MoneyTransferOrderSettingsCache createDetachedCopy(MoneyTransferOrderSettingsCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The only type shown with a link column, so currentDepth and maxDepth, passed unchanged,
        // are the bounds that can reach the periodItems list.
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
