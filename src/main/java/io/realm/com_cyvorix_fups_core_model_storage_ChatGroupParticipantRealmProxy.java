/*
 * Describes to Realm how ChatGroupParticipant objects are stored and forwards their storage
 * operations. The expected schema is built once when the class loads. createColumnInfo turns a
 * live schema into column keys, looked up by property name, and ColumnInfo copies carry those keys
 * between instances. Each proxy object gets its Realm, row and import settings through
 * realm$injectObjectContext, which has to run before the constructor body reads proxyState. The
 * static copy, insert and JSON methods hold no logic of their own: they call the Realm instance
 * and pick the update variant from their flag.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.ChatGroupParticipant;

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
 * Realm proxy for {@link ChatGroupParticipant}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_ChatGroupParticipantRealmProxy extends ChatGroupParticipant
    implements RealmObjectProxy {

    /**
     * Holds the column key for each of the eight persisted properties, resolved against one
     * schema.
     */
    static final class ChatGroupParticipantColumnInfo extends ColumnInfo {
        long groupParticipantIdColKey;
        long contactColKey;
        long fupsGroupIdColKey;
        long joinTimeColKey;
        long leavingTimeColKey;
        long isAdminColKey;
        long isActiveColKey;
        long isOwnerColKey;

        ChatGroupParticipantColumnInfo(OsSchemaInfo schemaInfo) {
            // The 8 matches the number of columns registered below, so change both together.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatGroupParticipant");
            // addColumnDetails looks each column up by name, so these names must match the ones in
            // createExpectedObjectSchemaInfo.
            this.groupParticipantIdColKey = addColumnDetails("groupParticipantId", "groupParticipantId", objectSchemaInfo);
            this.contactColKey = addColumnDetails("contact", "contact", objectSchemaInfo);
            this.fupsGroupIdColKey = addColumnDetails("fupsGroupId", "fupsGroupId", objectSchemaInfo);
            this.joinTimeColKey = addColumnDetails("joinTime", "joinTime", objectSchemaInfo);
            this.leavingTimeColKey = addColumnDetails("leavingTime", "leavingTime", objectSchemaInfo);
            this.isAdminColKey = addColumnDetails("isAdmin", "isAdmin", objectSchemaInfo);
            this.isActiveColKey = addColumnDetails("isActive", "isActive", objectSchemaInfo);
            this.isOwnerColKey = addColumnDetails("isOwner", "isOwner", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the mutability given by the flag, then copies every key
         * across.
         */
        ChatGroupParticipantColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatGroupParticipantColumnInfo(this, mutable);
        }

        /**
         * Copies the keys field by field after casting both sides, so passing another class's
         * column info throws ClassCastException. A column added above also needs a line here, or
         * the copy would miss it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatGroupParticipantColumnInfo src = (ChatGroupParticipantColumnInfo) rawSrc;
            final ChatGroupParticipantColumnInfo dst = (ChatGroupParticipantColumnInfo) rawDst;
            dst.groupParticipantIdColKey = src.groupParticipantIdColKey;
            dst.contactColKey = src.contactColKey;
            dst.fupsGroupIdColKey = src.fupsGroupIdColKey;
            dst.joinTimeColKey = src.joinTimeColKey;
            dst.leavingTimeColKey = src.leavingTimeColKey;
            dst.isAdminColKey = src.isAdminColKey;
            dst.isActiveColKey = src.isActiveColKey;
            dst.isOwnerColKey = src.isOwnerColKey;
        }
    }

    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ChatGroupParticipantColumnInfo columnInfo;
    /**
     * Has no initializer, so a value stored while the superclass constructor runs is kept. Adding
     * one would reset it to null before the constructor body reads it.
     */
    private ProxyState<ChatGroupParticipant> proxyState;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have run for this object
     * before construction is marked finished.
     */
    com_cyvorix_fups_core_model_storage_ChatGroupParticipantRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early on a second call, so an object keeps the first context it received.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The context must carry this class's column info, or this cast throws.
        this.columnInfo = (ChatGroupParticipantColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatGroupParticipant>(this);
        // Copies the Realm, row, default-value flag and excluded fields from the context into the
        // new state.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Null until realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The 8 given to the builder equals the eight properties added below, so a new property needs
     * it raised.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ChatGroupParticipant", false, 8, 0);
        // groupParticipantId is the primary key, the value copyToRealmOrUpdate matches an existing
        // row on.
        builder.addPersistedProperty(NO_ALIAS, "groupParticipantId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // contact links to a FupsContact object instead of holding its fields, and as a link it
        // may be null.
        builder.addPersistedLinkProperty(NO_ALIAS, "contact", RealmFieldType.OBJECT, "FupsContact");
        // A required string, so Realm rejects null for fupsGroupId.
        builder.addPersistedProperty(NO_ALIAS, "fupsGroupId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "joinTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "leavingTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isAdmin", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isActive", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isOwner", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ChatGroupParticipantColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatGroupParticipantColumnInfo(schemaInfo);
    }

    /**
     * The literal "ChatGroupParticipant" also appears in the schema builder, the column lookup and
     * ClassNameHelper, and all four uses must agree.
     */
    public static String getSimpleClassName() {
        return "ChatGroupParticipant";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatGroupParticipant";
    }

    /**
     * The update flag is passed straight through to the Realm, which decides whether a matching
     * row is overwritten.
     */
    public static ChatGroupParticipant createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(ChatGroupParticipant.class, json, update);
    }

    public static ChatGroupParticipant createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(ChatGroupParticipant.class, reader);
    }

    /**
     * With update set, copyToRealmOrUpdate merges into the row with the same groupParticipantId.
     * Otherwise copyToRealm adds a new row, which in Realm fails if that key already exists.
     */
    public static ChatGroupParticipant copyOrUpdate(Realm realm, ChatGroupParticipantColumnInfo columnInfo, ChatGroupParticipant object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * Inserts one object with update off and returns the long that insertObject yields.
     */
    public static long insert(Realm realm, ChatGroupParticipant object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, ChatGroupParticipant object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * Passes the depth bounds and the cache on unchanged to RealmStore.detachedCopy.
     */
    public static ChatGroupParticipant createDetachedCopy(ChatGroupParticipant realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
