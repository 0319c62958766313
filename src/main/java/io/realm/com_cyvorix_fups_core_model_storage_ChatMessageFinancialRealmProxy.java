/*
 * Maps a ChatMessageFinancial model onto one row of a Realm table. Each realmGet$ and realmSet$
 * accessor reads or writes a column of the row held in proxyState, using the native column keys
 * resolved in ChatMessageFinancialColumnInfo. The static helpers move data in and out:
 * copyOrUpdate, copy and update turn an unmanaged object into a managed row, insert and
 * insertOrUpdate write rows through direct native table calls, the two JSON methods parse input
 * into rows, and createDetachedCopy builds an unmanaged copy to a chosen depth. Callers fill a
 * thread-local object context before constructing a proxy and clear it afterwards;
 * realm$injectObjectContext reads that context to bind the proxy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.ChatMessageFinancial;
import com.cyvorix.fups.core.model.storage.ChatParticipantTransaction;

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
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model, so callers holding a ChatMessageFinancial reference transparently get
 * row-backed accessors. The three link lists hold references to ChatParticipantTransaction rows,
 * and the rejectedPersons list holds plain strings.
 */
public class com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy extends ChatMessageFinancial
        implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface {

    /**
     * Binds the proxy to its row by copying the Realm, row, column info, acceptDefaultValue flag
     * and exclude list from the thread-local context. Callers such as newProxyInstance set this
     * context just before constructing the proxy and clear it right after, so the context must be
     * set whenever this runs on a fresh proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        // A proxy already bound keeps its original row; a second call returns at once rather than
        // rebinding to whatever the context now holds.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so the values read here are only the ones set on the
        // constructing thread.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (ChatMessageFinancialColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<ChatMessageFinancial>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false, as newProxyInstance and the update lookups pass, every setter
        // called during construction returns without writing. The model's field defaults therefore
        // cannot overwrite data already in an existing row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The list setters check this list during construction and skip any field named in it.
        // createOrUpdateUsingJsonObject fills it with the list fields present in the JSON, so
        // those lists are written only from the JSON and not from construction-time defaults.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }


    /**
     * Holds the native column key of each of the 13 persisted fields, looked up by name in the
     * live schema. Every accessor and static helper in this class indexes rows with these keys
     * rather than by field name.
     */
    static final class ChatMessageFinancialColumnInfo extends ColumnInfo {
        long chatMessageFinancialIdColKey;
        long remoteReferenceIdColKey;
        long chatFinancialTypeColKey;
        long merchantNameColKey;
        long transactionCurrencyColKey;
        long totalPaidAmountColKey;
        long approvedMessageColKey;
        long participantPersonsColKey;
        long completedPersonsColKey;
        long waitingPersonsColKey;
        long rejectedPersonsColKey;
        long isCompletedColKey;
        long isCancelledColKey;

        ChatMessageFinancialColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 13 must match the 13 addColumnDetails calls below and the 13
            // properties declared in createExpectedObjectSchemaInfo; adding a field means updating
            // all three together.
            super(13);
            // Uses the same internal class name as getSimpleClassName and ClassNameHelper. A
            // mismatch here would make the schema lookup fail for this table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatMessageFinancial");
            // Both name arguments are the same for every column here, so the Java field name and
            // the stored column name coincide; the returned key is what the accessors use.
            this.chatMessageFinancialIdColKey = this.addColumnDetails("chatMessageFinancialId", "chatMessageFinancialId", objectSchemaInfo);
            this.remoteReferenceIdColKey = this.addColumnDetails("remoteReferenceId", "remoteReferenceId", objectSchemaInfo);
            this.chatFinancialTypeColKey = this.addColumnDetails("chatFinancialType", "chatFinancialType", objectSchemaInfo);
            this.merchantNameColKey = this.addColumnDetails("merchantName", "merchantName", objectSchemaInfo);
            this.transactionCurrencyColKey = this.addColumnDetails("transactionCurrency", "transactionCurrency", objectSchemaInfo);
            this.totalPaidAmountColKey = this.addColumnDetails("totalPaidAmount", "totalPaidAmount", objectSchemaInfo);
            this.approvedMessageColKey = this.addColumnDetails("approvedMessage", "approvedMessage", objectSchemaInfo);
            this.participantPersonsColKey = this.addColumnDetails("participantPersons", "participantPersons", objectSchemaInfo);
            this.completedPersonsColKey = this.addColumnDetails("completedPersons", "completedPersons", objectSchemaInfo);
            this.waitingPersonsColKey = this.addColumnDetails("waitingPersons", "waitingPersons", objectSchemaInfo);
            this.rejectedPersonsColKey = this.addColumnDetails("rejectedPersons", "rejectedPersons", objectSchemaInfo);
            this.isCompletedColKey = this.addColumnDetails("isCompleted", "isCompleted", objectSchemaInfo);
            this.isCancelledColKey = this.addColumnDetails("isCancelled", "isCancelled", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean); the base class receives the mutable flag, and
         * copy(src, this) then transfers every column key so the new instance resolves the same
         * columns.
         */
        ChatMessageFinancialColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Produces a duplicate of this column map with the requested mutability by delegating to
         * the copy constructor.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatMessageFinancialColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing column info of another model would
         * throw ClassCastException. Every key field must be listed here, or a copied map would
         * carry a zero key for the missing column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatMessageFinancialColumnInfo src = (ChatMessageFinancialColumnInfo) rawSrc;
            final ChatMessageFinancialColumnInfo dst = (ChatMessageFinancialColumnInfo) rawDst;
            dst.chatMessageFinancialIdColKey = src.chatMessageFinancialIdColKey;
            dst.remoteReferenceIdColKey = src.remoteReferenceIdColKey;
            dst.chatFinancialTypeColKey = src.chatFinancialTypeColKey;
            dst.merchantNameColKey = src.merchantNameColKey;
            dst.transactionCurrencyColKey = src.transactionCurrencyColKey;
            dst.totalPaidAmountColKey = src.totalPaidAmountColKey;
            dst.approvedMessageColKey = src.approvedMessageColKey;
            dst.participantPersonsColKey = src.participantPersonsColKey;
            dst.completedPersonsColKey = src.completedPersonsColKey;
            dst.waitingPersonsColKey = src.waitingPersonsColKey;
            dst.rejectedPersonsColKey = src.rejectedPersonsColKey;
            dst.isCompletedColKey = src.isCompletedColKey;
            dst.isCancelledColKey = src.isCancelledColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised and handed out by getExpectedObjectSchemaInfo, so
     * every caller sees the same schema description object.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext. It stays null on a proxy that was constructed without
     * a context, and in that case every accessor would fail with NullPointerException.
     */
    private ChatMessageFinancialColumnInfo columnInfo;
    /**
     * Holds the Realm, the row and the construction flags. Every accessor goes through it, and
     * other helpers read a linked object's row key via realmGet$proxyState.
     */
    private ProxyState<ChatMessageFinancial> proxyState;
    /**
     * Lazily created wrappers over the native link-list columns. Each one stays null until its
     * getter first runs and is reused after that; the setters write to the native list directly
     * and never replace these fields.
     */
    private RealmList<ChatParticipantTransaction> participantPersonsRealmList;
    private RealmList<ChatParticipantTransaction> completedPersonsRealmList;
    private RealmList<ChatParticipantTransaction> waitingPersonsRealmList;
    /**
     * Same lazy caching as the link lists, but over a native list of strings.
     */
    private RealmList<String> rejectedPersonsRealmList;

    /**
     * The body needs proxyState to be set already, or this line throws NullPointerException. If
     * realm$injectObjectContext runs during superclass construction, its assignments survive only
     * because these fields have no initialisers; an explicit "= null" would wipe them out once
     * this class's initialisers run.
     */
    com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Every getter first checks that the Realm is still usable, so reading through a closed
     * instance fails here rather than inside native code.
     */
    @Override
    public String realmGet$chatMessageFinancialId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.chatMessageFinancialIdColKey);
    }

    /**
     * Any call made after construction throws, even one passing the current value, because the
     * code never compares the values. Changing the id therefore means creating a new row.
     */
    @Override
    public void realmSet$chatMessageFinancialId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field if any was already set when we created the object, so we
            // don't need to set it again.
            return;
        }
        // This is the primary key
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'chatMessageFinancialId' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$remoteReferenceId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.remoteReferenceIdColKey);
    }

    /**
     * Two write paths. During construction the value is written through the table only if
     * acceptDefaultValue is set, with the final argument marking it as a default value. After
     * construction it goes through the row once validity has been checked. Null is rejected on
     * both paths.
     */
    @Override
    public void realmSet$remoteReferenceId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The null check runs before the table write, so a rejected null leaves the column
            // unchanged.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'remoteReferenceId' to null.");
            }
            // Writes through the table by object key instead of row.setString, and passes true so
            // the value is recorded as a default rather than an ordinary set.
            row.getTable().setString(columnInfo.remoteReferenceIdColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'remoteReferenceId' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.remoteReferenceIdColKey, value);
    }

    /**
     * The column stores a long and the getter narrows it to int, so a stored value outside int
     * range would wrap; for example 4294967297 (2^32 + 1) reads back as 1.
     */
    @Override
    public int realmGet$chatFinancialType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.chatFinancialTypeColKey);
    }

    /**
     * The int widens to long on write without loss. A primitive cannot be null, so unlike the
     * string setters there is no null check.
     */
    @Override
    public void realmSet$chatFinancialType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.chatFinancialTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.chatFinancialTypeColKey, value);
    }

    /**
     * Reads the merchant name column; it follows the same validity check and row read as the other
     * string getters.
     */
    @Override
    public String realmGet$merchantName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.merchantNameColKey);
    }

    /**
     * Follows the same two-path pattern as realmSet$remoteReferenceId. A null value throws
     * IllegalArgumentException on either path before anything is written.
     */
    @Override
    public void realmSet$merchantName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'merchantName' to null.");
            }
            row.getTable().setString(columnInfo.merchantNameColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'merchantName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.merchantNameColKey, value);
    }

    /**
     * Reads the currency text as stored; no format or code validation happens in this class.
     */
    @Override
    public String realmGet$transactionCurrency() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.transactionCurrencyColKey);
    }

    /**
     * Same construction-time and normal paths as the other non-nullable string setters; any
     * non-null string is accepted without format checks.
     */
    @Override
    public void realmSet$transactionCurrency(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'transactionCurrency' to null.");
            }
            row.getTable().setString(columnInfo.transactionCurrencyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'transactionCurrency' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.transactionCurrencyColKey, value);
    }

    /**
     * The amount is kept as text, so no numeric parsing or rounding happens here; for example
     * "12.50" is read back as "12.50", not as 12.5.
     */
    @Override
    public String realmGet$totalPaidAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.totalPaidAmountColKey);
    }

    /**
     * Stores the amount string verbatim. Comparing or summing amounts needs parsing by the caller,
     * since the column does not hold a number.
     */
    @Override
    public void realmSet$totalPaidAmount(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'totalPaidAmount' to null.");
            }
            row.getTable().setString(columnInfo.totalPaidAmountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'totalPaidAmount' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.totalPaidAmountColKey, value);
    }

    /**
     * Reads the approvedMessage string column through the bound row.
     */
    @Override
    public String realmGet$approvedMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.approvedMessageColKey);
    }

    /**
     * Same two-path setter as the other string fields; null is refused with
     * IllegalArgumentException.
     */
    @Override
    public void realmSet$approvedMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'approvedMessage' to null.");
            }
            row.getTable().setString(columnInfo.approvedMessageColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'approvedMessage' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.approvedMessageColKey, value);
    }

    /**
     * The first call wraps the native link list in a RealmList and caches it, so later calls
     * return the very same instance. Changes made through that instance go straight into the row's
     * list.
     */
    @Override
    public RealmList<ChatParticipantTransaction> realmGet$participantPersons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (participantPersonsRealmList != null) {
            return participantPersonsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantPersonsColKey);
            participantPersonsRealmList = new RealmList<ChatParticipantTransaction>(ChatParticipantTransaction.class, osList, proxyState.getRealm$realm());
            return participantPersonsRealmList;
        }
    }

    /**
     * During construction an unmanaged input list is first rebuilt so that each element is
     * managed: null or already-managed items are kept, and unmanaged ones are copied in with
     * copyToRealmOrUpdate. Both paths then overwrite the native list, replacing its contents with
     * the input's element order.
     */
    @Override
    public void realmSet$participantPersons(RealmList<ChatParticipantTransaction> value) {
        // Setters called while the proxy is being built only act when defaults are accepted and
        // the field is not excluded; otherwise the row's list is left untouched.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("participantPersons")) {
                return;
            }
            // A managed input list is used as it is; only an unmanaged list needs its elements
            // converted to rows before their keys can be stored.
            if (value != null && !value.isManaged()) {
                // The cast assumes a typed Realm, because copyToRealmOrUpdate is called on it;
                // this conversion branch is only entered during construction.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChatParticipantTransaction> original = value;
                value = new RealmList<ChatParticipantTransaction>();
                for (ChatParticipantTransaction item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Copies the unmanaged item into this Realm so that the list can store its
                        // row key; an item whose primary key already exists updates that row.
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Both paths end here. Outside construction no conversion is done, so every element must
        // already be a managed object of this Realm for the checks below to pass.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.participantPersonsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatParticipantTransaction linkedObject = value.get(i);
                // checkValidObject rejects an element that is not a valid object of this proxy's
                // Realm before its row key is read.
                proxyState.checkValidObject(linkedObject);
                // Overwrites position i with the linked row's object key. For example, a stored
                // list of 3 set from a 3-element value replaces positions 0, 1 and 2 without
                // removing anything first.
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Runs when the lengths differ or the value is null. For example, a stored list of 3
            // set from a 2-element value is emptied and then gets two addRow calls, while a null
            // value leaves it empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatParticipantTransaction linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps and caches the completedPersons native link list, in the same way as
     * realmGet$participantPersons.
     */
    @Override
    public RealmList<ChatParticipantTransaction> realmGet$completedPersons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (completedPersonsRealmList != null) {
            return completedPersonsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.completedPersonsColKey);
            completedPersonsRealmList = new RealmList<ChatParticipantTransaction>(ChatParticipantTransaction.class, osList, proxyState.getRealm$realm());
            return completedPersonsRealmList;
        }
    }

    /**
     * Same conversion and overwrite logic as realmSet$participantPersons, applied to the
     * completedPersons column and its exclude-list entry.
     */
    @Override
    public void realmSet$completedPersons(RealmList<ChatParticipantTransaction> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("completedPersons")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChatParticipantTransaction> original = value;
                value = new RealmList<ChatParticipantTransaction>();
                for (ChatParticipantTransaction item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // An unmanaged participant is copied into the Realm so that its row key
                        // can be linked from this list.
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.completedPersonsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatParticipantTransaction linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different lengths or null: the list is cleared and then rebuilt by appending, in
            // order, each element's row key.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatParticipantTransaction linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps and caches the waitingPersons native link list; repeated calls share one
     * RealmList instance.
     */
    @Override
    public RealmList<ChatParticipantTransaction> realmGet$waitingPersons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (waitingPersonsRealmList != null) {
            return waitingPersonsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.waitingPersonsColKey);
            waitingPersonsRealmList = new RealmList<ChatParticipantTransaction>(ChatParticipantTransaction.class, osList, proxyState.getRealm$realm());
            return waitingPersonsRealmList;
        }
    }

    /**
     * Same logic as the other link-list setters, applied to the waitingPersons column.
     */
    @Override
    public void realmSet$waitingPersons(RealmList<ChatParticipantTransaction> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("waitingPersons")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChatParticipantTransaction> original = value;
                value = new RealmList<ChatParticipantTransaction>();
                for (ChatParticipantTransaction item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        // Unmanaged entries become managed copies here so that only row keys are
                        // stored in the list.
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.waitingPersonsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatParticipantTransaction linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // For example, a stored list of 1 set from a 4-element value is emptied and then
            // refilled with four row keys.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ChatParticipantTransaction linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the column as a value list of strings rather than links, so the wrapper is typed to
     * String and holds no row references.
     */
    @Override
    public RealmList<String> realmGet$rejectedPersons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (rejectedPersonsRealmList != null) {
            return rejectedPersonsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.rejectedPersonsColKey, RealmFieldType.STRING_LIST);
            rejectedPersonsRealmList = new RealmList<String>(String.class, osList, proxyState.getRealm$realm());
            return rejectedPersonsRealmList;
        }
    }

    /**
     * String elements need no conversion to rows, so the construction branch only checks the
     * flags. Unlike the link lists, this setter always clears and appends, with no in-place
     * equal-length path.
     */
    @Override
    public void realmSet$rejectedPersons(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("rejectedPersons")) {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.rejectedPersonsColKey, RealmFieldType.STRING_LIST);
        // Clearing happens before the null check, so setting null leaves an empty list rather than
        // the old values.
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (String element : value) {
            // Null elements are stored as null entries; the schema declares this list's elements
            // as not required.
            if (element == null) {
                osList.addNull();
            } else {
                osList.addString(element);
            }
        }
    }

    /**
     * Reads the completed flag from the bound row.
     */
    @Override
    public boolean realmGet$isCompleted() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isCompletedColKey);
    }

    /**
     * Two-path boolean setter; the construction path writes a default value only when defaults are
     * accepted.
     */
    @Override
    public void realmSet$isCompleted(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCompletedColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCompletedColKey, value);
    }

    /**
     * Reads the cancelled flag from the bound row.
     */
    @Override
    public boolean realmGet$isCancelled() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isCancelledColKey);
    }

    /**
     * Same pattern as realmSet$isCompleted. A primitive boolean cannot be null, so no null check
     * is needed.
     */
    @Override
    public void realmSet$isCancelled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isCancelledColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isCancelledColKey, value);
    }

    /**
     * Exposes the binding so that other helpers can reach a linked object's row key and Realm, as
     * the list setters and copyOrUpdate do.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Equality means the same stored row seen through comparable Realm instances: same file path,
     * same frozen state, same transaction version, same table name and same object key. Field
     * values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy aChatMessageFinancial = (com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aChatMessageFinancial.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen snapshot and a live instance of the same row compare unequal, even at matching
        // versions.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of one row read through Realm instances at different versions are treated as
        // different objects.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aChatMessageFinancial.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared as primitive longs, so this is an exact numeric match.
        if (proxyState.getRow$realm().getObjectKey() != aChatMessageFinancial.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines only path, table name and object key, all of which equals also requires, so equal
     * proxies always share a hash code. The version and frozen state are left out, so unequal
     * snapshots of one row may collide.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits. For example, key 4294967301 (0x100000005) shifted
        // right by 32 gives 1, XOR gives 0x100000004, and the int cast keeps 4.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // A deleted or closed-over object yields a fixed text instead of failing inside the
        // getters below.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Lists are shown by size only, for example "RealmList<ChatParticipantTransaction>[3]", so
        // the result never walks into linked rows.
        return "ChatMessageFinancial = proxy[" +
                "{chatMessageFinancialId:" + realmGet$chatMessageFinancialId() +
                "}" +
                "," +
                "{remoteReferenceId:" + realmGet$remoteReferenceId() +
                "}" +
                "," +
                "{chatFinancialType:" + realmGet$chatFinancialType() +
                "}" +
                "," +
                "{merchantName:" + realmGet$merchantName() +
                "}" +
                "," +
                "{transactionCurrency:" + realmGet$transactionCurrency() +
                "}" +
                "," +
                "{totalPaidAmount:" + realmGet$totalPaidAmount() +
                "}" +
                "," +
                "{approvedMessage:" + realmGet$approvedMessage() +
                "}" +
                "," +
                "{participantPersons:" +
                "RealmList<ChatParticipantTransaction>[" + realmGet$participantPersons().size() + "]" +
                "}" +
                "," +
                "{completedPersons:" +
                "RealmList<ChatParticipantTransaction>[" + realmGet$completedPersons().size() + "]" +
                "}" +
                "," +
                "{waitingPersons:" +
                "RealmList<ChatParticipantTransaction>[" + realmGet$waitingPersons().size() + "]" +
                "}" +
                "," +
                "{rejectedPersons:" +
                "RealmList<String>[" + realmGet$rejectedPersons().size() + "]" +
                "}" +
                "," +
                "{isCompleted:" + realmGet$isCompleted() +
                "}" +
                "," +
                "{isCancelled:" + realmGet$isCancelled() +
                "}" +
                "]";
    }

    /**
     * Returns the schema description built once at class initialisation; repeated calls return the
     * same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against a specific live schema, so the result is tied to the Realm
     * file whose schema is passed in.
     */
    public static ChatMessageFinancialColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatMessageFinancialColumnInfo(schemaInfo);
    }

    /**
     * This name must match the internal class name used in the schema builder and the column info
     * lookup.
     */
    public static String getSimpleClassName() {
        return "ChatMessageFinancial";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatMessageFinancial";
    }

    /**
     * Declares the expected table: 13 persisted and 0 computed properties. The three booleans
     * after each type are, in order, primary key, indexed and required, so chatMessageFinancialId
     * is the required primary key and the other scalars are required non-keys.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ChatMessageFinancial", false, 13, 0);
        builder.addPersistedProperty("", "chatMessageFinancialId", RealmFieldType.STRING, true, false, true);
        builder.addPersistedProperty("", "remoteReferenceId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "chatFinancialType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "merchantName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "transactionCurrency", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "totalPaidAmount", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "approvedMessage", RealmFieldType.STRING, false, false, true);
        // Link lists name their target class; ChatParticipantTransaction must also be in the
        // schema, or opening the Realm would fail to resolve the link.
        builder.addPersistedLinkProperty("", "participantPersons", RealmFieldType.LIST, "ChatParticipantTransaction");
        builder.addPersistedLinkProperty("", "completedPersons", RealmFieldType.LIST, "ChatParticipantTransaction");
        builder.addPersistedLinkProperty("", "waitingPersons", RealmFieldType.LIST, "ChatParticipantTransaction");
        // The false flag leaves list elements not required, which agrees with the setters and
        // inserts adding null entries.
        builder.addPersistedValueListProperty("", "rejectedPersons", RealmFieldType.STRING_LIST, false);
        builder.addPersistedProperty("", "isCompleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isCancelled", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * With update true, a row whose primary key matches the JSON is reused; otherwise a new row is
     * created with the JSON key. Each field present in the JSON is then written through the
     * setters, and fields absent from it are left as they are. An explicit null on a required
     * field throws IllegalArgumentException.
     */
    public static ChatMessageFinancial createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The capacity of 4 matches the four list fields that can be excluded below.
        ArrayList<String> excludeFields = new ArrayList<String>(4);
        com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(ChatMessageFinancial.class);
            ChatMessageFinancialColumnInfo columnInfo = (ChatMessageFinancialColumnInfo) realm.getSchema().getColumnInfo(ChatMessageFinancial.class);
            long pkColumnKey = columnInfo.chatMessageFinancialIdColKey;
            // The key lookup only happens when the JSON id is not null, so a null id never matches
            // an existing row and falls through to creation.
            long rowIndex = -1L;
            if (!json.isNull("chatMessageFinancialId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("chatMessageFinancialId"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds to the found row with defaults disabled and no exclusions, so
                    // construction writes nothing into that existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChatMessageFinancial.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy();
                } finally {
                    // Cleared in finally so a half-set context cannot leak into the next proxy
                    // built on this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // obj is still null either when update is false or when no row matched, and in both cases
        // a new object is created.
        if (obj == null) {
            // Each list present in the JSON is excluded from construction defaults, because the
            // JSON supplies its contents below.
            if (json.has("participantPersons")) {
                excludeFields.add("participantPersons");
            }
            if (json.has("completedPersons")) {
                excludeFields.add("completedPersons");
            }
            if (json.has("waitingPersons")) {
                excludeFields.add("waitingPersons");
            }
            if (json.has("rejectedPersons")) {
                excludeFields.add("rejectedPersons");
            }
            // The key must be present. For example, {"chatMessageFinancialId": null} creates a row
            // with a null key, while a JSON with no such key throws.
            if (json.has("chatMessageFinancialId")) {
                if (json.isNull("chatMessageFinancialId")) {
                    // acceptDefaultValue is true for new rows, so the model's defaults are written
                    // during construction except for the excluded lists.
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy) realm.createObjectInternal(ChatMessageFinancial.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy) realm.createObjectInternal(ChatMessageFinancial.class, json.getString("chatMessageFinancialId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatMessageFinancialId'.");
            }
        }

        // Each field is applied only when its key is present; isNull separates an explicit null
        // from a real value.
        if (json.has("remoteReferenceId")) {
            if (json.isNull("remoteReferenceId")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$remoteReferenceId(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$remoteReferenceId((String) json.getString("remoteReferenceId"));
            }
        }
        // A null int cannot reach the setter, so it is rejected here with the same message the
        // string setters use.
        if (json.has("chatFinancialType")) {
            if (json.isNull("chatFinancialType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'chatFinancialType' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$chatFinancialType((int) json.getInt("chatFinancialType"));
            }
        }
        // A JSON null reaches realmSet$merchantName(null), which throws, so null is refused here
        // just as it is for the int field.
        if (json.has("merchantName")) {
            if (json.isNull("merchantName")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$merchantName(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$merchantName((String) json.getString("merchantName"));
            }
        }
        // The currency text is copied as is; a JSON null throws inside the setter.
        if (json.has("transactionCurrency")) {
            if (json.isNull("transactionCurrency")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$transactionCurrency(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$transactionCurrency((String) json.getString("transactionCurrency"));
            }
        }
        // The amount is read with getString, so the stored text is whatever string form the JSON
        // value has.
        if (json.has("totalPaidAmount")) {
            if (json.isNull("totalPaidAmount")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$totalPaidAmount(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$totalPaidAmount((String) json.getString("totalPaidAmount"));
            }
        }
        // Copies approvedMessage as text; an explicit JSON null throws from the setter.
        if (json.has("approvedMessage")) {
            if (json.isNull("approvedMessage")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$approvedMessage(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$approvedMessage((String) json.getString("approvedMessage"));
            }
        }
        // A null array empties the list through the setter. Otherwise the managed list is cleared
        // and each element is parsed by the ChatParticipantTransaction proxy with the same update
        // flag, then appended in array order.
        if (json.has("participantPersons")) {
            if (json.isNull("participantPersons")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$participantPersons(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$participantPersons().clear();
                // getJSONArray throws JSONException if the value is present but is not an array.
                JSONArray array = json.getJSONArray("participantPersons");
                for (int i = 0; i < array.length(); i++) {
                    // Nested elements are created or updated recursively, so a participant whose
                    // key already exists can be reused when update is true.
                    ChatParticipantTransaction item = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$participantPersons().add(item);
                }
            }
        }
        // Same clear-then-append handling as participantPersons, applied to completedPersons.
        if (json.has("completedPersons")) {
            if (json.isNull("completedPersons")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$completedPersons(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$completedPersons().clear();
                // Elements are appended in their array order after the list has been cleared.
                JSONArray array = json.getJSONArray("completedPersons");
                for (int i = 0; i < array.length(); i++) {
                    ChatParticipantTransaction item = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$completedPersons().add(item);
                }
            }
        }
        // Same clear-then-append handling, applied to waitingPersons.
        if (json.has("waitingPersons")) {
            if (json.isNull("waitingPersons")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$waitingPersons(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$waitingPersons().clear();
                // Each object in the array is parsed and added; an empty array leaves the list
                // empty.
                JSONArray array = json.getJSONArray("waitingPersons");
                for (int i = 0; i < array.length(); i++) {
                    ChatParticipantTransaction item = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$waitingPersons().add(item);
                }
            }
        }
        // The string list is handed to a shared helper along with the managed list, the key and
        // the update flag, instead of being filled inline.
        ProxyUtils.setRealmListWithJsonObject(realm, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$rejectedPersons(), json, "rejectedPersons", update);
        // A null boolean cannot be stored in the required column, so it throws before any write.
        if (json.has("isCompleted")) {
            if (json.isNull("isCompleted")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCompleted' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$isCompleted((boolean) json.getBoolean("isCompleted"));
            }
        }
        // Same null rule as isCompleted, applied to the cancelled flag.
        if (json.has("isCancelled")) {
            if (json.isNull("isCancelled")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isCancelled' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$isCancelled((boolean) json.getBoolean("isCancelled"));
            }
        }
        // The returned object is the managed proxy, whether an existing row was bound or a new one
        // was created.
        return obj;
    }

    /**
     * Parses the stream into a plain unmanaged ChatMessageFinancial first and only then copies it
     * in with copyToRealmOrUpdate. This makes the stream path always an insert-or-update by
     * primary key, whatever fields the object carries.
     */
    @TargetApi(11)
    public static ChatMessageFinancial createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ChatMessageFinancial obj = new ChatMessageFinancial();
        // Tracks whether the key appeared at all, since the fields can arrive in any order.
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("chatMessageFinancialId")) {
                // peek checks for a JSON null before reading, because nextString would fail on a
                // null token.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$chatMessageFinancialId((String) reader.nextString());
                } else {
                    // The null token is consumed before the setter is called, so the reader stays
                    // in step with the stream.
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$chatMessageFinancialId(null);
                }
                // Set even for a null id, so an explicit null counts as a present key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("remoteReferenceId")) {
                // obj is unmanaged, so these setters act on the plain model rather than on a row;
                // nullability is only enforced once the object is copied in.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$remoteReferenceId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$remoteReferenceId(null);
                }
            } else if (name.equals("chatFinancialType")) {
                // An int field with a JSON null cannot be represented, so it throws after
                // consuming the token.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$chatFinancialType((int) reader.nextInt());
                } else {
                    // Consumes the null before throwing; the exception still ends parsing of this
                    // object.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'chatFinancialType' to null.");
                }
            } else if (name.equals("merchantName")) {
                // A JSON null is stored as null on the unmanaged object at this stage.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$merchantName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$merchantName(null);
                }
            } else if (name.equals("transactionCurrency")) {
                // Same peek-then-read handling for the currency string.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$transactionCurrency((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$transactionCurrency(null);
                }
            } else if (name.equals("totalPaidAmount")) {
                // The amount is taken with nextString, so a numeric JSON token arrives here as its
                // text.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$totalPaidAmount((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$totalPaidAmount(null);
                }
            } else if (name.equals("approvedMessage")) {
                // Same peek-then-read handling for approvedMessage.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$approvedMessage((String) reader.nextString());
                } else {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$approvedMessage(null);
                }
            } else if (name.equals("participantPersons")) {
                // A null array sets the list to null on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$participantPersons(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$participantPersons(new RealmList<ChatParticipantTransaction>());
                    // A fresh list is installed above, then each element object is parsed in
                    // stream order until the array ends.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each participant is parsed by the ChatParticipantTransaction proxy's own
                        // stream reader, which leaves the reader positioned at the next element.
                        ChatParticipantTransaction item = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$participantPersons().add(item);
                    }
                    // Closes the array so the outer loop can read the next name.
                    reader.endArray();
                }
            } else if (name.equals("completedPersons")) {
                // Same null-or-array handling as participantPersons, applied to completedPersons.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$completedPersons(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$completedPersons(new RealmList<ChatParticipantTransaction>());
                    // Elements are read in order until hasNext is false.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ChatParticipantTransaction item = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$completedPersons().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("waitingPersons")) {
                // Same null-or-array handling, applied to waitingPersons.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$waitingPersons(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$waitingPersons(new RealmList<ChatParticipantTransaction>());
                    // Each parsed participant is appended to the new list in stream order.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ChatParticipantTransaction item = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmGet$waitingPersons().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("rejectedPersons")) {
                ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$rejectedPersons(ProxyUtils.createRealmListWithJsonStream(String.class, reader));
            } else if (name.equals("isCompleted")) {
                // Booleans use nextBoolean; a null throws because the column is required.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$isCompleted((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCompleted' to null.");
                }
            } else if (name.equals("isCancelled")) {
                // Same rule as isCompleted, applied to the cancelled flag.
                if (reader.peek() != JsonToken.NULL) {
                    ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) obj).realmSet$isCancelled((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isCancelled' to null.");
                }
            } else {
                // Unknown names are skipped whole, including nested objects or arrays, so extra
                // fields do not break parsing.
                reader.skipValue();
            }
        }
        // endObject runs before the key check, so a missing key is reported only after the whole
        // object has been consumed.
        reader.endObject();
        // For example, a stream object holding only merchantName fails here, even though every
        // field in it parsed cleanly.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatMessageFinancialId'.");
        }
        // An existing row with the same id is updated; otherwise a new row is created.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Builds a proxy bound to a given row by setting the thread-local context, constructing, then
     * clearing. Defaults are disabled, so construction does not touch the row.
     */
    static com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(ChatMessageFinancial.class), false, Collections.<String> emptyList());
        io.realm.com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy obj = new io.realm.com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the object unchanged when it already belongs to this Realm file, refuses objects
     * from another thread, and reuses earlier copies through the cache. Otherwise, when update is
     * true, a row with a matching primary key is bound and overwritten by update, and every other
     * case goes to copy.
     */
    public static ChatMessageFinancial copyOrUpdate(Realm realm, ChatMessageFinancialColumnInfo columnInfo, ChatMessageFinancial object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied, even when they come from the
        // same file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Objects owned by another thread's Realm are refused outright.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same path means the object is already managed here, so no copy is
            // made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed copies and is shared across the recursive calls
        // for linked objects, so an object reached twice becomes one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatMessageFinancial) cachedRealmObject;
        }

        ChatMessageFinancial realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ChatMessageFinancial.class);
            long pkColumnKey = columnInfo.chatMessageFinancialIdColKey;
            long rowIndex = table.findFirstString(pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$chatMessageFinancialId());
            // No matching key makes the call fall back to copy, which still receives the original
            // update flag for nested objects.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The found row is bound with defaults disabled, so constructing the proxy
                    // leaves the stored values in place.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy();
                    // Cached before update runs, so a cycle leading back to this object resolves
                    // to this proxy instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // canUpdate is true only when a row was found, so update always receives a bound proxy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from the source's scalar fields and string list, caches the proxy, then
     * fills the three link lists by reusing cached copies or by recursing into the
     * ChatParticipantTransaction copyOrUpdate.
     */
    public static ChatMessageFinancial copy(Realm realm, ChatMessageFinancialColumnInfo columnInfo, ChatMessageFinancial newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatMessageFinancial) cachedRealmObject;
        }

        Table table = realm.getTable(ChatMessageFinancial.class);
        // The import flags passed here govern how the builder writes values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.chatMessageFinancialIdColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$chatMessageFinancialId());
        builder.addString(columnInfo.remoteReferenceIdColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$remoteReferenceId());
        builder.addInteger(columnInfo.chatFinancialTypeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$chatFinancialType());
        builder.addString(columnInfo.merchantNameColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$merchantName());
        builder.addString(columnInfo.transactionCurrencyColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$transactionCurrency());
        builder.addString(columnInfo.totalPaidAmountColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$totalPaidAmount());
        builder.addString(columnInfo.approvedMessageColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$approvedMessage());
        // The string list goes in with the scalars because it holds no references to other
        // objects.
        builder.addStringList(columnInfo.rejectedPersonsColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$rejectedPersons());
        builder.addBoolean(columnInfo.isCompletedColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$isCompleted());
        builder.addBoolean(columnInfo.isCancelledColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$isCancelled());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is bound with defaults disabled, so its construction does not overwrite the
        // values just written.
        io.realm.com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before the lists lets a participant that links back to this message find this
        // copy.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<ChatParticipantTransaction> participantPersonsList = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$participantPersons();
        // A null source list is skipped, leaving the new row's list as created.
        if (participantPersonsList != null) {
            RealmList<ChatParticipantTransaction> participantPersonsManagedCopy = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmObjectCopy).realmGet$participantPersons();
            // Clearing first makes the managed list hold exactly the source's elements, in order.
            participantPersonsManagedCopy.clear();
            for (int i = 0; i < participantPersonsList.size(); i++) {
                ChatParticipantTransaction participantPersonsItem = participantPersonsList.get(i);
                // Items already copied in this run are reused; for example, a list [a, a] ends up
                // with two links to one row.
                ChatParticipantTransaction cacheparticipantPersons = (ChatParticipantTransaction) cache.get(participantPersonsItem);
                if (cacheparticipantPersons != null) {
                    participantPersonsManagedCopy.add(cacheparticipantPersons);
                } else {
                    // Uncached items are copied or updated recursively with the same update flag
                    // and shared cache.
                    participantPersonsManagedCopy.add(com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.ChatParticipantTransactionColumnInfo) realm.getSchema().getColumnInfo(ChatParticipantTransaction.class), participantPersonsList.get(i), update, cache, flags));
                }
            }
        }

        // Same cache-or-recurse copy as participantPersons, applied to completedPersons.
        RealmList<ChatParticipantTransaction> completedPersonsList = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$completedPersons();
        if (completedPersonsList != null) {
            RealmList<ChatParticipantTransaction> completedPersonsManagedCopy = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmObjectCopy).realmGet$completedPersons();
            completedPersonsManagedCopy.clear();
            for (int i = 0; i < completedPersonsList.size(); i++) {
                ChatParticipantTransaction completedPersonsItem = completedPersonsList.get(i);
                // A participant already copied through another list reuses that copy instead of
                // creating a second row.
                ChatParticipantTransaction cachecompletedPersons = (ChatParticipantTransaction) cache.get(completedPersonsItem);
                if (cachecompletedPersons != null) {
                    completedPersonsManagedCopy.add(cachecompletedPersons);
                } else {
                    completedPersonsManagedCopy.add(com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.ChatParticipantTransactionColumnInfo) realm.getSchema().getColumnInfo(ChatParticipantTransaction.class), completedPersonsList.get(i), update, cache, flags));
                }
            }
        }

        // Same cache-or-recurse copy, applied to waitingPersons.
        RealmList<ChatParticipantTransaction> waitingPersonsList = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$waitingPersons();
        if (waitingPersonsList != null) {
            RealmList<ChatParticipantTransaction> waitingPersonsManagedCopy = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmObjectCopy).realmGet$waitingPersons();
            waitingPersonsManagedCopy.clear();
            for (int i = 0; i < waitingPersonsList.size(); i++) {
                ChatParticipantTransaction waitingPersonsItem = waitingPersonsList.get(i);
                // The cache is shared by all three lists, so one participant placed in several
                // lists maps to one row.
                ChatParticipantTransaction cachewaitingPersons = (ChatParticipantTransaction) cache.get(waitingPersonsItem);
                if (cachewaitingPersons != null) {
                    waitingPersonsManagedCopy.add(cachewaitingPersons);
                } else {
                    waitingPersonsManagedCopy.add(com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.ChatParticipantTransactionColumnInfo) realm.getSchema().getColumnInfo(ChatParticipantTransaction.class), waitingPersonsList.get(i), update, cache, flags));
                }
            }
        }

        // Returns the new proxy; its lists now link rows in this Realm.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight to the table with native calls and returns its row key without
     * building a proxy. A key already present throws, null strings are skipped, and linked
     * participants are inserted recursively through the shared cache.
     */
    public static long insert(Realm realm, ChatMessageFinancial object, Map<RealmModel, Long> cache) {
        // An object already managed by this file is not inserted again; its existing key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ChatMessageFinancial.class);
        // The native table pointer is fetched once and reused by every setter below.
        long tableNativePtr = table.getNativePtr();
        ChatMessageFinancialColumnInfo columnInfo = (ChatMessageFinancialColumnInfo) realm.getSchema().getColumnInfo(ChatMessageFinancial.class);
        long pkColumnKey = columnInfo.chatMessageFinancialIdColKey;
        String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$chatMessageFinancialId();
        long rowIndex = -1L;
        // A null key skips the lookup, so createRowWithPrimaryKey receives null directly.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // insert never overwrites. An existing key throws here, before any field has been
            // written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the lists, so a participant linking back to this message finds this row
        // key.
        cache.put(object, rowIndex);
        String realmGet$remoteReferenceId = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$remoteReferenceId();
        if (realmGet$remoteReferenceId != null) {
            // The false argument marks the write as an ordinary set rather than a default.
            Table.nativeSetString(tableNativePtr, columnInfo.remoteReferenceIdColKey, rowIndex, realmGet$remoteReferenceId, false);
        }
        // Primitive fields are always written, since they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.chatFinancialTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$chatFinancialType(), false);
        String realmGet$merchantName = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$merchantName();
        if (realmGet$merchantName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.merchantNameColKey, rowIndex, realmGet$merchantName, false);
        }
        String realmGet$transactionCurrency = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$transactionCurrency();
        if (realmGet$transactionCurrency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transactionCurrencyColKey, rowIndex, realmGet$transactionCurrency, false);
        }
        String realmGet$totalPaidAmount = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$totalPaidAmount();
        if (realmGet$totalPaidAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPaidAmountColKey, rowIndex, realmGet$totalPaidAmount, false);
        }
        String realmGet$approvedMessage = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$approvedMessage();
        if (realmGet$approvedMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.approvedMessageColKey, rowIndex, realmGet$approvedMessage, false);
        }

        RealmList<ChatParticipantTransaction> realmGet$participantPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$participantPersons();
        if (realmGet$participantPersons != null) {
            // The row was just created, so each native list starts fresh and items are only
            // appended.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantPersonsColKey);
            for (ChatParticipantTransaction item : realmGet$participantPersons) {
                // A cache hit reuses the row key of an item already inserted in this batch rather
                // than inserting it twice.
                Long cacheItemIndexparticipantPersons = cache.get(item);
                if (cacheItemIndexparticipantPersons == null) {
                    // Uncached participants are inserted by their own proxy's insert, which adds
                    // them to the cache.
                    cacheItemIndexparticipantPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insert(realm, item, cache);
                }
                osList.addRow(cacheItemIndexparticipantPersons);
            }
        }

        RealmList<ChatParticipantTransaction> realmGet$completedPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$completedPersons();
        if (realmGet$completedPersons != null) {
            // Same append-with-cache logic as participantPersons, applied to completedPersons.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.completedPersonsColKey);
            for (ChatParticipantTransaction item : realmGet$completedPersons) {
                Long cacheItemIndexcompletedPersons = cache.get(item);
                if (cacheItemIndexcompletedPersons == null) {
                    cacheItemIndexcompletedPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insert(realm, item, cache);
                }
                osList.addRow(cacheItemIndexcompletedPersons);
            }
        }

        RealmList<ChatParticipantTransaction> realmGet$waitingPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$waitingPersons();
        if (realmGet$waitingPersons != null) {
            // Same append-with-cache logic, applied to waitingPersons.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.waitingPersonsColKey);
            for (ChatParticipantTransaction item : realmGet$waitingPersons) {
                Long cacheItemIndexwaitingPersons = cache.get(item);
                if (cacheItemIndexwaitingPersons == null) {
                    cacheItemIndexwaitingPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insert(realm, item, cache);
                }
                osList.addRow(cacheItemIndexwaitingPersons);
            }
        }

        RealmList<String> realmGet$rejectedPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$rejectedPersons();
        if (realmGet$rejectedPersons != null) {
            // Strings are appended directly, with null elements stored as null entries.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rejectedPersonsColKey);
            for (String stringItem : realmGet$rejectedPersons) {
                if (stringItem == null) {
                   osList.addNull();
                } else {
                   osList.addString(stringItem);
                }
            }
        }
        // Both booleans are written last and unconditionally.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCompletedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$isCompleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCancelledColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$isCancelled(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, pointer and column info are looked up once, objects already in
     * the cache are skipped, and objects managed by this file are only recorded in the cache.
     * Nothing is returned.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ChatMessageFinancial.class);
        long tableNativePtr = table.getNativePtr();
        ChatMessageFinancialColumnInfo columnInfo = (ChatMessageFinancialColumnInfo) realm.getSchema().getColumnInfo(ChatMessageFinancial.class);
        long pkColumnKey = columnInfo.chatMessageFinancialIdColKey;
        ChatMessageFinancial object = null;
        while (objects.hasNext()) {
            object = (ChatMessageFinancial) objects.next();
            // An object already in the cache, for example one appearing twice in the iterator or
            // inserted as a link earlier, is skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Recording the existing key lets later links to this object resolve without
                    // inserting it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$chatMessageFinancialId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // As in the single insert, a duplicate key throws and stops the batch; earlier
                    // objects stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the lists so references back to this object resolve to this row.
                cache.put(object, rowIndex);
                String realmGet$remoteReferenceId = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$remoteReferenceId();
                if (realmGet$remoteReferenceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteReferenceIdColKey, rowIndex, realmGet$remoteReferenceId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.chatFinancialTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$chatFinancialType(), false);
                String realmGet$merchantName = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$merchantName();
                if (realmGet$merchantName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.merchantNameColKey, rowIndex, realmGet$merchantName, false);
                }
                String realmGet$transactionCurrency = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$transactionCurrency();
                if (realmGet$transactionCurrency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transactionCurrencyColKey, rowIndex, realmGet$transactionCurrency, false);
                }
                String realmGet$totalPaidAmount = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$totalPaidAmount();
                if (realmGet$totalPaidAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPaidAmountColKey, rowIndex, realmGet$totalPaidAmount, false);
                }
                String realmGet$approvedMessage = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$approvedMessage();
                if (realmGet$approvedMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.approvedMessageColKey, rowIndex, realmGet$approvedMessage, false);
                }

                RealmList<ChatParticipantTransaction> realmGet$participantPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$participantPersons();
                if (realmGet$participantPersons != null) {
                    // Fresh rows start with empty lists, so items are only appended.
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantPersonsColKey);
                    for (ChatParticipantTransaction item : realmGet$participantPersons) {
                        Long cacheItemIndexparticipantPersons = cache.get(item);
                        if (cacheItemIndexparticipantPersons == null) {
                            cacheItemIndexparticipantPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insert(realm, item, cache);
                        }
                        osList.addRow(cacheItemIndexparticipantPersons);
                    }
                }

                RealmList<ChatParticipantTransaction> realmGet$completedPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$completedPersons();
                if (realmGet$completedPersons != null) {
                    // Same cached-or-insert append, applied to completedPersons.
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.completedPersonsColKey);
                    for (ChatParticipantTransaction item : realmGet$completedPersons) {
                        Long cacheItemIndexcompletedPersons = cache.get(item);
                        if (cacheItemIndexcompletedPersons == null) {
                            cacheItemIndexcompletedPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insert(realm, item, cache);
                        }
                        osList.addRow(cacheItemIndexcompletedPersons);
                    }
                }

                RealmList<ChatParticipantTransaction> realmGet$waitingPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$waitingPersons();
                if (realmGet$waitingPersons != null) {
                    // Same cached-or-insert append, applied to waitingPersons.
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.waitingPersonsColKey);
                    for (ChatParticipantTransaction item : realmGet$waitingPersons) {
                        Long cacheItemIndexwaitingPersons = cache.get(item);
                        if (cacheItemIndexwaitingPersons == null) {
                            cacheItemIndexwaitingPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insert(realm, item, cache);
                        }
                        osList.addRow(cacheItemIndexwaitingPersons);
                    }
                }

                RealmList<String> realmGet$rejectedPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$rejectedPersons();
                if (realmGet$rejectedPersons != null) {
                    // Nulls become null entries; the other strings are appended in order.
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rejectedPersonsColKey);
                    for (String stringItem : realmGet$rejectedPersons) {
                        if (stringItem == null) {
                            osList.addNull();
                        } else {
                            osList.addString(stringItem);
                        }
                    }
                }
                // Primitive flags are always written for each object.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCompletedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$isCompleted(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCancelledColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$isCancelled(), false);
            }
        }
    }

    /**
     * Like insert, except that an existing row with the same key is reused instead of throwing.
     * Every field is rewritten from the source, and each list is either overwritten in place or
     * cleared and rebuilt. Linked participants go through their own insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, ChatMessageFinancial object, Map<RealmModel, Long> cache) {
        // Objects already managed by this file return their existing key without any write.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ChatMessageFinancial.class);
        long tableNativePtr = table.getNativePtr();
        ChatMessageFinancialColumnInfo columnInfo = (ChatMessageFinancialColumnInfo) realm.getSchema().getColumnInfo(ChatMessageFinancial.class);
        long pkColumnKey = columnInfo.chatMessageFinancialIdColKey;
        String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$chatMessageFinancialId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // A missing row is created; a found row is simply reused and overwritten below.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before lists so back-references resolve to this row key.
        cache.put(object, rowIndex);
        String realmGet$remoteReferenceId = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$remoteReferenceId();
        if (realmGet$remoteReferenceId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remoteReferenceIdColKey, rowIndex, realmGet$remoteReferenceId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remoteReferenceIdColKey, rowIndex, false);
        }
        // The int field is always rewritten from the source.
        Table.nativeSetLong(tableNativePtr, columnInfo.chatFinancialTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$chatFinancialType(), false);
        String realmGet$merchantName = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$merchantName();
        if (realmGet$merchantName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.merchantNameColKey, rowIndex, realmGet$merchantName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.merchantNameColKey, rowIndex, false);
        }
        String realmGet$transactionCurrency = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$transactionCurrency();
        if (realmGet$transactionCurrency != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.transactionCurrencyColKey, rowIndex, realmGet$transactionCurrency, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.transactionCurrencyColKey, rowIndex, false);
        }
        String realmGet$totalPaidAmount = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$totalPaidAmount();
        if (realmGet$totalPaidAmount != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.totalPaidAmountColKey, rowIndex, realmGet$totalPaidAmount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.totalPaidAmountColKey, rowIndex, false);
        }
        String realmGet$approvedMessage = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$approvedMessage();
        if (realmGet$approvedMessage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.approvedMessageColKey, rowIndex, realmGet$approvedMessage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.approvedMessageColKey, rowIndex, false);
        }

        // The list view is taken on the possibly existing row, so its current size decides the
        // path. For example, 2 stored links and 2 source items overwrite positions 0 and 1, while
        // 3 source items clear the list and append 3.
        OsList participantPersonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantPersonsColKey);
        RealmList<ChatParticipantTransaction> realmGet$participantPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$participantPersons();
        if (realmGet$participantPersons != null && realmGet$participantPersons.size() == participantPersonsOsList.size()) {
            int objects = realmGet$participantPersons.size();
            for (int i = 0; i < objects; i++) {
                ChatParticipantTransaction chatParticipantTransactionItem = realmGet$participantPersons.get(i);
                Long cacheItemIndexparticipantPersons = cache.get(chatParticipantTransactionItem);
                if (cacheItemIndexparticipantPersons == null) {
                    cacheItemIndexparticipantPersons =  com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, chatParticipantTransactionItem, cache);
                }
                // Overwrites position i in place without removing anything first.
                participantPersonsOsList.setRow(i, cacheItemIndexparticipantPersons);
            }
        } else {
            // Lengths differ or the source is null, so the list is emptied; a null source leaves
            // it empty.
            participantPersonsOsList.removeAll();
            if (realmGet$participantPersons != null) {
                for (ChatParticipantTransaction item : realmGet$participantPersons) {
                    Long cacheItemIndexparticipantPersons = cache.get(item);
                    if (cacheItemIndexparticipantPersons == null) {
                        cacheItemIndexparticipantPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, item, cache);
                    }
                    participantPersonsOsList.addRow(cacheItemIndexparticipantPersons);
                }
            }
        }


        // Same size-dependent overwrite or rebuild, applied to completedPersons.
        OsList completedPersonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.completedPersonsColKey);
        RealmList<ChatParticipantTransaction> realmGet$completedPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$completedPersons();
        if (realmGet$completedPersons != null && realmGet$completedPersons.size() == completedPersonsOsList.size()) {
            int objects = realmGet$completedPersons.size();
            for (int i = 0; i < objects; i++) {
                ChatParticipantTransaction chatParticipantTransactionItem = realmGet$completedPersons.get(i);
                Long cacheItemIndexcompletedPersons = cache.get(chatParticipantTransactionItem);
                if (cacheItemIndexcompletedPersons == null) {
                    cacheItemIndexcompletedPersons =  com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, chatParticipantTransactionItem, cache);
                }
                completedPersonsOsList.setRow(i, cacheItemIndexcompletedPersons);
            }
        } else {
            // A different length means the list is cleared and then rebuilt from the source, if
            // there is one.
            completedPersonsOsList.removeAll();
            if (realmGet$completedPersons != null) {
                for (ChatParticipantTransaction item : realmGet$completedPersons) {
                    Long cacheItemIndexcompletedPersons = cache.get(item);
                    if (cacheItemIndexcompletedPersons == null) {
                        cacheItemIndexcompletedPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, item, cache);
                    }
                    completedPersonsOsList.addRow(cacheItemIndexcompletedPersons);
                }
            }
        }


        // Same size-dependent handling, applied to waitingPersons.
        OsList waitingPersonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.waitingPersonsColKey);
        RealmList<ChatParticipantTransaction> realmGet$waitingPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$waitingPersons();
        if (realmGet$waitingPersons != null && realmGet$waitingPersons.size() == waitingPersonsOsList.size()) {
            int objects = realmGet$waitingPersons.size();
            for (int i = 0; i < objects; i++) {
                ChatParticipantTransaction chatParticipantTransactionItem = realmGet$waitingPersons.get(i);
                Long cacheItemIndexwaitingPersons = cache.get(chatParticipantTransactionItem);
                if (cacheItemIndexwaitingPersons == null) {
                    cacheItemIndexwaitingPersons =  com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, chatParticipantTransactionItem, cache);
                }
                waitingPersonsOsList.setRow(i, cacheItemIndexwaitingPersons);
            }
        } else {
            // Cleared and rebuilt, so stale links from the earlier version of the row cannot
            // remain.
            waitingPersonsOsList.removeAll();
            if (realmGet$waitingPersons != null) {
                for (ChatParticipantTransaction item : realmGet$waitingPersons) {
                    Long cacheItemIndexwaitingPersons = cache.get(item);
                    if (cacheItemIndexwaitingPersons == null) {
                        cacheItemIndexwaitingPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, item, cache);
                    }
                    waitingPersonsOsList.addRow(cacheItemIndexwaitingPersons);
                }
            }
        }


        OsList rejectedPersonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rejectedPersonsColKey);
        // The string list is always cleared first, so old values never mix with new ones, even at
        // equal sizes.
        rejectedPersonsOsList.removeAll();
        RealmList<String> realmGet$rejectedPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$rejectedPersons();
        if (realmGet$rejectedPersons != null) {
            for (String stringRejectedPersonsItem : realmGet$rejectedPersons) {
                if (stringRejectedPersonsItem == null) {
                    rejectedPersonsOsList.addNull();
                } else {
                    rejectedPersonsOsList.addString(stringRejectedPersonsItem);
                }
            }
        }
        // Both flags are rewritten unconditionally from the source.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCompletedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$isCompleted(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isCancelledColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$isCancelled(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Schema lookups happen once, objects already cached are
     * skipped, managed objects of this file are recorded, and every other object is created or
     * overwritten by primary key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ChatMessageFinancial.class);
        long tableNativePtr = table.getNativePtr();
        ChatMessageFinancialColumnInfo columnInfo = (ChatMessageFinancialColumnInfo) realm.getSchema().getColumnInfo(ChatMessageFinancial.class);
        long pkColumnKey = columnInfo.chatMessageFinancialIdColKey;
        ChatMessageFinancial object = null;
        while (objects.hasNext()) {
            object = (ChatMessageFinancial) objects.next();
            // Objects already in the cache are skipped, so one object listed twice is written
            // once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Records the managed object's key so links to it resolve without a write.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$chatMessageFinancialId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // Unlike the batch insert there is no duplicate error; a found row is overwritten.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                // Cached before lists so self-references find this row.
                cache.put(object, rowIndex);
                String realmGet$remoteReferenceId = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$remoteReferenceId();
                if (realmGet$remoteReferenceId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.remoteReferenceIdColKey, rowIndex, realmGet$remoteReferenceId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.remoteReferenceIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.chatFinancialTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$chatFinancialType(), false);
                String realmGet$merchantName = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$merchantName();
                if (realmGet$merchantName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.merchantNameColKey, rowIndex, realmGet$merchantName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.merchantNameColKey, rowIndex, false);
                }
                String realmGet$transactionCurrency = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$transactionCurrency();
                if (realmGet$transactionCurrency != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.transactionCurrencyColKey, rowIndex, realmGet$transactionCurrency, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.transactionCurrencyColKey, rowIndex, false);
                }
                String realmGet$totalPaidAmount = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$totalPaidAmount();
                if (realmGet$totalPaidAmount != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.totalPaidAmountColKey, rowIndex, realmGet$totalPaidAmount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.totalPaidAmountColKey, rowIndex, false);
                }
                String realmGet$approvedMessage = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$approvedMessage();
                if (realmGet$approvedMessage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.approvedMessageColKey, rowIndex, realmGet$approvedMessage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.approvedMessageColKey, rowIndex, false);
                }

                // In-place overwrite when sizes match, otherwise clear and rebuild, as in the
                // single-object form.
                OsList participantPersonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.participantPersonsColKey);
                RealmList<ChatParticipantTransaction> realmGet$participantPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$participantPersons();
                if (realmGet$participantPersons != null && realmGet$participantPersons.size() == participantPersonsOsList.size()) {
                    // The name objectsCount avoids clashing with the iterator parameter objects.
                    int objectsCount = realmGet$participantPersons.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ChatParticipantTransaction chatParticipantTransactionItem = realmGet$participantPersons.get(i);
                        Long cacheItemIndexparticipantPersons = cache.get(chatParticipantTransactionItem);
                        if (cacheItemIndexparticipantPersons == null) {
                            cacheItemIndexparticipantPersons =  com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, chatParticipantTransactionItem, cache);
                        }
                        participantPersonsOsList.setRow(i, cacheItemIndexparticipantPersons);
                    }
                } else {
                    // A null source leaves the list empty after this clear.
                    participantPersonsOsList.removeAll();
                    if (realmGet$participantPersons != null) {
                        for (ChatParticipantTransaction item : realmGet$participantPersons) {
                            Long cacheItemIndexparticipantPersons = cache.get(item);
                            if (cacheItemIndexparticipantPersons == null) {
                                cacheItemIndexparticipantPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                            participantPersonsOsList.addRow(cacheItemIndexparticipantPersons);
                        }
                    }
                }


                // Same size-dependent logic, applied to completedPersons.
                OsList completedPersonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.completedPersonsColKey);
                RealmList<ChatParticipantTransaction> realmGet$completedPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$completedPersons();
                if (realmGet$completedPersons != null && realmGet$completedPersons.size() == completedPersonsOsList.size()) {
                    int objectsCount = realmGet$completedPersons.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ChatParticipantTransaction chatParticipantTransactionItem = realmGet$completedPersons.get(i);
                        Long cacheItemIndexcompletedPersons = cache.get(chatParticipantTransactionItem);
                        if (cacheItemIndexcompletedPersons == null) {
                            cacheItemIndexcompletedPersons =  com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, chatParticipantTransactionItem, cache);
                        }
                        completedPersonsOsList.setRow(i, cacheItemIndexcompletedPersons);
                    }
                } else {
                    completedPersonsOsList.removeAll();
                    if (realmGet$completedPersons != null) {
                        for (ChatParticipantTransaction item : realmGet$completedPersons) {
                            Long cacheItemIndexcompletedPersons = cache.get(item);
                            if (cacheItemIndexcompletedPersons == null) {
                                cacheItemIndexcompletedPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                            completedPersonsOsList.addRow(cacheItemIndexcompletedPersons);
                        }
                    }
                }


                // Same size-dependent logic, applied to waitingPersons.
                OsList waitingPersonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.waitingPersonsColKey);
                RealmList<ChatParticipantTransaction> realmGet$waitingPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$waitingPersons();
                if (realmGet$waitingPersons != null && realmGet$waitingPersons.size() == waitingPersonsOsList.size()) {
                    int objectsCount = realmGet$waitingPersons.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ChatParticipantTransaction chatParticipantTransactionItem = realmGet$waitingPersons.get(i);
                        Long cacheItemIndexwaitingPersons = cache.get(chatParticipantTransactionItem);
                        if (cacheItemIndexwaitingPersons == null) {
                            cacheItemIndexwaitingPersons =  com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, chatParticipantTransactionItem, cache);
                        }
                        waitingPersonsOsList.setRow(i, cacheItemIndexwaitingPersons);
                    }
                } else {
                    waitingPersonsOsList.removeAll();
                    if (realmGet$waitingPersons != null) {
                        for (ChatParticipantTransaction item : realmGet$waitingPersons) {
                            Long cacheItemIndexwaitingPersons = cache.get(item);
                            if (cacheItemIndexwaitingPersons == null) {
                                cacheItemIndexwaitingPersons = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.insertOrUpdate(realm, item, cache);
                            }
                            waitingPersonsOsList.addRow(cacheItemIndexwaitingPersons);
                        }
                    }
                }


                // The string list is always cleared before it is refilled.
                OsList rejectedPersonsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.rejectedPersonsColKey);
                rejectedPersonsOsList.removeAll();
                RealmList<String> realmGet$rejectedPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$rejectedPersons();
                if (realmGet$rejectedPersons != null) {
                    for (String stringRejectedPersonsItem : realmGet$rejectedPersons) {
                        if (stringRejectedPersonsItem == null) {
                            rejectedPersonsOsList.addNull();
                        } else {
                            rejectedPersonsOsList.addString(stringRejectedPersonsItem);
                        }
                    }
                }
                // Primitive flags are written for every processed object.
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCompletedColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$isCompleted(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isCancelledColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) object).realmGet$isCancelled(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy whose link lists are followed to maxDepth. It returns null for a
     * null input or when currentDepth exceeds maxDepth, and the cache lets objects reached more
     * than once share a single copy.
     */
    public static ChatMessageFinancial createDetachedCopy(ChatMessageFinancial realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ChatMessageFinancial unmanagedObject;
        if (cachedObject != null) {
            // A cached copy made at this depth or shallower already covers at least as many
            // levels, so it is returned as is.
            if (currentDepth >= cachedObject.minDepth) {
                return (ChatMessageFinancial) cachedObject.object;
            }
            // The object was first reached deeper; it is refilled at this shallower depth so that
            // more levels get copied. For example, a copy first made at depth 2 is redone when the
            // object is reached again at depth 1.
            unmanagedObject = (ChatMessageFinancial) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // The copy is cached before fields are filled, so a cycle back to this object returns
            // this instance.
            unmanagedObject = new ChatMessageFinancial();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ChatMessageFinancial unmanagedCopy = unmanagedObject;
        ChatMessageFinancial realmSource = realmObject;
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$chatMessageFinancialId(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$chatMessageFinancialId());
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$remoteReferenceId(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$remoteReferenceId());
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$chatFinancialType(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$chatFinancialType());
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$merchantName(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$merchantName());
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$transactionCurrency(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$transactionCurrency());
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$totalPaidAmount(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$totalPaidAmount());
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$approvedMessage(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$approvedMessage());

        // Deep copy of participantPersons
        if (currentDepth == maxDepth) {
            ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$participantPersons(null);
        } else {
            // Below maxDepth, a fresh unmanaged list is installed and each participant is copied
            // one level deeper. At maxDepth the list is set to null instead.
            RealmList<ChatParticipantTransaction> managedlistparticipantPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$participantPersons();
            RealmList<ChatParticipantTransaction> unmanagedlistparticipantPersons = new RealmList<ChatParticipantTransaction>();
            ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$participantPersons(unmanagedlistparticipantPersons);
            // For example, currentDepth 0 and maxDepth 1 copy each participant at depth 1, where
            // its own links are not followed any further.
            int nextDepth = currentDepth + 1;
            int size = managedlistparticipantPersons.size();
            for (int i = 0; i < size; i++) {
                ChatParticipantTransaction item = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.createDetachedCopy(managedlistparticipantPersons.get(i), nextDepth, maxDepth, cache);
                unmanagedlistparticipantPersons.add(item);
            }
        }

        // Deep copy of completedPersons
        if (currentDepth == maxDepth) {
            ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$completedPersons(null);
        } else {
            // Same depth rule, applied to completedPersons.
            RealmList<ChatParticipantTransaction> managedlistcompletedPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$completedPersons();
            RealmList<ChatParticipantTransaction> unmanagedlistcompletedPersons = new RealmList<ChatParticipantTransaction>();
            ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$completedPersons(unmanagedlistcompletedPersons);
            // Items are copied one level deeper, sharing the cache with the other lists.
            int nextDepth = currentDepth + 1;
            int size = managedlistcompletedPersons.size();
            for (int i = 0; i < size; i++) {
                ChatParticipantTransaction item = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.createDetachedCopy(managedlistcompletedPersons.get(i), nextDepth, maxDepth, cache);
                unmanagedlistcompletedPersons.add(item);
            }
        }

        // Deep copy of waitingPersons
        if (currentDepth == maxDepth) {
            ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$waitingPersons(null);
        } else {
            // Same depth rule, applied to waitingPersons.
            RealmList<ChatParticipantTransaction> managedlistwaitingPersons = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$waitingPersons();
            RealmList<ChatParticipantTransaction> unmanagedlistwaitingPersons = new RealmList<ChatParticipantTransaction>();
            ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$waitingPersons(unmanagedlistwaitingPersons);
            // The depth advances by one for each link followed, for all three lists alike.
            int nextDepth = currentDepth + 1;
            int size = managedlistwaitingPersons.size();
            for (int i = 0; i < size; i++) {
                ChatParticipantTransaction item = com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.createDetachedCopy(managedlistwaitingPersons.get(i), nextDepth, maxDepth, cache);
                unmanagedlistwaitingPersons.add(item);
            }
        }

        // Primitive list rejectedPersons
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$rejectedPersons(new RealmList<String>());
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmGet$rejectedPersons().addAll(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$rejectedPersons());
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$isCompleted(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$isCompleted());
        ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) unmanagedCopy).realmSet$isCancelled(((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) realmSource).realmGet$isCancelled());
        // Returns the cached instance, so a refill at a shallower depth updates the same object
        // that earlier callers already hold. The string list and the booleans above are copied at
        // every depth because they hold no links.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row whose key matches newObject with every field of newObject,
     * including all three link lists, then returns the proxy that copyOrUpdate bound to that row.
     */
    static ChatMessageFinancial update(Realm realm, ChatMessageFinancialColumnInfo columnInfo, ChatMessageFinancial realmObject, ChatMessageFinancial newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ChatMessageFinancial.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key is written too; it equals the row's key, since that row was found by this value.
        builder.addString(columnInfo.chatMessageFinancialIdColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$chatMessageFinancialId());
        builder.addString(columnInfo.remoteReferenceIdColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$remoteReferenceId());
        builder.addInteger(columnInfo.chatFinancialTypeColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$chatFinancialType());
        builder.addString(columnInfo.merchantNameColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$merchantName());
        builder.addString(columnInfo.transactionCurrencyColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$transactionCurrency());
        builder.addString(columnInfo.totalPaidAmountColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$totalPaidAmount());
        builder.addString(columnInfo.approvedMessageColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$approvedMessage());

        // Each link list is rebuilt from cached copies or recursive copyOrUpdate calls, always
        // with update true, so matching participants are overwritten.
        RealmList<ChatParticipantTransaction> participantPersonsList = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$participantPersons();
        if (participantPersonsList != null) {
            RealmList<ChatParticipantTransaction> participantPersonsManagedCopy = new RealmList<ChatParticipantTransaction>();
            for (int i = 0; i < participantPersonsList.size(); i++) {
                ChatParticipantTransaction participantPersonsItem = participantPersonsList.get(i);
                ChatParticipantTransaction cacheparticipantPersons = (ChatParticipantTransaction) cache.get(participantPersonsItem);
                if (cacheparticipantPersons != null) {
                    participantPersonsManagedCopy.add(cacheparticipantPersons);
                } else {
                    participantPersonsManagedCopy.add(com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.ChatParticipantTransactionColumnInfo) realm.getSchema().getColumnInfo(ChatParticipantTransaction.class), participantPersonsList.get(i), true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.participantPersonsColKey, participantPersonsManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing the stored links.
            builder.addObjectList(columnInfo.participantPersonsColKey, new RealmList<ChatParticipantTransaction>());
        }

        // Same rebuild, applied to completedPersons.
        RealmList<ChatParticipantTransaction> completedPersonsList = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$completedPersons();
        if (completedPersonsList != null) {
            RealmList<ChatParticipantTransaction> completedPersonsManagedCopy = new RealmList<ChatParticipantTransaction>();
            for (int i = 0; i < completedPersonsList.size(); i++) {
                ChatParticipantTransaction completedPersonsItem = completedPersonsList.get(i);
                ChatParticipantTransaction cachecompletedPersons = (ChatParticipantTransaction) cache.get(completedPersonsItem);
                if (cachecompletedPersons != null) {
                    completedPersonsManagedCopy.add(cachecompletedPersons);
                } else {
                    completedPersonsManagedCopy.add(com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.ChatParticipantTransactionColumnInfo) realm.getSchema().getColumnInfo(ChatParticipantTransaction.class), completedPersonsList.get(i), true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.completedPersonsColKey, completedPersonsManagedCopy);
        } else {
            // A null source list empties the stored completedPersons.
            builder.addObjectList(columnInfo.completedPersonsColKey, new RealmList<ChatParticipantTransaction>());
        }

        // Same rebuild, applied to waitingPersons.
        RealmList<ChatParticipantTransaction> waitingPersonsList = ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$waitingPersons();
        if (waitingPersonsList != null) {
            RealmList<ChatParticipantTransaction> waitingPersonsManagedCopy = new RealmList<ChatParticipantTransaction>();
            for (int i = 0; i < waitingPersonsList.size(); i++) {
                ChatParticipantTransaction waitingPersonsItem = waitingPersonsList.get(i);
                ChatParticipantTransaction cachewaitingPersons = (ChatParticipantTransaction) cache.get(waitingPersonsItem);
                if (cachewaitingPersons != null) {
                    waitingPersonsManagedCopy.add(cachewaitingPersons);
                } else {
                    waitingPersonsManagedCopy.add(com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.copyOrUpdate(realm, (com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy.ChatParticipantTransactionColumnInfo) realm.getSchema().getColumnInfo(ChatParticipantTransaction.class), waitingPersonsList.get(i), true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.waitingPersonsColKey, waitingPersonsManagedCopy);
        } else {
            // A null source list empties the stored waitingPersons.
            builder.addObjectList(columnInfo.waitingPersonsColKey, new RealmList<ChatParticipantTransaction>());
        }

        // The string list is replaced as a whole through the builder.
        builder.addStringList(columnInfo.rejectedPersonsColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$rejectedPersons());
        builder.addBoolean(columnInfo.isCompletedColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$isCompleted());
        builder.addBoolean(columnInfo.isCancelledColKey, ((com_cyvorix_fups_core_model_storage_ChatMessageFinancialRealmProxyInterface) newObject).realmGet$isCancelled());
        // Writes the collected values onto the existing row that matches the primary key instead
        // of creating a new object.
        builder.updateExistingTopLevelObject();
        // The caller gets the proxy bound before the update, which now reads the new values.
        return realmObject;
    }
}
