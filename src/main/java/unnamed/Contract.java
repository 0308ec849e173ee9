package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes the contract of a method; it has no behaviour.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Contract {
	/**
	 * With CLASS retention, neither value nor pure can be read by reflection at run time.
	 */
	String value() default "";

	boolean pure() default false;
}
