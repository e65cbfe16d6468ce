/*
 * Replacement for Realm's RealmChangeListener (io.realm), written from this app's callers.
 */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
