package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an element for documentation; it has no behaviour.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Cx {
}
