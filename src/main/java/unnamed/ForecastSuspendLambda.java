/*
 * A three-argument suspend lambda that turns two inputs into a display value. invoke makes a fresh
 * instance with the same mode, stores the two inputs in firstArg and secondArg, and runs
 * invokeSuspend directly without suspending. Mode 0 chooses a typhoon center summary. Modes 1 to 3
 * build a SnowDepthUpdateEvent timeline of labeled sections from rain, rain/snow, or camera and
 * graph data. The default mode formats a selected time.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ForecastSuspendLambda extends SuspendLambdaBase implements Function3 {
    public Object firstArg;
    // selects which of the merged lambda bodies runs and what source is cast to
    public final byte mode;
    public final Object source;
    public Object secondArg;

    public ForecastSuspendLambda(byte mode, Continuation continuation, Object instance) {
        // The arity passed to the base class is 3: two data arguments plus the continuation.
        super(3, continuation);
        this.mode = mode;
        this.source = instance;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1, Object arg2) {
        byte mode = this.mode;
        Unit result = Unit.INSTANCE;
        Object context = source;
        switch (mode) {
            case 0: {
                PreferenceState prefs = (PreferenceState) arg0;
                TyphoonDetailResult detail = (TyphoonDetailResult) arg1;
                Continuation continuation = (Continuation) arg2;
                ForecastSuspendLambda lambda = new ForecastSuspendLambda((byte) 0, continuation, (WeatherViewModel) context);
                lambda.firstArg = prefs;
                lambda.secondArg = detail;
                return lambda.invokeSuspend(result);
            }
            case 1: {
                RainLayerSet rain = (RainLayerSet) arg0;
                TyphoonObservation obs = (TyphoonObservation) arg1;
                Continuation continuation = (Continuation) arg2;
                ForecastSuspendLambda lambda = new ForecastSuspendLambda((byte) 1, continuation, (RadarMapController3) context);
                lambda.firstArg = rain;
                lambda.secondArg = obs;
                return lambda.invokeSuspend(result);
            }
            case 2: {
                RainSnowLayerSet rain = (RainSnowLayerSet) arg0;
                TyphoonObservation obs = (TyphoonObservation) arg1;
                Continuation continuation = (Continuation) arg2;
                ForecastSuspendLambda lambda = new ForecastSuspendLambda((byte) 2, continuation, (RadarMapController3) context);
                lambda.firstArg = rain;
                lambda.secondArg = obs;
                return lambda.invokeSuspend(result);
            }
            case 3: {
                CameraStateTarget cam = (CameraStateTarget) arg0;
                SnowDepthGraphData value = (SnowDepthGraphData) arg1;
                Continuation continuation = (Continuation) arg2;
                ForecastSuspendLambda lambda = new ForecastSuspendLambda((byte) 3, continuation, (DetailViewModel) context);
                lambda.firstArg = cam;
                lambda.secondArg = value;
                return lambda.invokeSuspend(result);
            }
            default: {
                ItemsState collected = (ItemsState) arg0;
                RouteKind kind = (RouteKind) arg1;
                Continuation continuation = (Continuation) arg2;
                ForecastSuspendLambda lambda = new ForecastSuspendLambda((byte) 4, continuation, (WeatherViewModel2) context);
                lambda.firstArg = collected;
                lambda.secondArg = kind;
                return lambda.invokeSuspend(result);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        byte mode = this.mode;
        EmptyList empty = EmptyList.INSTANCE;
        CenterSummary center;
        CenterSummaryItem centerObj = null;
        Object context = source;
        switch (mode) {
            case 0: {
                PreferenceState prefs = (PreferenceState) firstArg;
                TyphoonDetailResult detailResult = (TyphoonDetailResult) secondArg;
                AdUtils.throwOnFailure(result);
                // A null detail returns null. Otherwise prefs.flag chooses the alternate center
                // over the primary one.
                if (detailResult != null) {
                    if (prefs.flag) {
                        center = detailResult.alternate;
                    } else {
                        center = detailResult.primary;
                    }
                    // A summary is produced only when the center's time compares after now and its
                    // name is non-empty. A past time or an empty name leaves the result null.
                    if (center.time.compareTo(DateUtil.now(EmptyStateHolder.Companion)) > 0 && center.name.length() > 0) {
                        centerObj = new CenterSummaryItem(center);
                    }
                }
                return centerObj;
            }

            case 1: {
                WeatherSupport legendView = ((RadarMapController3) context).legendView;
                RainLayerSet rain = (RainLayerSet) firstArg;
                TyphoonObservation obs = (TyphoonObservation) secondArg;
                AdUtils.throwOnFailure(result);
                // Any observation other than null or EMPTY takes precedence, and
                // buildTimelineFor(obs) is returned whatever the rain data holds.
                if (obs == null || obs.equals(TyphoonObservation.EMPTY)) {
                    legendView.getClass();
                    // Without a valid rain set, the default timeline from buildTimeline is used.
                    if (rain == null || !rain.isValid) {
                        return legendView.buildTimeline();
                    } else {
                        int originIndex = rain.originIndex;
                        int offset1h = rain.offsetOf1Hour;
                        Iterable frames = rain.frameList;
                        int n1 = ParcelUtils.sizeOrDefault(frames, 10);
                        ArrayList list = new ArrayList(n1);
                        int i = 0;
                        for (Object item : frames) {
                            // The running position wraps negative after Integer.MAX_VALUE items,
                            // and throwIndexOverflow is called then.
                            int currentIndex = (i++);
                            if (currentIndex < 0) {
                                ParcelUtils.throwIndexOverflow();
                                throw null;
                            }
                            Frame frame = (Frame) item;
                            // Each frame's highlight kind and labels are computed from the origin
                            // index, the frame's position, the one-hour offset and the frame time.
                            int highlightKind = WeatherSupport.pickTimeKind(originIndex, currentIndex, offset1h, frame.time);
                            list.add(legendView.newSection(
                                    legendView.buildLabels(originIndex, currentIndex, offset1h, frame.time),
                                    highlightKind));
                        }
                        // fillGap post-processes the sections using the origin and offset. The
                        // event carries the origin index as its focus position.
                        List filled = WeatherSupport.fillGap(list, originIndex, offset1h);
                        return new SnowDepthUpdateEvent(filled, originIndex);
                    }
                } else {
                    return legendView.buildTimelineFor(obs);
                }
            }

            case 2: {
                WeatherSupport legendView = ((RadarMapController3) context).legendView;
                RainSnowLayerSet rain = (RainSnowLayerSet) firstArg;
                TyphoonObservation obs = (TyphoonObservation) secondArg;
                AdUtils.throwOnFailure(result);
                if (obs == null || obs.equals(TyphoonObservation.EMPTY)) {
                    legendView.getClass();
                    if (rain == null || !rain.isValid) {
                        String quaternary = (String) legendView.quaternary;
                        // Fallback grid over the hours in the range. Hour 12 gets kind 2. Before
                        // 24, multiples of 3 get kind 1 and other hours kind 0. Hour 24 gets kind
                        // 2. After 24, hours with remainder 2 (26, 29) get kind 2 and the rest
                        // kind 1.
                        IntRange range = CoreUtils.untilRange(0, 30);
                        int n1 = ParcelUtils.sizeOrDefault(range, 10);
                        ArrayList list = new ArrayList(n1);
                        Iterator iter = range.iterator();
                        while (((RangeIterator) iter).hasNext) {
                            int hour = ((IntIterator) iter).nextInt();
                            int mod3 = hour % 3;
                            int highlightKind;
                            if (hour == 12) {
                                highlightKind = 2;
                            } else if (hour >= 24 || mod3 != 0) {
                                if (hour < 24) {
                                    highlightKind = 0;
                                } else if (hour == 24 || mod3 == 2) {
                                    highlightKind = 2;
                                } else {
                                    highlightKind = 1;
                                }
                            } else {
                                highlightKind = 1;
                            }
                            // Hour 12 is labeled with primary. Hours up to 24 that are divisible
                            // by 3 get quaternary, as do later hours with remainder 2. All others
                            // get no label: hour 25 and hour 27 both end up empty.
                            List labels = hour == 12
                                    ? ParcelUtils.singletonListOf((String) legendView.primary)
                                    : (hour <= 24 && mod3 == 0
                                    ? ParcelUtils.singletonListOf(quaternary)
                                    : (hour < 24 || mod3 != 2
                                    ? empty
                                    : ParcelUtils.singletonListOf(quaternary)));
                            // Only hour 12 is marked as the focus, matching the focus position 12
                            // given to the event.
                            list.add(new ItemsRow(highlightKind, labels, hour == 12));
                        }
                        return new SnowDepthUpdateEvent(list, 12);
                    } else {
                        int frameIndex = rain.frameIndex;
                        int originIndex = rain.originIndex;
                        Iterable frames = rain.frameList;
                        int n1 = ParcelUtils.sizeOrDefault(frames, 10);
                        ArrayList list = new ArrayList(n1);
                        int i = 0;
                        for (Object item : frames) {
                            int currentIndex = (i++);
                            if (currentIndex < 0) {
                                ParcelUtils.throwIndexOverflow();
                                throw null;
                            }
                            RainFrame frame = (RainFrame) item;
                            // Same construction as the rain case, but frameIndex takes the place
                            // of the one-hour offset in the kind, label and gap calculations.
                            int highlightKind = WeatherSupport.pickTimeKind(originIndex, currentIndex, frameIndex, frame.getTimeValue());
                            list.add(legendView.newSection(
                                    legendView.buildLabels(originIndex, currentIndex, frameIndex, frame.getTimeValue()),
                                    highlightKind));
                        }
                        List filled = WeatherSupport.fillGap(list, originIndex, frameIndex);
                        return new SnowDepthUpdateEvent(filled, originIndex);
                    }
                } else {
                    return legendView.buildTimelineFor(obs);
                }
            }

            case 3: {
                WeatherSupport legendView = ((DetailViewModel) context).weatherSupport;
                CameraStateTarget cam = (CameraStateTarget) firstArg;
                SnowDepthGraphData graphData = (SnowDepthGraphData) secondArg;
                AdUtils.throwOnFailure(result);
                // Graph data that is neither null nor the default instance takes precedence over
                // the camera data (see the else branch).
                if (graphData == null || graphData.equals(ComposeUtilsKt.defaultInstance())) {
                    legendView.getClass();
                    if (cam == null) {
                        // Without camera data, hour 24 gets kind 3 and the primary label, and
                        // multiples of 3 get kind 2 with quaternary. Other hours get kind 1 with
                        // no label, so hour 6 gives 2 and hour 7 gives 1. The event focuses on 24.
                        IntRange range = CoreUtils.untilRange(0, 31);
                        int n1 = ParcelUtils.sizeOrDefault(range, 10);
                        ArrayList list = new ArrayList(n1);
                        Iterator iter = range.iterator();
                        while (((RangeIterator) iter).hasNext) {
                            int hour = ((IntIterator) iter).nextInt();
                            int highlightKind;
                            if (hour == 24) {
                                highlightKind = 3;
                            } else if (hour % 3 == 0) {
                                highlightKind = 2;
                            } else {
                                highlightKind = 1;
                            }
                            List labels = hour == 24
                                    ? ParcelUtils.singletonListOf((String) legendView.primary)
                                    : (hour % 3 == 0 ? ParcelUtils.singletonListOf((String) legendView.quaternary) : empty);
                            list.add(new ItemsRow(highlightKind, labels, hour == 24));
                        }
                        return new SnowDepthUpdateEvent(list, 24);
                    } else {
                        int originIndex = cam.originIndex;
                        Iterable frames = cam.frameList;
                        int n1 = ParcelUtils.sizeOrDefault(frames, 10);
                        ArrayList list = new ArrayList(n1);
                        int i = 0;
                        for (Object item : frames) {
                            int currentIndex = (i++);
                            if (currentIndex < 0) {
                                ParcelUtils.throwIndexOverflow();
                                throw null;
                            }
                            TimeFrame frame = (TimeFrame) item;
                            EmptyStateHolder timeObj = frame.getTime();
                            int highlightKind;
                            // The origin frame gets kind 3, frames whose hour is divisible by 3
                            // get kind 2 and the rest kind 1. For example, with origin 5, the
                            // frame at position 2 timed 09:00 gets kind 2.
                            if (currentIndex == originIndex) {
                                highlightKind = 3;
                            } else if (timeObj.dateTime.getHour() % 3 == 0) {
                                highlightKind = 2;
                            } else {
                                highlightKind = 1;
                            }
                            EmptyStateHolder timeObj2 = frame.getTime();
                            list.add(legendView.newSection(
                                    legendView.labelFor(originIndex, currentIndex, timeObj2),
                                    highlightKind));
                        }
                        return new SnowDepthUpdateEvent(list, originIndex);
                    }
                } else {
                    legendView.getClass();
                    // The graph's current index becomes the origin, and its points are classified
                    // by the same hour rule as the camera frames.
                    int originIndex = graphData.getCurrentIndex();
                    Iterable items = graphData.getPoints();
                    int n1 = ParcelUtils.sizeOrDefault(items, 10);
                    ArrayList list = new ArrayList(n1);
                    int i = 0;
                    for (Object item : items) {
                        int currentIndex = (i++);
                        if (currentIndex < 0) {
                            ParcelUtils.throwIndexOverflow();
                            throw null;
                        }
                        AlertItem alert = (AlertItem) item;
                        EmptyStateHolder timeObj = alert.getTime();
                        int highlightKind;
                        if (currentIndex == originIndex) {
                            highlightKind = 3;
                        } else {
                            highlightKind = timeObj.dateTime.getHour() % 3 == 0 ? 2 : 1;
                        }
                        EmptyStateHolder timeObj2 = alert.getTime();
                        list.add(legendView.newSection(
                                legendView.labelFor(originIndex, currentIndex, timeObj2),
                                highlightKind));
                    }
                    return new SnowDepthUpdateEvent(list, originIndex);
                }
            }

            default: {
                ItemsState collected = (ItemsState) firstArg;
                RouteKind kind = (RouteKind) secondArg;
                AdUtils.throwOnFailure(result);
                // A missing collected state yields the empty string.
                if (collected != null) {
                    EmptyStateHolder selectedTime = collected.resolve(kind).time;
                    EmptyStateHolder originTime = collected.start;
                    long diff = DateUtil.diff(originTime, selectedTime);
                    DeepLinkRouter durationCompanion = DurationUtil.Companion;
                    long twoHours = DurationHelpers.toDuration(2, DurationUnit.HOURS);
                    // The label appears only when the difference DateUtil.diff reports between
                    // start and the selected time is at least two hours. A 90-minute difference
                    // gives "", while a three-hour one gives the formatted time.
                    if (DurationUtil.compare(diff, twoHours) >= 0) {
                        return DateUtil.format(selectedTime, ((WeatherViewModel2) context).defaultLabel);
                    } else {
                        return "";
                    }
                }
                return "";
            }
        }
    }
}
