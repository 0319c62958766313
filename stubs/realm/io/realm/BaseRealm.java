// Stands in for io.realm.BaseRealm (Realm Java): what Realm and DynamicRealm share - the open store, write
// transactions (one writer at a time per store), closing, and the object context the generated proxies read.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSharedRealm;
import io.realm.internal.Row;

import java.io.Closeable;
import java.util.List;

public abstract class BaseRealm implements Closeable {
    final RealmConfiguration configuration;
    final RealmStore store;
    public final OsSharedRealm sharedRealm;
    final long threadId = Thread.currentThread().getId();
    private boolean closed;
    private boolean inTransaction;

    BaseRealm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
        this.sharedRealm = new OsSharedRealm(() -> store.version);
    }

    public abstract RealmSchema getSchema();

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public boolean isFrozen() {
        // Always false in this stub, whereas in Realm Java a Realm obtained through freeze()
        // reports true.
        return false;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    /**
     * Only closing is checked in this stub, whereas Realm Java's check also throws
     * IllegalStateException when the instance is used from a thread other than the one that opened
     * it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        }
        store.writeLock.lock();
        store.begin();
        inTransaction = true;
    }

    public void commitTransaction() {
        checkIfValid();
        checkIfInTransaction();
        store.commit();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkIfValid();
        checkIfInTransaction();
        store.rollback();
        inTransaction = false;
        store.writeLock.unlock();
    }

    public void deleteAll() {
        checkIfValid();
        checkIfInTransaction();
        store.deleteAll();
    }

    /** The stored object of the key (the generated proxies' link getters). */
    public <E extends RealmModel> E get(Class<E> clazz, long objectKey, boolean acceptDefaultValue, List<String> excludeFields) {
        // acceptDefaultValue and excludeFields are ignored in this stub, and the object comes
        // straight from the store.
        return clazz.cast(store.find(objectKey));
    }

    @Override
    public void close() {
        if (inTransaction) {
            cancelTransaction();
        }
        closed = true;
    }

    /** Hands realm, row and column info to a proxy's constructor (Realm's generated code reads it there). */
    public static final class RealmObjectContext {
        private BaseRealm realm;
        private Row row;
        private ColumnInfo columnInfo;
        private boolean acceptDefaultValue;
        private List<String> excludeFields;

        public void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
            this.realm = realm;
            this.row = row;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
            this.excludeFields = excludeFields;
        }

        public BaseRealm getRealm() {
            return realm;
        }

        public Row getRow() {
            return row;
        }

        public ColumnInfo getColumnInfo() {
            return columnInfo;
        }

        public boolean getAcceptDefaultValue() {
            return acceptDefaultValue;
        }

        public List<String> getExcludeFields() {
            return excludeFields;
        }

        public void clear() {
            set(null, null, null, false, null);
        }
    }

    public static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);
}
