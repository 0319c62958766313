/*
 * Backs ChatList objects with rows of the "ChatList" table in a Realm database. A proxy instance
 * reads and writes its ten fields directly on a table row, and static helpers build the table
 * schema, import from JSON, copy or insert unmanaged objects, and make detached copies. Each proxy
 * takes its realm, row and column keys from the thread-local BaseRealm.objectContext, so every
 * place in this class that constructs one fills that context first and clears it afterwards. The
 * chatListId string is the primary key, and looking it up decides whether a row is created,
 * updated or rejected as a duplicate. The chatContact and lastMessage links are handed to the
 * FupsContact and ChatMessage proxies with a shared cache, so an object reached twice in one
 * operation is processed only once.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.ChatList;
import com.cyvorix.fups.core.model.storage.ChatMessage;
import com.cyvorix.fups.core.model.storage.FupsContact;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses ChatList, so code holding a ChatList can receive a managed object whose accessors go
 * to the database instead of plain fields. The constructor is package-private, and every
 * construction site in this class sets the object context before calling it.
 */
public class com_cyvorix_fups_core_model_storage_ChatListRealmProxy extends ChatList
    implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface {

    /**
     * Maps each ChatList property to its column key in the opened table. The keys are resolved
     * once from the runtime schema and then read by every getter, setter and static writer here,
     * so no column is ever looked up by name on the hot path.
     */
    static final class ChatListColumnInfo extends ColumnInfo {
        long chatListIdColKey;
        long chatContactColKey;
        long groupIdColKey;
        long lastMessageColKey;
        long isGroupColKey;
        long isActivatedColKey;
        long chatLastMessageTimeColKey;
        long unseenMessageCountColKey;
        long isArchivedColKey;
        long youLeaveThisGroupColKey;

        /**
         * Resolves the ten keys from the schema's "ChatList" entry. The capacity 10 given to the
         * superclass matches the ten addColumnDetails calls, so adding a property means changing
         * both, as well as the copy method below.
         */
        ChatListColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatList");
            this.chatListIdColKey = addColumnDetails("chatListId", "chatListId", objectSchemaInfo);
            this.chatContactColKey = addColumnDetails("chatContact", "chatContact", objectSchemaInfo);
            this.groupIdColKey = addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.lastMessageColKey = addColumnDetails("lastMessage", "lastMessage", objectSchemaInfo);
            this.isGroupColKey = addColumnDetails("isGroup", "isGroup", objectSchemaInfo);
            this.isActivatedColKey = addColumnDetails("isActivated", "isActivated", objectSchemaInfo);
            this.chatLastMessageTimeColKey = addColumnDetails("chatLastMessageTime", "chatLastMessageTime", objectSchemaInfo);
            this.unseenMessageCountColKey = addColumnDetails("unseenMessageCount", "unseenMessageCount", objectSchemaInfo);
            this.isArchivedColKey = addColumnDetails("isArchived", "isArchived", objectSchemaInfo);
            this.youLeaveThisGroupColKey = addColumnDetails("youLeaveThisGroup", "youLeaveThisGroup", objectSchemaInfo);
        }

        /**
         * Builds a copy of another info object, with mutability chosen by the caller. The
         * superclass copies only its own state, so copy(src, this) transfers the ten key fields
         * declared here.
         */
        ChatListColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the superclass duplicate this info without knowing its concrete type; the new
         * object gets the same column keys.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatListColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast, so passing any other ColumnInfo subclass throws
         * ClassCastException. A key field added to the class but left out here would stay at 0 in
         * every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatListColumnInfo src = (ChatListColumnInfo) rawSrc;
            final ChatListColumnInfo dst = (ChatListColumnInfo) rawDst;
            dst.chatListIdColKey = src.chatListIdColKey;
            dst.chatContactColKey = src.chatContactColKey;
            dst.groupIdColKey = src.groupIdColKey;
            dst.lastMessageColKey = src.lastMessageColKey;
            dst.isGroupColKey = src.isGroupColKey;
            dst.isActivatedColKey = src.isActivatedColKey;
            dst.chatLastMessageTimeColKey = src.chatLastMessageTimeColKey;
            dst.unseenMessageCountColKey = src.unseenMessageCountColKey;
            dst.isArchivedColKey = src.isArchivedColKey;
            dst.youLeaveThisGroupColKey = src.youLeaveThisGroupColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and returned as the same instance by every call to
     * getExpectedObjectSchemaInfo. NO_ALIAS is a compile-time constant, so it is already set when
     * this initializer runs.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only by realm$injectObjectContext, together with proxyState; every accessor
     * dereferences it to find its column.
     */
    private ChatListColumnInfo columnInfo;
    /**
     * Holds the realm, row, default-value flag and exclude list for this instance. While it is
     * null, realm$injectObjectContext treats the context as not yet injected; once set, it is
     * never replaced.
     */
    private ProxyState<ChatList> proxyState;

    /**
     * Dereferences proxyState, so realm$injectObjectContext must already have filled it from the
     * thread's object context when this line runs. After setConstructionFinished, the setters stop
     * treating writes as defaults and take their normal validated path.
     */
    com_cyvorix_fups_core_model_storage_ChatListRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, accept-default flag and excluded fields that the caller
     * stored in BaseRealm.objectContext. The null check makes it run only once, so a repeated call
     * cannot bind an existing proxy to a different row.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local and cleared by callers right after construction, so this
        // must run on the constructing thread before that clear happens.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChatListColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatList>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Like every getter here, it validates the realm before each read and fetches the value from
     * the row by the cached column key; the Java object itself stores no field value.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$chatListId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.chatListIdColKey);
    }

    /**
     * An empty link column returns null. Otherwise the linked object key is turned into a managed
     * FupsContact through the realm, with default values not accepted and nothing excluded.
     */
    @Override
    @SuppressWarnings("cast")
    public FupsContact realmGet$chatContact() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.chatContactColKey)) {
            return null;
        }
        return (com.cyvorix.fups.core.model.storage.FupsContact) proxyState.getRealm$realm().get(com.cyvorix.fups.core.model.storage.FupsContact.class, proxyState.getRow$realm().getLink(columnInfo.chatContactColKey), false, Collections.<String>emptyList());
    }

    /**
     * groupId is the only nullable scalar in the schema, so a null cell comes back as null and not
     * as an empty string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.groupIdColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public ChatMessage realmGet$lastMessage() {
        // Same link-reading scheme as chatContact, resolving to a managed ChatMessage from its
        // object key.
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.lastMessageColKey)) {
            return null;
        }
        return (com.cyvorix.fups.core.model.storage.ChatMessage) proxyState.getRealm$realm().get(com.cyvorix.fups.core.model.storage.ChatMessage.class, proxyState.getRow$realm().getLink(columnInfo.lastMessageColKey), false, Collections.<String>emptyList());
    }

    /**
     * Boolean columns are marked required in the schema, so no null check is needed before
     * getBoolean.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isGroupColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isActivated() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isActivatedColKey);
    }

    /**
     * Read as a 64-bit integer with no conversion; the stored number comes back unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$chatLastMessageTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.chatLastMessageTimeColKey);
    }

    /**
     * The INTEGER column is read as long and narrowed to int. A stored value outside the int
     * range, such as 2147483648, would come back as -2147483648, but values written through
     * realmSet$unseenMessageCount are ints and come back intact.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$unseenMessageCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unseenMessageCountColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isArchived() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isArchivedColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$youLeaveThisGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.youLeaveThisGroupColKey);
    }

    /**
     * The primary key is fixed at row creation. During construction the call is ignored, because
     * the key was already given to createObjectInternal or the object builder. After construction
     * it validates the realm and then always throws, even if the value equals the current id.
     */
    @Override
    public void realmSet$chatListId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'chatListId' cannot be changed after object was created.");
    }

    /**
     * Two paths. Before the constructor calls setConstructionFinished, a value counts as a default
     * and is written only when defaults are accepted and the field is not excluded. After
     * construction, the value must already be a managed object of this realm and is linked
     * directly on the row.
     */
    @Override
    public void realmSet$chatContact(FupsContact value) {
        final Realm realm$realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "chatContact" to the exclude list whenever its
            // JSON has that key. The default is therefore skipped here, and the JSON value is
            // written once the object exists.
            if (proxyState.getExcludeFields$realm().contains("chatContact")) {
                return;
            }
            // A default that is an unmanaged FupsContact is first copied into the realm, or merged
            // into the row with the same key, because only a managed object has a row key a link
            // can point to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm$realm).copyToRealmOrUpdate(value);
            }
            // Under construction, the write goes through the table with a trailing true flag, the
            // form every construction-time write in this class uses. Post-construction writes use
            // the row's own setters instead.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.chatContactColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.chatContactColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            // Outside construction, null clears the link and returns before checkValidObject, so
            // clearing never requires a valid object.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.chatContactColKey);
                return;
            }
            // checkValidObject rejects an unmanaged object, an invalid object or one from another
            // realm. A plain FupsContact must be copied into this realm before it is assigned
            // here.
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.chatContactColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Unlike the link setters, it has no exclude-list check, because this class only ever excludes
     * the two link fields. Null writes a null cell on both paths.
     */
    @Override
    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.groupIdColKey, row.getObjectKey(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.groupIdColKey);
            } else {
                proxyState.getRow$realm().setString(columnInfo.groupIdColKey, (String) value);
            }
        }
    }

    @Override
    public void realmSet$lastMessage(ChatMessage value) {
        // Mirrors realmSet$chatContact for the ChatMessage link, including the exclude-list check
        // on "lastMessage" and the copy of an unmanaged default.
        final Realm realm$realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("lastMessage")) {
                return;
            }
            // An unmanaged default ChatMessage is made managed here before linking, because
            // setLink needs the target's object key.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) realm$realm).copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.lastMessageColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.lastMessageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.lastMessageColKey);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.lastMessageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * All primitive setters share one pattern. During construction, a default is written only if
     * defaults are accepted; otherwise the call is dropped and the row keeps the value set at
     * creation. After construction they validate the realm and write the row directly.
     */
    @Override
    public void realmSet$isGroup(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isGroupColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isGroupColKey, value);
        }
    }

    @Override
    public void realmSet$isActivated(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isActivatedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isActivatedColKey, value);
        }
    }

    /**
     * The long is stored as is in the INTEGER column, with no unit conversion.
     */
    @Override
    public void realmSet$chatLastMessageTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.chatLastMessageTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.chatLastMessageTimeColKey, value);
        }
    }

    /**
     * The int is widened to long for the INTEGER column; for example, -1 is stored as -1L and
     * reads back as -1.
     */
    @Override
    public void realmSet$unseenMessageCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.unseenMessageCountColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.unseenMessageCountColKey, value);
        }
    }

    @Override
    public void realmSet$isArchived(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isArchivedColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isArchivedColKey, value);
        }
    }

    @Override
    public void realmSet$youLeaveThisGroup(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.youLeaveThisGroupColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.youLeaveThisGroupColKey, value);
        }
    }

    /**
     * Describes the table this proxy expects: ten persisted properties and no computed ones,
     * matching the 10 and 0 given to the builder. chatListId is a required, unindexed primary key,
     * groupId is the only optional scalar, the two OBJECT properties link to the FupsContact and
     * ChatMessage tables, and the six primitives are required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ChatList", false, 10, 0);
        builder.addPersistedProperty(NO_ALIAS, "chatListId", io.realm.RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Link properties are declared by target table name, so this string must match the linked
        // class's internal name.
        builder.addPersistedLinkProperty(NO_ALIAS, "chatContact", io.realm.RealmFieldType.OBJECT, "FupsContact");
        builder.addPersistedProperty(NO_ALIAS, "groupId", io.realm.RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedLinkProperty(NO_ALIAS, "lastMessage", io.realm.RealmFieldType.OBJECT, "ChatMessage");
        builder.addPersistedProperty(NO_ALIAS, "isGroup", io.realm.RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isActivated", io.realm.RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "chatLastMessageTime", io.realm.RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "unseenMessageCount", io.realm.RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isArchived", io.realm.RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "youLeaveThisGroup", io.realm.RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    /**
     * Returns the shared instance built once at class initialization; callers get the same object
     * each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds new column keys from whatever schema is passed in, so keys from one opened schema are
     * never reused for another through a static field.
     */
    public static ChatListColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatListColumnInfo(schemaInfo);
    }

    /**
     * "ChatList" is also the name used at schema lookup and in the builder, so a rename must
     * change all three in step.
     */
    public static String getSimpleClassName() {
        return "ChatList";
    }

    /**
     * Exposes the same table name as a constant, for code that needs it without calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatList";
    }

    /**
     * Imports one JSON object as a managed ChatList. With update set and an existing row for the
     * id, that row is reused; otherwise a new row is created from chatListId. Each field whose key
     * appears in the JSON is then written through the proxy setters, and nested objects are
     * imported by their own proxies.
     */
    @SuppressWarnings("cast")
    public static ChatList createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 fits the only two names ever added, the link fields chatContact and
        // lastMessage.
        final List<String> excludeFields = new ArrayList<String>(2);
        ChatList obj = null;
        if (update) {
            final Table table = realm.getTable(ChatList.class);
            final long pkColumnKey = ((ChatListColumnInfo) realm.getSchema().getColumnInfo(ChatList.class)).chatListIdColKey;
            long objKey = Table.NO_MATCH;
            // json.isNull is also true when the key is absent. So with update set and no
            // chatListId, the search is skipped, obj stays null, and the create branch below
            // throws for the missing key.
            if (!json.isNull("chatListId")) {
                objKey = table.findFirstString(pkColumnKey, json.getString("chatListId"));
            }
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is cleared in finally, so an exception inside the constructor
                    // does not leave this row in the thread's context for the next proxy.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(ChatList.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cyvorix_fups_core_model_storage_ChatListRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id; a new row is always created here.
        if (obj == null) {
            // Excluding a link that the JSON supplies stops the constructor-time setter from
            // creating a default linked object that would be overwritten a few lines later.
            if (json.has("chatContact")) {
                excludeFields.add("chatContact");
            }
            if (json.has("lastMessage")) {
                excludeFields.add("lastMessage");
            }
            if (json.has("chatListId")) {
                if (json.isNull("chatListId")) {
                    // A JSON null id is passed straight to createObjectInternal as a null key;
                    // whether that is accepted is up to createObjectInternal and the required
                    // primary key.
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_ChatListRealmProxy) realm.createObjectInternal(ChatList.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_ChatListRealmProxy) realm.createObjectInternal(ChatList.class, json.getString("chatListId"), true, excludeFields);
                }
            } else {
                // Thrown only when the key is missing altogether. An explicit null takes the
                // branch above.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatListId'.");
            }
        }

        // From here on, each field is written only when its key is present, so an update that
        // omits a field leaves it as stored. For example, {"chatListId":"a","isArchived":true}
        // applied to an existing row "a" changes only isArchived.
        final ChatList objProxy = obj;
        if (json.has("chatContact")) {
            if (json.isNull("chatContact")) {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$chatContact(null);
            } else {
                // The nested object is created or updated with the same update flag, and the
                // resulting managed FupsContact is then linked; a JSON null instead clears the
                // link.
                com.cyvorix.fups.core.model.storage.FupsContact chatContactObj = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("chatContact"), update);
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$chatContact(chatContactObj);
            }
        }
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$groupId(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$groupId((String) json.getString("groupId"));
            }
        }
        if (json.has("lastMessage")) {
            if (json.isNull("lastMessage")) {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$lastMessage(null);
            } else {
                // Same recursion for the ChatMessage link; the nested import returns a managed
                // object, which the post-construction setter requires.
                com.cyvorix.fups.core.model.storage.ChatMessage lastMessageObj = com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("lastMessage"), update);
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$lastMessage(lastMessageObj);
            }
        }
        // A null for a required field throws. By then the row already exists and any fields
        // handled earlier in this method have been written.
        if (json.has("isGroup")) {
            if (json.isNull("isGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isGroup' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$isGroup((boolean) json.getBoolean("isGroup"));
            }
        }
        if (json.has("isActivated")) {
            if (json.isNull("isActivated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isActivated' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$isActivated((boolean) json.getBoolean("isActivated"));
            }
        }
        // getLong converts the JSON number to long before it is stored unchanged.
        if (json.has("chatLastMessageTime")) {
            if (json.isNull("chatLastMessageTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'chatLastMessageTime' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$chatLastMessageTime((long) json.getLong("chatLastMessageTime"));
            }
        }
        // getInt narrows the JSON number to int; the value is then stored widened back to long.
        if (json.has("unseenMessageCount")) {
            if (json.isNull("unseenMessageCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unseenMessageCount' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$unseenMessageCount((int) json.getInt("unseenMessageCount"));
            }
        }
        if (json.has("isArchived")) {
            if (json.isNull("isArchived")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isArchived' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$isArchived((boolean) json.getBoolean("isArchived"));
            }
        }
        if (json.has("youLeaveThisGroup")) {
            if (json.isNull("youLeaveThisGroup")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'youLeaveThisGroup' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$youLeaveThisGroup((boolean) json.getBoolean("youLeaveThisGroup"));
            }
        }
        // Returns the managed proxy. On the update path it is bound to the row found for the id.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain, unmanaged ChatList and persists it only
     * after the whole object has been consumed. A missing primary key is therefore found before
     * this object's row is written.
     */
    @TargetApi(11)
    @SuppressWarnings("cast")
    public static ChatList createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The unmanaged instance collects every field that is read; nothing reaches the database
        // until copyToRealmOrUpdate at the end.
        final ChatList obj = new ChatList();
        final ChatList objProxy = obj;
        boolean foundPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // The id may arrive anywhere in the object; field order in the JSON does not matter,
            // because every name is matched inside the loop.
            if (name.equals("chatListId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$chatListId(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$chatListId((String) reader.nextString());
                }
                // Set for a JSON null too, so a null id passes the presence check below and is
                // handed on to copyToRealmOrUpdate.
                foundPrimaryKey = true;
            } else if (name.equals("chatContact")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$chatContact(null);
                } else {
                    // The nested proxy reads the whole nested object from this same reader, so the
                    // loop continues at the next name of the ChatList object.
                    com.cyvorix.fups.core.model.storage.FupsContact chatContactObj = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$chatContact(chatContactObj);
                }
            } else if (name.equals("groupId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$groupId(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$groupId((String) reader.nextString());
                }
            } else if (name.equals("lastMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$lastMessage(null);
                } else {
                    com.cyvorix.fups.core.model.storage.ChatMessage lastMessageObj = com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$lastMessage(lastMessageObj);
                }
            } else if (name.equals("isGroup")) {
                // The null token is consumed before the required-field exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isGroup' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$isGroup((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isActivated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isActivated' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$isActivated((boolean) reader.nextBoolean());
                }
            } else if (name.equals("chatLastMessageTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'chatLastMessageTime' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$chatLastMessageTime((long) reader.nextLong());
                }
            } else if (name.equals("unseenMessageCount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unseenMessageCount' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$unseenMessageCount((int) reader.nextInt());
                }
            } else if (name.equals("isArchived")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isArchived' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$isArchived((boolean) reader.nextBoolean());
                }
            } else if (name.equals("youLeaveThisGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'youLeaveThisGroup' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) objProxy).realmSet$youLeaveThisGroup((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped with their whole value, so extra JSON keys are
                // tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so the whole object has been read even when the id is
        // absent.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatListId'.");
        }
        // copyToRealmOrUpdate inserts the object or merges it into the existing row with the same
        // chatListId. Importing the same id twice therefore updates the row instead of creating a
        // duplicate.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns a managed ChatList for object. A managed object of the same file is returned as is,
     * and an object already handled in this pass comes from the cache. With update set and a row
     * matching the id, that row is overwritten through update; otherwise a new row is made by
     * copy.
     */
    public static ChatList copyOrUpdate(Realm realm, ChatListColumnInfo columnInfo, ChatList object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are treated like unmanaged ones, so they get copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A managed object from another thread's realm is rejected before its fields are
                // read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread means the object is already stored here, so it is
                // returned without writing anything. A managed object from a different file falls
                // through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed copies made so far in this operation, so an
        // object reached twice yields one row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatList) cachedRealmObject;
        }

        ChatList realmObject = null;
        boolean canUpdate = update;
        // Only on the update path is the id searched; when nothing matches, canUpdate becomes
        // false and the object is copied as new.
        if (canUpdate) {
            Table table = realm.getTable(ChatList.class);
            long pkColumnKey = columnInfo.chatListIdColKey;
            String value = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatListId();
            long objKey = table.findFirstString(pkColumnKey, value);
            if (objKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_cyvorix_fups_core_model_storage_ChatListRealmProxy();
                    // Cached before update runs, so a link that leads back to this same source
                    // object resolves to this proxy and does not recurse again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update rewrites the found row and returns its proxy; copy creates a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Wraps an existing row in a new proxy. The context must be set before construction because
     * the constructor reads it, and it is cleared right afterwards so it cannot leak into another
     * construction.
     */
    static com_cyvorix_fups_core_model_storage_ChatListRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ChatList.class), false, Collections.<String>emptyList());
        com_cyvorix_fups_core_model_storage_ChatListRealmProxy proxyObject = new com_cyvorix_fups_core_model_storage_ChatListRealmProxy();
        objectContext.clear();
        return proxyObject;
    }

    /**
     * Creates a new row from an unmanaged ChatList and returns a proxy for it. Scalars go into one
     * builder call that creates the row, and links are set afterwards on the new proxy.
     */
    public static ChatList copy(Realm realm, ChatListColumnInfo columnInfo, ChatList newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatList) cachedRealmObject;
        }

        Table table = realm.getTable(ChatList.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.chatListIdColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$chatListId());
        builder.addString(columnInfo.groupIdColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$groupId());
        builder.addBoolean(columnInfo.isGroupColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$isGroup());
        builder.addBoolean(columnInfo.isActivatedColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$isActivated());
        builder.addInteger(columnInfo.chatLastMessageTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$chatLastMessageTime());
        builder.addInteger(columnInfo.unseenMessageCountColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$unseenMessageCount());
        builder.addBoolean(columnInfo.isArchivedColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$isArchived());
        builder.addBoolean(columnInfo.youLeaveThisGroupColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$youLeaveThisGroup());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        com_cyvorix_fups_core_model_storage_ChatListRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        FupsContact chatContactObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$chatContact();
        // Each link is resolved in one of three ways: null clears it, an object already copied in
        // this pass reuses its managed copy from the cache, and anything else is copied or merged
        // recursively with the same update flag.
        if (chatContactObj == null) {
            ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObjectCopy).realmSet$chatContact(null);
        } else {
            FupsContact cachechatContact = (FupsContact) cache.get(chatContactObj);
            if (cachechatContact != null) {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObjectCopy).realmSet$chatContact(cachechatContact);
            } else {
                // The linked type's column info comes from the realm schema, because its keys
                // belong to another table.
                com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.FupsContactColumnInfo fupsContactColumnInfo = (com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.FupsContactColumnInfo) realm.getSchema().getColumnInfo(FupsContact.class);
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObjectCopy).realmSet$chatContact(com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.copyOrUpdate(realm, fupsContactColumnInfo, chatContactObj, update, cache, flags));
            }
        }

        // Same three-way resolution for lastMessage, using the ChatMessage proxy for the recursive
        // copy.
        ChatMessage lastMessageObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$lastMessage();
        if (lastMessageObj == null) {
            ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObjectCopy).realmSet$lastMessage(null);
        } else {
            ChatMessage cachelastMessage = (ChatMessage) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObjectCopy).realmSet$lastMessage(cachelastMessage);
            } else {
                com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.ChatMessageColumnInfo chatMessageColumnInfo = (com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
                ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObjectCopy).realmSet$lastMessage(com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.copyOrUpdate(realm, chatMessageColumnInfo, lastMessageObj, update, cache, flags));
            }
        }

        // The proxy returned is the one already placed in the cache, so anything that linked back
        // to newObject during recursion points to this same row.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table with native calls and returns the row's object
     * key, without creating a proxy. An object that is already managed in the same file is not
     * written again, and an id that already exists throws.
     */
    public static long insert(Realm realm, ChatList object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Same file and not frozen: the existing row key is returned and nothing is written.
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ChatList.class);
        long tableNativePtr = table.getNativePtr();
        ChatListColumnInfo columnInfo = (ChatListColumnInfo) realm.getSchema().getColumnInfo(ChatList.class);
        long pkColumnKey = columnInfo.chatListIdColKey;
        String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatListId();
        long rowIndex = Table.NO_MATCH;
        // A null id skips the search, so rowIndex stays NO_MATCH and createRowWithPrimaryKey is
        // asked to create a row with a null key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // insert never overwrites: a matching id throws here before any field is written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are followed, so recursion that reaches this same object again
        // finds its key and does not insert it twice.
        cache.put(object, rowIndex);
        FupsContact chatContactObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatContact();
        // A null link is simply not written, because a freshly created row starts with an empty
        // link.
        if (chatContactObj != null) {
            Long cacheChatContact = cache.get(chatContactObj);
            if (cacheChatContact == null) {
                // The linked contact is inserted by its own proxy unless this operation already
                // wrote it, in which case the cached key is reused.
                cacheChatContact = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.insert(realm, chatContactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.chatContactColKey, rowIndex, cacheChatContact, false);
        }
        String realmGet$groupId = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$groupId();
        // A null groupId is left unwritten, which leaves the new row's cell null.
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
        }
        ChatMessage lastMessageObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$lastMessage();
        if (lastMessageObj != null) {
            Long cacheLastMessage = cache.get(lastMessageObj);
            if (cacheLastMessage == null) {
                cacheLastMessage = com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.insert(realm, lastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex, cacheLastMessage, false);
        }
        // Primitives are always written; they have no null state to skip.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isGroup(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActivatedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isActivated(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.chatLastMessageTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatLastMessageTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unseenMessageCountColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$unseenMessageCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isArchived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.youLeaveThisGroupColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$youLeaveThisGroup(), false);
        return rowIndex;
    }

    /**
     * Inserts a sequence of objects with the same rules as the single-object insert. The table
     * pointer, column info and key column are resolved once for the whole batch. Any id that
     * already exists throws, and objects written before it stay written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChatList.class);
        long tableNativePtr = table.getNativePtr();
        ChatListColumnInfo columnInfo = (ChatListColumnInfo) realm.getSchema().getColumnInfo(ChatList.class);
        long pkColumnKey = columnInfo.chatListIdColKey;
        ChatList object = null;
        while (objects.hasNext()) {
            object = (ChatList) objects.next();
            // Objects already in the cache are skipped; for example, the same ChatList instance
            // appearing twice in the iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // An object already managed in this file only has its existing key
                        // recorded, so later links to it resolve without a write.
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatListId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before its links are followed, for the same cycle reason as in the
                // single-object insert.
                cache.put(object, rowIndex);
                FupsContact chatContactObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatContact();
                if (chatContactObj != null) {
                    Long cacheChatContact = cache.get(chatContactObj);
                    if (cacheChatContact == null) {
                        cacheChatContact = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.insert(realm, chatContactObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.chatContactColKey, rowIndex, cacheChatContact, false);
                }
                String realmGet$groupId = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$groupId();
                if (realmGet$groupId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
                }
                ChatMessage lastMessageObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$lastMessage();
                if (lastMessageObj != null) {
                    Long cacheLastMessage = cache.get(lastMessageObj);
                    if (cacheLastMessage == null) {
                        cacheLastMessage = com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.insert(realm, lastMessageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex, cacheLastMessage, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isGroup(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isActivatedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isActivated(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.chatLastMessageTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatLastMessageTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unseenMessageCountColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$unseenMessageCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isArchived(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.youLeaveThisGroupColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$youLeaveThisGroup(), false);
            }
        }
    }

    /**
     * Like insert, but a matching id reuses the existing row instead of throwing, and every column
     * is rewritten. Null values therefore actively clear the old link or string instead of being
     * skipped.
     */
    public static long insertOrUpdate(Realm realm, ChatList object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ChatList.class);
        long tableNativePtr = table.getNativePtr();
        ChatListColumnInfo columnInfo = (ChatListColumnInfo) realm.getSchema().getColumnInfo(ChatList.class);
        long pkColumnKey = columnInfo.chatListIdColKey;
        String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatListId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // No duplicate check: an existing row is reused and overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        FupsContact chatContactObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatContact();
        // Linked objects are also written with insertOrUpdate, so an existing contact with the
        // same key is updated, not duplicated.
        if (chatContactObj != null) {
            Long cacheChatContact = cache.get(chatContactObj);
            if (cacheChatContact == null) {
                cacheChatContact = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.insertOrUpdate(realm, chatContactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.chatContactColKey, rowIndex, cacheChatContact, false);
        } else {
            // The row may be an existing one holding an old link, so a null value must clear it
            // explicitly, unlike insert, which works on a fresh row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.chatContactColKey, rowIndex);
        }
        String realmGet$groupId = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
        } else {
            // The same reasoning for the nullable groupId: an old string in the cell is replaced
            // with null.
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, rowIndex, false);
        }
        ChatMessage lastMessageObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$lastMessage();
        if (lastMessageObj != null) {
            Long cacheLastMessage = cache.get(lastMessageObj);
            if (cacheLastMessage == null) {
                cacheLastMessage = com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.insertOrUpdate(realm, lastMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex, cacheLastMessage, false);
        } else {
            // Clears any previous lastMessage link on a reused row when the source has none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isGroup(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isActivatedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isActivated(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.chatLastMessageTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatLastMessageTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unseenMessageCountColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$unseenMessageCount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isArchived(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.youLeaveThisGroupColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$youLeaveThisGroup(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the table, column info and key column resolved once and
     * cached objects skipped. Existing rows are updated in place.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChatList.class);
        long tableNativePtr = table.getNativePtr();
        ChatListColumnInfo columnInfo = (ChatListColumnInfo) realm.getSchema().getColumnInfo(ChatList.class);
        long pkColumnKey = columnInfo.chatListIdColKey;
        ChatList object = null;
        while (objects.hasNext()) {
            object = (ChatList) objects.next();
            // Skips objects already written in this call, including ones first reached as link
            // targets.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
                    if (realmObjectProxy.realmGet$proxyState().getRealm$realm() != null && realmObjectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, realmObjectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatListId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // Unlike the batch insert, a found row is simply reused.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                FupsContact chatContactObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatContact();
                if (chatContactObj != null) {
                    Long cacheChatContact = cache.get(chatContactObj);
                    if (cacheChatContact == null) {
                        cacheChatContact = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.insertOrUpdate(realm, chatContactObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.chatContactColKey, rowIndex, cacheChatContact, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.chatContactColKey, rowIndex);
                }
                String realmGet$groupId = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$groupId();
                if (realmGet$groupId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, rowIndex, false);
                }
                ChatMessage lastMessageObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$lastMessage();
                if (lastMessageObj != null) {
                    Long cacheLastMessage = cache.get(lastMessageObj);
                    if (cacheLastMessage == null) {
                        cacheLastMessage = com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.insertOrUpdate(realm, lastMessageObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex, cacheLastMessage, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.lastMessageColKey, rowIndex);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isGroup(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isActivatedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isActivated(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.chatLastMessageTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$chatLastMessageTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unseenMessageCountColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$unseenMessageCount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isArchivedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$isArchived(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.youLeaveThisGroupColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) object).realmGet$youLeaveThisGroup(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed ChatList, following links up to maxDepth. For example,
     * with maxDepth 1 the ChatList at depth 0 copies its contact and message at depth 1, but their
     * own links, at depth 2, come back null. A null object or one past maxDepth yields null.
     */
    public static ChatList createDetachedCopy(ChatList realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ChatList unmanagedObject;
        // First time this object is seen: the new copy is cached with its depth before the fields
        // are filled, so a cycle back to this object finds the copy.
        if (cachedObject == null) {
            unmanagedObject = new ChatList();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached earlier at the same or a shallower depth, so the existing copy already
                // holds at least as many levels.
                return (ChatList) cachedObject.object;
            }
            // Seen before only at a greater depth: the same instance is refilled from this
            // shallower depth, so links that were cut off before can now be included, and minDepth
            // records the new depth.
            unmanagedObject = (ChatList) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Links are copied at one level deeper than this object; scalar fields are copied
        // regardless of depth.
        int nextDepth = currentDepth + 1;
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$chatListId(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$chatListId());
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$chatContact(com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.createDetachedCopy(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$chatContact(), nextDepth, maxDepth, cache));
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$groupId(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$groupId());
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$lastMessage(com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.createDetachedCopy(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$lastMessage(), nextDepth, maxDepth, cache));
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$isGroup(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$isGroup());
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$isActivated(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$isActivated());
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$chatLastMessageTime(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$chatLastMessageTime());
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$unseenMessageCount(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$unseenMessageCount());
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$isArchived(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$isArchived());
        ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) unmanagedObject).realmSet$youLeaveThisGroup(((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) realmObject).realmGet$youLeaveThisGroup());
        // The copy is not tied to any realm; changing it does not change the database.
        return unmanagedObject;
    }

    /**
     * Writes every column of newObject, including the primary key, into the existing row in one
     * builder pass. Links are resolved through the cache or through a recursive copyOrUpdate with
     * update forced to true. It returns realmObject, the proxy copyOrUpdate created for the
     * matched row.
     */
    static ChatList update(Realm realm, ChatListColumnInfo columnInfo, ChatList realmObject, ChatList newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ChatList.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The primary key goes into the builder too; the builder uses it to find the top-level row
        // it overwrites.
        builder.addString(columnInfo.chatListIdColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$chatListId());
        FupsContact chatContactObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$chatContact();
        if (chatContactObj == null) {
            // A null link is written as an explicit null, so an old link on the row is cleared.
            builder.addNull(columnInfo.chatContactColKey);
        } else {
            FupsContact cachechatContact = (FupsContact) cache.get(chatContactObj);
            if (cachechatContact != null) {
                builder.addObject(columnInfo.chatContactColKey, cachechatContact);
            } else {
                com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.FupsContactColumnInfo fupsContactColumnInfo = (com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.FupsContactColumnInfo) realm.getSchema().getColumnInfo(FupsContact.class);
                // Linked contacts are always merged by key here, whatever update flag the caller
                // started with.
                builder.addObject(columnInfo.chatContactColKey, com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.copyOrUpdate(realm, fupsContactColumnInfo, chatContactObj, true, cache, flags));
            }
        }
        // A null groupId is passed through to the builder, which leaves a null cell.
        builder.addString(columnInfo.groupIdColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$groupId());
        ChatMessage lastMessageObj = ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$lastMessage();
        if (lastMessageObj == null) {
            builder.addNull(columnInfo.lastMessageColKey);
        } else {
            ChatMessage cachelastMessage = (ChatMessage) cache.get(lastMessageObj);
            if (cachelastMessage != null) {
                builder.addObject(columnInfo.lastMessageColKey, cachelastMessage);
            } else {
                com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.ChatMessageColumnInfo chatMessageColumnInfo = (com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
                builder.addObject(columnInfo.lastMessageColKey, com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.copyOrUpdate(realm, chatMessageColumnInfo, lastMessageObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.isGroupColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$isGroup());
        builder.addBoolean(columnInfo.isActivatedColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$isActivated());
        builder.addInteger(columnInfo.chatLastMessageTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$chatLastMessageTime());
        builder.addInteger(columnInfo.unseenMessageCountColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$unseenMessageCount());
        builder.addBoolean(columnInfo.isArchivedColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$isArchived());
        builder.addBoolean(columnInfo.youLeaveThisGroupColKey, ((com_cyvorix_fups_core_model_storage_ChatListRealmProxyInterface) newObject).realmGet$youLeaveThisGroup());
        // Every column added above is applied to the existing row; fields are not merged
        // selectively.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Gives the static helpers and other proxies access to this object's realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Renders every field for debugging. An invalid object yields "Invalid object" before any
     * getter is called, because the getters would fail on an unusable row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChatList = proxy[");
        stringBuilder.append("{chatListId:");
        stringBuilder.append(realmGet$chatListId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatContact:");
        // Links are shown only as the target type name or "null", so the text never walks into
        // linked objects and cannot loop through cycles.
        stringBuilder.append(realmGet$chatContact() != null ? "FupsContact" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastMessage:");
        stringBuilder.append(realmGet$lastMessage() != null ? "ChatMessage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGroup:");
        stringBuilder.append(realmGet$isGroup());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isActivated:");
        stringBuilder.append(realmGet$isActivated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chatLastMessageTime:");
        stringBuilder.append(realmGet$chatLastMessageTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{unseenMessageCount:");
        stringBuilder.append(realmGet$unseenMessageCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isArchived:");
        stringBuilder.append(realmGet$isArchived());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{youLeaveThisGroup:");
        stringBuilder.append(realmGet$youLeaveThisGroup());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, table name and object key, the same identity equals compares. Two
     * proxies for one row therefore hash alike even though their field values are never read.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves. For example, key 5
        // gives 5, and key 4294967297 (high half 1, low half 1) gives 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they point to the same row: same file path, same frozen state,
     * same database version, same table and same object key. The field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass requires the exact proxy class, so a plain unmanaged ChatList is never equal to
        // a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_cyvorix_fups_core_model_storage_ChatListRealmProxy aChatList = (com_cyvorix_fups_core_model_storage_ChatListRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aChatList.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live object for the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Objects from different versions of the same file are also unequal, even for the same
        // row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aChatList.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the row key within the table.
        if (proxyState.getRow$realm().getObjectKey() != aChatList.proxyState.getRow$realm().getObjectKey()) return false;
        return true;
    }
}
