package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a method without side effects; it has no behaviour.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Pure {
	boolean pure() default true;
}
