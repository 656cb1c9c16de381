/*
 * Forwards each dispatched result to the callback held in delegateRef at call time; while the
 * reference is empty, it reports an error through ThrowHelper.reportError and drops the result.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DelegatingCallback extends BaseCallback {
  public final AtomicReference<BaseCallback> delegateRef;

  public DelegatingCallback(AtomicReference<BaseCallback> delegateRef) {
    this.delegateRef = delegateRef;
  }

  @Override
  public final void dispatch(Object result) {
    BaseCallback delegate = (BaseCallback)((AtomicReference)this.delegateRef).get();
    if (delegate != null) {
      delegate.dispatch(result);
    } else {
      ThrowHelper.reportError("Operation cannot be started before fragment is in created state");
    }

  }
}
