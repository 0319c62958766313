/*
 * Describes to Realm how ChatMessageDeliveryStatus objects are stored and sends their storage work
 * to the Realm instance. The seven-property schema is built once at class load, with statusId as
 * primary key and chatMessageId as the only optional property. createColumnInfo maps those
 * property names to column keys of a live schema. Each proxy object is bound to a Realm and row by
 * realm$injectObjectContext, which must come before the constructor body because that body reads
 * proxyState. The static copy, insert and JSON methods just call the Realm, selecting the update
 * form from a flag.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.ChatMessageDeliveryStatus;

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
 * Realm proxy for {@link ChatMessageDeliveryStatus}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_ChatMessageDeliveryStatusRealmProxy extends ChatMessageDeliveryStatus
    implements RealmObjectProxy {

    /**
     * Column keys for the seven delivery status properties, valid only for the schema they were
     * resolved from.
     */
    static final class ChatMessageDeliveryStatusColumnInfo extends ColumnInfo {
        long statusIdColKey;
        long userNameColKey;
        long chatMessageIdColKey;
        long readTimeColKey;
        long receivedTimeColKey;
        long isReadColKey;
        long isReceivedColKey;

        ChatMessageDeliveryStatusColumnInfo(OsSchemaInfo schemaInfo) {
            // Seven keys, one per addColumnDetails call below.
            super(7);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatMessageDeliveryStatus");
            // Each key is found by property name, so a name that differs from the schema builder's
            // would not resolve.
            this.statusIdColKey = addColumnDetails("statusId", "statusId", objectSchemaInfo);
            this.userNameColKey = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.chatMessageIdColKey = addColumnDetails("chatMessageId", "chatMessageId", objectSchemaInfo);
            this.readTimeColKey = addColumnDetails("readTime", "readTime", objectSchemaInfo);
            this.receivedTimeColKey = addColumnDetails("receivedTime", "receivedTime", objectSchemaInfo);
            this.isReadColKey = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.isReceivedColKey = addColumnDetails("isReceived", "isReceived", objectSchemaInfo);
        }

        /**
         * Takes the base state with the given mutability from src, then copies the seven keys over
         * it.
         */
        ChatMessageDeliveryStatusColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Gives a fresh instance, so changing the copy leaves this one untouched.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatMessageDeliveryStatusColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be ChatMessageDeliveryStatusColumnInfo, or the casts throw. A new
         * column needs its key copied here as well.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatMessageDeliveryStatusColumnInfo src = (ChatMessageDeliveryStatusColumnInfo) rawSrc;
            final ChatMessageDeliveryStatusColumnInfo dst = (ChatMessageDeliveryStatusColumnInfo) rawDst;
            dst.statusIdColKey = src.statusIdColKey;
            dst.userNameColKey = src.userNameColKey;
            dst.chatMessageIdColKey = src.chatMessageIdColKey;
            dst.readTimeColKey = src.readTimeColKey;
            dst.receivedTimeColKey = src.receivedTimeColKey;
            dst.isReadColKey = src.isReadColKey;
            dst.isReceivedColKey = src.isReceivedColKey;
        }
    }

    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ChatMessageDeliveryStatusColumnInfo columnInfo;
    /**
     * No initializer on purpose: a value set during the superclass constructor is not cleared
     * before the constructor body uses it.
     */
    private ProxyState<ChatMessageDeliveryStatus> proxyState;

    /**
     * Relies on realm$injectObjectContext having filled proxyState already, because this line
     * calls a method on it.
     */
    com_cyvorix_fups_core_model_storage_ChatMessageDeliveryStatusRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection happen once per object, and repeat calls change nothing.
        if (this.proxyState != null) {
            return;
        }
        // Reads the object context prepared by the Realm for the object now being created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Throws if that context was prepared for another class's columns.
        this.columnInfo = (ChatMessageDeliveryStatusColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatMessageDeliveryStatus>(this);
        // The new state takes its Realm, row, default-value flag and excluded fields from that
        // same context.
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Builds the schema this class must match: seven persisted properties, none of them links,
     * with statusId as key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 7 equals the number of properties added below, so keep them in step.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ChatMessageDeliveryStatus", false, 7, 0);
        // statusId is the primary key that the update paths match an existing row on.
        builder.addPersistedProperty(NO_ALIAS, "statusId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "userName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // chatMessageId is not required, so a status row can be stored with no message id.
        builder.addPersistedProperty(NO_ALIAS, "chatMessageId", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // readTime and receivedTime are required integers, as are the two boolean flags after
        // them.
        builder.addPersistedProperty(NO_ALIAS, "readTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "receivedTime", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isReceived", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys anew for each schema passed in.
     */
    public static ChatMessageDeliveryStatusColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatMessageDeliveryStatusColumnInfo(schemaInfo);
    }

    /**
     * The literal "ChatMessageDeliveryStatus" is repeated in the schema builder, the column lookup
     * and ClassNameHelper, and all must agree.
     */
    public static String getSimpleClassName() {
        return "ChatMessageDeliveryStatus";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatMessageDeliveryStatus";
    }

    /**
     * Passes the update flag on, so the Realm decides whether a row with the same statusId is
     * replaced.
     */
    public static ChatMessageDeliveryStatus createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(ChatMessageDeliveryStatus.class, json, update);
    }

    /**
     * Reads one object from the stream through the Realm, with no update flag.
     */
    public static ChatMessageDeliveryStatus createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(ChatMessageDeliveryStatus.class, reader);
    }

    /**
     * update chooses copyToRealmOrUpdate, keyed on statusId, over copyToRealm, which in Realm
     * fails on a key that already exists.
     */
    public static ChatMessageDeliveryStatus copyOrUpdate(Realm realm, ChatMessageDeliveryStatusColumnInfo columnInfo, ChatMessageDeliveryStatus object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * Single and batch insert both pass update false to the Realm.
     */
    public static long insert(Realm realm, ChatMessageDeliveryStatus object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    /**
     * Same calls as insert with update true, for both the single object and the iterator forms.
     */
    public static long insertOrUpdate(Realm realm, ChatMessageDeliveryStatus object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * Hands the object, depth bounds and cache to RealmStore.detachedCopy unchanged.
     */
    public static ChatMessageDeliveryStatus createDetachedCopy(ChatMessageDeliveryStatus realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
