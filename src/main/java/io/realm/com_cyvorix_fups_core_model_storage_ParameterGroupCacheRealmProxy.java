/*
 * Sets out the Realm table layout for ParameterGroupCache, six columns keyed by an integer
 * parameterId, and forwards its copy, insert, JSON and detach operations to Realm calls. The
 * expected schema is built once per class load, while createColumnInfo binds column keys from a
 * live schema into ParameterGroupCacheColumnInfo. Column info and ProxyState reach an instance
 * only through realm$injectObjectContext, which must run before the constructor body because the
 * constructor uses proxyState. The class name string appears in four places that must match.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.ParameterGroupCache;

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
 * Realm proxy for {@link ParameterGroupCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_ParameterGroupCacheRealmProxy extends ParameterGroupCache
    implements RealmObjectProxy {

    /**
     * Holds the key for each of the six columns, resolved once from the schema.
     * realm$injectObjectContext casts context column info to this type.
     */
    static final class ParameterGroupCacheColumnInfo extends ColumnInfo {
        long parameterIdColKey;
        long groupTypeColKey;
        long parameterGroupColKey;
        long parameterSubGroupColKey;
        long parameterColKey;
        long parameterHashColKey;

        ParameterGroupCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 6 equals the six addColumnDetails calls below.
            super(6);
            // Must use the same table name as the schema builder and getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ParameterGroupCache");
            // Java name and stored name are identical for every column, so renaming a field means
            // changing both arguments.
            this.parameterIdColKey = addColumnDetails("parameterId", "parameterId", objectSchemaInfo);
            this.groupTypeColKey = addColumnDetails("groupType", "groupType", objectSchemaInfo);
            this.parameterGroupColKey = addColumnDetails("parameterGroup", "parameterGroup", objectSchemaInfo);
            this.parameterSubGroupColKey = addColumnDetails("parameterSubGroup", "parameterSubGroup", objectSchemaInfo);
            this.parameterColKey = addColumnDetails("parameter", "parameter", objectSchemaInfo);
            this.parameterHashColKey = addColumnDetails("parameterHash", "parameterHash", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean). The six keys are copied by copy(src, this) after
         * the superclass state.
         */
        ParameterGroupCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ParameterGroupCacheColumnInfo(this, mutable);
        }

        /**
         * Both casts throw ClassCastException for any other ColumnInfo subtype. Each of the six
         * keys is copied explicitly.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ParameterGroupCacheColumnInfo src = (ParameterGroupCacheColumnInfo) rawSrc;
            final ParameterGroupCacheColumnInfo dst = (ParameterGroupCacheColumnInfo) rawDst;
            dst.parameterIdColKey = src.parameterIdColKey;
            dst.groupTypeColKey = src.groupTypeColKey;
            dst.parameterGroupColKey = src.parameterGroupColKey;
            dst.parameterSubGroupColKey = src.parameterSubGroupColKey;
            dst.parameterColKey = src.parameterColKey;
            dst.parameterHashColKey = src.parameterHashColKey;
        }
    }

    /**
     * Used as the first argument to the builder and to every property added below.
     */
    private static final String NO_ALIAS = "";
    /**
     * Initialized once with the class, and the same instance is returned by every
     * getExpectedObjectSchemaInfo call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext.
     */
    private ParameterGroupCacheColumnInfo columnInfo;
    /**
     * Created only in realm$injectObjectContext; until then it is null and the constructor's call
     * on it cannot succeed.
     */
    private ProxyState<ParameterGroupCache> proxyState;

    com_cyvorix_fups_core_model_storage_ParameterGroupCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Repeated injection returns early, so the first context binding stays.
        if (this.proxyState != null) {
            return;
        }
        // Realm, row, default-value flag and excluded fields are all read from this single
        // context.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ParameterGroupCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ParameterGroupCache>(this);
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
        // 6 persisted and 0 computed slots, matching the six calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ParameterGroupCache", false, 6, 0);
        // parameterId is an INTEGER primary key and REQUIRED.
        builder.addPersistedProperty(NO_ALIAS, "parameterId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // groupType, parameterGroup and parameterHash are REQUIRED, so they never hold null.
        builder.addPersistedProperty(NO_ALIAS, "groupType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "parameterGroup", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // parameterSubGroup and parameter are the only nullable columns in this table.
        builder.addPersistedProperty(NO_ALIAS, "parameterSubGroup", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "parameter", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "parameterHash", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ParameterGroupCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ParameterGroupCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ParameterGroupCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ParameterGroupCache";
    }

    /**
     * Passes update straight to createObjectFromJson.
     */
    public static ParameterGroupCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(ParameterGroupCache.class, json, update);
    }

    /**
     * The stream path takes no update flag.
     */
    public static ParameterGroupCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(ParameterGroupCache.class, reader);
    }

    /**
     * update selects between copyToRealmOrUpdate (true) and copyToRealm (false).
     */
    public static ParameterGroupCache copyOrUpdate(Realm realm, ParameterGroupCacheColumnInfo columnInfo, ParameterGroupCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * Returns the value from insertObject called with false.
     */
    public static long insert(Realm realm, ParameterGroupCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    /**
     * Gives the iterator as a whole to insertObjects with false.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    /**
     * Identical to insert except the flag is true.
     */
    public static long insertOrUpdate(Realm realm, ParameterGroupCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    /**
     * Batch variant with flag true.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * Depth limits and cache are handed unchanged to RealmStore.detachedCopy.
     */
    public static ParameterGroupCache createDetachedCopy(ParameterGroupCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
