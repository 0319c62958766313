// Stands in for io.realm.internal.OsSharedRealm (Realm Java): here only the version of the stored data,
// which each commit advances.
package io.realm.internal;

import java.util.function.LongSupplier;

/**
 * Only reports a version read from the supplied counter. This VersionID carries no index, unlike
 * Realm's.
 */
public final class OsSharedRealm {
    private final LongSupplier version;

    public OsSharedRealm(LongSupplier version) {
        this.version = version;
    }

    public VersionID getVersionID() {
        return new VersionID(version.getAsLong());
    }

    public static final class VersionID implements Comparable<VersionID> {
        public final long version;

        VersionID(long version) {
            this.version = version;
        }

        @Override
        public int compareTo(VersionID another) {
            return Long.compare(version, another.version);
        }

        @Override
        public boolean equals(Object object) {
            return object instanceof VersionID && ((VersionID) object).version == version;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(version);
        }
    }
}
