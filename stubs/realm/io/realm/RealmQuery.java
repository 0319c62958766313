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
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final BaseRealm realm;
    private final Class<E> clazz;
    private final List<E> source;
    private final Deque<Group> groups = new ArrayDeque<>();
    private Comparator<E> order;
    private String distinctField;
    private long limit = -1;

    private static final class Group {
        Predicate<Object> predicate = o -> true;
        boolean empty = true;
        boolean or;
        boolean not;
    }

    RealmQuery(BaseRealm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
        groups.push(new Group());
    }

    static Object value(Object object, String fieldPath) {
        Object current = object;
        for (String name : fieldPath.split("\\.")) {
            if (current == null) {
                return null;
            }
            Field field = RealmStore.field(current.getClass(), name);
            current = RealmStore.get(field, current);
        }
        return current;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        Group group = groups.peek();
        Predicate<Object> term = group.not ? condition.negate() : condition;
        if (group.empty) {
            group.predicate = term;
        } else if (group.or) {
            group.predicate = group.predicate.or(term);
        } else {
            group.predicate = group.predicate.and(term);
        }
        group.empty = false;
        group.or = false;
        group.not = false;
        return this;
    }

    private static boolean same(Object actual, Object expected, Case casing) {
        if (actual instanceof Number && expected instanceof Number) {
            if (actual instanceof Float || actual instanceof Double || expected instanceof Float || expected instanceof Double) {
                return ((Number) actual).doubleValue() == ((Number) expected).doubleValue();
            }
            return ((Number) actual).longValue() == ((Number) expected).longValue();
        }
        if (casing == Case.INSENSITIVE && actual instanceof String && expected instanceof String) {
            return ((String) actual).equalsIgnoreCase((String) expected);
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
        return equalToValue(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equalToValue(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equalToValue(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equalToValue(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return equalToValue(fieldName, value, casing);
    }

    private RealmQuery<E> equalToValue(String fieldName, Object value, Case casing) {
        return add(o -> same(value(o, fieldName), value, casing));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return add(o -> !same(value(o, fieldName), value, Case.SENSITIVE));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return add(o -> !same(value(o, fieldName), value, Case.SENSITIVE));
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        Set<String> set = new HashSet<>(Arrays.asList(values));
        return add(o -> set.contains(value(o, fieldName)));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return add(o -> value(o, fieldName) == null);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return add(o -> value(o, fieldName) != null);
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        return add(o -> {
            Object v = value(o, fieldName);
            return v != null && !(v instanceof String ? ((String) v).isEmpty() : ((List<?>) v).isEmpty());
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return add(o -> value(o, fieldName) != null && compare(value(o, fieldName), value) > 0);
    }

    public RealmQuery<E> lessThan(String fieldName, long value) {
        return add(o -> value(o, fieldName) != null && compare(value(o, fieldName), value) < 0);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(o -> {
            Object v = value(o, fieldName);
            if (!(v instanceof String)) {
                return false;
            }
            return casing == Case.INSENSITIVE ? ((String) v).toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT))
                    : ((String) v).contains(value);
        });
    }

    public RealmQuery<E> or() {
        groups.peek().or = true;
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        groups.peek().not = true;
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

    public RealmQuery<E> distinct(String fieldName) {
        distinctField = fieldName;
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        this.limit = limit;
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        if (groups.size() > 1) {
            throw new UnsupportedOperationException("Missing endGroup()");
        }
        Predicate<Object> predicate = groups.peek().predicate;
        List<E> found = new ArrayList<>();
        for (E object : source != null ? source : realm.store.all(clazz)) {
            if (predicate.test(object)) {
                found.add(object);
            }
        }
        if (order != null) {
            found.sort(order);
        }
        if (distinctField != null) {
            Set<Object> seen = new HashSet<>();
            found.removeIf(o -> !seen.add(value(o, distinctField)));
        }
        if (limit >= 0 && found.size() > limit) {
            found = new ArrayList<>(found.subList(0, (int) limit));
        }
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
