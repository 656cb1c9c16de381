package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at runtime so it can be read by reflection. allowUnsafeNonAsciiValues defaults to false.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiAllowed {
    boolean allowUnsafeNonAsciiValues() default false;

    String[] value();
}
