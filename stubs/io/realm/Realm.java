/*
 * Replacement for Realm (io.realm), whose native engine cannot load on the JVM: a small in-memory
 * object store written from this app's callers. Rows are kept per class; the field marked
 * @PrimaryKey must be unique; async transactions run one after another on a background thread and
 * report back on the calling thread's looper.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the rows of every class in one static map shared by all instances and held in process
 * memory only, while Realm itself stores them in a file that outlives the process.
 */
public class Realm {

    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static final ExecutorService WRITER = Executors.newSingleThreadExecutor();
    private static Realm defaultInstance;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    public static synchronized void init(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call Realm.init(Context) before using Realm.");
        }
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(clazz);
            return rows == null ? new ArrayList<E>() : new ArrayList<>((List<E>) rows);
        }
    }

    /**
     * The transaction calls do nothing here: writes land at once, so cancelTransaction does not
     * roll back what was written after beginTransaction, as Realm does.
     */
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public void cancelTransaction() {
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        E copy = copy(object);
        synchronized (STORE) {
            Field key = primaryKey(object.getClass());
            List<RealmObject> rows = STORE.get(object.getClass());
            if (rows == null) {
                rows = new ArrayList<>();
                STORE.put(object.getClass(), rows);
            }
            if (key != null) {
                Object id = fieldValue(object, key.getName());
                for (RealmObject row : rows) {
                    Object other = fieldValue(row, key.getName());
                    if (id == null ? other == null : id.equals(other)) {
                        throw new IllegalArgumentException("Primary key value already exists: " + id);
                    }
                }
            }
            copy.realm = this;
            rows.add(copy);
        }
        return copy;
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealm(object));
        }
        return stored;
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        return copy(object);
    }

    void remove(RealmObject object) {
        synchronized (STORE) {
            List<RealmObject> rows = STORE.get(object.getClass());
            if (rows != null) {
                rows.remove(object);
            }
            object.realm = null;
        }
    }

    /**
     * The transaction runs under the store lock against this same instance, not against a separate
     * background Realm, and only RuntimeExceptions reach onError.
     */
    public RealmAsyncTask executeTransactionAsync(final Transaction transaction,
                                                  final Transaction.OnSuccess onSuccess,
                                                  final Transaction.OnError onError) {
        final Handler caller = new Handler(Looper.myLooper());
        return new RealmAsyncTask(WRITER.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (STORE) {
                        transaction.execute(Realm.this);
                    }
                } catch (final RuntimeException e) {
                    if (onError != null) {
                        caller.post(new Runnable() {
                            @Override
                            public void run() {
                                onError.onError(e);
                            }
                        });
                    }
                    return;
                }
                if (onSuccess != null) {
                    caller.post(new Runnable() {
                        @Override
                        public void run() {
                            onSuccess.onSuccess();
                        }
                    });
                }
            }
        }));
    }

    /**
     * close does nothing here, while Realm releases the instance and any later use of it throws.
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            E copy = (E) object.getClass().getDeclaredConstructor().newInstance();
            for (Class<?> c = object.getClass(); c != RealmObject.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        f.set(copy, f.get(object));
                    }
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : clazz.getDeclaredFields()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Field field(Class<?> clazz, String name) {
        try {
            Field f = clazz.getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
        }
    }

    static Object fieldValue(Object row, String name) {
        try {
            return field(row.getClass(), name).get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
