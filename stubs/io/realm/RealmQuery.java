/*
 * Replacement for Realm's RealmQuery (io.realm), written from this app's callers: equality
 * filters over the stored rows of one class.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> fields = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        Realm.field(clazz, fieldName);
        fields.add(fieldName);
        values.add(value);
        return this;
    }

    private List<E> rows() {
        List<E> found = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            boolean match = true;
            for (int i = 0; i < fields.size() && match; i++) {
                Object v = Realm.fieldValue(row, fields.get(i));
                match = v == null ? values.get(i) == null : v.equals(values.get(i));
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    public E findFirst() {
        List<E> found = rows();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(rows());
    }

    /**
     * Returns empty results at once; they fill, and their listeners are told, on this thread's
     * looper once the query has run.
     */
    public RealmResults<E> findAllAsync() {
        final RealmResults<E> results = new RealmResults<>(new ArrayList<E>());
        new Handler(Looper.myLooper()).post(new Runnable() {
            @Override
            public void run() {
                results.loaded(rows());
            }
        });
        return results;
    }
}
