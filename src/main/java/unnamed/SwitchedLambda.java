/*
 * Packs many small closures into one Supplier: invoke switches on kind and casts first and second
 * to whatever the chosen branch needs. Kinds 0 to 28 have their own branches, and every other kind
 * falls to the default branch, which gathers semantics settings from a node chain. Most branches
 * perform a side effect and return UnitResult.INSTANCE. Some return a value instead: a key-event
 * result, a decoded Drawable, styled text, bounds, a path result or a descriptor builder. Any
 * throwable, checked or not, leaves invoke unchanged through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsetsController;
import android.webkit.WebView;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerActivity;
import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerView;
import jp.co.weltalin.android.weather.ui.search.AreaSearchFragment;

/**
 * Runs one of several small actions, picked by {@code kind}, on the two captured values.
 */
public final class SwitchedLambda implements Supplier {
    /**
     * Branch selector, fixed at construction and read only in invoke.
     */
    public final byte kind;
    /**
     * First captured value; its type depends on kind, e.g. a callback for kinds 0 and 1 or a
     * lifecycle owner for kind 16.
     */
    public final Object first;
    public final Object second;

    /**
     * Kind 16 constructor: the parameter order is swapped relative to the fields, so owner becomes
     * first and action becomes second.
     */
    public SwitchedLambda(Supplier action, LifecycleSource owner) {
        kind = 16;
        this.first = owner;
        this.second = action;
    }

