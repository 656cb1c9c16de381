/*
 * Adapts one callback per kind byte. Most kinds wrap the incoming value in an event object, pass
 * it to the wrapped function and return the unit value. Kind 3 (tree nodes), kind 9 (views built
 * from a context), kind 28 (snapshots) and the default case (Long input) instead return what the
 * wrapped function gives back. Kind 28 also records each returned snapshot's id in a shared
 * registry set.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Set;

public final class EventMapper implements UnaryFunction {
    public final byte kind;
    /**
     * The downstream callback; each branch calls it once, except kind 3 when the node is not a
     * SingletonProvider.
     */
    public final UnaryFunction function;

    public EventMapper(UnaryFunction function1, byte b) {
        this.kind = b;
        this.function = function1;
    }

    @Override // unnamed.UnaryFunction
    public final Object invoke(Object obj) {
        byte b = this.kind;
        UnaryFunction function1 = this.function;
        switch (b) {
            case 0:
                // Kind 0 forwards the string unchanged instead of wrapping it in an event.
                String event = (String) obj;
                function1.invoke(event);
                return UnitValue.INSTANCE;
            case 1:
                // Unboxing throws NullPointerException if the argument is a null Boolean.
                boolean checked = (Boolean) obj;
                function1.invoke(new ToggleChanged(checked));
                return UnitValue.INSTANCE;
            case 2:
                // Kinds 2, 4 and 5 ignore their argument and send the same thumbnail error each
                // time.
                function1.invoke(new ErrorInfo2(ErrorType.THUMBNAIL_ERROR, "Failed to download thumbnail image"));
                return UnitValue.INSTANCE;
            case 3:
                TreeNode node = (TreeNode) obj;
                // Only SingletonProvider nodes are handled, by applying the function to the node's
                // source; any other node is reported through ThrowHelper, and null is returned if
                // reportError comes back.
                if (node instanceof SingletonProvider) {
                    // The result is cast to Boolean and re-boxed; a null result would throw on
                    // booleanValue.
                    return Boolean.valueOf(((Boolean) function1.invoke(((SingletonProvider) node).source)).booleanValue());
                }
                ThrowHelper.reportError("Node is not a GestureNode instance");
                return null;
            case 4:
                function1.invoke(new ErrorInfo2(ErrorType.THUMBNAIL_ERROR, "Failed to download thumbnail image"));
                return UnitValue.INSTANCE;
            case 5:
                function1.invoke(new ErrorInfo2(ErrorType.THUMBNAIL_ERROR, "Failed to download thumbnail image"));
                return UnitValue.INSTANCE;
            case 6:
                ResultWrapper result = (ResultWrapper) obj;
                // Kinds 6, 7 and 8 reduce a result code to a flag: -1 gives true, and any other
                // code, such as 0, gives false.
                function1.invoke(Boolean.valueOf(result.resultCode == -1));
                return UnitValue.INSTANCE;
            case 7:
                ResultWrapper result2 = (ResultWrapper) obj;
                function1.invoke(Boolean.valueOf(result2.resultCode == -1));
                return UnitValue.INSTANCE;
            case 8:
                ResultWrapper result3 = (ResultWrapper) obj;
                function1.invoke(Boolean.valueOf(result3.resultCode == -1));
                return UnitValue.INSTANCE;
            case 9:
                Context context = (Context) obj;
                // Kind 9 builds a View from the context and returns it to the caller instead of
                // the unit value.
                return (View) function1.invoke(context);
            case 10:
                EarthquakeLevel level = (EarthquakeLevel) obj;
                function1.invoke(new EarthquakeLevelSelected(level));
                return UnitValue.INSTANCE;
            case 11:
                String enValue = (String) obj;
                function1.invoke(new EnValueChanged(enValue));
                return UnitValue.INSTANCE;
            case 12:
                UrlMap urlMap = (UrlMap) obj;
                function1.invoke(new UrlMapChanged(urlMap));
                return UnitValue.INSTANCE;
            case 13:
                String gpsNumber = (String) obj;
                function1.invoke(new GpsNumberChanged(gpsNumber));
                return UnitValue.INSTANCE;
            case 14:
                String populationNumber = (String) obj;
                function1.invoke(new PopulationNumberChanged(populationNumber));
                return UnitValue.INSTANCE;
            case 15:
                SelectionItem item = (SelectionItem) obj;
                function1.invoke(new SelectionItemChanged(item));
                return UnitValue.INSTANCE;
            case 16:
                String enteredNumber = (String) obj;
                function1.invoke(new PopulationNumberEntered(enteredNumber));
                return UnitValue.INSTANCE;
            case 17:
                ValueItem value = (ValueItem) obj;
                function1.invoke(new ValueItemChanged(value));
                return UnitValue.INSTANCE;
            case 18:
                String link = (String) obj;
                function1.invoke(new LinkClicked(link));
                return UnitValue.INSTANCE;
            case 19:
                ConditionSource2 state = (ConditionSource2) obj;
                function1.invoke(new ConditionStateChanged(state));
                return UnitValue.INSTANCE;
            case 20:
                // Kind 20 ignores its argument and sends the shared ToggleRequested instance.
                function1.invoke(ToggleRequested.INSTANCE);
                return UnitValue.INSTANCE;
            case 21:
                String serviceId = (String) obj;
                function1.invoke(new ServiceIdSelected(serviceId));
                return UnitValue.INSTANCE;
            case 22:
                GeneratedTripDataUiState data = (GeneratedTripDataUiState) obj;
                function1.invoke(new TripDataGenerated(data));
                return UnitValue.INSTANCE;
            case 23:
                ConditionSource2 timeConditions = (ConditionSource2) obj;
                function1.invoke(new SelectTime(timeConditions));
                return UnitValue.INSTANCE;
            case 24:
                Set selected = (Set) obj;
                function1.invoke(new SelectCondition(selected));
                return UnitValue.INSTANCE;
            case 25:
                ConditionSource2 conditions = (ConditionSource2) obj;
                function1.invoke(new ConditionsSelected(conditions));
                return UnitValue.INSTANCE;
            case 26:
                Set stations = (Set) obj;
                function1.invoke(new StationsSelected(stations));
                return UnitValue.INSTANCE;
            case 27:
                boolean enabled = (Boolean) obj;
                function1.invoke(new SwitchToggled(enabled));
                return UnitValue.INSTANCE;
            case 28:
                // The snapshot comes from the wrapped function, and its id is added to openIds
                // before the snapshot is returned, so the caller only ever sees a snapshot already
                // listed there.
                StateSnapshot snapshot = (StateSnapshot) function1.invoke((Source) obj);
                // records the id under the registry lock
                synchronized (SnapshotRegistry.LOCK) {
                    // add returns a set that is assigned back to openIds, so both the read and the
                    // write sit inside the lock; with the assignment outside it, two threads could
                    // each add to the same old set and one id would be lost.
                    SnapshotRegistry.openIds = SnapshotRegistry.openIds.add(snapshot.getId());
                }
                return snapshot;
            default:
                // Any kind with no case of its own, such as 29 or a negative byte, expects a Long
                // and returns the function's result as is.
                Long number = (Long) obj;
                return function1.invoke(number);
        }
    }
}
