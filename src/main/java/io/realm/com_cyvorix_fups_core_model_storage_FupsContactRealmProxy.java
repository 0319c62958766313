/*
 * Maps FupsContact objects onto rows of the FupsContact table: each realmGet$/realmSet$ accessor
 * reads or writes one of 19 columns on the row bound to a proxy, using column keys resolved once
 * into FupsContactColumnInfo. A proxy gets its realm, row and column keys from the per-thread
 * BaseRealm.objectContext, so each construction site here sets that context just before calling
 * the constructor and clears it right after. Static helpers bring data in: the two JSON readers
 * parse input, copyOrUpdate chooses between copy (new row) and update (existing row with the same
 * fupsContactId), and the insert/insertOrUpdate pairs write straight to the native table without
 * building proxies. createDetachedCopy goes the other way, filling a plain FupsContact from a
 * managed one. For equals and hashCode, identity is realm path plus table name plus object key;
 * equals also compares frozen state and version.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.FupsContact;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_cyvorix_fups_core_model_storage_FupsContactRealmProxy extends FupsContact
    implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface {

    /**
     * Column keys for this proxy, taken from the object context in realm$injectObjectContext;
     * every accessor reads its column key from here, so this must be set before any get or set
     * runs.
     */
    private FupsContactColumnInfo columnInfo;
    /**
     * Carries the realm, row, default-value flag and excluded fields for this proxy; null until
     * realm$injectObjectContext runs, and the guard there stops a second call from replacing it.
     */
    private ProxyState<FupsContact> proxyState;
    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation by createExpectedObjectSchemaInfo and handed out
     * unchanged by getExpectedObjectSchemaInfo; it describes the 19 persisted properties this
     * proxy expects the FupsContact table to have.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Resolved column keys for the 19 FupsContact columns; proxies and the static helpers address
     * every column through these long fields instead of by name, so name lookups happen only when
     * an instance is built from a schema.
     */
    static final class FupsContactColumnInfo extends ColumnInfo {
        /**
         * One key per persisted property, in the same order as createExpectedObjectSchemaInfo;
         * each is filled by the schema constructor or by copy(src, dst) and holds the Java default
         * 0 until then.
         */
        long fupsContactIdColKey;
        long fupsUsernameColKey;
        long phoneContactIdColKey;
        long phoneNumberIdColKey;
        long personIdColKey;
        long phoneNumberColKey;
        long contactNameColKey;
        long contactLastnameColKey;
        long fupsNameColKey;
        long fupsLastnameColKey;
        long phoneTypeColKey;
        long companyNameColKey;
        long isAddedToChatContactsColKey;
        long profileStatusInfoColKey;
        long lastStatusTimeColKey;
        long unseenMessageCountColKey;
        long slientEndTimeColKey;
        long profileImageColKey;
        long colorColKey;

        /**
         * Looks up every column by name in the FupsContact object schema; super(19) sizes the
         * parent for exactly the 19 columns added below, and for each column the Java field name
         * and the internal name passed to addColumnDetails are the same string.
         */
        FupsContactColumnInfo(OsSchemaInfo schemaInfo) {
            super(19);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FupsContact");
            this.fupsContactIdColKey = addColumnDetails("fupsContactId", "fupsContactId", objectSchemaInfo);
            this.fupsUsernameColKey = addColumnDetails("fupsUsername", "fupsUsername", objectSchemaInfo);
            this.phoneContactIdColKey = addColumnDetails("phoneContactId", "phoneContactId", objectSchemaInfo);
            this.phoneNumberIdColKey = addColumnDetails("phoneNumberId", "phoneNumberId", objectSchemaInfo);
            this.personIdColKey = addColumnDetails("personId", "personId", objectSchemaInfo);
            this.phoneNumberColKey = addColumnDetails("phoneNumber", "phoneNumber", objectSchemaInfo);
            this.contactNameColKey = addColumnDetails("contactName", "contactName", objectSchemaInfo);
            this.contactLastnameColKey = addColumnDetails("contactLastname", "contactLastname", objectSchemaInfo);
            this.fupsNameColKey = addColumnDetails("fupsName", "fupsName", objectSchemaInfo);
            this.fupsLastnameColKey = addColumnDetails("fupsLastname", "fupsLastname", objectSchemaInfo);
            this.phoneTypeColKey = addColumnDetails("phoneType", "phoneType", objectSchemaInfo);
            this.companyNameColKey = addColumnDetails("companyName", "companyName", objectSchemaInfo);
            this.isAddedToChatContactsColKey = addColumnDetails("isAddedToChatContacts", "isAddedToChatContacts", objectSchemaInfo);
            this.profileStatusInfoColKey = addColumnDetails("profileStatusInfo", "profileStatusInfo", objectSchemaInfo);
            this.lastStatusTimeColKey = addColumnDetails("lastStatusTime", "lastStatusTime", objectSchemaInfo);
            this.unseenMessageCountColKey = addColumnDetails("unseenMessageCount", "unseenMessageCount", objectSchemaInfo);
            this.slientEndTimeColKey = addColumnDetails("slientEndTime", "slientEndTime", objectSchemaInfo);
            this.profileImageColKey = addColumnDetails("profileImage", "profileImage", objectSchemaInfo);
            this.colorColKey = addColumnDetails("color", "color", objectSchemaInfo);
        }

        /**
         * Copy constructor behind copy(boolean): the parent copies its own state with the
         * mutability flag, then copy(src, this) moves the 19 keys across; src must be a
         * FupsContactColumnInfo or the cast inside copy throws ClassCastException.
         */
        FupsContactColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the parent ColumnInfo produce a mutable or immutable snapshot without knowing the
         * subclass; the result is a new FupsContactColumnInfo holding the same 19 keys.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FupsContactColumnInfo(this, mutable);
        }

        /**
         * Field-by-field transfer of all 19 keys; a column field added to this class must also be
         * added to this list, otherwise copies keep 0 for it and accessors on such a copy would
         * address the wrong column.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument is some other ColumnInfo
            // subclass, so source and destination must both belong to FupsContact.
            final FupsContactColumnInfo src = (FupsContactColumnInfo) rawSrc;
            final FupsContactColumnInfo dst = (FupsContactColumnInfo) rawDst;
            dst.fupsContactIdColKey = src.fupsContactIdColKey;
            dst.fupsUsernameColKey = src.fupsUsernameColKey;
            dst.phoneContactIdColKey = src.phoneContactIdColKey;
            dst.phoneNumberIdColKey = src.phoneNumberIdColKey;
            dst.personIdColKey = src.personIdColKey;
            dst.phoneNumberColKey = src.phoneNumberColKey;
            dst.contactNameColKey = src.contactNameColKey;
            dst.contactLastnameColKey = src.contactLastnameColKey;
            dst.fupsNameColKey = src.fupsNameColKey;
            dst.fupsLastnameColKey = src.fupsLastnameColKey;
            dst.phoneTypeColKey = src.phoneTypeColKey;
            dst.companyNameColKey = src.companyNameColKey;
            dst.isAddedToChatContactsColKey = src.isAddedToChatContactsColKey;
            dst.profileStatusInfoColKey = src.profileStatusInfoColKey;
            dst.lastStatusTimeColKey = src.lastStatusTimeColKey;
            dst.unseenMessageCountColKey = src.unseenMessageCountColKey;
            dst.slientEndTimeColKey = src.slientEndTimeColKey;
            dst.profileImageColKey = src.profileImageColKey;
            dst.colorColKey = src.colorColKey;
        }
    }

    /**
     * Relies on proxyState already being set when this body runs; the field has no initializer, so
     * a value assigned through realm$injectObjectContext earlier in construction is kept, and each
     * construction site here fills BaseRealm.objectContext first. If proxyState were still null,
     * this line would throw NullPointerException.
     */
    com_cyvorix_fups_core_model_storage_FupsContactRealmProxy() {
        // Ends the construction phase: from here on every realmSet$ method takes its checked path
        // (checkIfValid, then a row write) instead of the default-value path.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the realm, row, column info, default-value flag and excluded fields held
     * in the current thread's BaseRealm.objectContext; the values are copied into proxy fields
     * here, so clearing the context after construction leaves the proxy bound.
     */
    @Override
    public void realm$injectObjectContext() {
        // Repeated calls are ignored once proxyState exists, so a proxy keeps the row it was first
        // bound to.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (FupsContactColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FupsContact>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Exposes the binding to the static helpers, which read its realm and row to decide whether an
     * object already lives in a given realm file and to fetch its object key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$fupsContactId() {
        // Validates the realm before the row read; the row itself is read fresh on each call, so
        // nothing is cached in the proxy.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fupsContactIdColKey);
    }

    /**
     * The primary key is never written through this setter: during construction the value is
     * dropped whether or not default values are accepted, because the key is fixed when the row is
     * created (createObjectInternal, createRowWithPrimaryKey or the OsObjectBuilder in copy).
     */
    @Override
    public void realmSet$fupsContactId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
        } else {
            // Primary Key
            proxyState.getRealm$realm().checkIfValid();
            // checkIfValid runs first, so an invalid realm is reported by that check rather than
            // by this exception; with a valid realm every change attempt ends here, even one
            // passing the value already stored.
            throw new RealmException("Primary key field 'fupsContactId' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the fupsUsername column of the bound row, read on each call; two calls can return
     * different values if the row changes between them.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fupsUsername() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fupsUsernameColKey);
    }

    /**
     * Two paths: while the proxy is under construction and default values are accepted, the value
     * goes to the table as a default write; once construction has finished it goes to the row
     * after checkIfValid. Both reject null, matching the required flag fupsUsername has in
     * createExpectedObjectSchemaInfo.
     */
    @Override
    public void realmSet$fupsUsername(String value) {
        if (proxyState.isUnderConstruction()) {
            // Under construction without default values the assignment is dropped silently, before
            // the null check, so even null is accepted and ignored in that state.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is rejected before any write, so a failed call leaves the column unchanged.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fupsUsername' to null.");
            }
            // Addresses the cell by table, column key and object key; the trailing true marks this
            // as a default-value write, the form used only on the construction path.
            row.getTable().setString(columnInfo.fupsUsernameColKey, row.getObjectKey(), value, true);
        } else {
            // After construction the realm check comes before the null check, so an invalid realm
            // is reported ahead of a null argument.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fupsUsername' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.fupsUsernameColKey, value);
        }
    }

    /**
     * Direct read of phoneContactId from the bound row; the explicit cast matches the declared
     * String return and changes nothing.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phoneContactId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneContactIdColKey);
    }

    /**
     * Required-string setter with the same construction and checked split as
     * realmSet$fupsUsername; for example, calling it with "55" after construction runs
     * checkIfValid, passes the null test and stores "55" with row.setString, while null throws
     * IllegalArgumentException on either active path.
     */
    @Override
    public void realmSet$phoneContactId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneContactId' to null.");
            }
            // Default-value write during construction, keyed by the row's object key rather than
            // through the row accessor used on the checked path.
            row.getTable().setString(columnInfo.phoneContactIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneContactId' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.phoneContactIdColKey, value);
        }
    }

    /**
     * Reads phoneNumberId from the row on each call after the realm check, like the other string
     * getters.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phoneNumberId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneNumberIdColKey);
    }

    /**
     * Rejects null in both active branches; a call made during construction while default values
     * are not accepted returns before that check and writes nothing.
     */
    @Override
    public void realmSet$phoneNumberId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneNumberId' to null.");
            }
            row.getTable().setString(columnInfo.phoneNumberIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneNumberId' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.phoneNumberIdColKey, value);
        }
    }

    /**
     * Returns the full 64-bit value of the INTEGER column; unlike the int-typed accessors, nothing
     * is narrowed between storage and the returned long.
     */
    @Override
    public long realmGet$personId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.personIdColKey);
    }

    /**
     * Primitive setter, so there is no null case; the only rule is the construction and
     * default-value split, e.g. setting 42 after construction runs checkIfValid, then
     * row.setLong(personIdColKey, 42).
     */
    @Override
    public void realmSet$personId(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.personIdColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.personIdColKey, value);
        }
    }

    /**
     * Reads phoneNumber, a required STRING column in createExpectedObjectSchemaInfo, from the
     * bound row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$phoneNumber() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneNumberColKey);
    }

    /**
     * Null throws IllegalArgumentException, because phoneNumber is declared required; any non-null
     * string, whatever its content or format, is stored unchanged.
     */
    @Override
    public void realmSet$phoneNumber(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneNumber' to null.");
            }
            row.getTable().setString(columnInfo.phoneNumberColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneNumber' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.phoneNumberColKey, value);
        }
    }

    /**
     * Reads contactName from the bound row after validating the realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$contactName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactNameColKey);
    }

    /**
     * Same required-string contract: null fails, non-null is written as a default during
     * construction or as a normal write afterwards.
     */
    @Override
    public void realmSet$contactName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contactName' to null.");
            }
            // The construction-time write goes through the table, since the proxy has not yet
            // finished being set up for row-level writes.
            row.getTable().setString(columnInfo.contactNameColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contactName' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.contactNameColKey, value);
        }
    }

    /**
     * Reads contactLastname from the bound row after validating the realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$contactLastname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.contactLastnameColKey);
    }

    /**
     * Required-string setter; a rejected null leaves the previous contactLastname in place because
     * the throw comes before the write.
     */
    @Override
    public void realmSet$contactLastname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contactLastname' to null.");
            }
            row.getTable().setString(columnInfo.contactLastnameColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'contactLastname' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.contactLastnameColKey, value);
        }
    }

    /**
     * Reads fupsName from the bound row after validating the realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fupsName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fupsNameColKey);
    }

    /**
     * Required-string setter for fupsName; the default-value flag only matters while the proxy is
     * under construction, and after that every call is a checked write.
     */
    @Override
    public void realmSet$fupsName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fupsName' to null.");
            }
            row.getTable().setString(columnInfo.fupsNameColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fupsName' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.fupsNameColKey, value);
        }
    }

    /**
     * Reads fupsLastname from the bound row after validating the realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$fupsLastname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fupsLastnameColKey);
    }

    /**
     * Required-string setter for fupsLastname with the same null rejection on both active paths.
     */
    @Override
    public void realmSet$fupsLastname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fupsLastname' to null.");
            }
            row.getTable().setString(columnInfo.fupsLastnameColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fupsLastname' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.fupsLastnameColKey, value);
        }
    }

    /**
     * The column is a 64-bit INTEGER but the accessor returns int: the cast keeps only the low 32
     * bits, so a stored 4294967297 would read back as 1; values written through realmSet$phoneType
     * come from an int and read back exactly.
     */
    @Override
    public int realmGet$phoneType() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.phoneTypeColKey);
    }

    /**
     * The int argument widens to long for setLong, so every int, including negatives such as -1,
     * is stored exactly.
     */
    @Override
    public void realmSet$phoneType(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.phoneTypeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.phoneTypeColKey, value);
        }
    }

    /**
     * Reads companyName from the bound row after validating the realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$companyName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyNameColKey);
    }

    /**
     * Required-string setter for companyName; an empty-looking company still has to be passed as a
     * string, since null throws.
     */
    @Override
    public void realmSet$companyName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyName' to null.");
            }
            row.getTable().setString(columnInfo.companyNameColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'companyName' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.companyNameColKey, value);
        }
    }

    /**
     * Reads the BOOLEAN column with getBoolean; the (boolean) cast has no effect.
     */
    @Override
    public boolean realmGet$isAddedToChatContacts() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAddedToChatContactsColKey);
    }

    /**
     * Primitive boolean setter with no null case; during construction the value is a default
     * write, afterwards a checked row write.
     */
    @Override
    public void realmSet$isAddedToChatContacts(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAddedToChatContactsColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isAddedToChatContactsColKey, value);
        }
    }

    /**
     * Reads profileStatusInfo from the bound row after validating the realm.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$profileStatusInfo() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.profileStatusInfoColKey);
    }

    /**
     * Required-string setter for profileStatusInfo; null throws IllegalArgumentException on both
     * active paths.
     */
    @Override
    public void realmSet$profileStatusInfo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'profileStatusInfo' to null.");
            }
            row.getTable().setString(columnInfo.profileStatusInfoColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'profileStatusInfo' to null.");
            }

            proxyState.getRow$realm().setString(columnInfo.profileStatusInfoColKey, value);
        }
    }

    /**
     * Returns lastStatusTime as the full 64-bit stored value, with no narrowing.
     */
    @Override
    public long realmGet$lastStatusTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.lastStatusTimeColKey);
    }

    /**
     * Primitive long setter; for example 1000 after construction is stored through row.setLong
     * with no range check.
     */
    @Override
    public void realmSet$lastStatusTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.lastStatusTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.lastStatusTimeColKey, value);
        }
    }

    /**
     * Narrows the 64-bit column to int like realmGet$phoneType; a stored -1 returns -1, while
     * values beyond the int range wrap.
     */
    @Override
    public int realmGet$unseenMessageCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.unseenMessageCountColKey);
    }

    /**
     * Widens the int to long for storage, so any int count, including negatives, is accepted and
     * stored as given.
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

    /**
     * Returns slientEndTime as the full 64-bit stored value.
     */
    @Override
    public long realmGet$slientEndTime() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.slientEndTimeColKey);
    }

    /**
     * Primitive long setter for slientEndTime; no range or sign check is applied to the value.
     */
    @Override
    public void realmSet$slientEndTime(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.slientEndTimeColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.slientEndTimeColKey, value);
        }
    }

    /**
     * The one nullable column (isRequired false in createExpectedObjectSchemaInfo), so this getter
     * can return null for a managed row.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$profileImage() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.profileImageColKey);
    }

    /**
     * Unlike the other string setters, null is allowed here: it clears the column with setNull and
     * returns before the string write.
     */
    @Override
    public void realmSet$profileImage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Default-value null write during construction, mirroring the default string write
                // below it.
                row.getTable().setNull(columnInfo.profileImageColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.profileImageColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // Checked-path null write, done after checkIfValid like every other
                // post-construction write.
                proxyState.getRow$realm().setNull(columnInfo.profileImageColKey);
                return;
            }

            proxyState.getRow$realm().setString(columnInfo.profileImageColKey, value);
        }
    }

    /**
     * Narrows the stored 64-bit value to int, as the other int getters do.
     */
    @Override
    public int realmGet$color() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.colorColKey);
    }

    /**
     * Stores the int widened to long; e.g. 16777215 is written and read back unchanged.
     */
    @Override
    public void realmSet$color(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.colorColKey, row.getObjectKey(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.colorColKey, value);
        }
    }

    /**
     * Describes the table this proxy expects: 19 persisted properties, matching the 19
     * addPersistedProperty calls, and 0 computed ones. No column keys are assigned here;
     * FupsContactColumnInfo resolves them later from the live schema by the same names.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "FupsContact", false, 19, 0);
        // arguments: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "fupsContactId", RealmFieldType.STRING, true, false, true);
        // Flags false, false, true mean not a primary key, not indexed, required; 17 of the 19
        // properties use this pattern, the two exceptions being fupsContactId (the primary key)
        // and profileImage.
        builder.addPersistedProperty("", "fupsUsername", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "phoneContactId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "phoneNumberId", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "personId", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "phoneNumber", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "contactName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "contactLastname", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "fupsName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "fupsLastname", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "phoneType", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "companyName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "isAddedToChatContacts", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "profileStatusInfo", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "lastStatusTime", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "unseenMessageCount", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "slientEndTime", RealmFieldType.INTEGER, false, false, true);
        // The only property with isRequired false, which is why realmSet$profileImage accepts null
        // while every other string setter throws on it.
        builder.addPersistedProperty("", "profileImage", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "color", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built during class initialisation; each caller gets the same
     * object.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column keys from a live schema through FupsContactColumnInfo's schema constructor;
     * the returned keys are what every accessor and helper in this class uses.
     */
    public static FupsContactColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FupsContactColumnInfo(schemaInfo);
    }

    /**
     * Internal class name of the table; the same string appears in
     * ClassNameHelper.INTERNAL_CLASS_NAME and in createExpectedObjectSchemaInfo, and all three
     * must stay in step.
     */
    public static String getSimpleClassName() {
        return "FupsContact";
    }

    /**
     * Exposes the internal class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "FupsContact";
    }

    /**
     * Turns one JSONObject into a managed FupsContact. With update true and a non-null
     * fupsContactId that matches a row, that row gets a new proxy; otherwise a new row is created
     * with the key. Each property key present in the JSON is then applied through the proxy's
     * setters, and absent keys leave their columns untouched. Example:
     * {"fupsContactId":"a","color":3} with update true and row "a" present changes only color to
     * 3.
     */
    @SuppressWarnings("cast")
    public static FupsContact createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new row is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_cyvorix_fups_core_model_storage_FupsContactRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(FupsContact.class);
            // Key of the primary-key column, read from the realm schema's column info for
            // FupsContact.
            long pkColumnKey = ((FupsContactColumnInfo) realm.getSchema().getColumnInfo(FupsContact.class)).fupsContactIdColKey;
            long rowIndex = Table.NO_MATCH;
            // A JSON null key skips the lookup, so rowIndex stays NO_MATCH and the object is
            // treated as new.
            if (!json.isNull("fupsContactId")) {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("fupsContactId"));
            }
            // A match was found: the proxy is constructed inside the thread's object context so
            // realm$injectObjectContext binds it to that row, with default values not accepted.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FupsContact.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cyvorix_fups_core_model_storage_FupsContactRealmProxy();
                } finally {
                    // Clearing in finally means a failed construction does not leave this row in
                    // the context for the next proxy built on the thread.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the key was null, or when no row matched.
        if (obj == null) {
            // The key field must be present even if null; a missing key throws before any row is
            // created or changed.
            if (json.has("fupsContactId")) {
                if (json.isNull("fupsContactId")) {
                    // A JSON null key is passed on to createObjectInternal as a null primary key
                    // value.
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_FupsContactRealmProxy) realm.createObjectInternal(FupsContact.class, null, true, excludeFields);
                } else {
                    // getString coerces non-string values, so a numeric key such as 7 arrives as
                    // the string "7".
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_FupsContactRealmProxy) realm.createObjectInternal(FupsContact.class, json.getString("fupsContactId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fupsContactId'.");
            }
        }

        // String fields: a JSON null is forwarded to the setter, which rejects null once
        // construction has finished, so a null fupsUsername ends in IllegalArgumentException; a
        // missing key leaves the column as it was.
        if (json.has("fupsUsername")) {
            if (json.isNull("fupsUsername")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsUsername(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsUsername((String) json.getString("fupsUsername"));
            }
        }
        if (json.has("phoneContactId")) {
            if (json.isNull("phoneContactId")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneContactId(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneContactId((String) json.getString("phoneContactId"));
            }
        }
        if (json.has("phoneNumberId")) {
            if (json.isNull("phoneNumberId")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneNumberId(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneNumberId((String) json.getString("phoneNumberId"));
            }
        }
        // Numeric and boolean fields check null here instead of in the setter; fields are applied
        // in this fixed order, so when personId is null the string fields above have already been
        // written to the row before the exception.
        if (json.has("personId")) {
            if (json.isNull("personId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'personId' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$personId((long) json.getLong("personId"));
            }
        }
        // phoneNumber follows the required-string rule: present with a string writes it, present
        // with null goes to the throwing setter.
        if (json.has("phoneNumber")) {
            if (json.isNull("phoneNumber")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneNumber(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneNumber((String) json.getString("phoneNumber"));
            }
        }
        if (json.has("contactName")) {
            if (json.isNull("contactName")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$contactName(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$contactName((String) json.getString("contactName"));
            }
        }
        if (json.has("contactLastname")) {
            if (json.isNull("contactLastname")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$contactLastname(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$contactLastname((String) json.getString("contactLastname"));
            }
        }
        if (json.has("fupsName")) {
            if (json.isNull("fupsName")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsName(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsName((String) json.getString("fupsName"));
            }
        }
        if (json.has("fupsLastname")) {
            if (json.isNull("fupsLastname")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsLastname(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsLastname((String) json.getString("fupsLastname"));
            }
        }
        // getInt converts a JSON number to int, so a fractional value such as 2.9 becomes 2.
        if (json.has("phoneType")) {
            if (json.isNull("phoneType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'phoneType' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneType((int) json.getInt("phoneType"));
            }
        }
        if (json.has("companyName")) {
            if (json.isNull("companyName")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$companyName(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$companyName((String) json.getString("companyName"));
            }
        }
        // getBoolean takes a JSON boolean and also coerces the strings "true" and "false"; other
        // values throw JSONException.
        if (json.has("isAddedToChatContacts")) {
            if (json.isNull("isAddedToChatContacts")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAddedToChatContacts' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$isAddedToChatContacts((boolean) json.getBoolean("isAddedToChatContacts"));
            }
        }
        if (json.has("profileStatusInfo")) {
            if (json.isNull("profileStatusInfo")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$profileStatusInfo(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$profileStatusInfo((String) json.getString("profileStatusInfo"));
            }
        }
        // getLong reads the value as a 64-bit number; a JSON null is turned into
        // IllegalArgumentException before the read.
        if (json.has("lastStatusTime")) {
            if (json.isNull("lastStatusTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastStatusTime' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$lastStatusTime((long) json.getLong("lastStatusTime"));
            }
        }
        // unseenMessageCount is read with getInt, so it is subject to the same fractional
        // truncation as phoneType.
        if (json.has("unseenMessageCount")) {
            if (json.isNull("unseenMessageCount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'unseenMessageCount' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$unseenMessageCount((int) json.getInt("unseenMessageCount"));
            }
        }
        if (json.has("slientEndTime")) {
            if (json.isNull("slientEndTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'slientEndTime' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$slientEndTime((long) json.getLong("slientEndTime"));
            }
        }
        // Unlike the other string fields, a JSON null here reaches a setter that accepts it and
        // clears profileImage.
        if (json.has("profileImage")) {
            if (json.isNull("profileImage")) {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$profileImage(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$profileImage((String) json.getString("profileImage"));
            }
        }
        // color is read with getInt; a null value throws before any write.
        if (json.has("color")) {
            if (json.isNull("color")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'color' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$color((int) json.getInt("color"));
            }
        }
        // Returns the proxy itself, already managed and already holding the JSON values; no
        // further copy is made.
        return obj;
    }

    /**
     * Streams one JSON object into a plain FupsContact, then hands it to
     * realm.copyToRealmOrUpdate, so this path upserts by fupsContactId and has no update flag.
     * Keys are matched exactly and may appear in any order; unknown keys are skipped, and the key
     * check happens only after the whole object has been read.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static FupsContact createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance: its realmSet$ calls run FupsContact's own methods, not this
        // proxy's, so nothing touches a realm until copyToRealmOrUpdate.
        final FupsContact obj = new FupsContact();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // A null key still counts as present, because jsonHasPrimaryKey is set after either
            // branch.
            if (name.equals("fupsContactId")) {
                // peek comes first so a JSON null is consumed with skipValue instead of making
                // nextString throw IllegalStateException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsContactId(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsContactId((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("fupsUsername")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsUsername(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsUsername((String) reader.nextString());
                }
            } else if (name.equals("phoneContactId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneContactId(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneContactId((String) reader.nextString());
                }
            } else if (name.equals("phoneNumberId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneNumberId(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneNumberId((String) reader.nextString());
                }
            } else if (name.equals("personId")) {
                // For numeric fields the null token is consumed and then IllegalArgumentException
                // is thrown, leaving the reader just past that value; no realm has been written
                // yet because obj is still unmanaged.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'personId' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$personId((long) reader.nextLong());
                }
            } else if (name.equals("phoneNumber")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneNumber(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneNumber((String) reader.nextString());
                }
            } else if (name.equals("contactName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$contactName(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$contactName((String) reader.nextString());
                }
            } else if (name.equals("contactLastname")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$contactLastname(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$contactLastname((String) reader.nextString());
                }
            } else if (name.equals("fupsName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsName(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsName((String) reader.nextString());
                }
            } else if (name.equals("fupsLastname")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsLastname(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$fupsLastname((String) reader.nextString());
                }
            } else if (name.equals("phoneType")) {
                // nextInt throws NumberFormatException for a value that cannot be represented
                // exactly as an int, e.g. 2.5 or 3000000000.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'phoneType' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$phoneType((int) reader.nextInt());
                }
            } else if (name.equals("companyName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$companyName(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$companyName((String) reader.nextString());
                }
            } else if (name.equals("isAddedToChatContacts")) {
                // nextBoolean expects a JSON boolean token; a null is handled above by skipping it
                // and throwing.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAddedToChatContacts' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$isAddedToChatContacts((boolean) reader.nextBoolean());
                }
            } else if (name.equals("profileStatusInfo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$profileStatusInfo(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$profileStatusInfo((String) reader.nextString());
                }
            } else if (name.equals("lastStatusTime")) {
                // nextLong reads lastStatusTime as a 64-bit value; a null is skipped and then
                // rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'lastStatusTime' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$lastStatusTime((long) reader.nextLong());
                }
            } else if (name.equals("unseenMessageCount")) {
                // Same int rules as phoneType: nulls are rejected and values that are not exact
                // ints make nextInt fail.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'unseenMessageCount' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$unseenMessageCount((int) reader.nextInt());
                }
            } else if (name.equals("slientEndTime")) {
                // slientEndTime is read with nextLong after the same null check.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'slientEndTime' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$slientEndTime((long) reader.nextLong());
                }
            } else if (name.equals("profileImage")) {
                // profileImage is the one stream field where a JSON null is forwarded as a value
                // rather than rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$profileImage(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$profileImage((String) reader.nextString());
                }
            } else if (name.equals("color")) {
                // color is read with nextInt; a null is skipped and then rejected.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'color' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) obj).realmSet$color((int) reader.nextInt());
                }
            } else {
                // Any other key, including a misspelled one, is skipped together with its whole
                // value, nested objects and arrays included.
                reader.skipValue();
            }
        }
        // endObject succeeds because the loop consumed every name and value up to the closing
        // brace.
        reader.endObject();
        // Checked only after parsing completes, so a missing key is reported once the whole object
        // has been read.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fupsContactId'.");
        }
        // Inserts or overwrites the row with this fupsContactId and returns the managed instance,
        // not obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy: the thread's object context carries realm, row and column
     * info into realm$injectObjectContext during construction and is cleared straight after;
     * default values are not accepted and no fields are excluded.
     */
    static com_cyvorix_fups_core_model_storage_FupsContactRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(FupsContact.class), false, Collections.<String>emptyList());
        io.realm.com_cyvorix_fups_core_model_storage_FupsContactRealmProxy obj = new io.realm.com_cyvorix_fups_core_model_storage_FupsContactRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Decides how an object enters the realm. A live proxy from another thread is rejected, and
     * one already in this realm's file is returned unchanged; frozen objects skip both checks and
     * are copied like unmanaged ones. Then the cache short-circuits repeats, and with update true
     * a matching fupsContactId leads to update(), otherwise copy() makes a new row. Example:
     * update true, key "a", row "a" exists, so a proxy for that row is cached and update()
     * overwrites its columns.
     */
    public static FupsContact copyOrUpdate(Realm realm, FupsContactColumnInfo columnInfo, FupsContact object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only proxies bound to a realm reach the thread and path checks; one without a realm
            // falls through to the copy logic.
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // The threadId comparison comes before the path check, so a same-file object from
                // another thread is still rejected.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file and same thread: the object is already managed here and is returned
                // without touching the cache.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to its managed counterpart for the whole operation, so an
        // object reached twice yields the same proxy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FupsContact) cachedRealmObject;
        }

        FupsContact realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(FupsContact.class);
            long pkColumnKey = columnInfo.fupsContactIdColKey;
            String value = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsContactId();
            // Looks up the key value read from the source object; NO_MATCH turns the update into a
            // plain copy.
            long rowIndex = table.findFirstString(pkColumnKey, value);
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The context is set inside try so the clear in finally runs even if proxy
                    // construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_cyvorix_fups_core_model_storage_FupsContactRealmProxy();
                    // Cached under the source object before update() runs, so later references to
                    // it resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update() receives the proxy built above and the source values; copy() builds a new row
        // and its own proxy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from all 19 values of newObject with one OsObjectBuilder, then wraps it
     * with newProxyInstance. The cache check first avoids creating a second row for an object
     * already copied in this operation.
     */
    public static FupsContact copy(Realm realm, FupsContactColumnInfo columnInfo, FupsContact newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FupsContact) cachedRealmObject;
        }

        Table table = realm.getTable(FupsContact.class);
        // The import flags travel with the builder into createNewObject.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addString(columnInfo.fupsContactIdColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$fupsContactId());
        builder.addString(columnInfo.fupsUsernameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$fupsUsername());
        builder.addString(columnInfo.phoneContactIdColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$phoneContactId());
        builder.addString(columnInfo.phoneNumberIdColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$phoneNumberId());
        builder.addInteger(columnInfo.personIdColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$personId());
        builder.addString(columnInfo.phoneNumberColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$phoneNumber());
        builder.addString(columnInfo.contactNameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$contactName());
        builder.addString(columnInfo.contactLastnameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$contactLastname());
        builder.addString(columnInfo.fupsNameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$fupsName());
        builder.addString(columnInfo.fupsLastnameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$fupsLastname());
        builder.addInteger(columnInfo.phoneTypeColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$phoneType());
        builder.addString(columnInfo.companyNameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$companyName());
        builder.addBoolean(columnInfo.isAddedToChatContactsColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$isAddedToChatContacts());
        builder.addString(columnInfo.profileStatusInfoColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$profileStatusInfo());
        builder.addInteger(columnInfo.lastStatusTimeColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$lastStatusTime());
        builder.addInteger(columnInfo.unseenMessageCountColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$unseenMessageCount());
        builder.addInteger(columnInfo.slientEndTimeColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$slientEndTime());
        // profileImage may be null here; the other string values feed required columns.
        builder.addString(columnInfo.profileImageColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$profileImage());
        builder.addInteger(columnInfo.colorColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$color());

        // createNewObject creates the row from the collected values; newProxyInstance binds a
        // proxy to it.
        com_cyvorix_fups_core_model_storage_FupsContactRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached so later references to newObject in the same operation reuse this proxy.
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one object straight to the native table without creating a proxy and returns the row
     * key. A managed object from this realm file is not rewritten; its existing key is returned.
     * An existing row with the same fupsContactId is reported through
     * Table.throwDuplicatePrimaryKeyException, so this method is meant only for new keys.
     */
    public static long insert(Realm realm, FupsContact object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(FupsContact.class);
        long tableNativePtr = table.getNativePtr();
        FupsContactColumnInfo columnInfo = (FupsContactColumnInfo) realm.getSchema().getColumnInfo(FupsContact.class);
        long pkColumnKey = columnInfo.fupsContactIdColKey;
        String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsContactId();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup and is passed to createRowWithPrimaryKey as is.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the columns are written.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written, so such a column keeps the value the new
        // row was created with; the final false on each native set marks a normal, non-default
        // write.
        String realmGet$fupsUsername = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsUsername();
        if (realmGet$fupsUsername != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fupsUsernameColKey, rowIndex, realmGet$fupsUsername, false);
        }
        String realmGet$phoneContactId = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneContactId();
        if (realmGet$phoneContactId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneContactIdColKey, rowIndex, realmGet$phoneContactId, false);
        }
        String realmGet$phoneNumberId = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneNumberId();
        if (realmGet$phoneNumberId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIdColKey, rowIndex, realmGet$phoneNumberId, false);
        }
        // Primitive columns have no null case and are written on every insert.
        Table.nativeSetLong(tableNativePtr, columnInfo.personIdColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$personId(), false);
        String realmGet$phoneNumber = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
        }
        String realmGet$contactName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$contactName();
        if (realmGet$contactName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactNameColKey, rowIndex, realmGet$contactName, false);
        }
        String realmGet$contactLastname = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$contactLastname();
        if (realmGet$contactLastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactLastnameColKey, rowIndex, realmGet$contactLastname, false);
        }
        String realmGet$fupsName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsName();
        if (realmGet$fupsName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fupsNameColKey, rowIndex, realmGet$fupsName, false);
        }
        String realmGet$fupsLastname = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsLastname();
        if (realmGet$fupsLastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fupsLastnameColKey, rowIndex, realmGet$fupsLastname, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.phoneTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneType(), false);
        String realmGet$companyName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$companyName();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyNameColKey, rowIndex, realmGet$companyName, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAddedToChatContactsColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$isAddedToChatContacts(), false);
        String realmGet$profileStatusInfo = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$profileStatusInfo();
        if (realmGet$profileStatusInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileStatusInfoColKey, rowIndex, realmGet$profileStatusInfo, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastStatusTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$lastStatusTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unseenMessageCountColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$unseenMessageCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.slientEndTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$slientEndTime(), false);
        String realmGet$profileImage = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$profileImage();
        if (realmGet$profileImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.colorColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$color(), false);
        // Returns the key of the row just created.
        return rowIndex;
    }

    /**
     * Batch form of insert: table, native pointer, column info and key column are fetched once and
     * reused for every object. Objects already in cache are skipped, and managed objects from this
     * realm file are only recorded with their existing key. Two objects in the batch with the same
     * fupsContactId, say "a" twice, fail on the second, since the first has already created row
     * "a".
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FupsContact.class);
        long tableNativePtr = table.getNativePtr();
        FupsContactColumnInfo columnInfo = (FupsContactColumnInfo) realm.getSchema().getColumnInfo(FupsContact.class);
        long pkColumnKey = columnInfo.fupsContactIdColKey;
        FupsContact object = null;
        while (objects.hasNext()) {
            object = (FupsContact) objects.next();
            // containsKey is used instead of get, so an object seen earlier in this batch or in an
            // earlier call sharing the cache is not written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        // continue skips all writes; the managed row is left as it is.
                        continue;
                    }
                }
                String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsContactId();
                long rowIndex = Table.NO_MATCH;
                // Same null-key rule as single insert: no lookup, and the null goes straight to
                // row creation.
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    // A key already in the table ends the batch here; rows written for earlier
                    // objects in the loop are not undone by this method.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Recorded before the column writes, like the single-object form.
                cache.put(object, rowIndex);
                String realmGet$fupsUsername = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsUsername();
                if (realmGet$fupsUsername != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fupsUsernameColKey, rowIndex, realmGet$fupsUsername, false);
                }
                String realmGet$phoneContactId = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneContactId();
                if (realmGet$phoneContactId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneContactIdColKey, rowIndex, realmGet$phoneContactId, false);
                }
                String realmGet$phoneNumberId = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneNumberId();
                if (realmGet$phoneNumberId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIdColKey, rowIndex, realmGet$phoneNumberId, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.personIdColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$personId(), false);
                String realmGet$phoneNumber = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneNumber();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
                }
                String realmGet$contactName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$contactName();
                if (realmGet$contactName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactNameColKey, rowIndex, realmGet$contactName, false);
                }
                String realmGet$contactLastname = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$contactLastname();
                if (realmGet$contactLastname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactLastnameColKey, rowIndex, realmGet$contactLastname, false);
                }
                String realmGet$fupsName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsName();
                if (realmGet$fupsName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fupsNameColKey, rowIndex, realmGet$fupsName, false);
                }
                String realmGet$fupsLastname = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsLastname();
                if (realmGet$fupsLastname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fupsLastnameColKey, rowIndex, realmGet$fupsLastname, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.phoneTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneType(), false);
                String realmGet$companyName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$companyName();
                if (realmGet$companyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyNameColKey, rowIndex, realmGet$companyName, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAddedToChatContactsColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$isAddedToChatContacts(), false);
                String realmGet$profileStatusInfo = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$profileStatusInfo();
                if (realmGet$profileStatusInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.profileStatusInfoColKey, rowIndex, realmGet$profileStatusInfo, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.lastStatusTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$lastStatusTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unseenMessageCountColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$unseenMessageCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.slientEndTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$slientEndTime(), false);
                String realmGet$profileImage = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$profileImage();
                if (realmGet$profileImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.colorColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$color(), false);
            }
        }
    }

    /**
     * Upsert form of insert: a matching fupsContactId reuses that row instead of reporting a
     * duplicate, and every column is then overwritten. Null strings are written with nativeSetNull
     * here, whereas insert leaves such columns out.
     */
    public static long insertOrUpdate(Realm realm, FupsContact object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(FupsContact.class);
        long tableNativePtr = table.getNativePtr();
        FupsContactColumnInfo columnInfo = (FupsContactColumnInfo) realm.getSchema().getColumnInfo(FupsContact.class);
        long pkColumnKey = columnInfo.fupsContactIdColKey;
        String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsContactId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; an existing one is reused as is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$fupsUsername = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsUsername();
        if (realmGet$fupsUsername != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fupsUsernameColKey, rowIndex, realmGet$fupsUsername, false);
        } else {
            // Writes null explicitly so an update replaces the stored value instead of keeping the
            // old one.
            Table.nativeSetNull(tableNativePtr, columnInfo.fupsUsernameColKey, rowIndex, false);
        }
        String realmGet$phoneContactId = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneContactId();
        if (realmGet$phoneContactId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneContactIdColKey, rowIndex, realmGet$phoneContactId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneContactIdColKey, rowIndex, false);
        }
        String realmGet$phoneNumberId = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneNumberId();
        if (realmGet$phoneNumberId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIdColKey, rowIndex, realmGet$phoneNumberId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberIdColKey, rowIndex, false);
        }
        // Primitive columns are overwritten every time, so the row ends up with exactly the
        // object's current values.
        Table.nativeSetLong(tableNativePtr, columnInfo.personIdColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$personId(), false);
        String realmGet$phoneNumber = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneNumber();
        if (realmGet$phoneNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, false);
        }
        String realmGet$contactName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$contactName();
        if (realmGet$contactName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactNameColKey, rowIndex, realmGet$contactName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactNameColKey, rowIndex, false);
        }
        String realmGet$contactLastname = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$contactLastname();
        if (realmGet$contactLastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contactLastnameColKey, rowIndex, realmGet$contactLastname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contactLastnameColKey, rowIndex, false);
        }
        String realmGet$fupsName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsName();
        if (realmGet$fupsName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fupsNameColKey, rowIndex, realmGet$fupsName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fupsNameColKey, rowIndex, false);
        }
        String realmGet$fupsLastname = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsLastname();
        if (realmGet$fupsLastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fupsLastnameColKey, rowIndex, realmGet$fupsLastname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fupsLastnameColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.phoneTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneType(), false);
        String realmGet$companyName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$companyName();
        if (realmGet$companyName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyNameColKey, rowIndex, realmGet$companyName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyNameColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAddedToChatContactsColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$isAddedToChatContacts(), false);
        String realmGet$profileStatusInfo = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$profileStatusInfo();
        if (realmGet$profileStatusInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileStatusInfoColKey, rowIndex, realmGet$profileStatusInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.profileStatusInfoColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lastStatusTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$lastStatusTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.unseenMessageCountColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$unseenMessageCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.slientEndTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$slientEndTime(), false);
        String realmGet$profileImage = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$profileImage();
        if (realmGet$profileImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.profileImageColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.colorColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$color(), false);
        // Returns the key of the created or reused row.
        return rowIndex;
    }

    /**
     * Batch upsert sharing one table lookup across the loop. Unlike insert(Iterator), two objects
     * with the same key do not fail: the second overwrites the row the first wrote, and both map
     * to that row's key in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(FupsContact.class);
        long tableNativePtr = table.getNativePtr();
        FupsContactColumnInfo columnInfo = (FupsContactColumnInfo) realm.getSchema().getColumnInfo(FupsContact.class);
        long pkColumnKey = columnInfo.fupsContactIdColKey;
        FupsContact object = null;
        while (objects.hasNext()) {
            object = (FupsContact) objects.next();
            // Objects already handled, in this batch or an earlier call sharing the cache, are
            // skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                String primaryKeyValue = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsContactId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
                }
                // Creates a row only when the key is absent; otherwise the found row is
                // overwritten below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$fupsUsername = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsUsername();
                if (realmGet$fupsUsername != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fupsUsernameColKey, rowIndex, realmGet$fupsUsername, false);
                } else {
                    // Null is written explicitly, as in single insertOrUpdate, so stale values do
                    // not survive the upsert.
                    Table.nativeSetNull(tableNativePtr, columnInfo.fupsUsernameColKey, rowIndex, false);
                }
                String realmGet$phoneContactId = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneContactId();
                if (realmGet$phoneContactId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneContactIdColKey, rowIndex, realmGet$phoneContactId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneContactIdColKey, rowIndex, false);
                }
                String realmGet$phoneNumberId = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneNumberId();
                if (realmGet$phoneNumberId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberIdColKey, rowIndex, realmGet$phoneNumberId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberIdColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.personIdColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$personId(), false);
                String realmGet$phoneNumber = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneNumber();
                if (realmGet$phoneNumber != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, realmGet$phoneNumber, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.phoneNumberColKey, rowIndex, false);
                }
                String realmGet$contactName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$contactName();
                if (realmGet$contactName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactNameColKey, rowIndex, realmGet$contactName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactNameColKey, rowIndex, false);
                }
                String realmGet$contactLastname = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$contactLastname();
                if (realmGet$contactLastname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.contactLastnameColKey, rowIndex, realmGet$contactLastname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.contactLastnameColKey, rowIndex, false);
                }
                String realmGet$fupsName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsName();
                if (realmGet$fupsName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fupsNameColKey, rowIndex, realmGet$fupsName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fupsNameColKey, rowIndex, false);
                }
                String realmGet$fupsLastname = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$fupsLastname();
                if (realmGet$fupsLastname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.fupsLastnameColKey, rowIndex, realmGet$fupsLastname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.fupsLastnameColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.phoneTypeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$phoneType(), false);
                String realmGet$companyName = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$companyName();
                if (realmGet$companyName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.companyNameColKey, rowIndex, realmGet$companyName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.companyNameColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAddedToChatContactsColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$isAddedToChatContacts(), false);
                String realmGet$profileStatusInfo = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$profileStatusInfo();
                if (realmGet$profileStatusInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.profileStatusInfoColKey, rowIndex, realmGet$profileStatusInfo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.profileStatusInfoColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.lastStatusTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$lastStatusTime(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.unseenMessageCountColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$unseenMessageCount(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.slientEndTimeColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$slientEndTime(), false);
                String realmGet$profileImage = ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$profileImage();
                if (realmGet$profileImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.profileImageColKey, rowIndex, realmGet$profileImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.profileImageColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.colorColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) object).realmGet$color(), false);
            }
        }
    }

    /**
     * Builds an unmanaged FupsContact holding the managed object's current values. A null object
     * or a currentDepth above maxDepth returns null. The cache reuses an earlier copy made at the
     * same or a shallower depth; when the object is reached at a shallower depth than before, the
     * same copy is refilled and its minDepth lowered. Example: first seen at depth 2, now at depth
     * 1, so the copy is refilled and minDepth becomes 1.
     */
    public static FupsContact createDetachedCopy(FupsContact realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: maxDepth 0 copies at currentDepth 0 but returns null at currentDepth 1.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FupsContact unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FupsContact();
            // Registered under the managed object with the depth it was reached at, before any
            // values are copied.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Already copied at this depth or a shallower one, so the earlier copy is returned
            // unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (FupsContact) cachedObject.object;
            }
            unmanagedObject = (FupsContact) cachedObject.object;
            // Records the shallower depth so a later visit at this depth or deeper reuses the
            // copy.
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$fupsContactId(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$fupsContactId());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$fupsUsername(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$fupsUsername());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$phoneContactId(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$phoneContactId());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$phoneNumberId(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$phoneNumberId());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$personId(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$personId());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$phoneNumber(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$phoneNumber());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$contactName(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$contactName());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$contactLastname(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$contactLastname());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$fupsName(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$fupsName());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$fupsLastname(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$fupsLastname());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$phoneType(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$phoneType());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$companyName(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$companyName());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$isAddedToChatContacts(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$isAddedToChatContacts());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$profileStatusInfo(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$profileStatusInfo());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$lastStatusTime(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$lastStatusTime());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$unseenMessageCount(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$unseenMessageCount());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$slientEndTime(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$slientEndTime());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$profileImage(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$profileImage());
        ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) unmanagedObject).realmSet$color(((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) realmObject).realmGet$color());

        // All 19 values, primary key included, have been copied through the unmanaged object's own
        // setters.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing row matching newObject's fupsContactId with all 19 values of
     * newObject, then returns the proxy copyOrUpdate already made for that row; no row is created,
     * and flags go to the builder.
     */
    static FupsContact update(Realm realm, FupsContactColumnInfo columnInfo, FupsContact realmObject, FupsContact newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(FupsContact.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.fupsContactIdColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$fupsContactId());
        builder.addString(columnInfo.fupsUsernameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$fupsUsername());
        builder.addString(columnInfo.phoneContactIdColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$phoneContactId());
        builder.addString(columnInfo.phoneNumberIdColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$phoneNumberId());
        builder.addInteger(columnInfo.personIdColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$personId());
        builder.addString(columnInfo.phoneNumberColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$phoneNumber());
        builder.addString(columnInfo.contactNameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$contactName());
        builder.addString(columnInfo.contactLastnameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$contactLastname());
        builder.addString(columnInfo.fupsNameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$fupsName());
        builder.addString(columnInfo.fupsLastnameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$fupsLastname());
        builder.addInteger(columnInfo.phoneTypeColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$phoneType());
        builder.addString(columnInfo.companyNameColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$companyName());
        builder.addBoolean(columnInfo.isAddedToChatContactsColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$isAddedToChatContacts());
        builder.addString(columnInfo.profileStatusInfoColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$profileStatusInfo());
        builder.addInteger(columnInfo.lastStatusTimeColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$lastStatusTime());
        builder.addInteger(columnInfo.unseenMessageCountColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$unseenMessageCount());
        builder.addInteger(columnInfo.slientEndTimeColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$slientEndTime());
        builder.addString(columnInfo.profileImageColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$profileImage());
        builder.addInteger(columnInfo.colorColKey, ((com_cyvorix_fups_core_model_storage_FupsContactRealmProxyInterface) newObject).realmGet$color());

        // Applies the collected values to the existing object that has the same primary key.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Readable dump of every column in declaration order inside {name:value} pairs, e.g.
     * FupsContact = proxy[{fupsContactId:a},{fupsUsername:b},...,{color:3}]. Null strings print as
     * null, and each string getter is called twice, so each of those columns is read twice.
     */
    @Override
    public String toString() {
        // An invalid object returns the fixed text before any getter runs.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FupsContact = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("fupsContactId:");
        stringBuilder.append(realmGet$fupsContactId() != null ? realmGet$fupsContactId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fupsUsername:");
        stringBuilder.append(realmGet$fupsUsername() != null ? realmGet$fupsUsername() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("phoneContactId:");
        stringBuilder.append(realmGet$phoneContactId() != null ? realmGet$phoneContactId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("phoneNumberId:");
        stringBuilder.append(realmGet$phoneNumberId() != null ? realmGet$phoneNumberId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("personId:");
        stringBuilder.append(realmGet$personId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("phoneNumber:");
        stringBuilder.append(realmGet$phoneNumber() != null ? realmGet$phoneNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("contactName:");
        stringBuilder.append(realmGet$contactName() != null ? realmGet$contactName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("contactLastname:");
        stringBuilder.append(realmGet$contactLastname() != null ? realmGet$contactLastname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fupsName:");
        stringBuilder.append(realmGet$fupsName() != null ? realmGet$fupsName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fupsLastname:");
        stringBuilder.append(realmGet$fupsLastname() != null ? realmGet$fupsLastname() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("phoneType:");
        stringBuilder.append(realmGet$phoneType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("companyName:");
        stringBuilder.append(realmGet$companyName() != null ? realmGet$companyName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isAddedToChatContacts:");
        stringBuilder.append(realmGet$isAddedToChatContacts());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("profileStatusInfo:");
        stringBuilder.append(realmGet$profileStatusInfo() != null ? realmGet$profileStatusInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("lastStatusTime:");
        stringBuilder.append(realmGet$lastStatusTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("unseenMessageCount:");
        stringBuilder.append(realmGet$unseenMessageCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("slientEndTime:");
        stringBuilder.append(realmGet$slientEndTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("profileImage:");
        stringBuilder.append(realmGet$profileImage() != null ? realmGet$profileImage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("color:");
        stringBuilder.append(realmGet$color());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Two proxies are equal when they address the same object key in the same table of the same
     * realm file, with the same frozen state and the same version ID. A live proxy and a frozen
     * copy of the same row are therefore unequal, as are proxies at two different versions.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so a plain FupsContact never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_cyvorix_fups_core_model_storage_FupsContactRealmProxy aFupsContact = (com_cyvorix_fups_core_model_storage_FupsContactRealmProxy)o;

        BaseRealm currentRealm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aFupsContact.proxyState.getRealm$realm();
        String path = currentRealm.getPath();
        String otherPath = otherRealm.getPath();
        // Null-safe path comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (currentRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs must match too; a proxy on an older version of the same file differs from
        // one on a newer version.
        if (!currentRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFupsContact.proxyState.getRow$realm().getTable().getName();
        // Same null-safe comparison for table names, needed because object keys are only unique
        // within one table.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Object keys are compared as long values; this is the last test, so everything before it
        // has already matched.
        if (proxyState.getRow$realm().getObjectKey() != aFupsContact.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Combines realm path, table name and object key with the 17/31 scheme; frozen state and
     * version are left out, so objects equal under equals always share a hash, while proxies of
     * the same row at different versions also share one.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: key 5 gives 5, while key 4294967296 gives 4294967296 ^
        // 1 = 4294967297, which casts to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }
}
