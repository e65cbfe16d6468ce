/*
 * Replacement for Realm's @PrimaryKey (io.realm, whose native engine cannot load on the JVM):
 * a small in-memory store written from this app's callers. Marks the field that identifies a row.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
