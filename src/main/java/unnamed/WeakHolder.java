/*
 * WeakReference subclass that adds nothing; the referent can be collected at any time.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakHolder extends WeakReference {
    public WeakHolder(Object obj) {
        super(obj);
    }
}
