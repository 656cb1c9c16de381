/*
 * One class serves six coroutine lambdas that react to values collected for OneAreaFragment, with
 * the kind byte choosing which. create copies the kind and fragment into a new instance that holds
 * the collected value in result, invoke builds that copy and runs invokeSuspend at once, and
 * invokeSuspend applies the value: updating the area and its tracking parameters, logging an
 * hourly event, scrolling the list, recording orientation, flagging an empty list, or publishing
 * an icon loader. Kinds 0 and 1 share state through the main view model's loadState, which kind 0
 * writes and kind 1 reads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StateUpdateLambda extends SuspendLambdaBase implements Function2 {
    public final byte kind;
    /**
     * Set only by create; holds the value this run works on, cast in invokeSuspend according to
     * kind.
     */
    public Object result;
    public final OneAreaFragment fragment;

    public StateUpdateLambda(OneAreaFragment oneAreaFragment, Continuation continuation, byte b) {
        super(2, continuation);
        this.kind = b;
        this.fragment = oneAreaFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        byte kind = this.kind;
        OneAreaFragment oneAreaFragment = this.fragment;
        // Any kind above 4 is rebuilt as kind 5, the icon loader case.
        switch (kind) {
            case 0:
                StateUpdateLambda areaLambda = new StateUpdateLambda(oneAreaFragment, continuation, (byte) 0);
                areaLambda.result = obj;
                return areaLambda;
            case 1:
                StateUpdateLambda hourlyLambda = new StateUpdateLambda(oneAreaFragment, continuation, (byte) 1);
                hourlyLambda.result = obj;
                return hourlyLambda;
            case 2:
                StateUpdateLambda directionLambda = new StateUpdateLambda(oneAreaFragment, continuation, (byte) 2);
                directionLambda.result = obj;
                return directionLambda;
            case 3:
                StateUpdateLambda orientationLambda = new StateUpdateLambda(oneAreaFragment, continuation, (byte) 3);
                orientationLambda.result = obj;
                return orientationLambda;
            case 4:
                StateUpdateLambda listLambda = new StateUpdateLambda(oneAreaFragment, continuation, (byte) 4);
                listLambda.result = obj;
                return listLambda;
            default:
                StateUpdateLambda iconLambda = new StateUpdateLambda(oneAreaFragment, continuation, (byte) 5);
                iconLambda.result = obj;
                return iconLambda;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        // Each case casts the value to the type its kind expects, so a value of the wrong type
        // fails with ClassCastException before any work is done.
        switch (kind) {
            case 0:
                ((StateUpdateLambda) create((Area) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 1:
                ((StateUpdateLambda) create((HourlyUiState) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 2:
                ((StateUpdateLambda) create((Direction) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 3:
                ((StateUpdateLambda) create((LayoutOrientation) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 4:
                ((StateUpdateLambda) create((List) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            default:
                ((StateUpdateLambda) create((WeatherIconLoader) obj, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte kind = this.kind;
        Object noResult = null;
        Unit unit = Unit.INSTANCE;
        // Starts at 1 and drops to 0 for any orientation other than HORIZONTAL; only kind 3 reads
        // it.
        int horizontal = 1;
        OneAreaFragment fragment = this.fragment;
        Object argument = this.result;
        switch (kind) {
            case 0: {
                Area area = (Area) argument;
                AdUtils.throwOnFailure(obj);
                ServiceLocatorProvider companion = OneAreaFragment.Companion;
                WeatherDetailViewModel viewModel = fragment.getMainViewModel();
                area.getClass();
                viewModel.loadState = area;
                MenuKey tracker = viewModel.screenTracker;
                // s_type is here for the area with id current, search for a temporary area and
                // registered for the rest; the id check comes first, so a temporary area with id
                // current still reports here.
                String type = CommonUtils.areEqual(area.id, "current") ? "here" : area.isTemporary ? "search" : "registered";
                tracker.getClass();
                Map params = tracker.params;
                params.put("s_type", type);
                String jisCode = area.jisCode;
                // The else branch removes the keys so that moving from an area with a valid
                // prefecture code to one without does not leave the old s_pref and s_area behind.
                if (CoreUtils.isValidPrefectureCode(jisCode)) {
                    params.put("s_pref", CoreUtils.extractPrefix(jisCode));
                    params.put("s_area", jisCode);
                } else {
                    params.remove("s_pref");
                    params.remove("s_area");
                }
                // s_land follows the same rule: it is set to the display name for landmarks and
                // removed otherwise.
                if (area.isLandmark) {
                    String displayName = area.displayName;
                    displayName.getClass();
                    params.put("s_land", displayName);
                } else {
                    params.remove("s_land");
                }
                return unit;
            }
            case 1: {
                HourlyUiState hourlyState = (HourlyUiState) argument;
                AdUtils.throwOnFailure(obj);
                // Only states with content are tracked: the event name is weather- followed by the
                // jis code of loadState, the area kind 0 last stored, and initialized is then
                // cleared.
                if (hourlyState.content != null) {
                    ServiceLocatorProvider companion = OneAreaFragment.Companion;
                    WeatherDetailViewModel viewModel = fragment.getMainViewModel();
                    CommonUtils.trackEvent(StringBuilders.concat("weather-", viewModel.loadState.jisCode), AppContextHolder.processName);
                    viewModel.initialized = false;
                }
                return unit;
            }
            case 2: {
                Direction direction = (Direction) argument;
                AdUtils.throwOnFailure(obj);
                int ordinal = direction.ordinal();
                // Ordinal 0 scrolls to the first web view section, ordinal 1 scrolls to the top
                // with the true flag, ordinal 2 does nothing, and any other ordinal ends in
                // throwUnsupportedOperation.
                if (ordinal == 0) {
                    ServiceLocatorProvider companion = OneAreaFragment.Companion;
                    BaseListAdapter adapter = fragment.getBinding6().recyclerView.getAdapter();
                    // The adapter must be a MergedAdapter; anything else fails the cast.
                    adapter.getClass();
                    Iterable adapters = ((MergedAdapter) adapter).items();
                    adapters.getClass();
                    // Adapters placed before the first web view adapter.
                    ArrayList leadingAdapters = new ArrayList();
                    // The loop stops at the first WebViewAdapter, so later adapters are never
                    // counted; with no WebViewAdapter every adapter is kept.
                    for (Object item : adapters) {
                        BaseListAdapter itemAdapter = (BaseListAdapter) item;
                        if (!(itemAdapter instanceof WebViewAdapter)) {
                            leadingAdapters.add(item);
                        } else {
                            break;
                        }
                    }
                    int itemCount = 0;
                    for (Object item : leadingAdapters) {
                        itemCount += ((BaseListAdapter) item).getItemCount();
                    }
                    // The target position is the number of items before the web view; for example,
                    // adapters of 3 and 5 items followed by a WebViewAdapter give position 8.
                    fragment.scrollToPosition(itemCount, false);
                    return unit;
                } else if (ordinal != 1) {
                    if (ordinal != 2) {
                        ThrowHelper.throwUnsupportedOperation();
                        return noResult;
                    } else {
                        return unit;
                    }
                } else {
                    ServiceLocatorProvider companion = OneAreaFragment.Companion;
                    fragment.scrollToPosition(0, true);
                    return unit;
                }
            }
            case 3: {
                LayoutOrientation orientation = (LayoutOrientation) argument;
                AdUtils.throwOnFailure(obj);
                ServiceLocatorProvider companion = OneAreaFragment.Companion;
                WeatherDetailViewModel viewModel = fragment.getMainViewModel();
                if (orientation != LayoutOrientation.HORIZONTAL) {
                    horizontal = 0;
                }
                MenuKey tracker = viewModel.screenTracker;
                // s_form is 2 for a horizontal layout and 1 otherwise.
                String form = horizontal != 0 ? "2" : "1";
                tracker.getClass();
                Map params = tracker.params;
                params.put("s_form", form);
                return unit;
            }
            case 4: {
                List list = (List) argument;
                AdUtils.throwOnFailure(obj);
                ServiceLocatorProvider companion = OneAreaFragment.Companion;
                AreaViewModel dataViewModel = fragment.getDataViewModel();
                boolean empty = list.isEmpty();
                // updateEvents receives true for an empty list and false once the list holds any
                // entry.
                dataViewModel.updateEvents.setValue(empty);
                return unit;
            }
            default: {
                WeatherIconLoader iconLoader = (WeatherIconLoader) argument;
                AdUtils.throwOnFailure(obj);
                WeatherViewModel detailViewModel = fragment.getDetailViewModel();
                detailViewModel.getClass();
                iconLoader.getClass();
                MutableStateFlowImpl iconLoaderFlow = detailViewModel.iconLoaderFlow;
                iconLoaderFlow.getClass();
                // The loader is null-checked first and then passed to updateState with a null
                // first argument.
                iconLoaderFlow.updateState(null, iconLoader);
                return unit;
            }
        }
    }
}
