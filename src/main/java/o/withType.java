/*
 * Documented marker annotation with no members, kept at runtime and itself annotated with
 * BeanProperty$Bogus.
 */
package o;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@o.BeanProperty$Bogus
public @interface withType {
}
