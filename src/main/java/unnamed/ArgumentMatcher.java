/*
 * Interface extending TypeEvaluator with a predicate taking a serializable, a value and arguments.
 */
package unnamed;

import android.animation.TypeEvaluator;

import java.io.Serializable;

public interface ArgumentMatcher extends TypeEvaluator {
    boolean test(Serializable serializable, Object value, Object[] args);
}
