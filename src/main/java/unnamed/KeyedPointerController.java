/*
 * Tracks press gestures on a UI node along two separate paths and turns them into callback
 * invocations. p follows single-touch Measurement events using pendingEvent, pendingJob and
 * deferredJob, and K follows PointerSample events using selectedEvent, selectionJob and holdJob.
 * W0 and X0 index key events into activePointers. resetState(false) clears the first path and
 * resetState(true) clears the second, and each commit method clears its own path after calling R0
 * and possibly Y0.
 */
package unnamed;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

public final class KeyedPointerController extends x0 {
    public a44 callback;
    public boolean hasCallback;
    /**
     * Maps the long key from ai1.N to the job W0 launched for that key. clearPointers empties it.
     */
    public final oe7 activePointers;
    public final oe7 pendingKeys;
    public LoggingExceptionHandler pendingJob;
    public Measurement pendingEvent;
    public LoggingExceptionHandler deferredJob;
    public boolean isEventConsumed;
    public boolean isEventPending;
    /**
     * Holds the timestamp of the last committed single touch, or -1 when there is none. p compares
     * each new touch against it using a threshold of 40.
     */
    public long pendingTime;
    public boolean isCancelRequested;
    public PointerSample selectedEvent;
    /**
     * Plays the same role as pendingTime for the selection path: it holds the timestamp of the
     * last committed selection, or -1, and K compares new presses against it.
     */
    public long lastSelectionTime;
    public boolean isReleasePending;
    public boolean isHoldPending;
    public LoggingExceptionHandler holdJob;
    public LoggingExceptionHandler selectionJob;
    public boolean isSelectionPending;

    /**
     * The first a44 goes to the superclass and the second becomes callback. The flag decides
     * whether HapticController.consume runs after callback is invoked.
     */
    public KeyedPointerController(a44 callback, a44 extra, BrushSpec pool, boolean flag) {
        super(pool, null, false, true, null, callback);
        this.callback = extra;
        this.hasCallback = flag;
        int stride = DefaultValues2.DEFAULT_VALUE;
        this.activePointers = new oe7(6);
        this.pendingKeys = new oe7(6);
        this.pendingTime = -1L;
        this.lastSelectionTime = -1L;
    }

    @Override
    public final void A() {
        // Sends a ScanStopEvent for T through x only when both are non-null. T is then cleared and
        // the single-touch path is reset in every case.
        BrushSpec type = this.x;
        if (type != null) {
            ScanStartEvent mode = this.T;
            if (mode != null) {
                ScanStopEvent state = new ScanStopEvent(mode);
                type.send(state);
            }
        }
        this.T = null;
        this.resetState(false);
    }

    @Override
    public final void D0() {
        this.clearPointers();
    }

