/*
 * Packs many small function bodies behind one Function1. Each instance captures three objects in
 * first, second and third, plus a selector byte. invoke switches on the selector and casts those
 * objects and its one argument to the types that body expects. The selector is set only at
 * construction: either the general constructor receives it, or a typed constructor fixes it to 21,
 * 4, 3 or 23. The fields are final, so an instance runs the same body on every call. Selectors 0
 * to 23 have their own cases, any other value runs the wind-image body in default, and every
 * throwable from a body leaves invoke through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;

import androidx.glance.appwidget.action.ActionCallbackBroadcastReceiver;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mapbox.maps.Image;
import com.mapbox.maps.MapboxLogger;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.MapboxStyleManager;
import com.mapbox.maps.Style;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DispatchLambda5 implements Function1 {
    /* Chooses which of the bundled lambda bodies invoke runs. */
    public final byte selector;
    public final Object second;
    public final Object first;
    public final Object third;

    /**
     * The caller picks the body with selector and must pass first, second and third in the types
     * that case casts them to, or invoke fails with ClassCastException.
     */
    public DispatchLambda5(Object first, Object second, Object third, byte selector) {
        this.selector = selector;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes selector 21; timeSource is not stored, so only scope, options and owner reach the
     * body.
     */
    public DispatchLambda5(TimeoutScope first, TimeoutOptions second, TimeSource timeSource, RefreshOwner third) {
        selector = 21;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object nodeOrToken) {
        try {
            switch (this.selector) {
                case 0: {
                    // Builds a callback proto from the name, the session id and the encoded
                    // parameters, then attaches it to the action builder passed in as the
                    // argument.
                    String name = (String) this.first;
                    SessionParams sessionParams = (SessionParams) this.second;
                    ParamHolder paramHolder = (ParamHolder) this.third;
                    MessageBuilder maybeCst = (ProtoBuilder) nodeOrToken;
                    int receiverConstant = ActionCallbackBroadcastReceiver.a;
                    MessageBuilder callbackBuilder = CallbackProto.newBuilder();
                    // Every write to callbackBuilder.instance, here and before setId and
                    // setParameters, is preceded by copyOnWrite on the same builder.
                    callbackBuilder.copyOnWrite();
                    ((CallbackProto) callbackBuilder.instance).setName(name);
                    int id = sessionParams.value;
                    callbackBuilder.copyOnWrite();
                    ((CallbackProto) callbackBuilder.instance).setId(id);
                    // Each map entry becomes an AnalyticsParam keyed by its ParamKey's name; an
                    // empty map gives an empty inner Bundle.
                    Map map = Collections.unmodifiableMap(paramHolder.map);
                    ArrayList list = new ArrayList<>(map.size());
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        ParamKey paramKey1 = (ParamKey) entry.getKey();
                        Object value = entry.getValue();
                        String keyName = paramKey1.name;
                        list.add(new AnalyticsParam(keyName, value));
                    }
                    // The inner bundle is nested under one fixed key, so the outer bundle holds
                    // exactly one entry.
                    AnalyticsParam[] wrapped = new AnalyticsParam[1];
                    AnalyticsParam[] entries = (AnalyticsParam[]) list.toArray(new AnalyticsParam[0]);
                    Bundle bundle = ClassTypes.bundleOf(Arrays.copyOf(entries, entries.length));
                    wrapped[0] = new AnalyticsParam("ActionCallbackBroadcastReceiver:parameters", bundle);
                    Bundle outerBundle = ClassTypes.bundleOf(wrapped);
                    // The outer bundle is flattened to bytes through a Parcel, and the parcel goes
                    // back to its pool once marshall has returned the bytes.
                    Parcel parcel = Parcel.obtain();
                    outerBundle.writeToParcel(parcel, 0);
                    byte[] bytes = parcel.marshall();
                    parcel.recycle();
                    ByteString byteString = ByteStrings.copyFrom(bytes, 0, bytes.length);
                    callbackBuilder.copyOnWrite();
                    ((CallbackProto) callbackBuilder.instance).setParameters(byteString);
                    CallbackProto callback = (CallbackProto) callbackBuilder.build();
                    maybeCst.copyOnWrite();
                    ((ActionProto) maybeCst.instance).setCallback(callback);
                    return Unit.INSTANCE;
                }
                case 1: {
                    FragmentRegistry fragmentManager = (FragmentRegistry) this.first;
                    HostHolder target = (HostHolder) this.second;
                    LifecycleState executable = (LifecycleState) this.third;
                    EffectScope scope = (EffectScope) nodeOrToken;
                    // Finds the fragment hosted in the target's container view by that view's id.
                    BaseFragment2 maybeKt = fragmentManager.findFragmentById(target.getContainerView().getId());
                    // The max lifecycle is capped only when the fragment exists, the registry has
                    // not saved its state, and the requested state is at least CREATED; otherwise
                    // no transaction is created or committed.
                    if (maybeKt != null && !fragmentManager.isStateSaved() && executable.compareTo(LifecycleState.CREATED) >= 0) {
                        FragmentOps transaction = new FragmentOps(fragmentManager);
                        transaction.reorderingAllowed = true;
                        transaction.setMaxLifecycle(maybeKt, executable);
                        transaction.commit();
                    }
                    return new EmptyResult((byte) 0);
                }
                case 2: {
                    HostView host = (FactoryHostView) this.first;
                    ComposeRuntime runtime = (ComposeRuntime) this.second;
                    View view = (FactoryHostView) this.third;
                    DrawCanvas drawCanvas = ((DrawScopeCompat) nodeOrToken).getDrawContext().getCanvas();
                    // Visibility 8 is View.GONE, so a gone host view is never drawn and its flag
                    // is left untouched.
                    if (host.view.getVisibility() != 8) {
                        host.drawingInProgress = true;
                        LayoutOwner owner = runtime.owner;
                        ComposeHostView composeView = null;
                        // The child view draws only when the runtime's owner is a ComposeHostView;
                        // for any other owner the flag is set and cleared with nothing drawn.
                        if (owner instanceof ComposeHostView) {
                            composeView = (ComposeHostView) owner;
                        }
                        if (composeView != null) {
                            // The draw scope's canvas is unwrapped to a platform Canvas so that
                            // the classic View can draw into it.
                            Canvas canvas = CanvasUtils.getNativeCanvas(drawCanvas);
                            composeView.getAndroidViewsHandler$ui().getClass();
                            view.draw(canvas);
                        }
                        host.drawingInProgress = false;
                    }
                    return Unit.INSTANCE;
                }
                case 3: {
                    ScrollContext target = (ScrollContext) this.first;
                    ImageLoaderScope executable = (ImageLoaderScope) this.second;
                    SwipeState step = (SwipeState) this.third;
                    float delta = (Float) nodeOrToken;
                    float sign;
                    // sign maps the delta into the forward direction: a backward scroll negates
                    // the delta going in, and the consumed amount is multiplied by sign again
                    // coming out.
                    if (target.isForward) {
                        sign = 1.0F;
                    } else {
                        sign = -1.0F;
                    }
                    float scaled = sign * delta;
                    ScrollLogic logic = target.scrollLogic;
                    // The float becomes an offset and is reversed if the logic requires it. The
                    // swipe state's logic dispatches it, and the result is reversed and converted
                    // back, so consumed has the same units and direction as delta.
                    long offset = logic.reverseIfNeeded(logic.toOffset(scaled));
                    ScrollLogic swipeLogic = step.logic;
                    float consumed = logic.toFloat(logic.reverseIfNeeded(swipeLogic.dispatchScroll(swipeLogic.scrollScope, offset, 1))) * sign;
                    // A partial consume cancels the animation. With delta 10 and consumed 6, 6 <
                    // 10, so the job is cancelled with a message that names both values.
                    if (Math.abs(consumed) < Math.abs(delta)) {
                        executable.cancel(WeatherUiUtilKt.cancellationWithCause("Scroll animation cancelled because scroll was not consumed (" + consumed + " < "
                                + delta + ")", null));
                    }
                    return Unit.INSTANCE;
                }
                case 4: {
                    FloatHolder previous = (FloatHolder) this.first;
                    AnimationSource source = (AnimationSource) this.second;
                    FloatHolder velocity = (FloatHolder) this.third;
                    AnimationContext animation = (AnimationContext) nodeOrToken;
                    // delta is the animation's step since the last frame; with previous at 100 and
                    // the current value at 120, it is 20.
                    float delta = ((Number) animation.valueState.getValue()).floatValue() - previous.element;
                    float consumed = source.scrollBy(delta);
                    // previous and velocity are updated after scrolling, so the next frame
                    // measures from this value and holders of velocity see the latest speed.
                    previous.element = ((Number) animation.valueState.getValue()).floatValue();
                    velocity.element = ((Number) animation.typeConverter.convertFromVector.invoke(animation.velocityVector)).floatValue();
                    // More than half a pixel left unconsumed stops the animation. If scrollBy(20)
                    // returns 19.2, 0.8 remains and the animation is cancelled; if it returns
                    // 19.6, 0.4 remains and it goes on.
                    if (Math.abs(delta - consumed) > 0.5F) {
                        animation.cancelAnimation();
                    }
                    return Unit.INSTANCE;
                }
                case 5: {
                    LifecycleOwner owner = (LifecycleOwner) this.first;
                    LifecycleTask task = (LifecycleTask) this.second;
                    Function1 callback = (Function1) this.third;
                    // Works as a view factory: the argument is the Context, and the returned
                    // RecyclerView is the created view.
                    Context context = (Context) nodeOrToken;
                    context.getClass();
                    RecyclerView view = new RecyclerView(context);
                    view.setLayoutManager(new LinearLayoutManager(context));
                    // Both adapters wrap the same callback and differ only in their variant byte,
                    // 0 or 1.
                    TaggedWrapper wrapper = new TaggedWrapper(context, new ItemCallbackAdapter(callback, (byte) 0), new ItemCallbackAdapter(callback, (byte) 1));
                    view.setAdapter((BaseListAdapter) wrapper.adapter);
                    // The bottom spacing comes from a dimension resource, resolved in pixels for
                    // this context.
                    int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131166420);
                    view.addItemDecoration(new BottomSpacingDecoration(dimensionPixelSize));
                    // The wrapper and the view are handed to a block that launchWithLifecycle
                    // starts for task and owner, after the adapter and decoration are in place.
                    BasePickerLayout.launchWithLifecycle(task, owner, new LaunchedBlock(wrapper, view, null, (byte) 7));
                    return view;
                }
                case 6: {
                    FocusNode start = (FocusNode) this.first;
                    FocusOwnerState state = (FocusOwnerState) this.second;
                    Function1 onFound = (Function1) this.third;
                    // Called for each node the search visits; the starting node itself yields
                    // false.
                    FocusNode maybeKt1 = (FocusNode) nodeOrToken;
                    boolean found = false;
                    if (!Intrinsics.areEqual(maybeKt1, start)) {
                        // Reaching the owner's root node goes to throwIllegalState instead of
                        // calling onFound.
                        if (Intrinsics.areEqual(maybeKt1, (FocusNode) state.rootNode)) {
                            ThrowHelper.throwIllegalState("Focus search landed at the root.");
                            return null;
                        }
                        // For any other node, the result is the Boolean that onFound returns for
                        // it.
                        found = (Boolean) onFound.invoke(maybeKt1);
                    }
                    return found;
                }
                case 7: {
                    BaseFragment2 maybeKt = (BaseFragment2) this.first;
                    ObserverFactory executable = (ObserverFactory) this.second;
                    NavigationState step = (NavigationState) this.third;
                    // With a null argument, no observer is registered.
                    if ((LifecycleOwner) nodeOrToken != null) {
                        FragmentViewModelOwner viewOwner = maybeKt.getViewLifecycleOwner();
                        // The view lifecycle owner is initialized before its lifecycle is read.
                        viewOwner.initialize();
                        LifecycleStateHolder lifecycle = viewOwner.lifecycle;
                        // The observer that createObserver builds for step is added only when the
                        // view lifecycle is at least CREATED.
                        if (lifecycle.currentState.compareTo(LifecycleState.CREATED) >= 0) {
                            lifecycle.addObserver((LifecycleObserver) executable.createObserver.invoke(step));
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    ViewModelHolder holder = (ViewModelHolder) this.first;
                    SslErrorState request = (SslErrorState) this.second;
                    HostActivity activity = (HostActivity) this.third;
                    boolean granted = (Boolean) nodeOrToken;
                    // The result is ignored unless request is still the holder's current request,
                    // so a late answer cannot complete or remove a newer request.
                    if (holder.current == request) {
                        if (granted) {
                            FragmentRegistry executable = activity.getFragmentRegistry();
                            // When permission is granted, the dialog is shown only if state is not
                            // saved and no fragment with this tag exists; the request then stays
                            // pending and the method returns early.
                            if (!executable.isStateSaved() && executable.findFragmentByTag("GeolocationRequestDialog") == null) {
                                new ConfirmDialogFragment7().show(executable, "GeolocationRequestDialog");
                                return Unit.INSTANCE;
                            }
                        }
                        // If permission is denied, or granted but the dialog cannot be shown, the
                        // request completes with false and is removed from the holder.
                        request.complete(false);
                        holder.remove(request);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    LifecycleOwner lg1 = (LifecycleOwner) this.first;
                    OwnerProvider provider = (OwnerProvider) this.second;
                    Function1 callback = (Function1) this.third;
                    EffectScope scope = (EffectScope) nodeOrToken;
                    // A new holder is shared between the observer added to owner's lifecycle and
                    // the returned Disposable, which also receives the owner and the observer.
                    SearchQueryHolder target = new SearchQueryHolder();
                    ObserverWrapper act = new ObserverWrapper(provider, target, callback, (byte) 0);
                    lg1.getLifecycle().addObserver(act);
                    return new Disposable(lg1, act, target, (byte) 1);
                }
                // Works like case 9, but with a ValueProvider and variant byte 1 for the observer
                // and 2 for the Disposable.
                case 10: {
                    LifecycleOwner lg1 = (LifecycleOwner) this.first;
                    ValueProvider provider = (ValueProvider) this.second;
                    Function1 callback = (Function1) this.third;
                    EffectScope scope = (EffectScope) nodeOrToken;
                    SearchQueryHolder target = new SearchQueryHolder();
                    ObserverWrapper act = new ObserverWrapper(provider, target, callback, (byte) 1);
                    lg1.getLifecycle().addObserver(act);
                    return new Disposable(lg1, act, target, (byte) 2);
                }
                case 11: {
                    ListSpec spec = (ListSpec) this.first;
                    Function1 onSelect = (Function1) this.second;
                    MutableValue selection = (MutableValue) this.third;
                    ColumnScope scope = (ColumnScope) nodeOrToken;
                    scope.getClass();
                    // The list's size drives scope.items, and content, getter and row all capture
                    // that same list; a trailing item is added after the rows, even when the list
                    // is empty.
                    List list = spec.items;
                    KeyLambda keyLambda = new KeyLambda((byte) 22);
                    int size = list.size();
                    ItemContentFactory content = new ItemContentFactory(keyLambda, list, (byte) 14);
                    ListItemGetter getter = new ListItemGetter(list, (byte) 1);
                    OptionRowContent row = new OptionRowContent(list, spec, onSelect, selection, (byte) 0);
                    scope.items(size, content, getter, new ComposableLambda(2039820996, true, row));
                    ColumnScope.item(scope, null, OptionListItems.trailingItem, 3);
                    return Unit.INSTANCE;
                }
                case 12: {
                    String sql = (String) this.first;
                    String key = (String) this.second;
                    List ids = (List) this.third;
                    Database database = (Database) nodeOrToken;
                    database.getClass();
                    // sql must declare one parameter for key followed by one per id in order: key
                    // binds at index 1, and ids [5, 7] bind 5 at 2 and 7 at 3.
                    Cursor2 sQLiteStatement = database.prepare(sql);
                    try {
                        sQLiteStatement.bindText(1, key);
                        int i = 2;
                        for (Number number : (List<Number>) ids) {
                            sQLiteStatement.bindLong(i, number.longValue());
                            i++;
                        }
                        // The statement steps once and is closed in finally, even when binding or
                        // stepping throws.
                        sQLiteStatement.step();
                    } finally {
                        sQLiteStatement.close();
                    }
                    return Unit.INSTANCE;
                }
                case 13: {
                    Set target = (Set) this.first;
                    LookupHolder lookup = (LookupHolder) this.second;
                    SearchQueryHolder act = (SearchQueryHolder) this.third;
                    // Only keys in target are looked up. The stored value is either one ScopeEntry
                    // or a Callback2 set of them, and every entry found is appended to the list in
                    // act.element.
                    if (target.contains(nodeOrToken)) {
                        Object maybeCst1 = lookup.scopeMap.get(nodeOrToken);
                        if (maybeCst1 != null) {
                            if (maybeCst1 instanceof Callback2) {
                                Callback2 scopeSet = (Callback2) maybeCst1;
                                Object[] elements = scopeSet.elements;
                                // Each metadata long packs eight one-byte slot tags. A tag below
                                // 128 marks an occupied slot whose element sits at i * 8 + slot,
                                // so slot 3 of word 2 is elements[19]. With fewer than two words,
                                // lastIndex is negative and nothing is collected.
                                long[] metadata = scopeSet.metadata;
                                int lastIndex = metadata.length - 2;
                                if (lastIndex >= 0) {
                                    int i = 0;
                                    while (true) {
                                        long slots = metadata[i];
                                        // Skip metadata groups that hold no occupied slot.
                                        if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                            // i3 is 8 for each word before lastIndex and 7 at
                                            // lastIndex. When i equals lastIndex, ~0 >>> 31 gives
                                            // 1; when i is smaller, the complement of a negative
                                            // difference is non-negative and shifts to 0.
                                            int i3 = 8 - (~(i - lastIndex) >>> 31);
                                            for (int i4 = 0; i4 < i3; i4++) {
                                                if ((0xffL & slots) < 128L) {
                                                    ScopeEntry entry = (ScopeEntry) elements[(i << 3) + i4];
                                                    // The list is created on the first match, so
                                                    // act.element stays null when no entry is found.
                                                    Object collected = act.element;
                                                    if (collected == null) {
                                                        collected = new ArrayList<>();
                                                        act.element = collected;
                                                    }
                                                    ((List) collected).add(entry);
                                                }
                                                // Moves the next slot's tag into the low byte for
                                                // the check above.
                                                slots >>= 8;
                                            }
                                            // Only the word at lastIndex is scanned with fewer
                                            // than 8 slots, so a short scan ends the search.
                                            if (i3 != 8) {
                                                return Unit.INSTANCE;
                                            }
                                        }
                                        if (i == lastIndex) {
                                            return Unit.INSTANCE;
                                        }
                                        i++;
                                    }
                                }
                            } else {
                                ScopeEntry entry = (ScopeEntry) maybeCst1;
                                Object collected = act.element;
                                if (collected == null) {
                                    collected = new ArrayList<>();
                                    act.element = collected;
                                }
                                ((List) collected).add(entry);
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 14: {
                    EventState deviceInfoV2State = (EventState) this.first;
                    EventHandler handler = (EventHandler) this.second;
                    WeatherSupport support = (WeatherSupport) this.third;
                    EffectScope scope = (EffectScope) nodeOrToken;
                    Object target = null;
                    // A state accepts one handler. The first call stores and registers it and
                    // returns a Cleanup; a state that already has a handler goes to
                    // throwIllegalArgument with both objects in the message.
                    if (deviceInfoV2State.handler == null) {
                        deviceInfoV2State.handler = handler;
                        WeatherSupport.register(support, handler);
                        target = new Cleanup(handler, deviceInfoV2State, (byte) 3);
                    } else {
                        ErrorHelper.throwIllegalArgument("NavigationEventState '", deviceInfoV2State,
                                "' is already registered with a NavigationEventHandler '", handler, "'.");
                    }
                    return target;
                }
                case 15: {
                    BackStackController maybeKt = (BackStackController) this.first;
                    StackKey act = (StackKey) this.second;
                    LifecycleStateHolder lifecycle = (LifecycleStateHolder) this.third;
                    ((EffectScope) nodeOrToken).getClass();
                    maybeKt.getClass();
                    lifecycle.getClass();
                    // The lifecycle is recorded under act before updateActiveState runs, so the
                    // recomputation already includes it. The observer is added afterwards, and the
                    // returned registration receives the lifecycle, the observer, the controller
                    // and the key.
                    maybeKt.stateMap.put(act, lifecycle);
                    maybeKt.updateActiveState();
                    ObserverAdapter next = new ObserverAdapter(maybeKt, (byte) 3);
                    lifecycle.addObserver(next);
                    return new StackRegistration(lifecycle, next, maybeKt, act, (byte) 2);
                }
                case 16: {
                    CollectionHolder holder = (CollectionHolder) this.first;
                    Function1 onSelect = (Function1) this.second;
                    MutableValue selection = (MutableValue) this.third;
                    ColumnScope scope = (ColumnScope) nodeOrToken;
                    scope.getClass();
                    // Uses the same layout as case 11, but over holder.items with an
                    // ItemKeyFactory and variant bytes 16, 2 and 1.
                    List list1 = holder.items;
                    ItemKeyFactory itemKeyFactory = new ItemKeyFactory((byte) 1);
                    int size = list1.size();
                    ItemContentFactory content = new ItemContentFactory(itemKeyFactory, list1, (byte) 16);
                    ListItemGetter getter = new ListItemGetter(list1, (byte) 2);
                    OptionRowContent row = new OptionRowContent(list1, holder, onSelect, selection, (byte) 1);
                    scope.items(size, content, getter, new ComposableLambda(2039820996, true, row));
                    ColumnScope.item(scope, null, ModifierFactory.trailingItem, 3);
                    return Unit.INSTANCE;
                }
                case 17: {
                    ResourceFormatter formatter = (ResourceFormatter) this.first;
                    ResourceSource source = (ResourceSource) this.second;
                    Function1 callback = (Function1) this.third;
                    ColumnScope scope = (ColumnScope) nodeOrToken;
                    scope.getClass();
                    // Adds four rows in fixed order, with a divider after each of the first three:
                    // two label rows, a content row and a bound row.
                    ResourceLabelContent firstLabel = new ResourceLabelContent(formatter, source, callback, (byte) 0);
                    ColumnScope.item(scope, null, new ComposableLambda(1894362373, true, firstLabel), 3);
                    ColumnScope.item(scope, null, ContextUtils.firstDivider, 3);
                    ResourceLabelContent secondLabel = new ResourceLabelContent(formatter, source, callback, (byte) 1);
                    ColumnScope.item(scope, null, new ComposableLambda(828587069, true, secondLabel), 3);
                    ColumnScope.item(scope, null, ContextUtils.secondDivider, 3);
                    ComposableContentLambda content = new ComposableContentLambda(source, callback, (byte) 7);
                    ColumnScope.item(scope, null, new ComposableLambda(1074394943, true, content), 3);
                    ColumnScope.item(scope, null, ContextUtils.thirdDivider, 3);
                    BoundLambda bound = new BoundLambda(source, (byte) 4);
                    ColumnScope.item(scope, null, new ComposableLambda(1320202817, true, bound), 3);
                    return Unit.INSTANCE;
                }
                case 18: {
                    ResourceFormatter formatter = (ResourceFormatter) this.first;
                    ResourceInfo resumeData = (ResourceInfo) this.second;
                    Function1 callback = (Function1) this.third;
                    ColumnScope columnScope = (ColumnScope) nodeOrToken;
                    columnScope.getClass();
                    // Adds three rows built like case 17 around resumeData, with a divider between
                    // each pair.
                    LabelLambda label = new LabelLambda(formatter, resumeData, callback, (byte) 1);
                    ColumnScope.item(columnScope, null, new ComposableLambda(-1561382683, true, label), 3);
                    ColumnScope.item(columnScope, null, KeyUtils.firstDivider, 3);
                    ComposableContentLambda content = new ComposableContentLambda(resumeData, callback, (byte) 8);
                    ColumnScope.item(columnScope, null, new ComposableLambda(1629381661, true, content), 3);
                    ColumnScope.item(columnScope, null, KeyUtils.secondDivider, 3);
                    BoundLambda bound = new BoundLambda(resumeData, (byte) 5);
                    ColumnScope.item(columnScope, null, new ComposableLambda(-133444065, true, bound), 3);
                    return Unit.INSTANCE;
                }
                case 19: {
                    ResourceFormatter formatter = (ResourceFormatter) this.first;
                    ResourceKind kind = (ResourceKind) this.second;
                    Function1 callback = (Function1) this.third;
                    ColumnScope scope = (ColumnScope) nodeOrToken;
                    scope.getClass();
                    // Adds the same three-row layout as case 18, built around kind.
                    LabelLambda label = new LabelLambda(formatter, kind, callback, (byte) 2);
                    ColumnScope.item(scope, null, new ComposableLambda(-281372219, true, label), 3);
                    ColumnScope.item(scope, null, ApiClient.firstDivider, 3);
                    ComposableContentLambda content = new ComposableContentLambda(kind, callback, (byte) 11);
                    ColumnScope.item(scope, null, new ComposableLambda(-1347147523, true, content), 3);
                    ColumnScope.item(scope, null, ApiClient.secondDivider, 3);
                    BoundLambda bound = new BoundLambda(kind, (byte) 9);
                    ColumnScope.item(scope, null, new ComposableLambda(-1101339649, true, bound), 3);
                    return Unit.INSTANCE;
                }
                case 20: {
                    MapValue target = (MapValue) this.first;
                    Object act = this.second;
                    EntryValue executable = (EntryValue) this.third;
                    EffectScope scope = (EffectScope) nodeOrToken;
                    EntryMap entries = target.entries;
                    Object result = null;
                    // Each key may be used once. A new key is removed from pendingKeys, stored
                    // with its value and returned in a Disposable; a key already in entries goes
                    // to throwIllegalArgument, which names it.
                    if (!entries.containsKey(act)) {
                        target.pendingKeys.remove(act);
                        entries.put(act, executable);
                        result = new Disposable(target, act, executable, (byte) 5);
                    } else {
                        ThrowHelper.throwIllegalArgument(StringFormat.format("Key ", " was used multiple times ", act));
                    }
                    return result;
                }
                case 21: {
                    TimeoutScope scope = (TimeoutScope) this.first;
                    TimeoutOptions options = (TimeoutOptions) this.second;
                    RefreshOwner owner = (RefreshOwner) this.third;
                    // The current time is raised to options.timeout when it is earlier, never
                    // lowered, before the refresh task is launched.
                    if (DurationUtil.compare(scope.currentTime(), options.timeout) < 0) {
                        scope.setCurrentTime(options.timeout);
                    }
                    BuildersKt.launch$default(scope, null, null, new DelayedRefreshTask(owner, null, (byte) 1), 3);
                    return Unit.INSTANCE;
                }
                case 22: {
                    CompletionFlag flag = (CompletionFlag) this.first;
                    ContentSize previous = (ContentSize) this.second;
                    SpanStyle style = (SpanStyle) this.third;
                    ContentSize target = (ContentSize) nodeOrToken;
                    ContentSize result;
                    // flag carries state from one call to the next: it holds whether the previous
                    // call's argument equalled previous, and it is updated at the end, so calls
                    // must arrive in sequence.
                    if (flag.value) {
                        Object item = target.item;
                        int end = target.end;
                        int start = target.start;
                        // When flag is set, a SpanStyle item that covers exactly previous's start
                        // and end is replaced by style, or by a default SpanStyle when style is
                        // null; every other item passes through unchanged.
                        if (item instanceof SpanStyle && start == previous.start && end == previous.end) {
                            result = new ContentSize(start, end,
                                    style == null
                                    ? new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                                    null, 65535) : style);
                        } else {
                            result = target;
                        }
                    } else {
                        result = target;
                    }
                    flag.value = previous.equals(target);
                    return result;
                }
                case 23: {
                    DeepLinkRouter router = (DeepLinkRouter) this.second;
                    String id = (String) this.first;
                    TrackingOptions options = (TrackingOptions) this.third;
                    TrackingRequest request = (TrackingRequest) nodeOrToken;
                    request.getClass();
                    // Delegates to the router with the captured id and options and the request's
                    // current state value.
                    return router.shouldSendTrackingEvent(id, request.state.value, options);
                }
                default: {
                    WindDistributionController controller = (WindDistributionController) this.first;
                    WindField windField = (WindField) this.second;
                    Supplier onUpdated = (Supplier) this.third;
                    Image image = (Image) nodeOrToken;
                    image.getClass();
                    // The controller's mode is set from the wind field first, even when no style
                    // is loaded.
                    controller.mode = windField.kind;
                    Style target = controller.style;
                    if (target != null) {
                        // The source is used only if it is a GeoSource; any other type is logged
                        // and treated as absent, and the body then ends without calling onUpdated.
                        Source read = WeatherUtils.createStyleSource(target, "WIND_DISTRIBUTION_SOURCE");
                        if (!(read instanceof GeoSource)) {
                            MapboxLogger.logW("StyleSourcePlugin",
                                    "Given sourceId = WIND_DISTRIBUTION_SOURCE is not requested type in getSourceAs.");
                            read = null;
                        }
                        Source geoSource = (GeoSource) read;
                        if (geoSource != null) {
                            // MSM fields use previousBounds, and every other kind uses bounds.
                            List executable = windField.kind == RouteKind.MSM ? controller.previousBounds : controller.bounds;
                            String sourceId = geoSource.sourceId;
                            MapboxStyleManager step = geoSource.manager;
                            // A source that has not yet been added to the style has no manager,
                            // and that case throws MapboxStyleException.
                            if (step == null) {
                                throw new MapboxStyleException("Couldn't get coordinates: source is not added to style yet.");
                            }
                            Object act;
                            try {
                                // A failed read of the coordinates is logged together with the raw
                                // value, and act becomes null, which differs from any non-null
                                // bounds.
                                act = CoroutineUtils.unwrap(step.getStyleSourceProperty(sourceId, "coordinates"), List.class);
                            } catch (RuntimeException runtimeException1) {
                                MapboxLogger.logW("Mbgl-Source",
                                        "Get source property coordinates failed: " + runtimeException1.getMessage());
                                MapboxLogger.logW("Mbgl-Source",
                                        "Value returned: "
                                        + step.getStyleSourceProperty(sourceId, "coordinates").getValue().toJson());
                                act = null;
                            }
                            // Opacity is reset and the coordinates are rewritten only when they
                            // differ from the chosen bounds; the property is recorded in the
                            // source's property map and also applied.
                            if (!Intrinsics.areEqual((List) act, executable)) {
                                controller.resetOpacity();
                                executable.getClass();
                                NameValuePair property = new NameValuePair("coordinates", CoreUtils.toMapboxValue(executable));
                                geoSource.getProperties().put(property.name, property);
                                geoSource.setProperty(property);
                            }
                            // Once a GeoSource exists, the image is always pushed to it; the
                            // raster layer's opacity is then set to 1.0 when that layer has the
                            // right type.
                            target.updateStyleImageSourceImage("WIND_DISTRIBUTION_SOURCE", image);
                            Style currentStyle = controller.style;
                            if (currentStyle != null) {
                                StyleLayer layer = MiscHelpers.createLayer(currentStyle, "WIND_DISTRIBUTION_LAYER");
                                RasterVisibilityValue rasterLayer = (RasterVisibilityValue) (!(layer instanceof RasterVisibilityValue) ? null : layer);
                                if (rasterLayer == null) {
                                    MapboxLogger.logW("Mbgl-LayerUtils",
                                            "Given layerId = WIND_DISTRIBUTION_LAYER is not requested type in Layer");
                                }
                                if (rasterLayer != null) {
                                    rasterLayer.setRasterOpacity(1.0);
                                }
                            }
                            // onUpdated runs only on this path; it is not called when there is no
                            // style or no GeoSource.
                            onUpdated.invoke();
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // The caught throwable is rethrown unchanged; sneakyThrow itself throws, so its return
            // value is never used.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fixes selector 4; the continuation is not stored.
     */
    public DispatchLambda5(FloatHolder first, AnimationSource second, FloatHolder third, SuspendContinuation continuation) {
        selector = 4;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes selector 3; behavior is not stored, and second holds the ImageLoaderScope that case 3
     * cancels.
     */
    public DispatchLambda5(ScrollContext first, ScrollBehavior behavior, ImageLoaderScope second, SwipeState third) {
        selector = 3;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * router goes into second and id into first, the order in which case 23 reads them.
     */
    public DispatchLambda5(DeepLinkRouter second, String first, TrackingOptions third) {
        selector = 23;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    // Rethrows any throwable without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
