/*
 * Updates node and owner fields through caller-supplied AtomicReferenceFieldUpdater instances, one
 * per field. The two setters use lazySet, while the three cas methods retry compareAndSet and
 * report failure only once the field holds a value other than the expected one.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaterHelper extends WorkUtils {
    public final AtomicReferenceFieldUpdater threadUpdater;
    public final AtomicReferenceFieldUpdater nextUpdater;
    public final AtomicReferenceFieldUpdater headUpdater;
    public final AtomicReferenceFieldUpdater tailUpdater;
    public final AtomicReferenceFieldUpdater stateUpdater;

    public AtomicUpdaterHelper(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater headUpdater, AtomicReferenceFieldUpdater tailUpdater, AtomicReferenceFieldUpdater stateUpdater) {
        this.threadUpdater = threadUpdater;
        this.nextUpdater = nextUpdater;
        this.headUpdater = headUpdater;
        this.tailUpdater = tailUpdater;
        this.stateUpdater = stateUpdater;
    }

    @Override
    public void setNextNode(Node node, Node next) {
        // lazySet stores without a full fence, so other threads may see the new value only after a
        // later ordering operation by this thread.
        this.nextUpdater.lazySet(node, next);
    }

    @Override
    public void setWaiterThread(Node node, Thread thread) {
        this.threadUpdater.lazySet(node, thread);
    }

    @Override
    public boolean casItem(Owner owner, Object expect, Object update) {
        // Loops while the field still equals expect, so false is returned only when another thread
        // has already installed a different value.
        while (!this.stateUpdater.compareAndSet(owner, expect, update)) {
            if (this.stateUpdater.get(owner) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean casFirst(Owner owner, Descriptor expect, Descriptor update) {
        while (!this.tailUpdater.compareAndSet(owner, expect, update)) {
            if (this.tailUpdater.get(owner) != expect) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean casLast(Owner owner, Node expect, Node update) {
        while (!this.headUpdater.compareAndSet(owner, expect, update)) {
            if (this.headUpdater.get(owner) != expect) {
                return false;
            }
        }
        return true;
    }
}
