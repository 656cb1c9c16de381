package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime annotation for an endpoint, with a required HTTP method, an optional path and a body
 * flag that is off by default.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpEndpoint {
   String path() default "";

   String method();

   boolean hasBody() default false;
}
