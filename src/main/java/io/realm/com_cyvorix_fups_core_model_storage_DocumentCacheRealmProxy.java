/*
 * Maps the three-column DocumentCache record onto a Realm table through a fixed schema
 * description, a holder of resolved column keys and a per-object ProxyState. The live schema is
 * checked against getExpectedObjectSchemaInfo, createColumnInfo then resolves the column keys, and
 * each proxy picks up those keys together with its realm and row in realm$injectObjectContext.
 * Every static write and JSON method passes its request straight to a Realm call. The boolean
 * argument, or the OrUpdate in the method name, decides whether an existing primary key is
 * overwritten.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.DocumentCache;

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
 * Realm proxy for {@link DocumentCache}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_DocumentCacheRealmProxy extends DocumentCache
    implements RealmObjectProxy {

    /**
     * Keeps the resolved key of each column, so field access does not look columns up by name. The
     * keys are fixed once the schema has been read.
     */
    static final class DocumentCacheColumnInfo extends ColumnInfo {
        long documentNameColKey;
        long hashCodeColKey;
        long base64StringColKey;

        DocumentCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 3 matches the three columns registered below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DocumentCache");
            // The Java field name and the column name are the same because no property is renamed.
            this.documentNameColKey = addColumnDetails("documentName", "documentName", objectSchemaInfo);
            this.hashCodeColKey = addColumnDetails("hashCode", "hashCode", objectSchemaInfo);
            this.base64StringColKey = addColumnDetails("base64String", "base64String", objectSchemaInfo);
        }

        /**
         * The base constructor copies its own state, then copy(src, this) fills in the three keys.
         * The mutable flag decides whether the new copy may be changed later.
         */
        DocumentCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new DocumentCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts assume DocumentCacheColumnInfo arguments. Any other ColumnInfo fails here
            // with ClassCastException.
            final DocumentCacheColumnInfo src = (DocumentCacheColumnInfo) rawSrc;
            final DocumentCacheColumnInfo dst = (DocumentCacheColumnInfo) rawDst;
            dst.documentNameColKey = src.documentNameColKey;
            dst.hashCodeColKey = src.hashCodeColKey;
            dst.base64StringColKey = src.base64StringColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and shared by every caller, so
     * getExpectedObjectSchemaInfo returns the same object each time.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private DocumentCacheColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. It has no initializer, because an
     * initializer would run after the superclass constructor and wipe out a value injected there.
     */
    private ProxyState<DocumentCache> proxyState;

    com_cyvorix_fups_core_model_storage_DocumentCacheRealmProxy() {
        // proxyState must already be set when this body runs, so realm$injectObjectContext has to
        // have been called during superclass construction. Otherwise this line throws
        // NullPointerException.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes a second injection do nothing, so the first context bound to the
        // object is kept.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info, default-value flag and excluded fields all come from the
        // object context that BaseRealm holds right now. That context must already describe this
        // object.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set up for the DocumentCache table.
        this.columnInfo = (DocumentCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<DocumentCache>(this);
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
        // The builder is not embedded and is sized for 3 persisted and 0 computed properties, one
        // for each addPersistedProperty call below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "DocumentCache", false, 3, 0);
        // documentName is the primary key, so no two rows share a name. REQUIRED on every column
        // makes them non-nullable, so a null string is rejected.
        builder.addPersistedProperty(NO_ALIAS, "documentName", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "hashCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "base64String", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static DocumentCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DocumentCacheColumnInfo(schemaInfo);
    }

    /**
     * Returns the same string as INTERNAL_CLASS_NAME and the table name used in the schema builder
     * and column lookup. All of them must stay equal.
     */
    public static String getSimpleClassName() {
        return "DocumentCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DocumentCache";
    }

    public static DocumentCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The update flag is forwarded unchanged.
        return realm.createObjectFromJson(DocumentCache.class, json, update);
    }

    public static DocumentCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(DocumentCache.class, reader);
    }

    public static DocumentCache copyOrUpdate(Realm realm, DocumentCacheColumnInfo columnInfo, DocumentCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // With update, a row holding the same documentName is overwritten. Without it, copyToRealm
        // rejects a duplicate primary key with an exception.
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, DocumentCache object, Map<RealmModel, Long> cache) {
        // false selects a plain insert, and insertOrUpdate below makes the same call with true.
        // The cache map is forwarded unchanged.
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        // Writes the whole iterator in one call with the same false flag.
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, DocumentCache object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    public static DocumentCache createDetachedCopy(DocumentCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth bounds and cache go to RealmStore.detachedCopy unchanged. DocumentCache has no
        // link columns, so there are no linked objects for the depth to limit.
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
