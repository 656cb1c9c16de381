/*
 * Subscriber bound to a StateHolder, which serves as both its context and its state owner; invoke
 * passes each value to the FlowSubscriber held in the owner's lazySubscriber and returns Unit.
 */
package unnamed;

public final class FlowSubscriber extends AbstractSubscriber implements ActionCallback3 {
    public final StateHolder owner;

    public FlowSubscriber(StateHolder stateHolder) {
        this.owner = stateHolder;
    }

    @Override
    public final SubscriptionContext getContext() {
        return this.owner;
    }

    @Override
    public final Object invoke(Object object) {
        ((FlowSubscriber)this.owner.lazySubscriber.getValue()).call(object);
        return Unit.INSTANCE;
    }

    @Override
    public final KProperty getStateOwner() {
        return this.owner;
    }
}
