/*
 * Maps SystemLocalSettingsCache onto a two-column Realm table, a required string settingKey as
 * primary key plus a required settingValue. It forwards copy, insert, JSON and detach requests to
 * Realm calls. The expected schema is created once at class load, while createColumnInfo looks up
 * both column keys in a live schema. An instance receives its column info and ProxyState only from
 * realm$injectObjectContext, which must therefore run before the constructor body.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.SystemLocalSettingsCache;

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
 * Realm proxy for {@link SystemLocalSettingsCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_SystemLocalSettingsCacheRealmProxy extends SystemLocalSettingsCache
    implements RealmObjectProxy {

    /**
     * Keeps the two column keys. realm$injectObjectContext casts context column info to this type.
     */
    static final class SystemLocalSettingsCacheColumnInfo extends ColumnInfo {
        long settingKeyColKey;
        long settingValueColKey;

        SystemLocalSettingsCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 2 matches the two addColumnDetails calls.
            super(2);
            // The table name must equal the one in createExpectedObjectSchemaInfo and
            // getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SystemLocalSettingsCache");
            this.settingKeyColKey = addColumnDetails("settingKey", "settingKey", objectSchemaInfo);
            this.settingValueColKey = addColumnDetails("settingValue", "settingValue", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): after superclass state is copied, copy(src, this) fills both
         * keys.
         */
        SystemLocalSettingsCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SystemLocalSettingsCacheColumnInfo(this, mutable);
        }

        /**
         * Throws ClassCastException unless both arguments are SystemLocalSettingsCacheColumnInfo;
         * a key omitted here would stay 0 in copies.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SystemLocalSettingsCacheColumnInfo src = (SystemLocalSettingsCacheColumnInfo) rawSrc;
            final SystemLocalSettingsCacheColumnInfo dst = (SystemLocalSettingsCacheColumnInfo) rawDst;
            dst.settingKeyColKey = src.settingKeyColKey;
            dst.settingValueColKey = src.settingValueColKey;
        }
    }

    /**
     * First argument of the builder and of both addPersistedProperty calls.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialization and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only by realm$injectObjectContext.
     */
    private SystemLocalSettingsCacheColumnInfo columnInfo;
    /**
     * Also assigned only there; the constructor calls setConstructionFinished on it, so injection
     * has to come first.
     */
    private ProxyState<SystemLocalSettingsCache> proxyState;

    com_cyvorix_fups_core_model_storage_SystemLocalSettingsCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Further injections are ignored and the first binding remains.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // A context prepared for another model class fails this cast.
        this.columnInfo = (SystemLocalSettingsCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SystemLocalSettingsCache>(this);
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
        // 2 persisted and 0 computed slots, one per call below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SystemLocalSettingsCache", false, 2, 0);
        // settingKey is the primary key and REQUIRED, so each row has a non-null key.
        builder.addPersistedProperty(NO_ALIAS, "settingKey", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // settingValue is REQUIRED too, so the table stores no null values.
        builder.addPersistedProperty(NO_ALIAS, "settingValue", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static SystemLocalSettingsCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SystemLocalSettingsCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SystemLocalSettingsCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SystemLocalSettingsCache";
    }

    /**
     * update goes unchanged to createObjectFromJson.
     */
    public static SystemLocalSettingsCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(SystemLocalSettingsCache.class, json, update);
    }

    public static SystemLocalSettingsCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(SystemLocalSettingsCache.class, reader);
    }

    /**
     * true selects copyToRealmOrUpdate and false selects copyToRealm.
     */
    public static SystemLocalSettingsCache copyOrUpdate(Realm realm, SystemLocalSettingsCacheColumnInfo columnInfo, SystemLocalSettingsCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * insertObject is called with false; insertOrUpdate differs only in passing true.
     */
    public static long insert(Realm realm, SystemLocalSettingsCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    /**
     * The iterator is handed whole to insertObjects.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, SystemLocalSettingsCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    /**
     * Batch form with flag true.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * Depth limits and cache pass unchanged to RealmStore.detachedCopy.
     */
    public static SystemLocalSettingsCache createDetachedCopy(SystemLocalSettingsCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
