/*
 * Maps ChatSettingsCache objects onto rows of a Realm table that has one integer primary key,
 * chatSettingsId, and eight required string columns. ChatSettingsCacheColumnInfo looks up the
 * column keys by property name from a schema. Each proxy then reads and writes its own row through
 * those keys, after checking that its Realm is still usable. Static helpers bring data in from a
 * JSONObject, a JsonReader stream or unmanaged objects (copyOrUpdate, copy, update, insert,
 * insertOrUpdate), and createDetachedCopy copies a managed row back out to a plain object. A proxy
 * has to be constructed while the thread-local BaseRealm.objectContext holds the realm, row and
 * column info it should bind to, and every creator in this class clears that context right after
 * construction.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.ChatSettingsCache;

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

public class com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy extends ChatSettingsCache implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface {

    /**
     * Resolves and holds the column key for each of the nine persisted properties, so accessors
     * address columns by a long key instead of by name. Proxies receive an instance through the
     * object context and read its keys on every field access.
     */
    static final class ChatSettingsCacheColumnInfo extends ColumnInfo {
        /**
         * Keys are filled by the schema constructor or copied field by field in copy(ColumnInfo,
         * ColumnInfo); nothing else in this file assigns them.
         */
        long chatSettingsIdColKey;
        long XmppDomainColKey;
        long FileXmppDomainColKey;
        long FileDomainColKey;
        long PushNotificationServiceDomainColKey;
        long GroupDomainColKey;
        long MuclightColKey;
        long HostColKey;
        long PortColKey;

        /**
         * Passes 9 to the base class, the number of addColumnDetails calls that follow. Adding a
         * persisted property means raising this count and adding a key field, a line here and a
         * line in copy. Each property is registered with identical Java and internal names, and
         * the schema is looked up under "ChatSettingsCache", the same string that
         * getSimpleClassName returns.
         */
        ChatSettingsCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatSettingsCache");
            this.chatSettingsIdColKey = this.addColumnDetails("chatSettingsId", "chatSettingsId", objectSchemaInfo);
            this.XmppDomainColKey = this.addColumnDetails("XmppDomain", "XmppDomain", objectSchemaInfo);
            this.FileXmppDomainColKey = this.addColumnDetails("FileXmppDomain", "FileXmppDomain", objectSchemaInfo);
            this.FileDomainColKey = this.addColumnDetails("FileDomain", "FileDomain", objectSchemaInfo);
            this.PushNotificationServiceDomainColKey = this.addColumnDetails("PushNotificationServiceDomain", "PushNotificationServiceDomain", objectSchemaInfo);
            this.GroupDomainColKey = this.addColumnDetails("GroupDomain", "GroupDomain", objectSchemaInfo);
            this.MuclightColKey = this.addColumnDetails("Muclight", "Muclight", objectSchemaInfo);
            this.HostColKey = this.addColumnDetails("Host", "Host", objectSchemaInfo);
            this.PortColKey = this.addColumnDetails("Port", "Port", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base constructor takes over the base-class state with the
         * requested mutability, then copy(src, this) carries over the nine keys, which the base
         * class does not know about.
         */
        ChatSettingsCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a duplicate with the same keys and the requested mutability, by way of the copy
         * constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatSettingsCacheColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this class, so passing any other ColumnInfo subclass throws
         * ClassCastException. A key left out of this list would stay 0 in every copy made through
         * the copy constructor, because long fields start at zero.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatSettingsCacheColumnInfo src = (ChatSettingsCacheColumnInfo) rawSrc;
            final ChatSettingsCacheColumnInfo dst = (ChatSettingsCacheColumnInfo) rawDst;
            dst.chatSettingsIdColKey = src.chatSettingsIdColKey;
            dst.XmppDomainColKey = src.XmppDomainColKey;
            dst.FileXmppDomainColKey = src.FileXmppDomainColKey;
            dst.FileDomainColKey = src.FileDomainColKey;
            dst.PushNotificationServiceDomainColKey = src.PushNotificationServiceDomainColKey;
            dst.GroupDomainColKey = src.GroupDomainColKey;
            dst.MuclightColKey = src.MuclightColKey;
            dst.HostColKey = src.HostColKey;
            dst.PortColKey = src.PortColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation and handed out unchanged by
     * getExpectedObjectSchemaInfo. createExpectedObjectSchemaInfo reads no other static field, so
     * its position among the static initialisers does not matter.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Neither field has an initializer, so values stored in them by realm$injectObjectContext
     * while the superclass constructor runs are not reset afterwards. An initializer here would
     * run after the superclass constructor and wipe them before the constructor body.
     */
    private ChatSettingsCacheColumnInfo columnInfo;
    /**
     * The link to the Realm and row; realmGet$proxyState exposes it to the static helpers, and
     * equals and hashCode read it directly.
     */
    private ProxyState<ChatSettingsCache> proxyState;

    /**
     * The body relies on proxyState already being set. Only realm$injectObjectContext assigns it,
     * so that method has to have run during construction of the superclass. Marking construction
     * finished moves the setters from their under-construction path to the normal path, which
     * checks the Realm and writes the row.
     */
    com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds a new proxy to the realm, row, column info, default-value flag and excluded fields
     * that its creator stored in the thread-local object context. The null check makes later calls
     * no-ops, so a proxy stays bound to the row it was first given.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChatSettingsCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatSettingsCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag decides whether setters called during construction write to the
        // row; newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject all store false
        // here.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row after checkIfValid, so a call on a closed Realm
     * or from the wrong thread fails there instead of reaching the native row.
     */
    @SuppressWarnings("cast")
    public long realmGet$chatSettingsId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.chatSettingsIdColKey);
    }

    /**
     * The primary key is fixed when the row is created (createObjectInternal, OsObjectBuilder or
     * createRowWithPrimaryKey). A value arriving during construction is therefore dropped, and any
     * call afterwards throws RealmException, even one passing the current value. The validity
     * check runs first, so a closed Realm reports that error instead.
     */
    public void realmSet$chatSettingsId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'chatSettingsId' cannot be changed after object was created.");
    }

    /**
     * Each string getter follows this pattern: validate the Realm, then read the column through
     * its key in columnInfo.
     */
    public String realmGet$XmppDomain() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.XmppDomainColKey);
    }

    /**
     * Every string setter has two paths. While the proxy is under construction, it writes only if
     * the context's default-value flag is set, and it then goes through the table with a final
     * argument of true, which marks the write as a default value. Once construction is finished,
     * it checks the Realm and writes through the row. Null is rejected on both paths because
     * createExpectedObjectSchemaInfo declares every string column required.
     */
    public void realmSet$XmppDomain(String value) {
        if (proxyState.isUnderConstruction()) {
            // With the flag false the value is discarded, and the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'XmppDomain' to null.");
            }
            // The table plus the row's object key address the same row that the later path reaches
            // through setString on the row itself.
            row.getTable().setString(columnInfo.XmppDomainColKey, row.getObjectKey(), value, true);
            return;
        }
        // Validity is checked before the null test, so a closed Realm reports that error even when
        // the value is null.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'XmppDomain' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.XmppDomainColKey, value);
    }

    /**
     * Reads FileXmppDomain; an unusable Realm fails in checkIfValid before the row is touched.
     */
    public String realmGet$FileXmppDomain() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FileXmppDomainColKey);
    }

    /**
     * Same two paths as realmSet$XmppDomain, writing the FileXmppDomain column.
     */
    public void realmSet$FileXmppDomain(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'FileXmppDomain' to null.");
            }
            row.getTable().setString(columnInfo.FileXmppDomainColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'FileXmppDomain' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.FileXmppDomainColKey, value);
    }

    public String realmGet$FileDomain() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.FileDomainColKey);
    }

    /**
     * Same two paths; the null message names the field, so a JSON import that hits a null
     * FileDomain reports which key failed.
     */
    public void realmSet$FileDomain(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'FileDomain' to null.");
            }
            row.getTable().setString(columnInfo.FileDomainColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'FileDomain' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.FileDomainColKey, value);
    }

    public String realmGet$PushNotificationServiceDomain() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PushNotificationServiceDomainColKey);
    }

    /**
     * Same two paths for PushNotificationServiceDomain. Under construction with the default-value
     * flag false, even a null is ignored without error, because the flag check comes before the
     * null check.
     */
    public void realmSet$PushNotificationServiceDomain(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'PushNotificationServiceDomain' to null.");
            }
            row.getTable().setString(columnInfo.PushNotificationServiceDomainColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'PushNotificationServiceDomain' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.PushNotificationServiceDomainColKey, value);
    }

    public String realmGet$GroupDomain() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.GroupDomainColKey);
    }

    /**
     * Same pattern for GroupDomain. The JSON object reader calls these setters only on proxies
     * whose construction has finished, so it always takes the second path.
     */
    public void realmSet$GroupDomain(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'GroupDomain' to null.");
            }
            row.getTable().setString(columnInfo.GroupDomainColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'GroupDomain' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.GroupDomainColKey, value);
    }

    public String realmGet$Muclight() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.MuclightColKey);
    }

    /**
     * Same pattern for Muclight. The write goes through the key in columnInfo, so the proxy must
     * hold column info for the table its row belongs to.
     */
    public void realmSet$Muclight(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Muclight' to null.");
            }
            row.getTable().setString(columnInfo.MuclightColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'Muclight' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.MuclightColKey, value);
    }

    public String realmGet$Host() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.HostColKey);
    }

    /**
     * Same pattern for Host, with its own null message.
     */
    public void realmSet$Host(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Host' to null.");
            }
            row.getTable().setString(columnInfo.HostColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'Host' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.HostColKey, value);
    }

    public String realmGet$Port() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.PortColKey);
    }

    /**
     * Same pattern for Port, which is stored as a string column; any text is accepted, and nothing
     * here checks that it is numeric.
     */
    public void realmSet$Port(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Port' to null.");
            }
            row.getTable().setString(columnInfo.PortColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'Port' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.PortColKey, value);
    }

    /**
     * Gives the static helpers access to the realm and row behind this proxy; it is null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Declares the expected table: name "ChatSettingsCache", not embedded, with 9 persisted and 0
     * computed properties. In each addPersistedProperty call the three booleans are primary key,
     * indexed and required. That makes chatSettingsId a required, unindexed primary key, and every
     * string column required but not indexed. The property order matches the column info.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ChatSettingsCache", false, 9, 0);
        builder.addPersistedProperty("", "chatSettingsId", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "XmppDomain", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "FileXmppDomain", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "FileDomain", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "PushNotificationServiceDomain", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "GroupDomain", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "Muclight", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "Host", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("", "Port", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds a new ChatSettingsCacheColumnInfo whose keys are looked up in schemaInfo by the
     * schema constructor above.
     */
    public static ChatSettingsCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatSettingsCacheColumnInfo(schemaInfo);
    }

    /**
     * Returns the same table name used by the schema builder and by ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "ChatSettingsCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatSettingsCache";
    }

    /**
     * Wraps an existing row in a new proxy. The context is set with the default-value flag false
     * and no excluded fields, so setters called during construction write nothing. It is cleared
     * afterwards so the next construction on this thread cannot pick up this row.
     */
    static com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy newProxyInstance(BaseRealm otherRealm, Row row) {
        // The proxy picks up realm, row and column info from the thread's object context when constructed
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(otherRealm, row, otherRealm.getSchema().getColumnInfo(ChatSettingsCache.class), false, Collections.<String> emptyList());
        com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy obj = new com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Applies a JSONObject to a managed object and returns it. With update true and an existing
     * row whose id matches the JSON id, a proxy for that row is reused; otherwise a new row is
     * created, and that requires the id key to be present. Only keys present in the JSON are
     * written, so on update any absent key keeps its stored value. Example: with update true and
     * id 5 stored, {"chatSettingsId":5,"Host":"h"} changes only Host on row 5.
     */
    @SuppressWarnings("cast")
    public static ChatSettingsCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        ChatSettingsCache obj = null;
        if (update) {
            Table table = realm.getTable(ChatSettingsCache.class);
            ChatSettingsCacheColumnInfo columnInfo = (ChatSettingsCacheColumnInfo) realm.getSchema().getColumnInfo(ChatSettingsCache.class);
            long pkColumnKey = columnInfo.chatSettingsIdColKey;
            // The value stays NO_MATCH when the id is JSON null, which sends the flow to the
            // creation branch below.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("chatSettingsId")) {
                // getLong coerces numeric strings and throws JSONException for a value it cannot
                // convert.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("chatSettingsId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default-value flag false: fields are filled by the setters further down, not
                    // during construction.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ChatSettingsCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false, when the id is JSON null, or when no row has the id.
        if (obj == null) {
            // A missing id key is an error, while an explicit JSON null is passed on as a null
            // primary key value.
            if (!json.has("chatSettingsId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatSettingsId'.");
            }
            if (json.isNull("chatSettingsId")) {
                obj = (io.realm.com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy) realm.createObjectInternal(ChatSettingsCache.class, null, true, excludeFields);
            } else {
                // The row is created with the id already set; the true argument asks for default
                // values to be accepted during construction.
                obj = (io.realm.com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy) realm.createObjectInternal(ChatSettingsCache.class, json.getLong("chatSettingsId"), true, excludeFields);
            }
        }
        // A present key holding JSON null still calls the setter with null, which throws
        // IllegalArgumentException because the column is required; an absent key leaves the field
        // alone.
        if (json.has("XmppDomain")) {
            if (json.isNull("XmppDomain")) {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$XmppDomain(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$XmppDomain((String) json.getString("XmppDomain"));
            }
        }
        if (json.has("FileXmppDomain")) {
            if (json.isNull("FileXmppDomain")) {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$FileXmppDomain(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$FileXmppDomain((String) json.getString("FileXmppDomain"));
            }
        }
        if (json.has("FileDomain")) {
            if (json.isNull("FileDomain")) {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$FileDomain(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$FileDomain((String) json.getString("FileDomain"));
            }
        }
        if (json.has("PushNotificationServiceDomain")) {
            if (json.isNull("PushNotificationServiceDomain")) {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$PushNotificationServiceDomain(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$PushNotificationServiceDomain((String) json.getString("PushNotificationServiceDomain"));
            }
        }
        if (json.has("GroupDomain")) {
            if (json.isNull("GroupDomain")) {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$GroupDomain(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$GroupDomain((String) json.getString("GroupDomain"));
            }
        }
        if (json.has("Muclight")) {
            if (json.isNull("Muclight")) {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Muclight(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Muclight((String) json.getString("Muclight"));
            }
        }
        if (json.has("Host")) {
            if (json.isNull("Host")) {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Host(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Host((String) json.getString("Host"));
            }
        }
        // getString coerces non-string JSON values, so {"Port": 5222} stores the string "5222".
        if (json.has("Port")) {
            if (json.isNull("Port")) {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Port(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Port((String) json.getString("Port"));
            }
        }
        // The proxy returned is already managed; no separate copy into the Realm is made.
        return obj;
    }

    /**
     * Reads a streamed JSON object into a new unmanaged ChatSettingsCache, then copies it in with
     * copyToRealmOrUpdate, so an existing row with the same id is overwritten and otherwise a row
     * is created. Names not listed below are skipped together with their values. Fields absent
     * from the stream carry whatever a new ChatSettingsCache holds. Example:
     * {"chatSettingsId":7,"extra":1} skips extra and stores row 7.
     */
    @TargetApi(11)
    public static ChatSettingsCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final ChatSettingsCache obj = new ChatSettingsCache();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("chatSettingsId")) {
                // The null token is consumed before throwing, but the exception still aborts the
                // whole read.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'chatSettingsId' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$chatSettingsId((long) reader.nextLong());
                }
                // Set only after a non-null id was read, because the null case has already thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("XmppDomain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$XmppDomain(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$XmppDomain((String) reader.nextString());
                }
            } else if (name.equals("FileXmppDomain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$FileXmppDomain(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$FileXmppDomain((String) reader.nextString());
                }
            } else if (name.equals("FileDomain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$FileDomain(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$FileDomain((String) reader.nextString());
                }
            } else if (name.equals("PushNotificationServiceDomain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$PushNotificationServiceDomain(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$PushNotificationServiceDomain((String) reader.nextString());
                }
            } else if (name.equals("GroupDomain")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$GroupDomain(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$GroupDomain((String) reader.nextString());
                }
            } else if (name.equals("Muclight")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Muclight(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Muclight((String) reader.nextString());
                }
            } else if (name.equals("Host")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Host(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Host((String) reader.nextString());
                }
            } else if (name.equals("Port")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Port(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) obj).realmSet$Port((String) reader.nextString());
                }
            } else {
                // skipValue consumes the whole value, including nested objects or arrays, so the
                // reader stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs after endObject, so the whole object is consumed before a missing id
        // is reported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chatSettingsId'.");
        }
        // The insert or overwrite by id happens only here; the steps above change no Realm state.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns the managed counterpart of object. A live proxy from a Realm on another thread
     * throws, and one from a Realm with the same path is returned unchanged. Frozen proxies skip
     * those checks and are copied like unmanaged objects. The cache maps source objects to
     * results, so one source is copied once per operation. With update true, an existing row with
     * the same id is overwritten by update(); with no such row, the call falls back to copy().
     */
    public static ChatSettingsCache copyOrUpdate(Realm realm, ChatSettingsCacheColumnInfo columnInfo, ChatSettingsCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // Thread is compared before path, so a same-path object from another thread still
                // throws.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this source was already copied earlier in the same operation; returning it
        // avoids creating a second row with the same id.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChatSettingsCache) cachedRealmObject;
        }

        com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy realmObjectCopy = null;
        if (update) {
            Table table = realm.getTable(ChatSettingsCache.class);
            long pkColumnKey = columnInfo.chatSettingsIdColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) object).realmGet$chatSettingsId());
            if (rowIndex == Table.NO_MATCH) {
                // No row has this id, so the flow turns into a plain copy that creates one.
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new io.realm.com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy();
                    // Cached before update() runs, so any later visit to the same source within
                    // this operation returns this proxy.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (update) {
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            // copy receives update, which is false on every path that reaches this branch.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from all nine values of newObject, the id included, and returns a proxy
     * for it. The builder collects the values first, and createNewObject writes them as one new
     * object. The result is cached under newObject so that repeated references to the same source
     * share it.
     */
    public static ChatSettingsCache copy(Realm realm, ChatSettingsCacheColumnInfo columnInfo, ChatSettingsCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChatSettingsCache) cachedRealmObject;
        }

        Table table = realm.getTable(ChatSettingsCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.chatSettingsIdColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$chatSettingsId());
        builder.addString(columnInfo.XmppDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$XmppDomain());
        builder.addString(columnInfo.FileXmppDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$FileXmppDomain());
        builder.addString(columnInfo.FileDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$FileDomain());
        builder.addString(columnInfo.PushNotificationServiceDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$PushNotificationServiceDomain());
        builder.addString(columnInfo.GroupDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$GroupDomain());
        builder.addString(columnInfo.MuclightColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$Muclight());
        builder.addString(columnInfo.HostColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$Host());
        builder.addString(columnInfo.PortColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$Port());

        // Create the underlying object and cache it
        com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // The key is the source object and the value is the managed proxy, matching the lookups at
        // the top of this method and in copyOrUpdate.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object to the Realm through the native table and returns the row's object key,
     * without building a proxy. An object already managed by a Realm at the same path is not
     * written; its existing key is returned. Otherwise a row is created for the id, and an id
     * already in the table throws through throwDuplicatePrimaryKeyException. Only non-null strings
     * are written, so a null field leaves that column as the new row has it.
     */
    public static long insert(Realm realm, ChatSettingsCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ChatSettingsCache.class);
        // The native table pointer is used directly for the lookup and the writes, so no Java Row
        // is built per field.
        long tableNativePtr = table.getNativePtr();
        ChatSettingsCacheColumnInfo columnInfo = (ChatSettingsCacheColumnInfo) realm.getSchema().getColumnInfo(ChatSettingsCache.class);
        long pkColumnKey = columnInfo.chatSettingsIdColKey;
        // The boxed id is passed to the duplicate-key exception below.
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) object).realmGet$chatSettingsId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$chatSettingsId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$chatSettingsId());
        } else {
            // Throws, so the cache entry and the field writes below are not reached for a
            // duplicate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written, mapping the object to the same kind of key
        // returned by the early return above.
        cache.put(object, rowIndex);

        String realmGet$XmppDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$XmppDomain();
        if (realmGet$XmppDomain != null) {
            // The final false marks an ordinary write, unlike the true used by the setters during
            // construction.
            Table.nativeSetString(tableNativePtr, columnInfo.XmppDomainColKey, rowIndex, realmGet$XmppDomain, false);
        }
        String realmGet$FileXmppDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$FileXmppDomain();
        if (realmGet$FileXmppDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FileXmppDomainColKey, rowIndex, realmGet$FileXmppDomain, false);
        }
        String realmGet$FileDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$FileDomain();
        if (realmGet$FileDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FileDomainColKey, rowIndex, realmGet$FileDomain, false);
        }
        String realmGet$PushNotificationServiceDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$PushNotificationServiceDomain();
        if (realmGet$PushNotificationServiceDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PushNotificationServiceDomainColKey, rowIndex, realmGet$PushNotificationServiceDomain, false);
        }
        String realmGet$GroupDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$GroupDomain();
        if (realmGet$GroupDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.GroupDomainColKey, rowIndex, realmGet$GroupDomain, false);
        }
        String realmGet$Muclight = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Muclight();
        if (realmGet$Muclight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MuclightColKey, rowIndex, realmGet$Muclight, false);
        }
        String realmGet$Host = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Host();
        if (realmGet$Host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.HostColKey, rowIndex, realmGet$Host, false);
        }
        String realmGet$Port = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Port();
        if (realmGet$Port != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PortColKey, rowIndex, realmGet$Port, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, pointer and column info are resolved once, then each object is
     * handled as in the single insert. Objects already present in cache are skipped, so an object
     * repeated in the iterator is written once. Two different objects with the same id are not
     * merged: the second finds the first one's row and throws, after the earlier objects of the
     * batch have been written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChatSettingsCache.class);
        long tableNativePtr = table.getNativePtr();
        ChatSettingsCacheColumnInfo columnInfo = (ChatSettingsCacheColumnInfo) realm.getSchema().getColumnInfo(ChatSettingsCache.class);
        long pkColumnKey = columnInfo.chatSettingsIdColKey;
        ChatSettingsCache object = null;
        while (objects.hasNext()) {
            object = (ChatSettingsCache) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of the same Realm is only recorded, not written again.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) object).realmGet$chatSettingsId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$chatSettingsId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$chatSettingsId());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$XmppDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$XmppDomain();
                if (realmGet$XmppDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.XmppDomainColKey, rowIndex, realmGet$XmppDomain, false);
                }
                String realmGet$FileXmppDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$FileXmppDomain();
                if (realmGet$FileXmppDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FileXmppDomainColKey, rowIndex, realmGet$FileXmppDomain, false);
                }
                String realmGet$FileDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$FileDomain();
                if (realmGet$FileDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FileDomainColKey, rowIndex, realmGet$FileDomain, false);
                }
                String realmGet$PushNotificationServiceDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$PushNotificationServiceDomain();
                if (realmGet$PushNotificationServiceDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PushNotificationServiceDomainColKey, rowIndex, realmGet$PushNotificationServiceDomain, false);
                }
                String realmGet$GroupDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$GroupDomain();
                if (realmGet$GroupDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.GroupDomainColKey, rowIndex, realmGet$GroupDomain, false);
                }
                String realmGet$Muclight = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Muclight();
                if (realmGet$Muclight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.MuclightColKey, rowIndex, realmGet$Muclight, false);
                }
                String realmGet$Host = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Host();
                if (realmGet$Host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.HostColKey, rowIndex, realmGet$Host, false);
                }
                String realmGet$Port = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Port();
                if (realmGet$Port != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PortColKey, rowIndex, realmGet$Port, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of raising a
     * duplicate-key error. Every string column is written, and a null value goes through
     * nativeSetNull rather than being skipped. Example: with a stored row of id 3, an object with
     * id 3 and Host "b" leaves Host "b" in that same row.
     */
    public static long insertOrUpdate(Realm realm, ChatSettingsCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ChatSettingsCache.class);
        long tableNativePtr = table.getNativePtr();
        ChatSettingsCacheColumnInfo columnInfo = (ChatSettingsCacheColumnInfo) realm.getSchema().getColumnInfo(ChatSettingsCache.class);
        long pkColumnKey = columnInfo.chatSettingsIdColKey;
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) object).realmGet$chatSettingsId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$chatSettingsId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$chatSettingsId());
        }
        // Cached whether the row was found or created.
        cache.put(object, rowIndex);
        String realmGet$XmppDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$XmppDomain();
        if (realmGet$XmppDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.XmppDomainColKey, rowIndex, realmGet$XmppDomain, false);
        } else {
            // This null branch is what separates this method from insert, which leaves null fields
            // unwritten.
            Table.nativeSetNull(tableNativePtr, columnInfo.XmppDomainColKey, rowIndex, false);
        }
        String realmGet$FileXmppDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$FileXmppDomain();
        if (realmGet$FileXmppDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FileXmppDomainColKey, rowIndex, realmGet$FileXmppDomain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FileXmppDomainColKey, rowIndex, false);
        }
        String realmGet$FileDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$FileDomain();
        if (realmGet$FileDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.FileDomainColKey, rowIndex, realmGet$FileDomain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.FileDomainColKey, rowIndex, false);
        }
        String realmGet$PushNotificationServiceDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$PushNotificationServiceDomain();
        if (realmGet$PushNotificationServiceDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PushNotificationServiceDomainColKey, rowIndex, realmGet$PushNotificationServiceDomain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PushNotificationServiceDomainColKey, rowIndex, false);
        }
        String realmGet$GroupDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$GroupDomain();
        if (realmGet$GroupDomain != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.GroupDomainColKey, rowIndex, realmGet$GroupDomain, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.GroupDomainColKey, rowIndex, false);
        }
        String realmGet$Muclight = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Muclight();
        if (realmGet$Muclight != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.MuclightColKey, rowIndex, realmGet$Muclight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.MuclightColKey, rowIndex, false);
        }
        String realmGet$Host = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Host();
        if (realmGet$Host != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.HostColKey, rowIndex, realmGet$Host, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.HostColKey, rowIndex, false);
        }
        String realmGet$Port = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Port();
        if (realmGet$Port != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.PortColKey, rowIndex, realmGet$Port, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.PortColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with objects already in cache skipped. Two different objects
     * with the same id in one batch both write the same row, and the later one's values are
     * written last.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChatSettingsCache.class);
        long tableNativePtr = table.getNativePtr();
        ChatSettingsCacheColumnInfo columnInfo = (ChatSettingsCacheColumnInfo) realm.getSchema().getColumnInfo(ChatSettingsCache.class);
        long pkColumnKey = columnInfo.chatSettingsIdColKey;
        ChatSettingsCache object = null;
        while (objects.hasNext()) {
            object = (ChatSettingsCache) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) object).realmGet$chatSettingsId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$chatSettingsId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$chatSettingsId());
                }
                cache.put(object, rowIndex);
                String realmGet$XmppDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$XmppDomain();
                if (realmGet$XmppDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.XmppDomainColKey, rowIndex, realmGet$XmppDomain, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.XmppDomainColKey, rowIndex, false);
                }
                String realmGet$FileXmppDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$FileXmppDomain();
                if (realmGet$FileXmppDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FileXmppDomainColKey, rowIndex, realmGet$FileXmppDomain, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FileXmppDomainColKey, rowIndex, false);
                }
                String realmGet$FileDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$FileDomain();
                if (realmGet$FileDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.FileDomainColKey, rowIndex, realmGet$FileDomain, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.FileDomainColKey, rowIndex, false);
                }
                String realmGet$PushNotificationServiceDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$PushNotificationServiceDomain();
                if (realmGet$PushNotificationServiceDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PushNotificationServiceDomainColKey, rowIndex, realmGet$PushNotificationServiceDomain, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PushNotificationServiceDomainColKey, rowIndex, false);
                }
                String realmGet$GroupDomain = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$GroupDomain();
                if (realmGet$GroupDomain != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.GroupDomainColKey, rowIndex, realmGet$GroupDomain, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.GroupDomainColKey, rowIndex, false);
                }
                String realmGet$Muclight = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Muclight();
                if (realmGet$Muclight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.MuclightColKey, rowIndex, realmGet$Muclight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.MuclightColKey, rowIndex, false);
                }
                String realmGet$Host = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Host();
                if (realmGet$Host != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.HostColKey, rowIndex, realmGet$Host, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.HostColKey, rowIndex, false);
                }
                String realmGet$Port = ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface)object).realmGet$Port();
                if (realmGet$Port != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.PortColKey, rowIndex, realmGet$Port, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.PortColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged ChatSettingsCache, or returns null for a null
     * input or when currentDepth exceeds maxDepth. The cache keeps, for each source, its copy and
     * the shallowest depth at which it was seen. Example: a source first copied at depth 2 and
     * reached again at depth 1 refills the same copy and lowers minDepth to 1; a later visit at
     * depth 3 returns the cached copy untouched.
     */
    public static ChatSettingsCache createDetachedCopy(ChatSettingsCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, the top object at depth 0 is copied, while a call at depth 1
        // returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ChatSettingsCache unmanagedObject;
        if (cachedObject == null) {
            // Reuse cache if present, otherwise create
            unmanagedObject = new ChatSettingsCache();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ChatSettingsCache) cachedObject.object;
            }
            unmanagedObject = (ChatSettingsCache) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The cast requires realmObject to be a managed proxy; an unmanaged ChatSettingsCache
        // throws ClassCastException here.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) unmanagedObject).realmSet$chatSettingsId(((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) realmObject).realmGet$chatSettingsId());
        ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) unmanagedObject).realmSet$XmppDomain(((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) realmObject).realmGet$XmppDomain());
        ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) unmanagedObject).realmSet$FileXmppDomain(((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) realmObject).realmGet$FileXmppDomain());
        ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) unmanagedObject).realmSet$FileDomain(((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) realmObject).realmGet$FileDomain());
        ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) unmanagedObject).realmSet$PushNotificationServiceDomain(((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) realmObject).realmGet$PushNotificationServiceDomain());
        ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) unmanagedObject).realmSet$GroupDomain(((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) realmObject).realmGet$GroupDomain());
        ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) unmanagedObject).realmSet$Muclight(((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) realmObject).realmGet$Muclight());
        ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) unmanagedObject).realmSet$Host(((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) realmObject).realmGet$Host());
        ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) unmanagedObject).realmSet$Port(((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) realmObject).realmGet$Port());
        // The result holds plain values copied from the row at this moment and does not follow
        // later changes to that row.
        return unmanagedObject;
    }

    /**
     * Overwrites the stored object with every value of newObject, the id included, in one builder
     * write. It returns realmObject, the proxy that copyOrUpdate bound to the row with that id; no
     * field of realmObject is read here.
     */
    static ChatSettingsCache update(Realm realm, ChatSettingsCacheColumnInfo columnInfo, ChatSettingsCache realmObject, ChatSettingsCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(ChatSettingsCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.chatSettingsIdColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$chatSettingsId());
        builder.addString(columnInfo.XmppDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$XmppDomain());
        builder.addString(columnInfo.FileXmppDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$FileXmppDomain());
        builder.addString(columnInfo.FileDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$FileDomain());
        builder.addString(columnInfo.PushNotificationServiceDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$PushNotificationServiceDomain());
        builder.addString(columnInfo.GroupDomainColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$GroupDomain());
        builder.addString(columnInfo.MuclightColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$Muclight());
        builder.addString(columnInfo.HostColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$Host());
        builder.addString(columnInfo.PortColKey, ((com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxyInterface) newObject).realmGet$Port());

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Prints every field in declaration order, for example ChatSettingsCache =
     * proxy[{chatSettingsId:5},{XmppDomain:x},...,{Port:5222}]. An invalid object prints "Invalid
     * object" without touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChatSettingsCache = proxy[");
        stringBuilder.append("{chatSettingsId:");
        stringBuilder.append(realmGet$chatSettingsId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{XmppDomain:");
        stringBuilder.append(realmGet$XmppDomain());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FileXmppDomain:");
        stringBuilder.append(realmGet$FileXmppDomain());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FileDomain:");
        stringBuilder.append(realmGet$FileDomain());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PushNotificationServiceDomain:");
        stringBuilder.append(realmGet$PushNotificationServiceDomain());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{GroupDomain:");
        stringBuilder.append(realmGet$GroupDomain());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Muclight:");
        stringBuilder.append(realmGet$Muclight());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Host:");
        stringBuilder.append(realmGet$Host());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Port:");
        stringBuilder.append(realmGet$Port());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines Realm path, table name and object key with the usual 31-multiplier scheme. The
     * 64-bit key is folded by xoring its two halves, so key 0x0000000100000001 contributes 1 ^ 1 =
     * 0. The version and frozen state that equals also compares are left out, so any two objects
     * that equals accepts still share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objectKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objectKey ^ (objectKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only for the same row in the same Realm file, at the same version and
     * with the same frozen state. A frozen snapshot and a live proxy of one row are unequal, and
     * so are proxies whose Realms sit at different versions. An object of any other class,
     * including an unmanaged ChatSettingsCache, never equals a proxy because the classes differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy aChatSettingsCache = (com_cyvorix_fups_core_model_storage_ChatSettingsCacheRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aChatSettingsCache.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.getRealm$realm().isFrozen() != aChatSettingsCache.proxyState.getRealm$realm().isFrozen()) return false;
        if (!proxyState.getRealm$realm().sharedRealm.getVersionID().equals(aChatSettingsCache.proxyState.getRealm$realm().sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aChatSettingsCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key identifies the row within the table whose name was compared just above.
        if (proxyState.getRow$realm().getObjectKey() != aChatSettingsCache.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
