/*
 * Collects unrelated static helpers: JSON-style path formatting, packed-float arithmetic,
 * declaration lookups, coroutine error delivery, a background work scheduler, Android intent,
 * dialog and web-session helpers, and a set of composable UI functions for a player card and a
 * report timeline. Most composables follow one pattern: they fold per-argument change checks into
 * an int of three-bit slots, skip the body when every slot says unchanged and the composer allows
 * skipping, otherwise emit layout nodes through a fixed start, create-or-reuse, set and end
 * sequence, and then register a restart block holding their original arguments. Parents hand
 * slices of their own flags to children by shifting slots into the child's argument positions.
 * ShowDetailCard stacks header, player card and footer, and ShowTimelineList renders one
 * ShowTimelineItem per entry.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorSpace;
import android.os.Build;
import android.os.Bundle;
import android.view.DragEvent;
import android.webkit.CookieManager;
import android.widget.EditText;

import androidx.glance.appwidget.AsyncRequestWorker;

import com.mapbox.bindgen.Value;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import jp.co.weltalin.android.weather.ui.radar.RadarActivity;
import jp.co.weltalin.yconnect.sso.IssueRefreshTokenActivity;

/**
 * Holds only static members; being abstract, it is never instantiated directly.
 */
public abstract class AppUtilsKt {
    // Builds a path such as $.name[0] from the reader's scope stack.
    public static String toJsonPath(int stackSize, int[] scopes, String[] pathNames, int[] pathIndices) {
        // The path always starts at the root marker, so an empty stack (stackSize 0) yields just
        // "$".
        StringBuilder sb = new StringBuilder("$");
        for (int index = 0; index < stackSize; index++) {
            int scope = scopes[index];
            // Scopes 1 and 2 emit a bracketed index and scopes 3, 4 and 5 emit a dotted name; any
            // other scope adds nothing. For example, stackSize 2, scopes {3, 1}, names {"items",
            // null} and indices {0, 2} give "$.items[2]".
            if (scope != 1 && scope != 2) {
                if (scope == 3 || scope == 4 || scope == 5) {
                    sb.append('.');
                    String name = pathNames[index];
                    // A null name still leaves the dot, so a named scope whose name is unset
                    // yields a segment like "$." with nothing after it.
                    if (name != null) {
                        sb.append(name);
                    }
                }
            } else {
                sb.append('[');
                sb.append(pathIndices[index]);
                sb.append(']');
            }
        }
        return sb.toString();
    }

    /**
     * Reads the drag event's position and packs it into one long: the raw bits of x fill the high
     * 32 bits and the raw bits of y fill the low 32 bits. minScaleFactor unpacks values laid out
     * the same way.
     */
    public static final long getDragPackedPosition(TypedWrapper typedWrapper) {
        DragEvent dragEvent = (DragEvent) typedWrapper.target;
        float x = dragEvent.getX();
        float y = dragEvent.getY();
        // Widening to long before the shift keeps all 32 bits of x. For x = 1.0f (bits 0x3F800000)
        // and y = 2.0f (bits 0x40000000) the result is 0x3F80000040000000.
        long j = Float.floatToRawIntBits(x);
        // Masking with 0xFFFFFFFF stops a negative y, whose bit pattern has the sign bit set, from
        // sign-extending over the x half during the OR.
        return (Float.floatToRawIntBits(y) & 4294967295L) | (j << 32);
    }

    /**
     * Climbs from the node's layout owner through parents for as long as the parent has a root
     * node, then returns the root node recorded in the last owner's outer chain entry.
     */
    public static final ComposeNode findOuterRoot(ComposeNode composeNode) {
        ComposeRuntime owner = composeNode.coordinator.layoutNode;
        while (true) {
            ComposeRuntime parent = owner.getParent();
            // The loop ends either at a parentless owner or at a parent whose rootNode is null, so
            // the walk stops below the first ancestor without one.
            if ((parent != null ? parent.rootNode : null) == null) {
                break;
            }
            owner = owner.getParent().rootNode;
        }
        // The cast assumes the outer element of the reached owner's chain is a RootRecord; any
        // other type throws ClassCastException here.
        return ((RootRecord) owner.chain.outer).getRootNode();
    }

    /**
     * Returns the classifier that sits directly inside a package and encloses the given
     * declaration, walking outward one container at a time. Returns null for a package, for a
     * declaration with no container, or when the container just below the package is not a
     * classifier.
     */
    public static final ClassifierDeclaration findEnclosingClassDescriptor(Declaration declaration) {
        Declaration containingDeclaration = declaration.getContainingDeclaration();
        if (containingDeclaration == null || (declaration instanceof PackageDeclaration)) {
            return null;
        }
        // If the container's own container is a package, the container is the candidate; otherwise
        // the search recurses one level out. For a method inside Inner inside Outer in a package,
        // the calls go method, then Inner, and stop at Outer.
        return containingDeclaration.getContainingDeclaration() instanceof PackageDeclaration ? containingDeclaration instanceof ClassifierDeclaration ? (ClassifierDeclaration) containingDeclaration : null : findEnclosingClassDescriptor(containingDeclaration);
    }

    /**
     * Keeps only parameters whose kind is VALUE, in their original order; other kinds are dropped.
     * The raw list type means callers must cast elements back to CallableParameter.
     */
    public static final ArrayList getValueParameters(Callable2 callable2) {
        Iterable parameters = callable2.getParameters();
        ArrayList arrayList = new ArrayList();
        for (Object parameter : parameters) {
            // The cast throws ClassCastException if the callable yields anything that is not a
            // CallableParameter.
            if (((CallableParameter) parameter).getParameterKind() == ParameterKind.VALUE) {
                arrayList.add(parameter);
            }
        }
        return arrayList;
    }

    /**
     * Offers the exception to every registered handler, reports any handler failure to the current
     * thread's uncaught-exception handler, then attaches a CoroutineTrace built from the context
     * as a suppressed exception and hands the original throwable to that uncaught handler as well.
     */
    public static final void handleCoroutineException(CoroutineContextInfo coroutineContext, Throwable th) {
        Throwable error;
        // Every handler is tried even after an earlier one fails, because the catch is inside the
        // loop and only reports the failure.
        Iterator it = ((List<ExceptionHandler2>) HandlerRegistry.handlers).iterator();
        while (it.hasNext()) {
            try {
                ((ExceptionHandler2) it.next()).handleException(coroutineContext, th);
            } catch (Throwable th2) {
                // A handler that rethrows the very exception it was given is reported as-is, so it
                // is not wrapped in a new RuntimeException that would suppress itself.
                if (th == th2) {
                    error = th;
                } else {
                    // A different failure is wrapped with the handler's throwable as cause and the
                    // original exception added as suppressed, so the uncaught handler sees both.
                    error = new RuntimeException("Exception while trying to handle coroutine exception", th2);
                    CommonUtils.addSuppressedSafely(error, th);
                }
                Thread currentThread = Thread.currentThread();
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();
                try {
                    // Failures inside the uncaught handler are swallowed so the remaining handlers
                    // still run.
                    uncaughtExceptionHandler.uncaughtException(currentThread, error);
                } catch (Throwable unused) {
                }
            }
        }
        try {
            // The trace is added before final delivery so the uncaught handler sees the coroutine
            // context in the suppressed list; failure to add it is ignored.
            CommonUtils.addSuppressedSafely(th, new CoroutineTrace(coroutineContext));
        } catch (Throwable unused2) {
        }
        Thread currentThread2 = Thread.currentThread();
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler2 = currentThread2.getUncaughtExceptionHandler();
        try {
            // Runs after the handler loop whether or not any handler succeeded, so the original
            // exception always reaches the thread's uncaught handler unless that call itself
            // throws.
            uncaughtExceptionHandler2.uncaughtException(currentThread2, th);
        } catch (Throwable unused3) {
        }
    }

    public static void setTarget(TargetHolder targetHolder, WidgetUpdater widgetUpdater) {
        targetHolder.updater = widgetUpdater;
    }

