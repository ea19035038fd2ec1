// Stand-in for Realm Java (io.realm): an in-process object store; the real library's AAR holds only Android native code.
package io.realm;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps the stored objects themselves, one table (list) per model class, in memory for the
 * process; an object found by a query is the stored one, so a setter called on it updates the
 * store. Fields are read by reflection; transient and static fields are not part of the model.
 */
public class Realm implements Closeable {
    static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();
    private static final Map<Class<?>, Map<String, Field>> FIELDS = new ConcurrentHashMap<>();
    /** Held by a write transaction and around each read of a table, so threads do not interleave. */
    static final ReentrantLock LOCK = new ReentrantLock();

    private final Map<Class<?>, List<RealmModel>> tables;

    private Realm(Map<Class<?>, List<RealmModel>> tables) {
        this.tables = tables;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static void init(Context context) {
        Realm.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        synchronized (STORES) {
            Map<Class<?>, List<RealmModel>> tables = STORES.get(defaultConfiguration.path);
            if (tables == null) {
                tables = new HashMap<>();
                STORES.put(defaultConfiguration.path, tables);
            }
            return new Realm(tables);
        }
    }

    /** The data stays in the shared store; an instance holds nothing to release. */
    @Override
    public void close() {
    }

    /** An unmanaged copy of a stored object: its model fields, with linked objects copied too. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        try {
            @SuppressWarnings("unchecked")
            E copy = (E) newInstance(object.getClass());
            for (Field field : fields(object.getClass()).values()) {
                Object value = field.get(object);
                field.set(copy, value instanceof RealmModel ? copyFromRealm((RealmModel) value) : value);
            }
            return copy;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        LOCK.lock();
    }

    public void commitTransaction() {
        if (LOCK.isHeldByCurrentThread()) {
            LOCK.unlock();
        }
    }

    /** Changes made before an exception stay: the store keeps no copy to roll back to. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        LOCK.lock();
        try {
            E object = newInstance(clazz);
            add(clazz, object);
            return object;
        } finally {
            LOCK.unlock();
        }
    }

    /**
     * Each JSON object's keys are matched to field names. An object whose @PrimaryKey value is
     * already stored is updated in place (only the keys present); others are added. Nested objects
     * and lists of objects are stored the same way in their own tables and linked.
     */
    public <E extends RealmModel> void createOrUpdateAllFromJson(Class<E> clazz, JSONArray json) {
        LOCK.lock();
        try {
            for (int i = 0; i < json.length(); i++) {
                createOrUpdate(clazz, json.getJSONObject(i));
            }
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not import " + clazz.getSimpleName() + " from JSON", e);
        } finally {
            LOCK.unlock();
        }
    }

    private Object createOrUpdate(Class<?> clazz, JSONObject json) throws JSONException, ReflectiveOperationException {
        Map<String, Field> fields = fields(clazz);
        Object object = null;
        for (Field field : fields.values()) {
            if (field.isAnnotationPresent(io.realm.annotations.PrimaryKey.class) && json.has(field.getName())) {
                Object key = convert(field.getType(), field.getGenericType(), json.get(field.getName()));
                for (RealmModel stored : table(clazz)) {
                    if (Objects.equals(field.get(stored), key)) {
                        object = stored;
                        break;
                    }
                }
            }
        }
        if (object == null) {
            object = newInstance(clazz);
            add(clazz, (RealmModel) object);
        }
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Field field = fields.get(key);
            if (field != null) {
                Object value = convert(field.getType(), field.getGenericType(), json.get(key));
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(object, value);
                }
            }
        }
        return object;
    }

    private Object convert(Class<?> type, Type genericType, Object value) throws JSONException, ReflectiveOperationException {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (RealmModel.class.isAssignableFrom(type)) {
            return createOrUpdate(type, (JSONObject) value);
        }
        if (type == RealmList.class) {
            Class<?> elementType = (Class<?>) ((ParameterizedType) genericType).getActualTypeArguments()[0];
            JSONArray array = (JSONArray) value;
            RealmList<Object> list = new RealmList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(convert(elementType, elementType, array.get(i)));
            }
            return list;
        }
        if (type == String.class) {
            return value.toString();
        }
        if (type == boolean.class || type == Boolean.class) {
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString());
        }
        Number number = value instanceof Number ? (Number) value : new BigDecimal(value.toString());
        if (type == Date.class) return new Date(number.longValue());
        if (type == int.class || type == Integer.class) return number.intValue();
        if (type == long.class || type == Long.class) return number.longValue();
        if (type == double.class || type == Double.class) return number.doubleValue();
        if (type == float.class || type == Float.class) return number.floatValue();
        if (type == short.class || type == Short.class) return number.shortValue();
        if (type == byte.class || type == Byte.class) return number.byteValue();
        return value;
    }

    private static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    private void add(Class<?> clazz, RealmModel object) {
        List<RealmModel> table = table(clazz);
        table.add(object);
        ((RealmObject) object).realmTable = table;
    }

    /** Call with LOCK held. */
    List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    /** The model fields of a class and its superclasses below RealmObject, by name. */
    static Map<String, Field> fields(Class<?> clazz) {
        Map<String, Field> fields = FIELDS.get(clazz);
        if (fields == null) {
            fields = new LinkedHashMap<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !fields.containsKey(field.getName())) {
                        field.setAccessible(true);
                        fields.put(field.getName(), field);
                    }
                }
            }
            FIELDS.put(clazz, fields);
        }
        return fields;
    }
}
