/*
 * Coroutine body run for each new LongForecastUiState. It hands the state to the mode-select
 * adapter and, when a one-shot pending flag is set, scrolls the fragment's list to where that
 * adapter starts. create copies the captured adapter, flag and fragment into a fresh instance
 * bound to the incoming state, and invoke runs that instance straight through and returns Unit.
 */
package unnamed;

import java.util.ArrayList;

public final class SumItemHeights extends SuspendLambda implements Function2 {
    public Object scope;
    public final ModeSelectAdapter listState;
    public final CompletionFlag pending;
    public final OneAreaFragment fragment;

    public SumItemHeights(ModeSelectAdapter modeSelectAdapter, CompletionFlag completionFlag, OneAreaFragment oneAreaFragment, Continuation continuation) {
        super(2, continuation);
        this.listState = modeSelectAdapter;
        this.pending = completionFlag;
        this.fragment = oneAreaFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CompletionFlag completionFlag = this.pending;
        OneAreaFragment oneAreaFragment = this.fragment;
        SumItemHeights sumItemHeights = new SumItemHeights(this.listState, completionFlag, oneAreaFragment, continuation);
        sumItemHeights.scope = obj;
        return sumItemHeights;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SumItemHeights sumItemHeights = (SumItemHeights) create((LongForecastUiState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        sumItemHeights.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LongForecastUiState longForecastUiState = (LongForecastUiState) this.scope;
        AdUtils.throwOnFailure(obj);
        longForecastUiState.getClass();
        // The state is stored before g(0) is called on the adapter, so that call sees the new
        // state.
        this.listState.state = longForecastUiState;
        int i = 0;
        this.listState.g(0);
        CompletionFlag completionFlag = this.pending;
        // The flag is cleared before scrolling, so the jump happens once each time the flag is
        // raised, not on every later state.
        if (completionFlag.value) {
            completionFlag.value = false;
            ServiceLocatorProvider serviceLocatorProvider = OneAreaFragment.Companion;
            ds9 adapter = this.fragment.getBinding6().recyclerView.getAdapter();
            // Assumes the list's adapter is a uo1 whose t() yields its child adapters in display
            // order.
            Iterable iterable = ((uo1) adapter).t();
            // Scroll past every adapter that comes before the mode-select adapter.
            ArrayList arrayList = new ArrayList();
            for (Object next : iterable) {
                if (((ds9) next) instanceof ModeSelectAdapter) {
                    break;
                }
                arrayList.add(next);
            }
            // Adding up c() over the adapters before the mode-select one gives its first position.
            // For example, child counts 1 and 4 give position 5. If no ModeSelectAdapter is
            // present, every child is summed.
            for (Object item : arrayList) {
                i += ((ds9) item).c();
            }
            this.fragment.scrollToPosition(i, true);
        }
        return Unit.INSTANCE;
    }
}
