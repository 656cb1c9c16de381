/*
 * Lets any implementer hand out an n36 through getLifecycleOwner.
 */
package unnamed;

public interface LifecycleProvider {
    n36 getLifecycleOwner();
}
