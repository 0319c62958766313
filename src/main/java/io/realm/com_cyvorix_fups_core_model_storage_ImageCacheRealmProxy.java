/*
 * Binds ImageCache objects to a four-column Realm table keyed by an integer personId. An expected
 * schema is built once at class load, and createColumnInfo resolves the column keys against the
 * live schema. Each proxy receives those keys, its realm and its row in realm$injectObjectContext.
 * The JSON, copy, insert and detached-copy methods each forward to one Realm or RealmStore call,
 * passing a flag that picks plain or update behaviour.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.ImageCache;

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
 * Realm proxy for {@link ImageCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_ImageCacheRealmProxy extends ImageCache
    implements RealmObjectProxy {

    /**
     * Holds the resolved key of each of the four columns, so reads and writes need no lookup by
     * name.
     */
    static final class ImageCacheColumnInfo extends ColumnInfo {
        long personIdColKey;
        long smallImageHashColKey;
        long bigImageHashColKey;
        long dateColKey;

        ImageCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity 4, one for each addColumnDetails call below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ImageCache");
            // Field and column share one name because nothing is renamed.
            this.personIdColKey = addColumnDetails("personId", "personId", objectSchemaInfo);
            this.smallImageHashColKey = addColumnDetails("smallImageHash", "smallImageHash", objectSchemaInfo);
            this.bigImageHashColKey = addColumnDetails("bigImageHash", "bigImageHash", objectSchemaInfo);
            this.dateColKey = addColumnDetails("date", "date", objectSchemaInfo);
        }

        /**
         * Runs the base copy and then copy(src, this) for the four keys. mutable controls whether
         * the new instance may be changed.
         */
        ImageCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ImageCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // A ColumnInfo of another model type would fail these casts with ClassCastException.
            final ImageCacheColumnInfo src = (ImageCacheColumnInfo) rawSrc;
            final ImageCacheColumnInfo dst = (ImageCacheColumnInfo) rawDst;
            dst.personIdColKey = src.personIdColKey;
            dst.smallImageHashColKey = src.smallImageHashColKey;
            dst.bigImageHashColKey = src.bigImageHashColKey;
            dst.dateColKey = src.dateColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Created during class initialization and returned as the same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ImageCacheColumnInfo columnInfo;
    /**
     * Filled only by realm$injectObjectContext. Leaving out a field initializer keeps a value set
     * during superclass construction from being reset afterwards.
     */
    private ProxyState<ImageCache> proxyState;

    com_cyvorix_fups_core_model_storage_ImageCacheRealmProxy() {
        // Depends on proxyState having been injected before this body runs; if it is still null,
        // this throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // A repeated call leaves the first binding untouched.
        if (this.proxyState != null) {
            return;
        }
        // Every value set below comes from BaseRealm's current object context, which must already
        // describe this ImageCache row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ImageCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ImageCache>(this);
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
        // Sized for 4 persisted and 0 computed properties, matching the four calls below. The
        // false marks the class as not embedded.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ImageCache", false, 4, 0);
        // personId is an integer primary key, so each personId value owns at most one row.
        builder.addPersistedProperty(NO_ALIAS, "personId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "smallImageHash", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "bigImageHash", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // date is a required DATE column, so a null date is refused while the other columns are
        // strings.
        builder.addPersistedProperty(NO_ALIAS, "date", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ImageCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ImageCacheColumnInfo(schemaInfo);
    }

    /**
     * Must equal INTERNAL_CLASS_NAME and the table name used in the schema builder and in
     * getObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "ImageCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ImageCache";
    }

    public static ImageCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Forwards the update flag unchanged to createObjectFromJson.
        return realm.createObjectFromJson(ImageCache.class, json, update);
    }

    public static ImageCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(ImageCache.class, reader);
    }

    public static ImageCache copyOrUpdate(Realm realm, ImageCacheColumnInfo columnInfo, ImageCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // With update, an object whose personId already exists replaces that row. copyToRealm
        // instead throws on the duplicate key.
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, ImageCache object, Map<RealmModel, Long> cache) {
        // false asks for a plain insert. The cache map is passed along untouched.
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Batch form of the insert above, with one call for the whole iterator.
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, ImageCache object, Map<RealmModel, Long> cache) {
        // Same as insert except for the true flag.
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    public static ImageCache createDetachedCopy(ImageCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // ImageCache has no link columns, so the depth bounds passed here have no linked objects
        // to stop at.
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
