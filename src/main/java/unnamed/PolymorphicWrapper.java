/*
 * Gathers many unrelated callbacks in one class. The byte kind records which role an instance
 * plays, and target holds the one object that role works on, so most methods start by casting
 * target to the type they need; a call meant for another role fails with ClassCastException. Roles
 * seen here include parsing vector path strings into node lists, spring interpolation through a
 * TrimState, picking a network connection from a ConnectionPlanner, voice-screen events, remote
 * binder requests, class-header metadata fields, toolbar menu callbacks and URL access. Only
 * accept and toString branch on kind; the rest rely on the constructor having stored the right
 * target.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.location.LocationAvailability;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;

import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher;

public final class PolymorphicWrapper implements ArgumentVisitor, DualProvider2, VectorAnimation, MenuActionHandler, BackButtonClickListener, ServiceCallback, FlingHandler, PairConsumer, VoiceSessionListener, ListenerNotifier {
    /**
     * Fixed at construction. accept reads 17 and 18, and any other value takes its location
     * branch; toString reads 10.
     */
    public final byte kind;
    /**
     * Not final because parsePathData swaps in a larger float array when its scratch buffer fills.
     */
    public Object target;

    /**
     * target starts null and must be assigned before any method that casts it is called.
     */
    public PolymorphicWrapper(byte b) {
        this.kind = b;
    }

    public PolymorphicWrapper(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Only the initializer is kept as target; obj is not stored.
     */
    public PolymorphicWrapper(Object obj, Initializer initializer, byte b) {
        this.kind = b;
        this.target = initializer;
    }

    /**
     * Kind 11 chooses the spring that TrimState uses. With no vector and exactly f = 1 and f2 =
     * 1500, the shared DefaultSpringSpec.INSTANCE is reused. A non-null vector gives a
     * TaggedDelegate holding f, f2 and the vector. Otherwise a ControllerHolder of f and f2 is
     * used, so f = 1, f2 = 1000 with no vector lands there.
     */
    public PolymorphicWrapper(float f, float f2, VectorValue fsVar) {
        int[] iArr;
        this.kind = (byte) 11;
        Object interpolator;
        iArr = SpringDefaults.table;
        if (fsVar == null && f == 1.0f && f2 == 1500.0f) {
            interpolator = DefaultSpringSpec.INSTANCE;
        } else if (fsVar != null) {
            interpolator = new TaggedDelegate(f, f2, fsVar);
        } else {
            interpolator = new ControllerHolder(f, f2);
        }
        // computeSize, interpolateAt, scaleAt and blend all forward to this TrimState.
        this.target = new TrimState(interpolator);
    }

    public PolymorphicWrapper(WidgetIntentDispatcher widgetIntentDispatcher) {
        this.kind = (byte) 14;
        // getClass() throws NullPointerException for a null dispatcher before target is set to
        // whatever createNamedLogger returns for the dispatcher and this instance.
        widgetIntentDispatcher.getClass();
        this.target = AdUtils.createNamedLogger(widgetIntentDispatcher, this);
    }

    /**
     * Kind 7 holds a VelocityVector whose friction comes from ScrollDefaults and whose
     * deceleration scales with screen density.
     */
    public PolymorphicWrapper(DensityScale densityScale) {
        float f;
        this.kind = (byte) 7;
        f = ScrollDefaults.friction;
        VelocityVector vector = new VelocityVector(0);
        vector.friction = f;
        float density = densityScale.getDensity2();
        float base = FlingConstants.baseValue;
        // Deceleration is linear in density. Density 2.0 gives 2 × 386.0878 × 160 × 0.84 ≈
        // 103,780, and density 1.0 gives about 51,890.
        vector.deceleration = density * 386.0878F * 160.0f * 0.84f;
        this.target = vector;
    }

    /**
     * Kind 15 keeps only the root layout, which getRoot returns; the other views are not stored.
     */
    public PolymorphicWrapper(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, TextView textView3) {
        this.kind = (byte) 15;
        this.target = constraintLayout;
    }

    /**
     * Kind 6 wraps a copy of jArr in a LongArrayList, so later writes to the caller's array don't
     * reach the list. A null array yields an empty list.
     */
    public PolymorphicWrapper(long[] jArr) {
        this.kind = (byte) 6;
        LongArrayList longArrayList;
        if (jArr != null) {
            long[] copyOf = Arrays.copyOf(jArr, jArr.length);
            longArrayList = new LongArrayList(copyOf.length);
            int i = longArrayList.size;
            if (i >= 0) {
                if (copyOf.length != 0) {
                    // length is the size needed after appending. When it exceeds capacity, the
                    // backing array grows to the larger of that need and 1.5 × the old capacity;
                    // for example, capacity 10 needing 12 grows to 15.
                    int length = copyOf.length + i;
                    long[] jArr2 = longArrayList.elements;
                    if (jArr2.length < length) {
                        jArr2 = Arrays.copyOf(jArr2, Math.max(length, (jArr2.length * 3) / 2));
                        longArrayList.elements = jArr2;
                    }
                    int i2 = longArrayList.size;
                    if (i != i2) {
                        ArrayUtils.copyInto(jArr2, jArr2, copyOf.length + i, i, i2);
                    }
                    // The new values are copied in starting at index i, the old size, and size
                    // then grows by their count.
                    ArrayUtils.copyInto(copyOf, jArr2, i, 0, copyOf.length);
                    longArrayList.size += copyOf.length;
                }
            } else {
                com.adjust.sdk.sig.r3.b("");
                throw null;
            }
        } else {
            longArrayList = new LongArrayList();
        }
        this.target = longArrayList;
    }

    /**
     * Turns a path string into nodes, one per complete coordinate group of each command.
     * holder.target must already be a non-empty float[]. It serves as the scratch buffer for each
     * command's numbers and may be replaced by a larger array, which the caller keeps through
     * holder. Whitespace means characters comparing at or below 32, and commas also separate
     * numbers. For example, "M10 20 30 40" gives MoveTo(10,20) then LineTo(30,40).
     */
    public static ArrayList parsePathData(PolymorphicWrapper holder, String pathData) {
        ArrayList nodes = new ArrayList<>();
        int end = pathData.length();
        int start;
        // trim leading and trailing whitespace
        for (start = 0; start < end && Chars.compare(pathData.charAt(start), 32) <= 0; start++) {}
        for (; end > start && Chars.compare(pathData.charAt(end - 1), 32) <= 0; end--) {}
        // count is how many numbers the current command has parsed so far.
        int count = 0;
        while (start < end) {
            int next;
            char command;
            // skip to the next command letter; 'e' belongs to number exponents
            while (true) {
                next = start + 1;
                command = pathData.charAt(start);
                // OR-ing 0x20 lowercases ASCII letters, and the product is at most 0 only for 'a'
                // (97) through 'z' (122). 'M' (77) becomes 109, giving -13 × 12 = -156, so it is a
                // command. '5' (53) stays 53, giving 69 × 44 > 0, so it is skipped.
                int lower = command | 0x20;
                if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                    break;
                }
                // If no letter follows before the end, command becomes '\0' and dispatch is
                // skipped.
                if (next >= end) {
                    command = '\0';
                    break;
                }
                start = next;
            }
            if (command != '\0') {
                int lower = command | 0x20;
                // z and Z take no numbers, so parsing is skipped for them.
                if (lower != 122) {
                    for (; next < end && Chars.compare(pathData.charAt(next), 32) <= 0; next++) {}
                    int isArc = lower == 97 ? 1 : 0;
                    count = 0;
                    float value;
                    do {
                        long parsed;
                        // the two arc flags are single characters
                        if (isArc != 0 && 3 <= count && count < 5) {
                            // In "a5,5 0 11 10,10", the "11" is read as two flags, 1 and 1, not as
                            // the number 11.
                            parsed = FloatParser.parse(next, pathData, Math.min(next + 1, end));
                        } else {
                            parsed = FloatParser.parse(next, pathData, end);
                        }
                        // parse packs two results into one long: the high 32 bits are the index
                        // after the number and the low 32 bits are the float's raw bits. NaN means
                        // no number was read there and ends this command's list.
                        next = (int) (parsed >>> 32);
                        value = Float.intBitsToFloat((int) (parsed & 0xffffffffL));
                        if (!Float.isNaN(value)) {
                            float[] values = (float[]) holder.target;
                            int newCount = count + 1;
                            values[count] = value;
                            // Once the buffer is full it grows to twice the new count. A length-8
                            // buffer holding its 8th value becomes length 16, so the next store at
                            // index 8 fits.
                            if (newCount >= values.length) {
                                System.arraycopy(values, 0, holder.target = new float[newCount * 2], 0, values.length);
                            }
                            count = newCount;
                        }
                        // Separators are skipped so that the next parse, or the next command scan,
                        // starts past them.
                        for (; next < end && (Chars.compare(pathData.charAt(next), 32) <= 0 || pathData.charAt(next) == ','); next++) {}
                    } while (next < end && !Float.isNaN(value));
                }
                // args is read again here because the loop above may have replaced the buffer.
                float[] args = (float[]) holder.target;
                // M and m use indexes 0 and 1 for the move, so their line pairs start at 2.
                int pair = 2;
                switch (command) {
                    case 'A':
                        {
                            // Numbers are used in whole groups of the command's size, and a
                            // trailing partial group is dropped. For A, 16 numbers give last = 9,
                            // so k = 0 and k = 7 make two arcs and the final two numbers are
                            // ignored.
                            int last = count - 7;
                            for (int k = 0; k <= last; k += 7) {
                                // Each flag is true when Float.compare finds it unequal to 0.0, so
                                // 1 gives true and 0 gives false.
                                nodes.add(new ArcToNode(args[k], args[k + 1], args[k + 2], Float.compare(args[k + 3], 0.0F) != 0,
                                        Float.compare(args[k + 4], 0.0F) != 0, args[k + 5], args[k + 6]));
                            }
                            break;
                        }
                    case 'C':
                        {
                            int last = count - 6;
                            for (int k = 0; k <= last; k += 6) {
                                nodes.add(new CurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3], args[k + 4], args[k + 5]));
                            }
                            break;
                        }
                    case 'H':
                        {
                            int last = count - 1;
                            for (int k = 0; k <= last; k++) {
                                nodes.add(new HorizontalToNode(args[k]));
                            }
                            break;
                        }
                    case 'L':
                        {
                            int last = count - 2;
                            for (int k = 0; k <= last; k += 2) {
                                nodes.add(new LineToNode(args[k], args[k + 1]));
                            }
                            break;
                        }
                    case 'M':
                        {
                            // Fewer than two numbers add nothing. The first pair becomes the
                            // MoveTo, and every further pair becomes a LineTo.
                            int last = count - 2;
                            if (last >= 0) {
                                nodes.add(new MoveToNode(args[0], args[1]));
                                for (; pair <= last; pair += 2) {
                                    nodes.add(new LineToNode(args[pair], args[pair + 1]));
                                }
                            }
                            break;
                        }
                    case 'Q':
                        {
                            int last = count - 4;
                            for (int k = 0; k <= last; k += 4) {
                                nodes.add(new QuadToNode(args[k], args[k + 1], args[k + 2], args[k + 3]));
                            }
                            break;
                        }
                    case 'S':
                        {
                            int last = count - 4;
                            for (int k = 0; k <= last; k += 4) {
                                nodes.add(new ReflectiveCurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3]));
                            }
                            break;
                        }
                    case 'T':
                        {
                            int last = count - 2;
                            for (int k = 0; k <= last; k += 2) {
                                nodes.add(new ReflectiveQuadToNode(args[k], args[k + 1]));
                            }
                            break;
                        }
                    case 'V':
                        {
                            int last = count - 1;
                            for (int k = 0; k <= last; k++) {
                                nodes.add(new VerticalToNode(args[k]));
                            }
                            break;
                        }
                    case 'Z':
                    case 'z':
                        {
                            // Close ignores any numbers and adds the shared CloseNode.
                            nodes.add(CloseNode.INSTANCE);
                            break;
                        }
                    case 'a':
                        {
                            int last = count - 7;
                            for (int k = 0; k <= last; k += 7) {
                                nodes.add(new RelativeArcToNode(args[k], args[k + 1], args[k + 2], Float.compare(args[k + 3], 0.0F) != 0,
                                        Float.compare(args[k + 4], 0.0F) != 0, args[k + 5], args[k + 6]));
                            }
                            break;
                        }
                    case 'c':
                        {
                            int last = count - 6;
                            for (int k = 0; k <= last; k += 6) {
                                nodes.add(new RelativeCurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3], args[k + 4], args[k + 5]));
                            }
                            break;
                        }
                    case 'h':
                        {
                            int last = count - 1;
                            for (int k = 0; k <= last; k++) {
                                nodes.add(new RelativeHorizontalToNode(args[k]));
                            }
                            break;
                        }
                    case 'l':
                        {
                            int last = count - 2;
                            for (int k = 0; k <= last; k += 2) {
                                nodes.add(new RelativeLineToNode(args[k], args[k + 1]));
                            }
                            break;
                        }
                    case 'm':
                        {
                            int last = count - 2;
                            // Same as M, but every node is relative: the first pair moves and
                            // later pairs draw relative lines.
                            if (last >= 0) {
                                nodes.add(new RelativeMoveToNode(args[0], args[1]));
                                for (; pair <= last; pair += 2) {
                                    nodes.add(new RelativeLineToNode(args[pair], args[pair + 1]));
                                }
                            }
                            break;
                        }
                    case 'q':
                        {
                            int last = count - 4;
                            for (int k = 0; k <= last; k += 4) {
                                nodes.add(new RelativeQuadToNode(args[k], args[k + 1], args[k + 2], args[k + 3]));
                            }
                            break;
                        }
                    case 's':
                        {
                            int last = count - 4;
                            for (int k = 0; k <= last; k += 4) {
                                nodes.add(new RelativeReflectiveCurveToNode(args[k], args[k + 1], args[k + 2], args[k + 3]));
                            }
                            break;
                        }
                    case 't':
                        {
                            int last = count - 2;
                            for (int k = 0; k <= last; k += 2) {
                                nodes.add(new RelativeReflectiveQuadToNode(args[k], args[k + 1]));
                            }
                            break;
                        }
                    case 'v':
                        {
                            int last = count - 1;
                            for (int k = 0; k <= last; k++) {
                                nodes.add(new RelativeVerticalToNode(args[k]));
                            }
                            break;
                        }
                    default:
                        // Any other letter, such as 'b' or 'x', ends parsing with
                        // IllegalArgumentException. 'e' never gets here because the scan skips it.
                        throw new IllegalArgumentException("Unknown command for: " + command);
                }
                // Scanning resumes from wherever number parsing stopped.
                start = next;
            } else {
                // No command was found, so next equals end and the loop exits.
                start = next;
            }
        }
        return nodes;
    }

    public ConstraintLayout getRoot() {
        // Only meaningful for kind 15, whose constructor stored the layout.
        return (ConstraintLayout) target;
    }

    public void postUpdate() {
        // Wraps this instance in a kind 22 DeferredAction and posts it on the root view of the
        // ViewHost's binding, so it runs later on that view's queue rather than inside this call.
        DeferredAction action = new DeferredAction(this, (byte) 22);
        ((ViewHost) target).binding.root.post(action);
    }

    @Override
    public ArgumentVisitor findDescriptor(ClassId name, ClassName version) {
        // Always null, whatever the name and version.
        return null;
    }

    @Override
    public void onEvent(ClassName visitProp, ClassId kind2, ClassName str) {
    }

    @Override
    public EventDispatcher2 createHandler(ClassName argument) {
        // Array-valued fields are routed by name. data and filePartClassNames share collector
        // variant 0, strings uses variant 1, and any other name gets null.
        String name = argument.asString();
        if ("data".equals(name) || "filePartClassNames".equals(name)) {
            return new ArrayValueCollector(this, (byte) 0);
        } else if ("strings".equals(name)) {
            return new ArrayValueCollector(this, (byte) 1);
        } else {
            return null;
        }
    }

    @Override
    public void onIgnored(ClassName visitProp, ArrayTypeName valueType) {
    }

    @Override
    public void setField(ClassName prop, Object value) {
        // target must be the ClassHeaderInfo being filled. A version that is not an int[] is
        // ignored and the previous value stays. A multifileClassName that is not a String sets the
        // field to null. Other names are ignored.
        ClassHeaderInfo classInfo = (ClassHeaderInfo) this.target;
        String name = prop.asString();
        if ("version".equals(name)) {
            if (value instanceof int[]) {
                classInfo.version = (int[]) value;
            }
        } else if ("multifileClassName".equals(name)) {
            classInfo.multifileClassName = value instanceof String ? (String) value : null;
        }
    }

    @Override
    public long computeSize(VectorValue start, VectorValue end, VectorValue fraction) {
        // These four methods need the kind 11 constructor, which stored a TrimState in target.
        return ((TrimState) this.target).computeSize(start, end, fraction);
    }

    @Override
    public VectorValue interpolateAt(long time, VectorValue startValue, VectorValue endValue, VectorValue outValue) {
        return ((TrimState) this.target).interpolateAt(time, startValue, endValue, outValue);
    }

    @Override
    public VectorValue scaleAt(long time, VectorValue startValue, VectorValue endValue, VectorValue outValue) {
        return ((TrimState) this.target).scaleAt(time, startValue, endValue, outValue);
    }

    @Override
    public VectorValue blend(VectorValue fraction, VectorValue start, VectorValue end) {
        return ((TrimState) this.target).blend(fraction, start, end);
    }

    @Override
    public final Connection readNext() {
        // Retries connection plans until one yields a Connection, the call is canceled, or a
        // failure leaves no routes. A plan that is not ready tries connectFirst, and tries
        // connectSecond only when connectFirst returns neither a follow-up plan nor a failure. A
        // follow-up plan is pushed to the front of deferredPlans before the loop retries. A ready
        // plan goes straight to handleSuccess.
        try {
            IOException exception = null;
            // Cancelation is checked before every attempt, including after a failure that still
            // has routes left.
            while (!((ConnectionPlanner) this.target).call.canceled) {
                try {
                    ConnectPlan candidate = ((ConnectionPlanner) this.target).plan();
                    if (!candidate.isReady()) {
                        ConnectResult result = candidate.connectFirst();
                        boolean aborted = (result.nextPlan == null && result.failure == null);
                        if (aborted) {
                            result = candidate.connectSecond();
                        }
                        ConnectPlan nextPlan = result.nextPlan;
                        Throwable realException = result.failure;
                        if (realException != null) {
                            // An IOException thrown here lands in the catch below; any other
                            // Throwable goes to the outer catch.
                            throw realException;
                        }
                        if (nextPlan != null) {
                            ((ConnectionPlanner) this.target).deferredPlans.addFirst(nextPlan);
                            continue;
                        }
                    }
                    return candidate.handleSuccess();
                } catch (IOException e) {
                    // The first IOException is the one finally thrown, and later ones are attached
                    // to it as suppressed. Three failed routes surface as one exception with two
                    // suppressed.
                    if (exception == null) {
                        exception = e;
                    } else {
                        ComposeUiHelpers.addSuppressedSafely(exception, e);
                    }
                    // A TlsWrapperException stops retrying at once, and the first exception is
                    // thrown with this one attached unless it is itself the first.
                    if (e instanceof TlsWrapperException) {
                        throw exception;
                    }
                    if (!((ConnectionPlanner) this.target).hasMoreRoutes(null)) {
                        throw exception;
                    }
                }
            }
            // Reached only after cancelation; throwIo raises the Canceled IOException.
            ComponentDispatcher.throwIo("Canceled");
            return null;
        } catch (Throwable thrown) {
            // Every throwable from the attempts passes out here with its type unchanged, checked
            // or not.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final ConnectionPlanner getConnection() {
        return (ConnectionPlanner) this.target;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onClear() {
    }

    @Override
    public void cancelSession() {
        // The overlay's items are refreshed only when a session overlay exists, but the screen's
        // timers are canceled in every case.
        VoiceScreen voiceScreen = (VoiceScreen) this.target;
        voiceScreen.logger.getClass();
        VoiceInputOverlay voiceInputOverlay2 = voiceScreen.activeSession;
        if (voiceInputOverlay2 != null) {
            voiceInputOverlay2.populateItems();
        }
        voiceScreen.cancelTimers();
    }

    @Override
    public void onClose() {
        // Ends by having the screen start listening again. The getClass() calls throw
        // NullPointerException if logger or currentState is null.
        VoiceScreen screen = (VoiceScreen) this.target;
        screen.logger.getClass();
        // remains of an inlined trace log call whose output was stripped
        new StringBuilder("screen:").append(screen);
        String methodName = (4 & 1) != 0 ? null : "onClose";
        ((4 & 4) != 0 ? new TagProvider((byte) 14) : null).getClass();
        // Reading stack element 3 throws ArrayIndexOutOfBoundsException if the call stack is
        // shallower than four frames.
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        if (methodName == null) {
            element.getMethodName();
        }
        screen.currentState.getClass();
        screen.getClass();
        screen.startListening();
    }

    @Override
    public void onRequestTextInput() {
        // Follows the same steps as onClose and also ends with startListening.
        VoiceScreen voiceScreen = (VoiceScreen) this.target;
        voiceScreen.logger.getClass();
        new StringBuilder("screen:").append(voiceScreen);
        String methodName = (4 & 1) != 0 ? null : "onRequestTextInput";
        ((4 & 4) != 0 ? new TagProvider((byte) 14) : null).getClass();
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        if (methodName == null) {
            element.getMethodName();
        }
        voiceScreen.currentState.getClass();
        voiceScreen.getClass();
        voiceScreen.startListening();
    }

    @Override
    public void onTextChanged(String text) {
        // Null text throws here, before the screen is touched.
        text.getClass();
        VoiceScreen voiceScreen = (VoiceScreen) this.target;
        voiceScreen.inputTracker.track();
        "string:".concat(text);
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        // The current state may consume the text. Only when consumeText returns false does the
        // screen start listening again.
        if (voiceScreen.currentState.consumeText(voiceScreen, text)) {
            return;
        }
        voiceScreen.startListening();
    }

    @Override
    public void resumeListening() {
        VoiceScreen screen = (VoiceScreen) this.target;
        // In CONTINUOUS mode the work goes to VoiceScreenTask variant 2 on the activity's UI
        // thread. In any other mode the screen is released and the recognizer is stopped if it is
        // still active.
        if (screen.config.listenSettings.mode == ListenMode.CONTINUOUS) {
            screen.activity.runOnUiThread(new VoiceScreenTask(screen, (byte) 2));
            return;
        }
        screen.logger.getClass();
        screen.release();
        BatchRequest2 batchRequest2 = screen.recognizer;
        if (batchRequest2.isActive()) {
            batchRequest2.stop();
        }
    }

    @Override
    public void startSession() {
        VoiceScreen screen = (VoiceScreen) this.target;
        screen.logger.getClass();
        BatchRequest2 recognizer = screen.recognizer;
        // While the recognizer is active this returns at once, so a second call neither restarts
        // it nor touches the timers.
        if (recognizer.isActive()) {
            return;
        }
        // A new RecognitionState replaces the previous one before recognition starts.
        screen.lastResult = new RecognitionState((byte) 0);
        recognizer.start();
        VoiceInputOverlay voiceInputOverlay2 = screen.activeSession;
        if (voiceInputOverlay2 != null) {
            voiceInputOverlay2.reset();
            voiceInputOverlay2.animateIn(voiceInputOverlay2.titleView, 0L);
        }
        // cancelTimers runs before the new timeouts are posted, so it cannot cancel them. A
        // silenceTimeoutMs of 3000 posts the silence task to run 3 s later.
        screen.cancelTimers();
        Handler handler = screen.handler;
        VoiceScreenTask silenceTimeout = screen.silenceTimeout;
        VoiceConfig config = screen.config;
        handler.postDelayed(silenceTimeout, config.silenceTimeoutMs);
        // The maximum-duration task is posted only when limitDuration is set.
        if (config.limitDuration) {
            handler.postDelayed(screen.maxDuration, config.maxDurationMs);
        }
    }

    @Override
    public void release() {
        // Sends transaction code 2 with no reply parcel and flag 1, IBinder.FLAG_ONEWAY, so the
        // caller doesn't wait on the remote side. The parcel is recycled in finally even if
        // transact throws, and a RemoteException makes release return silently.
        RemoteService service = (RemoteService) this.target;
        try {
            BinderProxyBase remoteBinderProxy2 = (RemoteBinderProxy2) service;
            Parcel parcel = remoteBinderProxy2.newRequestParcel();
            try {
                remoteBinderProxy2.remote.transact(2, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            return;
        } catch (RemoteException e) {
            return;
        }
    }

    @Override
    public void attachView() {
        VoiceScreen screen = (VoiceScreen) this.target;
        screen.logger.getClass();
        VoiceInputOverlay voiceInputOverlay2 = screen.activeSession;
        // A popup is built only when a session overlay exists; modeFlag is checked either way.
        if (voiceInputOverlay2 != null) {
            Context context = voiceInputOverlay2.activity;
            VoiceConfig config = voiceInputOverlay2.config;
            InputPopupView bar2 = new InputPopupView(context, config);
            // The back-button listener is a kind 13 wrapper around the overlay, and its onDismiss
            // removes the popup through that overlay.
            bar2.setOnBackButtonClickListener(new PolymorphicWrapper(voiceInputOverlay2, (byte) 13));
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the footer's elevation is treated as dp
            // and scaled: 4 at density 2.0 becomes 8.
            bar2.setElevation(TypedValue.applyDimension(1, voiceInputOverlay2.footer.getElevation(), context.getResources().getDisplayMetrics()));
            // The popup is stored on the overlay before it is added to the root view.
            voiceInputOverlay2.popup = bar2;
            voiceInputOverlay2.rootView.addView(bar2);
        }
        screen.modeFlag.getClass();
    }

    @Override
    public void dismiss() {
        // Runs the same steps as onClose and ends with startListening.
        VoiceScreen screen = (VoiceScreen) this.target;
        screen.logger.getClass();
        new StringBuilder("screen:").append(screen);
        String methodName = (4 & 1) != 0 ? null : "onClose";
        ((4 & 4) != 0 ? new TagProvider((byte) 14) : null).getClass();
        StackTraceElement element = Thread.currentThread().getStackTrace()[3];
        if (methodName == null) {
            element.getMethodName();
        }
        screen.currentState.getClass();
        screen.getClass();
        screen.startListening();
    }

    /**
     * Used by the kind 13 listener built in attachView; target must be the VoiceInputOverlay.
     */
    @Override
    public void onDismiss(InputPopupView popup) {
        ((VoiceInputOverlay) this.target).removePopup();
    }

    /**
     * Sends one request to a Play services client chosen by kind. remoteService is the connected
     * client and resultHolder is the TaskWrapper for the result. Parcel writes follow the order in
     * which the remote side reads them.
     */
    @Override
    public void accept(Object remoteService, Object resultHolder) {
        int i = 0;
        byte b = this.kind;
        Object obj = this.target;
        switch (b) {
            // Kind 17 writes the callback binder first and then the request, and transacts code 1.
            // StatusCallback variant 1 carries the task.
            case 17: {
                ApiRequest request = (ApiRequest) obj;
                com.google.android.gms.common.internal.a client = (RemoteApiClient) remoteService;
                TaskWrapper taskWrapper = (TaskWrapper) resultHolder;
                StatusCallback callback = new StatusCallback(taskWrapper, (byte) 1);
                SimpleBinderProxy service = (RemoteApiService) client.i();
                Parcel parcel = service.obtainParcel();
                int marker = ParcelCompat.initMarker;
                parcel.writeStrongBinder(callback);
                ParcelCompat.writeParcelable(parcel, request);
                service.transact(parcel, 1);
                return;
            }
            // Kind 18 writes the PendingIntent first and then a callback stub that reports to the
            // task, in a one-way transaction with code 73.
            case 18: {
                final TaskWrapper taskWrapper2 = (TaskWrapper) resultHolder;
                com.google.android.gms.common.internal.a updatesClient = (LocationUpdatesClient) remoteService;
                final TaskStatusCallback statusCallback = new TaskStatusCallback(taskWrapper2);
                final StatusCallbackStub callback = new StatusCallbackStub(statusCallback);
                BinderProxyBase service = (LocationServiceProxy) updatesClient.i();
                PendingIntent pendingIntent = (PendingIntent) obj;
                Parcel parcel = service.newRequestParcel();
                ParcelUtil.writeParcelable(parcel, pendingIntent);
                parcel.writeStrongBinder(callback);
                service.transactOneWay(parcel, 73);
                return;
            }
            default: {
                TaskWrapper taskWrapper3 = (TaskWrapper) resultHolder;
                com.google.android.gms.common.internal.a client = (LocationServicesClient) remoteService;
                Location location = (Location) obj;
                ApiFeature[] availableFeatures = client.e();
                ApiFeature mockFeature = null;
                // Looks for the set_mock_location_with_callback feature among the client's
                // features; a null list counts as not found.
                if (availableFeatures != null) {
                    int length = availableFeatures.length;
                    while (true) {
                        if (i >= length) {
                            break;
                        }
                        ApiFeature feature = availableFeatures[i];
                        if (!"set_mock_location_with_callback".equals(feature.name)) {
                            i++;
                        } else {
                            mockFeature = feature;
                            break;
                        }
                    }
                }
                // Without that feature at version 1 or higher, the location is sent with code 13
                // and no callback. The task is then completed with null at once, without waiting
                // for the remote side.
                if (mockFeature == null || mockFeature.getVersion() < 1) {
                    BinderProxyBase service = (LocationServiceProxy) client.i();
                    Parcel parcel = service.newRequestParcel();
                    ParcelUtil.writeParcelable(parcel, location);
                    service.transactOneWay(parcel, 13);
                    taskWrapper3.setResult(null);
                    return;
                }
                // With the feature present, code 85 carries a MockLocationCallback, so that
                // callback completes the task instead.
                BinderProxyBase service = (LocationServiceProxy) client.i();
                MockLocationCallback mockCallback = new MockLocationCallback(null, taskWrapper3);
                Parcel parcel = service.newRequestParcel();
                ParcelUtil.writeParcelable(parcel, location);
                parcel.writeStrongBinder(mockCallback);
                service.transactOneWay(parcel, 85);
                return;
            }
        }
    }

    /**
     * The roles are reversed here: obj is the listener and target is the LocationAvailability
     * delivered to it.
     */
    @Override
    public void notifyAvailability(Object obj) {
        ((AvailabilityListener) obj).onLocationAvailability((LocationAvailability) this.target);
    }

    @Override
    public boolean onItemSelected(MenuModel menu, MenuItem item) {
        return false;
    }

    @Override
    public void onMenuClosed(MenuModel menu) {
        // When the overflow menu is not showing, the window callback is asked to prepare panel 0,
        // and only if it agrees is the menu reported open for panel 108. When the overflow is
        // still showing, panel 108 is reported closed.
        ToolbarHost toolbarHost = (ToolbarHost) this.target;
        if (!toolbarHost.decorToolbar.toolbar.isOverflowMenuShowing()) {
            Window.Callback callback = toolbarHost.windowCallback;
            if (callback.onPreparePanel(0, null, menu)) {
                callback.onMenuOpened(108, menu);
                return;
            }
            return;
        }
        toolbarHost.windowCallback.onPanelClosed(108, menu);
    }

    @Override
    public String toString() {
        // Kind 10 instances show their URL; every other kind uses Object's default text.
        switch (this.kind) {
            case 10:
                return ((URL) this.target).toString();
            default:
                return super.toString();
        }
    }

    public URLConnection openConnection2() throws IOException {
        // Needs a URL target, as kind 10 holds, and opens a new connection on each call.
        URL url = (URL) this.target;
        return url.openConnection();
    }

    @Override
    public Object animate(AnimationScope animationScope, Float value, Float f2, ValueCallback callback, AnimationContinuation continuation) {
        // target must be the AnimationSpec. animateTo gets signum(f2) × |value|, so value -3 and
        // f2 5 give 3, along with a new AnimationState built from 0 and f2. A suspended result is
        // returned as-is; anything else is cast to AnimationResult.
        float floatValue = value.floatValue();
        float targetValue = f2.floatValue();
        AnimationState animationState = AnimationStateFactory.create(0.0f, targetValue, 28);
        float abs = Math.abs(floatValue);
        Object animation = AnimationRunner.animateTo(animationScope, Math.signum(targetValue) * abs, floatValue, animationState, (AnimationSpec) this.target, callback, continuation);
        return animation == CoroutineSingletons.COROUTINE_SUSPENDED ? animation : (AnimationResult) animation;
    }

    // rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
