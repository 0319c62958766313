/*
 * Maps the ChatMessage model onto a Realm table so that each instance is a live view of one row.
 * Accessors read and write columns through the row held in proxyState, using column keys cached in
 * ChatMessageColumnInfo. The static methods build the expected schema, create rows from JSON
 * objects or streams, copy object graphs into the Realm (copy, copyOrUpdate, update), write them
 * in bulk through native table calls (insert, insertOrUpdate), and copy rows back out
 * (createDetachedCopy). A proxy is only built while the per-thread object context holds the realm,
 * row and column info. Nested linked objects go to their own proxies' matching methods, while
 * parentMessage recurses into this class.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.ChatMessage;
import com.cyvorix.fups.core.model.storage.ChatMessageFinancial;
import com.cyvorix.fups.core.model.storage.ChatMessageMedia;
import com.cyvorix.fups.core.model.storage.ChatMessageSeenInfo;
import com.cyvorix.fups.core.model.storage.FupsContact;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses the model, so a managed row can be handed out anywhere a ChatMessage is expected, and
 * overrides every realmGet$/realmSet$ accessor to reach the row instead of Java fields. The static
 * methods also cast plain, unmanaged ChatMessage instances to the accessor interface. The same
 * realmGet$/realmSet$ calls therefore work on both kinds of object, and one copy routine can read
 * from either.
 */
