/*
 * Marks a RemovableNode as removed; toString prints it as Removed[node].
 */
package unnamed;

public final class RemovedWrapper {
    public final RemovableNode value;

    public RemovedWrapper(RemovableNode node) {
        this.value = node;
    }

    public String toString() {
        return "Removed[" + String.valueOf(this.value) + "]";
    }
}
