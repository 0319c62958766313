// Stands in for io.realm.RealmList (Realm Java): the list type of model fields. Here a plain list; it is
// managed when it belongs to a stored object.
package io.realm;

import io.realm.internal.OsList;

import java.util.ArrayList;
import java.util.Arrays;

public class RealmList<E> extends ArrayList<E> {
    boolean managed;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    /** A list backed by a row's list column (the generated proxies' managed getters). */
    @SuppressWarnings("unchecked")
    public RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        for (int i = 0; i < osList.size(); i++) {
            add((E) osList.getValue(i));
        }
        managed = true;
    }

    public boolean isManaged() {
        return managed;
    }
}