    /**
     * An input type of 0 is the platform's TYPE_NULL, meaning the field accepts no text input, so
     * only a nonzero type returns true.
     */
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    /**
     * Walks the throwable's class and each superclass, comparing canonical names with a fixed
     * class name, so subclasses also match and the named class never has to be loaded.
     */
    public static final boolean isProcessCanceled(Throwable th) {
        Class<?> cls = th.getClass();
        do {
            if (Checks.areEqual(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            // getSuperclass returns null after Object, which ends the loop with false.
            cls = cls.getSuperclass();
        } while (cls != null);
        return false;
    }

    /**
     * Reads the configuration from the composition and tests its night bits.
     */
    public static final boolean isDarkTheme(AppComposer composer) {
        // Mask 48 is the platform's night-mode mask and 32 its night-yes value. uiMode 33 gives 33
        // & 48 = 32, so true; uiMode 17 gives 16, so false.
        return (((Configuration) composer.consume(AndroidLocals.LOCAL_CONFIGURATION)).uiMode & 48) == 32;
    }

    /**
     * Enqueues a one-time request worker carrying a serialized message built by builderAction,
     * plus a named long-delay request of the same worker, and returns true; returns false without
     * side effects unless the forced flag is set or the device reports manufacturer "vivo" below
     * SDK 35.
     */
    public static final boolean scheduleVivoWorkerKeepAlive(Context context, Action1 builderAction) {
        boolean forced = VivoFlags.forced.get();
        int i = 0;
        // The forced flag bypasses both the manufacturer and SDK checks; without it, any other
        // manufacturer or SDK 35 and above returns false.
        if (!forced && (!Checks.areEqual(Build.MANUFACTURER, "vivo") || Build.VERSION.SDK_INT >= 35)) {
            return false;
        }
        // builderAction fills a fresh builder before build, so whatever it sets becomes the
        // request payload.
        ProtoMessageBuilder newBuilder = ProtoMessage.newBuilder();
        builderAction.invoke(newBuilder);
        ProtoLite message = (ProtoMessage) newBuilder.build();
        WorkManagerRef workManager = WorkManagerRef.getInstance(context);
        WorkRequestBuilder requestBuilder = new OneTimeWorkBuilder(AsyncRequestWorker.class, 0);
        LinkedHashMap map = new LinkedHashMap<>();
        int size;
        byte[] bytes;
        try {
            if (false) {
                throw (IOException) null;
            }
            // The byte array is sized from the message's own serialized size, so the write must
            // fill it exactly.
            size = message.getSerializedSize(null);
            bytes = new byte[size];
            Logger logger = CodedOutput.logger;
            ArrayOutput output = new ArrayOutput(bytes, size);
            message.writeTo(output);
            // Leftover space means fewer bytes were written than the size promised; the method
            // throws rather than sending a payload with trailing zero bytes.
            if (output.spaceLeft() != 0) {
                throw new IllegalStateException("Did not write as much data as expected.");
            }
        } catch (IOException e) {
            // An IOException from writing to an in-memory array is turned into an unchecked
            // exception naming the message class.
            throw new RuntimeException("Serializing " + ProtoMessage.class.getName()
                    + " to a byte array threw an IOException (should never happen).", e);
        }
        int maxBytes = WorkDataLimits.maxBytes;
        // The work data map stores boxed Byte elements, so each primitive byte is copied into a
        // Byte array of the same length.
        Byte[] bArr = new Byte[size];
        for (; i < size; i++) {
            bArr[i] = bytes[i];
        }
        // Workers find the payload under the key "request".
        map.put("request", bArr);
        WorkData data = new WorkData(map);
        // The data is serialized once here, before the request is built; any failure it raises
        // stops the method before anything is enqueued.
        WorkDataSerializer.serialize(data);
        // The first request carries the payload and is enqueued unconditionally on each call that
        // passes the gate.
        workManager.enqueue(((OneTimeWorkBuilder) requestBuilder.setInputData(data)).build());
        // The second request has no input data and a 3650-day initial delay, so it stays pending
        // rather than running soon.
        WorkRequestBuilder keepAliveBuilder = (OneTimeWorkBuilder) new OneTimeWorkBuilder(AsyncRequestWorker.class, 0).setInitialDelay(3650L, TimeUnit.DAYS);
        NetworkBuilder networkBuilder = new NetworkBuilder(null);
        Set triggers = Sets.toSet(new LinkedHashSet<>());
        // Constraints are set directly on the work spec, with network marked not required and an
        // empty trigger set.
        WorkConstraints constraints = new WorkConstraints(networkBuilder, NetworkRequirement.NOT_REQUIRED, true, false, false, false, -1L, -1L, triggers);
        ((WorkSpecRecord) keepAliveBuilder.workSpec).constraints = constraints;
        OneTimeWork keepAliveRequest = (OneTimeWork) keepAliveBuilder.build();
        // KEEP leaves an existing pending request with the same unique name untouched, so repeated
        // calls do not reset its delay or add duplicates.
        workManager.enqueueUniqueWork("updateRequestWorkerKeepEnabled", ExistingPolicy.KEEP, keepAliveRequest);
        return true;
    }

    public static SharedHolder createSharedHolder() {
        return new SharedHolder((byte) 20);
    }

    public static jp.co.weltalin.yconnect.infrastructure.websession.a createWebSession() {
        // Wraps the process-wide CookieManager; requireNonNull throws NullPointerException if the
        // platform returns none.
        return new jp.co.weltalin.yconnect.infrastructure.websession.a(Objects.requireNonNull(CookieManager.getInstance()));
    }

    /**
     * Returns a remembered HiltFactory built from the nearest HiltContext found by unwrapping the
     * current context, rebuilding it only when the context or the holder argument changes.
     */
    public static final ContextHolder2 rememberHiltViewModelFactory(ContextHolder2 contextHolder2, AppComposer composer) {
        Context context = (Context) composer.consume(AndroidLocals.LOCAL_CONTEXT);
        // Both change checks are always evaluated (bitwise OR, no short circuit), which keeps the
        // composer's slot reads in the same order on every pass.
        boolean changed = composer.changed(context) | composer.changed(contextHolder2);
        Object rememberedValue = composer.rememberedValue();
        // With nothing remembered yet or a changed input, the factory is rebuilt; otherwise the
        // previous factory is returned unchanged.
        if (changed || rememberedValue == EmptyMarker.EMPTY) {
            while (true) {
                // Reaching a context that is not a ContextWrapper means no HiltContext was found;
                // the error path throws with the offending context in the message.
                if (!(context instanceof ContextWrapper)) {
                    Errors.throwIllegalState("Expected an activity context for creating a HiltViewModelFactory but instead found: ", context);
                    return null;
                }
                if (context instanceof HiltContext) {
                    // The entry point is looked up on the Hilt-aware context and cast to the
                    // concrete activity component, whose view-model keys and parent components
                    // feed the factory.
                    HiltEntryPoint entryPoint = (HiltEntryPoint) ActivityLifecycleOwnerUtils.getEntryPoint(HiltEntryPoint.class, (HiltContext) context);
                    ActivityComponentImpl component = (ActivityComponentImpl) entryPoint;
                    rememberedValue = new HiltFactory(component.getViewModelKeys(), contextHolder2, new ViewModelComponentBuilder(component.singletonComponent, component.activityRetainedComponent));
                    composer.updateRememberedValue(rememberedValue);
                    break;
                }
                // Unwraps one layer, so a theme wrapper around the activity is stepped through
                // until the activity itself is reached.
                context = ((ContextWrapper) context).getBaseContext();
            }
        }
        return (ContextHolder2) rememberedValue;
    }

    /**
     * Resolves the path to a class by first looking its short name up in the outer path's member
     * scope and, failing that, resolving the outer path as a class and searching that class's
     * inner classes. A root relative name returns null.
     */
    public static final ClassDeclaration resolveClassDescriptor(NodeQuery nodeQuery, Path2 path2) {
        QualifiedName qualifiedName = path2.relativeName;
        if (!qualifiedName.isRoot()) {
            // Looks up the outer path and takes its member scope, which holds top-level
            // classifiers for that location.
            ScopeInfo scope = nodeQuery.lookup(path2.getOuter()).memberScope;
            ShortName shortName = qualifiedName.getShortName();
            LookupMode mode = LookupMode.FROM_BUILTINS;
            // A classifier that is not a ClassDeclaration, such as a type alias, is treated as not
            // found here.
            ClassifierDeclaration classifier = scope.findClassifier(shortName, mode);
            ClassDeclaration classDeclaration;
            if (classifier instanceof ClassDeclaration) {
                classDeclaration = (ClassDeclaration) classifier;
            } else {
                classDeclaration = null;
            }
            if (classDeclaration != null) {
                return classDeclaration;
            }
            // Recursion peels one segment per call until a class is found or the name becomes
            // root, so a nested path resolves its outermost class first and then descends.
            ClassDeclaration outer = resolveClassDescriptor(nodeQuery, path2.getOuter());
            InnerScope innerScope;
            ClassifierDeclaration inner;
            // A missing outer class or an outer class without an inner-classes scope ends the
            // search with null.
            if (outer != null && (innerScope = outer.getInnerClassesScope()) != null) {
                inner = innerScope.findClassifier(qualifiedName.getShortName(), mode);
            } else {
                inner = null;
            }
            if (inner instanceof ClassDeclaration) {
                return (ClassDeclaration) inner;
            }
        }
        return null;
    }

    /**
     * Shows the delete dialog for a report, passing the report id and whether the call came from
     * the timeline; the position is fixed to -1.
     */
    public static void showDeleteDialog(RadarActivity radarActivity, String str, boolean z) {
        DialogHost dialogHost = radarActivity.getSupportFragmentManager();
        // Nothing is shown once the fragment manager has saved state, or while a fragment tagged
        // "DeleteDialog" is already present, so repeated taps open at most one dialog.
        if (!dialogHost.isStateSaved() && dialogHost.findFragmentByTag("DeleteDialog") == null) {
            ReportDialogFragment4 reportDialogFragment4 = new ReportDialogFragment4();
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_POSITION", -1);
            bundle.putString("KEY_REPORT_ID", str);
            bundle.putBoolean("KEY_FROM_TIMELINE", z);
            reportDialogFragment4.setArguments(bundle);
            reportDialogFragment4.show(dialogHost, "DeleteDialog");
        }
    }

    /**
     * Draws a tappable row with a toggle icon, a thin divider and the player label, with its text
     * chosen by whether the status is enabled and its click remembered across passes.
     */
    public static final void ShowStatusRow(OfflineChecker status, PlayerModel playerModel, Action1 onToggleStatus, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(-318286584);
        int flags;
        // Each argument gets a three-bit slot: status uses bits 1-2, playerModel bits 4-5,
        // onToggleStatus bits 7-8 and modifier bits 10-11, with 4 in a slot meaning changed and 2
        // meaning unchanged. Slots the caller already filled are kept as passed.
        if ((changedFlags & 6) == 0) {
            flags = (composer.changedInstance(status) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changed(playerModel) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            flags |= composer.changedInstance(onToggleStatus) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            flags |= composer.changed(modifier) ? 2048 : 1024;
        }
        // 1171 selects bit 0 and the low bit of each slot. With changedFlags 0 and nothing
        // changed, flags = 2|16|128|1024 = 1170, so the body is skipped when the composer allows
        // it.
        if ((flags & 1171) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(5719269);
            Object remembered = composer.rememberedValue();
            EmptyToken empty = EmptyMarker.EMPTY;
            // The interaction state is created once and then read back from the slot on later
            // passes, so pressed state survives recomposition.
            InteractionState interactionState = (InteractionState) (remembered == empty ? Bits.rememberInteraction(composer) : remembered);
            composer.end(false);
            String label;
            // A disabled status shows one string and an enabled status another; each lives in its
            // own replace group so switching discards the other branch's slots.
            if (!status.isEnabled()) {
                composer.startReplaceGroup(177401625);
                label = RequestParams.getString(2131886837, composer);
                composer.end(false);
            } else {
                composer.startReplaceGroup(177482008);
                label = RequestParams.getString(2131886836, composer);
                composer.end(false);
            }
            VerticalAlignment centerVertical = Alignments.CENTER_VERTICAL;
            composer.startReplaceGroup(5735972);
            // (flags & 896) == 256 means the onToggleStatus slot reads changed; together with a
            // new status instance it forces a fresh click action.
            boolean changed = (flags & 896) == 256 | composer.changedInstance(status);
            Object onClick = composer.rememberedValue();
            if (changed || onClick == empty) {
                onClick = new StatusToggleAction(onToggleStatus, status, (byte) 1);
                composer.updateRememberedValue(onClick);
            }
            Action0 clickAction = (Action0) onClick;
            composer.end(false);
            // The click uses the remembered interaction state so press tracking is shared with the
            // row.
            Modifier2 clickable = KeyUtils.clickable(modifier, interactionState, null, false, null, clickAction, 28);
            composer.startReplaceGroup(5739308);
            // The semantics block only depends on the label, so it is rebuilt only when the label
            // text changes.
            boolean labelChanged = composer.changed(label);
            Object semantics = composer.rememberedValue();
            if (labelChanged || semantics == empty) {
                semantics = new Function1Holder(label, (byte) 8);
                composer.updateRememberedValue(semantics);
            }
            Action1 semanticsAction = (Action1) semantics;
            composer.end(false);
            AtomicInteger nextId = IdCounters.NEXT_ID;
            // The order matters: clickable with semantics first, then padding (8 start, 4 top),
            // then a rectangular background, so the background covers the padded area.
            Modifier2 rowModifier = PanelConstants.background(CardConstants.paddingMasked(clickable.then(new BooleanConfigElement(semanticsAction, true)), 8.0f, 4.0f, 0.0f, 0.0f, 12), PanelConstants.colorOf(2147483648L), ModifierFactory.RECT_SHAPE);
            RowPolicy rowPolicy = ComposeStateHelper.rowMeasurePolicy(Arrangements.START, centerVertical, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, rowModifier);
            // On first composition a new layout node is created; on later passes the node already
            // at this position is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            // Measure policy, locals with the key hash, and modifier are written to the node in
            // this order, with initialization marked before the modifier is set.
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, rowPolicy);
            Bits.applyLocalsAndHash(composer, localMap, NodeKey.LOCAL_MAP, hashCode, composer);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            // The toggle icon gets the inverse of enabled, so an enabled status shows the icon in
            // its active form.
            boolean inactive = !status.isEnabled();
            ModifierBase base = ModifierBase.EMPTY;
            IconToggle.Toggle(inactive, CardConstants.paddingXY(base, 4.0f, 5.0f), composer, 48);
            ShowDivider(6, composer);
            // (flags >> 3) & 14 moves the playerModel slot (bits 4-5) down to slot 0, the position
            // of the first argument of Label.
            PlayerIcon.Label(playerModel, CardConstants.paddingXY(base, 4.0f, 7.0f), composer, (flags >> 3) & 14 | 48, 0);
            composer.end(true);
        }
        // When a restart scope exists, it is given a block that reruns this function with the
        // original arguments and caller flags.
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatusRowRestart(status, playerModel, onToggleStatus, modifier, changedFlags);
        }
    }

    /**
     * Stacks, in draw order, the map content, a center-tap layer, a loading indicator while
     * LOADING, playback controls and a player overlay, all sized to the box.
     */
    public static final void ShowPlayerCard(CardModel cardModel, PlayerState playerState, OfflineChecker status, MapView2 cameraSpec, CardStyle cardStyle, boolean enabled, Action1 onTogglePlay, Action0 onRestart, Action1 onCenterTap, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(920786900);
        int flags;
        // Ten arguments occupy ten three-bit slots starting at bit 1; modifier, the last, uses
        // bits 28-29.
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(cardModel) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changed(playerState) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            flags |= composer.changedInstance(status) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            flags |= composer.changedInstance(cameraSpec) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            flags |= composer.changed(cardStyle) ? 16384 : 8192;
        }
        if ((196608 & changedFlags) == 0) {
            flags |= composer.changedBoolean(enabled) ? 131072 : 65536;
        }
        if ((1572864 & changedFlags) == 0) {
            flags |= composer.changedInstance(onTogglePlay) ? 1048576 : 524288;
        }
        if ((12582912 & changedFlags) == 0) {
            flags |= composer.changedInstance(onRestart) ? 8388608 : 4194304;
        }
        if ((100663296 & changedFlags) == 0) {
            flags |= composer.changedInstance(onCenterTap) ? 67108864 : 33554432;
        }
        int allFlags = (805306368 & changedFlags) == 0 ? flags | (composer.changed(modifier) ? 536870912 : 268435456) : flags;
        // 306783379 selects bit 0 plus the low bit of all ten slots, and 306783378 is the
        // all-unchanged pattern, so the whole card is skipped only when no argument changed.
        if ((allFlags & 306783379) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BoxMeasure boxPolicy = DefaultStyles.boxMeasurePolicy(Alignments.TOP_START, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, boxPolicy);
            Bits.applyLocalsAndHash(composer, localMap, NodeKey.LOCAL_MAP, hashCode, composer);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            // Children added later in a box draw above earlier ones, so the controls and overlay
            // sit on top of the map.
            BoxScopeImpl boxScope = BoxScopeImpl.INSTANCE;
            ModifierBase base = ModifierBase.EMPTY;
            Modifier2 mapModifier = boxScope.matchParentSize(base);
            int shifted6 = allFlags >> 6;
            // Slots are remapped for MapContent: cardModel stays in slot 0, cameraSpec moves from
            // slot 3 (bits 10-11) down six bits to slot 1, and cardStyle from slot 4 to slot 2.
            ContentBox.MapContent(cardModel, cameraSpec, cardStyle, mapModifier, composer, allFlags & 14 | shifted6 & 112 | shifted6 & 896);
            Modifier2 tapModifier = boxScope.matchParentSize(base);
            int lowFlags = allFlags & 126;
            // lowFlags carries cardModel and playerState in slots 0 and 1; shifting by 18 moves
            // onCenterTap from slot 8 to slot 2.
            IconToggle.CenterTapLayer(cardModel, playerState, onCenterTap, tapModifier, composer, (allFlags >> 18) & 896 | lowFlags);
            composer.startReplaceGroup(-118893457);
            // The loading indicator exists only in LOADING; its replace group is still started
            // every pass so slot positions stay stable.
            if (playerState == PlayerState.LOADING) {
                PlayerControls.LoadingIndicator(boxScope.matchParentSize(base), composer, 0);
            }
            composer.end(false);
            Modifier2 controlsModifier = boxScope.matchParentSize(base);
            int shifted9 = allFlags >> 9;
            // playerState and status move down one slot, enabled from slot 5 to slot 2 and
            // onTogglePlay from slot 6 to slot 3, matching PlaybackControls' argument order.
            PlayerControls.PlaybackControls(playerState, status, enabled, onTogglePlay, controlsModifier, composer, (allFlags >> 3) & 126 | shifted9 & 896 | shifted9 & 7168);
            composer.startReplaceGroup(-118874342);
            // 3670016 covers the three bits of the onTogglePlay slot (bits 19-21) and 1048576 is
            // its changed value, so the wrapped action is rebuilt only when that callback changed.
            int toggleChanged = (allFlags & 3670016) == 1048576 ? 1 : 0;
            Object remembered = composer.rememberedValue();
            if (toggleChanged != 0 || remembered == EmptyMarker.EMPTY) {
                remembered = new Function0Holder(onTogglePlay, (byte) 11);
                composer.updateRememberedValue(remembered);
            }
            Action0 toggleAction = (Action0) remembered;
            composer.end(false);
            // onRestart moves from slot 7 to slot 3 by shifting 12 bits.
            CommonUtils.PlayerOverlay(cardModel, playerState, toggleAction, onRestart, boxScope.matchParentSize(base), composer, lowFlags | (allFlags >> 12) & 7168);
            composer.end(true);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CardRestart(cardModel, playerState, status, cameraSpec, cardStyle, enabled, onTogglePlay, onRestart, onCenterTap, modifier, changedFlags, (byte) 2);
        }
    }

