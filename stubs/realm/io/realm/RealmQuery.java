// Stands in for io.realm.RealmQuery (Realm Java): conditions on the fields of one model class (dotted
// names follow links), evaluated over the stored objects, combined with and/or/not and groups.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<E> order;

    private static final class Group {
        Predicate<Object> predicate = o -> true;
        boolean empty = true;
        boolean or;
    }

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.push(new Group());
    }

    static Object value(Object object, String fieldPath) {
        Object current = object;
        for (String name : fieldPath.split("\\.")) {
            if (current == null) {
                return null;
            }
            // Each dotted step reads one field of one linked object, so a step through a list
            // field is not matched against every element as Realm does.
            Field field = RealmStore.field(current.getClass(), name);
            current = RealmStore.get(field, current);
        }
        return current;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        Group group = groups.peek();
        Predicate<Object> term = condition;
        if (group.empty) {
            group.predicate = term;
        } else if (group.or) {
            group.predicate = group.predicate.or(term);
        } else {
            group.predicate = group.predicate.and(term);
        }
        group.empty = false;
        group.or = false;
        return this;
    }

    private static boolean same(Object actual, Object expected) {
        if (actual instanceof Number && expected instanceof Number) {
            if (actual instanceof Float || actual instanceof Double || expected instanceof Float || expected instanceof Double) {
                return ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
            }
            return ((Number) actual).longValue() == ((Number) expected).longValue();
        }
        return Objects.equals(actual, expected);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalToValue(fieldName, value);
    }

    private RealmQuery<E> equalToValue(String fieldName, Object value) {
        return add(o -> same(value(o, fieldName), value));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        Set<String> set = new HashSet<>(Arrays.asList(values));
        return add(o -> set.contains(value(o, fieldName)));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(o -> value(o, fieldName) != null);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(o -> value(o, fieldName) != null && compare(value(o, fieldName), value) > 0);
    }

    public RealmQuery<E> or() {
        groups.peek().or = true;
        return this;
    }

    public RealmQuery<E> beginGroup() {
        groups.push(new Group());
        return this;
    }

    public RealmQuery<E> endGroup() {
        if (groups.size() < 2) {
            throw new UnsupportedOperationException("Missing beginGroup()");
        }
        Group group = groups.pop();
        Predicate<Object> predicate = group.predicate;
        return add(predicate);
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Comparator<E> comparator = (a, b) -> {
            Object va = value(a, fieldName);
            Object vb = value(b, fieldName);
            if (va == null || vb == null) {
                return va == null ? (vb == null ? 0 : -1) : 1;
            }
            return compare(va, vb);
        };
        if (sortOrder == Sort.DESCENDING) {
            comparator = comparator.reversed();
        }
        order = order == null ? comparator : order.thenComparing(comparator);
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        if (groups.size() > 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Predicate<Object> predicate = groups.peek().predicate;
        List<E> found = new ArrayList<>();
        for (E object : realm.store.all(clazz)) {
            if (predicate.test(object)) {
                found.add(object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        // The results are a list copied at this call, so later writes never show in them, while
        // Realm's results are live and follow each commit.
        return new RealmResults<>(realm, clazz, found);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }
}
