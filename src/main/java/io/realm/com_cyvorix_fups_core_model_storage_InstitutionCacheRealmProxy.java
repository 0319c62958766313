/*
 * Stores InstitutionCache objects in a Realm table with an integer institutionId primary key and
 * three required string columns. The expected schema is built once when the class loads, and
 * createColumnInfo turns the live schema into column keys. A proxy receives those keys along with
 * its realm and row when realm$injectObjectContext runs. The static entry points hand each JSON,
 * copy or insert request to Realm, passing the flag that chooses between plain insert and
 * insert-or-update.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.InstitutionCache;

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
 * Realm proxy for {@link InstitutionCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_InstitutionCacheRealmProxy extends InstitutionCache
    implements RealmObjectProxy {

    /**
     * Keeps one resolved column key per field, so row access needs no lookup by name.
     */
    static final class InstitutionCacheColumnInfo extends ColumnInfo {
        long institutionIdColKey;
        long institutionNameColKey;
        long institutionEftCodeColKey;
        long institutionLogoColKey;

        InstitutionCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Four slots for the four columns registered next.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("InstitutionCache");
            // No property is renamed, so the Java name and the column name are the same.
            this.institutionIdColKey = addColumnDetails("institutionId", "institutionId", objectSchemaInfo);
            this.institutionNameColKey = addColumnDetails("institutionName", "institutionName", objectSchemaInfo);
            this.institutionEftCodeColKey = addColumnDetails("institutionEftCode", "institutionEftCode", objectSchemaInfo);
            this.institutionLogoColKey = addColumnDetails("institutionLogo", "institutionLogo", objectSchemaInfo);
        }

        /**
         * The superclass copies its shared state first, then copy(src, this) transfers the four
         * keys. mutable says whether the result may change later.
         */
        InstitutionCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new InstitutionCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Casting assumes both arguments are InstitutionCacheColumnInfo, and anything else
            // throws ClassCastException.
            final InstitutionCacheColumnInfo src = (InstitutionCacheColumnInfo) rawSrc;
            final InstitutionCacheColumnInfo dst = (InstitutionCacheColumnInfo) rawDst;
            dst.institutionIdColKey = src.institutionIdColKey;
            dst.institutionNameColKey = src.institutionNameColKey;
            dst.institutionEftCodeColKey = src.institutionEftCodeColKey;
            dst.institutionLogoColKey = src.institutionLogoColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * A single shared instance, created when the class is initialized.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private InstitutionCacheColumnInfo columnInfo;
    /**
     * Has no initializer on purpose. An initializer would run after the superclass constructor and
     * erase a proxyState injected there.
     */
    private ProxyState<InstitutionCache> proxyState;

    com_cyvorix_fups_core_model_storage_InstitutionCacheRealmProxy() {
        // If realm$injectObjectContext has not run before this body, proxyState is null and this
        // call throws.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Guards against rebinding. Only the first context ever reaches the object.
        if (this.proxyState != null) {
            return;
        }
        // Reads the realm, row, column info, default-value flag and excluded fields from
        // BaseRealm's current object context. That context must be prepared for this row
        // beforehand.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Valid only when the context was built for the InstitutionCache table.
        this.columnInfo = (InstitutionCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<InstitutionCache>(this);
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
        // Not embedded. The builder has room for 4 persisted properties and 0 computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "InstitutionCache", false, 4, 0);
        // institutionId is the integer primary key, so two institutions can never share one id.
        builder.addPersistedProperty(NO_ALIAS, "institutionId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Every string column is REQUIRED, so a null name, EFT code or logo is refused.
        builder.addPersistedProperty(NO_ALIAS, "institutionName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "institutionEftCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "institutionLogo", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static InstitutionCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new InstitutionCacheColumnInfo(schemaInfo);
    }

    /**
     * Keep this in step with INTERNAL_CLASS_NAME and with the table name given to the schema
     * builder and getObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "InstitutionCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "InstitutionCache";
    }

    public static InstitutionCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Whether an existing key is updated depends only on the update flag passed through.
        return realm.createObjectFromJson(InstitutionCache.class, json, update);
    }

    public static InstitutionCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(InstitutionCache.class, reader);
    }

    public static InstitutionCache copyOrUpdate(Realm realm, InstitutionCacheColumnInfo columnInfo, InstitutionCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // With update, an existing institutionId row is overwritten. Without it, copyToRealm
        // throws on the duplicate key.
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, InstitutionCache object, Map<RealmModel, Long> cache) {
        // Single-object insert with update off. The cache is forwarded as is.
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Iterator form of the plain insert, done in one Realm call.
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, InstitutionCache object, Map<RealmModel, Long> cache) {
        // Passes true, so an existing key is updated instead of being treated as new.
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    public static InstitutionCache createDetachedCopy(InstitutionCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // This type has no link columns, so the depth bounds have nothing linked to cut off.
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
