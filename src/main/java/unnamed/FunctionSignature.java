/*
 * Extends vl5 with three abstract members returning a km5, a List and a boolean.
 */
package unnamed;

import java.util.List;

public interface FunctionSignature extends vl5 {
    km5 C();

    List a();

    boolean p();
}