    /**
     * Draws a 46-unit clickable image whose drawable switches while pressed.
     */
    public static final void ShowToggleIcon(Action0 action, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(61569388);
        // Both slots are always computed here, so caller-supplied slot values are OR'd with fresh
        // checks rather than used alone.
        int flags = (composer.changedInstance(action) ? 4 : 2) | changedFlags | (composer.changed(modifier) ? 32 : 16);
        // 19 selects bit 0 and the low bits of slots 0 and 1; 18 means both unchanged.
        if ((flags & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(514597429);
            Object remembered = composer.rememberedValue();
            EmptyToken empty = EmptyMarker.EMPTY;
            InteractionState interactionState = (InteractionState) (remembered == empty ? Bits.rememberInteraction(composer) : remembered);
            composer.end(false);
            // Collecting pressed state makes the image recompose on press and release, selecting
            // one of two drawables.
            PainterRef painter = ConstantsKt.painterResource(((Boolean) InteractionStates.collectPressed(interactionState, composer).getValue()).booleanValue() ? 2131231169 : 2131231168, composer, 0);
            Modifier2 sized = Layouts.size(modifier, 46.0f);
            composer.startReplaceGroup(514615227);
            // (flags & 14) == 4 means the action slot reads changed, which forces a new click
            // wrapper.
            int actionChanged = (flags & 14) == 4 ? 1 : 0;
            Object onClick = composer.rememberedValue();
            if (actionChanged != 0 || onClick == empty) {
                onClick = new ActionLambda(action, (byte) 3);
                composer.updateRememberedValue(onClick);
            }
            Action0 clickAction = (Action0) onClick;
            composer.end(false);
            ImageBox.Image(painter, null, KeyUtils.clickable(sized, interactionState, null, false, null, clickAction, 28), null, null, 0.0f, null, composer, 56, 120);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ToggleIconBlock(action, modifier, changedFlags, (byte) 0);
        }
    }

    /**
     * Provides one local value to content: remembers the value holder, merges it into the current
     * local map, records whether providers changed, and runs content inside a group carrying that
     * map.
     */
    public static final void ProvideLocalState(LocalProvision provision, Function2Type content, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(-149765515);
        IntStack invalidStack = composer.providersInvalidStack;
        LocalMap parentScope = composer.currentLocalMap();
        composer.startGroup(201, ComposeUtilsKt.PROVIDER_KEY);
        Object remembered = composer.rememberedValue();
        LocalValueHolder oldHolder;
        // An empty slot means first composition, so there is no previous holder to compare
        // against.
        if (Checks.areEqual(remembered, EmptyMarker.EMPTY)) {
            oldHolder = null;
        } else {
            oldHolder = (LocalValueHolder) remembered;
        }
        LocalStateFactory local = provision.local;
        // The local decides how the new holder relates to the old one; only an unequal holder is
        // written back to the slot.
        LocalValueHolder newHolder = local.updatedStateOf(provision, oldHolder);
        boolean equals = newHolder.equals(oldHolder);
        if (!equals) {
            composer.updateRememberedValue(newHolder);
        }
        boolean invalid;
        if (composer.inserting) {
            // When inserting, the value enters the map unless the provision cannot override and
            // the key is already present.
            if (provision.canOverride || !parentScope.containsKey(local)) {
                parentScope = parentScope.putValue(local, newHolder);
            }
            // Marks that provider changes are pending; nothing is recorded as invalid on first
            // insertion.
            composer.providerUpdatesPending = true;
            invalid = false;
        } else {
            GroupReader reader = composer.reader;
            int parent = reader.parent;
            // The previously stored map is read from the parent group's auxiliary data for
            // comparison.
            LocalMap oldScope = (LocalMap) reader.auxAt(reader.groups, parent);
            // The stored map is reused when skipping with an equal holder, or when the provision
            // cannot override an existing key, as long as providers are not already marked
            // invalid.
            if (composer.getSkipping() && equals || !provision.canOverride && parentScope.containsKey(local)) {
                if (equals && !composer.providersInvalid || !composer.providersInvalid) {
                    parentScope = oldScope;
                }
            } else {
                parentScope = parentScope.putValue(local, newHolder);
            }
            // Providers count as invalid when the composer is reusing or when the map differs by
            // identity from the stored one.
            invalid = composer.reusing || oldScope != parentScope;
        }
        if (invalid && !composer.inserting) {
            composer.recordProviderUpdate(parentScope);
        }
        // The outer invalid flag is pushed before content runs and popped after, so nested
        // providers each restore their parent's state.
        invalidStack.push(composer.providersInvalid ? 1 : 0);
        composer.providersInvalid = invalid;
        composer.providerCache = parentScope;
        composer.startGroupWithData(202, 0, ComposeUtilsKt.LOCAL_MAP_KEY, parentScope);
        // (changedFlags >> 3) & 14 moves the content slot (slot 1) down to slot 0 for the content
        // call.
        content.invoke(composer, Integer.valueOf((changedFlags >> 3) & 14));
        composer.end(false);
        composer.end(false);
        // The cache is cleared after content so later reads go back to the composer's current map.
        composer.providersInvalid = invalidStack.pop() != 0;
        composer.providerCache = null;
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(provision, content, changedFlags, (byte) 3);
        }
    }

