/*
 * Defines the stored shape of ChatGroup and forwards its storage operations to Realm. The static
 * schema is made once at class load and lists seven properties, one of them a list of
 * ChatGroupParticipant links. createColumnInfo resolves those names into column keys for a given
 * schema. A proxy object receives its Realm and row through realm$injectObjectContext, which has
 * to run before the constructor body reads proxyState. The static entry points only delegate,
 * choosing the update or plain variant from their flag.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.ChatGroup;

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
 * Realm proxy for {@link ChatGroup}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_ChatGroupRealmProxy extends ChatGroup
    implements RealmObjectProxy {

    /**
     * Seven column keys for ChatGroup, resolved against one schema and copied between ColumnInfo
     * instances.
     */
    static final class ChatGroupColumnInfo extends ColumnInfo {
        long groupIdColKey;
        long groupImageColKey;
        long participantsColKey;
        long titleColKey;
        long createTimeColKey;
        long ownerUserNameColKey;
        long slientEndTimeColKey;

        ChatGroupColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven, matching the registrations below.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatGroup");
            // These names are looked up in the schema, so they must match the ones in
            // createExpectedObjectSchemaInfo, the slientEndTime spelling included.
            this.groupIdColKey = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.groupImageColKey = addColumnDetails("groupImage", "groupImage", objectSchemaInfo);
            this.participantsColKey = addColumnDetails("participants", "participants", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.createTimeColKey = addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.ownerUserNameColKey = addColumnDetails("ownerUserName", "ownerUserName", objectSchemaInfo);
            this.slientEndTimeColKey = addColumnDetails("slientEndTime", "slientEndTime", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class takes the mutability flag, then copy(src, this) fills
         * in each key.
         */
        ChatGroupColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatGroupColumnInfo(this, mutable);
        }

        /**
         * Casts both sides to ChatGroupColumnInfo. Any column added to the class needs a line here
         * too, or the copy would lack it.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatGroupColumnInfo src = (ChatGroupColumnInfo) rawSrc;
            final ChatGroupColumnInfo dst = (ChatGroupColumnInfo) rawDst;
            dst.groupIdColKey = src.groupIdColKey;
            dst.groupImageColKey = src.groupImageColKey;
            dst.participantsColKey = src.participantsColKey;
            dst.titleColKey = src.titleColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.ownerUserNameColKey = src.ownerUserNameColKey;
            dst.slientEndTimeColKey = src.slientEndTimeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ChatGroupColumnInfo columnInfo;
    /**
     * Left without an initializer, so state set while the superclass constructor runs survives
     * into the constructor body.
     */
    private ProxyState<ChatGroup> proxyState;

    /**
     * Needs proxyState already set by realm$injectObjectContext, since it calls through it.
     */
    com_cyvorix_fups_core_model_storage_ChatGroupRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Later calls return here, so an injected object keeps its first Realm and row.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast fails if the current context holds column info for a different class.
        this.columnInfo = (ChatGroupColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatGroup>(this);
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
        // The 7 equals the count of properties added next, so raise it with each new one.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ChatGroup", false, 7, 0);
        // groupId is the required string primary key that copyToRealmOrUpdate matches on.
        builder.addPersistedProperty(NO_ALIAS, "groupId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // groupImage is the only optional scalar here, so it may be stored as null.
        builder.addPersistedProperty(NO_ALIAS, "groupImage", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // participants is a list of links to ChatGroupParticipant rows, whose schema comes from
        // that class's own proxy.
        builder.addPersistedLinkProperty(NO_ALIAS, "participants", RealmFieldType.LIST, "ChatGroupParticipant");
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "createTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "ownerUserName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // The stored column keeps the slientEndTime spelling, so renaming it here changes the
        // column name in the schema.
        builder.addPersistedProperty(NO_ALIAS, "slientEndTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static ChatGroupColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatGroupColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name the schema and ClassNameHelper use for this class.
     */
    public static String getSimpleClassName() {
        return "ChatGroup";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatGroup";
    }

    public static ChatGroup createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(ChatGroup.class, json, update);
    }

    public static ChatGroup createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(ChatGroup.class, reader);
    }

    /**
     * With update set, copyToRealmOrUpdate matches on groupId. Otherwise copyToRealm creates a new
     * object.
     */
    public static ChatGroup copyOrUpdate(Realm realm, ChatGroupColumnInfo columnInfo, ChatGroup object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    public static long insert(Realm realm, ChatGroup object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    /**
     * Batch insert: every object from the iterator goes to insertObjects in one call, with update
     * off.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    public static long insertOrUpdate(Realm realm, ChatGroup object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    /**
     * Batch counterpart of insertOrUpdate, with the update flag on.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * Forwards to RealmStore.detachedCopy with the depth limits and cache unchanged.
     */
    public static ChatGroup createDetachedCopy(ChatGroup realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
