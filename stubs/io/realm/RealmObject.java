/*
 * Replacement for Realm's RealmObject (io.realm): a small in-memory store written from this app's
 * callers. A stored object is "managed": its setters change the stored row, and deleteFromRealm
 * removes it.
 */
package io.realm;

public abstract class RealmObject {

    transient Realm realm;

    public void deleteFromRealm() {
        if (realm == null) {
            throw new IllegalStateException("This object is not managed by a Realm.");
        }
        realm.remove(this);
    }
}
