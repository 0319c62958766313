/*
 * Backs the SupportedCurrencyFeaturesCache model with a row managed by Realm. Each accessor reads
 * or writes one column of the bound row, using column keys held in the nested ColumnInfo, after
 * checking that the owning Realm is still valid. A proxy gets its Realm, row and column keys from
 * the thread-local BaseRealm.objectContext, which the static helpers set just before calling the
 * no-argument constructor and clear right after. The static methods move data between plain
 * objects, JSON and the table: copyOrUpdate chooses between copy (new row) and update (existing
 * row found by id), insert and insertOrUpdate write columns through native table calls, and
 * createDetachedCopy builds an unmanaged copy. The schema declares eight required columns, with
 * the integer id as primary key, and the id cannot be changed once a row exists.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.SupportedCurrencyFeaturesCache;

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

@SuppressWarnings("all")
public class com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy extends com.cyvorix.fups.core.model.storage.SupportedCurrencyFeaturesCache
    implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface {

    /**
     * Holds the column keys for the eight persisted properties, resolved once against a live
     * schema, so accessors and static helpers index columns by key rather than looking them up by
     * name.
     */
    static final class SupportedCurrencyFeaturesCacheColumnInfo extends ColumnInfo {
        /**
         * copy(ColumnInfo, ColumnInfo) transfers every one of these fields. A key field added here
         * but not copied there would stay at the long default of zero in copied instances.
         */
        long idColKey;
        long supportedByVirtualWalletCreationColKey;
        long supportedByInvoicePaymentColKey;
        long supportedByGamePaymentColKey;
        long hasBuySellExchangeRateGraphColKey;
        long supportedByIbanTransferColKey;
        long currencyCodeColKey;
        long currencyNumericColKey;

        /**
         * Resolves each property's column key from the schema entry named
         * SupportedCurrencyFeaturesCache. The 8 passed to super matches the eight addColumnDetails
         * calls below, and the table name must match the one used in
         * createExpectedObjectSchemaInfo.
         */
        SupportedCurrencyFeaturesCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("SupportedCurrencyFeaturesCache");
            // The Java field name and the column name are the same string for every property, so
            // no field is stored under a different column name.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.supportedByVirtualWalletCreationColKey = addColumnDetails("supportedByVirtualWalletCreation", "supportedByVirtualWalletCreation", objectSchemaInfo);
            this.supportedByInvoicePaymentColKey = addColumnDetails("supportedByInvoicePayment", "supportedByInvoicePayment", objectSchemaInfo);
            this.supportedByGamePaymentColKey = addColumnDetails("supportedByGamePayment", "supportedByGamePayment", objectSchemaInfo);
            this.hasBuySellExchangeRateGraphColKey = addColumnDetails("hasBuySellExchangeRateGraph", "hasBuySellExchangeRateGraph", objectSchemaInfo);
            this.supportedByIbanTransferColKey = addColumnDetails("supportedByIbanTransfer", "supportedByIbanTransfer", objectSchemaInfo);
            this.currencyCodeColKey = addColumnDetails("currencyCode", "currencyCode", objectSchemaInfo);
            this.currencyNumericColKey = addColumnDetails("currencyNumeric", "currencyNumeric", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info with the requested mutability. The base constructor
         * copies the shared state, and copy(src, this) then transfers the eight keys.
         */
        SupportedCurrencyFeaturesCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SupportedCurrencyFeaturesCacheColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SupportedCurrencyFeaturesCacheColumnInfo src = (SupportedCurrencyFeaturesCacheColumnInfo) rawSrc;
            final SupportedCurrencyFeaturesCacheColumnInfo dst = (SupportedCurrencyFeaturesCacheColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.supportedByVirtualWalletCreationColKey = src.supportedByVirtualWalletCreationColKey;
            dst.supportedByInvoicePaymentColKey = src.supportedByInvoicePaymentColKey;
            dst.supportedByGamePaymentColKey = src.supportedByGamePaymentColKey;
            dst.hasBuySellExchangeRateGraphColKey = src.hasBuySellExchangeRateGraphColKey;
            dst.supportedByIbanTransferColKey = src.supportedByIbanTransferColKey;
            dst.currencyCodeColKey = src.currencyCodeColKey;
            dst.currencyNumericColKey = src.currencyNumericColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and returned by getExpectedObjectSchemaInfo, so every caller
     * gets the same schema description instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext fills them from the thread-local
     * context; they are not passed through the constructor.
     */
    private SupportedCurrencyFeaturesCacheColumnInfo columnInfo;
    private ProxyState<SupportedCurrencyFeaturesCache> proxyState;

    /**
     * Relies on realm$injectObjectContext having already set proxyState; if it is still null here,
     * this line throws NullPointerException. Marking construction finished ends the window in
     * which setters treat writes as default values to skip or apply.
     */
    com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread. The helpers in this class clear it after each construction,
        // so a proxy built later does not pick up a stale row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SupportedCurrencyFeaturesCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<SupportedCurrencyFeaturesCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public long realmGet$id() {
        // checkIfValid rejects a Realm that has been closed or is used off its own thread, before
        // any native read of the row happens.
        proxyState.getRealm$realm().checkIfValid();
        // The key of the bound row is read through the column key resolved in ColumnInfo, never by
        // the name "id".
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    @SuppressWarnings("cast")
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after the object was created.
        proxyState.getRealm$realm().checkIfValid();
        // Once construction has finished, no path in this setter writes. Even the current id
        // throws, and checkIfValid runs first so that a closed Realm is reported in preference to
        // this message.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public boolean realmGet$supportedByVirtualWalletCreation() {
        proxyState.getRealm$realm().checkIfValid();
        // Same read pattern as every getter: validity check, then a typed read from the row using
        // the stored column key.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.supportedByVirtualWalletCreationColKey);
    }

    @Override
    public void realmSet$supportedByVirtualWalletCreation(boolean value) {
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false for proxies built by newProxyInstance and by the update
            // lookups in this class, so any assignment made during their construction is dropped
            // here.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.supportedByVirtualWalletCreationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.supportedByVirtualWalletCreationColKey, value);
    }

    @Override
    public boolean realmGet$supportedByInvoicePayment() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.supportedByInvoicePaymentColKey);
    }

    @Override
    public void realmSet$supportedByInvoicePayment(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.supportedByInvoicePaymentColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.supportedByInvoicePaymentColKey, value);
    }

    @Override
    public boolean realmGet$supportedByGamePayment() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.supportedByGamePaymentColKey);
    }

    @Override
    public void realmSet$supportedByGamePayment(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.supportedByGamePaymentColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.supportedByGamePaymentColKey, value);
    }

    @Override
    public boolean realmGet$hasBuySellExchangeRateGraph() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasBuySellExchangeRateGraphColKey);
    }

    @Override
    public void realmSet$hasBuySellExchangeRateGraph(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.hasBuySellExchangeRateGraphColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hasBuySellExchangeRateGraphColKey, value);
    }

    @Override
    public boolean realmGet$supportedByIbanTransfer() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.supportedByIbanTransferColKey);
    }

    @Override
    public void realmSet$supportedByIbanTransfer(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.supportedByIbanTransferColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.supportedByIbanTransferColKey, value);
    }

    @Override
    public String realmGet$currencyCode() {
        proxyState.getRealm$realm().checkIfValid();
        // Returns the stored string. The column is declared required, so a valid row is not
        // expected to hold null here.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.currencyCodeColKey);
    }

    @Override
    public void realmSet$currencyCode(String value) {
        // Null is refused in both branches because the column is declared required. In the
        // construction branch the check runs only when defaults are accepted, so a null set while
        // defaults are not accepted is skipped without error.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currencyCode' to null.");
            }
            // The trailing true marks this write as a default value, as in the other
            // construction-time writes.
            row.getTable().setString(columnInfo.currencyCodeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'currencyCode' to null.");
        }
        // This point is reached only after the validity check and the null check have both passed.
        proxyState.getRow$realm().setString(columnInfo.currencyCodeColKey, value);
    }

    @Override
    public int realmGet$currencyNumeric() {
        proxyState.getRealm$realm().checkIfValid();
        // The column stores a 64-bit integer and the cast keeps only the low 32 bits, so a stored
        // 4294967297 would read back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.currencyNumericColKey);
    }

    @Override
    public void realmSet$currencyNumeric(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The int is widened to long on the way in, so every int value round-trips exactly
            // through this column.
            row.getTable().setLong(columnInfo.currencyNumericColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Direct row write after construction; unlike currencyCode, a primitive int cannot be
        // null, so no null check is needed.
        proxyState.getRow$realm().setLong(columnInfo.currencyNumericColKey, value);
    }

    /**
     * Describes the table this class expects: eight properties, all required, none indexed, and
     * only id flagged as primary key.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 8 equals the number of addPersistedProperty calls below. The class name must stay in
        // step with getSimpleClassName, ClassNameHelper and the column info constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "SupportedCurrencyFeaturesCache", false, 8, 0);
        // Arguments: alias, name, type, isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // Each boolean property is required, so its setters and JSON readers reject null rather
        // than storing it.
        builder.addPersistedProperty("", "supportedByVirtualWalletCreation", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "supportedByInvoicePayment", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "supportedByGamePayment", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "hasBuySellExchangeRateGraph", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "supportedByIbanTransfer", RealmFieldType.BOOLEAN, false, false, true);
        // currencyCode is declared required, which is why its setters refuse null even though
        // String could hold it.
        builder.addPersistedProperty("", "currencyCode", RealmFieldType.STRING, false, false, true);
        // Stored as INTEGER like id, even though the Java accessors use int, hence the narrowing
        // cast in the getter.
        builder.addPersistedProperty("", "currencyNumeric", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single instance built at class load; callers share it rather than receiving a
     * fresh copy.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Takes the live schema. The returned keys are what the accessors and static helpers use to
     * index columns.
     */
    public static SupportedCurrencyFeaturesCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SupportedCurrencyFeaturesCacheColumnInfo(schemaInfo);
    }

    /**
     * Same string as the schema name and ClassNameHelper.INTERNAL_CLASS_NAME; all of them must
     * change together.
     */
    public static String getSimpleClassName() {
        return "SupportedCurrencyFeaturesCache";
    }

    /**
     * Exposes the table's internal name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SupportedCurrencyFeaturesCache";
    }

    /**
     * With update true, a row whose id matches the JSON id is wrapped in a proxy and overwritten;
     * otherwise a new object is created with that id. Only keys present in the JSON are written,
     * so fields that are left out keep their stored or default values. For example,
     * {"id":7,"currencyNumeric":978} with update true and row 7 present changes only
     * currencyNumeric.
     */
    @SuppressWarnings("cast")
    public static SupportedCurrencyFeaturesCache createOrUpdateUsingJsonObject(Realm realm,
            JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded during creation; the list is passed to createObjectInternal as
        // is.
        final List<String> excludeFields = Collections.<String> emptyList();
        com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(SupportedCurrencyFeaturesCache.class);
            // Column info is taken from the Realm's schema, so the key lookup uses this Realm's
            // resolved column keys.
            SupportedCurrencyFeaturesCacheColumnInfo columnInfo = (SupportedCurrencyFeaturesCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedCurrencyFeaturesCache.class);
            long pkColumnKey = columnInfo.idColKey;
            // Starts as NO_MATCH, so a JSON null id skips the lookup and falls through to object
            // creation.
            long rowIndex = Table.NO_MATCH;
            // getLong throws JSONException when the id value cannot be read as a number.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set only around the constructor call and cleared in finally, so
                // an exception cannot leave this row bound for the next proxy created on this
                // thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(SupportedCurrencyFeaturesCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A missing id key is an error, while an
        // explicit null id is passed on to createObjectInternal as a null primary key.
        if (obj == null) {
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy) realm.createObjectInternal(SupportedCurrencyFeaturesCache.class, null, true, excludeFields);
                } else {
                    // The primary key is supplied at creation, because realmSet$id refuses any
                    // change once the object exists.
                    obj = (io.realm.com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy) realm.createObjectInternal(SupportedCurrencyFeaturesCache.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Each boolean field follows the same rule: an explicit JSON null throws, and an absent
        // key leaves the field untouched.
        if (json.has("supportedByVirtualWalletCreation")) {
            if (json.isNull("supportedByVirtualWalletCreation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'supportedByVirtualWalletCreation' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$supportedByVirtualWalletCreation((boolean) json.getBoolean("supportedByVirtualWalletCreation"));
            }
        }
        if (json.has("supportedByInvoicePayment")) {
            if (json.isNull("supportedByInvoicePayment")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'supportedByInvoicePayment' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$supportedByInvoicePayment((boolean) json.getBoolean("supportedByInvoicePayment"));
            }
        }
        if (json.has("supportedByGamePayment")) {
            if (json.isNull("supportedByGamePayment")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'supportedByGamePayment' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$supportedByGamePayment((boolean) json.getBoolean("supportedByGamePayment"));
            }
        }
        if (json.has("hasBuySellExchangeRateGraph")) {
            if (json.isNull("hasBuySellExchangeRateGraph")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasBuySellExchangeRateGraph' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$hasBuySellExchangeRateGraph((boolean) json.getBoolean("hasBuySellExchangeRateGraph"));
            }
        }
        if (json.has("supportedByIbanTransfer")) {
            if (json.isNull("supportedByIbanTransfer")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'supportedByIbanTransfer' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$supportedByIbanTransfer((boolean) json.getBoolean("supportedByIbanTransfer"));
            }
        }
        if (json.has("currencyCode")) {
            // Unlike the other fields, a JSON null is passed on to the setter. The proxy is
            // already past construction, so realmSet$currencyCode then throws
            // IllegalArgumentException for the required column.
            if (json.isNull("currencyCode")) {
                ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$currencyCode(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$currencyCode((String) json.getString("currencyCode"));
            }
        }
        // An explicit null is refused here, while an absent key keeps whatever value the row
        // already holds.
        if (json.has("currencyNumeric")) {
            if (json.isNull("currencyNumeric")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currencyNumeric' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$currencyNumeric((int) json.getInt("currencyNumeric"));
            }
        }
        // Returns the managed proxy, either for a newly created row or for the existing row that
        // was updated in place.
        return obj;
    }

    /**
     * Fills a plain unmanaged object from a streaming reader, then hands it to
     * copyToRealmOrUpdate, so an existing row with the same id is overwritten rather than
     * rejected. Unknown keys are skipped, and every known field except currencyCode throws on an
     * explicit null.
     */
    @TargetApi(11)
    public static SupportedCurrencyFeaturesCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Reading into an unmanaged object first means nothing touches the Realm until the whole
        // JSON object has been parsed and checked.
        SupportedCurrencyFeaturesCache obj = new SupportedCurrencyFeaturesCache();
        boolean foundPrimaryKey = false;
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader stands past the
                // offending value when the exception propagates.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read, because a null id throws above; the
                // check after the loop relies on this flag.
                foundPrimaryKey = true;
            } else if (name.equals("supportedByVirtualWalletCreation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'supportedByVirtualWalletCreation' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$supportedByVirtualWalletCreation((boolean) reader.nextBoolean());
                }
            } else if (name.equals("supportedByInvoicePayment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'supportedByInvoicePayment' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$supportedByInvoicePayment((boolean) reader.nextBoolean());
                }
            } else if (name.equals("supportedByGamePayment")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'supportedByGamePayment' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$supportedByGamePayment((boolean) reader.nextBoolean());
                }
            } else if (name.equals("hasBuySellExchangeRateGraph")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hasBuySellExchangeRateGraph' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$hasBuySellExchangeRateGraph((boolean) reader.nextBoolean());
                }
            } else if (name.equals("supportedByIbanTransfer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'supportedByIbanTransfer' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$supportedByIbanTransfer((boolean) reader.nextBoolean());
                }
            } else if (name.equals("currencyCode")) {
                // currencyCode is the one field whose JSON null is passed on to the model setter
                // rather than rejected at this point.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$currencyCode(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$currencyCode((String) reader.nextString());
                }
            } else if (name.equals("currencyNumeric")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currencyNumeric' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) obj).realmSet$currencyNumeric((int) reader.nextInt());
                }
            } else {
                // Keys that match no property are consumed and ignored, including nested objects
                // or arrays, which skipValue steps over as a whole.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader can continue with whatever follows this
        // object.
        reader.endObject();
        // Checked only after the whole object has been read, so id may appear in any position
        // among the keys.
        if (!foundPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // With no id present the method has already thrown, so every object reaching this call
        // carries an id for the lookup in copyToRealmOrUpdate.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Returns the object itself when it is already a live proxy of this Realm file, rejects live
     * proxies from another thread, and otherwise produces a managed copy. With update true it
     * looks up the id: a hit binds a proxy to that row and overwrites it through update, and a
     * miss falls back to copy. The cache maps source objects to their results, so one source
     * yields one row per import.
     */
    public static SupportedCurrencyFeaturesCache copyOrUpdate(Realm realm, SupportedCurrencyFeaturesCacheColumnInfo columnInfo, SupportedCurrencyFeaturesCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Frozen objects skip the thread and path checks and continue to the cache and copy
            // path, even when they come from this same file.
            if (!RealmObject.isFrozen(object)) {
                // A proxy with no Realm is not bound to any row, so it is treated like a plain
                // object and copied.
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                    final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                    // Live objects are confined to their own thread, so a proxy from another
                    // thread cannot be read here at all.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Same thread and same file path means the object is already managed here, so
                    // it is returned with no copy. A different path on the same thread falls
                    // through to copying.
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return object;
                    }
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source seen earlier in this import returns the managed object made then, which avoids
        // a second row for it.
        Object realmObject = cache.get(object);
        if (realmObject != null) {
            return (SupportedCurrencyFeaturesCache) realmObject;
        }

        com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy realmObjectCopy = null;
        if (update) {
            Table table = realm.getTable(SupportedCurrencyFeaturesCache.class);
            long pkColumnKey = columnInfo.idColKey;
            // The source's id is read through the accessor interface, so this works for plain
            // objects and for proxies from other files alike.
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id());
            // No existing row means there is nothing to update, so the flag is cleared and the
            // object goes to copy to get a new row.
            if (rowIndex == Table.NO_MATCH) {
                update = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObjectCopy = new io.realm.com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy();
                    // Cached before update runs, so a repeated source object within the same
                    // import resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObjectCopy);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update is true here only if a matching row was found, so realmObjectCopy is never null
        // on this branch.
        if (update) {
            return update(realm, columnInfo, realmObjectCopy, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Gathers all eight values from the source through the accessor interface into an
     * OsObjectBuilder, creates the row in one step and wraps it with newProxyInstance; the result
     * is then cached against the source.
     */
    public static SupportedCurrencyFeaturesCache copy(Realm realm, SupportedCurrencyFeaturesCacheColumnInfo columnInfo, SupportedCurrencyFeaturesCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again here because copy can also be reached without going through copyOrUpdate's
        // own cache check.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (SupportedCurrencyFeaturesCache) cachedRealmObject;
        }

        Table table = realm.getTable(SupportedCurrencyFeaturesCache.class);
        // The import flags are handed to the builder along with the table, so they apply to how
        // this row is written.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$id());
        builder.addBoolean(columnInfo.supportedByVirtualWalletCreationColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$supportedByVirtualWalletCreation());
        builder.addBoolean(columnInfo.supportedByInvoicePaymentColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$supportedByInvoicePayment());
        builder.addBoolean(columnInfo.supportedByGamePaymentColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$supportedByGamePayment());
        builder.addBoolean(columnInfo.hasBuySellExchangeRateGraphColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$hasBuySellExchangeRateGraph());
        builder.addBoolean(columnInfo.supportedByIbanTransferColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$supportedByIbanTransfer());
        builder.addString(columnInfo.currencyCodeColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$currencyCode());
        builder.addInteger(columnInfo.currencyNumericColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$currencyNumeric());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The proxy is built with defaults not accepted, so nothing set during its construction
        // overwrites the values the builder just stored.
        com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Keyed by the source object, so later calls in the same import return this proxy instead
        // of creating a duplicate.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table through native setters, without building a proxy,
     * and returns the row's object key. An object already managed by this Realm file returns its
     * existing key unchanged. An id already present is handed to
     * Table.throwDuplicatePrimaryKeyException instead of being written over.
     */
    public static long insert(Realm realm, SupportedCurrencyFeaturesCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SupportedCurrencyFeaturesCache.class);
        // The native table pointer is read once and reused by every nativeSet call below.
        long tableNativePtr = table.getNativePtr();
        SupportedCurrencyFeaturesCacheColumnInfo columnInfo = (SupportedCurrencyFeaturesCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedCurrencyFeaturesCache.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Creates the row with its primary key set up front; the remaining columns are then
            // filled in by the native setters.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The source is mapped to its row before the columns are written, so the cache already
        // lists this object as stored.
        cache.put(object, rowIndex);
        // The trailing false marks each value as an explicit write rather than a default.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByVirtualWalletCreationColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByVirtualWalletCreation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByInvoicePaymentColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByInvoicePayment(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByGamePaymentColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByGamePayment(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBuySellExchangeRateGraphColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$hasBuySellExchangeRateGraph(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByIbanTransferColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByIbanTransfer(), false);
        String realmGet$currencyCode = ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$currencyCode();
        // A null currencyCode is skipped rather than written, leaving the new row's currencyCode
        // as the table set it when the row was created.
        if (realmGet$currencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColKey, rowIndex, realmGet$currencyCode, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.currencyNumericColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$currencyNumeric(), false);
        // Returns the object key of the new row, the same value that was put into the cache.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, its pointer and the column keys are looked up once for the
     * whole iterator. Objects already in the cache are skipped, so a source repeated in the
     * iterator is written once, and managed objects of this file are only recorded with their
     * existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SupportedCurrencyFeaturesCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedCurrencyFeaturesCacheColumnInfo columnInfo = (SupportedCurrencyFeaturesCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedCurrencyFeaturesCache.class);
        long pkColumnKey = columnInfo.idColKey;
        SupportedCurrencyFeaturesCache object = null;
        while (objects.hasNext()) {
            object = (SupportedCurrencyFeaturesCache) objects.next();
            // The cache spans the whole call and can come in already filled, so objects handled
            // earlier are not inserted again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A managed object of this file needs no write; recording its key lets
                        // later lookups in the cache resolve it.
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id());
                } else {
                    // Nothing here undoes rows already written for earlier objects in this
                    // iteration if this call ends the batch.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByVirtualWalletCreationColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByVirtualWalletCreation(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByInvoicePaymentColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByInvoicePayment(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByGamePaymentColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByGamePayment(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBuySellExchangeRateGraphColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$hasBuySellExchangeRateGraph(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByIbanTransferColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByIbanTransfer(), false);
                String realmGet$currencyCode = ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$currencyCode();
                if (realmGet$currencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColKey, rowIndex, realmGet$currencyCode, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.currencyNumericColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$currencyNumeric(), false);
            }
        }
    }

    /**
     * Like insert, except that an id already in the table reuses that row and overwrites every
     * column with the source's values instead of failing.
     */
    public static long insertOrUpdate(Realm realm, SupportedCurrencyFeaturesCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(SupportedCurrencyFeaturesCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedCurrencyFeaturesCacheColumnInfo columnInfo = (SupportedCurrencyFeaturesCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedCurrencyFeaturesCache.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a found row keeps its key and receives the writes
        // below.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id());
        }
        // Recorded before the column writes, the same order that insert uses.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByVirtualWalletCreationColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByVirtualWalletCreation(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByInvoicePaymentColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByInvoicePayment(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByGamePaymentColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByGamePayment(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBuySellExchangeRateGraphColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$hasBuySellExchangeRateGraph(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByIbanTransferColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByIbanTransfer(), false);
        String realmGet$currencyCode = ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$currencyCode();
        if (realmGet$currencyCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColKey, rowIndex, realmGet$currencyCode, false);
        } else {
            // Unlike insert, a null currencyCode is written as an explicit null, so an update does
            // not silently keep the previous value.
            Table.nativeSetNull(tableNativePtr, columnInfo.currencyCodeColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.currencyNumericColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$currencyNumeric(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same skip rules as the batch insert. A second object
     * with an id already written earlier in the iteration overwrites that row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(SupportedCurrencyFeaturesCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedCurrencyFeaturesCacheColumnInfo columnInfo = (SupportedCurrencyFeaturesCacheColumnInfo) realm.getSchema().getColumnInfo(SupportedCurrencyFeaturesCache.class);
        long pkColumnKey = columnInfo.idColKey;
        SupportedCurrencyFeaturesCache object = null;
        // Each object's primary key is looked up on its own, so rows created earlier in the loop
        // are found by later objects.
        while (objects.hasNext()) {
            object = (SupportedCurrencyFeaturesCache) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByVirtualWalletCreationColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByVirtualWalletCreation(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByInvoicePaymentColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByInvoicePayment(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByGamePaymentColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByGamePayment(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBuySellExchangeRateGraphColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$hasBuySellExchangeRateGraph(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.supportedByIbanTransferColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$supportedByIbanTransfer(), false);
                String realmGet$currencyCode = ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$currencyCode();
                if (realmGet$currencyCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.currencyCodeColKey, rowIndex, realmGet$currencyCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.currencyCodeColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.currencyNumericColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) object).realmGet$currencyNumeric(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, and returns null when realmObject is null or
     * currentDepth exceeds maxDepth. The cache records the shallowest depth at which each source
     * was copied: a copy cached at depth 2 is returned as is for a request at depth 3, but a
     * request at depth 1 refills that same instance and lowers minDepth to 1.
     */
    public static SupportedCurrencyFeaturesCache createDetachedCopy(SupportedCurrencyFeaturesCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The depth check comes first, so with maxDepth 0 a request at depth 1 returns null even
        // for a valid object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        SupportedCurrencyFeaturesCache unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new SupportedCurrencyFeaturesCache();
            // Cached before the fields are filled, so a later request for the same source reuses
            // this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless it was made at a greater depth
            if (currentDepth >= cachedObject.minDepth) {
                return (SupportedCurrencyFeaturesCache) cachedObject.object;
            }
            // The existing unmanaged instance is refilled rather than replaced, so references
            // already handed out see the refreshed values.
            unmanagedObject = (SupportedCurrencyFeaturesCache) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) unmanagedObject).realmSet$id(((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) realmObject).realmGet$id());
        ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) unmanagedObject).realmSet$supportedByVirtualWalletCreation(((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) realmObject).realmGet$supportedByVirtualWalletCreation());
        ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) unmanagedObject).realmSet$supportedByInvoicePayment(((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) realmObject).realmGet$supportedByInvoicePayment());
        ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) unmanagedObject).realmSet$supportedByGamePayment(((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) realmObject).realmGet$supportedByGamePayment());
        ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) unmanagedObject).realmSet$hasBuySellExchangeRateGraph(((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) realmObject).realmGet$hasBuySellExchangeRateGraph());
        ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) unmanagedObject).realmSet$supportedByIbanTransfer(((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) realmObject).realmGet$supportedByIbanTransfer());
        ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) unmanagedObject).realmSet$currencyCode(((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) realmObject).realmGet$currencyCode());
        ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) unmanagedObject).realmSet$currencyNumeric(((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) realmObject).realmGet$currencyNumeric());

        // All eight fields are copied through the accessor interface, so the result no longer
        // depends on the Realm staying open.
        return unmanagedObject;
    }

    /**
     * Binds a new proxy to row by setting the thread-local context, running the constructor and
     * then clearing the context. Passing false for defaults makes any setter called during
     * construction return without writing.
     */
    static com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Column info comes from the Realm's schema, so the proxy uses the keys resolved for this
        // Realm.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SupportedCurrencyFeaturesCache.class), false, Collections.<String> emptyList());
        io.realm.com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy obj = new io.realm.com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy();
        // Cleared straight after construction, so the next proxy built on this thread does not
        // inherit this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row with every field of newObject, including id, and returns the
     * proxy that copyOrUpdate bound to that row. Writing id again matches the row, because the row
     * was found by that same id.
     */
    static SupportedCurrencyFeaturesCache update(Realm realm, SupportedCurrencyFeaturesCacheColumnInfo columnInfo, SupportedCurrencyFeaturesCache realmObject, SupportedCurrencyFeaturesCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SupportedCurrencyFeaturesCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$id());
        builder.addBoolean(columnInfo.supportedByVirtualWalletCreationColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$supportedByVirtualWalletCreation());
        builder.addBoolean(columnInfo.supportedByInvoicePaymentColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$supportedByInvoicePayment());
        builder.addBoolean(columnInfo.supportedByGamePaymentColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$supportedByGamePayment());
        builder.addBoolean(columnInfo.hasBuySellExchangeRateGraphColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$hasBuySellExchangeRateGraph());
        builder.addBoolean(columnInfo.supportedByIbanTransferColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$supportedByIbanTransfer());
        builder.addString(columnInfo.currencyCodeColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$currencyCode());
        builder.addInteger(columnInfo.currencyNumericColKey, ((com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxyInterface) newObject).realmGet$currencyNumeric());

        // Applies all the collected values to the row already holding this id, rather than
        // creating a new row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Stays null until realm$injectObjectContext has run on this instance.
        return proxyState;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is rendered as {name:value} and separated by commas inside proxy[...]; a
        // boolean prints as true or false.
        StringBuilder stringBuilder = new StringBuilder("SupportedCurrencyFeaturesCache = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supportedByVirtualWalletCreation:");
        stringBuilder.append(realmGet$supportedByVirtualWalletCreation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supportedByInvoicePayment:");
        stringBuilder.append(realmGet$supportedByInvoicePayment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supportedByGamePayment:");
        stringBuilder.append(realmGet$supportedByGamePayment());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasBuySellExchangeRateGraph:");
        stringBuilder.append(realmGet$hasBuySellExchangeRateGraph());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{supportedByIbanTransfer:");
        stringBuilder.append(realmGet$supportedByIbanTransfer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currencyCode:");
        stringBuilder.append(realmGet$currencyCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currencyNumeric:");
        stringBuilder.append(realmGet$currencyNumeric());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starts at 17 and multiplies by 31 for each component, so the order of path, table and
        // key affects the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: a key of 4294967298 (high word 1, low word 2) gives
        // 4294967298 ^ 1 = 4294967299, which casts to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Comparing classes means a plain SupportedCurrencyFeaturesCache never equals a proxy,
        // even when every field value matches.
        if (getClass() != o.getClass()) return false;

        com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy aSupportedCurrencyFeaturesCache = (com_cyvorix_fups_core_model_storage_SupportedCurrencyFeaturesCacheRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aSupportedCurrencyFeaturesCache.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared with null on either side handled, so two null paths count as equal.
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // A frozen proxy never equals a live one, even for the same row.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // A proxy from a different version snapshot of the same file compares unequal even when
        // the row key matches.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }
        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSupportedCurrencyFeaturesCache.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;
        // With the file, state, version and table already matched, the object key alone decides
        // whether both proxies point at the same row.
        if (proxyState.getRow$realm().getObjectKey() != aSupportedCurrencyFeaturesCache.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
