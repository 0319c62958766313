// Stands in for io.realm.RealmResults (Realm Java): the objects a query found, in order.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final BaseRealm realm;
    private final List<E> items;

    RealmResults(BaseRealm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Deletes every object of the results from the Realm; the results are empty afterwards. */
    public boolean deleteAllFromRealm() {
        realm.checkIfValid();
        realm.checkIfInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        for (E item : items) {
            realm.store.delete((RealmModel) item);
        }
        items.clear();
        return true;
    }
}
