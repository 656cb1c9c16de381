/*
 * One-argument callback bound to an Owner, with blueprint picking the job: 0 passes an
 * accessibility event up from the owner's view, and any other value renews snapshot observation
 * for a state.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

public final class OwnerCallback implements Function1 {
    public final byte blueprint;
    public final Owner owner;

    public OwnerCallback(Owner owner, byte b) {
        this.blueprint = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.blueprint) {
            case 0: {
                AccessibilityEvent event = (AccessibilityEvent)object;
                View view = this.owner.view;
                // The owner's view is named as the event source, and the parent's boolean answer
                // becomes the return value.
                return view.getParent().requestSendAccessibilityEvent(view, event);
            }
            default: {
                SnapshotState snapshotState = (SnapshotState)object;
                // Observation is renewed only when the state's own observers collection contains
                // that state; otherwise the call just returns Unit.
                if (snapshotState.observers.contains(snapshotState)) {
                    SnapshotObserver snapshotObserver = this.owner.view.getSnapshotObserver();
                    OwnerCallback callback = this.owner.callback;
                    SwitchedLambda switchedLambda = new SwitchedLambda(snapshotState, this.owner, (byte) 3);
                    snapshotObserver.handler.observe(snapshotState, callback, switchedLambda);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