    @Override
    public final void K(PrefStore events, StartupPhase phase) {
        List targets = (ArrayList) events.changes;

        this.U0();
        // P is created and passed to J0 only once, on the first pass in which L is true.
        if (this.L && this.P == null) {
            SingletonProvider adapter = new SingletonProvider(this);
            this.J0(adapter);
            this.P = adapter;
        }

        if (phase == StartupPhase.Main) {
            // With no selection yet, the first target for which ai1.z is true starts one. The
            // sample that gets chosen, however, is always targets.get(0), not the one that
            // matched.
            if (this.selectedEvent == null) {
                for (int j = 0; j < targets.size(); j++) {
                    PointerSample evt = (PointerSample) targets.get(j);
                    boolean down = ai1.z(evt);
                    if (down) {
                        PointerSample chosen = (PointerSample) targets.get(0);
                        chosen.consumed = true;
                        this.selectedEvent = chosen;

                        if (this.L) {
                            boolean delay = false;
                            ng5 h = this.holdJob;
                            if (h != null && h.b()) {
                                TouchConfig touch = (TouchConfig) LocalReader.read(this, LocalKeys.TouchSlop);
                                // While holdJob's b() is true, a press within 40 of
                                // lastSelectionTime sets isReleasePending and ends the pass. For
                                // example, lastSelectionTime 1000 and timestamp 1030 give 30.
                                // Otherwise isHoldPending is set, holdJob gets h(null) and the
                                // field is dropped.
                                long diff = chosen.timestamp - this.lastSelectionTime;
                                if (diff < 40L) {
                                    delay = true;
                                    this.isReleasePending = delay;
                                    return;
                                }

                                this.isHoldPending = true;
                                ng5 hj = this.holdJob;
                                if (hj != null) {
                                    hj.h(null);
                                }
                                this.holdJob = null;
                            }

                            this.isSelectionPending = false;
                            // S0 receives the chosen sample, and selectionJob is launched with tag
                            // 1 only when callback is set.
                            this.S0(chosen);

                            if (this.callback != null) {
                                DelayedActionContinuation behavior = new DelayedActionContinuation(this, null, (byte) 1);
                                this.selectionJob = eb5.m(this.x0(), null, null, behavior, 3);
                                return;
                            }
                        }
                        return;
                    }
                }
                return;
            }

            // While isSelectionPending is set, a single target that is up or not pressed makes
            // every target consumed and ends the pass without committing. If every target is still
            // held, the first is consumed and the selection commits with its timestamp.
            if (this.isSelectionPending) {
                for (int k = 0; k < targets.size(); k++) {
                    PointerSample e2 = (PointerSample) targets.get(k);
                    boolean live = e2.pressed != false && !e2.released;
                    if (!live) {
                        for (int m = 0; m < targets.size(); m++) {
                            PointerSample s = (PointerSample) targets.get(m);
                            s.consumed = true;
                        }
                        return;
                    }
                }

                PointerSample first = (PointerSample) targets.get(0);
                first.consumed = true;
                long tsDone = first.timestamp;
                PointerSample cur = this.selectedEvent;
                cur.getClass();
                this.commitSelection(tsDone, cur);
                return;
            }

            // The first target that is still held (not consumed, pressed and not released) leads
            // into the slop check and returns. If no target is like that, the loop ends and the
            // selection commits below.
            for (int n = 0; n < targets.size(); n++) {
                PointerSample first = (PointerSample) targets.get(n);
                boolean busy = first.consumed != false || !first.pressed || first.released;
                if (busy) {
                    continue;
                }

                TouchConfig touch = (TouchConfig) LocalReader.read(this, LocalKeys.TouchSlop);
                float slop = touch.touchSlop();

                for (int s = 0; s < targets.size(); s++) {
                    PointerSample cur0 = (PointerSample) targets.get(s);
                    long off = cur0.offset;
                    PointerSample base = this.selectedEvent;
                    base.getClass();
                    // The distance is measured from the selected sample's offset. For example,
                    // with a slop of 8, a distance of 10 cancels the selection through
                    // resetState(true); any consumed target cancels it the same way.
                    long delta = Offset2.subtract(off, base.offset);
                    float mag = Offset2.distance(delta);
                    float dist = Math.abs(mag);
                    boolean far = dist > slop;
                    if (cur0.consumed || far) {
                        this.resetState(true);
                        return;
                    }
                }
                return;
            }

            // This point is reached only when every target is consumed, unpressed or released. The
            // selection then commits with the timestamp of targets.get(0).
            PointerSample only = (PointerSample) targets.get(0);
            only.consumed = true;
            long ts = only.timestamp;
            PointerSample chosen = this.selectedEvent;
            chosen.getClass();
            this.commitSelection(ts, chosen);
            return;
        }

        if (phase == StartupPhase.Final) {
            // In the Final phase, a consumed target other than the selection cancels the
            // selection, but only while a selection exists and is not pending.
            if (this.selectedEvent != null) {
                if (!this.isSelectionPending) {
                    for (int p = 0; p < targets.size(); p++) {
                        PointerSample e3 = (PointerSample) targets.get(p);
                        boolean block = e3.consumed && e3 != this.selectedEvent;
                        if (block) {
                            this.resetState(true);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void M0(oka cfg) {
        // Only when callback is set, registers a SemanticsActionEntry wrapping ActionRunner2 tag
        // 13 into cfg under zja.c.
        a44 sup = this.callback;
        if (sup != null) {
            ActionRunner2 act = new ActionRunner2(this, (byte) 13);
            ln5[] props = mka.a;
            SemanticsActionEntry entry = new SemanticsActionEntry(null, act);
            cfg.a(zja.c, entry);
        }
    }

    @Override
    public final void V0() {
        this.clearPointers();
    }

    @Override
    public final boolean W0(KeyEvent evt) {
        boolean ok = false;
        // Returns true only when callback is set and no job is stored yet for this key. Repeating
        // the same key while its job is stored launches nothing and returns false.
        long key = ai1.N(evt);

        oe7 map = this.activePointers;
        a44 cb = this.callback;
        if (cb != null && map.d(key) == null) {
            DelayedActionContinuation behavior = new DelayedActionContinuation(this, null, (byte) 2);
            LoggingExceptionHandler job = eb5.m(this.x0(), null, null, behavior, 3);
            map.g(key, job);
            ok = true;
        }

        oe7 q = this.pendingKeys;
        PendingKey pending = (PendingKey) q.d(key);

        return ok;
    }

    @Override
    public final void X0(KeyEvent evt) {
        long key = ai1.N(evt);
        oe7 map = this.activePointers;

        boolean missing = false;
        // The key is removed whenever it was present. Y0 runs when there was no stored entry or
        // when the stored job's b() was true, in which case the job also gets h(null). Y0 is
        // skipped only when a stored job's b() returned false.
        Object entry = map.d(key);
        if (entry != null) {
            yf5 job = (yf5) map.d(key);
            if (job != null) {
                boolean active = job.b();
                if (active) {
                    job.h(null);
                } else {
                    missing = true;
                }
            }
            map.f(key);
        }

        if (!missing) {
            this.Y0();
        }
    }

    @Override
    public final void Z() {
        this.resetState(true);
    }

    /**
     * With deferred false only the single-touch fields are cleared, and with true only the
     * selection fields; the other path's fields are left untouched. Q0 then receives the same
     * flag.
     */
    public final void resetState(boolean deferred) {
        if (!deferred) {
            this.pendingEvent = null;
            ng5 p = this.pendingJob;
            if (p != null) {
                p.h(null);
            }
            this.pendingJob = null;

            ng5 d = this.deferredJob;
            if (d != null) {
                d.h(null);
            }
            this.deferredJob = null;
            this.isEventPending = false;
            this.isEventConsumed = false;
            // Setting -1 restores the "no committed touch" marker, so the next touch cannot
            // trigger the 40 check against a stale time.
            this.pendingTime = -1L;
            this.isCancelRequested = false;
        } else {
            this.selectedEvent = null;
            ng5 s = this.selectionJob;
            if (s != null) {
                s.h(null);
            }
            this.selectionJob = null;

            ng5 h = this.holdJob;
            if (h != null) {
                h.h(null);
            }
            this.holdJob = null;
            this.isHoldPending = false;
            this.isSelectionPending = false;
            this.lastSelectionTime = -1L;
            this.isReleasePending = false;
        }

        this.Q0(deferred);
    }

    /**
     * When L is true and no release is pending, R0 receives the selected offset with true and
     * lastSelectionTime becomes ts. Y0 follows only if neither isSelectionPending nor
     * isHoldPending is set. The selection state and selectionJob are cleared afterwards in every
     * case.
     */
    public final void commitSelection(long ts, PointerSample evt) {
        if (this.L) {
            boolean release = this.isReleasePending;
            if (!release) {
                long pos = evt.offset;
                this.R0(pos, true);
                this.lastSelectionTime = ts;

                boolean pendingSel = this.isSelectionPending;
                boolean pendingHold = this.isHoldPending;
                if (!pendingSel && !pendingHold) {
                    this.Y0();
                }
            }
        }

        this.selectedEvent = null;
        this.isReleasePending = false;
        this.isHoldPending = false;

        ng5 sel = this.selectionJob;
        if (sel != null) {
            sel.h(null);
        }
        this.selectionJob = null;
        this.isSelectionPending = false;
    }

    /**
     * Mirrors commitSelection for the single-touch path: R0 receives the offset with false and
     * pendingTime becomes ts. Y0 runs only when the touch is neither consumed nor pending, and the
     * path's fields are cleared in every case.
     */
    public final void commitSingleTouch(long ts, Measurement pointer) {
        if (this.L) {
            boolean cancelled = this.isCancelRequested;
            if (!cancelled) {
                long pos = pointer.offset;
                this.R0(pos, false);
                this.pendingTime = ts;

                boolean consumed = this.isEventConsumed;
                boolean pending = this.isEventPending;
                if (!consumed && !pending) {
                    this.Y0();
                }
            }
        }

        this.pendingEvent = null;
        this.isCancelRequested = false;
        this.isEventPending = false;

        ng5 p = this.pendingJob;
        if (p != null) {
            p.h(null);
        }
        this.pendingJob = null;
        this.isEventConsumed = false;
    }

    /**
     * Reads activePointers' backing arrays directly. Each long in a holds one tag byte per slot,
     * and a byte below 128 marks an occupied slot whose value sits in c at index group*8 plus the
     * byte position.
     */
    public final void clearPointers() {
        oe7 m = this.activePointers;
        Object[] jobs = m.c;
        long[] metadata = m.a;

        int cap = metadata.length;
        int len = cap + -2;
        if (len >= 0) {
            int slot = 0;
            while (true) {
                long word = metadata[slot];
                // a group with at least one occupied slot
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Full groups are scanned for 8 bytes and the last group for 7. For example,
                    // with a of length 3, len is 1, so group 0 scans 8 bytes, then group 1 scans 7
                    // and the loop breaks.
                    int rem = 8 - (~(slot - len) >>> 31);
                    for (int s = 0; s < rem; s++) {
                        long tag = word & 0xFFL;
                        if (tag < 128) {
                            int index = (slot << 3) + s;
                            Object obj = jobs[index];
                            ((yf5) obj).h(null);
                        }
                        // Shifts the next slot's tag into the low byte.
                        word >>= 8;
                    }
                    if (rem != 8) {
                        break;
                    }
                }

                if (slot == len) {
                    break;
                }
                slot++;
            }
        }

        // a() is called on the map only after every stored job has had h(null). pendingKeys is
        // then walked the same way and also gets a().
        m.a();

        oe7 pk = this.pendingKeys;
        Object[] vals = pk.c;
        long[] keys = pk.a;

        int n = keys.length;
        int last = n + -2;
        if (last >= 0) {
            int idx = 0;
            while (true) {
                long word = keys[idx];
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    int stop = 8 - (~(idx - last) >>> 31);
                    for (int b = 0; b < stop; b++) {
                        long tag = word & 0xFFL;
                        if (tag < 128) {
                            int item = (idx << 3) + b;
                            PendingKey e = (PendingKey) vals[item];
                            e.getClass();
                            throw null;
                        }
                        word >>= 8;
                    }
                    if (stop != 8) {
                        break;
                    }
                }
                if (idx == last) {
                    break;
                }
                idx++;
            }
        }

        pk.a();
    }

    @Override
    public final void p(TouchEventClassifier classifier, StartupPhase phase, long timestamp) {
        // The superclass handles every phase first, before either branch below runs.
        super.p(classifier, phase, timestamp);

        if (phase == StartupPhase.Main) {
            if (this.pendingEvent != null) {
                // In the Main phase, classification 2 fires the callback once, provided the touch
                // is not yet consumed, L is true and callback is set. pendingJob gets h(null) and
                // is dropped, callback is invoked, haptics are consumed when hasCallback is set,
                // and isEventConsumed is set so later passes do not fire again.
                boolean ready = classifier.classification == 2;
                List sample = classifier.events;

                boolean consumed = this.isEventConsumed;
                if (ready && !consumed && this.L) {
                    a44 action = this.callback;
                    if (action != null) {
                        ng5 p = this.pendingJob;
                        if (p != null) {
                            p.h(null);
                        }
                        this.pendingJob = null;
                        a44 cb = this.callback;
                        if (cb != null) {
                            cb.invoke();
                        }

                        boolean haptic = this.hasCallback;
                        if (haptic) {
                            HapticController controller = (HapticController) LocalReader.read(this, LocalKeys.Haptics);
                            controller.consume();
                        }
                        this.isEventConsumed = true;
                    }
                }

                consumed = this.isEventConsumed;
                // After the callback has fired, a sample that is not isActiveNotDefault makes
                // every sample consumed and ends the pass. If every sample is isActiveNotDefault,
                // the touch commits below.
                if (consumed) {
                    for (int i = 0; i < sample.size(); i++) {
                        Measurement m = (Measurement) sample.get(i);
                        boolean notDefault = UiUtils.isActiveNotDefault(m);
                        if (!notDefault) {
                            int size = sample.size();
                            for (int u = 0; u < size; u++) {
                                Measurement e3 = (Measurement) sample.get(u);
                                e3.consume();
                            }
                            return;
                        }
                    }
                } else {
                    // Before the callback has fired, the first non-dismissible sample triggers a
                    // cancel check: any active sample, or one out of bounds for P0(timestamp),
                    // resets the single-touch path; otherwise the pass just ends. If every sample
                    // is dismissible, the touch commits below.
                    for (int j = 0; j < sample.size(); j++) {
                        Measurement item = (Measurement) sample.get(j);
                        boolean blocked = UiUtils.isDismissible(item);
                        if (blocked) {
                            continue;
                        }
                        long t = this.P0(timestamp);
                        for (int k = 0; k < sample.size(); k++) {
                            Measurement track = (Measurement) sample.get(k);
                            boolean active = track.isActive();
                            if (active || UiUtils.isOutOfBounds(track, timestamp, t)) {
                                this.resetState(false);
                                return;
                            }
                        }
                        return;
                    }
                }

                // Commits the pending touch using the timestamp of the first sample, which is also
                // consumed.
                Measurement first = (Measurement) sample.get(0);
                first.consume();
                long ts = first.timestamp;
                Measurement pending = this.pendingEvent;
                pending.getClass();
                this.commitSingleTouch(ts, pending);
                return;
            }

            // With no touch pending, only a classifier that passes isValidTouch with true starts
            // one. Its first event is consumed and kept as pendingEvent.
            boolean valid = TouchClassifiers.isValidTouch(classifier, true);
            if (!valid) {
                return;
            }

            Measurement touch = (Measurement) classifier.events.get(0);
            touch.consume();
            this.pendingEvent = touch;

            if (this.L) {
                ng5 d = this.deferredJob;
                if (d != null) {
                    boolean alive = d.b();
                    if (alive) {
                        TouchConfig status = (TouchConfig) LocalReader.read(this, LocalKeys.TouchSlop);
                        long gap = touch.timestamp;
                        // While deferredJob's b() is true, a touch within 40 of pendingTime sets
                        // isCancelRequested and skips both T0 and the job launch. For example,
                        // pendingTime 1000 and timestamp 1039 give 39. Otherwise isEventPending is
                        // set and deferredJob is dropped.
                        long diff = gap - this.pendingTime;
                        if (diff < 40L) {
                            boolean defer = true;
                            this.isCancelRequested = defer;
                            return;
                        }
                        this.isEventPending = true;
                        ng5 dj = this.deferredJob;
                        if (dj != null) {
                            dj.h(null);
                        }
                        this.deferredJob = null;
                    }
                }
                this.isEventConsumed = false;
                // T0 receives the new touch, and pendingJob is launched with tag 0 only when
                // callback is set.
                this.T0(touch);

                a44 cb = this.callback;
                if (cb != null) {
                    DelayedActionContinuation behavior = new DelayedActionContinuation(this, null, (byte) 0);
                    this.pendingJob = eb5.m(this.x0(), null, null, behavior, 3);
                }
            }
        } else if (phase == StartupPhase.Final && this.pendingEvent != null) {
            // In the Final phase, before the callback has fired, any active pointer other than
            // pendingEvent resets the single-touch path.
            boolean finished = this.isEventConsumed;
            if (!finished) {
                List pointers = classifier.events;
                for (int a = 0; a < pointers.size(); a++) {
                    Measurement pointer = (Measurement) pointers.get(a);
                    boolean active = pointer.isActive();
                    boolean different = pointer != this.pendingEvent
                            ? true : false;
                    if (active && different) {
                        this.resetState(false);
                        return;
                    }
                }
            }
        }
    }
}
