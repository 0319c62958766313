/*
 * Gives Realm the stored layout of ChatMessageMedia and passes its copy, insert, JSON and detach
 * calls on to Realm and RealmStore. createExpectedObjectSchemaInfo builds the nine-property layout
 * once, when the class loads. createColumnInfo then looks up each of those property names in a
 * live schema and keeps the resulting keys in a ChatMessageMediaColumnInfo. Each proxy takes its
 * realm, row, column info and import settings from the current object context in
 * realm$injectObjectContext, which must have run before the constructor body. The static methods
 * keep no state of their own; the update flag is what separates plain inserts from
 * insert-or-update.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.ChatMessageMedia;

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
 * Realm proxy for {@link ChatMessageMedia}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy extends ChatMessageMedia
    implements RealmObjectProxy {

    /**
     * Holds one column key per stored field. Keys are looked up by name, so each name here must
     * match a property name in createExpectedObjectSchemaInfo, or the lookup will not find it.
     */
    static final class ChatMessageMediaColumnInfo extends ColumnInfo {
        long chatMessageMediaIdColKey;
        long mediaTypeColKey;
        long sizeColKey;
        long urlColKey;
        long nameColKey;
        long hashColKey;
        long fileFormatColKey;
        long longitudeColKey;
        long latitudeColKey;

        ChatMessageMediaColumnInfo(OsSchemaInfo schemaInfo) {
            // The 9 is the column count and matches the nine addColumnDetails calls below. Adding
            // a field means raising this number and adding a key field, a lookup and a line in
            // copy.
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatMessageMedia");
            // addColumnDetails takes the Java field name and the stored column name, which are the
            // same here, and returns the key the accessors use for that column.
            this.chatMessageMediaIdColKey = addColumnDetails("chatMessageMediaId", "chatMessageMediaId", objectSchemaInfo);
            this.mediaTypeColKey = addColumnDetails("mediaType", "mediaType", objectSchemaInfo);
            this.sizeColKey = addColumnDetails("size", "size", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.hashColKey = addColumnDetails("hash", "hash", objectSchemaInfo);
            this.fileFormatColKey = addColumnDetails("fileFormat", "fileFormat", objectSchemaInfo);
            this.longitudeColKey = addColumnDetails("longitude", "longitude", objectSchemaInfo);
            this.latitudeColKey = addColumnDetails("latitude", "latitude", objectSchemaInfo);
        }

        /**
         * super copies what the base ColumnInfo tracks, and copy(src, this) then fills the nine
         * key fields that the base class does not know about.
         */
        ChatMessageMediaColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Builds a new instance that holds the same keys; mutable is passed on to the base class
         * unchanged.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatMessageMediaColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ChatMessageMediaColumnInfo, or the casts throw
         * ClassCastException. A key field left out of this list would stay at 0 in every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatMessageMediaColumnInfo src = (ChatMessageMediaColumnInfo) rawSrc;
            final ChatMessageMediaColumnInfo dst = (ChatMessageMediaColumnInfo) rawDst;
            dst.chatMessageMediaIdColKey = src.chatMessageMediaIdColKey;
            dst.mediaTypeColKey = src.mediaTypeColKey;
            dst.sizeColKey = src.sizeColKey;
            dst.urlColKey = src.urlColKey;
            dst.nameColKey = src.nameColKey;
            dst.hashColKey = src.hashColKey;
            dst.fileFormatColKey = src.fileFormatColKey;
            dst.longitudeColKey = src.longitudeColKey;
            dst.latitudeColKey = src.latitudeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, and the same instance is handed to every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ChatMessageMediaColumnInfo columnInfo;
    private ProxyState<ChatMessageMedia> proxyState;

    /**
     * The body calls a method on proxyState, so realm$injectObjectContext must already have set
     * it; if it has not, this throws NullPointerException.
     */
    com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * The first call fills columnInfo and proxyState from BaseRealm.objectContext. Every later
     * call finds proxyState set and returns at once, so an object tied to one row keeps that row.
     * The context's column info must be a ChatMessageMediaColumnInfo for the cast to succeed.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChatMessageMediaColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatMessageMedia>(this);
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
        // The 9 and 0 size the builder for nine stored properties and no computed ones, which
        // matches the nine addPersistedProperty calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ChatMessageMedia", false, 9, 0);
        // chatMessageMediaId is the String primary key. Every property here is REQUIRED, so none
        // of them holds null. mediaType and size are INTEGER columns, and longitude and latitude
        // are FLOAT.
        builder.addPersistedProperty(NO_ALIAS, "chatMessageMediaId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "mediaType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "size", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "url", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "hash", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "fileFormat", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "longitude", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "latitude", RealmFieldType.FLOAT, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the given live schema, which must contain a
     * ChatMessageMedia object schema.
     */
    public static ChatMessageMediaColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatMessageMediaColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name that the schema builder and ClassNameHelper use; all three must be
     * kept the same.
     */
    public static String getSimpleClassName() {
        return "ChatMessageMedia";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatMessageMedia";
    }

    /**
     * The JSON object and the update flag are handed to Realm unchanged, and the object Realm
     * returns is the result.
     */
    public static ChatMessageMedia createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(ChatMessageMedia.class, json, update);
    }

    public static ChatMessageMedia createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(ChatMessageMedia.class, reader);
    }

    /**
     * Only update chooses the path: true calls copyToRealmOrUpdate and false calls copyToRealm.
     */
    public static ChatMessageMedia copyOrUpdate(Realm realm, ChatMessageMediaColumnInfo columnInfo, ChatMessageMedia object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * Passes false as the update flag. The single-object and iterator forms differ from
     * insertOrUpdate only in that flag, and the cache is handed on unchanged.
     */
    public static long insert(Realm realm, ChatMessageMedia object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    /**
     * Same call as insert, but with true as the update flag.
     */
    public static long insertOrUpdate(Realm realm, ChatMessageMedia object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * Both depth limits and the cache go straight to RealmStore.detachedCopy, which builds the
     * returned object.
     */
    public static ChatMessageMedia createDetachedCopy(ChatMessageMedia realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
