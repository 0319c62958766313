// Stands in for io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm Java): an insert met an
// object with the same primary key.
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {
    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
