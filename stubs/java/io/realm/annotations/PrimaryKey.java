// Stand-in for Realm's @PrimaryKey: marks the field by which the in-memory Realm finds a stored
// object to update (Realm.createOrUpdateObjectFromJson). Kept at run time, where it is read.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
