/*
 * File predicate whose test is fixed by kind. 0 matches names that contain the collection-enabled
 * marker, 1 matches names that contain the generated marker, and any other value keeps files that
 * still exist.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

public final class HeapDumpFileFilter2 implements Predicate {
    public final byte kind;

    public HeapDumpFileFilter2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to File, so any other type throws ClassCastException.
                return ((File) obj).getName().contains("trigger-heap-dump-collection-enabled");
            case 1:
                return ((File) obj).getName().contains("trigger-heap-dump-generated");
            default:
                return ((File) obj).exists();
        }
    }
}
