/*
 * Collects unrelated static helpers plus two abstract hooks for subclasses. The largest group
 * starts, pauses and finishes ad view measurement on a NativeAdData while holding the class lock,
 * handing the session to OmSdkHelper. Pause and finish require both a non-empty omsdkJs and a
 * non-null adProvider; start either reuses an existing adProvider or registers a new one. These
 * paths build a masked copy of adUnitId when a step fails. Other helpers resolve sizes and scale
 * factors against RangeBound limits, parse HTTP-style status lines, filter rain-map frames around
 * an observation time, query lifecycle states, look up cursor columns and invoke static methods by
 * reflection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class ViewMeasurementUtils {
    public static final int ZERO_INT_B = 0;
    public static final int ZERO_INT_C = 0;
    public static final int ZERO_INT_D = 0;
    public static final int ZERO_INT_E = 0;
    public static final int ZERO_INT_F = 0;
    public static final int ZERO_INT_G = 0;
    public static final Serializer[] EMPTY_ARRAY = new Serializer[0];

    /**
     * Fills a builder with defaults, lets block override any of them, then copies the eight
     * builder fields into a new ViewConfig.
     */
    public static final ViewConfig create(Function1 block) {
        ViewConfigBuilder builder = new ViewConfigBuilder();
        builder.enabled = true;
        builder.color = Color.parseColor("#FF1E8CAB");
        builder.gravity = 8388691;
        builder.size = 92.0f;
        builder.offsetX = 4.0f;
        builder.offsetY = 4.0f;
        builder.radius = 4.0f;
        builder.visible = true;
        block.invoke(builder);
        return new ViewConfig(builder.enabled, builder.color, builder.gravity, builder.size, builder.offsetX, builder.offsetY, builder.radius, builder.visible);
    }

    /**
     * Returns silently when condition is true; otherwise hands message to
     * ThrowHelper.throwWithMessage.
     */
    public static void checkCondition(String message, boolean condition) {
        if (condition) {
            return;
        }
        ThrowHelper.throwWithMessage(message);
    }

    /**
     * Hands message to ThrowHelpers.throwNullPointer only for a null value.
     */
    public static void checkNotNull(String message, Object value) {
        if (value == null) {
            ThrowHelpers.throwNullPointer(message);
        }
    }

    /**
     * Returns minSize and maxSize packed by CollectionUtils2.packLongs. A state other than
     * UNSPECIFIED replaces both inputs with resolveConstraintSize results. Each side is then
     * lowered, never raised, to a RangeBound limit from bounds. Example: with UNSPECIFIED state,
     * sizes 0 and 500 and bounds.max a RangeBound of 300, the result packs 0 and 300.
     */
    public static final long measureConstrainedSize(int minSize, int maxSize, SuccessState state, Precision precision, SuccessState bounds) {
        if (!KotlinHelpers.areEqual(state, SuccessState.UNSPECIFIED)) {
            minSize = resolveConstraintSize(state.min, precision);
            maxSize = resolveConstraintSize(state.max, precision);
        }
        RangeLimit lower = bounds.min;
        RangeLimit upper = bounds.max;
        // Integer.MIN_VALUE and Integer.MAX_VALUE are the open-ended sentinels produced by
        // resolveConstraintSize and pass through unclamped.
        if ((lower instanceof RangeBound) && minSize != Integer.MIN_VALUE && minSize != Integer.MAX_VALUE) {
            int lowerValue = ((RangeBound) lower).value;
            if (minSize > lowerValue) {
                minSize = lowerValue;
            }
        }
        if ((upper instanceof RangeBound) && maxSize != Integer.MIN_VALUE && maxSize != Integer.MAX_VALUE) {
            int upperValue = ((RangeBound) upper).value;
            if (maxSize > upperValue) {
                maxSize = upperValue;
            }
        }
        return CollectionUtils2.packLongs(minSize, maxSize);
    }

    /**
     * Ratios are target over source for each side: precision ordinal 0 keeps the larger, ordinal 1
     * the smaller, and other ordinals go to throwUnsupportedOperation. The choice is capped by
     * lower.value / sourceMin and upper.value / sourceMax. Example: source 100 and 200, target 300
     * and 400 give 3.0 and 2.0; ordinal 0 picks 3.0, and an upper bound of 300 caps it at 300 /
     * 200 = 1.5. A zero source yields infinity or NaN, since double division does not throw.
     */
    public static final double computeScale(int sourceMin, int sourceMax, int targetMin, int targetMax, Precision precision, SuccessState bounds) {
        double sourceMinValue = sourceMin;
        double targetMinValue = targetMin;
        double minRatio = targetMinValue / sourceMinValue;
        double sourceMaxValue = sourceMax;
        double targetMaxValue = targetMax;
        double maxRatio = targetMaxValue / sourceMaxValue;
        int ordinal = precision.ordinal();
        double scale;
        if (ordinal != 0) {
            if (ordinal != 1) {
                ThrowHelper.throwUnsupportedOperation();
                return 0.0d;
            }
            scale = Math.min(minRatio, maxRatio);
        } else {
            scale = Math.max(minRatio, maxRatio);
        }
        RangeLimit lower = bounds.min;
        if (lower instanceof RangeBound) {
            double lowerScale = ((RangeBound) lower).value / sourceMinValue;
            if (scale > lowerScale) {
                scale = lowerScale;
            }
        }
        RangeLimit upper = bounds.max;
        if (upper instanceof RangeBound) {
            double upperScale = ((RangeBound) upper).value / sourceMaxValue;
            if (scale > upperScale) {
                return upperScale;
            }
        }
        return scale;
    }

    /**
     * Runs action at once when the owner's registry already reports DESTROYED. In any other state
     * it registers an AliveObserver holding action and owner, which then decides when the action
     * runs.
     */
    public static final void runWhenLifecycleAlive(Supplier action, LifecycleHost owner) {
        if (owner.getRegistry().currentState == LifecycleState.DESTROYED) {
            action.invoke();
        } else {
            owner.getRegistry().addObserver(new AliveObserver(action, owner));
        }
    }

    /**
     * Clears trackedView and the item list before any check, so even a failing check leaves the ad
     * detached from its view. Ending view tracking comes before OmSdkHelper.finishAdSession. A
     * true result from that call ends the method; otherwise, if adUnitId is set, the masking below
     * runs.
     */
    public static final void finishMeasurement(NativeAdData adData) {
        // This is the same monitor that the synchronized static checks lock, so calling them from
        // here re-enters it; Java monitors are reentrant.
        synchronized (ViewMeasurementUtils.class) {
            if (adData == null) {
                return;
            }
            adData.trackedView = null;
            adData.setItems(null);
            if (!hasMeasurementId(adData, "finishing a measurement") || !hasActiveView(adData, "finishing a measurement")) {
                return;
            }
            AdUtils.endViewTracking(adData);
            if (OmSdkHelper.finishAdSession(adData.adProvider)) {
                return;
            }
            String adUnitId = adData.adUnitId;
            if (adUnitId == null) {
                return;
            }
            // Masks every character of the ad unit id from index 10 on; the result is not used
            CharSequenceList chars = StringUtils.toCharSequenceList(adUnitId);
            ArrayList masked = new ArrayList(CollectionUtils2.sizeOrDefault(chars, 10));
            Iterator it = chars.iterator();
            while (((IteratorWrapper) it).delegate.hasNext()) {
                CharElement element = (CharElement) ((IteratorWrapper) it).next();
                masked.add(element.index < 10 ? element.value : "*");
            }
            CollectionUtils.joinToString(masked, "", null, null, null, 62);
        }
    }

    /**
     * Resolves cls against the Application found from the context's application context; a null
     * context fails on getClass with NullPointerException.
     */
    public static final Object getBoundInstance(Context context, Class cls) {
        context.getClass();
        return ActivityLifecycleOwnerUtils.resolveBound(cls, OmSdkHelper.findApplication(context.getApplicationContext()));
    }

    /**
     * Returns the index when ActivityLifecycleOwnerUtils.getColumnIndex finds the column
     * (non-negative). Otherwise it collects every column name in cursor order and throws
     * IllegalArgumentException listing them, e.g. Column 'age' does not exist. Available columns:
     * [ followed by the joined names.
     */
    public static final int getColumnIndexOrThrow(Cursor2 cursor, String name) {
        cursor.getClass();
        int columnIndex = ActivityLifecycleOwnerUtils.getColumnIndex(cursor, name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        int columnCount = cursor.getColumnCount();
        ArrayList columnNames = new ArrayList(columnCount);
        for (int i = 0; i < columnCount; i++) {
            columnNames.add(cursor.getColumnName(i));
        }
        String available = CollectionUtils.joinToString(columnNames, null, null, null, null, 63);
        throw new IllegalArgumentException("Column '" + name + "' does not exist. Available columns: [" + available + ']');
    }

    /**
     * Returns false for the eight HTTP hop-by-hop header names, compared ignoring case, and true
     * for any other name. A null name matches none of them and so also yields true.
     */
    public static boolean isEndToEndHeader(String name) {
        return ("Connection".equalsIgnoreCase(name) || "Keep-Alive".equalsIgnoreCase(name) || "Proxy-Authenticate".equalsIgnoreCase(name) || "Proxy-Authorization".equalsIgnoreCase(name) || "TE".equalsIgnoreCase(name) || "Trailers".equalsIgnoreCase(name) || "Transfer-Encoding".equalsIgnoreCase(name) || "Upgrade".equalsIgnoreCase(name)) ? false : true;
    }

    /**
     * Returns true only when omsdkJs is non-empty; TextUtils.isEmpty treats null as empty.
     */
    public static final synchronized boolean hasMeasurementId(NativeAdData adData, String action) {
        if (TextUtils.isEmpty(adData.omsdkJs)) {
            String adUnitId = adData.adUnitId;
            if (adUnitId != null) {
                // Builds a copy of adUnitId keeping its first ten characters and replacing each
                // later one with *, e.g. a 12-character id abcdefghijkl becomes abcdefghij**.
                CharSequenceList chars = StringUtils.toCharSequenceList(adUnitId);
                ArrayList masked = new ArrayList(CollectionUtils2.sizeOrDefault(chars, 10));
                Iterator it = chars.iterator();
                while (((IteratorWrapper) it).delegate.hasNext()) {
                    CharElement element = (CharElement) ((IteratorWrapper) it).next();
                    masked.add(element.index < 10 ? element.value : "*");
                }
                CollectionUtils.joinToString(masked, "", null, null, null, 62);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns true exactly when adProvider is non-null; startMeasurementWithCallbacks assigns that
     * field from OmSdkHelper.registerAdView.
     */
    public static final synchronized boolean hasActiveView(NativeAdData adData, String action) {
        if (adData.adProvider == null) {
            String adUnitId = adData.adUnitId;
            if (adUnitId != null) {
                CharSequenceList chars = StringUtils.toCharSequenceList(adUnitId);
                ArrayList masked = new ArrayList(CollectionUtils2.sizeOrDefault(chars, 10));
                Iterator it = chars.iterator();
                while (((IteratorWrapper) it).delegate.hasNext()) {
                    CharElement element = (CharElement) ((IteratorWrapper) it).next();
                    masked.add(element.index < 10 ? element.value : "*");
                }
                CollectionUtils.joinToString(masked, "", null, null, null, 62);
            }
            return false;
        }
        return true;
    }

    public static final boolean isResumed(BaseComponentActivity activity) {
        return activity.registry.currentState == LifecycleState.RESUMED;
    }

    /**
     * A fragment with no host counts as not started without consulting its lifecycle. Otherwise
     * any state at or after STARTED in LifecycleState's declared order qualifies.
     */
    public static final boolean isFragmentStarted(BaseFragment2 fragment) {
        return fragment.host != null && fragment.getLifecycleOwner().getRegistry().currentState.compareTo(LifecycleState.STARTED) >= 0;
    }

    /**
     * Accepts three prefixes: HTTP/1.0 or HTTP/1.1 plus a space, with the code at index 9; ICY,
     * with the code at 4 and version HTTP_1_0; SOURCETABLE, with the code at 12 and version
     * HTTP_1_1. The next three characters must parse as an integer, and a longer line needs a
     * space after them, the rest being the message. Example: HTTP/1.1 404 Not Found gives
     * HTTP_1_1, 404 and Not Found; ICY 200 gives HTTP_1_0, 200 and an empty message.
     */
    public static HttpResponse4 parseStatusLine(String statusLine) {
        try {
            boolean isHttp = StringUtils2.startsWith(statusLine, "HTTP/1.", false);
            HttpVersion httpVersion = HttpVersion.HTTP_1_0;
            HttpVersion http11 = HttpVersion.HTTP_1_1;
            int codeStart;
            if (isHttp) {
                codeStart = 9;
                // The length check must come before charAt(8), so a short line such as HTTP/1.1
                // gets ProtocolException rather than StringIndexOutOfBoundsException.
                if (statusLine.length() < 9 || statusLine.charAt(8) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                // The character at index 7 is the minor version digit; only 0 and 1 are accepted.
                int minorVersion = statusLine.charAt(7) - '0';
                if (minorVersion != 0) {
                    if (minorVersion != 1) {
                        throw new ProtocolException("Unexpected status line: " + statusLine);
                    }
                    httpVersion = http11;
                }
            } else if (StringUtils2.startsWith(statusLine, "ICY ", false)) {
                codeStart = 4;
            } else {
                if (!StringUtils2.startsWith(statusLine, "SOURCETABLE ", false)) {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                codeStart = 12;
                httpVersion = http11;
            }
            int codeEnd = codeStart + 3;
            if (statusLine.length() < codeEnd) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            Integer statusCode = StringUtils2.toIntOrNull(statusLine.substring(codeStart, codeEnd));
            if (statusCode == null) {
                throw new ProtocolException("Unexpected status line: " + statusLine);
            }
            int code = statusCode;
            String message;
            if (statusLine.length() > codeEnd) {
                if (statusLine.charAt(codeEnd) != ' ') {
                    throw new ProtocolException("Unexpected status line: " + statusLine);
                }
                // codeStart + 4 skips the three code digits and the separating space.
                message = statusLine.substring(codeStart + 4);
            } else {
                message = "";
            }
            return new HttpResponse4(httpVersion, code, message);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Does nothing unless adData and context are non-null and both the measurement-id and
     * active-view checks pass. The masked ad unit id is built only when OmSdkHelper.pauseAdSession
     * returns false.
     */
    public static final void pauseMeasurement(NativeAdData adData, Context context) {
        synchronized (ViewMeasurementUtils.class) {
            if (adData != null && context != null) {
                if (hasMeasurementId(adData, "pausing a measurement") && hasActiveView(adData, "pausing a measurement")) {
                    if (OmSdkHelper.pauseAdSession(adData.adProvider, context)) {
                        return;
                    }
                    String adUnitId = adData.adUnitId;
                    if (adUnitId == null) {
                        return;
                    }
                    CharSequenceList chars = StringUtils.toCharSequenceList(adUnitId);
                    ArrayList masked = new ArrayList(CollectionUtils2.sizeOrDefault(chars, 10));
                    Iterator it = chars.iterator();
                    while (((IteratorWrapper) it).delegate.hasNext()) {
                        CharElement element = (CharElement) ((IteratorWrapper) it).next();
                        masked.add(element.index < 10 ? element.value : "*");
                    }
                    CollectionUtils.joinToString(masked, "", null, null, null, 62);
                }
            }
        }
    }

    /**
     * Accumulates values without allocating a list for a single one. A null current returns
     * element itself, an ArrayList gets element appended in place and is returned, and any other
     * value starts a new list. Example: appending a to null gives a, then b gives [a, b], then c
     * is added to that same list.
     */
    public static final Object appendElement(Object current, Object element) {
        if (current == null) {
            return element;
        }
        if (current instanceof ArrayList) {
            ((ArrayList) current).add(element);
            return current;
        }
        ArrayList list = new ArrayList(4);
        list.add(current);
        list.add(element);
        return list;
    }

    public static final void checkNonNegativeIndex(int index, String name) {
        if (index < 0) {
            throw new IndexOutOfBoundsException("Illegal index " + index + ", " + name + " expects only non-negative indices");
        }
    }

    /**
     * Delegates with an empty callback array and drops the boolean result.
     */
    public static final void startMeasurement(NativeAdData adData, View view) {
        synchronized (ViewMeasurementUtils.class) {
            MeasurementCallback[] callbacks = new MeasurementCallback[0];
            synchronized (ViewMeasurementUtils.class) {
                startMeasurementWithCallbacks(adData, view, (MeasurementCallback[]) Arrays.copyOf(callbacks, 0));
            }
        }
    }

    /**
     * Returns false for a null adData or view. With an adProvider already present, it updates
     * tracking and resumes that session, returning true when OmSdkHelper.resumeAdSession does.
     * Without one, it needs a non-empty omsdkJs and at least one verification script. It then
     * registers the view through OmSdkHelper.registerAdView, stores the returned provider and
     * returns true once a DeferredTask is scheduled.
     */
    public static final boolean startMeasurementWithCallbacks(NativeAdData adData, View view, MeasurementCallback... callbacks) {
        synchronized (ViewMeasurementUtils.class) {
            if (adData == null || view == null) {
                return false;
            }
            // TextUtils.isEmpty treats null as empty, so a missing vast string counts as no VAST.
            boolean hasVast = !TextUtils.isEmpty(adData.vast);
            if (adData.adProvider != null) {
                // Only ads with a vast string keep the view and a copy of the callbacks on adData;
                // finishMeasurement clears both.
                if (hasVast) {
                    adData.trackedView = view;
                    adData.setItems((MeasurementCallback[]) Arrays.copyOf(callbacks, callbacks.length));
                }
                // The caller's array is copied before each hand-off, so each receiver gets its own
                // array and a change to one does not show in the others.
                callbacks = (MeasurementCallback[]) Arrays.copyOf(callbacks, callbacks.length);
                String trackingId = adData.trackingData;
                // Assigns a tracking id once per ad from AdUtils.sharedCounter, read and
                // incremented here while the class lock is held. With the counter at 5, the ad
                // gets "5" and the counter moves to 6; later calls reuse the stored id.
                if (trackingId == null) {
                    trackingId = String.valueOf(AdUtils.sharedCounter);
                    AdUtils.sharedCounter = AdUtils.sharedCounter + 1;
                    adData.trackingData = trackingId;
                }
                AdRequestInfo2 requestInfo = adData.videoSettings;
                // View tracking starts only when videoSettings is present; the session step below
                // runs either way.
                if (requestInfo != null) {
                    AdUtils.startViewTracking(trackingId == null ? "" : trackingId, requestInfo, adData.sourceLabel, adData.requestId, adData.adId, adData.adUnitId, AdUtils.summarize(adData), view, Arrays.copyOf(callbacks, callbacks.length));
                }
                if (OmSdkHelper.resumeAdSession(adData.adProvider, view, (MeasurementCallback[]) Arrays.copyOf(callbacks, callbacks.length))) {
                    return true;
                }
                String adUnitId = adData.adUnitId;
                if (adUnitId == null) {
                    return false;
                }
                CharSequenceList chars = StringUtils.toCharSequenceList(adUnitId);
                ArrayList masked = new ArrayList(CollectionUtils2.sizeOrDefault(chars, 10));
                Iterator it = chars.iterator();
                while (((IteratorWrapper) it).delegate.hasNext()) {
                    CharElement element = (CharElement) ((IteratorWrapper) it).next();
                    masked.add(element.index < 10 ? element.value : "*");
                }
                CollectionUtils.joinToString(masked, "", null, null, null, 62);
                return false;
            } else if (!hasMeasurementId(adData, "starting a measurement")) {
                return false;
            } else {
                // At least one verification script is also required; with none, nothing is
                // registered and the result is false.
                if (adData.verificationScripts.isEmpty()) {
                    String adUnitId = adData.adUnitId;
                    if (adUnitId == null) {
                        return false;
                    }
                    CharSequenceList chars = StringUtils.toCharSequenceList(adUnitId);
                    ArrayList masked = new ArrayList(CollectionUtils2.sizeOrDefault(chars, 10));
                    Iterator it = chars.iterator();
                    while (((IteratorWrapper) it).delegate.hasNext()) {
                        CharElement element = (CharElement) ((IteratorWrapper) it).next();
                        masked.add(element.index < 10 ? element.value : "*");
                    }
                    CollectionUtils.joinToString(masked, "", null, null, null, 62);
                    return false;
                }
                if (hasVast) {
                    adData.trackedView = view;
                    adData.setItems((MeasurementCallback[]) Arrays.copyOf(callbacks, callbacks.length));
                }
                callbacks = (MeasurementCallback[]) Arrays.copyOf(callbacks, callbacks.length);
                String trackingId = adData.trackingData;
                if (trackingId == null) {
                    trackingId = String.valueOf(AdUtils.sharedCounter);
                    AdUtils.sharedCounter = AdUtils.sharedCounter + 1;
                    adData.trackingData = trackingId;
                }
                AdRequestInfo2 requestInfo = adData.videoSettings;
                if (requestInfo != null) {
                    AdUtils.startViewTracking(trackingId == null ? "" : trackingId, requestInfo, adData.sourceLabel, adData.requestId, adData.adId, adData.adUnitId, AdUtils.summarize(adData), view, Arrays.copyOf(callbacks, callbacks.length));
                }
                // The returned provider is stored even when null, so a failed registration leaves
                // adData without a session, and a later call takes this branch again.
                adData.adProvider = OmSdkHelper.registerAdView(view, hasVast, adData.verificationScripts, adData.omsdkJs, Arrays.copyOf(callbacks, callbacks.length));
                if (adData.adProvider == null) {
                    String adUnitId = adData.adUnitId;
                    if (adUnitId == null) {
                        return false;
                    }
                    CharSequenceList chars = StringUtils.toCharSequenceList(adUnitId);
                    ArrayList masked = new ArrayList(CollectionUtils2.sizeOrDefault(chars, 10));
                    Iterator it = chars.iterator();
                    while (((IteratorWrapper) it).delegate.hasNext()) {
                        CharElement element = (CharElement) ((IteratorWrapper) it).next();
                        masked.add(element.index < 10 ? element.value : "*");
                    }
                    CollectionUtils.joinToString(masked, "", null, null, null, 62);
                    return false;
                }
                // new Handler() binds to the calling thread's Looper, so this path must run on a
                // thread that has one; the DeferredTask runs 500 ms later on that thread.
                new Handler().postDelayed(new DeferredTask(adData, hasVast, (byte) 2), 500L);
                return true;
            }
        }
    }

    /**
     * Maps a limit to a size. A RangeBound gives its value; any other limit gives
     * Integer.MIN_VALUE for precision ordinal 0 and Integer.MAX_VALUE for ordinal 1, the sentinels
     * measureConstrainedSize leaves unclamped. Other ordinals go to throwUnsupportedOperation.
     */
    public static int resolveConstraintSize(RangeLimit limit, Precision precision) {
        if (limit instanceof RangeBound) {
            return ((RangeBound) limit).value;
        }
        int ordinal = precision.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return Integer.MAX_VALUE;
            }
            ThrowHelper.throwUnsupportedOperation();
            return 0;
        }
        return Integer.MIN_VALUE;
    }

    /**
     * Parses the observation time, keeps frames from the first one at or after an hour before it,
     * and finds the observation's index by exact timeString match. It then counts frame pairs,
     * drawn from the hour after the observation, whose times lie within five minutes of each
     * other. It reports that count and whether count + 1 reaches 7; a missing match goes to
     * throwWithMessage.
     */
    public static final RainLayerSet computeWeekStreak(MapRainResponse response) {
        response.getClass();
        LocalDateTimeCodec companion = EmptyStateHolder.Companion;
        String observation = response.observation;
        EmptyStateHolder observedAt = DateUtil.parseDate(companion, observation);
        DeepLinkRouter deepLinkRouter = DurationUtil.DEFAULT;
        DurationUnit durationUnit = DurationUnit.HOURS;
        EmptyStateHolder windowStart = DateUtil.subtract(observedAt, KotlinHelpers.toDuration(1, durationUnit));
        Iterable items = response.dataList;
        ArrayList frames = new ArrayList(CollectionUtils2.sizeOrDefault(items, 10));
        Iterator it = items.iterator();
        while (it.hasNext()) {
            RainItem rainItem = (RainItem) it.next();
            String timeString = rainItem.timeString;
            EmptyStateHolder frameTime = DateUtil.parseDate(EmptyStateHolder.Companion, timeString);
            TileSet tileSet = rainItem.tileSet;
            int layer = rainItem.layer;
            RainFeature rainFeature = rainItem.feature;
            // featureId is null when the item has no feature.
            frames.add(new Frame(timeString, frameTime, tileSet, layer, rainFeature != null ? rainFeature.featureId : null));
        }
        // Drops leading frames older than one hour before the observation
        ArrayList recentFrames = new ArrayList();
        boolean started = false;
        // Once one frame passes, every later frame is kept even if older, so only a leading run is
        // dropped. Example: observation 12:00 gives a start of 11:00, and frames 10:50, 11:10,
        // 10:55, 12:00 keep 11:10, 10:55 and 12:00.
        for (Object obj : frames) {
            if (started) {
                recentFrames.add(obj);
            } else {
                if (((Frame) obj).time.compareTo(windowStart) < 0) {
                    continue;
                } else {
                    recentFrames.add(obj);
                    started = true;
                }
            }
        }
        // The index comes from string equality with observation, not from comparing parsed times,
        // so an equal time written differently is not matched; in the example above the index is
        // 2.
        Iterator recentIt = recentFrames.iterator();
        int currentIndex = 0;
        while (true) {
            if (!recentIt.hasNext()) {
                currentIndex = -1;
                break;
            } else if (KotlinHelpers.areEqual(((Frame) recentIt.next()).timeString, observation)) {
                break;
            } else {
                currentIndex++;
            }
        }
        if (currentIndex >= 0) {
            ArrayList upcomingFrames = new ArrayList();
            for (Object obj : recentFrames) {
                Frame frame = (Frame) obj;
                DeepLinkRouter deepLinkRouter2 = DurationUtil.DEFAULT;
                EmptyStateHolder windowEnd = DateUtil.add(observedAt, KotlinHelpers.toDuration(1, durationUnit));
                EmptyStateHolder time = frame.time;
                time.getClass();
                // Both ends are inclusive: with observation 12:00, frames at 12:00 and 13:00 are
                // kept and 13:01 is not.
                if (time.compareTo(observedAt) >= 0 && time.compareTo(windowEnd) <= 0) {
                    upcomingFrames.add(obj);
                }
            }
            // Elements are read below as AnalyticsParam pairs whose first and second fields hold
            // frames.
            List framePairs = CollectionUtils.copyToList(upcomingFrames);
            int closeCount = 0;
            if (!framePairs.isEmpty()) {
                Iterator pairIt = framePairs.iterator();
                while (pairIt.hasNext()) {
                    AnalyticsParam pair = (AnalyticsParam) pairIt.next();
                    long between = DateUtil.between(((Frame) pair.second).time, ((Frame) pair.first).time);
                    DeepLinkRouter deepLinkRouter3 = DurationUtil.DEFAULT;
                    // A pair counts when DateUtil.between of its two frame times is at most five
                    // minutes; the negative check catches int overflow of the counter.
                    if (DurationUtil.compare(between, KotlinHelpers.toDuration(5, DurationUnit.MINUTES)) <= 0) {
                        closeCount++;
                        if (closeCount < 0) {
                            CollectionUtils2.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            // The final flag becomes true from six close pairs upward, since frameCount is
            // closeCount + 1.
            int frameCount = closeCount + 1;
            Rainband rainband = response.rainband;
            // A null rainband reports false for the exists flag.
            return new RainLayerSet(observedAt, currentIndex, recentFrames, rainband != null && rainband.exists, closeCount, frameCount >= 7);
        }
        ThrowHelper.throwWithMessage("current index is invalid");
        return null;
    }

    /**
     * Looks up a method declared on cls itself, private ones included but inherited ones not,
     * whose parameter types exactly match each arg's type. It then invokes it with a null
     * receiver, so the method must be static. A null arg fails with NullPointerException at
     * getClass.
     */
    public static Object invokeStaticMethod(Class cls, String name, MethodArg... args) throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int length = args.length;
        Class[] types = new Class[length];
        Object[] values = new Object[length];
        for (int i = 0; i < args.length; i++) {
            MethodArg arg = args[i];
            arg.getClass();
            types[i] = (Class) arg.type;
            values[i] = args[i].value;
        }
        return cls.getDeclaredMethod(name, types).invoke(null, values);
    }

    /**
     * Both abstract methods are left to subclasses; none of the static helpers in this class calls
     * them.
     */
    public abstract String decodeBytes(byte[] bytes, int offset, int length) throws BaseException;

    public abstract int encodeString(String text, byte[] out, int offset, int length);

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the inferred T keeps the compiler from checking the thrown type. The method
        // never returns normally; its RuntimeException return type lets callers write throw
        // sneakyThrow(th) so the compiler sees that path end.
        throw (T) thrown;
    }
}
