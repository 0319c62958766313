/*
 * Describes how NotificationData is laid out in a Realm table and routes the copy, insert, JSON
 * and detach requests for that type to Realm-level calls. The expected schema is built once when
 * the class loads and is returned by getExpectedObjectSchemaInfo. createColumnInfo resolves the
 * nine column keys against a live schema into a NotificationDataColumnInfo. Each instance gets its
 * ProxyState only from realm$injectObjectContext, and the constructor dereferences that state, so
 * injection must run before the constructor body. The class-name text in the schema builder, the
 * column lookup, getSimpleClassName and ClassNameHelper must stay identical.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.NotificationData;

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
 * Realm proxy for {@link NotificationData}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_NotificationDataRealmProxy extends NotificationData
    implements RealmObjectProxy {

    /**
     * Holds one table column key per persisted field, looked up by name. copyOrUpdate takes an
     * instance as a parameter, and realm$injectObjectContext casts the context's column info to
     * this type.
     */
    static final class NotificationDataColumnInfo extends ColumnInfo {
        long messageIdColKey;
        long bodyColKey;
        long titleColKey;
        long notificationTypeColKey;
        long urlColKey;
        long senderColKey;
        long notificationGroupColKey;
        long isReadColKey;
        long dateTimeColKey;

        NotificationDataColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity 9 equals the number of addColumnDetails calls below, so both change
            // together when a field is added.
            super(9);
            // The lookup uses the same class name string as createExpectedObjectSchemaInfo and
            // getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("NotificationData");
            // Each call takes the Java field name and the stored column name, which are identical
            // here, and returns the key kept in the matching field.
            this.messageIdColKey = addColumnDetails("messageId", "messageId", objectSchemaInfo);
            this.bodyColKey = addColumnDetails("body", "body", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.notificationTypeColKey = addColumnDetails("notificationType", "notificationType", objectSchemaInfo);
            this.urlColKey = addColumnDetails("url", "url", objectSchemaInfo);
            this.senderColKey = addColumnDetails("sender", "sender", objectSchemaInfo);
            this.notificationGroupColKey = addColumnDetails("notificationGroup", "notificationGroup", objectSchemaInfo);
            this.isReadColKey = addColumnDetails("isRead", "isRead", objectSchemaInfo);
            this.dateTimeColKey = addColumnDetails("dateTime", "dateTime", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the superclass copies its own state first, then copy(src, this)
         * copies the nine keys. A src of another ColumnInfo type makes the cast in copy throw
         * ClassCastException.
         */
        NotificationDataColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new NotificationDataColumnInfo(this, mutable);
        }

        /**
         * Copies every key field one by one. A key field added to the class but not listed here
         * would keep the long default 0 in every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final NotificationDataColumnInfo src = (NotificationDataColumnInfo) rawSrc;
            final NotificationDataColumnInfo dst = (NotificationDataColumnInfo) rawDst;
            dst.messageIdColKey = src.messageIdColKey;
            dst.bodyColKey = src.bodyColKey;
            dst.titleColKey = src.titleColKey;
            dst.notificationTypeColKey = src.notificationTypeColKey;
            dst.urlColKey = src.urlColKey;
            dst.senderColKey = src.senderColKey;
            dst.notificationGroupColKey = src.notificationGroupColKey;
            dst.isReadColKey = src.isReadColKey;
            dst.dateTimeColKey = src.dateTimeColKey;
        }
    }

    /**
     * Passed as the first argument to the builder and to every addPersistedProperty call.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialization. NO_ALIAS is a compile-time constant, so using it
     * inside createExpectedObjectSchemaInfo does not depend on field order.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned only in realm$injectObjectContext, and null on any instance where that method has
     * not run.
     */
    private NotificationDataColumnInfo columnInfo;
    private ProxyState<NotificationData> proxyState;

    com_cyvorix_fups_core_model_storage_NotificationDataRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes injection idempotent: a second call keeps the first ProxyState and column info
        // rather than rebinding to whatever context is current at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The realm, row, column info and flags below all come from this one context object, so
        // they are taken together.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // Throws ClassCastException if the context carries column info for a different model
        // class.
        this.columnInfo = (NotificationDataColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<NotificationData>(this);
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
        // Reserves 9 persisted and 0 computed property slots, matching the nine calls below. The
        // class name must match the lookup in NotificationDataColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "NotificationData", false, 9, 0);
        // messageId is the primary key but is not REQUIRED, so the schema accepts null for it;
        // body, title, url, sender and notificationGroup are nullable the same way.
        builder.addPersistedProperty(NO_ALIAS, "messageId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "body", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        // notificationType, isRead and dateTime are REQUIRED, so stored rows never hold null in
        // these columns.
        builder.addPersistedProperty(NO_ALIAS, "notificationType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "url", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "sender", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "notificationGroup", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "isRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "dateTime", RealmFieldType.DATE, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static NotificationDataColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new NotificationDataColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "NotificationData";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "NotificationData";
    }

    /**
     * update is passed straight to createObjectFromJson, and no parsing happens here.
     */
    public static NotificationData createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(NotificationData.class, json, update);
    }

    /**
     * Unlike the JSONObject path, this one takes no update flag.
     */
    public static NotificationData createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(NotificationData.class, reader);
    }

    /**
     * update true selects copyToRealmOrUpdate and false selects copyToRealm, so the result is the
     * object that call returns.
     */
    public static NotificationData copyOrUpdate(Realm realm, NotificationDataColumnInfo columnInfo, NotificationData object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * Returns whatever insertObject returns. The false flag is the only difference from the
     * single-object insertOrUpdate.
     */
    public static long insert(Realm realm, NotificationData object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    /**
     * Hands the whole iterator to insertObjects with the same false flag, so nothing is consumed
     * in this method.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    /**
     * Makes the same call as insert, with the flag set to true.
     */
    public static long insertOrUpdate(Realm realm, NotificationData object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * currentDepth, maxDepth and cache are passed unchanged to RealmStore.detachedCopy, which
     * builds the result.
     */
    public static NotificationData createDetachedCopy(NotificationData realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
