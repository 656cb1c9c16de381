/*
 * Base for a subscriber that an owner holder attaches to a SubscriptionHub: the owner's third slot
 * is a registry of attached subscribers and its second slot is the hub. Subclasses supply
 * onRefresh and may override the activation and event callbacks. Both cancel and setActive end by
 * calling the hub's dispatch, so the hub runs again after a detach or a change in activity.
 */
package unnamed;

import java.util.List;

public abstract class AbstractSubscriber {

    public TripleHolder owner;
    public DataClass source;

    public List items;
    public List pending;
    public boolean disposed;
    public SubscriptionState state;
    public boolean active;

    public AbstractSubscriber(DataClass source, boolean initialActive) {
        this.source = source;
        // Both lists start as the same shared empty list, so items and pending are one object
        // until something assigns either.
        this.pending = this.items = EmptyItems.INSTANCE;
        this.state = SubscriptionStates.IDLE;
        this.active = initialActive;
        this.disposed = false;
    }

    public void onActivate() {}

    public void onDeactivate() {}

    public abstract void onRefresh();

    public void onNext(NavigationEvent navigationEvent) {
    }

    public void onError(NavigationEvent navigationEvent) {
    }

    public final void cancel() {
        TripleHolder owner = this.owner;
        // Only a subscriber still in the owner's registry is detached; once owner is set to null
        // below, later calls do nothing.
        if (owner != null && ((SubscriberRegistry) owner.tertiary).contains(this)) {
            SubscriptionHub subscriptionHub = (SubscriptionHub) owner.secondary;
            if (equals(subscriptionHub.current)) {
                int currentState = subscriptionHub.currentState;
                SubscriptionStates newState = SubscriptionStates.IDLE;
                // If this is the hub's current subscriber, a state of -1 resets to IDLE and calls
                // onActivate, 1 resets and calls onDeactivate, and any other value only clears the
                // hub's current slot.
                if (currentState != -1) {
                    if (currentState == 1) {
                        this.state = newState;
                        onDeactivate();
                    }
                } else {
                    this.state = newState;
                    onActivate();
                }
                subscriptionHub.current = null;
                subscriptionHub.currentState = 0;
                subscriptionHub.currentValue = null;
            }

            subscriptionHub.subscribers.remove(this);
            subscriptionHub.deferred.remove(this);

            this.owner = null;
            subscriptionHub.dispatch();
        }
    }

    public final void setActive(boolean newActive) {
        // An unchanged value returns without dispatching; with no owner only the field changes.
        if (this.active != newActive) {
            this.active = newActive;
            TripleHolder owner = this.owner;
            if (owner != null) {
                ((SubscriptionHub) owner.secondary).dispatch();
            }
        }
    }
}
