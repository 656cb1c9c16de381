/*
 * Packs many small one-argument callbacks into one class. The kind byte picks a branch of invoke,
 * and first and second hold the two values that branch captured. Each branch casts first, second
 * and the argument to the types it expects, so the creator must pair kind with matching values or
 * invoke fails with ClassCastException. The branches cover route resolution, layout placement,
 * database writes, lazy-list building, ring drawing, lifecycle and store effects, scheduler
 * shutdown and launching an in-app review dialog. Most branches return UnitResult.INSTANCE; the
 * others return a navigation state, a lookup result, an effect or disposer, or a bundle read.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;

import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;

public final class LambdaDispatcher implements SingleArgFunction {
    /**
     * Values 0 through 28 each have their own case; any other value runs the default grid branch.
     */
    public final byte kind;
    public final Object first;
    public final Object second;

    /**
     * The argument order is first, second, kind, which differs from the field order.
     */
    public LambdaDispatcher(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object o) {
        byte kind = this.kind;
        // Only case 0 reads this; it stays null when no navigation state is produced.
        NavigationState result = null;
        switch (kind) {
            case 0:
                {
                    RouteResolver resolver = (RouteResolver) this.first;
                    RouteScope scope = (RouteScope) this.second;
                    NavigationState state = (NavigationState) o;
                    state.getClass();
                    Route route = state.route;
                    if (route == null) {
                        route = null;
                    }
                    // If the route is missing, or the resolver maps it to null, the branch returns
                    // null. A resolved route equal to the current one returns the incoming state
                    // unchanged. Otherwise the state factory builds a new state from the resolved
                    // route, with the arguments adapted by that route.
                    if (route != null) {
                        Route resolved = resolver.resolve(route, state.arguments(), scope);
                        if (resolved != null) {
                            result = resolved.equals(route) ? state : resolver.stateFactory().create(resolved, resolved.adaptArguments(state.arguments()));
                        }
                    }
                    return result;
                }
            case 1:
                {
                    SlideParams params = (SlideParams) this.first;
                    PlaceableElement element = (PlaceableElement) this.second;
                    PlacementHost host = (PlacementHost) o;
                    // Places the element at x 0 and y params.offset, both converted to pixels by
                    // the host; the mirrored flag picks mirrored placement.
                    if (params.mirrored) {
                        PlacementHost.placeMirrored(host, element, host.toPixels(0.0F), host.toPixels(params.offset));
                    } else {
                        PlacementHost.placeAt(host, element, host.toPixels(0.0F), host.toPixels(params.offset));
                    }
                    return UnitResult.INSTANCE;
                }
            case 2:
                {
                    ContentSizeNode node = (ContentSizeNode) this.first;
                    PlaceableElement element = (PlaceableElement) this.second;
                    PlacementHost host = (PlacementHost) o;
                    // layoutSpec yields a packed pair whose high 32 bits are x and low 32 bits are
                    // y. Masking before the int cast keeps a negative y: packed 0x00000003FFFFFFFF
                    // gives x 3 and y -1.
                    long packed = ((PackedIntPair) node.layoutSpec.invoke(host)).packedValue;
                    if (node.isFlipped) {
                        PlacementHost.placeMirroredWithDefault(host, element, (int) (packed >> 32), (int) (packed & 0xffffffffL));
                    } else {
                        PlacementHost.placeWithDefaults(host, element, (int) (packed >> 32), (int) (packed & 0xffffffffL), null, 12);
                    }
                    return UnitResult.INSTANCE;
                }
            case 3:
                {
                    ActionHandler2 handler = (ActionHandler2) this.first;
                    OldWidgetEntity entry = (OldWidgetEntity) this.second;
                    Database database = (Database) o;
                    // Dereferences database so a null one fails before store.write saves the
                    // entry.
                    database.getClass();
                    handler.store.write(database, entry);
                    return UnitResult.INSTANCE;
                }
            case 4:
                {
                    LocationLookupClient client = (LocationLookupClient) this.first;
                    String name = (String) this.second;
                    Candidate candidate = (Candidate) o;
                    candidate.getClass();
                    // Returns the isNotRegistered answer for the captured name and the candidate's
                    // key. client.index must be a GeoHash or the cast fails.
                    return ((GeoHash) client.index).isNotRegistered(name, candidate.key);
                }
            case 5:
                {
                    DensityScale density = (DensityScale) this.first;
                    SingleArgFunction callback = (SingleArgFunction) this.second;
                    ByteSource source = (ByteSource) o;
                    source.getClass();
                    // Treats the low 32 bits of source.size() as pixels, converts them to dp, and
                    // hands the DpValue to the captured callback.
                    float f = density.intPxToDp((int) (0xffffffffL & source.size()));
                    callback.invoke(new DpValue(f));
                    return UnitResult.INSTANCE;
                }
            case 6:
                {
                    BorderParams border = (BorderParams) this.first;
                    PlaceableElement element = (PlaceableElement) this.second;
                    PlacementHost host = (PlacementHost) o;
                    // Works like case 1, but both the x and y offsets come from border, each
                    // converted to pixels.
                    boolean flag = border.mirrored;
                    float offsetX = border.offsetX;
                    if (flag) {
                        PlacementHost.placeMirrored(host, element, host.toPixels(offsetX), host.toPixels(border.offsetY));
                    } else {
                        PlacementHost.placeAt(host, element, host.toPixels(offsetX), host.toPixels(border.offsetY));
                    }
                    return UnitResult.INSTANCE;
                }
            case 7:
                {
                    TouchDispatchHelper helper = (TouchDispatchHelper) this.first;
                    TouchHandlerHolder holder = (TouchHandlerHolder) this.second;
                    MotionEvent event = (MotionEvent) o;
                    // Masked action 0 is MotionEvent.ACTION_DOWN. There, the handler must return a
                    // Boolean, and its answer sets dispatchState to Dispatching or NotDispatching.
                    // Any other action is only forwarded to the handler and leaves dispatchState
                    // unchanged.
                    if (event.getActionMasked() == 0) {
                        helper.dispatchState = ((Boolean) ((EventCallback) holder.getHandler()).invoke(event)).booleanValue() ? DispatchState.Dispatching
                                : DispatchState.NotDispatching;
                    } else {
                        ((EventCallback) holder.getHandler()).invoke(event);
                    }
                    return UnitResult.INSTANCE;
                }
            case 8:
                {
                    UiState2 state = (UiState2) this.first;
                    SingleArgFunction callback = (SingleArgFunction) this.second;
                    ItemListScope scope = (ItemListScope) o;
                    scope.getClass();
                    // Adds items in a fixed order: section 0, a divider, section 1, then a divider
                    // and section 2 only when not collapsed, a last divider and a trailing item.
                    // That gives 7 items when expanded and 5 when collapsed; each SectionContent
                    // gets a different byte.
                    SectionContent section = new SectionContent(state, callback, (byte) 0);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(255421287, true, section), 3);
                    ItemListScope.addItem(scope, null, ComposableSingletons.firstDivider, 3);
                    SectionContent section1 = new SectionContent(state, callback, (byte) 1);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(760388767, true, section1), 3);
                    if (!state.collapsed) {
                        ItemListScope.addItem(scope, null, ComposableSingletons.secondDivider, 3);
                        SectionContent section2 = new SectionContent(state, callback, (byte) 2);
                        ItemListScope.addItem(scope, null, new ComposableLambda5(862672313, true, section2), 3);
                    }
                    ItemListScope.addItem(scope, null, ComposableSingletons.thirdDivider, 3);
                    BoundLambda boundLambda = new BoundLambda(state, (byte) 3);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(792025889, true, boundLambda), 3);
                    return UnitResult.INSTANCE;
                }
            case 9:
                {
                    ListState state = (ListState) this.first;
                    SingleArgFunction callback = (SingleArgFunction) this.second;
                    ItemListScope scope = (ItemListScope) o;
                    scope.getClass();
                    // Uses the same shape as case 8 with ListContent and the ExperimentStore
                    // dividers: 7 items when expanded, 5 when collapsed.
                    ListContent content = new ListContent(state, callback, (byte) 0);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(-1654026539, true, content), 3);
                    ItemListScope.addItem(scope, null, ExperimentStore.firstDivider, 3);
                    ListContent content1 = new ListContent(state, callback, (byte) 1);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(633090061, true, content1), 3);
                    if (!state.collapsed) {
                        ItemListScope.addItem(scope, null, ExperimentStore.secondDivider, 3);
                        ListContent content2 = new ListContent(state, callback, (byte) 2);
                        ItemListScope.addItem(scope, null, new ComposableLambda5(42884391, true, content2), 3);
                    }
                    ItemListScope.addItem(scope, null, ExperimentStore.thirdDivider, 3);
                    BoundLambda boundLambda = new BoundLambda(state, (byte) 8);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(631255695, true, boundLambda), 3);
                    return UnitResult.INSTANCE;
                }
            case 10:
                {
                    UiState state = (UiState) this.first;
                    SingleArgFunction callback = (SingleArgFunction) this.second;
                    ItemListScope scope = (ItemListScope) o;
                    scope.getClass();
                    // The item count is read once from state.items and passed to addItems together
                    // with the key factory, getter and content lambda built over that same list.
                    List items = state.items;
                    ItemKeyFactory keyFactory = new ItemKeyFactory((byte) 10);
                    int size = items.size();
                    ItemContentFactory contentFactory = new ItemContentFactory(keyFactory, items, (byte) 17);
                    ListItemGetter getter = new ListItemGetter(items, (byte) 3);
                    ComposableItemLambda itemLambda = new ComposableItemLambda(items, callback, state, (byte) 0);
                    scope.addItems(size, contentFactory, getter, new ComposableLambda5(2039820996, true, itemLambda));
                    return UnitResult.INSTANCE;
                }
            case 11:
                {
                    PanelState state = (PanelState) this.first;
                    SingleArgFunction callback = (SingleArgFunction) this.second;
                    ItemListScope scope = (ItemListScope) o;
                    scope.getClass();
                    // Always adds five items. Two PanelContent rows are built from the same two
                    // values in swapped argument order, each followed by a divider, and a trailing
                    // item comes last.
                    PanelContent content = new PanelContent(state, callback);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(-800906251, true, content), 3);
                    ItemListScope.addItem(scope, null, PanelConstants.firstDivider, 3);
                    PanelContent content1 = new PanelContent(callback, state);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(-507043539, true, content1), 3);
                    ItemListScope.addItem(scope, null, PanelConstants.secondDivider, 3);
                    BoundLambda boundLambda = new BoundLambda(state, (byte) 10);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(-377178961, true, boundLambda), 3);
                    return UnitResult.INSTANCE;
                }
            case 12:
                {
                    CardState state = (CardState) this.first;
                    SingleArgFunction callback = (SingleArgFunction) this.second;
                    ItemListScope scope = (ItemListScope) o;
                    scope.getClass();
                    // Uses the same five-item shape as case 11, with DialogContentLambda rows and
                    // the CardConstants dividers.
                    DialogContentLambda dialog = new DialogContentLambda(state, callback);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(6249119, true, dialog), 3);
                    ItemListScope.addItem(scope, null, CardConstants.firstDivider, 3);
                    DialogContentLambda dialog1 = new DialogContentLambda(callback, state);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(300111831, true, dialog1), 3);
                    ItemListScope.addItem(scope, null, CardConstants.secondDivider, 3);
                    BoundLambda boundLambda = new BoundLambda(state, (byte) 12);
                    ItemListScope.addItem(scope, null, new ComposableLambda5(429976409, true, boundLambda), 3);
                    return UnitResult.INSTANCE;
                }
            case 13:
                {
                    Iterable entries = (List) this.first;
                    Map labels = (Map) this.second;
                    JsonWriter2 writer = (JsonWriter2) o;
                    writer.getClass();
                    // Writes the name code. For each entry it then writes the value list, followed
                    // by the label mapped to the entry's severity key, or an empty string when
                    // labels has none. One more empty string follows the loop. Example: one entry
                    // with an unlabeled severity writes its list, an empty string, then another
                    // empty string.
                    writer.writeName("code");
                    for (AnalyticsParam param : (Iterable<AnalyticsParam>) entries) {
                        SeverityLevel severity = (SeverityLevel) param.key;
                        writer.writeList((List) param.value);
                        String s = (String) labels.get(severity);
                        if (s == null) {
                            s = "";
                        }
                        writer.writeValue(s);
                    }
                    writer.writeValue("");
                    return UnitResult.INSTANCE;
                }
            case 14:
                {
                    GroupState state = (GroupState) this.first;
                    SingleArgFunction callback = (SingleArgFunction) this.second;
                    ItemListScope scope = (ItemListScope) o;
                    scope.getClass();
                    // Places the per-element items between a fixed leading and a fixed trailing
                    // item, so the list holds items.size() + 2 entries.
                    ItemListScope.addItem(scope, null, AppUtils.HASH_32_D, 3);
                    List items = state.items;
                    ItemKeyFactory keyFactory = new ItemKeyFactory((byte) 19);
                    int size = items.size();
                    ItemContentFactory contentFactory = new ItemContentFactory(keyFactory, items, (byte) 18);
                    ListItemGetter getter = new ListItemGetter(items, (byte) 4);
                    ComposableItemLambda itemLambda = new ComposableItemLambda(items, state, callback, (byte) 1);
                    scope.addItems(size, contentFactory, getter, new ComposableLambda5(2039820996, true, itemLambda));
                    ItemListScope.addItem(scope, null, AppUtils.HASH_32_E, 3);
                    return UnitResult.INSTANCE;
                }
            case 15:
                {
                    ObservableValue colorState = (ObservableValue) this.first;
                    ObservableValue widthState = (ObservableValue) this.second;
                    DrawScopeCompat drawScope = (DrawScopeCompat) o;
                    // The stroke width is 2 dp in pixels. The ring's radius is half of
                    // DEFAULT_ICON_SIZE in pixels minus half the stroke, so the stroke's outer
                    // edge lands on that half-size. A second circle, with radius widthState in
                    // pixels minus half the stroke, is drawn only when widthState is above 0 dp.
                    float f = drawScope.toPx(2.0F);
                    long color = ((Color2) colorState.getValue()).value;
                    float f1 = drawScope.toPx(AppUtils.DEFAULT_ICON_SIZE / 2.0F);
                    float f2 = f / 2.0F;
                    DrawScopeCompat.drawCircle(drawScope, color, f1 - f2, new StrokeStyle(f, 0.0F, 0, 0, 30), 108);
                    if (DpValue.compare(((DpValue) widthState.getValue()).value, 0.0F) > 0) {
                        DrawScopeCompat.drawCircle(drawScope, ((Color2) colorState.getValue()).value, drawScope.toPx(((DpValue) widthState.getValue()).value) - f2, DefaultHolder.INSTANCE, 108);
                    }
                    return UnitResult.INSTANCE;
                }
            case 16:
                {
                    PendingResult deferred = (PendingResult) this.first;
                    Callback2 callback = (Callback2) this.second;
                    // Completes deferred with the value before notifying the optional callback
                    // with the same value.
                    deferred.complete(o);
                    if (callback != null) {
                        callback.onResult(o);
                    }
                    return UnitResult.INSTANCE;
                }
            case 17:
                {
                    SchedulerState scheduler = (SchedulerState) this.first;
                    Throwable cause = (Throwable) this.second;
                    Throwable exception = (Throwable) o;
                    // Holding scheduler.lock makes the closeCause write and the move of runState
                    // to ShutDown happen together for anyone else taking that lock. When both a
                    // cause and a non-cancellation exception exist, the exception is attached to
                    // the cause as suppressed. A CancellationException is dropped, and with no
                    // cause closeCause becomes null.
                    synchronized (scheduler.lock) {
                        if (cause != null) {
                            if (exception != null) {
                                if (exception instanceof CancellationException) {
                                    exception = null;
                                }
                                if (exception != null) {
                                    ComposeUiHelpers.addSuppressedSafely(cause, exception);
                                }
                            }
                        } else {
                            cause = null;
                        }
                        scheduler.closeCause = cause;
                        MutableStateFlowImpl flow = scheduler.runState;
                        ShutdownState state = ShutdownState.ShutDown;
                        flow.getClass();
                        flow.updateState(null, state);
                    }
                    return UnitResult.INSTANCE;
                }
            case 18:
                {
                    CoroutineUpdater updater = (CoroutineUpdater) this.first;
                    List list = (List) this.second;
                    Database database = (Database) o;
                    database.getClass();
                    // Writes the whole list through updater.store in one call, after the database
                    // null check.
                    updater.store.writeAll(database, list);
                    return UnitResult.INSTANCE;
                }
            case 19:
                {
                    CoroutineUpdater updater = (CoroutineUpdater) this.first;
                    ListenerArgs args = (ListenerArgs) this.second;
                    Database database = (Database) o;
                    database.getClass();
                    // Writes the single args object through updater.store, after the database null
                    // check.
                    updater.store.write(database, args);
                    return UnitResult.INSTANCE;
                }
            case 20:
                {
                    LifecycleSource lifecycle = (LifecycleSource) this.first;
                    LifecycleOwnerImpl impl = (LifecycleOwnerImpl) this.second;
                    EffectScope scope = (EffectScope) o;
                    // The observer is registered only when a lifecycle with a non-null registry
                    // exists. With no lifecycle, impl is moved straight to the state that
                    // ON_RESUME leads to and dispatches the change. The returned EffectDisposer
                    // holds the lifecycle, the observer and impl.
                    ObserverAdapter observer = new ObserverAdapter(impl, (byte) 5);
                    if (lifecycle != null) {
                        ObserverRegistry registry = lifecycle.getObserverRegistry();
                        if (registry != null) {
                            registry.addObserver(observer);
                        }
                    }
                    if (lifecycle == null) {
                        LifecycleEvent event = LifecycleEvent.ON_RESUME;
                        impl.getClass();
                        impl.currentState = event.targetState();
                        impl.dispatchChange();
                    }
                    return new EffectDisposer(lifecycle, observer, impl, (byte) 3);
                }
            case 21:
                {
                    ScopeHolder holder = (ScopeHolder) this.first;
                    Object key = this.second;
                    EffectScope scope = (EffectScope) o;
                    ObserverSet observers = holder.getStore().entries;
                    // Gets or creates the StoreEntry for key in the holder's store and adds one
                    // reference per invocation. Example: two effects created with the same key
                    // share one entry with refCount 2. The returned Effect wraps a ScopeEntry for
                    // that entry, holder and key.
                    Object existing = observers.get(key);
                    if (existing == null) {
                        existing = new StoreEntry(key);
                        observers.put(key, existing);
                    }
                    StoreEntry storeEntry = (StoreEntry) existing;
                    storeEntry.refCount++;
                    ScopeEntry scopeEntry = new ScopeEntry(storeEntry, holder, key);
                    return new Effect(scopeEntry, (byte) 6);
                }
            case 22:
                {
                    ScopeHolder holder = (ScopeHolder) this.first;
                    ObserverRegistry registry = (ObserverRegistry) this.second;
                    EffectScope scope = (EffectScope) o;
                    // Uses the same get-or-create and reference counting as case 21, keyed by the
                    // fixed TAG_TWENTY_THREE tag. It returns an EffectDisposer that also holds
                    // registry.
                    MultiTypeTag tag = MultiTypeTag.TAG_TWENTY_THREE;
                    ObserverSet observers = holder.getStore().entries;
                    Object existing = observers.get(tag);
                    if (existing == null) {
                        existing = new StoreEntry(tag);
                        observers.put(tag, existing);
                    }
                    StoreEntry storeEntry = (StoreEntry) existing;
                    storeEntry.refCount++;
                    ScopeEntry scopeEntry = new ScopeEntry(storeEntry, holder, tag);
                    return new EffectDisposer(scopeEntry, registry, holder, (byte) 4);
                }
            case 23:
                {
                    ShareState share = (ShareState) this.first;
                    Activity activity = (HostActivity) this.second;
                    ReviewToken info1;
                    ReviewToken info2 = info1 = (ReviewToken) o;
                    // For a no-op review token, only an already-completed task is created and no
                    // activity starts. Otherwise PlayCoreDialogWrapperActivity is started with the
                    // token's confirmation intent and the window's current system UI visibility
                    // flags. It also receives a result receiver built from share.handler and a new
                    // TaskWrapper.
                    if (((ReviewTokenData) info1).noOp) {
                        Tasks.forResult(null);
                    } else {
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", ((ReviewTokenData) info2).confirmationIntent);
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskWrapper wrapper = new TaskWrapper();
                        Handler handler = (Handler) share.handler;
                        intent.putExtra("result_receiver", new ResultCallbackReceiver(handler, wrapper, (byte) 0));
                        activity.startActivity(intent);
                    }
                    return UnitResult.INSTANCE;
                }
            case 24:
                {
                    StateHolder holder = (StateHolder) this.first;
                    InsetsModifier insets = (InsetsModifier) this.second;
                    InsetsModifier newInsets = (InsetsModifier) o;
                    // Publishes the captured insets and the new insets together as one
                    // ObservedChange in holder.state.
                    ObservedChange change = new ObservedChange(insets, newInsets);
                    holder.state.setValue(change);
                    return UnitResult.INSTANCE;
                }
            case 25:
                {
                    SwipeState swipe = (SwipeState) this.first;
                    NestedFlingController nested = (NestedFlingController) this.second;
                    DragEvent2 event = (DragEvent2) o;
                    // Takes the offset component matching nested.orientation, negates it when the
                    // event is reversed, and dispatches the result to swipe.
                    float sign = event.reversed ? -1.0F : 1.0F;
                    long offset = event.offset;
                    swipe.dispatch(1, Offset2.times(sign, nested.orientation == Orientation2.Horizontal ? Offset2.axisValue(1, offset) : Offset2.axisValue(2, offset)));
                    return UnitResult.INSTANCE;
                }
            case 26:
                {
                    HistoryWriter historyWriter = (HistoryWriter) this.first;
                    SearchHistoryEntity entry = (SearchHistoryEntity) this.second;
                    Database database = (Database) o;
                    database.getClass();
                    // Saves the search history entry through historyWriter.store, after the
                    // database null check.
                    historyWriter.store.write(database, entry);
                    return UnitResult.INSTANCE;
                }
            case 27:
                {
                    ArrayList items = (ArrayList) this.first;
                    ComposableLambda5 content = (ComposableLambda5) this.second;
                    ItemListScope scope = (ItemListScope) o;
                    scope.getClass();
                    // The same items list serves as the source and is passed twice to the item
                    // lambda; one item is added per element.
                    ItemFactoryBase factory = new ItemFactoryBase((byte) 9);
                    int size = items.size();
                    ItemContentFactory contentFactory = new ItemContentFactory(factory, items, (byte) 20);
                    ItemSource2 source = new ItemSource2(items, (byte) 0);
                    ComposableItemLambda itemLambda = new ComposableItemLambda(items, content, items, (byte) 2);
                    scope.addItems(size, contentFactory, source, new ComposableLambda5(2039820996, true, itemLambda));
                    return UnitResult.INSTANCE;
                }
            case 28:
                {
                    BundleState state = (BundleState) this.first;
                    SharedDefaults defaults = (SharedDefaults) this.second;
                    Bundle bundle = (Bundle) o;
                    bundle.getClass();
                    defaults.getClass();
                    return new BundleReader(bundle, defaults).read(state);
                }
            default:
                {
                    // Reached by every kind outside 0 to 28; adds one item per element of
                    // grid.items.
                    GridState grid = (GridState) this.first;
                    SingleArgFunction callback = (SingleArgFunction) this.second;
                    ItemListScope scope = (ItemListScope) o;
                    scope.getClass();
                    List items = grid.items;
                    ItemFactoryBase factory = new ItemFactoryBase((byte) 28);
                    int size = items.size();
                    ItemContentFactory contentFactory = new ItemContentFactory(factory, items, (byte) 21);
                    ListItemGetter getter = new ListItemGetter(items, (byte) 6);
                    ComposableItemLambda itemLambda = new ComposableItemLambda(items, grid, callback, (byte) 3);
                    scope.addItems(size, contentFactory, getter, new ComposableLambda5(2039820996, true, itemLambda));
                    return UnitResult.INSTANCE;
                }
        }
    }
}
