/*
 * Gives Realm the stored layout of ChatParticipantTransaction and passes its copy, insert, JSON
 * and detach calls on to Realm and RealmStore. The three-property layout is built once, when the
 * class loads. createColumnInfo turns transactionId, userName and amount into column keys held by
 * a ChatParticipantTransactionColumnInfo. Each proxy gets its realm, row and column info from the
 * current object context in realm$injectObjectContext before its constructor body runs. The static
 * methods keep no state and pass their arguments through; the update flag separates plain insert
 * from insert-or-update.
 */
package io.realm;

import android.util.JsonReader;

import com.cyvorix.fups.core.model.storage.ChatParticipantTransaction;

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
 * Realm proxy for {@link ChatParticipantTransaction}: its schema and column keys, and the copy, insert and JSON entry points the
 * module mediator dispatches to. Objects are kept by the Realm itself, so these go through it.
 */
public class com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy extends ChatParticipantTransaction
    implements RealmObjectProxy {

    /**
     * Keeps one column key for each of the three stored fields. Each key is found by a name that
     * must match the schema built below.
     */
    static final class ChatParticipantTransactionColumnInfo extends ColumnInfo {
        long transactionIdColKey;
        long userNameColKey;
        long amountColKey;

        ChatParticipantTransactionColumnInfo(OsSchemaInfo schemaInfo) {
            // 3 is the column count and matches the three lookups that follow; the count, the key
            // fields, the lookups and copy must all change together.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ChatParticipantTransaction");
            // Looks up each column by its Java field name and its stored name, which are the same
            // here, and keeps the key that comes back.
            this.transactionIdColKey = addColumnDetails("transactionId", "transactionId", objectSchemaInfo);
            this.userNameColKey = addColumnDetails("userName", "userName", objectSchemaInfo);
            this.amountColKey = addColumnDetails("amount", "amount", objectSchemaInfo);
        }

        /**
         * After super copies the base state, copy(src, this) fills transactionIdColKey,
         * userNameColKey and amountColKey from src.
         */
        ChatParticipantTransactionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance with the same keys; mutable is passed on to the base class.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ChatParticipantTransactionColumnInfo(this, mutable);
        }

        /**
         * Both sides must be ChatParticipantTransactionColumnInfo, or the casts throw
         * ClassCastException. Any key not copied here would stay at 0 in the copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ChatParticipantTransactionColumnInfo src = (ChatParticipantTransactionColumnInfo) rawSrc;
            final ChatParticipantTransactionColumnInfo dst = (ChatParticipantTransactionColumnInfo) rawDst;
            dst.transactionIdColKey = src.transactionIdColKey;
            dst.userNameColKey = src.userNameColKey;
            dst.amountColKey = src.amountColKey;
        }
    }

    /**
     * Used in the alias slots of every builder call below.
     */
    private static final String NO_ALIAS = "";
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private ChatParticipantTransactionColumnInfo columnInfo;
    private ProxyState<ChatParticipantTransaction> proxyState;

    /**
     * Calls a method on proxyState, so realm$injectObjectContext must have set it first; otherwise
     * this throws NullPointerException.
     */
    com_cyvorix_fups_core_model_storage_ChatParticipantTransactionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once when proxyState is already set, so a proxy keeps the first realm and row it
     * was given. The context's column info must be a ChatParticipantTransactionColumnInfo for the
     * cast to succeed.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChatParticipantTransactionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChatParticipantTransaction>(this);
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
        // Sized for three stored properties and no computed ones, which matches the three calls
        // below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ChatParticipantTransaction", false, 3, 0);
        // transactionId is the String primary key. All three properties are REQUIRED, so none of
        // them holds null.
        builder.addPersistedProperty(NO_ALIAS, "transactionId", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty(NO_ALIAS, "userName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // amount is stored as STRING, not as a numeric type, so its value is kept as text.
        builder.addPersistedProperty(NO_ALIAS, "amount", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The live schema passed in must contain a ChatParticipantTransaction object schema.
     */
    public static ChatParticipantTransactionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ChatParticipantTransactionColumnInfo(schemaInfo);
    }

    /**
     * Returns the same name that the schema builder and ClassNameHelper use.
     */
    public static String getSimpleClassName() {
        return "ChatParticipantTransaction";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ChatParticipantTransaction";
    }

    /**
     * Passes the JSON object and the update flag to Realm unchanged.
     */
    public static ChatParticipantTransaction createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        return realm.createObjectFromJson(ChatParticipantTransaction.class, json, update);
    }

    public static ChatParticipantTransaction createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        return realm.createObjectFromJsonStream(ChatParticipantTransaction.class, reader);
    }

    /**
     * update alone picks the call: true gives copyToRealmOrUpdate and false gives copyToRealm.
     */
    public static ChatParticipantTransaction copyOrUpdate(Realm realm, ChatParticipantTransactionColumnInfo columnInfo, ChatParticipantTransaction object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        return update ? realm.copyToRealmOrUpdate(object) : realm.copyToRealm(object);
    }

    /**
     * Inserts with the update flag false and hands the cache on unchanged.
     */
    public static long insert(Realm realm, ChatParticipantTransaction object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, false, cache);
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, false, cache);
    }

    /**
     * Same as insert, except that the update flag is true.
     */
    public static long insertOrUpdate(Realm realm, ChatParticipantTransaction object, Map<RealmModel, Long> cache) {
        return realm.insertObject(object, true, cache);
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        realm.insertObjects(objects, true, cache);
    }

    /**
     * Depth limits and the cache go straight to RealmStore.detachedCopy, which builds the result.
     */
    public static ChatParticipantTransaction createDetachedCopy(ChatParticipantTransaction realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return RealmStore.detachedCopy(realmObject, currentDepth, maxDepth, cache);
    }
}
