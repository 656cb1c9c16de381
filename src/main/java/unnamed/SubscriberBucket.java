/*
 * Pairs an owner with a mutable subscriber list that starts empty.
 */
package unnamed;

import java.util.ArrayList;

public final class SubscriberBucket {
    public final SubscriberOwner owner;
    public final ArrayList subscribers;

    public SubscriberBucket(SubscriberOwner owner) {
        this.owner = owner;
        this.subscribers = new ArrayList<>();
    }
}
