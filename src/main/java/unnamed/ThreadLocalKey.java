/*
 * Context key identified by the ThreadLocal it wraps. Two keys are equal when Checks.areEqual
 * holds for their ThreadLocals, and the hash is that ThreadLocal's hash.
 */
package unnamed;

public final class ThreadLocalKey implements ContextKeyType {
    public final ThreadLocal threadLocal;


    public ThreadLocalKey(ThreadLocal threadLocal) {
        this.threadLocal = threadLocal;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ThreadLocalKey)) {
            return false;
        } else {
            return Checks.areEqual(this.threadLocal, ((ThreadLocalKey) other).threadLocal);
        }
    }

    @Override
    public final int hashCode() {
        // A null threadLocal makes hashCode throw NullPointerException.
        int hash = this.threadLocal.hashCode();
        return hash;
    }

    @Override
    public final String toString() {
        return "ThreadLocalKey(threadLocal=" + this.threadLocal + ")";
    }
}
