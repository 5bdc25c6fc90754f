// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (10.x): marks the field whose value
// identifies a stored object. Kept at run time because the stand-in store finds it by reflection.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