public class com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy extends ChatMessage
    implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface {

    /**
     * Caches the native column key of each persisted ChatMessage property. Accessors then index
     * the row by key instead of looking up names on every read or write. There is one long field
     * per property, 26 in total, and that count must stay equal to the capacity passed to super,
     * to the persisted-property count in createExpectedObjectSchemaInfo, and to the assignments in
     * copy. Otherwise a key is left at zero or unassigned.
     */
    static final class ChatMessageColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. Besides the accessors, the JSON import, copyOrUpdate,
         * insert and insertOrUpdate use it to look up an existing row by its string id before
         * deciding whether to create or reuse a row.
         */
        long chatMessageIdColKey;
        long statusColKey;
        long isFromMeColKey;
        long isDeletedColKey;
        long isDeletedCompletelyColKey;
        long isFailedColKey;
        long recipientContactColKey;
        long groupIdColKey;
        long messageTypeColKey;
        long messageDataColKey;
        long infoMessageKeyColKey;
        long infoMessageParametersColKey;
        long mediaDataColKey;
        long financialDataColKey;
        long parentMessageColKey;
        long isStarredColKey;
        long isGroupMessageColKey;
        long createTimeColKey;
        long serverTimeColKey;
        long receiptDeviceTimeColKey;
        long readDeviceTimeColKey;
        long toUserColKey;
        long fromUserColKey;
        long seenUserListColKey;
        long deliveredUserListColKey;
        long isForwardColKey;

        /**
         * Resolves every key from the opened schema: addColumnDetails finds each property by name
         * in the "ChatMessage" object schema and returns its key. A property added to the model
         * needs a line here, a field above, a line in copy and a builder call in
         * createExpectedObjectSchemaInfo, or its key stays unset.
         */
        ChatMessageColumnInfo(OsSchemaInfo schemaInfo) {
            // Capacity for 26 column entries, one per addColumnDetails call below.
            super(26);
            // The class name looked up here must match getSimpleClassName and the name given to
            // the schema builder, or no object schema is found for these columns.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatMessage");
            this.chatMessageIdColKey = this.addColumnDetails("chatMessageId", "chatMessageId", objectSchemaInfo);
            this.statusColKey = this.addColumnDetails("status", "status", objectSchemaInfo);
            this.isFromMeColKey = this.addColumnDetails("isFromMe", "isFromMe", objectSchemaInfo);
            this.isDeletedColKey = this.addColumnDetails("isDeleted", "isDeleted", objectSchemaInfo);
            this.isDeletedCompletelyColKey = this.addColumnDetails("isDeletedCompletely", "isDeletedCompletely", objectSchemaInfo);
            this.isFailedColKey = this.addColumnDetails("isFailed", "isFailed", objectSchemaInfo);
            this.recipientContactColKey = this.addColumnDetails("recipientContact", "recipientContact", objectSchemaInfo);
            this.groupIdColKey = this.addColumnDetails("groupId", "groupId", objectSchemaInfo);
            this.messageTypeColKey = this.addColumnDetails("messageType", "messageType", objectSchemaInfo);
            this.messageDataColKey = this.addColumnDetails("messageData", "messageData", objectSchemaInfo);
            this.infoMessageKeyColKey = this.addColumnDetails("infoMessageKey", "infoMessageKey", objectSchemaInfo);
            this.infoMessageParametersColKey = this.addColumnDetails("infoMessageParameters", "infoMessageParameters", objectSchemaInfo);
            this.mediaDataColKey = this.addColumnDetails("mediaData", "mediaData", objectSchemaInfo);
            this.financialDataColKey = this.addColumnDetails("financialData", "financialData", objectSchemaInfo);
            this.parentMessageColKey = this.addColumnDetails("parentMessage", "parentMessage", objectSchemaInfo);
            this.isStarredColKey = this.addColumnDetails("isStarred", "isStarred", objectSchemaInfo);
            this.isGroupMessageColKey = this.addColumnDetails("isGroupMessage", "isGroupMessage", objectSchemaInfo);
            this.createTimeColKey = this.addColumnDetails("createTime", "createTime", objectSchemaInfo);
            this.serverTimeColKey = this.addColumnDetails("serverTime", "serverTime", objectSchemaInfo);
            this.receiptDeviceTimeColKey = this.addColumnDetails("receiptDeviceTime", "receiptDeviceTime", objectSchemaInfo);
            this.readDeviceTimeColKey = this.addColumnDetails("readDeviceTime", "readDeviceTime", objectSchemaInfo);
            this.toUserColKey = this.addColumnDetails("toUser", "toUser", objectSchemaInfo);
            this.fromUserColKey = this.addColumnDetails("fromUser", "fromUser", objectSchemaInfo);
            this.seenUserListColKey = this.addColumnDetails("seenUserList", "seenUserList", objectSchemaInfo);
            this.deliveredUserListColKey = this.addColumnDetails("deliveredUserList", "deliveredUserList", objectSchemaInfo);
            this.isForwardColKey = this.addColumnDetails("isForward", "isForward", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class takes over its own state and the
         * mutable flag, then copy(src, this) transfers the 26 keys field by field.
         */
        ChatMessageColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new, independent ChatMessageColumnInfo. Later changes to either instance's
         * keys do not affect the other.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatMessageColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatMessageColumnInfo src = (ChatMessageColumnInfo) rawSrc;
            final ChatMessageColumnInfo dst = (ChatMessageColumnInfo) rawDst;
            dst.chatMessageIdColKey = src.chatMessageIdColKey;
            dst.statusColKey = src.statusColKey;
            dst.isFromMeColKey = src.isFromMeColKey;
            dst.isDeletedColKey = src.isDeletedColKey;
            dst.isDeletedCompletelyColKey = src.isDeletedCompletelyColKey;
            dst.isFailedColKey = src.isFailedColKey;
            dst.recipientContactColKey = src.recipientContactColKey;
            dst.groupIdColKey = src.groupIdColKey;
            dst.messageTypeColKey = src.messageTypeColKey;
            dst.messageDataColKey = src.messageDataColKey;
            dst.infoMessageKeyColKey = src.infoMessageKeyColKey;
            dst.infoMessageParametersColKey = src.infoMessageParametersColKey;
            dst.mediaDataColKey = src.mediaDataColKey;
            dst.financialDataColKey = src.financialDataColKey;
            dst.parentMessageColKey = src.parentMessageColKey;
            dst.isStarredColKey = src.isStarredColKey;
            dst.isGroupMessageColKey = src.isGroupMessageColKey;
            dst.createTimeColKey = src.createTimeColKey;
            dst.serverTimeColKey = src.serverTimeColKey;
            dst.receiptDeviceTimeColKey = src.receiptDeviceTimeColKey;
            dst.readDeviceTimeColKey = src.readDeviceTimeColKey;
            dst.toUserColKey = src.toUserColKey;
            dst.fromUserColKey = src.fromUserColKey;
            dst.seenUserListColKey = src.seenUserListColKey;
            dst.deliveredUserListColKey = src.deliveredUserListColKey;
            dst.isForwardColKey = src.isForwardColKey;
        }
    }

    /**
     * Goes into the public-name slot of every builder call in createExpectedObjectSchemaInfo,
     * while each property's own name goes into the internal-name slot.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class initializes and then shared by every getExpectedObjectSchemaInfo
     * call, so the schema description is not rebuilt per Realm open.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext from the per-thread context. Every accessor reads its
     * column key from here, so an accessor called before injection would fail on a null reference.
     */
    private ChatMessageColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It carries the realm, the row, the accept-default
     * flag and the excluded-field list, and its under-construction flag tells the setters whether
     * they are running inside the constructor.
     */
    private ProxyState<ChatMessage> proxyState;
    /**
     * Lazily built wrapper around the row's native string list, kept so repeated
     * realmGet$infoMessageParameters calls return the same RealmList instance instead of a new one
     * each time.
     */
    private RealmList<String> infoMessageParametersRealmList;
    /**
     * Cached wrapper for the seen-info link list, created on the first realmGet$seenUserList and
     * reused afterwards.
     */
    private RealmList<ChatMessageSeenInfo> seenUserListRealmList;
    /**
     * Cached wrapper for the delivered-info link list, created on the first
     * realmGet$deliveredUserList and reused afterwards.
     */
    private RealmList<ChatMessageSeenInfo> deliveredUserListRealmList;

    /**
     * Package-private: only the static creators here build proxies, each after filling the
     * per-thread object context.
     */
    com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy() {
        // Needs proxyState to be non-null at this point, because realm$injectObjectContext must
        // already have copied the context into it. Marking construction finished switches every
        // setter from the quiet default-value path to the checked path that rejects primary-key
        // changes and validates the Realm.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the per-thread object context into this proxy: column info, realm, row, the
     * accept-default flag and the excluded fields. The early return makes repeated calls harmless,
     * so the first injected row stays bound to this proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context only holds useful values between a creator's objectContext.set(...) and its
        // clear(). Reading it outside that window would bind this proxy to whatever the thread
        // last left there.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChatMessageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatMessage>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Static methods here call this on other objects to reach their realm and row, for example to
     * read an object key when linking, or to test whether an object already lives in the same
     * Realm file.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Each getter first calls checkIfValid on the owning Realm, then reads the column by its
     * cached key from the row. A proxy whose Realm can no longer be used fails on that check
     * instead of returning stale data.
     */
    @Override
    public String realmGet$chatMessageId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.chatMessageIdColKey);
    }

    /**
     * The primary key is fixed by whichever creator made the row (createObjectInternal,
     * OsObjectBuilder or createRowWithPrimaryKey), so this setter never writes the column.
     */
    @Override
    public void realmSet$chatMessageId(String value) {
        // During construction the call is ignored. That swallows the write coming from the model's
        // own field setup, while the row already carries its key.
        if (proxyState.isUnderConstruction()) {
            // `chatMessageId` is the primary key and cannot be changed once the object was created.
            return;
        } else  {
            // After construction, the validity check runs first, so a call on an unusable Realm
            // reports that problem rather than the primary-key error.
            proxyState.getRealm$realm().checkIfValid();
            // `chatMessageId` is the primary key and cannot be changed once the object was created.
            throw new RealmException("Primary key field 'chatMessageId' cannot be changed after object was created.");
        }
    }

    /**
     * The column is INTEGER and is read as a long. The cast keeps the low 32 bits, so a stored
     * 4294967297 (2^32 + 1) reads back as 1, while anything written through the int setter
     * round-trips unchanged.
     */
    @Override
    public int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusColKey);
    }

    /**
     * Setters have two phases. While proxyState is under construction the write comes from the
     * model's own initialization and goes through the table with the default flag. After
     * construction it is an ordinary checked write on the row.
     */
    @Override
    public void realmSet$status(int value) {
        if (proxyState.isUnderConstruction()) {
            // When the context says not to accept defaults, as when a proxy is wrapped around a
            // row found by primary key, initialization writes are dropped so the stored status
            // survives.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writing through the table with the row's object key and a trailing true passes the
            // value as a default-value write, the form used during construction instead of a plain
            // row.setLong.
            row.getTable().setLong(columnInfo.statusColKey, row.getObjectKey(), value, true);
        } else  {
            // Outside construction, the Realm is validated before the row is touched.
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.statusColKey, value);
        }
    }

    /**
     * Required BOOLEAN column, so the getter can read it directly with no null case.
     */
    @Override
    public boolean realmGet$isFromMe() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isFromMeColKey);
    }

    /**
     * Same two-phase pattern as realmSet$status, with a boolean column. There is no null branch
     * because a Java boolean cannot be null.
     */
    @Override
    public void realmSet$isFromMe(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Dropped during construction when defaults are not accepted, keeping an existing
            // row's flag intact.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFromMeColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isFromMeColKey, value);
        }
    }

    /**
     * Reads the required isDeleted flag straight from the row after the validity check.
     */
    @Override
    public boolean realmGet$isDeleted() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isDeletedColKey);
    }

    /**
     * Two-phase boolean setter. The construction path writes through the table as a default value,
     * and the normal path writes through the row.
     */
    @Override
    public void realmSet$isDeleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Skipped for rows wrapped by lookup, so model initialization cannot reset the stored
            // flag.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDeletedColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isDeletedColKey, value);
        }
    }

    /**
     * Reads the required isDeletedCompletely flag. The column holds its own value and is not
     * derived from isDeleted here.
     */
    @Override
    public boolean realmGet$isDeletedCompletely() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isDeletedCompletelyColKey);
    }

    /**
     * Two-phase boolean setter. Nothing links this flag to isDeleted, so callers must set both if
     * both should change.
     */
    @Override
    public void realmSet$isDeletedCompletely(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Initialization writes are ignored when defaults are not accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isDeletedCompletelyColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isDeletedCompletelyColKey, value);
        }
    }

    /**
     * Reads the required isFailed flag from the row.
     */
    @Override
    public boolean realmGet$isFailed() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isFailedColKey);
    }

    /**
     * Two-phase boolean setter following the same construction and normal paths as the other
     * flags.
     */
    @Override
    public void realmSet$isFailed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Keeps an existing row's isFailed value when the proxy was built over a found row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isFailedColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isFailedColKey, value);
        }
    }

    /**
     * A null link yields null, so callers must null-check. Otherwise the contact proxy is built
     * from the linked row's object key.
     */
    @Override
    public FupsContact realmGet$recipientContact() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.recipientContactColKey)) {
            return null;
        }
        // The false acceptDefault flag and empty exclude list mean the linked proxy's
        // initialization will not overwrite the contact's stored columns.
        return proxyState.getRealm$realm().get(FupsContact.class, proxyState.getRow$realm().getLink(columnInfo.recipientContactColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter. During construction it may copy an unmanaged contact into the Realm first.
     * After construction the value must already be a managed object, since only its row key is
     * stored in the link column.
     */
    @Override
    public void realmSet$recipientContact(FupsContact value) {
        // Cast to Realm, because copyToRealmOrUpdate below is a Realm method and not a BaseRealm
        // one.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // No link is written during construction unless defaults are accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON import lists recipientContact here when the JSON carries that key. The
            // default from initialization is then skipped, and the JSON value is the only one
            // applied.
            if (proxyState.getExcludeFields$realm().contains("recipientContact")) {
                return;
            }
            // An unmanaged contact given during construction is copied in, or merged by key, so
            // the link can point at a real row. Managed values are used as they are.
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealmOrUpdate(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            // A null value clears the link instead of pointing at a row.
            if (value == null) {
                row.nullifyLink(columnInfo.recipientContactColKey);
            } else {
                proxyState.checkValidObject(value);
                // Stores the contact's object key in the link column as a default-value write,
                // matching the other construction-phase writes.
                row.getTable().setLink(columnInfo.recipientContactColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else  {
            // After construction there is no copy step, so an unmanaged contact here does not get
            // written into the Realm. It goes to checkValidObject before its row key is read.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.recipientContactColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.recipientContactColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Optional STRING column, so this can return null.
     */
    @Override
    public String realmGet$groupId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.groupIdColKey);
    }

    /**
     * Optional string setter: a null value writes a null cell instead of throwing, in both phases.
     */
    @Override
    public void realmSet$groupId(String value) {
        if (proxyState.isUnderConstruction()) {
            // Construction writes are dropped when defaults are not accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The null case returns right after setNull so setString is never called with null.
            if (value == null) {
                row.getTable().setNull(columnInfo.groupIdColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.groupIdColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            // Same null handling in the normal phase, through the row instead of the table.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.groupIdColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.groupIdColKey, value);
        }
    }

    /**
     * Same long-to-int read as status. Values written through the int setter round-trip exactly.
     */
    @Override
    public int realmGet$messageType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.messageTypeColKey);
    }

    /**
     * Two-phase integer setter for the required messageType column.
     */
    @Override
    public void realmSet$messageType(int value) {
        if (proxyState.isUnderConstruction()) {
            // Dropped during construction for rows wrapped by lookup.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.messageTypeColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.messageTypeColKey, value);
        }
    }

    /**
     * Required STRING column, so a valid row returns a non-null string here.
     */
    @Override
    public String realmGet$messageData() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.messageDataColKey);
    }

    /**
     * Unlike the optional strings, a null here throws IllegalArgumentException in both phases,
     * matching the required flag given to messageData in the schema.
     */
    @Override
    public void realmSet$messageData(String value) {
        if (proxyState.isUnderConstruction()) {
            // The accept-default check comes before the null check, so a null initial value is
            // silently ignored when defaults are off.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // During construction with defaults accepted, a null still throws.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messageData' to null.");
            }
            row.getTable().setString(columnInfo.messageDataColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            // In the normal phase a null value throws after the Realm check.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messageData' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.messageDataColKey, value);
        }
    }

    /**
     * Optional STRING column and can return null.
     */
    @Override
    public String realmGet$infoMessageKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.infoMessageKeyColKey);
    }

    /**
     * Optional string setter: null becomes a null cell, and otherwise the string is written.
     */
    @Override
    public void realmSet$infoMessageKey(String value) {
        if (proxyState.isUnderConstruction()) {
            // Skipped during construction when defaults are not accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null handling in the construction phase writes a null cell as a default-value write.
            if (value == null) {
                row.getTable().setNull(columnInfo.infoMessageKeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.infoMessageKeyColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            // Null handling in the normal phase clears the cell through the row.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.infoMessageKeyColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.infoMessageKeyColKey, value);
        }
    }

    /**
     * Wraps the row's STRING_LIST value list in a RealmList the first time and returns that cached
     * wrapper afterwards. Changes through the returned list go to the row, not to a Java copy.
     */
    @Override
    public RealmList<String> realmGet$infoMessageParameters() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (infoMessageParametersRealmList != null) {
            return infoMessageParametersRealmList;
        } else {
            // Opens the native value list for this column and row.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.infoMessageParametersColKey, RealmFieldType.STRING_LIST);
            infoMessageParametersRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return infoMessageParametersRealmList;
        }
    }

    /**
     * Replaces the whole string list with the given values. Elements may be null, since the schema
     * declares the list's elements optional.
     */
    @Override
    public void realmSet$infoMessageParameters(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            // During construction nothing is written without default acceptance.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The JSON import excludes this field when its JSON has the key, so the list default
            // does not get written first.
            if (proxyState.getExcludeFields$realm().contains("infoMessageParameters")) {
                return;
            }
        }

        // Both phases reach this point. The validity check runs here for the construction path
        // too.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.infoMessageParametersColKey, RealmFieldType.STRING_LIST);
        // Clearing first makes this a replacement, not a merge. With a stored ["a","b"] and a
        // value of ["c"], the list ends as ["c"], and a null value leaves it empty.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Null entries are kept in order as null cells, so [null, "x"] is stored as two elements.
        for (String linkedObject : value) {
            if (linkedObject == null) {
                osList.addNull();
            } else {
                osList.addString(linkedObject);
            }
        }
    }

    /**
     * Returns null for an unset link, otherwise a proxy over the linked media row with defaults
     * off.
     */
    @Override
    public ChatMessageMedia realmGet$mediaData() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.mediaDataColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ChatMessageMedia.class, proxyState.getRow$realm().getLink(columnInfo.mediaDataColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern as recipientContact, for the media link.
     */
    @Override
    public void realmSet$mediaData(ChatMessageMedia value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // No link write during construction without default acceptance.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import will set mediaData itself.
            if (proxyState.getExcludeFields$realm().contains("mediaData")) {
                return;
            }
            // An unmanaged media object given during construction is copied into the Realm first
            // so a row key exists.
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealmOrUpdate(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            // Null clears the link.
            if (value == null) {
                row.nullifyLink(columnInfo.mediaDataColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.mediaDataColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else  {
            // After construction the value must already be managed. It is checked by
            // checkValidObject and only its row key is stored.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.mediaDataColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.mediaDataColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns null for an unset link, otherwise a proxy over the linked financial row.
     */
    @Override
    public ChatMessageFinancial realmGet$financialData() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.financialDataColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ChatMessageFinancial.class, proxyState.getRow$realm().getLink(columnInfo.financialDataColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern as recipientContact, for the financial link.
     */
    @Override
    public void realmSet$financialData(ChatMessageFinancial value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // Construction writes dropped without default acceptance.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import supplies financialData.
            if (proxyState.getExcludeFields$realm().contains("financialData")) {
                return;
            }
            // Unmanaged financial data given during construction is copied in before linking.
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealmOrUpdate(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            // Null clears the link.
            if (value == null) {
                row.nullifyLink(columnInfo.financialDataColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.financialDataColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else  {
            // Normal phase: validate the Realm, then clear or set the link to the given managed
            // object.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.financialDataColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.financialDataColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Links a message to another ChatMessage row in the same table. A null link ends a chain of
     * parents.
     */
    @Override
    public ChatMessage realmGet$parentMessage() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.parentMessageColKey)) {
            return null;
        }
        // The parent is returned as a new proxy of this same class, built through Realm.get with
        // defaults off.
        return proxyState.getRealm$realm().get(ChatMessage.class, proxyState.getRow$realm().getLink(columnInfo.parentMessageColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same link-setter pattern, with the linked type being ChatMessage itself.
     */
    @Override
    public void realmSet$parentMessage(ChatMessage value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            // Dropped during construction without default acceptance.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import supplies parentMessage, which it fills by recursing
            // into this class.
            if (proxyState.getExcludeFields$realm().contains("parentMessage")) {
                return;
            }
            // An unmanaged parent given during construction is copied into the Realm, along with
            // whatever it links, before the link is written.
            if (value != null) {
                boolean isManaged = RealmObject.isManaged(value);
                if (!isManaged) {
                    value = realm.copyToRealmOrUpdate(value);
                }
            }
            final Row row = proxyState.getRow$realm();
            // Null clears the link.
            if (value == null) {
                row.nullifyLink(columnInfo.parentMessageColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.parentMessageColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        } else  {
            // Normal phase: the parent must already be a managed, valid object.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.parentMessageColKey);
            } else {
                proxyState.checkValidObject(value);
                proxyState.getRow$realm().setLink(columnInfo.parentMessageColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the required isStarred flag.
     */
    @Override
    public boolean realmGet$isStarred() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isStarredColKey);
    }

    /**
     * Two-phase boolean setter for isStarred.
     */
    @Override
    public void realmSet$isStarred(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Initialization writes dropped when defaults are not accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isStarredColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isStarredColKey, value);
        }
    }

    /**
     * Reads the required isGroupMessage flag. Nothing here ties it to groupId being set.
     */
    @Override
    public boolean realmGet$isGroupMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isGroupMessageColKey);
    }

    /**
     * Two-phase boolean setter for isGroupMessage.
     */
    @Override
    public void realmSet$isGroupMessage(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Dropped during construction for rows wrapped by lookup.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isGroupMessageColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isGroupMessageColKey, value);
        }
    }

    /**
     * A long column read without a cast, so the full 64-bit value is returned.
     */
    @Override
    public long realmGet$createTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.createTimeColKey);
    }

    /**
     * Two-phase long setter for createTime.
     */
    @Override
    public void realmSet$createTime(long value) {
        if (proxyState.isUnderConstruction()) {
            // Construction writes dropped without default acceptance.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.createTimeColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.createTimeColKey, value);
        }
    }

    /**
     * Reads serverTime as a full long.
     */
    @Override
    public long realmGet$serverTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.serverTimeColKey);
    }

    /**
     * Two-phase long setter for serverTime.
     */
    @Override
    public void realmSet$serverTime(long value) {
        if (proxyState.isUnderConstruction()) {
            // Skipped during construction when defaults are not accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.serverTimeColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.serverTimeColKey, value);
        }
    }

    /**
     * Reads receiptDeviceTime as a full long.
     */
    @Override
    public long realmGet$receiptDeviceTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.receiptDeviceTimeColKey);
    }

    /**
     * Two-phase long setter for receiptDeviceTime.
     */
    @Override
    public void realmSet$receiptDeviceTime(long value) {
        if (proxyState.isUnderConstruction()) {
            // Dropped during construction without default acceptance.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.receiptDeviceTimeColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.receiptDeviceTimeColKey, value);
        }
    }

    /**
     * Reads readDeviceTime as a full long.
     */
    @Override
    public long realmGet$readDeviceTime() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getLong(columnInfo.readDeviceTimeColKey);
    }

    /**
     * Two-phase long setter for readDeviceTime.
     */
    @Override
    public void realmSet$readDeviceTime(long value) {
        if (proxyState.isUnderConstruction()) {
            // Construction writes skipped when defaults are off.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.readDeviceTimeColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.readDeviceTimeColKey, value);
        }
    }

    /**
     * Optional STRING column and may return null.
     */
    @Override
    public String realmGet$toUser() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.toUserColKey);
    }

    /**
     * Optional string setter: null becomes a null cell in either phase.
     */
    @Override
    public void realmSet$toUser(String value) {
        if (proxyState.isUnderConstruction()) {
            // Dropped during construction without default acceptance.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Construction-phase null writes a null cell as a default value.
            if (value == null) {
                row.getTable().setNull(columnInfo.toUserColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.toUserColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            // Normal-phase null clears the cell through the row.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.toUserColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.toUserColKey, value);
        }
    }

    /**
     * Optional STRING column and may return null.
     */
    @Override
    public String realmGet$fromUser() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.fromUserColKey);
    }

    /**
     * Optional string setter mirroring realmSet$toUser.
     */
    @Override
    public void realmSet$fromUser(String value) {
        if (proxyState.isUnderConstruction()) {
            // Skipped during construction when defaults are off.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Construction-phase null writes a null cell.
            if (value == null) {
                row.getTable().setNull(columnInfo.fromUserColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fromUserColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            // Normal-phase null clears the cell.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.fromUserColKey);
                return;
            }
            proxyState.getRow$realm().setString(columnInfo.fromUserColKey, value);
        }
    }

    /**
     * Wraps the row's link list in a cached RealmList of seen-info objects. Additions and removals
     * on it change the stored links directly.
     */
    @Override
    public RealmList<ChatMessageSeenInfo> realmGet$seenUserList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (seenUserListRealmList != null) {
            return seenUserListRealmList;
        } else {
            // getModelList opens the list of object links for this column, unlike the value-list
            // call used for infoMessageParameters.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.seenUserListColKey);
            seenUserListRealmList = new RealmList<ChatMessageSeenInfo>(ChatMessageSeenInfo.class, osList, proxyState.getRealm$realm());
            return seenUserListRealmList;
        }
    }

    /**
     * Replaces the stored link list with the given items. During construction it first copies
     * unmanaged items into the Realm. After construction every item must already be managed.
     */
    @Override
    public void realmSet$seenUserList(RealmList<ChatMessageSeenInfo> value) {
        if (proxyState.isUnderConstruction()) {
            // No list write during construction without default acceptance.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import will fill seenUserList itself.
            if (proxyState.getExcludeFields$realm().contains("seenUserList")) {
                return;
            }
            // An unmanaged list is rebuilt as a new standalone list: null and already-managed
            // items are kept as they are, and each unmanaged item is replaced by its
            // copyToRealmOrUpdate result. The caller's list object is not modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChatMessageSeenInfo> original = value;
                value = new RealmList<ChatMessageSeenInfo>();
                for (ChatMessageSeenInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Both phases reach this point, with value now holding only managed items, or being null.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.seenUserListColKey);
        // With a stored list of 3 and a value of 3, positions 0 to 2 are overwritten in place by
        // setRow. With a value of 2 or 4, the list is cleared and rebuilt with addRow.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatMessageSeenInfo linkedObject = value.get(i);
                // Each item goes through checkValidObject before its row key is stored.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value leaves the link list empty after this clear.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatMessageSeenInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Items are appended in the order of value, so the stored order follows the input.
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Cached RealmList view over the delivered-info link list of this row.
     */
    @Override
    public RealmList<ChatMessageSeenInfo> realmGet$deliveredUserList() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (deliveredUserListRealmList != null) {
            return deliveredUserListRealmList;
        } else {
            // Opens the native link list for the delivered column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.deliveredUserListColKey);
            deliveredUserListRealmList = new RealmList<ChatMessageSeenInfo>(ChatMessageSeenInfo.class, osList, proxyState.getRealm$realm());
            return deliveredUserListRealmList;
        }
    }

    /**
     * Same replacement logic as realmSet$seenUserList, applied to the delivered column.
     */
    @Override
    public void realmSet$deliveredUserList(RealmList<ChatMessageSeenInfo> value) {
        if (proxyState.isUnderConstruction()) {
            // Dropped during construction without default acceptance.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Skipped when the JSON import supplies deliveredUserList.
            if (proxyState.getExcludeFields$realm().contains("deliveredUserList")) {
                return;
            }
            // Unmanaged lists are rebuilt with unmanaged items copied into the Realm and managed
            // or null items kept.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChatMessageSeenInfo> original = value;
                value = new RealmList<ChatMessageSeenInfo>();
                for (ChatMessageSeenInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Shared by both phases once value is ready.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.deliveredUserListColKey);
        // For equal sizes each slot is overwritten by index. Otherwise the list is cleared and
        // rebuilt.
        if (value != null && value.size() == links.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatMessageSeenInfo linkedObject = value.get(i);
                // Each item goes through checkValidObject before its key is linked.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // After this clear, a null value leaves the delivered list empty.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatMessageSeenInfo linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Appends in input order.
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the required isForward flag.
     */
    @Override
    public boolean realmGet$isForward() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isForwardColKey);
    }

    /**
     * Two-phase boolean setter for isForward.
     */
    @Override
    public void realmSet$isForward(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // Initialization writes dropped when defaults are not accepted.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isForwardColKey, row.getObjectKey(), value, true);
        } else  {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isForwardColKey, value);
        }
    }

    /**
     * Describes the table this proxy expects, property by property. The boolean triples of
     * addPersistedProperty are primary key, indexed and required, in that order. The Realm
     * compares this description with the stored schema, so names, types and flags must agree with
     * ChatMessageColumnInfo and with the accessors.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 26 and 0 are the persisted and computed property counts and must equal the number of
        // add calls below, 26 persisted and none computed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ChatMessage", false, 26, 0);
        // The only property with the primary-key flag set. It is also required.
        builder.addPersistedProperty(NO_ALIAS, "chatMessageId", RealmFieldType.STRING, true, false, true);
        // Required integer: the JSON paths reject null for it, and the int setter is the only
        // writer.
        builder.addPersistedProperty(NO_ALIAS, "status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isFromMe", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isDeleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isDeletedCompletely", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isFailed", RealmFieldType.BOOLEAN, false, false, true);
        // Single-object link to the contact table. Link properties carry no required flag, so they
        // can be null.
        builder.addPersistedLinkProperty(NO_ALIAS, "recipientContact", RealmFieldType.OBJECT, "FupsContact");
        // groupId is not required, which is why its setter accepts null.
        builder.addPersistedProperty(NO_ALIAS, "groupId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "messageType", RealmFieldType.INTEGER, false, false, true);
        // messageData is required, the schema fact behind its setter throwing on null.
        builder.addPersistedProperty(NO_ALIAS, "messageData", RealmFieldType.STRING, false, false, true);
        // Optional string, nullable like groupId, toUser and fromUser.
        builder.addPersistedProperty(NO_ALIAS, "infoMessageKey", RealmFieldType.STRING, false, false, false);
        // A list of strings. The false marks the elements as optional, so the setter can add null
        // entries.
        builder.addPersistedValueListProperty(NO_ALIAS, "infoMessageParameters", RealmFieldType.STRING_LIST, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "mediaData", RealmFieldType.OBJECT, "ChatMessageMedia");
        builder.addPersistedLinkProperty(NO_ALIAS, "financialData", RealmFieldType.OBJECT, "ChatMessageFinancial");
        // A link from the ChatMessage table back into itself.
        builder.addPersistedLinkProperty(NO_ALIAS, "parentMessage", RealmFieldType.OBJECT, "ChatMessage");
        builder.addPersistedProperty(NO_ALIAS, "isStarred", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isGroupMessage", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "createTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "serverTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "receiptDeviceTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "readDeviceTime", RealmFieldType.INTEGER, false, false, true);
        // toUser and fromUser are both optional strings.
        builder.addPersistedProperty(NO_ALIAS, "toUser", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "fromUser", RealmFieldType.STRING, false, false, false);
        // Both seen and delivered lists link to the seen-info table.
        builder.addPersistedLinkProperty(NO_ALIAS, "seenUserList", RealmFieldType.LIST, "ChatMessageSeenInfo");
        builder.addPersistedLinkProperty(NO_ALIAS, "deliveredUserList", RealmFieldType.LIST, "ChatMessageSeenInfo");
        builder.addPersistedProperty(NO_ALIAS, "isForward", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared description built once at class initialization.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a fresh ChatMessageColumnInfo by resolving each column key against the given schema.
     */
    public static ChatMessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatMessageColumnInfo(schemaInfo);
    }

    /**
     * The table's class name, the same literal used by the column info lookup and the schema
     * builder.
     */
    public static String getSimpleClassName() {
        return "ChatMessage";
    }

    /**
     * Exposes the same class name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatMessage";
    }

    /**
     * Creates a ChatMessage from a JSON object, or, when update is true and a row with the same
     * chatMessageId exists, updates that row. Only keys present in the JSON are applied, so absent
     * keys keep their stored or default values. Link and list fields recurse into the matching
     * proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static ChatMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 7 matches the seven link and list keys checked below. Each present key
        // is excluded from construction-time defaults, so only the JSON value is applied to it.
        final List<String> excludeFields = new ArrayList<String>(7);
        if (json.has("recipientContact")) {
            excludeFields.add("recipientContact");
        }
        if (json.has("infoMessageParameters")) {
            excludeFields.add("infoMessageParameters");
        }
        if (json.has("mediaData")) {
            excludeFields.add("mediaData");
        }
        if (json.has("financialData")) {
            excludeFields.add("financialData");
        }
        if (json.has("parentMessage")) {
            excludeFields.add("parentMessage");
        }
        if (json.has("seenUserList")) {
            excludeFields.add("seenUserList");
        }
        if (json.has("deliveredUserList")) {
            excludeFields.add("deliveredUserList");
        }
        ChatMessage obj = null;
        // In update mode the primary key is looked up first, and a match is wrapped instead of
        // creating a new row.
        if (update) {
            Table table = realm.getTable(ChatMessage.class);
            ChatMessageColumnInfo columnInfo = (ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
            long pkColumnKey = columnInfo.chatMessageIdColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the lookup, so rowIndex stays NO_MATCH and the creation path
            // runs.
            if (!json.isNull("chatMessageId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("chatMessageId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The false acceptDefault flag makes the constructor ignore the model's
                    // initial values, so the existing row is not reset before the JSON fields are
                    // applied.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChatMessage.class), false, Collections.<String> emptyList());
                    obj = new com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy();
                } finally {
                    // Clearing in finally keeps this row from leaking into the next proxy built on
                    // this thread, even when construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, or when no row matched.
        if (obj == null) {
            if (json.has("chatMessageId")) {
                if (json.isNull("chatMessageId")) {
                    // A JSON null key creates the row with a null primary key value.
                    obj = (com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy) realm.createObjectInternal(ChatMessage.class, null, true, excludeFields);
                } else {
                    // Creates the row with the given key. The true flag accepts default values for
                    // every field except the excluded link and list keys.
                    obj = (com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy) realm.createObjectInternal(ChatMessage.class, json.getString("chatMessageId"), true, excludeFields);
                }
            } else {
                // Reached when the key is absent altogether, in either mode. A JSON null counts as
                // present.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatMessageId'.");
            }
        }

        // Every field below is set through objProxy, so the writes go through the proxy's
        // normal-phase setters.
        final ChatMessage objProxy = obj;
        // For primitive fields a JSON null is rejected with IllegalArgumentException, while an
        // absent key leaves the column untouched.
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$status((int) json.getInt("status"));
            }
        }
        // Same present, null or value handling for each required boolean that follows.
        if (json.has("isFromMe")) {
            if (json.isNull("isFromMe")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFromMe' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isFromMe((boolean) json.getBoolean("isFromMe"));
            }
        }
        if (json.has("isDeleted")) {
            if (json.isNull("isDeleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDeleted' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isDeleted((boolean) json.getBoolean("isDeleted"));
            }
        }
        if (json.has("isDeletedCompletely")) {
            if (json.isNull("isDeletedCompletely")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isDeletedCompletely' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isDeletedCompletely((boolean) json.getBoolean("isDeletedCompletely"));
            }
        }
        if (json.has("isFailed")) {
            if (json.isNull("isFailed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isFailed' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isFailed((boolean) json.getBoolean("isFailed"));
            }
        }
        // A JSON null clears the contact link. An object is created or updated through the contact
        // proxy with the same update flag, then linked.
        if (json.has("recipientContact")) {
            if (json.isNull("recipientContact")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$recipientContact(null);
            } else {
                // The nested call returns a managed contact, which the normal-phase link setter
                // requires.
                FupsContact recipientContactObj = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("recipientContact"), update);
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$recipientContact(recipientContactObj);
            }
        }
        // Optional strings accept a JSON null and store a null cell.
        if (json.has("groupId")) {
            if (json.isNull("groupId")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$groupId(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$groupId((String) json.getString("groupId"));
            }
        }
        // Required integer: a JSON null throws before anything is written.
        if (json.has("messageType")) {
            if (json.isNull("messageType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'messageType' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$messageType((int) json.getInt("messageType"));
            }
        }
        // A JSON null is passed on, and realmSet$messageData then throws, because the column is
        // required.
        if (json.has("messageData")) {
            if (json.isNull("messageData")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$messageData(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$messageData((String) json.getString("messageData"));
            }
        }
        // Optional string: a JSON null becomes a null cell.
        if (json.has("infoMessageKey")) {
            if (json.isNull("infoMessageKey")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$infoMessageKey(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$infoMessageKey((String) json.getString("infoMessageKey"));
            }
        }
        // The managed value list, the JSON and the key are handed to ProxyUtils, which fills the
        // string list from the JSON.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmGet$infoMessageParameters(), json, "infoMessageParameters", update);
        // Same null-or-create pattern as recipientContact, using the media proxy.
        if (json.has("mediaData")) {
            if (json.isNull("mediaData")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$mediaData(null);
            } else {
                // Nested create or update with the same update flag, returning a managed media
                // object.
                ChatMessageMedia mediaDataObj = com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("mediaData"), update);
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$mediaData(mediaDataObj);
            }
        }
        // Same pattern for the financial link through its own proxy.
        if (json.has("financialData")) {
            if (json.isNull("financialData")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$financialData(null);
            } else {
                // The nested call returns a managed financial object before the link is written.
                ChatMessageFinancial financialDataObj = com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("financialData"), update);
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$financialData(financialDataObj);
            }
        }
        // A JSON null clears the parent link. Otherwise this method recurses on the nested object.
        if (json.has("parentMessage")) {
            if (json.isNull("parentMessage")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$parentMessage(null);
            } else {
                // The recursion depth equals the nesting depth of parentMessage objects in the
                // JSON, and each level needs its own chatMessageId.
                ChatMessage parentMessageObj = com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("parentMessage"), update);
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$parentMessage(parentMessageObj);
            }
        }
        // Required boolean: null rejected, value set.
        if (json.has("isStarred")) {
            if (json.isNull("isStarred")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isStarred' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isStarred((boolean) json.getBoolean("isStarred"));
            }
        }
        // Required boolean: null rejected, value set.
        if (json.has("isGroupMessage")) {
            if (json.isNull("isGroupMessage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isGroupMessage' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isGroupMessage((boolean) json.getBoolean("isGroupMessage"));
            }
        }
        // Timestamps are read as longs. A JSON null throws.
        if (json.has("createTime")) {
            if (json.isNull("createTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$createTime((long) json.getLong("createTime"));
            }
        }
        // Same long handling for serverTime.
        if (json.has("serverTime")) {
            if (json.isNull("serverTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'serverTime' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$serverTime((long) json.getLong("serverTime"));
            }
        }
        // Same long handling for receiptDeviceTime.
        if (json.has("receiptDeviceTime")) {
            if (json.isNull("receiptDeviceTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'receiptDeviceTime' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$receiptDeviceTime((long) json.getLong("receiptDeviceTime"));
            }
        }
        // Same long handling for readDeviceTime.
        if (json.has("readDeviceTime")) {
            if (json.isNull("readDeviceTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'readDeviceTime' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$readDeviceTime((long) json.getLong("readDeviceTime"));
            }
        }
        // Optional string: null clears the cell.
        if (json.has("toUser")) {
            if (json.isNull("toUser")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$toUser(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$toUser((String) json.getString("toUser"));
            }
        }
        // Optional string: null clears the cell.
        if (json.has("fromUser")) {
            if (json.isNull("fromUser")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$fromUser(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$fromUser((String) json.getString("fromUser"));
            }
        }
        // A JSON null empties the link list through the setter. An array replaces the contents:
        // the managed list is cleared, then each element is created or updated and appended.
        if (json.has("seenUserList")) {
            if (json.isNull("seenUserList")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$seenUserList(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmGet$seenUserList().clear();
                // The elements are added in array order, so an array of 3 leaves exactly those 3
                // links.
                JSONArray array = json.getJSONArray("seenUserList");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object. getJSONObject throws JSONException for
                    // anything else.
                    ChatMessageSeenInfo item = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmGet$seenUserList().add(item);
                }
            }
        }
        // Same clear-then-append handling for the delivered list.
        if (json.has("deliveredUserList")) {
            if (json.isNull("deliveredUserList")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$deliveredUserList(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmGet$deliveredUserList().clear();
                // Each array entry becomes one appended link, in order.
                JSONArray array = json.getJSONArray("deliveredUserList");
                for (int i = 0; i < array.length(); i++) {
                    // Nested create or update through the seen-info proxy with the same update
                    // flag.
                    ChatMessageSeenInfo item = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmGet$deliveredUserList().add(item);
                }
            }
        }
        // The last required boolean, with the same null rejection.
        if (json.has("isForward")) {
            if (json.isNull("isForward")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isForward' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isForward((boolean) json.getBoolean("isForward"));
            }
        }
        // Returns the managed proxy that was found or created.
        return obj;
    }

    /**
     * Builds an unmanaged ChatMessage from a streaming JSON reader, then copies it in with
     * copyToRealmOrUpdate, so an existing row with the same key is updated. Nested objects are
     * read by the matching proxies' stream methods, which return objects already in the Realm.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ChatMessage createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The work object is a plain ChatMessage, so the setters below write Java fields, not
        // columns. Rules such as non-null messageData are only checked when the object is copied
        // in at the end.
        ChatMessage obj = new ChatMessage();
        final ChatMessage objProxy = obj;
        // The reader must be positioned at the start of an object, and beginObject throws
        // otherwise.
        reader.beginObject();
        // Records whether the key appeared at all. A JSON null still counts, since it sets the
        // flag too.
        boolean hasChatMessageId = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are compared one by one. The first matching branch consumes the value token.
            if (name.equals("chatMessageId")) {
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$chatMessageId((String) reader.nextString());
                } else {
                    // The null token must be consumed with skipValue so the reader advances to the
                    // next name.
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$chatMessageId(null);
                }
                // Set for both the string and the null form.
                hasChatMessageId = true;
            } else if (name.equals("status")) {
                // Required primitive: a null token is consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("isFromMe")) {
                // Required boolean: a null token is consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFromMe' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isFromMe((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isDeleted")) {
                // Same rejection for isDeleted.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDeleted' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isDeleted((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isDeletedCompletely")) {
                // Same rejection for isDeletedCompletely.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isDeletedCompletely' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isDeletedCompletely((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isFailed")) {
                // Same rejection for isFailed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isFailed' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isFailed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("recipientContact")) {
                // A null token clears the link. Otherwise the nested object is read by the contact
                // proxy's stream method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$recipientContact(null);
                } else {
                    // The nested call consumes the whole nested object from the same reader and
                    // returns it already managed.
                    FupsContact recipientContactObj = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$recipientContact(recipientContactObj);
                }
            } else if (name.equals("groupId")) {
                // Optional string: text sets it, and a null token clears it.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$groupId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$groupId(null);
                }
            } else if (name.equals("messageType")) {
                // Required integer: null consumed, then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'messageType' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$messageType((int) reader.nextInt());
                }
            } else if (name.equals("messageData")) {
                // The null form is stored on the unmanaged object here, and is refused only when
                // the object is copied in.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$messageData((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$messageData(null);
                }
            } else if (name.equals("infoMessageKey")) {
                // Optional string: text or null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$infoMessageKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$infoMessageKey(null);
                }
            } else if (name.equals("infoMessageParameters")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$infoMessageParameters(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("mediaData")) {
                // A null token clears the link. Otherwise the media proxy reads the nested object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$mediaData(null);
                } else {
                    // Returns a managed media object read from the same reader.
                    ChatMessageMedia mediaDataObj = com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$mediaData(mediaDataObj);
                }
            } else if (name.equals("financialData")) {
                // Same pattern for financialData.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$financialData(null);
                } else {
                    // The financial proxy reads and copies the nested object in.
                    ChatMessageFinancial financialDataObj = com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$financialData(financialDataObj);
                }
            } else if (name.equals("parentMessage")) {
                // A null token clears the parent. Otherwise this method recurses on the nested
                // object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$parentMessage(null);
                } else {
                    // The recursive call ends with its own copyToRealmOrUpdate, so the parent is
                    // managed before it is linked here.
                    ChatMessage parentMessageObj = com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.createUsingJsonStream(realm, reader);
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$parentMessage(parentMessageObj);
                }
            } else if (name.equals("isStarred")) {
                // Required boolean: null rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isStarred' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isStarred((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isGroupMessage")) {
                // Required boolean: null rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isGroupMessage' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isGroupMessage((boolean) reader.nextBoolean());
                }
            } else if (name.equals("createTime")) {
                // Long timestamp: null rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'createTime' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$createTime((long) reader.nextLong());
                }
            } else if (name.equals("serverTime")) {
                // Long timestamp: null rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'serverTime' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$serverTime((long) reader.nextLong());
                }
            } else if (name.equals("receiptDeviceTime")) {
                // Long timestamp: null rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'receiptDeviceTime' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$receiptDeviceTime((long) reader.nextLong());
                }
            } else if (name.equals("readDeviceTime")) {
                // Long timestamp: null rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'readDeviceTime' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$readDeviceTime((long) reader.nextLong());
                }
            } else if (name.equals("toUser")) {
                // Optional string: text or null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$toUser((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$toUser(null);
                }
            } else if (name.equals("fromUser")) {
                // Optional string: text or null.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$fromUser((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$fromUser(null);
                }
            } else if (name.equals("seenUserList")) {
                // A null token sets the list to null on the unmanaged object. An array installs a
                // fresh list first, then appends each element read from the reader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$seenUserList(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$seenUserList(new RealmList<ChatMessageSeenInfo>());
                    // Steps into the array. Every element is read by the seen-info proxy until the
                    // array ends.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element comes back as a managed seen-info object.
                        ChatMessageSeenInfo item = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmGet$seenUserList().add(item);
                    }
                    // Closes the array so the outer loop resumes at the next name.
                    reader.endArray();
                }
            } else if (name.equals("deliveredUserList")) {
                // Same null or array handling for deliveredUserList.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$deliveredUserList(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$deliveredUserList(new RealmList<ChatMessageSeenInfo>());
                    // Steps into the delivered array.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Reads each delivered element as a managed seen-info object.
                        ChatMessageSeenInfo item = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmGet$deliveredUserList().add(item);
                    }
                    // Closes the delivered array.
                    reader.endArray();
                }
            } else if (name.equals("isForward")) {
                // Required boolean: null rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isForward' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) objProxy).realmSet$isForward((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped with their whole value, nested objects included, so
                // extra JSON keys are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace of this object.
        reader.endObject();
        // Checked after the whole object is read, so a missing key fails only at the end.
        if (!hasChatMessageId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatMessageId'.");
        }
        // One copy writes every field. With an existing key the row is updated, otherwise a new
        // row is made.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns the object if it already belongs to this Realm. Otherwise it copies the object in,
     * or, when update is true and its key exists, overwrites the existing row. The cache maps
     * source objects to their managed results, so an object reached twice in one graph is only
     * written once.
     */
    public static ChatMessage copyOrUpdate(Realm realm, ChatMessageColumnInfo columnInfo, ChatMessage object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A frozen object is always treated as foreign and falls through to copying.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // An object managed by a Realm on another thread is refused outright.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same Realm file and thread: the object is already managed here, so it is
                // returned unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already handled earlier in this graph returns the same managed result.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatMessage) cachedRealmObject;
        }
        ChatMessage realmObject = null;
        boolean canUpdate = update;
        // In update mode the source's chatMessageId is looked up among existing rows.
        if (canUpdate) {
            Table table = realm.getTable(ChatMessage.class);
            long pkColumnKey = columnInfo.chatMessageIdColKey;
            String value = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$chatMessageId();
            long rowIndex = table.findFirstString(pkColumnKey, value);
            if (rowIndex == Table.NO_MATCH) {
                // No matching row turns the update into a plain copy, while the original update
                // flag still goes on to nested objects.
                canUpdate = false;
            } else {
                try {
                    // The false acceptDefault flag keeps the existing row's values during proxy
                    // construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy();
                    // Caching before update() lets cycles through parentMessage or lists resolve
                    // to this proxy instead of recursing forever.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Always clears the thread context, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Update overwrites the found row, and copy creates a new one.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source object: scalar and list-of-string fields first through
     * OsObjectBuilder, then links and link lists through the new proxy's setters, copying linked
     * objects as needed.
     */
    public static ChatMessage copy(Realm realm, ChatMessageColumnInfo columnInfo, ChatMessage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeated sources in the same graph return the existing copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatMessage) cachedRealmObject;
        }
        ChatMessage realmObjectSource = newObject;
        Table table = realm.getTable(ChatMessage.class);
        // The builder gathers values for a single native create call. The flags are handed on to
        // it unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.chatMessageIdColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$chatMessageId());
        // Primitive fields are added from the source's getters. The source may be unmanaged or
        // managed in another Realm.
        builder.addInteger(columnInfo.statusColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$status());
        builder.addBoolean(columnInfo.isFromMeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isFromMe());
        builder.addBoolean(columnInfo.isDeletedColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isDeleted());
        builder.addBoolean(columnInfo.isDeletedCompletelyColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isDeletedCompletely());
        builder.addBoolean(columnInfo.isFailedColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isFailed());
        // Nullable strings are passed as they are, nulls included.
        builder.addString(columnInfo.groupIdColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$groupId());
        builder.addInteger(columnInfo.messageTypeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$messageType());
        builder.addString(columnInfo.messageDataColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$messageData());
        builder.addString(columnInfo.infoMessageKeyColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$infoMessageKey());
        // The string list is added as a value list column, with its elements in order.
        builder.addStringList(columnInfo.infoMessageParametersColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$infoMessageParameters());
        builder.addBoolean(columnInfo.isStarredColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isStarred());
        builder.addBoolean(columnInfo.isGroupMessageColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isGroupMessage());
        builder.addInteger(columnInfo.createTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$createTime());
        builder.addInteger(columnInfo.serverTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$serverTime());
        builder.addInteger(columnInfo.receiptDeviceTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$receiptDeviceTime());
        builder.addInteger(columnInfo.readDeviceTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$readDeviceTime());
        builder.addString(columnInfo.toUserColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$toUser());
        builder.addString(columnInfo.fromUserColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$fromUser());
        builder.addBoolean(columnInfo.isForwardColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isForward());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Wraps the new row in a proxy with the per-thread context set and then cleared.
        com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The existing comment covers why this comes before the links: a later reference back to
        // newObject finds this copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        FupsContact recipientContactObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$recipientContact();
        // A null contact clears the link on the copy.
        if (recipientContactObj == null) {
            ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$recipientContact(null);
        } else {
            // A contact already copied in this graph is reused. Otherwise it is copied or merged
            // through the contact proxy with the same update flag.
            FupsContact cachedrecipientContact = (FupsContact) cache.get(recipientContactObj);
            if (cachedrecipientContact != null) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$recipientContact(cachedrecipientContact);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$recipientContact(com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.FupsContactColumnInfo) realm.getSchema().getColumnInfo(FupsContact.class), recipientContactObj, update, cache, flags));
            }
        }

        // Media link: null clears, and a cached or newly copied media object is linked.
        ChatMessageMedia mediaDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$mediaData();
        if (mediaDataObj == null) {
            ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$mediaData(null);
        } else {
            // Reuses a media copy from this graph when present.
            ChatMessageMedia cachedmediaData = (ChatMessageMedia) cache.get(mediaDataObj);
            if (cachedmediaData != null) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$mediaData(cachedmediaData);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$mediaData(com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.ChatMessageMediaColumnInfo) realm.getSchema().getColumnInfo(ChatMessageMedia.class), mediaDataObj, update, cache, flags));
            }
        }

        // Financial link: null clears, and a cached or newly copied financial object is linked.
        ChatMessageFinancial financialDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$financialData();
        if (financialDataObj == null) {
            ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$financialData(null);
        } else {
            // Reuses a financial copy from this graph when present.
            ChatMessageFinancial cachedfinancialData = (ChatMessageFinancial) cache.get(financialDataObj);
            if (cachedfinancialData != null) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$financialData(cachedfinancialData);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$financialData(com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.ChatMessageFinancialColumnInfo) realm.getSchema().getColumnInfo(ChatMessageFinancial.class), financialDataObj, update, cache, flags));
            }
        }

        // Parent link: a cached parent is reused, otherwise copyOrUpdate of this class handles it
        // recursively.
        ChatMessage parentMessageObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$parentMessage();
        if (parentMessageObj == null) {
            ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$parentMessage(null);
        } else {
            // The cache check stops a parent cycle from copying the same message twice.
            ChatMessage cachedparentMessage = (ChatMessage) cache.get(parentMessageObj);
            if (cachedparentMessage != null) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$parentMessage(cachedparentMessage);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmSet$parentMessage(copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class), parentMessageObj, update, cache, flags));
            }
        }

        // A null source list leaves the new row's list as it is. A non-null list is rebuilt item
        // by item.
        RealmList<ChatMessageSeenInfo> seenUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$seenUserList();
        if (seenUserListList != null) {
            RealmList<ChatMessageSeenInfo> seenUserListRealmList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmGet$seenUserList();
            // Clears the copy's managed list before appending the source items in order.
            seenUserListRealmList.clear();
            for (int i = 0; i < seenUserListList.size(); i++) {
                ChatMessageSeenInfo seenUserListItem = seenUserListList.get(i);
                // Items already copied in this graph are reused, so a seen-info shared by several
                // messages is linked, not duplicated.
                ChatMessageSeenInfo cachechatMessageSeenInfo = (ChatMessageSeenInfo) cache.get(seenUserListItem);
                if (cachechatMessageSeenInfo != null) {
                    seenUserListRealmList.add(cachechatMessageSeenInfo);
                } else {
                    // Unseen items are copied or merged through the seen-info proxy, and the
                    // managed result is appended.
                    seenUserListRealmList.add(com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.ChatMessageSeenInfoColumnInfo) realm.getSchema().getColumnInfo(ChatMessageSeenInfo.class), seenUserListItem, update, cache, flags));
                }
            }
        }

        // Same rebuild for the delivered list.
        RealmList<ChatMessageSeenInfo> deliveredUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$deliveredUserList();
        if (deliveredUserListList != null) {
            RealmList<ChatMessageSeenInfo> deliveredUserListRealmList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectCopy).realmGet$deliveredUserList();
            deliveredUserListRealmList.clear();
            for (int i = 0; i < deliveredUserListList.size(); i++) {
                ChatMessageSeenInfo deliveredUserListItem = deliveredUserListList.get(i);
                // Reuses delivered items already copied in this graph.
                ChatMessageSeenInfo cachechatMessageSeenInfo = (ChatMessageSeenInfo) cache.get(deliveredUserListItem);
                if (cachechatMessageSeenInfo != null) {
                    deliveredUserListRealmList.add(cachechatMessageSeenInfo);
                } else {
                    // Copies unseen delivered items, then appends the managed result.
                    deliveredUserListRealmList.add(com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.ChatMessageSeenInfoColumnInfo) realm.getSchema().getColumnInfo(ChatMessageSeenInfo.class), deliveredUserListItem, update, cache, flags));
                }
            }
        }

        // The returned proxy is the managed counterpart of newObject.
        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row through direct native table calls, without building a proxy,
     * and returns the row's object key. A key that already exists throws. Linked objects are
     * inserted recursively unless the cache already maps them to a row.
     */
    public static long insert(Realm realm, ChatMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // An object already managed by this Realm file is not written again. Its existing key
            // is returned.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ChatMessage.class);
        long tableNativePtr = table.getNativePtr();
        ChatMessageColumnInfo columnInfo = (ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
        long pkColumnKey = columnInfo.chatMessageIdColKey;
        // The primary key is read through the accessor interface, so both plain and proxy objects
        // work.
        String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$chatMessageId();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValueObject = primaryKeyValue;
        // A null key skips the lookup, so a row with a null key is created.
        if (primaryKeyValueObject != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValueObject);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValueObject);
        } else {
            // A matching row means a duplicate key, which is reported through
            // throwDuplicatePrimaryKeyException instead of being overwritten.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValueObject);
        }
        // Recorded before the links are written, so a link chain that leads back to this object
        // reuses this row key.
        cache.put(object, rowIndex);
        // The trailing false marks these writes as normal, not default-value, writes.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFromMeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isFromMe(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isDeleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedCompletelyColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isDeletedCompletely(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFailedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isFailed(), false);

        // A null contact writes nothing, since the row is new. Otherwise a cached key is reused or
        // the contact is inserted first.
        FupsContact recipientContactObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$recipientContact();
        if (recipientContactObj != null) {
            Long cacherecipientContact = cache.get(recipientContactObj);
            if (cacherecipientContact == null) {
                // A contact not yet seen is inserted through the contact proxy, which also fills
                // the cache.
                cacherecipientContact = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.insert(realm, recipientContactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.recipientContactColKey, rowIndex, cacherecipientContact, false);
        }

        // A null string is skipped, leaving the new row's cell at its initial value.
        String realmGet$groupId = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.messageTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$messageType(), false);
        // messageData is only written when non-null.
        String realmGet$messageData = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$messageData();
        if (realmGet$messageData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageDataColKey, rowIndex, realmGet$messageData, false);
        }
        // Optional string, written only when present.
        String realmGet$infoMessageKey = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$infoMessageKey();
        if (realmGet$infoMessageKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoMessageKeyColKey, rowIndex, realmGet$infoMessageKey, false);
        }

        // A null list writes nothing. A non-null list appends each element, with nulls kept as
        // null cells.
        RealmList<String> infoMessageParametersList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$infoMessageParameters();
        if (infoMessageParametersList != null) {
            // Opens the value list on the freshly created row.
            OsList infoMessageParametersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.infoMessageParametersColKey);
            for (String infoMessageParametersItem : infoMessageParametersList) {
                if (infoMessageParametersItem == null) {
                    infoMessageParametersOsList.addNull();
                } else {
                    infoMessageParametersOsList.addString(infoMessageParametersItem);
                }
            }
        }

        // Media link: reuses a cached key or inserts the media object first.
        ChatMessageMedia mediaDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$mediaData();
        if (mediaDataObj != null) {
            Long cachemediaData = cache.get(mediaDataObj);
            if (cachemediaData == null) {
                cachemediaData = com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.insert(realm, mediaDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mediaDataColKey, rowIndex, cachemediaData, false);
        }

        // Financial link: reuses a cached key or inserts the financial object first.
        ChatMessageFinancial financialDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$financialData();
        if (financialDataObj != null) {
            Long cachefinancialData = cache.get(financialDataObj);
            if (cachefinancialData == null) {
                cachefinancialData = com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.insert(realm, financialDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.financialDataColKey, rowIndex, cachefinancialData, false);
        }

        // Parent link: an unseen parent is inserted by recursing into this method, which throws if
        // the parent's key already exists.
        ChatMessage parentMessageObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$parentMessage();
        if (parentMessageObj != null) {
            Long cacheparentMessage = cache.get(parentMessageObj);
            if (cacheparentMessage == null) {
                // The recursive insert returns the parent's row key for the link.
                cacheparentMessage = insert(realm, parentMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentMessageColKey, rowIndex, cacheparentMessage, false);
        }
        // Remaining scalar fields are written with the normal, non-default flag.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarredColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isStarred(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupMessageColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isGroupMessage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.serverTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$serverTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receiptDeviceTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$receiptDeviceTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.readDeviceTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$readDeviceTime(), false);
        // Optional string, written only when present.
        String realmGet$toUser = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$toUser();
        if (realmGet$toUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toUserColKey, rowIndex, realmGet$toUser, false);
        }
        // Optional string, written only when present.
        String realmGet$fromUser = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$fromUser();
        if (realmGet$fromUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromUserColKey, rowIndex, realmGet$fromUser, false);
        }

        // Appends each seen item's row key, inserting items not yet in the cache.
        RealmList<ChatMessageSeenInfo> seenUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$seenUserList();
        if (seenUserListList != null) {
            // Opens the link list on the new row, which has no earlier entries.
            OsList seenUserListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.seenUserListColKey);
            for (ChatMessageSeenInfo seenUserListItem : seenUserListList) {
                Long cacheseenUserList = cache.get(seenUserListItem);
                if (cacheseenUserList == null) {
                    // Unseen items are inserted through the seen-info proxy, which adds them to
                    // the cache.
                    cacheseenUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insert(realm, seenUserListItem, cache);
                }
                seenUserListOsList.addRow(cacheseenUserList);
            }
        }

        // Same append logic for the delivered list.
        RealmList<ChatMessageSeenInfo> deliveredUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$deliveredUserList();
        if (deliveredUserListList != null) {
            OsList deliveredUserListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deliveredUserListColKey);
            for (ChatMessageSeenInfo deliveredUserListItem : deliveredUserListList) {
                Long cachedeliveredUserList = cache.get(deliveredUserListItem);
                if (cachedeliveredUserList == null) {
                    // Inserts delivered items not yet in the cache.
                    cachedeliveredUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insert(realm, deliveredUserListItem, cache);
                }
                deliveredUserListOsList.addRow(cachedeliveredUserList);
            }
        }
        // isForward is written last, after the lists.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isForwardColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isForward(), false);
        // The row key of the new object, which callers store in their own links.
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, column info and key column are fetched once, and each object
     * then follows the single-object logic. Objects already in the cache are skipped, and objects
     * already in this Realm are only recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ChatMessage.class);
        long tableNativePtr = table.getNativePtr();
        ChatMessageColumnInfo columnInfo = (ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
        long pkColumnKey = columnInfo.chatMessageIdColKey;
        ChatMessage object = null;
        while (objects.hasNext()) {
            object = (ChatMessage) objects.next();
            // Skips objects written earlier in this batch, possibly as links of previous items.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already in this Realm are recorded with their key, so later links
                    // can point to them.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$chatMessageId();
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValueObject = primaryKeyValue;
            // A null key skips the lookup and a row with a null key is created.
            if (primaryKeyValueObject != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValueObject);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValueObject);
            } else {
                // An existing key throws, which stops the remaining objects in the iterator.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValueObject);
            }
            // Cached before the links, so cycles within the batch resolve to this row.
            cache.put(object, rowIndex);
            // Scalar fields use normal, non-default writes.
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$status(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFromMeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isFromMe(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isDeleted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedCompletelyColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isDeletedCompletely(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFailedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isFailed(), false);

            // Contact link: the cached key or a fresh insert.
            FupsContact recipientContactObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$recipientContact();
            if (recipientContactObj != null) {
                Long cacherecipientContact = cache.get(recipientContactObj);
                if (cacherecipientContact == null) {
                    cacherecipientContact = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.insert(realm, recipientContactObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.recipientContactColKey, rowIndex, cacherecipientContact, false);
            }

            // Nullable strings are skipped when null.
            String realmGet$groupId = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$groupId();
            if (realmGet$groupId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.messageTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$messageType(), false);
            // messageData written only when non-null.
            String realmGet$messageData = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$messageData();
            if (realmGet$messageData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageDataColKey, rowIndex, realmGet$messageData, false);
            }
            // Optional string, written when present.
            String realmGet$infoMessageKey = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$infoMessageKey();
            if (realmGet$infoMessageKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.infoMessageKeyColKey, rowIndex, realmGet$infoMessageKey, false);
            }

            // The string list is appended element by element, nulls included.
            RealmList<String> infoMessageParametersList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$infoMessageParameters();
            if (infoMessageParametersList != null) {
                OsList infoMessageParametersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.infoMessageParametersColKey);
                for (String infoMessageParametersItem : infoMessageParametersList) {
                    if (infoMessageParametersItem == null) {
                        infoMessageParametersOsList.addNull();
                    } else {
                        infoMessageParametersOsList.addString(infoMessageParametersItem);
                    }
                }
            }

            // Media link: the cached key or a fresh insert.
            ChatMessageMedia mediaDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$mediaData();
            if (mediaDataObj != null) {
                Long cachemediaData = cache.get(mediaDataObj);
                if (cachemediaData == null) {
                    cachemediaData = com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.insert(realm, mediaDataObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.mediaDataColKey, rowIndex, cachemediaData, false);
            }

            // Financial link: the cached key or a fresh insert.
            ChatMessageFinancial financialDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$financialData();
            if (financialDataObj != null) {
                Long cachefinancialData = cache.get(financialDataObj);
                if (cachefinancialData == null) {
                    cachefinancialData = com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.insert(realm, financialDataObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.financialDataColKey, rowIndex, cachefinancialData, false);
            }

            // Parent link: inserted through the single-object insert when not yet cached.
            ChatMessage parentMessageObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$parentMessage();
            if (parentMessageObj != null) {
                Long cacheparentMessage = cache.get(parentMessageObj);
                if (cacheparentMessage == null) {
                    cacheparentMessage = insert(realm, parentMessageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.parentMessageColKey, rowIndex, cacheparentMessage, false);
            }
            // Remaining flags and timestamps.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarredColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isStarred(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupMessageColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isGroupMessage(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.serverTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$serverTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.receiptDeviceTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$receiptDeviceTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.readDeviceTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$readDeviceTime(), false);
            // Optional strings, written only when present.
            String realmGet$toUser = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$toUser();
            if (realmGet$toUser != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.toUserColKey, rowIndex, realmGet$toUser, false);
            }
            String realmGet$fromUser = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$fromUser();
            if (realmGet$fromUser != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fromUserColKey, rowIndex, realmGet$fromUser, false);
            }

            // Appends seen items, inserting those not yet cached.
            RealmList<ChatMessageSeenInfo> seenUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$seenUserList();
            if (seenUserListList != null) {
                OsList seenUserListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.seenUserListColKey);
                for (ChatMessageSeenInfo seenUserListItem : seenUserListList) {
                    Long cacheseenUserList = cache.get(seenUserListItem);
                    if (cacheseenUserList == null) {
                        cacheseenUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insert(realm, seenUserListItem, cache);
                    }
                    seenUserListOsList.addRow(cacheseenUserList);
                }
            }

            // Appends delivered items, inserting those not yet cached.
            RealmList<ChatMessageSeenInfo> deliveredUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$deliveredUserList();
            if (deliveredUserListList != null) {
                OsList deliveredUserListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deliveredUserListColKey);
                for (ChatMessageSeenInfo deliveredUserListItem : deliveredUserListList) {
                    Long cachedeliveredUserList = cache.get(deliveredUserListItem);
                    if (cachedeliveredUserList == null) {
                        cachedeliveredUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insert(realm, deliveredUserListItem, cache);
                    }
                    deliveredUserListOsList.addRow(cachedeliveredUserList);
                }
            }
            // isForward last, matching the single-object version.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isForwardColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isForward(), false);
        }
    }

    /**
     * Writes one object by native calls, reusing the row with the same key if it exists. Every
     * column is overwritten: null strings become null cells, null links are cleared, and lists are
     * replaced. Linked objects go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, ChatMessage object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            // An object already managed here is returned by key without rewriting its columns.
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ChatMessage.class);
        long tableNativePtr = table.getNativePtr();
        ChatMessageColumnInfo columnInfo = (ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
        long pkColumnKey = columnInfo.chatMessageIdColKey;
        String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$chatMessageId();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValueObject = primaryKeyValue;
        // A null key skips the lookup, so a row with a null key is created.
        if (primaryKeyValueObject != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValueObject);
        }
        // Unlike insert, an existing row is reused, not reported as a duplicate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValueObject);
        }
        // Cached before the links, so back-references resolve to this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFromMeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isFromMe(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isDeleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedCompletelyColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isDeletedCompletely(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isFailedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isFailed(), false);

        FupsContact recipientContactObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$recipientContact();
        if (recipientContactObj != null) {
            Long cacherecipientContact = cache.get(recipientContactObj);
            if (cacherecipientContact == null) {
                // Linked contacts are merged through insertOrUpdate, matching this method's
                // overwrite behavior.
                cacherecipientContact = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.insertOrUpdate(realm, recipientContactObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.recipientContactColKey, rowIndex, cacherecipientContact, false);
        } else {
            // A null contact clears any link left on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.recipientContactColKey, rowIndex);
        }

        String realmGet$groupId = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$groupId();
        if (realmGet$groupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
        } else {
            // A null groupId clears the stored value instead of leaving an old one.
            Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.messageTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$messageType(), false);
        String realmGet$messageData = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$messageData();
        if (realmGet$messageData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.messageDataColKey, rowIndex, realmGet$messageData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.messageDataColKey, rowIndex, false);
        }
        // Optional string: written or cleared.
        String realmGet$infoMessageKey = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$infoMessageKey();
        if (realmGet$infoMessageKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.infoMessageKeyColKey, rowIndex, realmGet$infoMessageKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.infoMessageKeyColKey, rowIndex, false);
        }

        // The value list is opened on the row, which may be new or reused.
        OsList infoMessageParametersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.infoMessageParametersColKey);
        // Cleared first, so a stored ["a","b"] replaced by ["c"] ends as ["c"], and a null source
        // leaves it empty.
        infoMessageParametersOsList.removeAll();
        // Elements are re-added in order, nulls included.
        RealmList<String> infoMessageParametersList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$infoMessageParameters();
        if (infoMessageParametersList != null) {
            for (String infoMessageParametersItem : infoMessageParametersList) {
                if (infoMessageParametersItem == null) {
                    infoMessageParametersOsList.addNull();
                } else {
                    infoMessageParametersOsList.addString(infoMessageParametersItem);
                }
            }
        }

        ChatMessageMedia mediaDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$mediaData();
        if (mediaDataObj != null) {
            // Media link: the cached key or a merged insert, otherwise cleared below.
            Long cachemediaData = cache.get(mediaDataObj);
            if (cachemediaData == null) {
                cachemediaData = com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.insertOrUpdate(realm, mediaDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.mediaDataColKey, rowIndex, cachemediaData, false);
        } else {
            // Clears a stale media link on a reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.mediaDataColKey, rowIndex);
        }

        ChatMessageFinancial financialDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$financialData();
        if (financialDataObj != null) {
            Long cachefinancialData = cache.get(financialDataObj);
            if (cachefinancialData == null) {
                cachefinancialData = com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.insertOrUpdate(realm, financialDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.financialDataColKey, rowIndex, cachefinancialData, false);
        } else {
            // Clears a stale financial link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.financialDataColKey, rowIndex);
        }

        ChatMessage parentMessageObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$parentMessage();
        if (parentMessageObj != null) {
            Long cacheparentMessage = cache.get(parentMessageObj);
            if (cacheparentMessage == null) {
                // Unseen parents are merged by recursing into this method.
                cacheparentMessage = insertOrUpdate(realm, parentMessageObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentMessageColKey, rowIndex, cacheparentMessage, false);
        } else {
            // Clears a stale parent link.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentMessageColKey, rowIndex);
        }
        // Remaining scalar fields are always overwritten.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarredColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isStarred(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupMessageColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isGroupMessage(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$createTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.serverTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$serverTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.receiptDeviceTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$receiptDeviceTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.readDeviceTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$readDeviceTime(), false);
        String realmGet$toUser = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$toUser();
        if (realmGet$toUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.toUserColKey, rowIndex, realmGet$toUser, false);
        } else {
            // A null toUser clears the cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.toUserColKey, rowIndex, false);
        }
        String realmGet$fromUser = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$fromUser();
        if (realmGet$fromUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromUserColKey, rowIndex, realmGet$fromUser, false);
        } else {
            // A null fromUser clears the cell.
            Table.nativeSetNull(tableNativePtr, columnInfo.fromUserColKey, rowIndex, false);
        }

        // Opens the seen link list of the row, which may already hold entries from before.
        OsList seenUserListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.seenUserListColKey);
        RealmList<ChatMessageSeenInfo> seenUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$seenUserList();
        // Stored 2 and source 2: positions 0 and 1 are overwritten by setRow. Stored 2 and source
        // 3: the list is cleared and 3 rows are appended.
        if (seenUserListList != null && seenUserListList.size() == seenUserListOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
            // and target list are the same.
            int objectCount = seenUserListList.size();
            for (int i = 0; i < objectCount; i++) {
                ChatMessageSeenInfo seenUserListItem = seenUserListList.get(i);
                Long cacheseenUserList = cache.get(seenUserListItem);
                if (cacheseenUserList == null) {
                    // Items not yet cached are merged through the seen-info proxy.
                    cacheseenUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insertOrUpdate(realm, seenUserListItem, cache);
                }
                seenUserListOsList.setRow(i, cacheseenUserList);
            }
        } else {
            // A null source leaves the list empty after this.
            seenUserListOsList.removeAll();
            if (seenUserListList != null) {
                for (ChatMessageSeenInfo seenUserListItem : seenUserListList) {
                    Long cacheseenUserList = cache.get(seenUserListItem);
                    if (cacheseenUserList == null) {
                        // Unseen items are merged, then appended in order.
                        cacheseenUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insertOrUpdate(realm, seenUserListItem, cache);
                    }
                    seenUserListOsList.addRow(cacheseenUserList);
                }
            }
        }

        // Same equal-length or rebuild logic for the delivered list.
        OsList deliveredUserListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deliveredUserListColKey);
        RealmList<ChatMessageSeenInfo> deliveredUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$deliveredUserList();
        // Equal sizes are overwritten by index. Otherwise the list is cleared and rebuilt.
        if (deliveredUserListList != null && deliveredUserListList.size() == deliveredUserListOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
            // and target list are the same.
            int objectCount = deliveredUserListList.size();
            for (int i = 0; i < objectCount; i++) {
                ChatMessageSeenInfo deliveredUserListItem = deliveredUserListList.get(i);
                Long cachedeliveredUserList = cache.get(deliveredUserListItem);
                if (cachedeliveredUserList == null) {
                    // Unseen delivered items are merged first.
                    cachedeliveredUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insertOrUpdate(realm, deliveredUserListItem, cache);
                }
                deliveredUserListOsList.setRow(i, cachedeliveredUserList);
            }
        } else {
            // A null source leaves the delivered list empty.
            deliveredUserListOsList.removeAll();
            if (deliveredUserListList != null) {
                for (ChatMessageSeenInfo deliveredUserListItem : deliveredUserListList) {
                    Long cachedeliveredUserList = cache.get(deliveredUserListItem);
                    if (cachedeliveredUserList == null) {
                        // Merges unseen items before appending.
                        cachedeliveredUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insertOrUpdate(realm, deliveredUserListItem, cache);
                    }
                    deliveredUserListOsList.addRow(cachedeliveredUserList);
                }
            }
        }
        // isForward written last.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isForwardColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isForward(), false);
        // The key of the row that now holds this object's values.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same per-object overwrite rules. Table and column info
     * are fetched once, and cached or already-managed objects are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ChatMessage.class);
        long tableNativePtr = table.getNativePtr();
        ChatMessageColumnInfo columnInfo = (ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class);
        long pkColumnKey = columnInfo.chatMessageIdColKey;
        ChatMessage object = null;
        while (objects.hasNext()) {
            object = (ChatMessage) objects.next();
            // Skips objects already written in this batch.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already in this Realm are only recorded by key.
                    cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$chatMessageId();
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValueObject = primaryKeyValue;
            // A null key skips the lookup and creates a row.
            if (primaryKeyValueObject != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValueObject);
            }
            // An existing row is reused, not rejected.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValueObject);
            }
            // Cached before the links for cycle handling.
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.statusColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$status(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFromMeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isFromMe(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isDeleted(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedCompletelyColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isDeletedCompletely(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isFailedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isFailed(), false);

            // Contact link: merged, or cleared when null.
            FupsContact recipientContactObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$recipientContact();
            if (recipientContactObj != null) {
                Long cacherecipientContact = cache.get(recipientContactObj);
                if (cacherecipientContact == null) {
                    cacherecipientContact = com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.insertOrUpdate(realm, recipientContactObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.recipientContactColKey, rowIndex, cacherecipientContact, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.recipientContactColKey, rowIndex);
            }

            // Optional strings are written or cleared.
            String realmGet$groupId = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$groupId();
            if (realmGet$groupId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.groupIdColKey, rowIndex, realmGet$groupId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.groupIdColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.messageTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$messageType(), false);
            String realmGet$messageData = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$messageData();
            if (realmGet$messageData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.messageDataColKey, rowIndex, realmGet$messageData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.messageDataColKey, rowIndex, false);
            }
            String realmGet$infoMessageKey = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$infoMessageKey();
            if (realmGet$infoMessageKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.infoMessageKeyColKey, rowIndex, realmGet$infoMessageKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.infoMessageKeyColKey, rowIndex, false);
            }

            // The string list is cleared, then refilled from the source.
            OsList infoMessageParametersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.infoMessageParametersColKey);
            infoMessageParametersOsList.removeAll();
            RealmList<String> infoMessageParametersList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$infoMessageParameters();
            if (infoMessageParametersList != null) {
                for (String infoMessageParametersItem : infoMessageParametersList) {
                    if (infoMessageParametersItem == null) {
                        infoMessageParametersOsList.addNull();
                    } else {
                        infoMessageParametersOsList.addString(infoMessageParametersItem);
                    }
                }
            }

            // Media link: merged, or cleared when null.
            ChatMessageMedia mediaDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$mediaData();
            if (mediaDataObj != null) {
                Long cachemediaData = cache.get(mediaDataObj);
                if (cachemediaData == null) {
                    cachemediaData = com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.insertOrUpdate(realm, mediaDataObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.mediaDataColKey, rowIndex, cachemediaData, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.mediaDataColKey, rowIndex);
            }

            // Financial link: merged, or cleared when null.
            ChatMessageFinancial financialDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$financialData();
            if (financialDataObj != null) {
                Long cachefinancialData = cache.get(financialDataObj);
                if (cachefinancialData == null) {
                    cachefinancialData = com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.insertOrUpdate(realm, financialDataObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.financialDataColKey, rowIndex, cachefinancialData, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.financialDataColKey, rowIndex);
            }

            // Parent link: merged through the single-object insertOrUpdate, or cleared.
            ChatMessage parentMessageObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$parentMessage();
            if (parentMessageObj != null) {
                Long cacheparentMessage = cache.get(parentMessageObj);
                if (cacheparentMessage == null) {
                    cacheparentMessage = insertOrUpdate(realm, parentMessageObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.parentMessageColKey, rowIndex, cacheparentMessage, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.parentMessageColKey, rowIndex);
            }
            // Scalar fields always overwritten.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStarredColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isStarred(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isGroupMessageColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isGroupMessage(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.createTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$createTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.serverTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$serverTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.receiptDeviceTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$receiptDeviceTime(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.readDeviceTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$readDeviceTime(), false);
            // Optional strings written or cleared.
            String realmGet$toUser = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$toUser();
            if (realmGet$toUser != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.toUserColKey, rowIndex, realmGet$toUser, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.toUserColKey, rowIndex, false);
            }
            String realmGet$fromUser = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$fromUser();
            if (realmGet$fromUser != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fromUserColKey, rowIndex, realmGet$fromUser, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fromUserColKey, rowIndex, false);
            }

            // The seen list follows the same rules as the single-object version.
            OsList seenUserListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.seenUserListColKey);
            RealmList<ChatMessageSeenInfo> seenUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$seenUserList();
            // Equal sizes are overwritten by index. Otherwise the list is cleared and rebuilt.
            if (seenUserListList != null && seenUserListList.size() == seenUserListOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
                // and target list are the same.
                int objectCount = seenUserListList.size();
                for (int i = 0; i < objectCount; i++) {
                    ChatMessageSeenInfo seenUserListItem = seenUserListList.get(i);
                    Long cacheseenUserList = cache.get(seenUserListItem);
                    if (cacheseenUserList == null) {
                        cacheseenUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insertOrUpdate(realm, seenUserListItem, cache);
                    }
                    seenUserListOsList.setRow(i, cacheseenUserList);
                }
            } else {
                // A null source leaves the list empty.
                seenUserListOsList.removeAll();
                if (seenUserListList != null) {
                    for (ChatMessageSeenInfo seenUserListItem : seenUserListList) {
                        Long cacheseenUserList = cache.get(seenUserListItem);
                        if (cacheseenUserList == null) {
                            cacheseenUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insertOrUpdate(realm, seenUserListItem, cache);
                        }
                        seenUserListOsList.addRow(cacheseenUserList);
                    }
                }
            }

            // The delivered list follows the same rules.
            OsList deliveredUserListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.deliveredUserListColKey);
            RealmList<ChatMessageSeenInfo> deliveredUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$deliveredUserList();
            // Equal sizes are overwritten by index. Otherwise the list is cleared and rebuilt.
            if (deliveredUserListList != null && deliveredUserListList.size() == deliveredUserListOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input
                // and target list are the same.
                int objectCount = deliveredUserListList.size();
                for (int i = 0; i < objectCount; i++) {
                    ChatMessageSeenInfo deliveredUserListItem = deliveredUserListList.get(i);
                    Long cachedeliveredUserList = cache.get(deliveredUserListItem);
                    if (cachedeliveredUserList == null) {
                        cachedeliveredUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insertOrUpdate(realm, deliveredUserListItem, cache);
                    }
                    deliveredUserListOsList.setRow(i, cachedeliveredUserList);
                }
            } else {
                // A null source leaves the delivered list empty.
                deliveredUserListOsList.removeAll();
                if (deliveredUserListList != null) {
                    for (ChatMessageSeenInfo deliveredUserListItem : deliveredUserListList) {
                        Long cachedeliveredUserList = cache.get(deliveredUserListItem);
                        if (cachedeliveredUserList == null) {
                            cachedeliveredUserList = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.insertOrUpdate(realm, deliveredUserListItem, cache);
                        }
                        deliveredUserListOsList.addRow(cachedeliveredUserList);
                    }
                }
            }
            // isForward written last.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isForwardColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) object).realmGet$isForward(), false);
        }
    }

    /**
     * Builds an unmanaged ChatMessage from a managed one, following links down to maxDepth. The
     * cache maps each managed source to its copy and the shallowest depth it was seen at, so
     * shared objects are copied once and cycles end.
     */
    public static ChatMessage createDetachedCopy(ChatMessage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth the link is cut off as null. With maxDepth 1 the root at depth 0 gets its
        // linked objects at depth 1, and their own links at depth 2 become null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ChatMessage unmanagedObject;
        // First visit: a new plain ChatMessage is cached with the current depth before any fields
        // are copied, so cycles find it.
        if (cachedObject == null) {
            unmanagedObject = new ChatMessage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen at this depth or shallower before: the existing copy is returned without
                // refilling it.
                return (ChatMessage) cachedObject.object;
            }
            // Seen deeper before: the same copy is reused and refilled from this shallower depth,
            // so it reaches further.
            unmanagedObject = (ChatMessage) cachedObject.object;
            // Records the new, shallower depth, so later visits at this depth or deeper stop at
            // the check above.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ChatMessage unmanagedCopy = unmanagedObject;
        ChatMessage realmSource = realmObject;
        // Linked objects and list items are copied one level deeper.
        int nextDepth = currentDepth + 1;

        // Deep copy of chatMessageId
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$chatMessageId(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$chatMessageId());

        // Deep copy of status
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$status(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$status());

        // Deep copy of isFromMe
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$isFromMe(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$isFromMe());

        // Deep copy of isDeleted
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$isDeleted(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$isDeleted());

        // Deep copy of isDeletedCompletely
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$isDeletedCompletely(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$isDeletedCompletely());

        // Deep copy of isFailed
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$isFailed(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$isFailed());

        // Deep copy of recipientContact
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$recipientContact(com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.createDetachedCopy(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$recipientContact(), nextDepth, maxDepth, cache));

        // Deep copy of groupId
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$groupId(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$groupId());

        // Deep copy of messageType
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$messageType(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$messageType());

        // Deep copy of messageData
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$messageData(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$messageData());

        // Deep copy of infoMessageKey
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$infoMessageKey(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$infoMessageKey());

        // Deep copy of infoMessageParameters
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$infoMessageParameters(new RealmList<String>());
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmGet$infoMessageParameters().addAll(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$infoMessageParameters());

        // Deep copy of mediaData
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$mediaData(com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.createDetachedCopy(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$mediaData(), nextDepth, maxDepth, cache));

        // Deep copy of financialData
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$financialData(com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.createDetachedCopy(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$financialData(), nextDepth, maxDepth, cache));

        // Deep copy of parentMessage
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$parentMessage(createDetachedCopy(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$parentMessage(), nextDepth, maxDepth, cache));

        // Deep copy of isStarred
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$isStarred(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$isStarred());

        // Deep copy of isGroupMessage
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$isGroupMessage(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$isGroupMessage());

        // Deep copy of createTime
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$createTime(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$createTime());

        // Deep copy of serverTime
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$serverTime(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$serverTime());

        // Deep copy of receiptDeviceTime
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$receiptDeviceTime(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$receiptDeviceTime());

        // Deep copy of readDeviceTime
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$readDeviceTime(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$readDeviceTime());

        // Deep copy of toUser
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$toUser(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$toUser());

        // Deep copy of fromUser
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$fromUser(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$fromUser());

        // Deep copy of seenUserList
        if (currentDepth == maxDepth) {
            ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$seenUserList(null);
        } else {
            // At maxDepth both object lists become null on the copy. Below it, each item is copied
            // one level deeper into a new standalone list.
            RealmList<ChatMessageSeenInfo> managedseenUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$seenUserList();
            // A new unmanaged list is installed on the copy before it is filled.
            RealmList<ChatMessageSeenInfo> unmanagedseenUserListList = new RealmList<ChatMessageSeenInfo>();
            ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$seenUserList(unmanagedseenUserListList);
            int nextSeenUserListDepth = nextDepth;
            int size = managedseenUserListList.size();
            for (int i = 0; i < size; i++) {
                // Items past maxDepth come back as null and are still added, so the list keeps its
                // length.
                ChatMessageSeenInfo item = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.createDetachedCopy(managedseenUserListList.get(i), nextSeenUserListDepth, maxDepth, cache);
                unmanagedseenUserListList.add(item);
            }
        }

        // Deep copy of deliveredUserList
        if (currentDepth == maxDepth) {
            ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$deliveredUserList(null);
        } else {
            // Same depth rule for the delivered list.
            RealmList<ChatMessageSeenInfo> manageddeliveredUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$deliveredUserList();
            RealmList<ChatMessageSeenInfo> unmanageddeliveredUserListList = new RealmList<ChatMessageSeenInfo>();
            ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$deliveredUserList(unmanageddeliveredUserListList);
            int nextDeliveredUserListDepth = nextDepth;
            int size = manageddeliveredUserListList.size();
            for (int i = 0; i < size; i++) {
                // Copies each delivered item one level deeper.
                ChatMessageSeenInfo item = com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.createDetachedCopy(manageddeliveredUserListList.get(i), nextDeliveredUserListDepth, maxDepth, cache);
                unmanageddeliveredUserListList.add(item);
            }
        }

        // Deep copy of isForward
        ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) unmanagedCopy).realmSet$isForward(((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmSource).realmGet$isForward());

        // unmanagedObject and unmanagedCopy are the same instance, now filled.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing row, the one behind realmObject, with every field of newObject in a
     * single builder pass. Linked objects are merged with update set to true, and null links and
     * lists are written as cleared.
     */
    static ChatMessage update(Realm realm, ChatMessageColumnInfo columnInfo, ChatMessage realmObject, ChatMessage newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        ChatMessage realmObjectSource = newObject;
        Table table = realm.getTable(ChatMessage.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key is included in the builder data. It matches the row, which copyOrUpdate found by
        // that same key.
        builder.addString(columnInfo.chatMessageIdColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$chatMessageId());
        builder.addInteger(columnInfo.statusColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$status());
        builder.addBoolean(columnInfo.isFromMeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isFromMe());
        builder.addBoolean(columnInfo.isDeletedColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isDeleted());
        builder.addBoolean(columnInfo.isDeletedCompletelyColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isDeletedCompletely());
        builder.addBoolean(columnInfo.isFailedColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isFailed());

        FupsContact recipientContactObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$recipientContact();
        if (recipientContactObj == null) {
            // A null contact is written as a cleared link.
            builder.addNull(columnInfo.recipientContactColKey);
        } else {
            FupsContact cachedrecipientContact = (FupsContact) cache.get(recipientContactObj);
            if (cachedrecipientContact != null) {
                // A contact already handled in this graph is linked directly.
                builder.addObject(columnInfo.recipientContactColKey, cachedrecipientContact);
            } else {
                // Otherwise the contact is merged with update forced to true, whatever flag the
                // caller used.
                builder.addObject(columnInfo.recipientContactColKey, com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_FupsContactRealmProxy.FupsContactColumnInfo) realm.getSchema().getColumnInfo(FupsContact.class), recipientContactObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.groupIdColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$groupId());
        builder.addInteger(columnInfo.messageTypeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$messageType());
        builder.addString(columnInfo.messageDataColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$messageData());
        builder.addString(columnInfo.infoMessageKeyColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$infoMessageKey());
        // The string list replaces the stored one in the builder data.
        builder.addStringList(columnInfo.infoMessageParametersColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$infoMessageParameters());

        ChatMessageMedia mediaDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$mediaData();
        if (mediaDataObj == null) {
            // A null media object clears the link.
            builder.addNull(columnInfo.mediaDataColKey);
        } else {
            ChatMessageMedia cachedmediaData = (ChatMessageMedia) cache.get(mediaDataObj);
            if (cachedmediaData != null) {
                builder.addObject(columnInfo.mediaDataColKey, cachedmediaData);
            } else {
                // Media merged with update forced true.
                builder.addObject(columnInfo.mediaDataColKey, com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageMediaRealmProxy.ChatMessageMediaColumnInfo) realm.getSchema().getColumnInfo(ChatMessageMedia.class), mediaDataObj, true, cache, flags));
            }
        }

        ChatMessageFinancial financialDataObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$financialData();
        if (financialDataObj == null) {
            // A null financial object clears the link.
            builder.addNull(columnInfo.financialDataColKey);
        } else {
            ChatMessageFinancial cachedfinancialData = (ChatMessageFinancial) cache.get(financialDataObj);
            if (cachedfinancialData != null) {
                builder.addObject(columnInfo.financialDataColKey, cachedfinancialData);
            } else {
                // Financial data merged with update forced true.
                builder.addObject(columnInfo.financialDataColKey, com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy.ChatMessageFinancialColumnInfo) realm.getSchema().getColumnInfo(ChatMessageFinancial.class), financialDataObj, true, cache, flags));
            }
        }

        ChatMessage parentMessageObj = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$parentMessage();
        if (parentMessageObj == null) {
            // A null parent clears the link.
            builder.addNull(columnInfo.parentMessageColKey);
        } else {
            ChatMessage cachedparentMessage = (ChatMessage) cache.get(parentMessageObj);
            if (cachedparentMessage != null) {
                builder.addObject(columnInfo.parentMessageColKey, cachedparentMessage);
            } else {
                // The parent is merged through copyOrUpdate of this class. The cache resolves
                // cycles back to messages already handled.
                builder.addObject(columnInfo.parentMessageColKey, copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy.ChatMessageColumnInfo) realm.getSchema().getColumnInfo(ChatMessage.class), parentMessageObj, true, cache, flags));
            }
        }
        // Remaining scalar fields are copied from the source.
        builder.addBoolean(columnInfo.isStarredColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isStarred());
        builder.addBoolean(columnInfo.isGroupMessageColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isGroupMessage());
        builder.addInteger(columnInfo.createTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$createTime());
        builder.addInteger(columnInfo.serverTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$serverTime());
        builder.addInteger(columnInfo.receiptDeviceTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$receiptDeviceTime());
        builder.addInteger(columnInfo.readDeviceTimeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$readDeviceTime());
        builder.addString(columnInfo.toUserColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$toUser());
        builder.addString(columnInfo.fromUserColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$fromUser());

        // Builds a managed list from the source items, reusing cached copies and merging the rest.
        RealmList<ChatMessageSeenInfo> seenUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$seenUserList();
        if (seenUserListList != null) {
            RealmList<ChatMessageSeenInfo> seenUserListManagedCopy = new RealmList<ChatMessageSeenInfo>();
            for (int i = 0; i < seenUserListList.size(); i++) {
                ChatMessageSeenInfo seenUserListItem = seenUserListList.get(i);
                ChatMessageSeenInfo cachechatMessageSeenInfo = (ChatMessageSeenInfo) cache.get(seenUserListItem);
                if (cachechatMessageSeenInfo != null) {
                    seenUserListManagedCopy.add(cachechatMessageSeenInfo);
                } else {
                    // Seen items are merged with update true.
                    seenUserListManagedCopy.add(com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.ChatMessageSeenInfoColumnInfo) realm.getSchema().getColumnInfo(ChatMessageSeenInfo.class), seenUserListItem, true, cache, flags));
                }
            }
            // The built list replaces the row's seen links.
            builder.addObjectList(columnInfo.seenUserListColKey, seenUserListManagedCopy);
        } else {
            // A null source list is written as empty, so the row's seen links are cleared.
            builder.addObjectList(columnInfo.seenUserListColKey, new RealmList<ChatMessageSeenInfo>());
        }

        // Same rebuild for the delivered list.
        RealmList<ChatMessageSeenInfo> deliveredUserListList = ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$deliveredUserList();
        if (deliveredUserListList != null) {
            RealmList<ChatMessageSeenInfo> deliveredUserListManagedCopy = new RealmList<ChatMessageSeenInfo>();
            for (int i = 0; i < deliveredUserListList.size(); i++) {
                ChatMessageSeenInfo deliveredUserListItem = deliveredUserListList.get(i);
                ChatMessageSeenInfo cachechatMessageSeenInfo = (ChatMessageSeenInfo) cache.get(deliveredUserListItem);
                if (cachechatMessageSeenInfo != null) {
                    deliveredUserListManagedCopy.add(cachechatMessageSeenInfo);
                } else {
                    // Delivered items are merged with update true.
                    deliveredUserListManagedCopy.add(com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatMessageSeenInfoRealmProxy.ChatMessageSeenInfoColumnInfo) realm.getSchema().getColumnInfo(ChatMessageSeenInfo.class), deliveredUserListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.deliveredUserListColKey, deliveredUserListManagedCopy);
        } else {
            // A null delivered list is written as empty.
            builder.addObjectList(columnInfo.deliveredUserListColKey, new RealmList<ChatMessageSeenInfo>());
        }
        builder.addBoolean(columnInfo.isForwardColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageRealmProxyInterface) realmObjectSource).realmGet$isForward());

        // Applies all collected values to the existing row that the builder's primary-key data
        // identifies.
        builder.updateExistingTopLevelObject();
        // Returns the proxy created in copyOrUpdate, which now reads the updated row.
        return realmObject;
    }

    /**
     * Builds a proxy over a row: the thread context is set with defaults off and no excluded
     * fields, the proxy is constructed, which reads that context, and then the context is cleared.
     */
    static com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ChatMessage.class), false, Collections.<String>emptyList());
        com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy obj = new com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Summarizes the row. Links show only their type name or null, and lists show only their size,
     * so output stays short even with deep graphs.
     */
    @Override
    public String toString() {
        // An invalid or deleted object prints a fixed marker instead of reading columns.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChatMessage = proxy[");
        stringBuilder.append("{chatMessageId:");
        stringBuilder.append(realmGet$chatMessageId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFromMe:");
        stringBuilder.append(realmGet$isFromMe());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDeleted:");
        stringBuilder.append(realmGet$isDeleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isDeletedCompletely:");
        stringBuilder.append(realmGet$isDeletedCompletely());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isFailed:");
        stringBuilder.append(realmGet$isFailed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{recipientContact:");
        // The linked contact's fields are not printed.
        stringBuilder.append(realmGet$recipientContact() != null ? "FupsContact" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{groupId:");
        stringBuilder.append(realmGet$groupId() != null ? realmGet$groupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageType:");
        stringBuilder.append(realmGet$messageType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageData:");
        stringBuilder.append(realmGet$messageData());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{infoMessageKey:");
        stringBuilder.append(realmGet$infoMessageKey() != null ? realmGet$infoMessageKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{infoMessageParameters:");
        // Prints the list size, for example "RealmList<String>[2]" for two parameters.
        stringBuilder.append("RealmList<String>[").append(realmGet$infoMessageParameters().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mediaData:");
        stringBuilder.append(realmGet$mediaData() != null ? "ChatMessageMedia" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{financialData:");
        stringBuilder.append(realmGet$financialData() != null ? "ChatMessageFinancial" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentMessage:");
        stringBuilder.append(realmGet$parentMessage() != null ? "ChatMessage" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isStarred:");
        stringBuilder.append(realmGet$isStarred());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isGroupMessage:");
        stringBuilder.append(realmGet$isGroupMessage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createTime:");
        stringBuilder.append(realmGet$createTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{serverTime:");
        stringBuilder.append(realmGet$serverTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{receiptDeviceTime:");
        stringBuilder.append(realmGet$receiptDeviceTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{readDeviceTime:");
        stringBuilder.append(realmGet$readDeviceTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{toUser:");
        stringBuilder.append(realmGet$toUser() != null ? realmGet$toUser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fromUser:");
        stringBuilder.append(realmGet$fromUser() != null ? realmGet$fromUser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{seenUserList:");
        stringBuilder.append("RealmList<ChatMessageSeenInfo>[").append(realmGet$seenUserList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{deliveredUserList:");
        stringBuilder.append("RealmList<ChatMessageSeenInfo>[").append(realmGet$deliveredUserList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isForward:");
        stringBuilder.append(realmGet$isForward());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal when they point at the same row: same Realm file, same frozen state,
     * same version, same table and same object key.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of this exact class compare equal, so an unmanaged ChatMessage never equals
        // a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy other = (com_cyvorix_fups_core_model_storage_ChatMessageRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = other.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // A frozen and a live proxy over the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies from different versions of the Realm differ even when they point at the same row
        // key.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = other.proxyState.getRow$realm().getTable().getName();
        // Table names are compared null-safely.
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The final test is the row's object key within the table.
        if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines path, table name and object key, all of which equals also compares. Equal proxies
     * therefore hash equally, and the version checked by equals is left out.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Standard 17/31 combination. For path hash p, table hash t and key k it yields 31*(31*17
        // + p) + t, then times 31 plus the folded key.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its upper and lower halves, so key 5
        // contributes 5, and key 2^32 + 5 contributes 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
