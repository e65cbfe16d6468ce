/*
 * Replacement for Realm's RealmResults (io.realm), written from this app's callers: the rows a
 * query found, sortable by a field, with change listeners told when an async query has loaded.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A fixed copy of the rows found: unlike Realm's live results it never updates on store changes,
 * and listeners fire only when an async query loads.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(List<E> rows) {
        super(rows);
    }

    public RealmResults<E> sort(final String fieldName) {
        RealmResults<E> sorted = new RealmResults<>(this);
        Collections.sort(sorted, new Comparator<E>() {
            @SuppressWarnings("unchecked")
            @Override
            public int compare(E a, E b) {
                Comparable<Object> x = (Comparable<Object>) Realm.fieldValue(a, fieldName);
                Object y = Realm.fieldValue(b, fieldName);
                if (x == null || y == null) {
                    return x == null ? (y == null ? 0 : -1) : 1;
                }
                return x.compareTo(y);
            }
        });
        return sorted;
    }

    public E last() {
        return get(size() - 1);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.add(listener);
    }

    public void removeAllChangeListeners() {
        listeners.clear();
    }

    void loaded(List<E> rows) {
        clear();
        addAll(rows);
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }
}
