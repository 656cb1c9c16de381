/*
 * A two-mode coroutine body bound to a OneAreaFragment. Mode 0 initializes the fragment's
 * FragmentViewModelOwner and shows the yw_ap_manual_error string only when that owner's state is
 * RESUMED. Mode 1 calls scrollToPosition(0, false) once the fragment's a field is at least 7.
 * create keeps the mode, and invoke runs the body right away and returns unit.
 */
package unnamed;

public final class DialogSuspendLambda extends SuspendLambdaBase implements SuspendFunction2 {

    public final byte mode;
    public final OneAreaFragment fragment;

    public DialogSuspendLambda(OneAreaFragment oneAreaFragment, uw1 continuation, byte b) {
        super(2, continuation);
        this.mode = b;
        this.fragment = oneAreaFragment;
    }

    @Override
    public final uw1 create(Object obj, uw1 continuation) {
        byte b = this.mode;
        OneAreaFragment oneAreaFragment = this.fragment;
        switch (b) {
            case 0:
                return new DialogSuspendLambda(oneAreaFragment, continuation, (byte) 0);
            // Any mode other than 0 is rebuilt as mode 1.
            default:
                return new DialogSuspendLambda(oneAreaFragment, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.mode;
        n9c unit = n9c.a;
        n9c unit2 = (n9c) obj;
        uw1 continuation = (uw1) obj2;
        switch (b) {
            case 0:
                ((DialogSuspendLambda) create(unit2, continuation)).invokeSuspend(unit);
                return unit;
            default:
                ((DialogSuspendLambda) create(unit2, continuation)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte b = this.mode;
        n9c unit = n9c.a;
        OneAreaFragment oneAreaFragment = this.fragment;
        switch (b) {
            case 0:
                // A failure passed in as the result is rethrown before any fragment work is done.
                AdUtils.throwOnFailure(obj);
                FragmentViewModelOwner fragmentViewModelOwner = oneAreaFragment.v();
                fragmentViewModelOwner.initialize();
                // The message is shown only while the owner is RESUMED; in any other state, the
                // call does nothing but initialize.
                if (fragmentViewModelOwner.savedStateController.i == LifecycleState.RESUMED) {
                    SharedUiUtils.R(oneAreaFragment.W(), R.string.yw_ap_manual_error);
                }
                return unit;
            default:
                AdUtils.throwOnFailure(obj);
                if (oneAreaFragment.a >= 7) {
                    ServiceLocatorProvider serviceLocatorProvider = OneAreaFragment.Companion;
                    oneAreaFragment.scrollToPosition(0, false);
                }
                return unit;
        }
    }
}
