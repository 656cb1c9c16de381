/*
 * Lets implementers expose a raw, untyped list of type parameters.
 */
package unnamed;

import java.util.List;

public interface HasTypeParameters {
	List getTypeParameters();
}
