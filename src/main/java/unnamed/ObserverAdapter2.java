/*
 * Forwards each changed value to its ObserverDelegate and records that a value has arrived;
 * toString shows the delegate's text.
 */
package unnamed;

public final class ObserverAdapter2 implements Key2 {

    public boolean received;

    public final ObserverDelegate delegate;

    public ObserverAdapter2(ObserverOwner scope, ObserverDelegate observer) {
        this.received = false;
        this.delegate = observer;
    }

    @Override
    public void onChanged(Object value) {
        ObserverDelegate target = this.delegate;
        target.update(value);
        // Set only after update returns, so an update that throws leaves received false.
        this.received = true;
    }

    @Override
    public String toString() {
        return this.delegate.toString();
    }
}