    @Override
    public final Object invoke() {
        // Every branch runs inside this try so that any throwable reaches sneakyThrow at the end.
        try {
            UnitResult unit = UnitResult.INSTANCE;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                // Kinds 0 and 1 differ only in the card type and the key sent: the callback gets
                // the warning's current value first, and the click is logged after it.
                case 0: {
                    Callback callback = (Callback) first;
                    UrgentWarningCard card = (UrgentWarningCard) second;
                    callback.invoke((WarningInfo) card.warning.getValue());
                    card.logger.clicks.send(WeatherDetailViewModel.urgWarnKey);
                    return unit;
                }
                case 1: {
                    Callback callback = (Callback) first;
                    EmergencyWarningCard card = (EmergencyWarningCard) second;
                    callback.invoke((WarningInfo) card.warning.getValue());
                    card.logger.clicks.send(WeatherDetailViewModel.emgWarnKey);
                    return unit;
                }
                case 2:
                    // Returns whatever ComposeHostView.onKeyEvent returns for the view and key
                    // event.
                    return ComposeHostView.onKeyEvent((ComposeHostView) first, (KeyEvent) second);
                case 3: {
                    ScrollObservation observation = (ScrollObservation) first;
                    AccessibilityBridge bridge = (AccessibilityBridge) second;
                    ScrollRange horizontal = observation.horizontalRange;
                    ScrollRange vertical = observation.verticalRange;
                    Float oldHorizontal = observation.oldHorizontalValue;
                    Float oldVertical = observation.oldVerticalValue;
                    // Each delta is the current range value minus the last recorded one, and 0
                    // when the range or the old value is missing; e.g. old 10.0 and current 25.5
                    // give 15.5.
                    float deltaX = horizontal != null && oldHorizontal != null
                            ? ((Number) horizontal.value.invoke()).floatValue() - oldHorizontal.floatValue()
                            : 0.0F;
                    float deltaY = vertical != null && oldVertical != null
                            ? ((Number) vertical.value.invoke()).floatValue() - oldVertical.floatValue()
                            : 0.0F;
                    // With both deltas 0, nothing is updated or invalidated, so an observation
                    // without old values only records a baseline below.
                    if (deltaX != 0.0F || deltaY != 0.0F) {
                        int virtualId = bridge.toVirtualViewId(observation.semanticsId);
                        SemanticsEntry focused = (SemanticsEntry) bridge.currentSemanticsNodes().get(bridge.focusedId);
                        if (focused != null) {
                            // The focused and hovered node infos get fresh screen bounds so they
                            // follow the scroll.
                            try {
                                NodeInfoWrapper info = bridge.focusedNodeInfo;
                                if (info != null) {
                                    Rect rect = bridge.boundsInScreen(focused);
                                    info.nodeInfo.setBoundsInScreen(rect);
                                }
                            } catch (IllegalStateException ignored) {
                                // bounds are not available right now; skip the update
                            }
                        }
                        SemanticsEntry hovered = (SemanticsEntry) bridge.currentSemanticsNodes().get(bridge.hoveredId);
                        if (hovered != null) {
                            try {
                                NodeInfoWrapper info = bridge.hoveredNodeInfo;
                                if (info != null) {
                                    Rect rect = bridge.boundsInScreen(hovered);
                                    info.nodeInfo.setBoundsInScreen(rect);
                                }
                            } catch (IllegalStateException ignored) {
                                // bounds are not available right now; skip the update
                            }
                        }
                        // Invalidation happens once both cached node infos are updated and before
                        // the scroll ranges are stored.
                        bridge.view.invalidate();
                        SemanticsEntry scrolled = (SemanticsEntry) bridge.currentSemanticsNodes().get(virtualId);
                        if (scrolled != null) {
                            SemanticsTreeNode node = scrolled.node;
                            if (node != null) {
                                LayoutElement element = node.layoutElement;
                                if (element != null) {
                                    // Ranges are stored under the virtual id only when the
                                    // scrolled node still has a layout element, and only then is
                                    // the subtree change reported.
                                    if (horizontal != null) {
                                        bridge.horizontalScrollRanges.set(virtualId, horizontal);
                                    }
                                    if (vertical != null) {
                                        bridge.verticalScrollRanges.set(virtualId, vertical);
                                    }
                                    bridge.notifySubtreeChanged(element);
                                }
                            }
                        }
                    }
                    // The current values become the old values for the next call, whether or not
                    // anything changed.
                    if (horizontal != null) {
                        observation.oldHorizontalValue = (Float) horizontal.value.invoke();
                    }
                    if (vertical != null) {
                        observation.oldVerticalValue = (Float) vertical.value.invoke();
                    }
                    return unit;
                }
                case 4: {
                    ((CompletionTarget) first).complete(second);
                    return unit;
                }
                case 5: {
                    AnimatedImageDecoder decoder = (AnimatedImageDecoder) first;
                    FlagRef sampled = (FlagRef) second;
                    // The handle is opened before the try so the finally below can close it on
                    // every path, passing along the failure if one was thrown.
                    ImageSourceHandle handle = AppUtil.openSource(decoder.source, decoder.settings);
                    Throwable failure = null;
                    try {
                        ImageDecoder.Source source = CommonUtil.toDecoderSource(handle, decoder.options, true);
                        if (source == null) {
                            // no direct source: copy the whole stream into a direct buffer
                            ByteSource bytes = handle.bufferedSource();
                            ByteBuffer buffer;
                            try {
                                // Requesting up to Long.MAX_VALUE bytes buffers the stream before
                                // its size is read, so the direct buffer is allocated once at the
                                // full length.
                                bytes.request(Long.MAX_VALUE);
                                buffer = ByteBuffer.allocateDirect((int) bytes.buffer().size);
                                while (!bytes.buffer().exhausted()) {
                                    bytes.buffer().read(buffer);
                                }
                                ((Buffer) buffer).flip();
                            } catch (Throwable e) {
                                // On a failed copy, the byte source is closed with the error
                                // attached and the error is rethrown; on success it is closed
                                // right after the copy.
                                StreamCloser.closeFinally(bytes, e);
                                throw e;
                            }
                            bytes.close();
                            // The buffer was flipped, so its position is 0 and its limit is the
                            // byte count, which is the range createSource reads.
                            source = ImageDecoder.createSource(buffer);
                        }
                        // DecodeListener is built from the decoder and the flag reference; the
                        // decoded Drawable is the branch's result.
                        Drawable drawable = ImageDecoder.decodeDrawable(source, new DecodeListener(decoder, sampled));
                        return drawable;
                    } catch (Throwable e) {
                        // The failure is recorded for SourceCloser before being rethrown
                        // unchanged.
                        failure = e;
                        throw e;
                    } finally {
                        SourceCloser.closeFinally(handle, failure);
                    }
                }
                case 6: {
                    AreaSearchFragment fragment = (AreaSearchFragment) first;
                    HostActivity activity = (HostActivity) second;
                    // Nothing happens unless the fragment is active. Disabled location shows the
                    // location source dialog, which is skipped after state is saved or while a
                    // dialog with that tag already exists. Enabled location with both location and
                    // fine permission starts the area search and keeps the job. Otherwise, the
                    // fine location request is launched.
                    if (FragmentChecks.isActive(fragment)) {
                        if (!PermissionChecker.isLocationEnabled(activity)) {
                            FragmentStack stack = fragment.fragmentStack();
                            if (!stack.isStateSaved() && stack.findByTag("LocationSourceDialog") == null) {
                                new LocationSourceDialog().show(stack, "LocationSourceDialog");
                            }
                        } else if (PermissionChecker.hasLocationPermission(activity)
                                && PermissionChecker.isGranted(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                            MacroPickerFragment viewModel = fragment.getAreaViewModel();
                            viewModel.searchJob = CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null,
                                    new CoroutineTask7((byte) 2, null, viewModel), 3);
                        } else {
                            fragment.fineLocationRequest.launch();
                        }
                    }
                    return unit;
                }
                case 7: {
                    LocationPermissionFlow flow = (LocationPermissionFlow) first;
                    HostActivity activity = (HostActivity) second;
                    BaseFragment2 fragment = flow.fragment;
                    // Same dialog rule as kind 6, but any location permission suffices; without
                    // one the permission launcher asks, and with one a coroutine starts in the
                    // view lifecycle scope.
                    if (FragmentChecks.isActive(fragment)) {
                        if (!PermissionChecker.isLocationEnabled(activity)) {
                            FragmentStack stack = fragment.fragmentStack();
                            if (!stack.isStateSaved() && stack.findByTag("LocationSourceDialog") == null) {
                                new LocationSourceDialog().show(stack, "LocationSourceDialog");
                            }
                        } else if (!PermissionChecker.hasAnyLocationPermission(activity)) {
                            flow.permissionLauncher.requestPermission();
                        } else {
                            ViewLifecycle lifecycle = fragment.viewLifecycle();
                            // The view lifecycle is initialized before its scope is taken.
                            lifecycle.initialize();
                            TaskHandle job = CoroutineLauncher.launch(
                                    ActivityLifecycleOwnerUtils.lifecycleScope(lifecycle.savedStateController), null, null,
                                    new WidgetCoroutine(flow, activity, null, (byte) 2), 3);
                            // The completion handler is attached before the job is stored in
                            // flow.locationJob.
                            job.onCompletion(new DispatchFunction3(flow, (byte) 10));
                            flow.locationJob = job;
                        }
                    }
                    return unit;
                }
                // Replaces the holder's action with second.
                case 8:
                    ((ActionHolder) first).action = (Supplier) second;
                    return unit;
                case 9: {
                    ShapeOutlineNode node = (ShapeOutlineNode) first;
                    LayoutDrawScope scope = (LayoutDrawScope) second;
                    // The outline is rebuilt from the current draw size, the layout direction and
                    // the scope itself.
                    node.outline = node.shape.createOutline(scope.drawScope.getSize(), scope.getLayoutDirection(), scope);
                    return unit;
                }
                case 10: {
                    // Forwards the activity to the rule's handler, which must be an
                    // ActivityHandler.
                    MessageRule rule = (MessageRule) first;
                    HostActivity activity = (HostActivity) second;
                    ((ActivityHandler) rule.handler).handle(activity);
                    return unit;
                }
                case 11: {
                    TextTransformState state = (TextTransformState) first;
                    StyledText fallback = (StyledText) second;
                    // A null state returns the fallback untouched. Otherwise the transforms run in
                    // list order on a scope seeded with state.result, and the outcome is stored
                    // back. That outcome is returned unless it is null, in which case the fallback
                    // is returned. With no transforms, state.result is kept.
                    if (state != null) {
                        CallbackList transforms = state.transforms;
                        boolean empty = transforms.isEmpty();
                        StyledText text = state.result;
                        if (!empty) {
                            TextTransformScope scope = new TextTransformScope(text);
                            int size = transforms.size();
                            for (int i = 0; i < size; i++) {
                                ((Callback) transforms.get(i)).invoke(scope);
                            }
                            text = scope.text;
                        }
                        state.result = text;
                        if (text != null) {
                            fallback = text;
                        }
                    }
                    return fallback;
                }
                case 12: {
                    Supplier supplier = (Supplier) first;
                    CoordinatorNode node = (CoordinatorNode) second;
                    // A rect from the supplier wins. Otherwise, when the node's tail is attached,
                    // the bounds start at offset 0 with the node's size packed by
                    // AppUtil.packFloatBits; a detached node gives null.
                    if (supplier != null) {
                        FloatRect rect = (FloatRect) supplier.invoke();
                        if (rect != null) {
                            return rect;
                        }
                    }
                    if (!node.tailNode().attached) {
                        node = null;
                    }
                    Object bounds = null;
                    if (node != null) {
                        bounds = RectFactory.fromOffsetSize(0L, AppUtil.packFloatBits(node.size));
                    }
                    return bounds;
                }
                case 13: {
                    DrawNode node = (DrawNode) first;
                    DrawTarget target = (DrawTarget) second;
                    // Runs the node's draw block against the target.
                    node.drawBlock.invoke(target);
                    return unit;
                }
                case 14: {
                    WorkCoordinator coordinator = (WorkCoordinator) first;
                    UUID id = (UUID) second;
                    JobStore database = coordinator.database;
                    IndexedTask task = new IndexedTask(coordinator, id, (byte) 10);
                    // The task for this id runs in one database transaction; scheduling starts
                    // only after runInTransaction returns.
                    database.runInTransaction(new IndexedRunnable(task, (byte) 11));
                    SchedulerSupport.schedule(coordinator.configuration, coordinator.database, coordinator.schedulers);
                    return unit;
                }
                case 15: {
                    CompositionEngine engine = ((CompositionLookup) first).engine;
                    SlotStore store = engine.slotTable;
                    SlotCursor reader = store.openReader();
                    GroupPosition found = null;
                    try {
                        // find the first group whose node or slot holds the captured value
                        search:
                        for (int group = 0; group < store.groupsCount; group++) {
                            // Within a group, the node is checked before the slots, and a node
                            // match ends the whole search with a null slot.
                            if (reader.isNode(group)) {
                                Object node = reader.nodeAt(group);
                                boolean match = node == second;
                                if (!match) {
                                    RememberedWrapper wrapper = node instanceof RememberedWrapper ? (RememberedWrapper) node : null;
                                    // A RememberedWrapper counts as a match when it wraps the
                                    // captured value; every comparison is by reference.
                                    match = (wrapper != null ? wrapper.wrapped : null) == second;
                                }
                                if (match) {
                                    found = new GroupPosition(group, null);
                                    break;
                                }
                            }
                            int[] groups = reader.groups;
                            // Groups take five ints each. The slot range runs from the value
                            // CompositionUtils.countChildren returns up to field 4 of the next
                            // group, or up to slotsCount for the last group. E.g. a start of 7 and
                            // a next-group field of 10 give 3 slots.
                            int start = CompositionUtils.countChildren(groups, group);
                            int next = group + 1;
                            int count = (next < reader.groupsCount ? groups[next * 5 + 4] : reader.slotsCount) - start;
                            for (int slot = 0; slot < count; slot++) {
                                Object value = reader.slotAt(group, slot);
                                boolean match = value == second;
                                if (!match) {
                                    RememberedWrapper wrapper = value instanceof RememberedWrapper ? (RememberedWrapper) value : null;
                                    match = (wrapper != null ? wrapper.wrapped : null) == second;
                                }
                                if (match) {
                                    found = new GroupPosition(group, slot);
                                    break search;
                                }
                            }
                        }
                    } finally {
                        // The reader is closed even when a slot read throws.
                        reader.close();
                    }
                    List list;
                    if (found != null) {
                        int group = found.group;
                        Integer slot = found.slot;
                        // A second reader is opened for the path because the first is already
                        // closed.
                        SlotCursor pathReader = store.openReader();
                        ArrayList path;
                        try {
                            path = SlotPaths.collectPath(pathReader, group, slot);
                        } finally {
                            pathReader.close();
                        }
                        // The path inside this table is joined with engine.pathToRoot(); no match
                        // gives NoItems, and both results carry engine.context.
                        list = ListOps.concat(path, engine.pathToRoot());
                    } else {
                        list = NoItems.INSTANCE;
                    }
                    return new ItemsResult(list, engine.context);
                }
                case 16: {
                    LifecycleSource owner = (LifecycleSource) first;
                    Supplier action = (Supplier) second;
                    // Runs the action only when the lifecycle state is RESUMED or later; in any
                    // earlier state the call does nothing and still returns unit.
                    if (owner.lifecycle().state.compareTo(LifecycleStage.RESUMED) >= 0) {
                        action.invoke();
                    }
                    return unit;
                }
                case 17: {
                    BundleState state = (BundleState) first;
                    String name = (String) second;
                    Enum[] values = (Enum[]) state.values;
                    // The descriptor is sized to the constant count and receives each constant's
                    // name in array order, with false for each element.
                    DescriptorBuilder builder = new EnumTypeDescriptor(name, values.length);
                    for (Enum value : values) {
                        builder.addElement(value.name(), false);
                    }
                    return builder;
                }
                // Kinds 18 to 20 store a result in the ValueRef: a class description, a resolved
                // member, or a type description.
                case 18:
                    ((ValueRef) first).value = UtilityHelpers.describe((ClassEntry) second, DescribeMode.DEFAULT);
                    return unit;
                case 19:
                    ((ValueRef) first).value = ((MemberEntry) second).resolve();
                    return unit;
                case 20:
                    ((ValueRef) first).value = UtilityHelpers.describe((TypeEntry) second, DescribeMode.DEFAULT);
                    return unit;
                case 21: {
                    CompositionEngine engine = (CompositionEngine) first;
                    MovableContentRef ref = (MovableContentRef) second;
                    // Inserts the referenced movable content with its locals and parameter,
                    // passing true.
                    engine.insertMovable(ref.content, ref.locals, ref.parameter, true);
                    return unit;
                }
                case 22: {
                    ViewModelHolder holder = (ViewModelHolder) first;
                    SslErrorState state = (SslErrorState) second;
                    // Only the state the holder still points at is hidden and released; an older
                    // state is ignored.
                    if (holder.current == state) {
                        state.setVisible(false);
                        holder.release(state);
                    }
                    return unit;
                }
                // Detaches the modifier node from its owner.
                case 23:
                    ((NodeOwner) first).onDetach((ModifierNode) second);
                    return unit;
                case 24: {
                    TaskScope scope = (TaskScope) first;
                    SharedAction action = (SharedAction) second;
                    // Starts a ScopedTask for the shared action in the given scope without waiting
                    // for it.
                    CoroutineLauncher.launch(scope, null, null, new ScopedTask((byte) 16, null, action), 3);
                    return unit;
                }
                case 25: {
                    View view = (ImageViewerView) first;
                    Activity activity = (ImageViewerActivity) second;
                    // Swipe threshold: a vertical offset beyond one sixth of the view height
                    // finishes the activity, and a smaller one animates the view back to 0. E.g. a
                    // height of 1200 gives 200, so -250 finishes and 150 returns.
                    if (Math.abs(view.getTranslationY()) > view.getHeight() / 6.0F) {
                        activity.finishAfterTransition();
                    } else {
                        view.animate().translationY(0.0F).start();
                    }
                    return unit;
                }
                // Kinds 26 and 27 detach a listener, either from the insets controller or from the
                // view's tree observer.
                case 26:
                    ((WindowInsetsController) first).removeOnControllableInsetsChangedListener((InsetsChangeListener) second);
                    return unit;
                case 27: {
                    View view = (View) first;
                    LayoutChangeListener listener = (LayoutChangeListener) second;
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
                    return unit;
                }
                case 28: {
                    WebViewState state = (WebViewState) first;
                    Supplier onExit = (Supplier) second;
                    // Back handling: the web view goes back when it can; otherwise onExit runs. If
                    // going back is possible but the WebView is null, nothing happens.
                    if ((Boolean) state.canGoBack.getValue()) {
                        WebView webView = state.webView;
                        if (webView != null) {
                            webView.goBack();
                        }
                    } else {
                        onExit.invoke();
                    }
                    return unit;
                }
                default: {
                    LayoutElement element = (LayoutElement) first;
                    ValueRef config = (ValueRef) second;
                    NodeChain chain = element.nodes;
                    // The walk runs only when the head's aggregate set has bit 8. It then visits
                    // the chain from tail to head through parent, expanding each node whose
                    // kindSet has bit 8.
                    if ((((ModifierNode) chain.head).aggregateKindSet & 8) != 0) {
                        for (ModifierNode node = (TailNode) chain.tail; node != null; node = node.parent) {
                            if ((node.kindSet & 8) != 0) {
                                ModifierNode current = node;
                                NodeStack stack = null;
                                while (current != null) {
                                    if (current instanceof SemanticsSource) {
                                        SemanticsSource source = (SemanticsSource) current;
                                        // A clearing source replaces config.value with a new
                                        // config marked clearing, dropping what was gathered so
                                        // far. Merging is then set on whichever config is current,
                                        // before the source applies itself.
                                        if (source.clearsDescendants()) {
                                            SemanticsConfig created = new SemanticsConfig();
                                            config.value = created;
                                            created.clearing = true;
                                        }
                                        if (source.mergesDescendants()) {
                                            ((SemanticsConfig) config.value).merging = true;
                                        }
                                        source.applyTo((SemanticsReceiver) config.value);
                                    } else if ((current.kindSet & 8) != 0 && current instanceof NodeDelegator) {
                                        // visit matching delegates; more than one are queued on the stack
                                        ModifierNode delegate = ((NodeDelegator) current).delegate;
                                        int count = 0;
                                        // Delegates with bit 8 are counted: the first becomes
                                        // current, and from the second on, current and the further
                                        // matches go onto a stack created with 16 slots.
                                        for (; delegate != null; delegate = delegate.child) {
                                            if ((delegate.kindSet & 8) != 0) {
                                                if (++count == 1) {
                                                    current = delegate;
                                                } else {
                                                    if (stack == null) {
                                                        stack = new NodeStack(new ModifierNode[16]);
                                                    }
                                                    if (current != null) {
                                                        stack.add(current);
                                                        current = null;
                                                    }
                                                    stack.add(delegate);
                                                }
                                            }
                                        }
                                        if (count == 1) {
                                            // A single match continues with that delegate without
                                            // using the stack.
                                            continue;
                                        }
                                    }
                                    // Otherwise the next node comes from the stack, and the inner
                                    // loop ends once this leaves current null.
                                    current = NodeStacks.pop(stack);
                                }
                            }
                        }
                    }
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws the original throwable itself, so this outer throw is never
            // reached and callers see the exception unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: the caller picks kind, and the captured values come in field order.
     */
    public SwitchedLambda(Object object, Object object2, byte by) {
        this.kind = by;
        this.first = object;
        this.second = object2;
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails, and the original object is
        // thrown.
        throw (T) thrown;
    }
}
