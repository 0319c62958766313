/*
 * Persists LanguageResourceCache objects in a five-column Realm table: an integer resourceId
 * primary key, an integer parameterGroupId and three required strings. The expected schema is
 * built once at class load. createColumnInfo resolves the column keys from the live schema, and
 * realm$injectObjectContext gives each proxy those keys together with its realm and row. The JSON,
 * copy and insert methods forward straight to Realm, choosing plain or update behaviour from a
 * flag.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.LanguageResourceCache;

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
 * Realm proxy for {@link LanguageResourceCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_LanguageResourceCacheRealmProxy extends LanguageResourceCache
    implements RealmObjectProxy {

    /**
     * One resolved column key per persisted field, so the five columns are never looked up by name
     * during access.
     */
    static final class LanguageResourceCacheColumnInfo extends ColumnInfo {
        long resourceIdColKey;
        long parameterGroupIdColKey;
        long resourceKeyColKey;
        long resourceValueColKey;
        long oratoryColKey;

        LanguageResourceCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 5 matches the five addColumnDetails calls.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LanguageResourceCache");
            // The field and column names are identical because no alias is applied.
            this.resourceIdColKey = addColumnDetails("resourceId", "resourceId", objectSchemaInfo);
            this.parameterGroupIdColKey = addColumnDetails("parameterGroupId", "parameterGroupId", objectSchemaInfo);
            this.resourceKeyColKey = addColumnDetails("resourceKey", "resourceKey", objectSchemaInfo);
            this.resourceValueColKey = addColumnDetails("resourceValue", "resourceValue", objectSchemaInfo);
            this.oratoryColKey = addColumnDetails("oratory", "oratory", objectSchemaInfo);
        }

        /**
         * Copies the base state, then copy(src, this) transfers all five keys. mutable sets
         * whether the copy may change.
         */
        LanguageResourceCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LanguageResourceCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // The casts require LanguageResourceCacheColumnInfo on both sides and throw
            // ClassCastException for any other subtype.
            final LanguageResourceCacheColumnInfo src = (LanguageResourceCacheColumnInfo) rawSrc;
            final LanguageResourceCacheColumnInfo dst = (LanguageResourceCacheColumnInfo) rawDst;
            dst.resourceIdColKey = src.resourceIdColKey;
            dst.parameterGroupIdColKey = src.parameterGroupIdColKey;
            dst.resourceKeyColKey = src.resourceKeyColKey;
            dst.resourceValueColKey = src.resourceValueColKey;
            dst.oratoryColKey = src.oratoryColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built during class initialization and then shared, so every call returns this one instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private LanguageResourceCacheColumnInfo columnInfo;
    /**
     * No initializer, so a value injected during superclass construction survives the field
     * initialization that follows.
     */
    private ProxyState<LanguageResourceCache> proxyState;

    com_cyvorix_fups_core_model_storage_LanguageResourceCacheRealmProxy() {
        // Requires that proxyState was injected before this body runs. If it is still null, this
        // throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Injection happens at most once per object, and later calls return at once.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info, default-value flag and excluded fields are copied from
        // BaseRealm's current object context, which has to be set for this row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Correct only when the context was created for the LanguageResourceCache table.
        this.columnInfo = (LanguageResourceCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LanguageResourceCache>(this);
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
        // Sized for 5 persisted and 0 computed properties, one for each call below, and not
        // embedded.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "LanguageResourceCache", false, 5, 0);
        // resourceId is the primary key, so it identifies at most one row.
        builder.addPersistedProperty(NO_ALIAS, "resourceId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // parameterGroupId is neither a key nor indexed, so many rows may share a group id and an
        // equality query on it has no search index.
        builder.addPersistedProperty(NO_ALIAS, "parameterGroupId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // resourceKey, resourceValue and oratory are REQUIRED, so a null in any of them is
        // rejected.
        builder.addPersistedProperty(NO_ALIAS, "resourceKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "resourceValue", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "oratory", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static LanguageResourceCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LanguageResourceCacheColumnInfo(schemaInfo);
    }

    /**
     * Has to match INTERNAL_CLASS_NAME and the table name in the schema builder and the column
     * lookup.
     */
    public static String getSimpleClassName() {
        return "LanguageResourceCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "LanguageResourceCache";
    }

    public static LanguageResourceCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Any update-versus-insert choice comes only from the forwarded update flag.
        return realm.createObjectFromJson(LanguageResourceCache.class, json, update);
    }

    public static LanguageResourceCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(LanguageResourceCache.class, reader);
    }

    public static LanguageResourceCache copyOrUpdate(Realm realm, LanguageResourceCacheColumnInfo columnInfo, LanguageResourceCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // With update, a row with the same resourceId is replaced. With copyToRealm, that
        // duplicate key raises an exception.
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, LanguageResourceCache object, Map<RealmModel, Long> cache) {
        // Plain insert with the false flag and the cache passed through.
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Inserts every object from the iterator through one call.
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, LanguageResourceCache object, Map<RealmModel, Long> cache) {
        // Like insert, but with true so existing keys are updated.
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    public static LanguageResourceCache createDetachedCopy(LanguageResourceCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // No link columns exist on this type, so the depth bounds limit nothing here.
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
