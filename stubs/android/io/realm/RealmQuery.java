// Stand-in for Realm Java (io.realm): a query over one class's table of the in-process store.
package io.realm;

import android.os.Handler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

/**
 * Conditions are joined with "and". A field name may be a link path such as
 * "categoryIds.categoryId": it matches when any object reached through the path has a matching
 * value. Numbers compare by value whatever their boxed type, and a number matches a string that
 * spells it.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return in(fieldName, new Object[]{value});
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return in(fieldName, new Object[]{value});
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return in(fieldName, new Object[]{value});
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return in(fieldName, new Object[]{value});
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return in(fieldName, (Object[]) values);
    }

    private RealmQuery<E> in(String fieldName, Object[] values) {
        String[] path = fieldName.split("\\.");
        conditions.add(object -> {
            for (Object found : valuesAt(Collections.singletonList(object), path)) {
                for (Object value : values) {
                    if (same(found, value)) return true;
                }
            }
            return false;
        });
        return this;
    }

    private static List<Object> valuesAt(Collection<?> objects, String[] path) {
        List<Object> values = new ArrayList<>(objects);
        for (String name : path) {
            List<Object> next = new ArrayList<>();
            for (Object object : values) {
                if (object == null) continue;
                Field field = Realm.fields(object.getClass()).get(name);
                if (field == null) {
                    throw new IllegalArgumentException("No field '" + name + "' in " + object.getClass().getSimpleName());
                }
                Object value;
                try {
                    value = field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (value instanceof Collection) next.addAll((Collection<?>) value);
                else next.add(value);
            }
            values = next;
        }
        return values;
    }

    private static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        if (a instanceof Number || b instanceof Number) {
            return a.toString().equals(b.toString());
        }
        return a.equals(b);
    }

    /**
     * Runs on the calling thread under the shared store lock. This stub never checks which thread
     * that is, unlike Realm, which throws IllegalStateException when an instance is used off the
     * thread that opened it.
     */
    private List<E> matches() {
        List<E> found = new ArrayList<>();
        Realm.LOCK.lock();
        try {
            next:
            for (RealmModel object : realm.table(clazz)) {
                for (Predicate<Object> condition : conditions) {
                    if (!condition.test(object)) continue next;
                }
                found.add(clazz.cast(object));
            }
        } finally {
            Realm.LOCK.unlock();
        }
        return found;
    }

    public RealmResults<E> findAll() {
        // The list is filled once and stays as it is, unlike Realm, whose RealmResults update
        // themselves as the stored data changes.
        RealmResults<E> results = new RealmResults<>();
        results.addAll(matches());
        return results;
    }

    /** The query runs on a later pass of the calling thread's looper, then the listeners are told. */
    public RealmResults<E> findAllAsync() {
        RealmResults<E> results = new RealmResults<>();
        new Handler().post(() -> {
            results.addAll(matches());
            // Listeners are told this one time only, while Realm also tells them of each later
            // change to the results.
            results.notifyListeners();
        });
        return results;
    }

    public E findFirst() {
        List<E> found = matches();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return matches().size();
    }
}
