/*
 * Binds the SupportedCountryCache model to a Realm table row: each realmGet$/realmSet$ reads or
 * writes one of seven columns through the column keys held in SupportedCountryCacheColumnInfo,
 * after checking that the owning Realm is still valid. The static methods describe the expected
 * schema, import objects from a JSONObject or a JsonReader, copy unmanaged objects in
 * (copyOrUpdate choosing between copy and update by primary key), write rows directly through
 * native table calls (insert, insertOrUpdate), and build unmanaged snapshots (createDetachedCopy).
 * Every proxy gets its Realm, row and column info from the context in BaseRealm.objectContext.
 * Callers must set that context, construct the proxy, then clear it, in that order, because
 * realm$injectObjectContext reads the context while construction runs.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.cyvorix.fups.core.model.storage.SupportedCountryCache;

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

/**
 * Managed view of one SupportedCountryCache row; it holds no field values of its own, so every
 * read and write goes to the row named in proxyState, and countryId is the primary key that the
 * copy, import and insert paths look up.
 */
public class com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy extends com.cyvorix.fups.core.model.storage.SupportedCountryCache
    implements RealmObjectProxy, com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface {

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
     * every caller sees the same seven-property description produced by
     * createExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the resolved column key for each persisted field; the accessors and the static writers
     * pass these keys to Row and Table calls, so a key that is not filled in here would address
     * the wrong column or none.
     */
    static final class SupportedCountryCacheColumnInfo extends ColumnInfo {
        long countryIdColKey;
        long alpha2ColKey;
        long countryNameResourceKeyColKey;
        long currencyColKey;
        long imageIndexColKey;
        long callingCodeColKey;
        long isSupportedAtRegistrationColKey;

        /**
         * super(7) sizes the base class for the seven columns registered below; each
         * addColumnDetails call looks up a property in the SupportedCountryCache schema and
         * returns its key, and here the Java field name and the column name are the same string
         * for all seven.
         */
        SupportedCountryCacheColumnInfo(OsSchemaInfo schemaInfo) {
            super(7);
            OsObjectSchemaInfo objectSchemaInfo =
                    schemaInfo.getObjectSchemaInfo(ClassNameHelper.INTERNAL_CLASS_NAME);
            this.countryIdColKey = addColumnDetails("countryId", "countryId", objectSchemaInfo);
            this.alpha2ColKey = addColumnDetails("alpha2", "alpha2", objectSchemaInfo);
            this.countryNameResourceKeyColKey = addColumnDetails("countryNameResourceKey", "countryNameResourceKey", objectSchemaInfo);
            this.currencyColKey = addColumnDetails("currency", "currency", objectSchemaInfo);
            this.imageIndexColKey = addColumnDetails("imageIndex", "imageIndex", objectSchemaInfo);
            this.callingCodeColKey = addColumnDetails("callingCode", "callingCode", objectSchemaInfo);
            this.isSupportedAtRegistrationColKey = addColumnDetails("isSupportedAtRegistration", "isSupportedAtRegistration", objectSchemaInfo);
        }

        /**
         * Copies another instance's keys through copy(src, this) after the base constructor has
         * handled its own state; mutable is handed unchanged to the base class.
         */
        SupportedCountryCacheColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class clone this info without knowing the concrete type; the new object
         * gets the same seven keys.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new SupportedCountryCacheColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be SupportedCountryCacheColumnInfo, or the casts throw
         * ClassCastException; all seven keys are copied, so a field added to the class must also
         * be added here.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final SupportedCountryCacheColumnInfo src = (SupportedCountryCacheColumnInfo) rawSrc;
            final SupportedCountryCacheColumnInfo dst = (SupportedCountryCacheColumnInfo) rawDst;
            dst.countryIdColKey = src.countryIdColKey;
            dst.alpha2ColKey = src.alpha2ColKey;
            dst.countryNameResourceKeyColKey = src.countryNameResourceKeyColKey;
            dst.currencyColKey = src.currencyColKey;
            dst.imageIndexColKey = src.imageIndexColKey;
            dst.callingCodeColKey = src.callingCodeColKey;
            dst.isSupportedAtRegistrationColKey = src.isSupportedAtRegistrationColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Set only in realm$injectObjectContext; every accessor dereferences it, so a proxy used
     * before injection fails with a NullPointerException.
     */
    private SupportedCountryCacheColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the accept-default-value flag and the exclude list for this
     * proxy; the setters use isUnderConstruction to tell writes made while the object is being
     * built from later writes.
     */
    private ProxyState<com.cyvorix.fups.core.model.storage.SupportedCountryCache> proxyState;

    /**
     * Ends the construction phase: until this runs, isUnderConstruction is true and the setters
     * take their construction branch, so field assignments made while the model part is being
     * built are either dropped or stored as defaults. proxyState must already be set by
     * realm$injectObjectContext when this line runs.
     */
    com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns at once if proxyState is already set, so a second call cannot replace the row this
     * proxy points at. Otherwise it copies everything from the context the caller filled in just
     * before constructing the proxy; constructing a proxy without that context set leaves nothing
     * valid to copy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is owned by the caller (newProxyInstance, copyOrUpdate,
        // createOrUpdateUsingJsonObject), which sets it before and clears it after the
        // constructor; this method only reads it.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (SupportedCountryCacheColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.cyvorix.fups.core.model.storage.SupportedCountryCache>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Copied so the setters know whether values assigned during construction should reach the
        // row; newProxyInstance and the update paths pass false here.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is touched, so a read on a closed or otherwise unusable
     * Realm fails there instead of reading a stale row.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$countryId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.countryIdColKey);
    }

    /**
     * countryId can only be set when the row is created; the object builders and
     * createRowWithPrimaryKey write it, never this setter.
     */
    @Override
    public void realmSet$countryId(long value) {
        // Any primary key value assigned while the model is being built is dropped, because the
        // row already carries the key it was created with.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field and cannot be changed after the object is created.
        proxyState.getRealm$realm().checkIfValid();
        // Reached for every write after construction, even one that repeats the current value;
        // checkIfValid runs first so an unusable Realm is reported before the primary-key error.
        throw new RealmException("Primary key field 'countryId' cannot be changed after object was created.");
    }

    /**
     * Returns whatever string the row stores; the schema marks this column required, so the
     * setters below never store null.
     */
    @Override
    public String realmGet$alpha2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.alpha2ColKey);
    }

    /**
     * During construction the value reaches the row only when the context allowed default values;
     * with getAcceptDefaultValue false, for example in newProxyInstance, the assignment is dropped
     * so the stored value survives.
     */
    @Override
    public void realmSet$alpha2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is rejected in both branches; during construction the check comes after the
            // accept-default test, so a null assigned while defaults are refused is silently
            // dropped instead of throwing.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'alpha2' to null.");
            }
            // Writes through the table by object key rather than through the row, and the final
            // true marks the write as a default value.
            row.getTable().setString(columnInfo.alpha2ColKey, row.getObjectKey(), value, true);
            return;
        }
        // After construction each write checks the Realm first and then null, so an invalid Realm
        // is reported before a null value.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'alpha2' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.alpha2ColKey, value);
    }

    /**
     * Same pattern as alpha2: a validity check, then the stored string read by its column key.
     */
    @Override
    public String realmGet$countryNameResourceKey() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.countryNameResourceKeyColKey);
    }

    /**
     * Follows the same rules as realmSet$alpha2: drop during construction unless defaults are
     * accepted, reject null, and write through the table with the default flag during construction
     * or through the row afterwards.
     */
    @Override
    public void realmSet$countryNameResourceKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'countryNameResourceKey' to null.");
            }
            row.getTable().setString(columnInfo.countryNameResourceKeyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'countryNameResourceKey' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.countryNameResourceKeyColKey, value);
    }

    /**
     * The column holds a long; the cast to int returns what the int setter stored, because the
     * setters and importers only ever write int values into it.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$currency() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.currencyColKey);
    }

    /**
     * A primitive int cannot be null, so unlike the string setters there is no null check; the
     * value is widened to long when stored.
     */
    @Override
    public void realmSet$currency(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // During construction the write goes through the table with the default flag set, as
            // in the string setters.
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.currencyColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.currencyColKey, value);
    }

    /**
     * Same as realmGet$currency: the long stored in the row is cast back to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$imageIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.imageIndexColKey);
    }

    /**
     * Same two-phase rule as the currency setter: construction writes happen only when defaults
     * are accepted, and later writes check the Realm first.
     */
    @Override
    public void realmSet$imageIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.imageIndexColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.imageIndexColKey, value);
    }

    /**
     * Reads the required callingCode string; the setters reject null, so a value stored through
     * them is never null.
     */
    @Override
    public String realmGet$callingCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.callingCodeColKey);
    }

    /**
     * Follows the same rules as the other string setters, including the null check in both
     * branches and the default flag on construction-time writes.
     */
    @Override
    public void realmSet$callingCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'callingCode' to null.");
            }
            row.getTable().setString(columnInfo.callingCodeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'callingCode' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.callingCodeColKey, value);
    }

    /**
     * Reads the boolean column after the same validity check used by every getter.
     */
    @Override
    public boolean realmGet$isSupportedAtRegistration() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isSupportedAtRegistrationColKey);
    }

    /**
     * No null check is needed for a primitive boolean; otherwise it follows the same construction
     * and validity rules as the numeric setters.
     */
    @Override
    public void realmSet$isSupportedAtRegistration(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSupportedAtRegistrationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSupportedAtRegistrationColKey, value);
    }

    /**
     * Describes what the Realm file must contain for this class; the 7 matches the seven
     * addPersistedProperty calls below and the super(7) in the column info. Only countryId is the
     * primary key, no property is indexed, and all seven are required, which is why the setters
     * and JSON importers reject null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "SupportedCountryCache", false, 7, 0);
        // arguments after the type: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty(NO_ALIAS, "countryId", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "alpha2", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "countryNameResourceKey", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "currency", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "imageIndex", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "callingCode", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "isSupportedAtRegistration", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the instance built at class load, not a fresh one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against a live schema; the result is what the casts to
     * SupportedCountryCacheColumnInfo elsewhere in this class expect to get back from
     * getColumnInfo.
     */
    public static SupportedCountryCacheColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new SupportedCountryCacheColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "SupportedCountryCache";
    }

    /**
     * The internal table name that the column-info constructor uses to find this class in the
     * schema; it must match the name given to the schema builder.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "SupportedCountryCache";
    }

    /**
     * Builds or updates a managed object from a JSONObject. With update set it first tries to find
     * the row for the given countryId; if none is found, or update is false, it creates one. It
     * then applies only the fields present in the JSON, so absent fields keep their stored or
     * default values. Example: update true and {"countryId":5,"alpha2":"XX"} with a row for 5
     * already stored changes only alpha2.
     */
    @SuppressWarnings("cast")
    public static com.cyvorix.fups.core.model.storage.SupportedCountryCache createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        com.cyvorix.fups.core.model.storage.SupportedCountryCache obj = null;
        if (update) {
            Table table = realm.getTable(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
            long pkColumnKey = ((SupportedCountryCacheColumnInfo) realm.getSchema().getColumnInfo(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class)).countryIdColKey;
            // Stays NO_MATCH when countryId is null or absent, which sends the method down the
            // create path below.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("countryId")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("countryId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Default values are refused so the model constructor cannot overwrite the
                    // found row; the finally block clears the context even if construction throws,
                    // so a later proxy does not pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class), false, Collections.<String> emptyList());
                    obj = new io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // The key must be present even in update mode; a null key is allowed and passed on to
            // createObjectInternal as null.
            if (!json.has("countryId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'countryId'.");
            }
            if (json.isNull("countryId")) {
                // The created object is cast straight to the proxy type, since the rest of the
                // method needs its realmSet$ methods to write to the row.
                obj = (io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy) realm.createObjectInternal(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class, null, true, excludeFields);
            } else {
                obj = (io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy) realm.createObjectInternal(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class, json.getLong("countryId"), true, excludeFields);
            }
        }

        // An absent field is skipped; a present null is passed to the setter, which rejects it
        // with IllegalArgumentException because the column is required.
        if (!json.has("alpha2")) {
            // field missing, ignore
        } else {
            if (json.isNull("alpha2")) {
                ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$alpha2(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$alpha2((String) json.getString("alpha2"));
            }
        }

        if (!json.has("countryNameResourceKey")) {
            // field missing, ignore
        } else {
            if (json.isNull("countryNameResourceKey")) {
                ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$countryNameResourceKey(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$countryNameResourceKey((String) json.getString("countryNameResourceKey"));
            }
        }

        if (!json.has("currency")) {
            // field missing, ignore
        } else {
            // Numeric and boolean nulls are rejected here rather than in a setter, since a
            // primitive setter cannot take null. The row is already found or created by this
            // point, so a null currency in {"countryId":5,"currency":null} throws after the object
            // for 5 exists.
            if (json.isNull("currency")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'currency' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$currency((int) json.getInt("currency"));
            }
        }

        if (!json.has("imageIndex")) {
            // field missing, ignore
        } else {
            if (json.isNull("imageIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'imageIndex' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$imageIndex((int) json.getInt("imageIndex"));
            }
        }

        if (!json.has("callingCode")) {
            // field missing, ignore
        } else {
            if (json.isNull("callingCode")) {
                ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$callingCode(null);
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$callingCode((String) json.getString("callingCode"));
            }
        }

        if (!json.has("isSupportedAtRegistration")) {
            // field missing, ignore
        } else {
            if (json.isNull("isSupportedAtRegistration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSupportedAtRegistration' to null.");
            } else {
                ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$isSupportedAtRegistration((boolean) json.getBoolean("isSupportedAtRegistration"));
            }
        }
        // The object returned is managed and reflects only the fields the JSON supplied plus
        // whatever the row already held.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged SupportedCountryCache, then
     * copies it in with copyToRealmOrUpdate, so an existing row with the same countryId is updated
     * rather than duplicated. Because the object is unmanaged while fields are read, the values go
     * through the model's own realmSet$ methods, not the proxy setters above.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.cyvorix.fups.core.model.storage.SupportedCountryCache createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set only when a non-null countryId is read; the check after the loop depends on it.
        boolean jsonHasPrimaryKey = false;
        final com.cyvorix.fups.core.model.storage.SupportedCountryCache obj = new com.cyvorix.fups.core.model.storage.SupportedCountryCache();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("countryId")) {
                // skipValue consumes the null before throwing, so the reader is not left sitting
                // on the value; nulls for countryId, currency, imageIndex and
                // isSupportedAtRegistration are rejected this way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'countryId' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$countryId((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("alpha2")) {
                // A null string is consumed and then passed to the setter as null; since obj is
                // unmanaged, what happens to it is decided by the model class until
                // copyToRealmOrUpdate writes the object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$alpha2(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$alpha2((String) reader.nextString());
                }
            } else if (name.equals("countryNameResourceKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$countryNameResourceKey(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$countryNameResourceKey((String) reader.nextString());
                }
            } else if (name.equals("currency")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'currency' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$currency((int) reader.nextInt());
                }
            } else if (name.equals("imageIndex")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'imageIndex' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$imageIndex((int) reader.nextInt());
                }
            } else if (name.equals("callingCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$callingCode(null);
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$callingCode((String) reader.nextString());
                }
            } else if (name.equals("isSupportedAtRegistration")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSupportedAtRegistration' to null.");
                } else {
                    ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) obj).realmSet$isSupportedAtRegistration((boolean) reader.nextBoolean());
                }
            } else {
                // Names that are not one of the seven properties have their values skipped, so
                // extra JSON keys are ignored rather than failing the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after endObject, so a stream lacking countryId is read to the end of the
        // object before it is rejected.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'countryId'.");
        }
        // Only here does the data reach the Realm; a duplicate countryId updates the existing row.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled, the constructor runs and
     * injects it, then the context is cleared, so the proxy takes its Realm, row and column info
     * from this call.
     */
    static io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted so the model constructor cannot overwrite the row.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(SupportedCountryCache.class), false, Collections.<String> emptyList());
        io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy obj = new io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the given one. Objects from a Realm on another thread are
     * rejected; one already managed by a Realm with the same path is returned as is; one already
     * handled in this call graph comes back from the cache. Otherwise, with update set and a row
     * for its countryId present, the row is overwritten through update(); in all other cases
     * copy() creates a new row.
     */
    public static com.cyvorix.fups.core.model.storage.SupportedCountryCache copyOrUpdate(Realm realm, SupportedCountryCacheColumnInfo columnInfo, com.cyvorix.fups.core.model.storage.SupportedCountryCache object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this thread check, as do proxies whose Realm is null.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart, so an object reached twice
        // in one copy is written once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.cyvorix.fups.core.model.storage.SupportedCountryCache) cachedRealmObject;
        }

        com.cyvorix.fups.core.model.storage.SupportedCountryCache realmObject = null;
        // Starts as the caller's update flag and drops to false when no row has the countryId, so
        // the object is created through copy() instead.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
            long pkColumnKey = columnInfo.countryIdColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Default values are refused so constructing the proxy cannot overwrite the
                    // row that update() is about to fill.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy();
                    // Cached before update() runs, so any later lookup of the same source object
                    // in this copy gets this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all seven values of newObject and returns a proxy for it. The
     * builder collects every column first and createNewObject writes the row at once; the returned
     * proxy is cached against newObject.
     */
    public static com.cyvorix.fups.core.model.storage.SupportedCountryCache copy(Realm realm, SupportedCountryCacheColumnInfo columnInfo, com.cyvorix.fups.core.model.storage.SupportedCountryCache newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.cyvorix.fups.core.model.storage.SupportedCountryCache) cachedRealmObject;
        }

        Table table = realm.getTable(SupportedCountryCache.class);
        // The flags passed by the caller go to the builder, which applies them when it writes the
        // values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.countryIdColKey, Long.valueOf(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$countryId()));
        builder.addString(columnInfo.alpha2ColKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$alpha2());
        builder.addString(columnInfo.countryNameResourceKeyColKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$countryNameResourceKey());
        builder.addInteger(columnInfo.currencyColKey, Integer.valueOf(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$currency()));
        builder.addInteger(columnInfo.imageIndexColKey, Integer.valueOf(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$imageIndex()));
        builder.addString(columnInfo.callingCodeColKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$callingCode());
        builder.addBoolean(columnInfo.isSupportedAtRegistrationColKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$isSupportedAtRegistration());

        // newProxyInstance refuses default values, so the stored values are not replaced while the
        // proxy is built.
        io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        cache.put(newObject, managedCopy);
        return managedCopy;
    }

    /**
     * Writes one object straight into the table and returns its object key without building a
     * proxy. An object already managed by a Realm with this path just returns its own key. A new
     * row is created for countryId and an existing row with that key makes the call throw, so this
     * path never overwrites data.
     */
    public static long insert(Realm realm, com.cyvorix.fups.core.model.storage.SupportedCountryCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedCountryCacheColumnInfo columnInfo = (SupportedCountryCacheColumnInfo) realm.getSchema().getColumnInfo(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
        long pkColumnKey = columnInfo.countryIdColKey;
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId());
        } else {
            // A stored row with the same countryId makes the insert fail with a duplicate key
            // exception instead of updating.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the field writes, so callers can map the source object to its row.
        cache.put(object, rowIndex);
        String realmGet$alpha2 = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$alpha2();
        // A null string is not written, leaving the column as the new row created it; the trailing
        // false marks each write as not a default value.
        if (realmGet$alpha2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alpha2ColKey, rowIndex, realmGet$alpha2, false);
        }
        String realmGet$countryNameResourceKey = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryNameResourceKey();
        if (realmGet$countryNameResourceKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryNameResourceKeyColKey, rowIndex, realmGet$countryNameResourceKey, false);
        }
        // Numeric and boolean columns are written unconditionally, since primitives carry a value
        // even when never set.
        Table.nativeSetLong(tableNativePtr, columnInfo.currencyColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$currency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.imageIndexColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$imageIndex(), false);
        String realmGet$callingCode = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$callingCode();
        if (realmGet$callingCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.callingCodeColKey, rowIndex, realmGet$callingCode, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSupportedAtRegistrationColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$isSupportedAtRegistration(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, native pointer and column info are looked up once for the
     * whole batch. Objects already in the cache are skipped, so one passed twice is written once;
     * objects already managed by this Realm just record their key. Any stored countryId throws,
     * which stops the batch with the earlier objects already written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedCountryCacheColumnInfo columnInfo = (SupportedCountryCacheColumnInfo) realm.getSchema().getColumnInfo(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
        long pkColumnKey = columnInfo.countryIdColKey;
        com.cyvorix.fups.core.model.storage.SupportedCountryCache object = null;
        while (objects.hasNext()) {
            object = (com.cyvorix.fups.core.model.storage.SupportedCountryCache) objects.next();
            // Keeps the duplicate-key check below from firing on the same object seen a second
            // time in the batch.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId();
            long rowIndex = Table.NO_MATCH;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$alpha2 = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$alpha2();
            if (realmGet$alpha2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.alpha2ColKey, rowIndex, realmGet$alpha2, false);
            }
            String realmGet$countryNameResourceKey = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryNameResourceKey();
            if (realmGet$countryNameResourceKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryNameResourceKeyColKey, rowIndex, realmGet$countryNameResourceKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.currencyColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$currency(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.imageIndexColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$imageIndex(), false);
            String realmGet$callingCode = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$callingCode();
            if (realmGet$callingCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.callingCodeColKey, rowIndex, realmGet$callingCode, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSupportedAtRegistrationColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$isSupportedAtRegistration(), false);
        }
    }

    /**
     * Like insert, except that a row found for countryId is reused and overwritten instead of
     * throwing. Null strings are written as explicit nulls here, whereas insert leaves them out,
     * so every column of the row ends up holding the object's current values.
     */
    public static long insertOrUpdate(Realm realm, com.cyvorix.fups.core.model.storage.SupportedCountryCache object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedCountryCacheColumnInfo columnInfo = (SupportedCountryCacheColumnInfo) realm.getSchema().getColumnInfo(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
        long pkColumnKey = columnInfo.countryIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId());
        }
        // Only a missing row is created; with an existing row the writes below replace its values.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId());
        }
        cache.put(object, rowIndex);
        String realmGet$alpha2 = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$alpha2();
        if (realmGet$alpha2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.alpha2ColKey, rowIndex, realmGet$alpha2, false);
        } else {
            // Writes null where insert would leave the column untouched, so a null field replaces
            // whatever was stored.
            Table.nativeSetNull(tableNativePtr, columnInfo.alpha2ColKey, rowIndex, false);
        }
        String realmGet$countryNameResourceKey = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryNameResourceKey();
        if (realmGet$countryNameResourceKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryNameResourceKeyColKey, rowIndex, realmGet$countryNameResourceKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryNameResourceKeyColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.currencyColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$currency(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.imageIndexColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$imageIndex(), false);
        String realmGet$callingCode = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$callingCode();
        if (realmGet$callingCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.callingCodeColKey, rowIndex, realmGet$callingCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.callingCodeColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSupportedAtRegistrationColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$isSupportedAtRegistration(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: column info is looked up once, cached objects are skipped,
     * managed objects of this Realm record their key, and each remaining object creates or
     * overwrites the row for its countryId.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
        long tableNativePtr = table.getNativePtr();
        SupportedCountryCacheColumnInfo columnInfo = (SupportedCountryCacheColumnInfo) realm.getSchema().getColumnInfo(com.cyvorix.fups.core.model.storage.SupportedCountryCache.class);
        long pkColumnKey = columnInfo.countryIdColKey;
        com.cyvorix.fups.core.model.storage.SupportedCountryCache object = null;
        while (objects.hasNext()) {
            object = (com.cyvorix.fups.core.model.storage.SupportedCountryCache) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            // Reset for each object, so a row found for one object is never reused for the next.
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryId());
            }
            cache.put(object, rowIndex);
            String realmGet$alpha2 = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$alpha2();
            if (realmGet$alpha2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.alpha2ColKey, rowIndex, realmGet$alpha2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.alpha2ColKey, rowIndex, false);
            }
            String realmGet$countryNameResourceKey = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$countryNameResourceKey();
            if (realmGet$countryNameResourceKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryNameResourceKeyColKey, rowIndex, realmGet$countryNameResourceKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryNameResourceKeyColKey, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.currencyColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$currency(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.imageIndexColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$imageIndex(), false);
            String realmGet$callingCode = ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$callingCode();
            if (realmGet$callingCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.callingCodeColKey, rowIndex, realmGet$callingCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.callingCodeColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isSupportedAtRegistrationColKey, rowIndex, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) object).realmGet$isSupportedAtRegistration(), false);
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. Null input or a depth past maxDepth returns
     * null. The cache keeps one copy per source together with the shallowest depth it was reached
     * at. Example: first reached at depth 3, copied with minDepth 3; reached again at depth 1, the
     * same copy is refilled and minDepth becomes 1; reached at depth 2, 2 >= 1 so the copy is
     * returned as is.
     */
    public static com.cyvorix.fups.core.model.storage.SupportedCountryCache createDetachedCopy(com.cyvorix.fups.core.model.storage.SupportedCountryCache realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.cyvorix.fups.core.model.storage.SupportedCountryCache unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new com.cyvorix.fups.core.model.storage.SupportedCountryCache();
            // Cached before the fields are filled, so a repeat visit during this copy finds the
            // same object.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.cyvorix.fups.core.model.storage.SupportedCountryCache)cachedObject.object;
            }
            unmanagedObject = (com.cyvorix.fups.core.model.storage.SupportedCountryCache)cachedObject.object;
            // The fields are copied again below, because a shallower visit is allowed to go deeper
            // into the object graph.
            cachedObject.minDepth = currentDepth;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) unmanagedObject).realmSet$countryId(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) realmObject).realmGet$countryId());
        ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) unmanagedObject).realmSet$alpha2(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) realmObject).realmGet$alpha2());
        ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) unmanagedObject).realmSet$countryNameResourceKey(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) realmObject).realmGet$countryNameResourceKey());
        ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) unmanagedObject).realmSet$currency(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) realmObject).realmGet$currency());
        ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) unmanagedObject).realmSet$imageIndex(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) realmObject).realmGet$imageIndex());
        ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) unmanagedObject).realmSet$callingCode(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) realmObject).realmGet$callingCode());
        ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) unmanagedObject).realmSet$isSupportedAtRegistration(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) realmObject).realmGet$isSupportedAtRegistration());
        // All seven values come from the managed object's getters, so this call needs a valid
        // Realm.
        return unmanagedObject;
    }

    /**
     * Writes all seven values of newObject over the row that realmObject already points at and
     * returns realmObject itself. updateExistingTopLevelObject locates the row by the countryId
     * put in the builder, so the key added here must match the one copyOrUpdate used to find
     * realmObject.
     */
    static com.cyvorix.fups.core.model.storage.SupportedCountryCache update(Realm realm, SupportedCountryCacheColumnInfo columnInfo, com.cyvorix.fups.core.model.storage.SupportedCountryCache realmObject, com.cyvorix.fups.core.model.storage.SupportedCountryCache newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(SupportedCountryCache.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.countryIdColKey, Long.valueOf(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$countryId()));
        builder.addString(columnInfo.alpha2ColKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$alpha2());
        builder.addString(columnInfo.countryNameResourceKeyColKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$countryNameResourceKey());
        builder.addInteger(columnInfo.currencyColKey, Integer.valueOf(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$currency()));
        builder.addInteger(columnInfo.imageIndexColKey, Integer.valueOf(((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$imageIndex()));
        builder.addString(columnInfo.callingCodeColKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$callingCode());
        builder.addBoolean(columnInfo.isSupportedAtRegistrationColKey, ((com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxyInterface) newObject).realmGet$isSupportedAtRegistration());

        // Every column is written, so a field left at its Java default in newObject overwrites the
        // stored value.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Produces the form SupportedCountryCache = proxy[{countryId:5},{alpha2:XX},...] with one
     * {name:value} pair per field in schema order; for example, countryId 5 and alpha2 XX start
     * the list as shown. An invalid object yields only the fixed text below, since its getters
     * would fail.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("SupportedCountryCache = proxy[");
        stringBuilder.append("{countryId:");
        stringBuilder.append(realmGet$countryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{alpha2:");
        stringBuilder.append(realmGet$alpha2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countryNameResourceKey:");
        stringBuilder.append(realmGet$countryNameResourceKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{currency:");
        stringBuilder.append(realmGet$currency());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageIndex:");
        stringBuilder.append(realmGet$imageIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{callingCode:");
        stringBuilder.append(realmGet$callingCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSupportedAtRegistration:");
        stringBuilder.append(realmGet$isSupportedAtRegistration());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers in this class access to this proxy's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, table name and object key, the same identity equals compares. The
     * 64-bit key is folded into an int: key 4294967298 has high word 1 and low word 2, and 2 XOR 1
     * gives 3. Frozen state and version are not included, so proxies that equals tells apart can
     * still share a hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they are of the same class, share the Realm path, frozen state
     * and version, and point at the same table and object key. Example: two proxies for one row
     * read at different versions compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy aSupportedCountryCache = (io.realm.com_cyvorix_fups_core_model_storage_SupportedCountryCacheRealmProxy)o;

        BaseRealm otherRealm = aSupportedCountryCache.proxyState.getRealm$realm();
        BaseRealm realm = proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // Null paths are handled, so two Realms without a path compare equal at this step.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Compares the version of the shared Realm, so equality also holds only within one
        // snapshot.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aSupportedCountryCache.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key is the last test; it is reached only when the Realm, version and table
        // already match.
        if (proxyState.getRow$realm().getObjectKey() != aSupportedCountryCache.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
