/*
 * Routes one-argument calls to different bound receivers, with kind choosing both the type the
 * receiver is cast to and the operation. Most kinds are thin adapters: they null-check the
 * argument and forward it to a view model, parser, lookup or event sink. Handlers return Unit, and
 * lookups return the callee's value. A few kinds carry real logic: kind 0 maps a resolved name to
 * nullability flags, kind 1 tears down tracked press and focus interactions, and kinds 2 and 3
 * drive a draggable sheet through drag and fling. Kind is fixed at construction.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public final class DispatchLambda2 extends FunctionReference implements Function1 {
    /**
     * Selects the case in invoke; kind 29 and above, and any negative byte, fall to the default
     * NotificationSettingViewModel branch.
     */
    public final byte kind;

    public DispatchLambda2(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, byte b) {
        super(arity, boundReceiver, owner, name, signature, flags);
        this.kind = b;
    }

    /**
     * Binds to an ig5 receiver's invoke taking a Throwable and fixes kind at 12, so invoke
     * forwards the Throwable to that receiver's n.
     */
    public DispatchLambda2(Object boundReceiver) {
        super(1, boundReceiver, ig5.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0);
        this.kind = 12;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        // Each case casts this receiver to the type that case expects, so a kind paired with the
        // wrong receiver fails with ClassCastException.
        Object target = this.receiver;
        switch (this.kind) {
            case 0: {
                // getClass() throws NullPointerException on a null argument, so it acts as a null
                // check before the cast; the later cases use the same idiom.
                obj.getClass();
                CustomLogExecutors customLogExecutors = (CustomLogExecutors) target;
                // Only a resolvable name can produce flags; a null name falls through to return
                // null.
                Path2 name = customLogExecutors.resolveName(obj);
                if (name != null) {
                    MutabilityKind mutability;
                    // readOnlyNames is tested first, so a name present in both sets is treated as
                    // READ_ONLY; a name in neither set returns null before any severity lookup.
                    if (QualifierNames.readOnlyNames.contains(name)) {
                        mutability = MutabilityKind.READ_ONLY;
                    } else {
                        if (!QualifierNames.mutableNames.contains(name)) {
                            return null;
                        }
                        mutability = MutabilityKind.MUTABLE;
                    }
                    ReportSeverity severity = (ReportSeverity) ((ClickHandler) customLogExecutors.settings.reportLevelProvider).invoke(name);
                    severity.getClass();
                    // IGNORE suppresses the flags, and a warning-level severity survives only when
                    // acceptsWarnings() is true; the warning bit is carried into NullabilityFlags.
                    // For example, a MUTABLE name with a warning severity and acceptsWarnings()
                    // false returns null.
                    if (severity != ReportSeverity.IGNORE && (!severity.isWarning() || customLogExecutors.acceptsWarnings())) {
                        return new NullabilityFlags(mutability, severity.isWarning());
                    }
                }
                return null;
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                Owner owner = (Owner) target;
                InteractionMap pressInteractions = owner.pressInteractions;
                if (booleanValue) {
                    owner.ensureIndication();
                } else {
                    // Per-interaction updates are launched only when an interaction source exists;
                    // the clear, focus reset and onReset below run either way.
                    if (owner.interactionSource != null) {
                        Object[] values = pressInteractions.values;
                        long[] metadata = pressInteractions.metadata;
                        // metadata is scanned in longs of eight one-byte slot markers; length is
                        // the index of the last group visited, two less than the array size.
                        int length = metadata.length - 2;
                        if (length >= 0) {
                            int i = 0;
                            while (true) {
                                long j = metadata[i];
                                // The mask test passes over a group whose markers show no occupied
                                // slot, so such a group costs a single comparison.
                                if ((((~j) << 7) & j & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // groupSize is 8 for every group before the last and 7 at i ==
                                    // length. With metadata of length 3, length is 1: i = 0 gives
                                    // 8, and i = 1 gives (~0)>>>31 = 1, hence 7.
                                    int groupSize = 8 - ((~(i - length)) >>> 31);
                                    for (int slot = 0; slot < groupSize; slot++) {
                                        // A marker byte below 128 marks an occupied slot whose
                                        // value sits at index i * 8 + slot; shifting j right by 8
                                        // moves to the next marker.
                                        if ((j & 255) < 128) {
                                            TyphoonEvent typhoonEvent = (TyphoonEvent) values[(i << 3) + slot];
                                            // Each pressed interaction gets its own coroutine in
                                            // the owner's scope with variant byte 0; the focused
                                            // interaction below uses variant 1.
                                            BuildersKt.launch(owner.getCoroutineScope(), null, null, new UpdateStateCoroutine(owner, typhoonEvent, null, (byte) 0), 3);
                                        }
                                        j >>= 8;
                                    }
                                    // Only the final group has a size other than 8, so this ends
                                    // the scan after it.
                                    if (groupSize != 8) {
                                        break;
                                    }
                                }
                                if (i == length) {
                                    break;
                                }
                                i++;
                            }
                        }
                        TyphoonEvent focused = owner.focusedInteraction;
                        if (focused != null) {
                            BuildersKt.launch(owner.getCoroutineScope(), null, null, new UpdateStateCoroutine(owner, focused, null, (byte) 1), 3);
                        }
                    }
                    // Cleared after the loop so the scan sees every entry; focus is then dropped
                    // and onReset runs, leaving no tracked interaction.
                    pressInteractions.clear();
                    owner.focusedInteraction = null;
                    owner.onReset();
                }
                return unit;
            }
            case 2: {
                // Drag handler: the float is a delta subtracted from lastState, so a positive
                // delta reduces the offset.
                float floatValue = ((Number) obj).floatValue();
                ActionSheetManager actionSheetManager = (ActionSheetManager) target;
                int intValue = ((Number) actionSheetManager.minHeightSupplier.invoke()).intValue();
                int maxHeight = ((Number) actionSheetManager.maxHeightSupplier.invoke()).intValue();
                // When min is not below max there is no range, and the drag is ignored with
                // isDragging left unchanged.
                if (intValue < maxHeight) {
                    // Example: lastState 300, delta 50, min 100 and max 600 give 250; a delta of
                    // 250 would give 50, which is clamped up to 100.
                    actionSheetManager.updateSheetPosition(RangesKt.coerceIn(actionSheetManager.lastState - ((int) floatValue), intValue, maxHeight));
                    actionSheetManager.isDragging = true;
                }
                return unit;
            }
            case 3: {
                // Fling handler: the velocity picks a target stop, then the sheet either snaps or
                // animates to it.
                float velocity = ((Number) obj).floatValue();
                ActionSheetManager manager = (ActionSheetManager) target;
                int range = ((Number) manager.maxHeightSupplier.invoke()).intValue() - ((Number) manager.minHeightSupplier.invoke()).intValue();
                // A zero or negative range skips stop selection and sets the state value to 0.
                if (range <= 0) {
                    manager.setStateValue(0);
                    return unit;
                }
                ViewGroup.LayoutParams layoutParams = manager.binding.sheetView.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                // The sheet's current offset is its bottom margin, or 0 when the layout params
                // carry no margins.
                int bottomMargin = marginLayoutParams != null ? marginLayoutParams.bottomMargin : 0;
                SheetStop stop;
                // Below the drag threshold in either direction, findSheetForOffset chooses the
                // stop for the current offset.
                if (Math.abs(velocity) < manager.dragThreshold) {
                    stop = manager.findSheetForOffset(bottomMargin);
                } else if (velocity > 0.0f) {
                    // Last stop lower than the current offset, else the first stop
                    List sheets = manager.getVisibleSheets();
                    // Example: with visible stop heights 100, 300, 600 and offset 350, the
                    // backward scan skips 600 and stops at 300. The fallback takes the first of
                    // all sheetStops, not only the visible ones.
                    ListIterator listIterator = sheets.listIterator(sheets.size());
                    Object previous;
                    do {
                        if (!listIterator.hasPrevious()) {
                            previous = null;
                            break;
                        }
                        previous = listIterator.previous();
                    } while (bottomMargin <= ((Number) ((SheetStop) previous).heightProvider.invoke()).intValue());
                    stop = (SheetStop) previous;
                    if (stop == null) {
                        stop = (SheetStop) CollectionUtils2.first(manager.sheetStops);
                    }
                } else {
                    // First stop higher than the current offset, else the last stop
                    Iterator iterator = manager.getVisibleSheets().iterator();
                    Object next;
                    do {
                        if (!iterator.hasNext()) {
                            next = null;
                            break;
                        }
                        next = iterator.next();
                    } while (bottomMargin >= ((Number) ((SheetStop) next).heightProvider.invoke()).intValue());
                    stop = (SheetStop) next;
                    if (stop == null) {
                        stop = (SheetStop) CollectionUtils2.last(manager.sheetStops);
                    }
                }
                // A resize analytics event is logged only when the chosen stop differs from the
                // stop at lastState, so a fling back to the same stop logs nothing.
                if (!Intrinsics.areEqual(manager.findSheetForOffset(manager.lastState), stop)) {
                    RadarViewModel2 radarViewModel = (RadarViewModel2) manager.mapViewModel.getValue();
                    // Size ordinals 0 to 3 map to SMALL, MIDDLE, LARGE and FULL; any other ordinal
                    // goes to throwUnsupportedOperation.
                    int ordinal = stop.size.ordinal();
                    SheetSizeParam sizeParam;
                    if (ordinal == 0) {
                        sizeParam = SheetSizeParam.SMALL;
                    } else if (ordinal == 1) {
                        sizeParam = SheetSizeParam.MIDDLE;
                    } else if (ordinal == 2) {
                        sizeParam = SheetSizeParam.LARGE;
                    } else if (ordinal == 3) {
                        sizeParam = SheetSizeParam.FULL;
                    } else {
                        ThrowHelper.throwUnsupportedOperation();
                        return null;
                    }
                    radarViewModel.prefStore.logEvent("asheet", BundleMapUtils.linkedMapOrEmpty(new AnalyticsParam[]{new AnalyticsParam("resize", sizeParam.paramValue()), new AnalyticsParam("s_mode", MiscHelpers.weatherTypeName(radarViewModel.mode))}));
                }
                int targetHeight = ((Number) stop.heightProvider.invoke()).intValue();
                // At the target height already, the sheet is reset straight to the stop's size and
                // anchor. Otherwise it animates, with a duration calculateDuration derives from
                // the start, the target and the range.
                if (bottomMargin == targetHeight) {
                    manager.resetSheet(stop.size, stop.anchor);
                } else {
                    ActionSheetManager.animateSheet(manager, bottomMargin, targetHeight, ActionSheetManager.calculateDuration(bottomMargin, targetHeight, range), new AccelerateDecelerateInterpolator(), null, 48);
                }
                return unit;
            }
            // Kinds 4 and 5 both hand the queued event to the sink.
            case 4:
                ((EventSink) target).emit((QueuedEvent) obj);
                return unit;
            case 5:
                ((EventSink) target).emit((QueuedEvent) obj);
                return unit;
            case 6: {
                obj.getClass();
                String text = (String) obj;
                ((TextParser) target).getClass();
                // The parse is a static call; the receiver is only null-checked via getClass().
                return TextParser.parse(text);
            }
            case 7: {
                obj.getClass();
                String key = (String) obj;
                return ((NameRegistry) target).lookup(key);
            }
            case 8:
                obj.getClass();
                // Kinds 7, 8, 13, 14 and 15 return the callee's lookup result directly instead of
                // Unit.
                return ((DeclarationScope) target).findDeclarations((ClassName) obj);
            case 9: {
                DeclarationKind declarationKind = (DeclarationKind) obj;
                declarationKind.getClass();
                // Builds a new ScopedDeclaration on every call.
                return new ScopedDeclaration((DeclarationScope) target, declarationKind);
            }
            case 10: {
                // Kinds 10 and 11 behave identically, as do 18 and 19, 21 to 23, 24 and 25, 26 and
                // 27, and 28 and the default.
                ListEditAction action = (ListEditAction) obj;
                action.getClass();
                ((EditableListViewModel) target).onAction(action);
                return unit;
            }
            case 11: {
                ListEditAction action = (ListEditAction) obj;
                action.getClass();
                ((EditableListViewModel) target).onAction(action);
                return unit;
            }
            case 12:
                ((ig5) target).n((Throwable) obj);
                return unit;
            case 13:
                obj.getClass();
                return ((DefaultConfig) target).resolve((ConfigKey) obj);
            case 14:
                obj.getClass();
                return ((MemberLookup) target).findFunctions((ClassName) obj);
            case 15:
                obj.getClass();
                return ((MemberLookup) target).findProperties((ClassName) obj);
            case 16: {
                ListActionEvent event = (ListActionEvent) obj;
                event.getClass();
                ListActionViewModel viewModel = (ListActionViewModel) target;
                viewModel.getClass();
                // A reset event launches CoroutineAction with ListResetCommand (variant 27), and
                // an item event launches it with the event itself (variant 26). Any other subtype
                // reaches unreachable and returns null.
                if (event.equals(ListResetEvent.INSTANCE)) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CoroutineAction(viewModel, ListResetCommand.INSTANCE, null, (byte) 27), 3);
                } else {
                    if (!(event instanceof ListItemEvent)) {
                        ErrorHandler.unreachable();
                        return null;
                    }
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CoroutineAction(viewModel, event, null, (byte) 26), 3);
                }
                return unit;
            }
            case 17: {
                Context context = (Context) obj;
                context.getClass();
                ((pe6) target).getClass();
                // A static call; the receiver is only null-checked.
                return pe6.g(context);
            }
            case 18: {
                MoreAction action = (MoreAction) obj;
                action.getClass();
                ((MoreViewModel) target).onAction(action);
                return unit;
            }
            case 19: {
                MoreAction action = (MoreAction) obj;
                action.getClass();
                ((MoreViewModel) target).onAction(action);
                return unit;
            }
            case 20: {
                SettingEvent event = (SettingEvent) obj;
                event.getClass();
                SettingEventViewModel viewModel = (SettingEventViewModel) target;
                viewModel.getClass();
                if (event.equals(SettingRefreshEvent.INSTANCE)) {
                    // A refresh launches MultiStepCoroutine, and a value event passes its string
                    // to SuspendWorker; other subtypes reach unreachable. launch returns at once,
                    // so Unit is returned before that work finishes.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new MultiStepCoroutine((byte) 7, null, viewModel), 3);
                } else {
                    if (!(event instanceof SettingValueEvent)) {
                        ErrorHandler.unreachable();
                        return null;
                    }
                    String value = ((SettingValueEvent) event).value;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new SuspendWorker(viewModel, value, null, (byte) 19), 3);
                }
                return unit;
            }
            case 21: {
                WidgetSettingsAction action = (WidgetSettingsAction) obj;
                action.getClass();
                ((WidgetSettingsViewModel) target).onAction(action);
                return unit;
            }
            case 22: {
                WidgetSettingsAction action = (WidgetSettingsAction) obj;
                action.getClass();
                ((WidgetSettingsViewModel) target).onAction(action);
                return unit;
            }
            case 23: {
                WidgetSettingsAction action = (WidgetSettingsAction) obj;
                action.getClass();
                ((WidgetSettingsViewModel) target).onAction(action);
                return unit;
            }
            case 24: {
                FilterIntent intent = (FilterIntent) obj;
                intent.getClass();
                ((FilterViewModel2) target).onIntent(intent);
                return unit;
            }
            case 25: {
                FilterIntent intent = (FilterIntent) obj;
                intent.getClass();
                ((FilterViewModel2) target).onIntent(intent);
                return unit;
            }
            case 26: {
                AlertEvent event = (AlertEvent) obj;
                event.getClass();
                ((AlertViewModel) target).onEvent(event);
                return unit;
            }
            case 27: {
                AlertEvent event = (AlertEvent) obj;
                event.getClass();
                ((AlertViewModel) target).onEvent(event);
                return unit;
            }
            case 28: {
                NotificationSettingAction action = (NotificationSettingAction) obj;
                action.getClass();
                ((NotificationSettingViewModel) target).onAction(action);
                return unit;
            }
            default: {
                // Also reached for kind 29 and above.
                NotificationSettingAction action = (NotificationSettingAction) obj;
                action.getClass();
                ((NotificationSettingViewModel) target).onAction(action);
                return unit;
            }
        }
    }
}
