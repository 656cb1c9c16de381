/*
 * One callback stands in for several coroutine actions picked by the mode byte, and each branch
 * casts target to the type it needs. Every branch returns Unit unless a suspending call it makes
 * suspends, in which case the suspension marker is passed back.
 */
package unnamed;

import android.app.Activity;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.weltalin.android.lylinkage.promotion.modal.sdk.ui.LyLinkagePromotionModalActivity;

public final class SuspendAction2 implements ActionCallback2 {
    public final byte mode;
    public final Object target;

    public SuspendAction2(Object supplier, byte mode) {
        this.mode = mode;
        this.target = supplier;
    }

    @Override
    public final Object invoke(Object p1, Continuation3 p2) {
        byte mode = this.mode;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object unit = Unit.INSTANCE;
        switch (mode) {
            case 0: {
                SuspendOwner suspendOwner = (SuspendOwner) this.target;
                Object value = suspendOwner.source.current();
                // A value that is a SuspendMarker skips the refresh and returns Unit.
                if (!(value instanceof SuspendMarker)) {
                    Object result = suspendOwner.refresh(true, p2);
                    if (result == coroutineSingletons) {
                        unit = result;
                    }
                }
                return unit;
            }
            // Mode 1 collects each emitted value into the target collection.
            case 1:
                ((Collection) this.target).add(p1);
                return unit;
            case 2: {
                // Here p1 must be a ModalEvent and target an Activity; only DisplayModel events
                // can open the modal.
                ModalEvent modalEvent = (ModalEvent) p1;
                Activity activity = (Activity) this.target;
                ((LifecycleActivity) activity).getLocalClassName();
                AtomicBoolean atomicBoolean3 = SettingsStore3.modalShown;
                atomicBoolean3.get();
                // modalShown is static, so across all activities the modal is shown at most once
                // per process. A HostActivity whose UI state is ready gets no dialog and leaves
                // the flag unset.
                if (!atomicBoolean3.get() && modalEvent instanceof DisplayModel) {
                    DisplayModel displayModel = (DisplayModel) modalEvent;
                    Uri2 uri2 = displayModel.modalContent;
                    if (activity instanceof HostActivity) {
                        HostActivity hostActivity = (HostActivity) activity;
                        if (!hostActivity.getUiState().isReady()) {
                            ModalDialogs.newInstance(uri2).show(hostActivity.getUiState(), null);
                            atomicBoolean3.set(true);
                        }
                    } else {
                        int ignored = LyLinkagePromotionModalActivity.M;
                        // Activities other than HostActivity start a separate modal activity built
                        // from the same content URI, and the flag is set right after.
                        activity.startActivity(AppUtils2.createModalIntent(activity, uri2));
                        atomicBoolean3.set(true);
                    }
                }
                return unit;
            }
            default: {
                ErrorEnvelope event = (ErrorEnvelope) p1;
                ErrorHandlerSource errorHandlerSource = (ErrorHandlerSource) this.target;
                // The event is recorded before the dirty check; the dirty flag is cleared before
                // flush runs, so each dirty marking leads to at most one flush.
                errorHandlerSource.lastEvent = event;
                if (errorHandlerSource.dirty) {
                    errorHandlerSource.dirty = false;
                    errorHandlerSource.flush();
                }
                // Dispatches the inner payload under the GENERAL category; its suspension marker
                // is passed on, and any other result becomes Unit.
                Object result = errorHandlerSource.dispatch(event.payload.payload, ErrorCategory.GENERAL, p2);
                return result == coroutineSingletons ? result : unit;
            }
        }
    }
}
