/*
 * Maps the CardWalletAssigmentAndCurrencyCache model onto a Realm table with three columns: a long
 * primary key id, a required string, and a list of links to CurrenciesCache rows. Instances are
 * proxies whose realm, row and column keys come from the thread-local BaseRealm.objectContext, so
 * each helper here that constructs a proxy sets that context first and clears it afterwards.
 * Accessors read and write the bound row directly after checking the realm is still usable. Static
 * helpers build objects from JSON, copy plain objects into the realm (copyOrUpdate, copy, update),
 * write rows without making proxies (insert, insertOrUpdate) and make detached copies. Each of
 * these passes an identity cache down into the matching CurrenciesCache helpers, so an object
 * reached twice in one pass maps to one row or one copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.CardWalletAssigmentAndCurrencyCache;
import com.cyvorix.fups.core.model.storage.CurrenciesCache;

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
 * Extends the model so a proxy can be handed out wherever the model type is expected. It also
 * implements the per-model accessor interface, which the static helpers below cast to when reading
 * or writing fields; they apply the same cast to plain model objects, not only to proxies.
 */
public class com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy extends CardWalletAssigmentAndCurrencyCache
    implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface {

    /**
     * Holds the native column keys for the three persisted properties. The constructor resolves
     * them by name from the schema of an opened file, so one instance is only good for the schema
     * it was read from.
     */
    static final class CardWalletAssigmentAndCurrencyCacheColumnInfo extends ColumnInfo {
        /**
         * Each field access and each static writer reads one of these keys, so each key has to
         * match the table in the realm file being used.
         */
        long idColKey;
        long cardWalletAssigmentFunctionColKey;
        long currencyListColKey;

        CardWalletAssigmentAndCurrencyCacheColumnInfo(OsSchemaInfo schemaInfo) {
            // Passes the number of columns that are registered below; keep it equal to the count
            // of addColumnDetails calls when a property is added.
            super(3);
            // The table is looked up by its internal name, which has to match INTERNAL_CLASS_NAME
            // and the name given in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CardWalletAssigmentAndCurrencyCache");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.cardWalletAssigmentFunctionColKey = addColumnDetails("cardWalletAssigmentFunction", "cardWalletAssigmentFunction", objectSchemaInfo);
            this.currencyListColKey = addColumnDetails("currencyList", "currencyList", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the mutable flag goes to ColumnInfo, and then
         * every key is copied across through copy(src, dst).
         */
        CardWalletAssigmentAndCurrencyCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a separate instance, so later changes to one set of keys do not show up in
            // the other.
            return new CardWalletAssigmentAndCurrencyCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies field by field. A column added to this class must also be copied here;
            // otherwise a copy would keep the Java default of 0 for that key.
            final CardWalletAssigmentAndCurrencyCacheColumnInfo src = (CardWalletAssigmentAndCurrencyCacheColumnInfo) rawSrc;
            final CardWalletAssigmentAndCurrencyCacheColumnInfo dst = (CardWalletAssigmentAndCurrencyCacheColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.cardWalletAssigmentFunctionColKey = src.cardWalletAssigmentFunctionColKey;
            dst.currencyListColKey = src.currencyListColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only in realm$injectObjectContext and read by every accessor to find the column for a
     * field.
     */
    private CardWalletAssigmentAndCurrencyCacheColumnInfo columnInfo;
    /**
     * Carries the realm, the row, the default-value flag and the excluded fields for this proxy;
     * it stays null until realm$injectObjectContext has run.
     */
    private ProxyState<CardWalletAssigmentAndCurrencyCache> proxyState;
    /**
     * Lazily made wrapper over the row's native link list. realmGet$currencyList reuses it, so
     * repeated calls return the same RealmList object.
     */
    private RealmList<CurrenciesCache> currencyListRealmList;

    /**
     * Package-private, so only code in io.realm can create proxies. The body dereferences
     * proxyState, so realm$injectObjectContext must already have bound it from the thread-local
     * context. This is why every call site here sets BaseRealm.objectContext before new and clears
     * it afterwards.
     */
    com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy() {
        // Ends the construction phase. Until this point the setters treat writes as model-field
        // defaults and may skip them.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Makes binding happen at most once, so a second call cannot point an existing proxy at a
        // different row.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that the creating helper stored on this thread: realm, row, column
        // info, whether defaults are applied, and which fields to leave alone.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CardWalletAssigmentAndCurrencyCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CardWalletAssigmentAndCurrencyCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        // Fails fast if the realm can no longer be used, for example after it was closed or when
        // it is used from another thread, before the native row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // Reads straight from the row each time, so another writer's committed change shows up
        // once this realm sees that version.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(long value) {
        // While the proxy is being built, the key was already supplied when the row was created,
        // so any default from the model's initializer is dropped here.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // As this is a primary key, double check that it is not attempted to update.
        proxyState.getRealm$realm().checkIfValid();
        // After construction every call throws, even with an equal value: realmSet$id(5) on a
        // proxy whose id is already 5 still throws RealmException.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$cardWalletAssigmentFunction() {
        proxyState.getRealm$realm().checkIfValid();
        // The column is required, so a valid row always yields a non-null string here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cardWalletAssigmentFunctionColKey);
    }

    @Override
    public void realmSet$cardWalletAssigmentFunction(String value) {
        // During construction the write counts as a model-field default. It is applied only when
        // the context accepts defaults; otherwise the row keeps what its creator wrote.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'cardWalletAssigmentFunction' to null.");
            }
            // Goes through the table with true as the final argument, which marks this as a
            // default-value write, unlike the plain row setter used after construction.
            row.getTable().setString(columnInfo.cardWalletAssigmentFunctionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // The column is declared required in createExpectedObjectSchemaInfo, so null is rejected
        // here before any native call.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'cardWalletAssigmentFunction' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.cardWalletAssigmentFunctionColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<CurrenciesCache> realmGet$currencyList() {
        // Checks validity on every call, including calls that return the cached wrapper.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (currencyListRealmList != null) {
            return currencyListRealmList;
        } else {
            // The first call wraps the row's native link list. Later calls return that wrapper, so
            // changes made through it go straight to the row.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.currencyListColKey);
            currencyListRealmList = new RealmList<CurrenciesCache>(CurrenciesCache.class, osList, proxyState.getRealm$realm());
            return currencyListRealmList;
        }
    }

    @Override
    public void realmSet$currencyList(RealmList<CurrenciesCache> value) {
        // During construction a list default is skipped when the context does not accept defaults,
        // and also when the field is excluded. createOrUpdateUsingJsonObject excludes it whenever
        // the JSON has the key, and then fills the list itself.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (!proxyState.getExcludeFields$realm().contains("currencyList")) {
                // A plain list is rebuilt so that each non-null element that is not yet managed is
                // first stored with copyToRealmOrUpdate. Managed elements and nulls are kept as
                // they are, and the copies are what get linked below.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    RealmList<CurrenciesCache> original = value;
                    value = new RealmList<CurrenciesCache>();
                    for (CurrenciesCache item : original) {
                        if (item == null || RealmObject.isManaged(item)) {
                            value.add(item);
                        } else {
                            value.add(realm.copyToRealmOrUpdate(item));
                        }
                    }
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.currencyListColKey);
        // Equal sizes overwrite the links slot by slot; otherwise the stored list is cleared and
        // refilled. Example: a 3-item value on a 3-link list makes three setRow calls, while a
        // 2-item value on that list clears it and adds two links.
        int objects = (value != null) ? value.size() : 0;
        if ((value != null) && (objects == links.size())) {
            int i = 0;
            for (; i < objects; i++) {
                RealmModel linkedObject = (RealmModel) value.get(i);
                // checkValidObject rejects elements that are not valid managed objects of this
                // realm. That check is what lets the next line cast to RealmObjectProxy and take
                // the element's object key.
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Clearing first means the list ends up with exactly the new elements in their order;
            // a null value stops right after the clear and leaves the list empty.
            links.removeAll();
            if (value == null) {
                return;
            }
            for (RealmModel linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Lets the static helpers reach the realm and row behind any proxy passed to them as the
        // model type.
        return proxyState;
    }

    /**
     * Name of the class in the schema; the same string is used for the table lookup and in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return "CardWalletAssigmentAndCurrencyCache";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CardWalletAssigmentAndCurrencyCache";
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is given no public alias, the internal name, not embedded, room for three
        // persisted properties and none computed.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "CardWalletAssigmentAndCurrencyCache", false, 3, 0);
        // id: integer, primary key, no extra index flag, required; the JSON and copy paths all
        // find rows by this value.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // Required string column, not a key and not indexed; this is why the setter rejects null.
        builder.addPersistedProperty("", "cardWalletAssigmentFunction", RealmFieldType.STRING, false, false, true);
        // List of links to rows in the CurrenciesCache table: the elements are separate rows, and
        // only their keys are stored here.
        builder.addPersistedLinkProperty("", "currencyList", RealmFieldType.LIST, "CurrenciesCache");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called for each opened schema; the keys come from that realm file, not from the expected
     * schema above.
     */
    public static CardWalletAssigmentAndCurrencyCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CardWalletAssigmentAndCurrencyCacheColumnInfo(schemaInfo);
    }

    public static CardWalletAssigmentAndCurrencyCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Only currencyList can ever be excluded, hence the capacity of one.
        final List<String> excludeFields = new ArrayList<String>(1);
        com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy obj = null;
        // With update on, a row that already holds the JSON id is reused. The proxy is bound to it
        // inside try/finally, so the thread context is cleared even if construction throws.
        if (update) {
            Table table = realm.getTable(CardWalletAssigmentAndCurrencyCache.class);
            CardWalletAssigmentAndCurrencyCacheColumnInfo columnInfo = (CardWalletAssigmentAndCurrencyCacheColumnInfo) realm.getSchema().getColumnInfo(CardWalletAssigmentAndCurrencyCache.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // isNull is also true for an absent key, so a missing or null id skips the lookup and
            // the code goes on to create a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CardWalletAssigmentAndCurrencyCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding currencyList keeps object creation from applying a list default, because
            // the JSON value handled below replaces the list anyway.
            if (json.has("currencyList")) {
                excludeFields.add("currencyList");
            }
            // A new object is created with the JSON id as its key, and true is passed for the
            // default flag, so model defaults other than the excluded list can be applied.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy) realm.createObjectInternal(CardWalletAssigmentAndCurrencyCache.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy) realm.createObjectInternal(CardWalletAssigmentAndCurrencyCache.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Example: {"cardWalletAssigmentFunction":"x"} with no id reaches this line and
                // throws, whether update is on or off.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // Only keys present in the JSON are written, so an update that carries just an id leaves
        // the other columns as they were. An explicit null reaches the setter, which throws
        // because the column is required.
        if (json.has("cardWalletAssigmentFunction")) {
            if (json.isNull("cardWalletAssigmentFunction")) {
                ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmSet$cardWalletAssigmentFunction(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmSet$cardWalletAssigmentFunction((String) json.getString("cardWalletAssigmentFunction"));
            }
        }
        // A JSON null for the list goes through realmSet$currencyList(null), which clears every
        // stored link.
        if (json.has("currencyList")) {
            if (json.isNull("currencyList")) {
                ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmSet$currencyList(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmGet$currencyList().clear();
                // A JSON array replaces the whole list: the list is cleared first, then each
                // element is created or updated through the CurrenciesCache proxy with the same
                // update flag and appended in array order.
                JSONArray array = json.getJSONArray("currencyList");
                for (int i = 0; i < array.length(); i++) {
                    // An item throwing part way through leaves the list holding only the items
                    // appended so far, inside the caller's transaction.
                    CurrenciesCache item = com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmGet$currencyList().add(item);
                }
            }
        }
        // The returned proxy is bound to the created or reused row.
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CardWalletAssigmentAndCurrencyCache createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Reads into a plain object and copies it in only at the end, so the realm is not written
        // until the whole JSON object has been read.
        CardWalletAssigmentAndCurrencyCache obj = new CardWalletAssigmentAndCurrencyCache();
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is consumed before throwing, so the reader has moved past the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
                // Remembers that the key was seen; the check is made after the whole object has
                // been read, because JSON keys can come in any order.
                jsonHasPrimaryKey = true;
            } else if (name.equals("cardWalletAssigmentFunction")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmSet$cardWalletAssigmentFunction(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmSet$cardWalletAssigmentFunction((String) reader.nextString());
                }
            } else if (name.equals("currencyList")) {
                // A non-null list starts empty and gets each item from the stream in order; the
                // CurrenciesCache stream helper reads one element per call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmSet$currencyList(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmSet$currencyList(new RealmList<CurrenciesCache>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CurrenciesCache item = com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.createUsingJsonStream(realm, reader);
                        ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) obj).realmGet$currencyList().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped along with their whole value, so extra fields in the
                // JSON are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: a stream object with only cardWalletAssigmentFunction is read to its end and
        // then rejected here.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealmOrUpdate overwrites an existing row with the same id or creates a new one,
        // and returns the managed object.
        return realm.copyToRealmOrUpdate(obj);
    }

    // Builds a proxy bound to the given row, with default values not applied.
    static com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Sets the thread context that realm$injectObjectContext reads while the proxy is
        // constructed.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CardWalletAssigmentAndCurrencyCache.class), false, Collections.<String> emptyList());
        io.realm.com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy obj = new io.realm.com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy();
        // Clearing right after construction keeps this row from being picked up by the next proxy
        // built on this thread.
        objectContext.clear();
        return obj;
    }

    public static CardWalletAssigmentAndCurrencyCache copyOrUpdate(Realm realm, CardWalletAssigmentAndCurrencyCacheColumnInfo columnInfo, CardWalletAssigmentAndCurrencyCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy is a candidate for being returned as is. A frozen proxy is treated as plain
        // data and copied.
        boolean alreadyInCache = (object instanceof RealmObjectProxy) && !RealmObject.isFrozen(object);
        if (alreadyInCache) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object from another thread's realm cannot be read here, so it is
                // refused before any copying starts.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path: the object already lives here and is returned
                // unchanged. A different path falls through and is copied like a plain object.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made in this pass, so an object
        // reached twice is stored once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CardWalletAssigmentAndCurrencyCache) cachedRealmObject;
        } else {
            CardWalletAssigmentAndCurrencyCache realmObject = null;
            boolean canUpdate = update;
            // With update on, the row is looked up by the source id; if there is no match the call
            // turns into a plain copy.
            if (canUpdate) {
                Table table = realm.getTable(CardWalletAssigmentAndCurrencyCache.class);
                long pkColumnKey = columnInfo.idColKey;
                long rowIndex = table.findFirstLong(pkColumnKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy();
                        // Cached before update runs, so a reference back to this object met while
                        // its list is copied resolves to this proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            // update rewrites the found row; copy creates a new one and forwards the caller's
            // update flag to nested elements.
            return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static CardWalletAssigmentAndCurrencyCache copy(Realm realm, CardWalletAssigmentAndCurrencyCacheColumnInfo columnInfo, CardWalletAssigmentAndCurrencyCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // The cache is checked again because copy can also be called directly, not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CardWalletAssigmentAndCurrencyCache) cachedRealmObject;
        }

        Table table = realm.getTable(CardWalletAssigmentAndCurrencyCache.class);
        // The builder collects the id and the string, and createNewObject writes them in one step,
        // so the row comes into being with its primary key already set.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.cardWalletAssigmentFunctionColKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) newObject).realmGet$cardWalletAssigmentFunction());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // Binds a proxy to the new row so the list can be filled through the usual accessor.
        io.realm.com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        RealmList<CurrenciesCache> currencyListList = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) newObject).realmGet$currencyList();
        // A null source list leaves the new row's list empty. Each element either reuses a copy
        // already in the cache or goes through CurrenciesCache copyOrUpdate with the same update
        // flag.
        if (currencyListList != null) {
            RealmList<CurrenciesCache> currencyListRealmList = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) realmObjectCopy).realmGet$currencyList();
            // Starts from an empty list so the result holds exactly the source elements, in source
            // order.
            currencyListRealmList.clear();
            for (int i = 0; i < currencyListList.size(); i++) {
                CurrenciesCache currencyListItem = currencyListList.get(i);
                CurrenciesCache cachecurrencyList = (CurrenciesCache) cache.get(currencyListItem);
                if (cachecurrencyList != null) {
                    currencyListRealmList.add(cachecurrencyList);
                } else {
                    currencyListRealmList.add(io.realm.com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.copyOrUpdate(realm, (io.realm.com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.CurrenciesCacheColumnInfo) realm.getSchema().getColumnInfo(CurrenciesCache.class), currencyListItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object as a new row without making proxies and returns its object key; nested
     * CurrenciesCache elements are written through their own insert.
     */
    public static long insert(Realm realm, CardWalletAssigmentAndCurrencyCache object, Map<RealmModel,Long> cache) {
        // A live proxy from the same file is already stored, so its existing key is returned and
        // nothing is written.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CardWalletAssigmentAndCurrencyCache.class);
        long tableNativePtr = table.getNativePtr();
        CardWalletAssigmentAndCurrencyCacheColumnInfo columnInfo = (CardWalletAssigmentAndCurrencyCacheColumnInfo) realm.getSchema().getColumnInfo(CardWalletAssigmentAndCurrencyCache.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // The source id is looked up in the table first, so a clash with an existing key is found
        // before any row is created.
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id());
        }
        // A row that already has this id is an error here: throwDuplicatePrimaryKeyException is
        // called instead of overwriting. Example: inserting id 7 twice into one file fails on the
        // second call.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is recorded before the list is written, so later lookups in the same pass reuse
        // this row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$cardWalletAssigmentFunction = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface)object).realmGet$cardWalletAssigmentFunction();
        // A null string is left unwritten, so the column keeps whatever value the row was created
        // with.
        if (realmGet$cardWalletAssigmentFunction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardWalletAssigmentFunctionColKey, rowIndex, realmGet$cardWalletAssigmentFunction, false);
        }

        RealmList<CurrenciesCache> currencyListList = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$currencyList();
        // Elements already in the cache reuse their key; others are inserted first and their new
        // key is linked. The list is only appended to, because this row is new.
        if (currencyListList != null) {
            OsList currencyListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.currencyListColKey);
            for (CurrenciesCache currenciesCacheItem : currencyListList) {
                Long cacheItemIndexcurrencyList = cache.get(currenciesCacheItem);
                if (cacheItemIndexcurrencyList == null) {
                    cacheItemIndexcurrencyList = com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.insert(realm, currenciesCacheItem, cache);
                }
                currencyListOsList.addRow(cacheItemIndexcurrencyList);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column keys are fetched once and used for
     * every object in the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CardWalletAssigmentAndCurrencyCache.class);
        long tableNativePtr = table.getNativePtr();
        CardWalletAssigmentAndCurrencyCacheColumnInfo columnInfo = (CardWalletAssigmentAndCurrencyCacheColumnInfo) realm.getSchema().getColumnInfo(CardWalletAssigmentAndCurrencyCache.class);
        long pkColumnKey = columnInfo.idColKey;
        CardWalletAssigmentAndCurrencyCache object = null;
        while (objects.hasNext()) {
            object = (CardWalletAssigmentAndCurrencyCache) objects.next();
            // Objects already in the cache are skipped, so the same instance appearing twice in
            // the iterator is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A live proxy from the same file just has its key recorded, so later
                        // links can point at it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id());
                } else {
                    // As in the single-object insert, an id already present in the table is
                    // reported as a duplicate and not overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$cardWalletAssigmentFunction = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface)object).realmGet$cardWalletAssigmentFunction();
                if (realmGet$cardWalletAssigmentFunction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cardWalletAssigmentFunctionColKey, rowIndex, realmGet$cardWalletAssigmentFunction, false);
                }

                RealmList<CurrenciesCache> currencyListList = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$currencyList();
                if (currencyListList != null) {
                    OsList currencyListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.currencyListColKey);
                    for (CurrenciesCache currenciesCacheItem : currencyListList) {
                        Long cacheItemIndexcurrencyList = cache.get(currenciesCacheItem);
                        if (cacheItemIndexcurrencyList == null) {
                            cacheItemIndexcurrencyList = com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.insert(realm, currenciesCacheItem, cache);
                        }
                        currencyListOsList.addRow(cacheItemIndexcurrencyList);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused and its columns and list are overwritten
     * instead of being reported as a duplicate.
     */
    public static long insertOrUpdate(Realm realm, CardWalletAssigmentAndCurrencyCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CardWalletAssigmentAndCurrencyCache.class);
        long tableNativePtr = table.getNativePtr();
        CardWalletAssigmentAndCurrencyCacheColumnInfo columnInfo = (CardWalletAssigmentAndCurrencyCacheColumnInfo) realm.getSchema().getColumnInfo(CardWalletAssigmentAndCurrencyCache.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // A row is only created when no row has this id; otherwise the found row is written
            // over in place.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$cardWalletAssigmentFunction = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface)object).realmGet$cardWalletAssigmentFunction();
        if (realmGet$cardWalletAssigmentFunction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cardWalletAssigmentFunctionColKey, rowIndex, realmGet$cardWalletAssigmentFunction, false);
        } else {
            // Unlike insert, a null string is sent to the column as an explicit null write instead
            // of being skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.cardWalletAssigmentFunctionColKey, rowIndex, false);
        }

        // The list is always rewritten: for an existing row with a null source list, the code goes
        // to the else branch and clears every link.
        OsList currencyListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.currencyListColKey);
        RealmList<CurrenciesCache> currencyListList = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$currencyList();
        if (currencyListList != null && currencyListList.size() == currencyListOsList.size()) {
            // Equal lengths: each element is overwritten in place.
            int objects = currencyListList.size();
            for (int i = 0; i < objects; i++) {
                CurrenciesCache currenciesCacheItem = currencyListList.get(i);
                Long cacheItemIndexcurrencyList = cache.get(currenciesCacheItem);
                if (cacheItemIndexcurrencyList == null) {
                    // Nested elements go through the CurrenciesCache insertOrUpdate, so they also
                    // overwrite matching rows instead of failing.
                    cacheItemIndexcurrencyList = com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.insertOrUpdate(realm, currenciesCacheItem, cache);
                }
                currencyListOsList.setRow(i, cacheItemIndexcurrencyList);
            }
        } else {
            // Different lengths or a null source: the list is cleared and refilled. Example: 2
            // source items over 5 stored links leaves exactly those 2.
            currencyListOsList.removeAll();
            if (currencyListList != null) {
                for (CurrenciesCache currenciesCacheItem : currencyListList) {
                    Long cacheItemIndexcurrencyList = cache.get(currenciesCacheItem);
                    if (cacheItemIndexcurrencyList == null) {
                        cacheItemIndexcurrencyList = com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.insertOrUpdate(realm, currenciesCacheItem, cache);
                    }
                    currencyListOsList.addRow(cacheItemIndexcurrencyList);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, using the same per-object steps with the table and column keys
     * fetched once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(CardWalletAssigmentAndCurrencyCache.class);
        long tableNativePtr = table.getNativePtr();
        CardWalletAssigmentAndCurrencyCacheColumnInfo columnInfo = (CardWalletAssigmentAndCurrencyCacheColumnInfo) realm.getSchema().getColumnInfo(CardWalletAssigmentAndCurrencyCache.class);
        long pkColumnKey = columnInfo.idColKey;
        CardWalletAssigmentAndCurrencyCache object = null;
        while (objects.hasNext()) {
            object = (CardWalletAssigmentAndCurrencyCache) objects.next();
            // Objects already in the cache are skipped, so a repeated instance is written once and
            // keeps its first key.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    // No row with this id yet, so a new one is created; an existing row is reused
                    // and overwritten field by field below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$cardWalletAssigmentFunction = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface)object).realmGet$cardWalletAssigmentFunction();
                if (realmGet$cardWalletAssigmentFunction != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.cardWalletAssigmentFunctionColKey, rowIndex, realmGet$cardWalletAssigmentFunction, false);
                } else {
                    // A null string becomes an explicit null write, as in the single-object form.
                    Table.nativeSetNull(tableNativePtr, columnInfo.cardWalletAssigmentFunctionColKey, rowIndex, false);
                }

                OsList currencyListOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.currencyListColKey);
                RealmList<CurrenciesCache> currencyListList = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) object).realmGet$currencyList();
                // The same rule applies here: equal lengths overwrite each slot, any other case
                // clears and rebuilds the list.
                if (currencyListList != null && currencyListList.size() == currencyListOsList.size()) {
                    // Equal lengths: each element is overwritten in place.
                    int objectNumber = currencyListList.size();
                    for (int i = 0; i < objectNumber; i++) {
                        CurrenciesCache currenciesCacheItem = currencyListList.get(i);
                        Long cacheItemIndexcurrencyList = cache.get(currenciesCacheItem);
                        if (cacheItemIndexcurrencyList == null) {
                            cacheItemIndexcurrencyList = com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.insertOrUpdate(realm, currenciesCacheItem, cache);
                        }
                        currencyListOsList.setRow(i, cacheItemIndexcurrencyList);
                    }
                } else {
                    currencyListOsList.removeAll();
                    if (currencyListList != null) {
                        for (CurrenciesCache currenciesCacheItem : currencyListList) {
                            Long cacheItemIndexcurrencyList = cache.get(currenciesCacheItem);
                            if (cacheItemIndexcurrencyList == null) {
                                cacheItemIndexcurrencyList = com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.insertOrUpdate(realm, currenciesCacheItem, cache);
                            }
                            currencyListOsList.addRow(cacheItemIndexcurrencyList);
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes a plain, unmanaged copy that can be used after the realm closes. Depth limits how far
     * links are followed, and the shared cache maps each managed object to its one copy.
     */
    public static CardWalletAssigmentAndCurrencyCache createDetachedCopy(CardWalletAssigmentAndCurrencyCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, null is returned; the caller then stores null in
        // the list slot.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CardWalletAssigmentAndCurrencyCache unmanagedObject;
        if (cachedObject != null) {
            // If the cache contains the item, it means it's already been added to the output.
            // Since we can have circular references, we might not be able to serialize a partial reference but have
            // to use the cached object instead.
            if (currentDepth >= cachedObject.minDepth) {
                return (CardWalletAssigmentAndCurrencyCache) cachedObject.object;
            }
            // A copy made deeper than the current depth is refilled from here with the smaller
            // depth, so more levels get copied. Example: first reached at depth 2 with maxDepth 2
            // (list set to null), later reached at depth 0: minDepth becomes 0 and the list gets
            // filled.
            unmanagedObject = (CardWalletAssigmentAndCurrencyCache) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new CardWalletAssigmentAndCurrencyCache();
            // The copy is cached before its list is walked, so a cycle back to this object finds
            // the cached copy instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface unmanagedCopy = (com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) unmanagedObject;
        com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface realmSource = (com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) realmObject;
        ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) unmanagedCopy).realmSet$id(((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) realmSource).realmGet$id());
        ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) unmanagedCopy).realmSet$cardWalletAssigmentFunction(((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) realmSource).realmGet$cardWalletAssigmentFunction());

        // Deep copy of currencyList
        if (currentDepth == maxDepth) {
            ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) unmanagedCopy).realmSet$currencyList(null);
        } else {
            // Below maxDepth, each element is copied at the next depth through the CurrenciesCache
            // helper with the same cache. At maxDepth the list is set to null rather than to an
            // empty list.
            RealmList<CurrenciesCache> managedcurrencyListList = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) realmSource).realmGet$currencyList();
            RealmList<CurrenciesCache> unmanagedcurrencyListList = new RealmList<CurrenciesCache>();
            ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) unmanagedCopy).realmSet$currencyList(unmanagedcurrencyListList);
            // Example: with maxDepth 1, a call at depth 0 copies the elements at depth 1, and
            // their own links stop there.
            int nextDepth = currentDepth + 1;
            int size = managedcurrencyListList.size();
            for (int i = 0; i < size; i++) {
                CurrenciesCache item = com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.createDetachedCopy(managedcurrencyListList.get(i), nextDepth, maxDepth, cache);
                unmanagedcurrencyListList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Rewrites every column of an existing row from newObject in one builder call and returns the
     * proxy passed in, which now shows the new values.
     */
    static CardWalletAssigmentAndCurrencyCache update(Realm realm, CardWalletAssigmentAndCurrencyCacheColumnInfo columnInfo, CardWalletAssigmentAndCurrencyCache realmObject, CardWalletAssigmentAndCurrencyCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(CardWalletAssigmentAndCurrencyCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written again with the value that was used to find this row, so the key does
        // not change.
        builder.addInteger(columnInfo.idColKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) newObject).realmGet$id());
        builder.addString(columnInfo.cardWalletAssigmentFunctionColKey, ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) newObject).realmGet$cardWalletAssigmentFunction());

        RealmList<CurrenciesCache> currencyListList = ((com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxyInterface) newObject).realmGet$currencyList();
        if (currencyListList != null) {
            RealmList<CurrenciesCache> currencyListManagedCopy = new RealmList<CurrenciesCache>();
            for (int i = 0; i < currencyListList.size(); i++) {
                CurrenciesCache currencyListItem = currencyListList.get(i);
                CurrenciesCache cachecurrencyList = (CurrenciesCache) cache.get(currencyListItem);
                if (cachecurrencyList != null) {
                    currencyListManagedCopy.add(cachecurrencyList);
                } else {
                    // Nested elements are always passed to copyOrUpdate with true, whatever flag
                    // the outer call started with.
                    currencyListManagedCopy.add(io.realm.com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.copyOrUpdate(realm, (io.realm.com_cyvorix_fups_core_model_storage_CurrenciesCacheRealmProxy.CurrenciesCacheColumnInfo) realm.getSchema().getColumnInfo(CurrenciesCache.class), currencyListItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.currencyListColKey, currencyListManagedCopy);
        } else {
            // A null source list is written as an empty list, which clears the stored links.
            builder.addObjectList(columnInfo.currencyListColKey, new RealmList<CurrenciesCache>());
        }

        // Applies all collected values to the row found by its primary key in one native step.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object, for example a deleted row or a closed realm, prints a marker instead
        // of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CardWalletAssigmentAndCurrencyCache = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cardWalletAssigmentFunction:");
        stringBuilder.append(realmGet$cardWalletAssigmentFunction());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currencyList:");
        // The list is shown only by its size, for example
        // {currencyList:RealmList<CurrenciesCache>[3]}.
        stringBuilder.append("RealmList<CurrenciesCache>[").append(realmGet$currencyList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // The hash is built from the file path, the table name and the object key, the same three
        // things equals compares, so equal proxies hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int; for a key of 5 both halves combine to 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only proxies of exactly this class can be equal; a plain model object never equals a
        // proxy.
        if (o == null || getClass() != o.getClass()) return false;

        com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy aCardWalletAssigmentAndCurrencyCache = (com_cyvorix_fups_core_model_storage_CardWalletAssigmentAndCurrencyCacheRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aCardWalletAssigmentAndCurrencyCache.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // Proxies also have to agree on being frozen and on realm version, so the same row seen
        // live and frozen, or at two versions, is unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCardWalletAssigmentAndCurrencyCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, version, table and object key: both proxies refer to the same stored row.
        if (proxyState.getRow$realm().getObjectKey() != aCardWalletAssigmentAndCurrencyCache.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
