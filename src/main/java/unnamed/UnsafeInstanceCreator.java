/*
 * Passes its Unsafe handle and byte argument straight to UnsafeAccessor.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeInstanceCreator extends UnsafeAccessor {
    public UnsafeInstanceCreator(Unsafe unsafe, byte b) {
        super(unsafe, b);
    }
}
