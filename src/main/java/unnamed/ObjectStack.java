/*
 * Fixed 512-slot object array paired with a size counter that starts at zero.
 */
package unnamed;

public final class ObjectStack {
    public final Object[] buffer = new Object[512];
    public int size = 0;
}
