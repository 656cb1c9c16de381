/*
 * A clickable node that turns pointer and key input into interaction events on a BrushSpec source,
 * attaches an indication node built from a factory and a lazily created pointer child node, and
 * publishes role and click semantics. The constructor stores the settings, onAttach builds the
 * indication and attaches focusHandler, updateNode compares new settings with the stored ones, and
 * onDetach closes open interactions and detaches the children. The event fields, the pressedKeys
 * map and pressJob are shared between the press, release, key and clear paths. Every event
 * emission is launched as a coroutine on coroutineScope().
 */
package unnamed;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class AbstractClickableNode extends ji2 implements sh8, KeyEventHandler, fka, jo1, mu7, EventDispatcher, q84 {
    public BrushSpec interactionSource;
    public ShapeSpec indicationFactory;
    public boolean enabled;
    public BlendModeSpec role;
    public boolean clickable;
    public a44 onClick;
    public LifecycleCallbacks indicationNode;
    public TyphoonEvent pressedInteraction;
    public TyphoonEvent focusedInteraction;
    public ScanStartEvent hoverInteraction;
    public k5b pressJob;
    public ShapeSpec focusedIndicationFactory;
    public BrushSpec prevInteractionSource;
    public boolean hasNoSource;
    public final ShareRequest focusHandler;
    public String pressState;
    public SingletonProvider pressInteraction;
    public long lastPosition;
    public final oe7 pressedKeys;

    public AbstractClickableNode(BrushSpec interactionSource, ShapeSpec indicationFactory, boolean enabled, boolean clickable, BlendModeSpec role, a44 onClick) {
        super();
        this.interactionSource = interactionSource;
        this.indicationFactory = indicationFactory;
        this.enabled = enabled;
        this.role = role;
        this.clickable = clickable;
        this.onClick = onClick;
        // focusHandler receives the initial source and a callback bound to this node's
        // onFocusChange; ensureIndication and updateNode later pass it the current source through
        // O0.
        focusHandler = new ShareRequest(interactionSource, new DispatchLambda2(1, this, AbstractClickableNode.class, "onFocusChange", "onFocusChange(Z)V", 0, (byte) 1));
        pressState = "idle";
        int defaultValue = DefaultValues2.DEFAULT_VALUE;
        int initialCapacity = 6;
        // Maps the key value ai1.N derives from a KeyEvent to the TyphoonEvent recorded when that
        // key went down, so a repeated down is not recorded twice and the matching up can find its
        // press.
        pressedKeys = new oe7(initialCapacity);
        // Stays 0 until the first pointer event, so a key press before any pointer input is
        // recorded at position 0.
        lastPosition = 0L;
        // prevInteractionSource keeps the caller's value, while interactionSource may later be
        // replaced by a BrushSpec that ensureIndication creates; hasNoSource records whether the
        // caller gave none.
        prevInteractionSource = interactionSource;
        hasNoSource = interactionSource == null;
    }

    @Override
    public final void onAttach() {
        // resetFocusState does nothing while the node is disabled.
        resetFocusState();
        // Without a caller source, the indication is only built on the first pointer or key event,
        // because both handlers call ensureIndication.
        if (!hasNoSource) {
            ensureIndication();
        }
        // focusHandler is attached only for clickable nodes, matching the attach and detach in
        // updateNode.
        if (clickable) {
            attachNode(focusHandler);
        }
    }

    @Override
    public final void onDetach() {
        clearInteractions();
        // A source that ensureIndication created internally is dropped, so a later attach again
        // starts with no source.
        if (prevInteractionSource == null) {
            interactionSource = null;
        }
        // Both child nodes are nulled after detaching, so ensureIndication and onPointerEvent
        // build fresh ones after a reattach.
        LifecycleCallbacks indicationNode = this.indicationNode;
        if (indicationNode != null) {
            detachNode(indicationNode);
        }
        this.indicationNode = null;
        SingletonProvider pressInteraction = this.pressInteraction;
        if (pressInteraction != null) {
            detachNode(pressInteraction);
        }
        this.pressInteraction = null;
    }

    @Override
    public final String getPressState() {
        return pressState;
    }

    public void onSemantics(oka semantics) {
    }

    /**
     * Returns true if the bu6.f0 traversal leaves a value in delay.a, or else if any ancestor
     * ViewGroup asks to delay child pressed state; the walk stops at the first parent that is not
     * a ViewGroup.
     */
    public final boolean shouldDelayPress() {
        mt9 delay = new mt9();
        gk visitor = new gk(delay, (byte) 1);
        EventMapper f = new EventMapper(visitor, (byte) 3);
        // The visitor wraps delay, so after the traversal a non-null delay.a is read as a request
        // to delay.
        bu6.f0(this, SingletonProvider.DEFAULT, f);
        if (delay.a == null) {
            int value = wd1.b;
            ViewGroup group;
            // Walk up the view hierarchy looking for a scrolling container
            for (ViewParent parent = UtilityHelpers.getViewFromNode(this).getParent(); parent != null && parent instanceof ViewGroup; parent = group.getParent()) {
                group = (ViewGroup) parent;
                if (group.shouldDelayChildPressedState()) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Sends stop events for the recorded press, focus and hover interactions and for every
     * key-held press, then clears all of them; the fields and the map are cleared even when there
     * is no source.
     */
    public final void clearInteractions() {
        BrushSpec interaction = this.interactionSource;
        oe7 pressedKeys = this.pressedKeys;
        if (interaction != null) {
            TyphoonEvent press = pressedInteraction;
            if (press != null) {
                interaction.b(new AlertStopEvent(press));
            }
            TyphoonEvent focus = focusedInteraction;
            if (focus != null) {
                interaction.b(new AlertStopEvent(focus));
            }
            ScanStartEvent hover = hoverInteraction;
            if (hover != null) {
                interaction.b(new ScanStopEvent(hover));
            }
            // Release every press that is still held by a key
            Object[] values = pressedKeys.c;
            long[] metadata = pressedKeys.a;
            int size = metadata.length - 2;
            if (size >= 0) {
                int i2 = 0;
                while (true) {
                    long slot = metadata[i2];
                    // A group is skipped when every one of its eight bytes has the high bit set
                    // and the low bit clear.
                    if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                        // The result is 8 for every group before the last and 7 for the last one,
                        // where i2 equals size; with a metadata length of 3, group 0 scans 8 bytes
                        // and group 1 scans 7.
                        int bitCount = 8 - (~(i2 - size) >>> 31);
                        for (int k = 0; k < bitCount; k++) {
                            if ((0xffL & slot) < 128L) {
                                TyphoonEvent key = (TyphoonEvent) values[(i2 << 3) + k];
                                interaction.b(new AlertStopEvent(key));
                            }
                            slot >>= 8;
                        }
                        if (bitCount != 8) {
                            break;
                        }
                    }
                    if (i2 == size) {
                        break;
                    }
                    i2++;
                }
            }
        }
        pressedInteraction = null;
        focusedInteraction = null;
        hoverInteraction = null;
        pressedKeys.a();
    }

    /**
     * Halves, per axis, how far the converted size exceeds offset, clamping at zero, and packs x
     * into the high 32 bits and y into the low 32 bits as float bits; with a converted size of
     * 48x48 and an offset of 40x30, the result is (4, 9).
     */
    public final long calculateOffset(long offset) {
        long size = ((emc) UtilityHelpers.readCompositionLocal(this, qo1.t)).b();
        long scaled = ai1.o0(this).P.q0(size);
        // The halves of offset are read as ints, while the halves of scaled are read as float
        // bits.
        float dx = Math.max(0.0F, Float.intBitsToFloat((int) (scaled >> 32)) - (int) (offset >> 32)) / 2.0F;
        float dy = Math.max(0.0F, Float.intBitsToFloat((int) (scaled & 0xffffffffL)) - (int) (offset & 0xffffffffL)) / 2.0F;
        long high = Float.floatToRawIntBits(dx);
        return Float.floatToRawIntBits(dy) & 0xffffffffL | high << 32;
    }

    /**
     * When a delayed press job is still active it is cancelled, so no press and no stop are sent;
     * otherwise a stop for the event that focus selects is launched.
     */
    public final void handleFocusRelease(boolean focus) {
        BrushSpec interaction = this.interactionSource;
        if (interaction != null) {
            ng5 delayJob = pressJob;
            if (delayJob != null && delayJob.b()) {
                ng5 job = pressJob;
                if (job != null) {
                    job.h(null);
                }
            } else {
                TyphoonEvent event;
                if (focus) {
                    event = focusedInteraction;
                } else {
                    event = pressedInteraction;
                }
                if (event != null) {
                    AlertStopEvent stop = new AlertStopEvent(event);
                    // When the coroutine context holds an ImageLoaderScope under NullSupport.g, a
                    // SwitchLambda carrying the source and the stop is registered with it, and the
                    // returned handle is passed to the coroutine.
                    ImageLoaderScope imageLoaderScope = (ImageLoaderScope) ((pw1) coroutineScope()).a.get(NullSupport.g);
                    xu2 handle = imageLoaderScope != null ? imageLoaderScope.O(new SwitchLambda(interaction, stop, (byte) 0)) : null;
                    eb5.m(coroutineScope(), null, null, new SuspendStateMachine2(interaction, stop, handle, null, (byte) 0), 3);
                }
            }
            // The selected field is cleared whether or not a stop was sent.
            if (focus) {
                focusedInteraction = null;
                return;
            }
            pressedInteraction = null;
        }
    }

    /**
     * Runs the same way as handleFocusRelease, except that an active delayed job is cancelled and
     * then handed, together with release and the source, to a SuspendTimerTask coroutine.
     */
    public final void handlePressRelease(long release, boolean pressPosition) {
        BrushSpec interaction = this.interactionSource;
        if (interaction != null) {
            ng5 delayJob = this.pressJob;
            if (delayJob != null && delayJob.b()) {
                delayJob.h(null);
                eb5.m(coroutineScope(), null, null, new SuspendTimerTask(delayJob, release, interaction, null), 3);
            } else {
                TyphoonEvent event;
                if (pressPosition) {
                    event = focusedInteraction;
                } else {
                    event = pressedInteraction;
                }
                if (event != null) {
                    eb5.m(coroutineScope(), null, null, new t0(event, interaction, null), 3);
                }
            }
            if (pressPosition) {
                focusedInteraction = null;
                return;
            }
            pressedInteraction = null;
        }
    }

    /**
     * With a source, creates an event at offset.c; when shouldDelayPress holds, only a
     * DelayedAssign job is started and saved in pressJob, otherwise the event goes to
     * focusedInteraction and a mode-1 t0 coroutine is launched.
     */
    public final void handlePressStart(v35 offset) {
        BrushSpec brushSpec = this.interactionSource;
        if (brushSpec != null) {
            TyphoonEvent press = new TyphoonEvent(offset.c);
            if (shouldDelayPress()) {
                this.pressJob = eb5.m(coroutineScope(), null, null, new DelayedAssign(brushSpec, press, this, null, (byte) 0), 3);
                return;
            }
            this.focusedInteraction = press;
            eb5.m(coroutineScope(), null, null, new t0(brushSpec, press, null, (byte) 1), 3);
        }
    }

    /**
     * Follows the same steps as handlePressStart, but stores the event in pressedInteraction and
     * uses modes 1 of DelayedAssign and 2 of t0.
     */
    public final void handleHoverStart(Measurement focus) {
        BrushSpec brushSpec = interactionSource;
        if (brushSpec != null) {
            TyphoonEvent typhoonEvent = new TyphoonEvent(focus.c);
            if (shouldDelayPress()) {
                this.pressJob = eb5.m(coroutineScope(), null, null, new DelayedAssign(brushSpec, typhoonEvent, this, null, (byte) 1), 3);
                return;
            }
            this.pressedInteraction = typhoonEvent;
            eb5.m(coroutineScope(), null, null, new t0(brushSpec, typhoonEvent, null, (byte) 2), 3);
        }
    }

    public final void ensureIndication() {
        if (indicationNode == null) {
            ShapeSpec shapeSpec;
            // Enabled nodes use focusedIndicationFactory when one is set, else indicationFactory.
            // Disabled ones use indicationFactory.
            // With no factory, nothing is attached and a later call tries again.
            if (enabled) {
                shapeSpec = focusedIndicationFactory != null ? focusedIndicationFactory : indicationFactory;
            } else {
                shapeSpec = indicationFactory;
            }
            if (shapeSpec != null) {
                BrushSpec brushSpec2 = interactionSource;
                // A factory without a source gets a new BrushSpec, which is shared with
                // focusHandler, so the indication and the focus handler see the same source.
                if (brushSpec2 == null) {
                    brushSpec2 = new BrushSpec();
                    interactionSource = brushSpec2;
                }
                focusHandler.O0(brushSpec2);
                BrushSpec interactionSource = this.interactionSource;
                LifecycleCallbacks indication = shapeSpec.a(interactionSource);
                attachNode(indication);
                // Once set, later calls do nothing until onDetach or updateNode clears it.
                this.indicationNode = indication;
            }
        }
    }

    public void onReset() {
    }

    public boolean onKeyDownExtra(KeyEvent event) {
        return false;
    }

    /**
     * By default, releasing a key counts as a click.
     */
    public void onKeyUpExtra(KeyEvent event) {
        invokeOnClick();
    }

    public final void invokeOnClick() {
        // If the composition local qo1.v holds a value, its a() runs before onClick.
        r2b r0 = (r2b) UtilityHelpers.readCompositionLocal(this, qo1.v);
        if (r0 != null) {
            r0.a();
        }
        onClick.invoke();
    }

    public final void updateNode(BrushSpec interactionSource, ShapeSpec indicationFactory, boolean enabled, boolean clickable, BlendModeSpec role, a44 onClick) {
        boolean invalidateIndication;
        // The new source is compared with prevInteractionSource, so a BrushSpec created internally
        // by ensureIndication does not count as a change.
        if (!fb5.d(prevInteractionSource, interactionSource)) {
            // Stop events go to the old source before it is replaced.
            clearInteractions();
            this.prevInteractionSource = interactionSource;
            this.interactionSource = interactionSource;
            invalidateIndication = true;
        } else {
            invalidateIndication = false;
        }
        if (!fb5.d(this.indicationFactory, indicationFactory)) {
            this.indicationFactory = indicationFactory;
            invalidateIndication = true;
        }
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                resetFocusState();
            }
            invalidateIndication = true;
        }
        if (this.clickable != clickable) {
            // Turning clickable off detaches focusHandler, clears interactions, removes the
            // pointer child and resets pressState to "idle"; SharedUiUtils.I runs for either
            // direction.
            if (clickable) {
                attachNode(focusHandler);
            } else {
                detachNode(focusHandler);
                clearInteractions();
            }
            SharedUiUtils.I(this);
            if (!clickable) {
                SingletonProvider pressInteraction = this.pressInteraction;
                if (pressInteraction != null) {
                    detachNode(pressInteraction);
                }
                this.pressInteraction = null;
                this.pressState = "idle";
            }
            this.clickable = clickable;
        }
        if (!fb5.d(this.role, role)) {
            this.role = role;
            SharedUiUtils.I(this);
        }
        this.onClick = onClick;
        // hasNoSource follows whether the caller passes a source; for example, a change from null
        // to a source while no indication exists forces a rebuild.
        boolean noSource = hasNoSource;
        boolean sourceMissing = prevInteractionSource == null;
        if (noSource != sourceMissing) {
            this.hasNoSource = sourceMissing;
            noSource = sourceMissing;
            // A source appeared while no indication exists yet
            if (!sourceMissing && indicationNode == null) {
                invalidateIndication = true;
            }
        }
        if (invalidateIndication) {
            LifecycleCallbacks eq = indicationNode;
            // The indication is rebuilt only if one exists or the caller gives a source; otherwise
            // creation stays deferred to the first input event.
            if (eq != null || !noSource) {
                if (eq != null) {
                    detachNode(eq);
                }
                indicationNode = null;
                ensureIndication();
            }
        }
        // This runs on every update, so focusHandler tracks the current source, including one
        // created internally.
        focusHandler.O0(this.interactionSource);
    }

    @Override
    public final void resetFocusState() {
        if (enabled) {
            NumberParser.A(this, new toTimestamp(this, (byte) 0));
        }
    }

    @Override
    public void onPointerEvent(TouchEventClassifier event, StartupPhase pass, long bounds) {
        // Centre of the node bounds, stored as a packed float offset
        long center = bounds << 32 >> 33 & 0xffffffffL | bounds >> 33 << 32;
        long x = Float.floatToRawIntBits((int) (center >> 32));
        lastPosition = Float.floatToRawIntBits((int) (center & 0xffffffffL)) & 0xffffffffL | x << 32;
        ensureIndication();
        if (clickable) {
            // The pointer child is created lazily on the first event while clickable and kept
            // until onDetach, or until clickable is turned off.
            if (pressInteraction == null) {
                SingletonProvider singleton = new SingletonProvider(this);
                attachNode(singleton);
                pressInteraction = singleton;
            }
            // Only the Main pass reacts: action type 4 launches w0 in mode 0 and type 5 launches
            // it in mode 1.
            if (pass == StartupPhase.Main) {
                int actionType = event.actionType;
                if (actionType == 4) {
                    eb5.m(coroutineScope(), null, null, new w0(this, null, (byte) 0), 3);
                    return;
                }
                if (actionType == 5) {
                    eb5.m(coroutineScope(), null, null, new w0(this, null, (byte) 1), 3);
                }
            }
        }
    }

    @Override
    public final void applySemantics(oka semantics) {
        // Applies the role when one is set, always adds the zja.b action with a mode-1 toTimestamp
        // callback, and then lets focusHandler add its semantics or, for non-clickable nodes, sets
        // lka.j; onSemantics runs last as the subclass hook.
        BlendModeSpec role = this.role;
        if (role != null) {
            mka.b(semantics, role.a);
        }
        toTimestamp cb = new toTimestamp(this, (byte) 1);
        ln5[] properties = mka.a;
        semantics.a(zja.b, new v4(null, cb));
        if (clickable) {
            focusHandler.t0(semantics);
        } else {
            semantics.a(lka.j, n9c.a);
        }
        onSemantics(semantics);
    }

    @Override
    public final boolean shouldAutoInvalidate() {
        return true;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent event) {
        // ensureIndication runs first, so key input can build a deferred indication.
        ensureIndication();
        long l = ai1.N(event);
        boolean clickable = this.clickable;
        oe7 pressedKeys = this.pressedKeys;
        // For the type that ai1.Q reports as 2, the first down of a key records a press at
        // lastPosition and starts a mode-2 UpdateStateCoroutine. onKeyDownExtra is always called;
        // a repeat returns true only when it returns true.
        if (clickable && ai1.Q(event) == 2 && KeyUtils.M(event)) {
            int i;
            if (!pressedKeys.b(l)) {
                TyphoonEvent vn = new TyphoonEvent(lastPosition);
                pressedKeys.g(l, vn);
                if (interactionSource != null) {
                    eb5.m(coroutineScope(), null, null, new UpdateStateCoroutine(this, vn, null, (byte) 2), 3);
                }
                i = 1;
            } else {
                i = 0;
            }
            if (!onKeyDownExtra(event) && i == 0) {
                return false;
            }
        } else {
            // For type 1, the recorded press for the key is removed; if there was one, a mode-3
            // coroutine starts and onKeyUpExtra runs. An up with no recorded press returns false.
            if (!this.clickable || ai1.Q(event) != 1 || !KeyUtils.M(event)) {
                return false;
            }
            TyphoonEvent vn = (TyphoonEvent) pressedKeys.f(l);
            if (vn != null) {
                if (interactionSource != null) {
                    eb5.m(coroutineScope(), null, null, new UpdateStateCoroutine(this, vn, null, (byte) 3), 3);
                }
                onKeyUpExtra(event);
            }
            if (vn == null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean getShouldMeasure() {
        return false;
    }
}
