/*
 * Tells Realm how the WebSocketSettingsCache table is laid out and forwards each copy, insert,
 * JSON and detach request for that class to the Realm or to RealmStore. The expected schema, built
 * once, has six required columns and uses the integer settingsId as its primary key. The
 * column-info class fetches each column's key by name from the live schema, so the names there
 * must match the ones in the builder. A proxy gets its Realm, row and column keys only when
 * realm$injectObjectContext copies them from the thread's current object context.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.WebSocketSettingsCache;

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
 * Realm proxy for {@link WebSocketSettingsCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_WebSocketSettingsCacheRealmProxy extends WebSocketSettingsCache
    implements RealmObjectProxy {

    /**
     * Holds the native keys of the six columns. The 6 given to super matches the six
     * addColumnDetails calls, so a new field needs a key, a lookup here and a line in copy.
     */
    static final class WebSocketSettingsCacheColumnInfo extends ColumnInfo {
        long settingsIdColKey;
        long topicNameCurrencyRateColKey;
        long passcodeColKey;
        long hostColKey;
        long loginColKey;
        long urlColKey;

        WebSocketSettingsCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            // This name must match the table name in createExpectedObjectSchemaInfo and
            // getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WebSocketSettingsCache");
            // The field name and the stored name are the same for every column, and the returned
            // key belongs to this schema only.
            this.settingsIdColKey = addColumnDetails("settingsId", "settingsId", objectSchemaInfo);
            this.topicNameCurrencyRateColKey = addColumnDetails("topicNameCurrencyRate", "topicNameCurrencyRate", objectSchemaInfo);
            this.passcodeColKey = addColumnDetails("passcode", "passcode", objectSchemaInfo);
            this.hostColKey = addColumnDetails("host", "host", objectSchemaInfo);
            this.loginColKey = addColumnDetails("login", "login", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
        }

        /**
         * super takes the mutability flag, then copy(src, this) copies all six keys from src.
         */
        WebSocketSettingsCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WebSocketSettingsCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts mean that mixing this info with another table's throws ClassCastException.
            final WebSocketSettingsCacheColumnInfo src = (WebSocketSettingsCacheColumnInfo) rawSrc;
            final WebSocketSettingsCacheColumnInfo dst = (WebSocketSettingsCacheColumnInfo) rawDst;
            dst.settingsIdColKey = src.settingsIdColKey;
            dst.topicNameCurrencyRateColKey = src.topicNameCurrencyRateColKey;
            dst.passcodeColKey = src.passcodeColKey;
            dst.hostColKey = src.hostColKey;
            dst.loginColKey = src.loginColKey;
            dst.urlColKey = src.urlColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * A static field, so the schema is built once per class load and the same object is handed out
     * each time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private WebSocketSettingsCacheColumnInfo columnInfo;
    private ProxyState<WebSocketSettingsCache> proxyState;

    com_cyvorix_fups_core_model_storage_WebSocketSettingsCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Binding happens once; a later call leaves the first Realm, row and column info in place.
        if (this.proxyState != null) {
            return;
        }
        // The cast of the context's column info throws ClassCastException if that context was
        // prepared for another table.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WebSocketSettingsCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<WebSocketSettingsCache>(this);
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
        // then 6 persisted and 0 computed properties.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "WebSocketSettingsCache", false, 6, 0);
        // settingsId is an integer primary key, so with update a second object with the same id
        // replaces the stored row instead of adding one.
        builder.addPersistedProperty(NO_ALIAS, "settingsId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // The five string columns are all required, so none of them can be null.
        builder.addPersistedProperty(NO_ALIAS, "topicNameCurrencyRate", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "passcode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "host", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "login", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "url", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The result holds keys from the schema passed in and fits only a Realm with that schema.
     */
    public static WebSocketSettingsCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WebSocketSettingsCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "WebSocketSettingsCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WebSocketSettingsCache";
    }

    public static WebSocketSettingsCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // update is passed straight through, and the Realm does the parsing.
        return realm.createObjectFromJson(WebSocketSettingsCache.class, json, update);
    }

    public static WebSocketSettingsCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(WebSocketSettingsCache.class, reader);
    }

    public static WebSocketSettingsCache copyOrUpdate(Realm realm, WebSocketSettingsCacheColumnInfo columnInfo, WebSocketSettingsCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // true selects copyToRealmOrUpdate and false selects copyToRealm; nothing else is decided
        // here.
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, WebSocketSettingsCache object, Map<RealmModel, Long> cache) {
        // Passes false, while insertOrUpdate passes true; that flag is the only difference between
        // the paths.
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // The whole iterator goes to the Realm in one call, with every object using the same flag.
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, WebSocketSettingsCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    public static WebSocketSettingsCache createDetachedCopy(WebSocketSettingsCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // RealmStore builds the copy from the depth limits and cache passed in.
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
