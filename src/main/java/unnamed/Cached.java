package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks whether the value of an element is cached; it has no behaviour.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Cached {
	boolean value() default true;
}
