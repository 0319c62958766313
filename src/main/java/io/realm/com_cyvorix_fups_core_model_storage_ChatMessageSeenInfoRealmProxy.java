/*
 * Gives Realm the stored layout of ChatMessageSeenInfo, which has three properties, and passes its
 * copy, insert, JSON and detach calls on to Realm and RealmStore. The layout is built once, when
 * the class loads. createColumnInfo looks up its three property names in a live schema and keeps
 * the keys in a ChatMessageSeenInfoColumnInfo. Each proxy is bound to its realm and row through
 * realm$injectObjectContext, which must come before the constructor body. The static methods keep
 * no state; the update flag chooses between plain insert and insert-or-update.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.ChatMessageSeenInfo;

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
 * Realm proxy for {@link ChatMessageSeenInfo}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy extends ChatMessageSeenInfo
    implements RealmObjectProxy {

    /**
     * Keeps the column keys for seenInfoId, userName and date. Each name used in the lookups must
     * match a property name in createExpectedObjectSchemaInfo.
     */
    static final class ChatMessageSeenInfoColumnInfo extends ColumnInfo {
        long seenInfoIdColKey;
        long userNameColKey;
        long dateColKey;

        ChatMessageSeenInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // 3 is the column count and matches the three lookups below. A fourth field would need
            // this number raised, plus a key field, a lookup and a line in copy.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatMessageSeenInfo");
            // The first argument is the Java field name and the second is the stored column name;
            // they are the same here. The returned key is what the accessors read and write with.
            this.seenInfoIdColKey = addColumnDetails("seenInfoId", "seenInfoId", objectSchemaInfo);
            this.userNameColKey = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.dateColKey = addColumnDetails("date", "date", objectSchemaInfo);
        }

        /**
         * super copies the base ColumnInfo state; copy(src, this) then fills the three key fields
         * that are declared here.
         */
        ChatMessageSeenInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same three keys; mutable is passed on to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatMessageSeenInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ChatMessageSeenInfoColumnInfo, or the casts throw
         * ClassCastException. A key left out of this list would stay at 0 in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatMessageSeenInfoColumnInfo src = (ChatMessageSeenInfoColumnInfo) rawSrc;
            final ChatMessageSeenInfoColumnInfo dst = (ChatMessageSeenInfoColumnInfo) rawDst;
            dst.seenInfoIdColKey = src.seenInfoIdColKey;
            dst.userNameColKey = src.userNameColKey;
            dst.dateColKey = src.dateColKey;
        }
    }

    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ChatMessageSeenInfoColumnInfo columnInfo;
    private ProxyState<ChatMessageSeenInfo> proxyState;

    /**
     * proxyState must already be set by realm$injectObjectContext; if it is still null, this call
     * throws NullPointerException.
     */
    com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Only the first call does any work, because once proxyState is set the method returns at
     * once. That call takes the column info, realm, row and import settings from
     * BaseRealm.objectContext.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChatMessageSeenInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatMessageSeenInfo>(this);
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
        // The builder is sized for three stored properties and no computed ones, which matches the
        // three calls below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ChatMessageSeenInfo", false, 3, 0);
        // seenInfoId is the String primary key, userName is a String and date is an INTEGER
        // column. All three are REQUIRED, so none of them holds null.
        builder.addPersistedProperty(NO_ALIAS, "seenInfoId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "userName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "date", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The live schema passed in must contain a ChatMessageSeenInfo object schema for the three
     * lookups to succeed.
     */
    public static ChatMessageSeenInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatMessageSeenInfoColumnInfo(schemaInfo);
    }

    /**
     * Must stay the same as the name in the schema builder and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "ChatMessageSeenInfo";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatMessageSeenInfo";
    }

    public static ChatMessageSeenInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(ChatMessageSeenInfo.class, json, update);
    }

    /**
     * Reads the object from the stream by passing the reader to Realm unchanged.
     */
    public static ChatMessageSeenInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(ChatMessageSeenInfo.class, reader);
    }

    /**
     * When update is true this calls copyToRealmOrUpdate, and when it is false it calls
     * copyToRealm.
     */
    public static ChatMessageSeenInfo copyOrUpdate(Realm realm, ChatMessageSeenInfoColumnInfo columnInfo, ChatMessageSeenInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * false is the update flag; insertOrUpdate below passes true and is otherwise the same.
     */
    public static long insert(Realm realm, ChatMessageSeenInfo object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, ChatMessageSeenInfo object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * RealmStore.detachedCopy builds the result, using the depth limits and the cache as given.
     */
    public static ChatMessageSeenInfo createDetachedCopy(ChatMessageSeenInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
