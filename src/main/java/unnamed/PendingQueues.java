/*
 * Holds matching settings together with two pending containers that are created lazily.
 * ensurePending creates the containers if they are missing. clearPending empties both and assumes
 * they already exist, so ensurePending must have run at least once before it.
 */
package unnamed;

import java.util.ArrayDeque;

public final class PendingQueues {
    public ArrayDeque pendingQueue;
    public PendingItems pendingItems;
    public final MatchOptions options;
    public final Matcher2 matcher;
    public final CardConstants cardConstants;
    public final boolean enabledA;

    public final boolean enabledB;
    public int counter;

    public final void clearPending() {
        ArrayDeque queue = this.pendingQueue;
        // getClass throws NullPointerException when ensurePending has not created the queue yet;
        // the items container is checked the same way below.
        queue.getClass();
        queue.clear();
        PendingItems items = this.pendingItems;
        items.getClass();
        items.clear();
    }

    public final void ensurePending() {
        if (this.pendingQueue == null) {
            // The ArrayDeque starts with an initial capacity of 4, and an existing container is
            // never replaced.
            this.pendingQueue = new ArrayDeque(4);
        }
        if (this.pendingItems == null) {
            this.pendingItems = new PendingItems();
        }
    }

    public PendingQueues(boolean enabledA, boolean enabledB, boolean enabledC, Matcher2 matcher2, MatchOptions options, CardConstants cardConstants) {
        // A null matcher fails here with NullPointerException before any field is set.
        matcher2.getClass();
        this.enabledA = enabledA;
        this.enabledB = enabledB;
        this.matcher = matcher2;
        this.options = options;
        this.cardConstants = cardConstants;
    }
}