    /**
     * Like ProvideLocalState but for several provisions at once, storing both the merged map and
     * the provided values in two slots so a pass with equal values can skip the whole provider
     * group.
     */
    public static final void ProvideLocalArray(LocalProvision[] provisions, Function2Type content, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(415205898);
        IntStack invalidStack = composer.providersInvalidStack;
        LocalMap parentScope = composer.currentLocalMap();
        composer.startGroup(201, ComposeUtilsKt.PROVIDER_KEY);
        GroupKey providerMapsKey = ComposeUtilsKt.PROVIDER_MAPS_KEY;
        LocalMap currentProviders;
        boolean invalid;
        if (composer.inserting) {
            // On first composition the provided values are computed against an empty previous map
            // and merged over the parent scope.
            LocalMap providers = LayoutUtils.updateLocalMap(provisions, parentScope, LocalMap.EMPTY);
            LocalMapBuilder builder = new LocalMapBuilder(parentScope);
            builder.source = parentScope;
            builder.putAll(providers);
            currentProviders = builder.build();
            // Slot 0 holds the merged map and slot 1 the provided values; the update branch reads
            // them back at those indexes.
            composer.startGroup(204, providerMapsKey);
            composer.startSlot();
            composer.updateValue(currentProviders);
            composer.startSlot();
            composer.updateValue(providers);
            composer.end(false);
            composer.providerUpdatesPending = true;
            invalid = false;
        } else {
            GroupReader reader = composer.reader;
            LocalMap oldScope = (LocalMap) reader.slotAt(reader.parent, 0);
            GroupReader reader2 = composer.reader;
            LocalMap oldValues = (LocalMap) reader2.slotAt(reader2.parent, 1);
            LocalMap providers = LayoutUtils.updateLocalMap(provisions, parentScope, oldValues);
            // Skipping requires a skipping composer, no reuse, and equal provided values; the
            // group is then jumped over and its node count added so parent counts stay correct.
            if (composer.getSkipping() && !composer.reusing && oldValues.equals(providers)) {
                int nodeCount = composer.groupNodeCount;
                composer.groupNodeCount = composer.reader.skipGroup() + nodeCount;
                currentProviders = oldScope;
                invalid = false;
            } else {
                LocalMapBuilder builder = new LocalMapBuilder(parentScope);
                builder.source = parentScope;
                builder.putAll(providers);
                currentProviders = builder.build();
                composer.startGroup(204, providerMapsKey);
                composer.startSlot();
                composer.updateValue(currentProviders);
                composer.startSlot();
                composer.updateValue(providers);
                composer.end(false);
                // Recomputed values mark providers invalid when reusing or when the merged map is
                // not equal to the stored one.
                invalid = composer.reusing || !currentProviders.equals(oldScope);
            }
        }
        if (invalid && !composer.inserting) {
            composer.recordProviderUpdate(currentProviders);
        }
        invalidStack.push(composer.providersInvalid ? 1 : 0);
        composer.providersInvalid = invalid;
        composer.providerCache = currentProviders;
        composer.startGroupWithData(202, 0, ComposeUtilsKt.LOCAL_MAP_KEY, currentProviders);
        content.invoke(composer, Integer.valueOf((changedFlags >> 3) & 14));
        composer.end(false);
        composer.end(false);
        composer.providersInvalid = invalidStack.pop() != 0;
        composer.providerCache = null;
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(provisions, content, changedFlags, (byte) 2);
        }
    }

    /**
     * Draws a short label button: a 126-wide text with a clickable tinted background, a 1-unit
     * border and a second background, all with 3-unit rounded corners.
     */
    public static final void ShowSectionTitle(String title, Action0 onClick, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(-452641785);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = changedFlags | (composer.changed(title) ? 4 : 2);
        } else {
            flags = changedFlags;
        }
        // OR'ing 384 fills both bits of the modifier slot, so the skip test on 147 (bit 0 plus low
        // bits of slots 0-2) depends only on title and onClick.
        int allFlags = ((changedFlags & 48) == 0 ? flags | (composer.changedInstance(onClick) ? 32 : 16) : flags) | 384;
        Modifier2 resultModifier;
        if ((allFlags & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        } else {
            long fontSize = TextUnits.sp(12);
            long lineHeight = TextUnits.spDouble(14.4);
            FontWeightSpec weight = new FontWeightSpec(300);
            long white = PanelConstants.colorOf(4294967295L);
            TextStyleSpec style = new TextStyleSpec(white, fontSize, weight, 0L, 3, lineHeight, 16613368);
            long background = PanelConstants.colorOfInt(1291845632);
            RoundedShape shape = BrushSpec.rounded(3.0f);
            ModifierBase base = ModifierBase.EMPTY;
            // Modifiers apply from the inside out: clickable background, border, outer background,
            // fixed width, then padding of 14 horizontally and 13 vertically.
            Texts.Text(title, CardConstants.paddingXY(Layouts.width(PanelConstants.background(ModifierSize.border(Clicks.clickableBackground(base, background, shape, onClick), 1.0f, PanelConstants.colorOf(4294967295L), BrushSpec.rounded(3.0f)),
                    PanelConstants.colorOf(2566914048L), BrushSpec.rounded(3.0f)), 126.0f), 14.0f, 13.0f), 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                    0, style, composer, allFlags & 14, 0, 131068);
            resultModifier = base;
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new SectionTitleRestart(title, onClick, resultModifier, changedFlags, (byte) 0);
        }
    }

    /**
     * Draws a centered column with an image and a message string, spaced 5 units apart.
     */
    public static final void ShowErrorMessage(Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(462793676);
        // Only the modifier is checked; 3 covers bit 0 and the low bit of slot 0.
        if (((changedFlags | (composer.changed(modifier) ? 4 : 2)) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ColumnPolicy columnPolicy = ModifierStateFactory.columnMeasurePolicy(new VectorSpec(5.0f, new PainterSpec((byte) 5)), Alignments.CENTER_HORIZONTAL, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, columnPolicy);
            Bits.applyLocalsAndHash(composer, localMap, NodeKey.LOCAL_MAP, hashCode, composer);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            ImageBox.Image(ConstantsKt.painterResource(2131231176, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124);
            String message = RequestParams.getString(2131886840, composer);
            long fontSize = TextUnits.sp(14);
            long lineHeight = TextUnits.spDouble(15.4);
            FontWeightSpec weight = new FontWeightSpec(300);
            long white = PanelConstants.colorOf(4294967295L);
            TextStyleSpec style = new TextStyleSpec(white, fontSize, weight, 0L, 3, lineHeight, 16613368);
            Texts.Text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131070);
            composer.end(true);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ModifierRestart(modifier, changedFlags, (byte) 10);
        }
    }

    /**
     * Draws one timeline entry as a bordered rounded card containing a colored time header and a
     * title column, choosing the header color and strings by the entry's kind.
     */
    public static final void ShowTimelineItem(TimelineEntry entry, int index, EntryClickHandler onSelect, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(-651297770);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composer.changedInstance(entry) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changedInt(index) ? 32 : 16;
        }
        // OR'ing 3072 fills the modifier slot, so whether the body runs depends on entry, index
        // and onSelect only.
        int allFlags = ((changedFlags & 384) == 0 ? flags | (composer.changedInstance(onSelect) ? 256 : 128) : flags) | 3072;
        Modifier2 resultModifier;
        // shouldExecute receives bit 0 and whether any of those slots changed; when it returns
        // false the group is skipped.
        if (composer.shouldExecute(allFlags & 1, (allFlags & 1171) != 1170)) {
            // Ordinals 0, 1 and 2 select the low, medium and high theme colors with their own
            // string pair; any other ordinal throws.
            int ordinal = entry.kind.ordinal();
            CompositionLocalKey colorsKey;
            TimelineColors timelineColors;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        throw Branches.noWhenBranch(1168073832, composer, false);
                    }
                    composer.startReplaceGroup(1168075305);
                    timelineColors = new TimelineColors(((AppColors) composer.consume(colorsKey = ThemeColors.LOCAL_COLORS)).highColor, RequestParams.getString(2131886245, composer), RequestParams.getString(2131886244, composer));
                    composer.end(false);
                } else {
                    composer.startReplaceGroup(1168076937);
                    timelineColors = new TimelineColors(((AppColors) composer.consume(colorsKey = ThemeColors.LOCAL_COLORS)).mediumColor, RequestParams.getString(2131886243, composer), RequestParams.getString(2131886242, composer));
                    composer.end(false);
                }
            } else {
                composer.startReplaceGroup(1168078569);
                timelineColors = new TimelineColors(((AppColors) composer.consume(colorsKey = ThemeColors.LOCAL_COLORS)).lowColor, RequestParams.getString(2131886241, composer), RequestParams.getString(2131886240, composer));
                composer.end(false);
            }
            ModifierBase base = ModifierBase.EMPTY;
            Modifier2 padded = CardConstants.paddingMasked(Layouts.fillMaxWidth(base, 1.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13);
            // The click wrapper is rebuilt when the index slot reads changed ((allFlags & 112) ==
            // 32), when onSelect's slot reads changed, or when the entry instance changed.
            boolean changed = (allFlags & 112) == 32 | ((allFlags & 896) == 256 | composer.changedInstance(entry));
            Object onClick = composer.rememberedValue();
            if (changed || onClick == EmptyMarker.EMPTY) {
                onClick = new ItemClickLambda(onSelect, entry, index, (byte) 1);
                composer.updateRememberedValue(onClick);
            }
            // Clickable padded area first, then a 2-unit border and surface background, both with
            // 4-unit rounded corners.
            Modifier2 cardModifier = PanelConstants.background(ModifierSize.border(KeyUtils.clickableSimple(padded, false, (Action0) onClick, 15), 2.0f, ((AppColors) composer.consume(colorsKey)).borderColor, BrushSpec.rounded(4.0f)),
                    ((AppColors) composer.consume(colorsKey)).surfaceColor, BrushSpec.rounded(4.0f));
            ColumnPolicy columnPolicy = ModifierStateFactory.columnMeasurePolicy(Arrangements.TOP, Alignments.START_HORIZONTAL, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, cardModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, columnPolicy);
            NodeUpdater.set(NodeKey.LOCAL_MAP, composer, localMap);
            Integer hash = hashCode;
            NodeUpdater.set(NodeKey.COMPOSITE_KEY_HASH, composer, hash);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            // Both children receive the entry slot in slot 0; their colors slot is left empty so
            // they check it themselves.
            int entryFlags = allFlags & 14;
            ShowTimelineTime(entry, timelineColors, composer, entryFlags);
            ShowTimelineTitle(entry, timelineColors, composer, entryFlags);
            composer.end(true);
            resultModifier = base;
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TimelineItemRestart((byte) 0, index, changedFlags, entry, onSelect, resultModifier);
        }
    }

    /**
     * Draws the entry text in the title style and the chosen description in the body style, in an
     * 8-padded column with 8-unit spacing.
     */
    public static final void ShowTimelineTitle(TimelineEntry entry, TimelineColors timelineColors, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(1580528420);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = changedFlags | (composer.changedInstance(entry) ? 4 : 2);
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changed(timelineColors) ? 32 : 16;
        }
        // 19 selects bit 0 plus the low bits of the entry and colors slots; 18 means both
        // unchanged, so the body is skipped.
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            Modifier2 padded = CardConstants.paddingAll(Layouts.fillMaxWidth(ModifierBase.EMPTY, 1.0f), 8.0f);
            ColumnPolicy columnPolicy = ModifierStateFactory.columnMeasurePolicy(new VectorSpec(8.0f, new PainterSpec((byte) 5)), Alignments.START_HORIZONTAL, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, padded);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, columnPolicy);
            NodeUpdater.set(NodeKey.LOCAL_MAP, composer, localMap);
            Integer hash = hashCode;
            NodeUpdater.set(NodeKey.COMPOSITE_KEY_HASH, composer, hash);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            String text = entry.text;
            CompositionLocalKey typographyKey = TypographyStyles.LOCAL_TYPOGRAPHY;
            ThemedTexts.Text(text, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TimelineTextStyles) composer.consume(typographyKey)).titleStyle, false, composer, 0, 0, 458750);
            // The description is stored untyped on TimelineColors and cast to String here.
            ThemedTexts.Text((String) timelineColors.description, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TimelineTextStyles) composer.consume(typographyKey)).bodyStyle, false, composer, 0, 0, 458750);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TimelineEntryRestart(entry, timelineColors, changedFlags, (byte) 1);
        }
    }

    /**
     * Draws a pill-shaped header filled with the kind color, holding an icon, the kind label and
     * the published time pushed to the far end by a weighted spacer.
     */
    public static final void ShowTimelineTime(TimelineEntry entry, TimelineColors timelineColors, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(715666073);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = changedFlags | (composer.changedInstance(entry) ? 4 : 2);
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changed(timelineColors) ? 32 : 16;
        }
        if (composer.shouldExecute(flags & 1, (flags & 19) != 18)) {
            ModifierBase base = ModifierBase.EMPTY;
            // Padding is applied after the background, so the pill fills the full width and the
            // content sits 8 in from each side, 6 from the top and 4 from the bottom.
            Modifier2 headerModifier = CardConstants.padding(PanelConstants.background(Layouts.fillMaxWidth(base, 1.0f), timelineColors.color, BrushSpec.pill()), 8.0f, 6.0f, 8.0f, 4.0f);
            VerticalAlignment centerVertical = Alignments.CENTER_VERTICAL;
            RowPolicy rowPolicy = ComposeStateHelper.rowMeasurePolicy(Arrangements.START, centerVertical, composer, 48);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, rowPolicy);
            NodeUpdater.set(NodeKey.LOCAL_MAP, composer, localMap);
            Integer hash = hashCode;
            NodeUpdater.set(NodeKey.COMPOSITE_KEY_HASH, composer, hash);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            ImageBox.Image(ConstantsKt.painterResource(2131231323, composer, 0), null, null, null, null, 0.0f, null, composer, 56, 124);
            String label = (String) timelineColors.label;
            Modifier2 labelModifier = CardConstants.paddingMasked(base, 2.0f, 4.0f, 0.0f, 4.0f, 4);
            CompositionLocalKey typographyKey = TypographyStyles.LOCAL_TYPOGRAPHY;
            ThemedTexts.Text(label, labelModifier, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, ((TimelineTextStyles) composer.consume(typographyKey)).labelStyle, false, composer, 48, 0, 458748);
            // The spacer takes all remaining width, which right-aligns the time text.
            Spacers.Spacer(composer, new WeightElement(1.0f, true));
            // The time is formatted as month/day hour:minute followed by a fixed suffix.
            ThemedTexts.Text(DateUtil.format(entry.publishedAt, "M/d H:mm発表"), null, 0L, 0L, 0L, null, 0L, 0, false, 1, 0, ((TimelineTextStyles) composer.consume(typographyKey)).noteStyle,
                    false, composer, 0, 3072, 450558);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new TimelineEntryRestart(entry, timelineColors, changedFlags, (byte) 0);
        }
    }

    /**
     * Draws each entry of the list in a full-width column, passing its position as the index.
     */
    public static final void ShowTimelineList(List list, EntryClickHandler onSelect, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(2069508534);
        // All slots are freshly checked; 384 fills the modifier slot so only list and onSelect
        // decide skipping.
        int flags = changedFlags | (composer.changed(list) ? 4 : 2) | (composer.changedInstance(onSelect) ? 32 : 16) | 384;
        Modifier2 resultModifier;
        if (composer.shouldExecute(flags & 1, (flags & 147) != 146)) {
            resultModifier = ModifierBase.EMPTY;
            Modifier2 fullWidth = Layouts.fillMaxWidth(resultModifier, 1.0f);
            ColumnPolicy columnPolicy = ModifierStateFactory.columnMeasurePolicy(Arrangements.TOP, Alignments.START_HORIZONTAL, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, fullWidth);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, columnPolicy);
            NodeUpdater.set(NodeKey.LOCAL_MAP, composer, localMap);
            Integer hash = hashCode;
            NodeUpdater.set(NodeKey.COMPOSITE_KEY_HASH, composer, hash);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            composer.startReplaceGroup(1849210333);
            Iterator it = list.iterator();
            int index = 0;
            while (it.hasNext()) {
                Object item = it.next();
                int next = index + 1;
                // A negative index means the counter wrapped past Integer.MAX_VALUE; the helper
                // throws before any item is drawn with a bad index.
                if (index < 0) {
                    CollectionUtils2.throwIndexOverflow();
                    throw null;
                }
                // (flags << 3) & 896 moves onSelect from slot 1 to slot 2, its position in
                // ShowTimelineItem. If onSelect changed (32), the child gets 256, its changed
                // value.
                ShowTimelineItem((TimelineEntry) item, index, onSelect, null, composer, (flags << 3) & 896);
                index = next;
            }
            composer.end(false);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            resultModifier = modifier;
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ListRestart(list, onSelect, resultModifier, changedFlags, (byte) 5);
        }
    }

    /**
     * Lays out a card column with 12-unit spacing: a header, the player card at the model's aspect
     * ratio, and a footer.
     */
    public static final void ShowDetailCard(CardModel cardModel, PlayerState playerState, OfflineChecker status, MapView2 cameraSpec, CardStyle cardStyle, boolean enabled, Action1 onTogglePlay, Action0 onRestart, Action1 onCenterTap, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(1869037458);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(cardModel) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changed(playerState) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            flags |= composer.changedInstance(status) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            flags |= composer.changedInstance(cameraSpec) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            flags |= composer.changed(cardStyle) ? 16384 : 8192;
        }
        if ((196608 & changedFlags) == 0) {
            flags |= composer.changedBoolean(enabled) ? 131072 : 65536;
        }
        if ((1572864 & changedFlags) == 0) {
            flags |= composer.changedInstance(onTogglePlay) ? 1048576 : 524288;
        }
        if ((12582912 & changedFlags) == 0) {
            flags |= composer.changedInstance(onRestart) ? 8388608 : 4194304;
        }
        if ((100663296 & changedFlags) == 0) {
            flags |= composer.changedInstance(onCenterTap) ? 67108864 : 33554432;
        }
        int allFlags = (805306368 & changedFlags) == 0 ? flags | (composer.changed(modifier) ? 536870912 : 268435456) : flags;
        if ((306783379 & allFlags) == 306783378 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ColumnPolicy columnPolicy = ModifierStateFactory.columnMeasurePolicy(new VectorSpec(12.0f, new PainterSpec((byte) 5)), Alignments.START_HORIZONTAL, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, columnPolicy);
            Bits.applyLocalsAndHash(composer, localMap, NodeKey.LOCAL_MAP, hashCode, composer);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            ModifierBase base = ModifierBase.EMPTY;
            Modifier2 fullWidth = Layouts.fillMaxWidth(base, 1.0f);
            int modelFlags = allFlags & 14;
            // OR'ing 48 fills the header's modifier slot, since it always gets a fresh full-width
            // modifier.
            ShowCardHeader(cardModel, fullWidth, composer, modelFlags | 48);
            // 268435454 keeps slots 0-8 but clears bit 0 and the modifier slot, because the player
            // card receives its own aspect-ratio modifier.
            ShowPlayerCard(cardModel, playerState, status, cameraSpec, cardStyle, enabled, onTogglePlay, onRestart, onCenterTap, ImageUtils.aspectRatio(Layouts.fillMaxWidth(base, 1.0f), cardModel.aspectRatio), composer, 268435454 & allFlags);
            // Shifting by 18 moves onRestart from slot 7 to slot 1, the footer's action position;
            // 384 fills the footer's modifier slot.
            ShowCardFooter(cardModel, onRestart, Layouts.fillMaxWidth(base, 1.0f), composer, modelFlags | 384 | (allFlags >> 18) & 112);
            composer.end(true);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new CardRestart(cardModel, playerState, status, cameraSpec, cardStyle, enabled, onTogglePlay, onRestart, onCenterTap, modifier, changedFlags, (byte) 1);
        }
    }

    /**
     * Creates a mutable bitmap with alpha of the given size and config, resolving a platform
     * ColorSpace from the color-space spec first.
     */
    public static ImageBitmapWrapper createImageBitmap(int width, int height, int config) {
        ColorSpaceSpec colorSpace = ColorSpaceSpecs.SRGB;
        ImageUtils.toBitmapConfig(config);
        Bitmap.Config bitmapConfig = ImageUtils.toBitmapConfig(config);
        ColorSpace space;
        resolve: {
            // Each known spec maps to the platform's named space of the same name; the chain is
            // tried in order until one matches.
            if (Checks.areEqual(colorSpace, colorSpace)) {
                space = ColorSpace.get(ColorSpace.Named.SRGB);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.ACES)) {
                space = ColorSpace.get(ColorSpace.Named.ACES);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.ACESCG)) {
                space = ColorSpace.get(ColorSpace.Named.ACESCG);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.ADOBE_RGB)) {
                space = ColorSpace.get(ColorSpace.Named.ADOBE_RGB);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.BT2020)) {
                space = ColorSpace.get(ColorSpace.Named.BT2020);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.BT709)) {
                space = ColorSpace.get(ColorSpace.Named.BT709);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.CIE_LAB)) {
                space = ColorSpace.get(ColorSpace.Named.CIE_LAB);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.CIE_XYZ)) {
                space = ColorSpace.get(ColorSpace.Named.CIE_XYZ);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.DCI_P3)) {
                space = ColorSpace.get(ColorSpace.Named.DCI_P3);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.DISPLAY_P3)) {
                space = ColorSpace.get(ColorSpace.Named.DISPLAY_P3);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.EXTENDED_SRGB)) {
                space = ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.LINEAR_EXTENDED_SRGB)) {
                space = ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.LINEAR_SRGB)) {
                space = ColorSpace.get(ColorSpace.Named.LINEAR_SRGB);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.NTSC_1953)) {
                space = ColorSpace.get(ColorSpace.Named.NTSC_1953);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.PRO_PHOTO_RGB)) {
                space = ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB);
            } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.SMPTE_C)) {
                space = ColorSpace.get(ColorSpace.Named.SMPTE_C);
            } else {
                int sdk = Build.VERSION.SDK_INT;
                ColorSpace.Rgb.TransferParameters parameters = null;
                // HLG and PQ variants are only looked up on SDK 34 and above, where the platform
                // names exist; a miss falls through to later checks.
                if (sdk >= 34) {
                    if (Checks.areEqual(colorSpace, ColorSpaceSpecs.BT2020_HLG)) {
                        space = ColorSpace.get(ColorSpace.Named.BT2020_HLG);
                    } else if (Checks.areEqual(colorSpace, ColorSpaceSpecs.BT2020_PQ)) {
                        space = ColorSpace.get(ColorSpace.Named.BT2020_PQ);
                    } else {
                        space = null;
                    }
                    if (space != null) {
                        break resolve;
                    }
                }
                // OK_LAB is only looked up on SDK 36 and above.
                if (sdk >= 36) {
                    if (Checks.areEqual(colorSpace, ColorSpaceSpecs.OK_LAB)) {
                        space = ColorSpace.get(ColorSpace.Named.OK_LAB);
                    } else {
                        space = null;
                    }
                    if (space != null) {
                        break resolve;
                    }
                }
                // A spec that matched no named space is rebuilt as a custom RGB space from its own
                // name, white point and primaries.
                if (colorSpace != null) {
                    String name = colorSpace.name;
                    float[] whitePoint = colorSpace.whitePoint.toXyz();
                    TransferParams transfer = colorSpace.transferParameters;
                    // When the spec has parametric transfer values, they are copied into the
                    // platform's seven-coefficient form.
                    if (transfer != null) {
                        parameters = new ColorSpace.Rgb.TransferParameters(transfer.coefA, transfer.coefB, transfer.coefC, transfer.coefD, transfer.coefE, transfer.coefF, transfer.gamma);
                    }
                    float[] transform = colorSpace.transform;
                    ColorSpace.Rgb rgb;
                    if (parameters != null) {
                        float[] primaries = colorSpace.primaries;
                        rgb = new ColorSpace.Rgb(name, primaries, whitePoint, parameters);
                        // A transform whose first element is NaN counts as absent; otherwise, if
                        // the transform derived from the primaries differs, the space is rebuilt
                        // from the stored transform.
                        if (!Float.isNaN(transform[0]) && !Arrays.equals(rgb.getTransform(), transform)) {
                            space = new ColorSpace.Rgb(name, transform, parameters);
                        } else {
                            space = rgb;
                        }
                    } else {
                        float[] primaries = colorSpace.primaries;
                        TransferFunction oetf = colorSpace.oetf;
                        // Without parametric values, the spec's transfer functions are adapted to
                        // operators and the spec's min and max bound the component range.
                        DoubleOperatorAdapter oetfOperator = new DoubleOperatorAdapter(oetf, (byte) 0);
                        TransferFunction eotf = colorSpace.eotf;
                        DoubleOperatorAdapter eotfOperator = new DoubleOperatorAdapter(eotf, (byte) 1);
                        float min = colorSpace.min;
                        float max = colorSpace.max;
                        rgb = new ColorSpace.Rgb(name, primaries, whitePoint, oetfOperator, eotfOperator, min, max);
                        space = rgb;
                    }
                } else {
                    space = ColorSpace.get(ColorSpace.Named.SRGB);
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(null, width, height, bitmapConfig, true, space);
        return new ImageBitmapWrapper(bitmap);
    }

    /**
     * Overlays the status row at the bottom-start corner while the player is in PRESTART, PLAYING
     * or PAUSED; other states draw an empty box.
     */
    public static final void ShowStatusOverlay(PlayerState playerState, OfflineChecker status, PlayerModel playerModel, Action1 onToggle, Action1 onToggleEvent, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(-706327346);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(playerState) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changedInstance(status) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            flags |= composer.changed(playerModel) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            flags |= composer.changedInstance(onToggle) ? 2048 : 1024;
        }
        if ((changedFlags & 24576) == 0) {
            flags |= composer.changedInstance(onToggleEvent) ? 16384 : 8192;
        }
        if ((196608 & changedFlags) == 0) {
            flags |= composer.changed(modifier) ? 131072 : 65536;
        }
        // 74899 selects bit 0 and the low bits of all six slots; 74898 is the all-unchanged
        // pattern.
        if ((74899 & flags) == 74898 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            BoxMeasure boxPolicy = DefaultStyles.boxMeasurePolicy(Alignments.TOP_START, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, boxPolicy);
            Bits.applyLocalsAndHash(composer, localMap, NodeKey.LOCAL_MAP, hashCode, composer);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            composer.startReplaceGroup(1379466364);
            // The outer replace group is started in every state, so switching into or out of these
            // states swaps only this branch's content.
            if (playerState == PlayerState.PRESTART || playerState == PlayerState.PLAYING || playerState == PlayerState.PAUSED) {
                composer.startReplaceGroup(1379475723);
                // The combined callback is rebuilt when either onToggle's slot (mask 7168, changed
                // 2048) or onToggleEvent's slot (mask 57344, changed 16384) reads changed.
                int changed = ((flags & 7168) == 2048 ? 1 : 0) | ((57344 & flags) == 16384 ? 1 : 0);
                Object remembered = composer.rememberedValue();
                if (changed != 0 || remembered == EmptyMarker.EMPTY) {
                    remembered = new PairCallbackLambda(onToggle, onToggleEvent, (byte) 0);
                    composer.updateRememberedValue(remembered);
                }
                Action1 toggleAction = (Action1) remembered;
                composer.end(false);
                ModifierBase base = ModifierBase.EMPTY;
                BoxAlignment bottomStart = Alignments.BOTTOM_START;
                // (flags >> 3) & 126 moves status and playerModel from slots 1 and 2 into slots 0
                // and 1, matching ShowStatusRow's first two arguments.
                ShowStatusRow(status, playerModel, toggleAction, BoxScopeImpl.INSTANCE.align(base, bottomStart), composer, (flags >> 3) & 126);
            }
            composer.end(false);
            composer.end(true);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new StatusOverlayRestart(playerState, status, playerModel, onToggle, onToggleEvent, modifier, changedFlags);
        }
    }

    /**
     * Shows the error message centered in a box only in the ERROR state; in other states nothing
     * is drawn.
     */
    public static final void ShowErrorOverlay(PlayerState playerState, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(1367187318);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(playerState) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        // 19 selects bit 0 and the low bits of the playerState and modifier slots; 18 means both
        // unchanged.
        if ((((changedFlags & 48) == 0 ? flags | (composer.changed(modifier) ? 32 : 16) : flags) & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (playerState == PlayerState.ERROR) {
            BoxMeasure boxPolicy = DefaultStyles.boxMeasurePolicy(Alignments.TOP_START, false);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, modifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, boxPolicy);
            Bits.applyLocalsAndHash(composer, localMap, NodeKey.LOCAL_MAP, hashCode, composer);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            ModifierBase base = ModifierBase.EMPTY;
            BoxAlignment center = Alignments.CENTER;
            ShowErrorMessage(BoxScopeImpl.INSTANCE.align(base, center), composer, 0);
            composer.end(true);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(playerState, modifier, changedFlags, (byte) 5);
        }
    }

    /**
     * Hosts content through a remembered lambda that captures the state, modifier, config and a
     * holder for the latest onDismiss.
     */
    public static final void ShowUpdatedContent(Action0 onDismiss, Modifier2 modifier, ContentState contentState, ContentConfig contentConfig, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(1055276397);
        int flags = (composer.changedInstance(onDismiss) ? 4 : 2) | changedFlags | (composer.changed(modifier) ? 32 : 16) | (composer.changed(contentState) ? 256 : 128) | (composer.changed(contentConfig) ? 2048 : 1024);
        if (composer.shouldExecute(flags & 1, (flags & 1171) != 1170)) {
            // Passing onDismiss through an updated-state holder lets the lambda read the current
            // callback without being rebuilt when only onDismiss changes.
            UpdatedState latestDismiss = StateHelpers.rememberUpdated(onDismiss, composer);
            ContentBox.ContentHost(ContentBox.rememberLambda(-933153643, new ContentLambda(contentState, modifier, contentConfig, latestDismiss, (byte) 0), composer), composer, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ContentRestart(onDismiss, modifier, contentState, contentConfig, changedFlags);
        }
    }

    /**
     * Draws a footer with a bottom-up shaded gradient: a row of an optional caption and a label
     * button, then an optional note.
     */
    public static final void ShowCardFooter(CardModel cardModel, Action0 onAction, Modifier2 modifier, AppComposer composer, int changedFlags) {
        // The label is read before the restart group starts, so the fallback applied below only
        // affects this pass.
        String buttonLabel = cardModel.buttonLabel;
        composer.startRestartGroup(-499625017);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = (composer.changed(cardModel) ? 4 : 2) | changedFlags;
        } else {
            flags = changedFlags;
        }
        if ((changedFlags & 48) == 0) {
            flags |= composer.changedInstance(onAction) ? 32 : 16;
        }
        if ((changedFlags & 384) == 0) {
            flags |= composer.changed(modifier) ? 256 : 128;
        }
        if ((flags & 147) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(-1379804296);
            // A null or empty label falls back to a string resource, so the button always has
            // text.
            if (buttonLabel == null || buttonLabel.length() == 0) {
                buttonLabel = RequestParams.getString(2131886847, composer);
            }
            composer.end(false);
            VectorSpec spacing = new VectorSpec(10.0f, new PainterSpec((byte) 5));
            ColorValue[] colors = new ColorValue[2];
            long shade = PanelConstants.colorOf(3422552064L);
            colors[0] = new ColorValue(shade);
            long transparent = PanelConstants.colorOfInt(0);
            colors[1] = new ColorValue(transparent);
            List gradientColors = CollectionUtils2.listOf(colors);
            // Offsets pack x in the high 32 bits and y in the low 32 bits. Start is (0, +infinity)
            // and end (0, 0), so the shade color begins at the bottom and fades to transparent at
            // the top.
            long start = (long) Float.floatToRawIntBits(0.0f) << 32
                    | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 4294967295L;
            long end = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L;
            // Padding is 12 start, 12 end and 2 bottom; top padding is left out.
            Modifier2 footerModifier = CardConstants.paddingMasked(PanelConstants.backgroundBrush(modifier, new GradientBrush(start, end, gradientColors)), 12.0f, 0.0f, 12.0f, 2.0f, 2);
            ColumnPolicy columnPolicy = ModifierStateFactory.columnMeasurePolicy(spacing, Alignments.START_HORIZONTAL, composer, 6);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, footerModifier);
            composer.startReusableNode();
            // The constructor and node keys are held in locals because the nested row below reuses
            // them.
            boolean inserting = composer.inserting;
            NodeFactory constructor = ComposeRuntime.CONSTRUCTOR;
            if (inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeLambda measurePolicyKey = NodeKey.MEASURE_POLICY;
            NodeUpdater.set(measurePolicyKey, composer, columnPolicy);
            ComposeLambda localMapKey = NodeKey.LOCAL_MAP;
            Bits.applyLocalsAndHash(composer, localMap, localMapKey, hashCode, composer);
            NodeUpdater.markInitialized(composer);
            ComposeLambda modifierKey = NodeKey.MODIFIER;
            NodeUpdater.set(modifierKey, composer, materialized);
            // The inner row has 6-unit spacing and centers its children vertically.
            RowPolicy rowPolicy = ComposeStateHelper.rowMeasurePolicy(new VectorSpec(6.0f, new PainterSpec((byte) 5)), Alignments.CENTER_VERTICAL, composer, 54);
            int rowHashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap rowLocalMap = composer.currentLocalMap();
            Modifier2 rowMaterialized = ModifierMaterializer.materialize(composer, ModifierBase.EMPTY);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(measurePolicyKey, composer, rowPolicy);
            Bits.applyLocalsAndHash(composer, rowLocalMap, localMapKey, rowHashCode, composer);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(modifierKey, composer, rowMaterialized);
            String caption = cardModel.caption;
            composer.startReplaceGroup(-681668606);
            if (caption != null) {
                long fontSize = TextUnits.sp(12);
                long lineHeight = TextUnits.sp(18);
                FontWeightSpec weight = new FontWeightSpec(300);
                long white = PanelConstants.colorOf(4294967295L);
                TextStyleSpec style = new TextStyleSpec(white, fontSize, weight, 0L, 0, lineHeight, 16646136);
                // The caption takes weight 1, so it fills the space left of the button and pushes
                // the button to the end of the row.
                Texts.Text(caption, new WeightElement(1.0f, true), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0, 131068);
            }
            composer.end(false);
            // flags & 112 passes the onAction slot straight through, since it sits in slot 1 in
            // both functions.
            ShowSectionTitle(buttonLabel, onAction, null, composer, flags & 112);
            // Closes the inner row node before the note, which is added to the outer column.
            composer.end(true);
            String note = cardModel.note;
            composer.startReplaceGroup(-392794167);
            if (note != null) {
                long fontSize = TextUnits.sp(11);
                long lineHeight = TextUnits.spDouble(13.2);
                FontWeightSpec weight = new FontWeightSpec(300);
                long gray = PanelConstants.colorOf(4292467161L);
                Texts.Text(note, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, new TextStyleSpec(gray, fontSize, weight, 0L, 0, lineHeight, 16646136), composer,
                        0, 0, 131070);
            }
            composer.end(false);
            composer.end(true);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new FooterRestart(cardModel, onAction, modifier, changedFlags, (byte) 3);
        }
    }

    /**
     * Draws a top-down shaded row with an optional 40-unit remote icon and an optional bold title,
     * spaced 10 units apart.
     */
    public static final void ShowCardHeader(CardModel cardModel, Modifier2 modifier, AppComposer composer, int changedFlags) {
        composer.startRestartGroup(-696149023);
        int flags;
        if ((changedFlags & 6) == 0) {
            flags = changedFlags | (composer.changed(cardModel) ? 4 : 2);
        } else {
            flags = changedFlags;
        }
        if ((((changedFlags & 48) == 0 ? flags | (composer.changed(modifier) ? 32 : 16) : flags) & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            VectorSpec spacing = new VectorSpec(10.0f, new PainterSpec((byte) 5));
            VerticalAlignment centerVertical = Alignments.CENTER_VERTICAL;
            ColorValue[] colors = new ColorValue[2];
            long shade = PanelConstants.colorOf(3422552064L);
            colors[0] = new ColorValue(shade);
            long transparent = PanelConstants.colorOfInt(0);
            colors[1] = new ColorValue(transparent);
            List gradientColors = CollectionUtils2.listOf(colors);
            // Start (0, 0) and end (0, +infinity) run the gradient downward, so the shade sits at
            // the top; this is the reverse of the footer.
            long start = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(0.0f) & 4294967295L;
            long end = (long) Float.floatToRawIntBits(0.0f) << 32
                    | Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 4294967295L;
            // Only 12 units of horizontal padding are applied.
            Modifier2 headerModifier = CardConstants.paddingXYMasked(PanelConstants.backgroundBrush(modifier, new GradientBrush(start, end, gradientColors)), 12.0f, 0.0f, 2);
            RowPolicy rowPolicy = ComposeStateHelper.rowMeasurePolicy(spacing, centerVertical, composer, 54);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentLocalMap();
            Modifier2 materialized = ModifierMaterializer.materialize(composer, headerModifier);
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(ComposeRuntime.CONSTRUCTOR);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(NodeKey.MEASURE_POLICY, composer, rowPolicy);
            Bits.applyLocalsAndHash(composer, localMap, NodeKey.LOCAL_MAP, hashCode, composer);
            NodeUpdater.markInitialized(composer);
            NodeUpdater.set(NodeKey.MODIFIER, composer, materialized);
            String iconUrl = cardModel.iconUrl;
            composer.startReplaceGroup(1407670641);
            if (iconUrl != null) {
                // The image loader is taken from the composition and remembered, so the same
                // loader is reused while it stays the same.
                ImageLoaderRef imageLoader = ImageLoaders.remember(((ImageLoaderHolder) composer.consume(ImageLoaderLocals.LOCAL_LOADER)).loader, composer);
                StateHelpers.RemoteImage(iconUrl, null, Layouts.size(ModifierBase.EMPTY, 40.0f), imageLoader, null, null, composer, 33200, 6, 31720);
            }
            composer.end(false);
            String title = cardModel.title;
            composer.startReplaceGroup(1407681020);
            if (title != null) {
                long fontSize = TextUnits.sp(16);
                long lineHeight = TextUnits.spDouble(20.8);
                FontWeightSpec weight = new FontWeightSpec(600);
                long white = PanelConstants.colorOf(4294967295L);
                Texts.Text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, new TextStyleSpec(white, fontSize, weight, 0L, 0, lineHeight, 16646136), composer,
                        0, 0, 131070);
            }
            composer.end(false);
            composer.end(true);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new RestartLambda(cardModel, modifier, changedFlags, (byte) 4);
        }
    }

    /**
     * Draws a 0.5 by 14 rectangle in a fixed color as a vertical separator; it takes no arguments,
     * so its skip test uses only slot 0 of changedFlags.
     */
    public static final void ShowDivider(int changedFlags, AppComposer composer) {
        composer.startRestartGroup(728958065);
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            long color = PanelConstants.colorOf(2164260863L);
            ShapeSpec shape = ModifierFactory.RECT_SHAPE;
            DefaultStyles.EmptyBox(Layouts.sizeWH(PanelConstants.background(ModifierBase.EMPTY, color, shape), 0.5f, 14.0f), composer, 0);
        }
        ScopeUpdater scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ComposeLambda(changedFlags, (byte) 19);
        }
    }

    /**
     * Returns the future's value at once if it is already done; otherwise suspends the caller
     * until a listener resumes it, and wires cancellation back to the response.
     */
    public static final Object awaitFuture(Response response, Continuation4 continuation4) {
        try {
            FutureBase future = response.future;
            try {
                if (false) {
                    throw (ExecutionException) null;
                }
                // A done future is read without suspending, so no continuation or listener is
                // created.
                if (future.isDone()) {
                    return FutureBase.getDoneValue(response);
                }
            } catch (ExecutionException e) {
                // An ExecutionException is unwrapped so callers see the original failure rather
                // than the wrapper.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                // A missing cause is replaced by a dedicated exception whose stack trace is
                // cleaned of helper frames.
                NullCauseException error = new NullCauseException();
                Checks.sanitizeStackTrace(error, Checks.class.getName());
                throw error;
            }
            // The continuation is built on the intercepted caller continuation so resumption goes
            // through the caller's dispatcher.
            Continuation5 continuation5 = new Continuation5(1, CommonUtils2.intercepted(continuation4));
            // The listener runs on the thread that completes the future and resumes the
            // continuation with the outcome.
            future.addListener(new FutureListener(response, continuation5, (byte) 1), SameThreadExecutor.INSTANCE);
            // Cancelling the waiting coroutine runs a callback tied to the response.
            continuation5.invokeOnCancellation(new ActionCallback(response, (byte) 6));
            // Returns either a suspension marker or the result if the continuation was already
            // resumed.
            return continuation5.getResult();
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves through sneakyThrow without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a list starting with the literal "rgba" followed by the first four array values as
     * doubles; it expects at least four elements in r, g, b, a order, as argbToFloats returns.
     */
    public static ArrayList toRgbaValues(float[] fArr) {
        return CollectionUtils2.arrayListOf(new Value[]{new Value("rgba"), new Value((double) fArr[0]), new Value((double) fArr[1]), new Value((double) fArr[2]), new Value((double) fArr[3])});
    }

    public static float[] argbToFloats(int i) {
        // Red, green and blue stay in 0-255 while alpha is scaled to 0-1. 0x80FF0000 gives {255,
        // 0, 0, 128/255 ≈ 0.502}; masking after the shift keeps a negative int's alpha byte
        // positive.
        return new float[]{(float) ((i >> 16) & 255), (float) ((i >> 8) & 255), (float) (i & 255), ((float) ((i >> 24) & 255)) / 255.0f};
    }

    /**
     * Unpacks two float pairs (high 32 bits first, low 32 bits second) and returns the smaller
     * ratio of j2 to j. For j = (100, 50) and j2 = (200, 75) the ratios are 2.0 and 1.5, so 1.5; a
     * zero component in j yields infinity or NaN.
     */
    public static final float minScaleFactor(long j, long j2) {
        return Math.min(Float.intBitsToFloat((int) (j2 >> 32)) / Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)) / Float.intBitsToFloat((int) (j & 4294967295L)));
    }

    public static final InternalState createState() {
        return new InternalState();
    }

    /**
     * The activity reads the service URL, the prompt and whether to return its answer as an
     * activity result from these extras.
     */
    public static Intent createReauthIntent(Context context, String str, String str2, boolean z) {
        Intent intent = new Intent(context, IssueRefreshTokenActivity.class);
        intent.putExtra("service_url", str);
        intent.putExtra("use_activity_result", z);
        intent.putExtra("prompt", str2);
        return intent;
    }

    public static final Modifier2 applyScaledModifier(Modifier2 composed, ValueProvider3 valueProvider3, float scaleFactor) {
        // Appends a composed modifier built on a graphics layer, whose lambda receives the scale
        // factor and value provider when the modifier is materialized.
        return composed.then(ModifierFactory.composed(Layers.graphicsLayer(ModifierBase.EMPTY, 0.0f, 0.0f, 0L, null, false, 0L, 0L, 1, 983039), new ScaleLambda(scaleFactor, valueProvider3, (byte) 1)));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is rethrown unchanged; the
        // declared RuntimeException return lets callers write throw at the call site.
        throw (T) thrown;
    }
}
