/*
 * Callback that reads an a95 value from its np argument and combines it with the fixed delta
 * through a95.b. It pushes the result into the owner, then fires the owner's onUpdate hook and
 * returns n9c.a.
 */
package unnamed;

public final class ElapsedTimeUpdater implements c44 {
    public final long delta;
    public final PollingOwner owner;

    public ElapsedTimeUpdater(PollingOwner pollingOwner, long j) {
        this.owner = pollingOwner;
        this.delta = j;
    }

    @Override
    public final Object invoke(Object obj) {
        long packedValue = a95.b(((a95) ((np) obj).d()).a, this.delta);
        PollingOwner pollingOwner = this.owner;
        pollingOwner.update(packedValue);
        pollingOwner.onUpdate.invoke();
        return n9c.a;
    }
}
