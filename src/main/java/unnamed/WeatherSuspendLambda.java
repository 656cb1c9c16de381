/*
 * Turns typed weather service responses into display models through one suspendable two-argument
 * function whose byte `variant` picks one of eighteen bodies (0 to 16, plus the default branch). A
 * caller keeps one template instance and calls `invoke`, which casts the first argument to the
 * response type for that variant and passes it to `create`. `create` returns a fresh instance with
 * the same variant and the value stored in `input`, and `invokeSuspend` is then run on that copy
 * with `Unit.INSTANCE`. Every body first passes its argument to `AdUtils.throwOnFailure`, then
 * reads `input` and builds a result: flood and tsunami summaries, rainfall days, radar bands,
 * news, areas, warnings, a theme mode change, typhoon details, observations, life indices, vote
 * counts or choice lists. `input` must be set by `create` before `invokeSuspend` runs, because no
 * body checks it beforehand.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;

/**
 * The base class receives the arity and the completion, and the `SuspendFunction2` contract is met
 * by `invoke`, which takes the value and the continuation as its two arguments.
 */
public final class WeatherSuspendLambda extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * Written only by `create` on the copy it returns, and read once by `invokeSuspend`, which
     * casts it to the type that its variant expects; a value of another type fails that cast with
     * a ClassCastException.
     */
    public Object input;
    /**
     * Fixed at construction and read by `create`, `invoke` and `invokeSuspend` alike, so one value
     * picks matching branches in all three.
     */
    public final byte variant;

    /**
     * Every call from `create` passes 2 as the arity, matching the two arguments `invoke` takes.
     */
    public WeatherSuspendLambda(int arity, Continuation completion, byte variant) {
        super(arity, completion);
        this.variant = variant;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Each branch builds a new instance and leaves this one untouched, so the same template
        // can be invoked again while earlier copies are still running. The copy keeps its variant,
        // so its body matches the cast that `invoke` made.
        switch (this.variant) {
            case 0:
                WeatherSuspendLambda c0 = new WeatherSuspendLambda(2, completion, (byte) 0);
                c0.input = value;
                return c0;
            case 1:
                WeatherSuspendLambda c1 = new WeatherSuspendLambda(2, completion, (byte) 1);
                c1.input = value;
                return c1;
            case 2:
                WeatherSuspendLambda c2 = new WeatherSuspendLambda(2, completion, (byte) 2);
                c2.input = value;
                return c2;
            case 3:
                WeatherSuspendLambda c3 = new WeatherSuspendLambda(2, completion, (byte) 3);
                c3.input = value;
                return c3;
            case 4:
                WeatherSuspendLambda c4 = new WeatherSuspendLambda(2, completion, (byte) 4);
                c4.input = value;
                return c4;
            case 5:
                WeatherSuspendLambda c5 = new WeatherSuspendLambda(2, completion, (byte) 5);
                c5.input = value;
                return c5;
            case 6:
                WeatherSuspendLambda c6 = new WeatherSuspendLambda(2, completion, (byte) 6);
                c6.input = value;
                return c6;
            case 7:
                WeatherSuspendLambda c7 = new WeatherSuspendLambda(2, completion, (byte) 7);
                c7.input = value;
                return c7;
            case 8:
                WeatherSuspendLambda c8 = new WeatherSuspendLambda(2, completion, (byte) 8);
                c8.input = value;
                return c8;
            case 9:
                WeatherSuspendLambda c9 = new WeatherSuspendLambda(2, completion, (byte) 9);
                c9.input = value;
                return c9;
            case 10:
                WeatherSuspendLambda c10 = new WeatherSuspendLambda(2, completion, (byte) 10);
                c10.input = value;
                return c10;
            case 11:
                WeatherSuspendLambda c11 = new WeatherSuspendLambda(2, completion, (byte) 11);
                c11.input = value;
                return c11;
            case 12:
                WeatherSuspendLambda c12 = new WeatherSuspendLambda(2, completion, (byte) 12);
                c12.input = value;
                return c12;
            case 13:
                WeatherSuspendLambda c13 = new WeatherSuspendLambda(2, completion, (byte) 13);
                c13.input = value;
                return c13;
            case 14:
                WeatherSuspendLambda c14 = new WeatherSuspendLambda(2, completion, (byte) 14);
                c14.input = value;
                return c14;
            case 15:
                WeatherSuspendLambda c15 = new WeatherSuspendLambda(2, completion, (byte) 15);
                c15.input = value;
                return c15;
            case 16:
                WeatherSuspendLambda c16 = new WeatherSuspendLambda(2, completion, (byte) 16);
                c16.input = value;
                return c16;
            // Any variant outside 0 to 16, for example 17 or -3, yields a copy with variant 17;
            // that copy then takes the default branch of both `invoke` and `invokeSuspend`, which
            // handle a `RiverItemListResponse`.
            default:
                WeatherSuspendLambda cDefault = new WeatherSuspendLambda(2, completion, (byte) 17);
                cDefault.input = value;
                return cDefault;
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch casts the first argument to the response type of its variant before `create`
        // runs, so a wrong type fails at once and no copy is made. Variants 4 and 5 both accept
        // `RadarResponse` but build different results in `invokeSuspend`.
        switch (this.variant) {
            case 0:
                // The result of `invokeSuspend` on the new copy is passed straight back to the
                // caller; no branch here wraps or checks it.
                return ((WeatherSuspendLambda) create((LoadState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((WeatherSuspendLambda) create((GetFloodResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((WeatherSuspendLambda) create((GetTsunamiResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((WeatherSuspendLambda) create((RainfallResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((WeatherSuspendLambda) create((RadarResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((WeatherSuspendLambda) create((RadarResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((WeatherSuspendLambda) create((ForecastListResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((WeatherSuspendLambda) create((AreaResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 8:
                return ((WeatherSuspendLambda) create((WarningResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 9:
                ((WeatherSuspendLambda) create((SettingsState) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                // For variant 9 the body's return value is dropped and `Unit.INSTANCE` is
                // returned; because that body itself always ends in `Unit.INSTANCE`, the caller
                // sees the same value either way.
                return Unit.INSTANCE;
            case 10:
                return ((WeatherSuspendLambda) create((ToggleResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 11:
                return ((WeatherSuspendLambda) create((StatusResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 12:
                return ((WeatherSuspendLambda) create((FlowStart) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 13:
                return ((WeatherSuspendLambda) create((WindReport) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 14:
                return ((WeatherSuspendLambda) create((RiverResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 15:
                return ((WeatherSuspendLambda) create((LifeIndexResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            case 16:
                return ((WeatherSuspendLambda) create((ForecastResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((WeatherSuspendLambda) create((RiverItemListResponse) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Flattens the entries of every group in order, maps each entry's code to a `LifeIndexType`,
     * and for each known type builds a `TypedIndex` of time-stamped items. Entries with unknown
     * codes produce nothing. The result is a plain list in the order of the flattened entries.
     */
    private final Object buildLifeIndices(Object o) {
        LifeIndexResponse response = (LifeIndexResponse) this.input;
        // A failed result is rethrown here, before any field of the response is read.
        AdUtils.throwOnFailure(o);
        // Works as a null check: a null `input` throws a NullPointerException here instead of
        // further down.
        response.getClass();
        Iterable groups = response.resultSet.groups;
        ArrayList flatEntries = new ArrayList();
        Iterator iterator = groups.iterator();
        while (iterator.hasNext()) {
            // Entries from all groups are concatenated, so the later switch does not see group
            // boundaries.
            CollectionHelper.addAll(flatEntries, ((LifeIndexGroup) iterator.next()).entries);
        }
        ArrayList indices = new ArrayList();
        Iterator iterator2 = flatEntries.iterator();
        while (iterator2.hasNext()) {
            DayItem entry = (DayItem) iterator2.next();
            LifeIndexType type = null;
            String code = entry.code;
            // A Java switch on a null String throws a NullPointerException, so an entry without a
            // code ends the whole build. Codes that match no case leave `type` null, and the entry
            // is skipped.
            switch (code) {
                case "icecream":
                    type = LifeIndexType.ICE_CREAM;
                    break;
                case "cough":
                    type = LifeIndexType.COUGH;
                    break;
                case "uv":
                    type = LifeIndexType.UV;
                    break;
                case "beer":
                    type = LifeIndexType.BEER;
                    break;
                case "umbrella":
                    type = LifeIndexType.UMBRELLA;
                    break;
                case "clothing":
                    type = LifeIndexType.CLOTHING;
                    break;
                case "airconditioner":
                    type = LifeIndexType.AIR_CONDITIONER;
                    break;
                case "laundry":
                    type = LifeIndexType.LAUNDRY;
                    break;
                case "heatsyndrome":
                    type = LifeIndexType.HEAT_SYNDROME;
                    break;
                case "skindried":
                    type = LifeIndexType.SKIN_DRIED;
                    break;
            }
            if (type != null) {
                // Only entries whose code maps to a known type reach this point.
                Iterable serializers = entry.serializers;
                ArrayList items = new ArrayList();
                Iterator iterator1 = serializers.iterator();
                while (iterator1.hasNext()) {
                    Object element = iterator1.next();
                    // Series points whose `value` equals "999" are dropped before conversion, and
                    // the remaining points keep their order.
                    if (!Intrinsics.areEqual(((LifeIndexEntry) element).value, "999")) {
                        items.add(element);
                    }
                }
                Iterable values = items;
                // The initial capacity comes from `ParcelUtils.sizeOrDefault` with a fallback of
                // 10.
                ArrayList times = new ArrayList(ParcelUtils.sizeOrDefault(values, 10));
                Iterator iterator3 = values.iterator();
                while (iterator3.hasNext()) {
                    LifeIndexEntry entry1 = (LifeIndexEntry) iterator3.next();
                    LocalDateTimeCodec responseCodecLocalDate = DayForecast.Companion;
                    String entryTime = entry1.time;
                    ZoneSetting zone = CollectionUtils2.zone;
                    responseCodecLocalDate.getClass();
                    // Another null check: a point without a time string throws here rather than
                    // inside the parser.
                    entryTime.getClass();
                    int formatFlags = DateFormatDefaults.flags;
                    // Each time string is parsed by `LocalDateTimeCodec.parse` with the format
                    // held in `Codecs.format`.
                    DayForecast time = LocalDateTimeCodec.parse(entryTime, (DateTimeFormat) Codecs.format.getValue());
                    String value = entry1.name;
                    // The item is built from the point's `name`, not from the `value` that the
                    // filter above tested.
                    times.add(new TypedIndexItem(time, value));
                }
                // an index is only kept when at least two points remain
                TypedIndex index = times.size() >= 2 ? new TypedIndex(type, times) : null;
                // Worked example: a "uv" entry with three points, one of them "999", keeps two
                // items and is added; if two were "999", one item would remain and the entry would
                // be dropped.
                if (index != null) {
                    indices.add(index);
                }
            }
        }
        return indices;
    }

    /**
     * Builds a `WeugcSummary` from a vote-count response. The vote counts decide a leading weather
     * code and the per-weather totals, while the optional detail block supplies the headline, one
     * rule warning and any number of ai warnings.
     */
    private final Object buildForecast(Object o) {
        ForecastResponse response = (ForecastResponse) this.input;
        AdUtils.throwOnFailure(o);
        response.getClass();
        ForecastDetail detail = response.detail;
        Iterable weatherInfos = response.counts;
        ArrayList weatherCounts = new ArrayList(ParcelUtils.sizeOrDefault(weatherInfos, 10));
        Iterator iterator = weatherInfos.iterator();
        while (iterator.hasNext()) {
            // Each count's id is mapped to an `AnalyticsParam` by `ExtrasKey.fromValue` and paired
            // with its possibly null count in an `HttpHeader`.
            ChoiceCount count = (ChoiceCount) iterator.next();
            String id = count.id;
            AnalyticsParam.Companion.getClass();
            AnalyticsParam param = ExtrasKey.fromValue(id);
            Integer num = count.count;
            weatherCounts.add(new HttpHeader(param, num));
        }
        ArrayList meaningfulCounts = new ArrayList();
        Iterator iterator2 = weatherCounts.iterator();
        while (iterator2.hasNext()) {
            Object element = iterator2.next();
            // Ids that map to `AnalyticsParam.OTHER` are dropped, so they affect neither the
            // ranking nor the per-weather totals.
            if (((HttpHeader) element).first != AnalyticsParam.OTHER) {
                meaningfulCounts.add(element);
            }
        }
        // Sorted with `ComparatorLambda` variant 8; the decision below reads only the first two
        // entries of that order.
        List rankedWeathers = CollectionUtils.sortedWith(meaningfulCounts, new ComparatorLambda((byte) 8));
        // The ranked pairs become a map keyed by weather param, which the totals further down
        // read.
        Map rankedMap = BundleMapUtils.toMap(rankedWeathers);
        // the top weather wins only with at least 3 votes and no tie with the runner-up
        AnalyticsParam weatherCode = !rankedWeathers.isEmpty()
                && ((Number) ((HttpHeader) rankedWeathers.get(0)).second).intValue() >= 3
                && (rankedWeathers.size() == 1
                    || ((Number) ((HttpHeader) rankedWeathers.get(0)).second).intValue()
                        != ((Number) ((HttpHeader) rankedWeathers.get(1)).second).intValue())
                ? (AnalyticsParam) ((HttpHeader) rankedWeathers.get(0)).first : AnalyticsParam.OTHER;
        // A missing detail block or headline gives an empty headline.
        String detailTop = detail != null ? detail.headline : null;
        if (detailTop == null) {
            detailTop = "";
        }
        AnalyticsParam.Companion.getClass();
        // This extra text is the headline itself only when the headline does not name a known
        // weather; for example a headline that `fromValue` maps to SUNNY gives an empty string,
        // while free text that maps to OTHER is kept.
        String s = ExtrasKey.fromValue(detailTop) != AnalyticsParam.OTHER ? "" : detailTop;
        Iterable warnings = detail != null ? detail.warnings : null;
        if (warnings == null) {
            warnings = EmptyList.INSTANCE;
        }
        // Only the first warning of type "rule" is used; with none, the rule info is three empty
        // strings.
        Object ruleWarn = null;
        for (Object element : warnings) {
            String typeCode = ((ForecastWarning) element).type;
            if (Intrinsics.areEqual(typeCode, "rule")) {
                ruleWarn = element;
                break;
            }
        }
        ForecastWarning ruleWarning = (ForecastWarning) ruleWarn;
        // A null `detail` or `note` on the rule warning becomes an empty string, while `label` is
        // passed as it is.
        WarningInfo2 ruleInfo = ruleWarning == null
            ? new WarningInfo2("", "", "")
            : new WarningInfo2(
                ruleWarning.label,
                ruleWarning.detail != null ? ruleWarning.detail : "",
                ruleWarning.note != null ? ruleWarning.note : ""
            );
        // Every warning of type "ai" is kept, in response order, with the same empty-string
        // defaults as the rule warning.
        ArrayList aiWarnings = new ArrayList();
        Iterator iterator5 = warnings.iterator();
        while (iterator5.hasNext()) {
            Object element = iterator5.next();
            if (Intrinsics.areEqual(((ForecastWarning) element).type, "ai")) {
                aiWarnings.add(element);
            }
        }
        ArrayList aiInfos = new ArrayList(ParcelUtils.sizeOrDefault(aiWarnings, 10));
        Iterator iterator6 = aiWarnings.iterator();
        while (iterator6.hasNext()) {
            ForecastWarning aiWarning = (ForecastWarning) iterator6.next();
            aiInfos.add(aiWarning == null
                ? new WarningInfo2("", "", "")
                : new WarningInfo2(
                    aiWarning.label,
                    aiWarning.detail != null ? aiWarning.detail : "",
                    aiWarning.note != null ? aiWarning.note : ""
                ));
        }
        Map countMap = rankedMap;
        // Weathers missing from the map count as 0, and so does one whose count arrived as null.
        Integer num = (Integer) countMap.get(AnalyticsParam.SUNNY);
        int sunnyCount = num != null ? num.intValue() : 0;
        Integer num2 = (Integer) countMap.get(AnalyticsParam.CLOUDY);
        int cloudyCount = num2 != null ? num2.intValue() : 0;
        Integer num3 = (Integer) countMap.get(AnalyticsParam.RAINY);
        int rainyCount = num3 != null ? num3.intValue() : 0;
        Integer num4 = (Integer) countMap.get(AnalyticsParam.SNOWY);
        int snowyCount = num4 != null ? num4.intValue() : 0;
        // `hasSnow` tests presence, not the count: a SNOWY entry with a null count gives a count
        // of 0 but `hasSnow` true, while an absent entry gives false.
        boolean hasSnow = countMap.containsKey(AnalyticsParam.SNOWY);
        // The headline passed here is the raw headline, even when the last argument was cleared
        // because it names a known weather.
        WeugcSummary wg = new WeugcSummary(
            detailTop,
            ruleInfo,
            aiInfos,
            sunnyCount, cloudyCount, rainyCount, snowyCount, hasSnow,
            weatherCode,
            s
        );
        return wg;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        switch (this.variant) {
            case 0:
                AdUtils.throwOnFailure(o);
                // Returns a boxed Boolean that is true for any load state other than
                // `LoadingState`.
                return !((LoadState) this.input instanceof LoadingState);
            case 1: {
                GetFloodResponse source = (GetFloodResponse) this.input;
                AdUtils.throwOnFailure(o);
                source.getClass();
                // Builds the flood list: each river result becomes one `ForecastArea`, or nothing
                // if its level code is unknown or it has no usable point key.
                Iterable items = source.result.items;
                ArrayList areas = new ArrayList();
                for (RiverResult item : (Iterable<RiverResult>) items) {
                    RiverItem which = item.item;
                    String iType = which.info.level.code;
                    DetailLevel level = null;
                    // "30" and "31" map to level 3, "40" and "41" to level 4, and "51" and "53" to
                    // level 5; any other code leaves the level null and the item is skipped. A
                    // null code throws, as a String switch does.
                    switch (iType) {
                        case "30":
                            level = DetailLevel.LEVEL_3;
                            break;
                        case "31":
                            level = DetailLevel.LEVEL_3;
                            break;
                        case "40":
                            level = DetailLevel.LEVEL_4;
                            break;
                        case "41":
                            level = DetailLevel.LEVEL_4;
                            break;
                        case "51":
                            level = DetailLevel.LEVEL_5;
                            break;
                        case "53":
                            level = DetailLevel.LEVEL_5;
                            break;
                    }
                    ForecastArea currentItem = null;
                    if (level != null) {
                        // Only the first point is used; an empty point list, a null key or an
                        // empty key all skip the item.
                        RiverPoint first = (RiverPoint) CollectionUtils.firstOrNull(which.points);
                        String iPointKey = first != null ? first.key : null;
                        if (iPointKey != null && iPointKey.length() != 0) {
                            // Parsed by `CollectionUtils2.parseDateTime` from the result's own
                            // time, not from the point.
                            AnnounceTime iTime = CollectionUtils2.parseDateTime(AnnounceTime.Companion, item.time);
                            String iLabel = which.info.name;
                            String urlFormat = "https://river.example/weather/river/%s/";
                            Locale locale = Locale.JAPAN;
                            Object[] urlArgs = {iPointKey};
                            // The point key fills the single %s in a fixed address pattern,
                            // formatted with `Locale.JAPAN`, and that address becomes the item's
                            // web link.
                            String iWebUrl = String.format(locale, urlFormat, Arrays.copyOf(urlArgs, 1));
                            currentItem = new ForecastArea(iTime, level, iLabel, iWebUrl);
                        }
                    }
                    if (currentItem != null) {
                        areas.add(currentItem);
                    }
                }
                // An empty result returns the shared `RiverList.EMPTY` rather than a new empty
                // list.
                return areas.isEmpty() ? RiverList.EMPTY : new RiverList(areas);
            }
            case 2: {
                GetTsunamiResponse source1 = (GetTsunamiResponse) this.input;
                AdUtils.throwOnFailure(o);
                source1.getClass();
                // Only the first tsunami item is read; with no items the result is
                // `ForecastSummary.EMPTY`.
                TsunamiItem item1 = (TsunamiItem) CollectionUtils.firstOrNull(source1.result.items);
                ForecastSummary summary;
                if (item1 == null) {
                    summary = ForecastSummary.EMPTY;
                } else {
                    List details = item1.details;
                    String county = item1.levelCode;
                    WarningLevel warningLevel = WarningLevel.NONE;
                    // "52" gives HUGE_WARNING, "51" gives WARNING and "62" gives ADVISORY; a null
                    // or any other code stays NONE.
                    if (county != null) {
                        switch (county) {
                            case "52":
                                warningLevel = WarningLevel.HUGE_WARNING;
                                break;
                            case "51":
                                warningLevel = WarningLevel.WARNING;
                                break;
                            case "62":
                                warningLevel = WarningLevel.ADVISORY;
                                break;
                            default:
                                warningLevel = WarningLevel.NONE;
                                break;
                        }
                    }
                    Object companion = ForecastSummary.EMPTY;
                    WarningLevel tsunamiLevel = warningLevel;
                    AnnounceTime time = CollectionUtils2.parseDateTime(AnnounceTime.Companion, item1.time);
                    String latest = "";
                    // The text comes from the first detail with code "99", else from the first
                    // detail of any code; a null or empty list leaves it empty.
                    if (details != null) {
                        WarningDetail detail2 = null;
                        Iterator iterator2 = details.iterator();
                        while (iterator2.hasNext()) {
                            WarningDetail nextDetail2 = (WarningDetail) iterator2.next();
                            if (Intrinsics.areEqual(nextDetail2.code, "99")) {
                                detail2 = nextDetail2;
                                break;
                            }
                        }
                        // The assignment inside the condition runs only when no "99" detail was
                        // found, and then falls back to the first element.
                        if (detail2 != null || (detail2 = (WarningDetail) CollectionUtils.firstOrNull(details)) != null) {
                            latest = detail2.text;
                        }
                    }
                    summary = new ForecastSummary(time, tsunamiLevel, latest);
                }
                return summary;
            }
            case 3: {
                RainfallResponse input = (RainfallResponse) this.input;
                AdUtils.throwOnFailure(o);
                Map map = WeatherMapper.weatherLabels;
                input.getClass();
                // Only the first result is read; an empty results list throws
                // IndexOutOfBoundsException from `get(0)`.
                RainfallResult result = (RainfallResult) input.data.results.get(0);
                Iterable iterable3 = result.hours;
                // Both hourly lists go through `WeatherMapper.toHourly` one record at a time and
                // keep the response order.
                int iHour1 = ParcelUtils.sizeOrDefault(iterable3, 10);
                ArrayList arr = new ArrayList(iHour1);
                for (HourlyRecord item : (Iterable<HourlyRecord>) iterable3) {
                    arr.add(WeatherMapper.toHourly(item));
                }
                Iterable iterable = result.extraHours;
                int jHour2 = ParcelUtils.sizeOrDefault(iterable, 10);
                ArrayList arr1 = new ArrayList(jHour2);
                for (HourlyRecord item1 : (Iterable<HourlyRecord>) iterable) {
                    arr1.add(WeatherMapper.toHourly(item1));
                }
                // Each daily record becomes a `DailyForecast`; the parsing and mapping below run
                // once per day.
                Iterable iterable1 = result.days;
                int dayCount = ParcelUtils.sizeOrDefault(iterable1, 10);
                ArrayList arrExtra = new ArrayList(dayCount);
                for (DailyRecord item2 : (Iterable<DailyRecord>) iterable1) {
                    LocalDateTimeCodec responseCodecLocalDate2 = DayForecast.Companion;
                    String dateText = item2.date;
                    ZoneSetting zone2 = CollectionUtils2.zone;
                    responseCodecLocalDate2.getClass();
                    dateText.getClass();
                    int formatFlags = DateFormatDefaults.flags;
                    // The date string goes through the same codec as the life-index times;
                    // `getClass()` above throws on a null date first.
                    DayForecast date = LocalDateTimeCodec.parse(dateText, (DateTimeFormat) Codecs.format.getValue());
                    AnnounceTime time1 = CollectionUtils2.parseDateTime(AnnounceTime.Companion, item2.announcedAt);
                    WeatherCode weatherCode = item2.weather;
                    int weatherId = weatherCode.id;
                    String defaultLabel = weatherCode.label;
                    // The label comes from `WeatherMapper.weatherLabels` by weather id, falling
                    // back to the label sent with the record when the id is not in the map.
                    String icon = (String) WeatherMapper.weatherLabels.getOrDefault(weatherId, defaultLabel);
                    TempRecord temps = item2.amounts;
                    // Each of the eight amount slots becomes a `PrecipMeasure` through
                    // `DurationCompanion.toMeasure`, in slot order 0 to 7.
                    PrecipMeasure temp3am = DurationCompanion.toMeasure(temps.slot0);
                    PrecipMeasure temp6am = DurationCompanion.toMeasure(temps.slot1);
                    PrecipMeasure temp9am = DurationCompanion.toMeasure(temps.slot2);
                    PrecipMeasure tempNoon = DurationCompanion.toMeasure(temps.slot3);
                    PrecipMeasure temp3pm = DurationCompanion.toMeasure(temps.slot4);
                    PrecipMeasure temp6pm = DurationCompanion.toMeasure(temps.slot5);
                    PrecipMeasure temp9pm = DurationCompanion.toMeasure(temps.slot6);
                    PrecipMeasure tempMax = DurationCompanion.toMeasure(temps.slot7);
                    int rain = item2.probability;
                    // Values from 0 to 100 inclusive are kept: 100 becomes a `PrecipitationValue`,
                    // while 101 or -1 becomes `ByteTag.MISSING`.
                    Precipitation rainPct = rain >= 0 && rain < 101
                        ? new PrecipitationValue(rain)
                        : ByteTag.MISSING;
                    Iterable windEntries = item2.winds;
                    Map map2;
                    if (windEntries != null) {
                        // The capacity is raised to at least 16. The LinkedHashMap keeps the wind
                        // entries in response order, and a repeated key keeps its first position
                        // but takes the later value.
                        int capacity = BundleMapUtils.mapCapacity(ParcelUtils.sizeOrDefault(windEntries, 10));
                        if (capacity < 16) {
                            capacity = 16;
                        }
                        map2 = new LinkedHashMap(capacity);
                        for (WindEntry nextParam1 : (Iterable<WindEntry>) windEntries) {
                            map2.put(nextParam1.key, nextParam1.value);
                        }
                    } else {
                        // A null wind list becomes the shared empty map rather than a new one.
                        map2 = EmptyMap.INSTANCE;
                    }
                    String dayText = item2.dayText;
                    // Null day and night texts become empty strings.
                    String iText = dayText == null ? "" : dayText;
                    String nightText = item2.nightText;
                    String jText = nightText == null ? "" : nightText;
                    TemperatureLevel iLevel = WeatherMapper.toTemperatureLevel(item2.dayLevel);
                    TemperatureLevel jLevel = WeatherMapper.toTemperatureLevel(item2.nightLevel);
                    TimeOfDayCompanion todCompanion = TimeOfDay.Companion;
                    String todRaw = item2.timeOfDay;
                    todCompanion.getClass();
                    // The time of day is kept only when it is non-null and appears in
                    // `TimeOfDayCompanion.knownValues`; otherwise it is
                    // `ServiceLocatorProvider.NONE`.
                    TimeOfDay peak1 = todRaw != null && TimeOfDayCompanion.knownValues.contains(todRaw)
                        ? new TimeOfDayValue(todRaw)
                        : ServiceLocatorProvider.NONE;
                    arrExtra.add(new DailyForecast(
                        date,
                        time1,
                        weatherId,
                        icon,
                        temp3am, temp6am, temp9am, tempNoon, temp3pm, temp6pm, temp9pm, tempMax,
                        rainPct,
                        map2,
                        iText,
                        jText,
                        iLevel,
                        jLevel,
                        peak1
                    ));
                }
                HourlyForecast2 todayList1;
                // Without daily records the error is reported and null is returned, even when both
                // hourly lists have data.
                if (!arrExtra.isEmpty()) {
                    todayList1 = new HourlyForecast2(arr, arr1, arrExtra);
                } else {
                    ErrorReporter.report("day is empty");
                    todayList1 = null;
                }
                return todayList1;
            }
            case 4: {
                RadarResponse source2 = (RadarResponse) this.input;
                AdUtils.throwOnFailure(o);
                source2.getClass();
                // Reads only the first feature; an empty feature list throws from `get(0)`.
                Properties2 properties = ((RadarFeature) source2.features.get(0)).properties;
                Properties2Inner inner = properties.inner;
                RadarBlock blockData = properties.block;
                // A missing block or a null entry list is treated as empty, which leads to the
                // "observation not found" path below.
                List entries = blockData != null ? blockData.entries : null;
                if (entries == null) {
                    entries = EmptyList.INSTANCE;
                }
                // Scans from the end for the last entry of kind "observation". After `previous()`,
                // `nextIndex()` is that element's index: for kinds [observation, observation,
                // forecast] the scan skips the forecast and stops at index 1. The `continue` goes
                // back to the loop test, and `break` runs on a match or when the list runs out.
                int obsIndex = -1;
                ListIterator li = entries.listIterator(entries.size());
                while (true) {
                    if (li.hasPrevious()) {
                        RadarEntry prev = (RadarEntry) li.previous();
                        if (Intrinsics.areEqual(prev.kind, "observation")) {
                            obsIndex = li.nextIndex();
                        } else {
                            continue;
                        }
                    }
                    break;
                }
                if (obsIndex >= 0) {
                    RadarBadge adMode = inner.badge;
                    RadarTime jTime = inner.time;
                    RadarExtra radarExtra = inner.extra;
                    // Index of the entry whose time equals the active badge time, or, when the
                    // badge is not active, the active extra time. Times [t0, t1, t2] with badge
                    // time t2 give 2; no match, or neither source active, gives -1.
                    int diffHours = -1;
                    if (adMode != null && adMode.active) {
                        diffHours = 0;
                        String adKey = adMode.time;
                        Iterator iterator1 = entries.iterator();
                        while (true) {
                            if (iterator1.hasNext()) {
                                if (Intrinsics.areEqual(((RadarEntry) iterator1.next()).time, adKey)) {
                                    break;
                                }
                                diffHours++;
                            } else {
                                diffHours = -1;
                                break;
                            }
                        }
                    } else {
                        // The extra time is only looked up when the badge is missing or not
                        // active, so an active badge always takes precedence.
                        if (radarExtra != null && radarExtra.isActive()) {
                            String ext = radarExtra.time();
                            diffHours = 0;
                            Iterator iterator2 = entries.iterator();
                            while (true) {
                                if (iterator2.hasNext()) {
                                    if (Intrinsics.areEqual(((RadarEntry) iterator2.next()).time, ext)) {
                                        break;
                                    }
                                    diffHours++;
                                } else {
                                    diffHours = -1;
                                    break;
                                }
                            }
                        }
                    }
                    // Samples keep the same order and size as the entries, so `obsIndex` indexes
                    // both lists the same way.
                    ArrayList arrReversed = new ArrayList(ParcelUtils.sizeOrDefault(entries, 10));
                    for (RadarEntry raw : (List<RadarEntry>) entries) {
                        AnnounceTime sampleTime = CollectionUtils2.parseLocalDateTime(AnnounceTime.Companion, raw.time);
                        double amount = raw.amount;
                        ByteTag levelCompanion = RainLevel.Companion;
                        int levelCode = raw.levelCode;
                        levelCompanion.getClass();
                        // The numeric level code becomes a `RainLevel` through `ByteTag.fromCode`.
                        RainLevel level = ByteTag.fromCode(levelCode);
                        String label = raw.label;
                        arrReversed.add(new RainBandSample(sampleTime, amount, level, label));
                    }
                    // The observation time falls back to `CollectionUtils2.defaultTime` when no
                    // sample or time is found at that index.
                    RainBandSample obsSample = (RainBandSample) CollectionUtils.getOrNull(arrReversed, obsIndex);
                    AnnounceTime time2;
                    if (obsSample == null || (time2 = obsSample.time) == null) {
                        time2 = CollectionUtils2.defaultTime(AnnounceTime.Companion);
                    }
                    // samples within one hour after the observation
                    ArrayList arr2 = new ArrayList();
                    // Keeps the samples whose time lies between the observation time and one hour
                    // after it, both ends included.
                    for (Object param2 : arrReversed) {
                        RainBandSample item3 = (RainBandSample) param2;
                        DurationCompanion durationCompanion = DurationUtil.Companion;
                        AnnounceTime windowEnd = CollectionUtils2.plus(time2, Intrinsics.toDuration(1, DurationUnit.HOURS));
                        AnnounceTime sampleTime = item3.time;
                        sampleTime.getClass();
                        if (sampleTime.compareTo(time2) >= 0 && sampleTime.compareTo(windowEnd) <= 0) {
                            arr2.add(param2);
                        }
                    }
                    // Pairs each kept sample with the next one and counts the pairs at most five
                    // minutes apart. For example, samples at :00, :05, :10 and :20 give gaps of 5,
                    // 5 and 10 minutes, so the count is 2.
                    List arrReversed2 = CollectionUtils.zipWithNext(arr2);
                    int forecastCount;
                    if (arrReversed2.isEmpty()) {
                        forecastCount = 0;
                    } else {
                        Iterator iterator3 = arrReversed2.iterator();
                        forecastCount = 0;
                        while (iterator3.hasNext()) {
                            HttpHeader pair = (HttpHeader) iterator3.next();
                            RainBandSample first1 = (RainBandSample) pair.first;
                            long diff = CollectionUtils2.minus(((RainBandSample) pair.second).time, first1.time);
                            DurationCompanion durationCompanion = DurationUtil.Companion;
                            // If the count wraps to a negative value,
                            // `ParcelUtils.throwCountOverflow` is called.
                            if (DurationUtil.compare(diff, Intrinsics.toDuration(5, DurationUnit.MINUTES)) <= 0 && ++forecastCount < 0) {
                                ParcelUtils.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    AnnounceTimeCompanion companion2 = AnnounceTime.Companion;
                    AnnounceTime endTime = CollectionUtils2.parseLocalDateTime(companion2, jTime.time);
                    RainBandTime radarEnd = inner.rainBand;
                    // The latest time comes from the rain-band block when there is one, else it
                    // equals the end time.
                    AnnounceTime latestTime = radarEnd != null ? CollectionUtils2.parseLocalDateTime(companion2, radarEnd.time) : endTime;
                    int latIndex = -1;
                    // The index is searched only when the time block is marked updated or the
                    // latest time is after the end time; it is the first sample whose time equals
                    // the latest time, else -1.
                    if (jTime.updated || latestTime.compareTo(endTime) > 0) {
                        latIndex = 0;
                        Iterator iterator4 = arrReversed.iterator();
                        while (true) {
                            if (iterator4.hasNext()) {
                                if (Intrinsics.areEqual(((RainBandSample) iterator4.next()).time, latestTime)) {
                                    break;
                                }
                                latIndex++;
                            } else {
                                latIndex = -1;
                                break;
                            }
                        }
                    }
                    // True when forecastCount is at least 6: six close pairs give 6 + 1 = 7, five
                    // give 6 and false.
                    boolean hasForecast = forecastCount + 1 >= 7;
                    Object emptyInfo = RainBandInfo.EMPTY;
                    String dataKey = properties.inner.dataKey;
                    RadarBadge badge = inner.badge;
                    // Repeats the badge test used for the index search, so `isAdData` is true
                    // exactly when that search used the badge time.
                    boolean isAdData = badge != null && badge.active;
                    // The full sample list is passed, not only the one-hour window; the window
                    // only affects forecastCount.
                    RainBandInfo rainBandInfo = new RainBandInfo(dataKey, time2, obsIndex, isAdData, diffHours, latIndex, arrReversed, forecastCount, hasForecast);
                    return rainBandInfo;
                }
                // Reached only when no entry has kind "observation"; the error is reported and
                // null is returned.
                ErrorReporter.report("observation not found");
                return null;
            }
            case 5: {
                ByteTag levelCompanion = RainLevel.Companion;
                RadarResponse source3 = (RadarResponse) this.input;
                AdUtils.throwOnFailure(o);
                source3.getClass();
                Properties2Inner inner1 = ((RadarFeature) source3.features.get(0)).properties.inner;
                RadarTime time3 = inner1.time;
                RadarBadge badge1 = inner1.badge;
                RadarExtra radarExtra1 = inner1.extra;
                // `forecastMode` decides which source may be shown: the badge needs it false and
                // the extra needs it true, so at most one of the two flags below can be set.
                boolean forecastMode = time3.forecastMode;
                int badgeMinutes;
                // The badge shows when active with minutes that are nonzero and at most 60: 45
                // passes, while 0 or 61 fails.
                boolean showBadge = !forecastMode && badge1 != null && badge1.active
                        && (badgeMinutes = badge1.minutes) != 0 && badgeMinutes <= 60;
                // The extra uses the tighter limit of 30: 30 passes, while 31 fails.
                boolean showExtra = forecastMode && radarExtra1 != null && radarExtra1.isActive()
                        && radarExtra1.minutes() != 0 && radarExtra1.minutes() <= 30;
                RainLevel level;
                // The level comes from the extra when it is shown; otherwise from the badge level,
                // or from code 0 when there is no badge.
                if (showExtra) {
                    int extraLevel = radarExtra1.level();
                    levelCompanion.getClass();
                    level = ByteTag.fromCode(extraLevel);
                } else {
                    int badgeLevel = badge1 != null ? badge1.level : 0;
                    levelCompanion.getClass();
                    level = ByteTag.fromCode(badgeLevel);
                }
                boolean updated = time3.updated;
                String baseTime = time3.time;
                boolean recent;
                // An updated time block counts as recent without any check. Otherwise the
                // rain-band time must be after the base time and at most one hour later: with base
                // 12:00, 12:30 and 13:00 pass, while 12:00 and 13:01 fail. A missing band or band
                // time gives false.
                if (!updated) {
                    AnnounceTimeCompanion companion = AnnounceTime.Companion;
                    RainBandTime rainBand = inner1.rainBand;
                    if (rainBand != null) {
                        String bandTimeText = rainBand.time;
                        if (bandTimeText != null) {
                            AnnounceTime bandTime = CollectionUtils2.parseLocalDateTime(companion, bandTimeText);
                            AnnounceTime base = CollectionUtils2.parseLocalDateTime(companion, baseTime);
                            DurationCompanion durationCompanion = DurationUtil.Companion;
                            recent = bandTime.compareTo(CollectionUtils2.plus(base, Intrinsics.toDuration(1, DurationUnit.HOURS))) <= 0
                                    && bandTime.compareTo(base) > 0;
                        } else {
                            recent = false;
                        }
                    } else {
                        recent = false;
                    }
                } else {
                    recent = true;
                }
                AnnounceTime baseAnnounceTime = CollectionUtils2.parseLocalDateTime(AnnounceTime.Companion, baseTime);
                Object emptyRainFall = PointRainFall.EMPTY;
                // The data key is passed as the message only when at least one of the three flags
                // is set; otherwise the message is empty.
                String message = !showBadge && !showExtra && !recent ? "" : inner1.dataKey;
                // The minutes come from whichever source is shown, and are 0 when neither is.
                int minutes = 0;
                if (showBadge) {
                    minutes = badge1.minutes;
                } else if (showExtra) {
                    minutes = radarExtra1.minutes();
                }
                return new PointRainFall(showBadge, showExtra, recent, level, message, minutes, baseAnnounceTime);
            }
            case 6: {
                ForecastListResponse source4 = (ForecastListResponse) this.input;
                AdUtils.throwOnFailure(o);
                source4.getClass();
                // Each news item becomes one `TimelineNews`, in response order.
                Iterable items1 = source4.result.items;
                int itemsCount = ParcelUtils.sizeOrDefault(items1, 10);
                ArrayList arrAll = new ArrayList(itemsCount);
                for (ForecastItem item4 : (Iterable<ForecastItem>) items1) {
                    String bucketId2 = item4.id;
                    // A null rank or type becomes an empty string, while a null title throws at
                    // `getClass()`.
                    String rankLabel = item4.rank != null ? item4.rank : "";
                    String typeCode = item4.type != null ? item4.type : "";
                    String summary = item4.title;
                    summary.getClass();
                    // Only &lt; and &gt; are unescaped, and only when the title contains '&'.
                    // Other entities stay as they are.
                    if (StringSplitter.contains(summary, '&')) {
                        summary = StringUtils2.replace(StringUtils2.replace(summary, "&lt;", "<"), "&gt;", ">");
                    }
                    String adUrl2 = item4.url;
                    String thumbnailUrl2 = item4.thumbnail.url;
                    // A null thumbnail block throws here, because its url is read before this
                    // wrapper is built.
                    Thumbnail nextArrAll = new Thumbnail(thumbnailUrl2);
                    String moreUrl = item4.source;
                    // Scaled by 1000; the long literal keeps the multiplication in long
                    // arithmetic.
                    long lastUpdated = item4.publishedAt * 1000L;
                    arrAll.add(new TimelineNews(bucketId2, rankLabel, typeCode, summary, adUrl2, nextArrAll, moreUrl, lastUpdated));
                }
                return arrAll;
            }
            case 7: {
                AreaResponse source5 = (AreaResponse) this.input;
                AdUtils.throwOnFailure(o);
                source5.getClass();
                AreaFilter filter = source5.filter;
                // Without a filter every entry is processed. With a filter, the constant 23800
                // must meet it, or `RadarBadges.EMPTY` is returned.
                if (filter != null) {
                    new BundleCodec((byte) 22);
                    Integer minId = filter.minVersion();
                    Integer maxId = filter.maxVersion();
                    List targetIds = filter.versions();
                    // 23800 must lie within the bounds and, when a list is given, be in it
                    boolean matches = false;
                    // The bounds are inclusive, and a null bound is open: min 23000 with no max
                    // passes the bounds. Then a list of [23800] matches, a list of [23900] does
                    // not, and a null or empty list matches.
                    if ((minId == null || 23800 >= minId.intValue())
                            && (maxId == null || 23800 <= maxId.intValue())) {
                        if (targetIds == null || targetIds.isEmpty()) {
                            matches = true;
                        } else {
                            Iterator iterator = targetIds.iterator();
                            while (iterator.hasNext()) {
                                if (((Number) iterator.next()).intValue() == 23800) {
                                    matches = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (!matches) {
                        return RadarBadges.EMPTY;
                    }
                }
                Iterable apiItems = source5.entries;
                Iterable iterable = apiItems == null ? EmptyList.INSTANCE : apiItems;
                ArrayList arrAll1 = new ArrayList();
                // Each entry is kept only if its feature name matches one of the
                // `RadarFeatureFlags` entries.
                for (AreaEntry entry : (Iterable<AreaEntry>) iterable) {
                    RadarFeatureFlagsCompanion flagsCompanion = RadarFeatureFlags.Companion;
                    String id = entry.featureName();
                    flagsCompanion.getClass();
                    id.getClass();
                    RadarFeatureList values = RadarFeatureFlags.entries;
                    values.getClass();
                    // Walks the flag entries in order and stops at the first whose name
                    // `StringUtils2.equalsText` accepts with its flag set to true. When none
                    // matches, the entry is dropped from the list.
                    ArrayIterator it = new ArrayIterator(values, (byte) 0);
                    Object match;
                    do {
                        if (!it.hasNext()) {
                            match = null;
                            break;
                        }
                        match = it.next();
                    } while (!StringUtils2.equalsText(((RadarFeatureFlags) match).name(), id, true));
                    RadarFeatureFlags itemId = (RadarFeatureFlags) match;
                    AreaItem nextArrAll1;
                    if (itemId == null) {
                        nextArrAll1 = null;
                    } else {
                        String categoryId2 = entry.categoryId();
                        String categoryName = entry.categoryName();
                        String areaName = entry.areaName();
                        nextArrAll1 = new AreaItem(categoryId2, categoryName, areaName, itemId);
                    }
                    if (nextArrAll1 != null) {
                        arrAll1.add(nextArrAll1);
                    }
                }
                RadarBadges areaList = new RadarBadges(arrAll1);
                return areaList;
            }
            case 8: {
                WarningResponse source6 = (WarningResponse) this.input;
                AdUtils.throwOnFailure(o);
                source6.getClass();
                Iterable warningsList = source6.entries;
                // A null entry list gives `WarningResult.DEFAULT`, as does a list where no entry
                // qualifies.
                if (warningsList != null) {
                    // first entry without a filter, or whose filter admits 23800
                    Iterator iterator = warningsList.iterator();
                    // A `break` leaves the loop with the current entry in `found`, while running
                    // out of entries leaves `found` null.
                    Object found;
                    while (true) {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        WarningFilter nested = ((WarningEntry) found).filter;
                        // An entry with no filter is accepted at once.
                        if (nested == null) {
                            break;
                        }
                        List allRegions = nested.versions;
                        Integer minAllRegion = nested.minVersion;
                        // A minimum above 23800 rejects this entry, and the search moves on to the
                        // next one.
                        if (minAllRegion != null && 23800 < minAllRegion.intValue()) {
                            continue;
                        }
                        Integer maxAllRegion = nested.maxVersion;
                        // Accepts when any maximum is at least 23800, and the version list is
                        // null, empty or contains 23800; otherwise the loop continues.
                        if ((maxAllRegion == null || 23800 <= maxAllRegion.intValue())
                                && (allRegions == null || allRegions.isEmpty() || allRegions.contains(23800))) {
                            break;
                        }
                    }
                    WarningEntry sevenEntry = (WarningEntry) found;
                    if (sevenEntry != null) {
                        WarningExtra precipExtra = sevenEntry.extra;
                        AnnounceTime today = CollectionUtils2.now(AnnounceTime.Companion);
                        // Both period checks use the current time; a null answer from
                        // `PeriodUtils.includes` counts as false.
                        Boolean currentIncluded = PeriodUtils.includes(sevenEntry.activePeriods, today);
                        boolean currentWarning = currentIncluded != null ? currentIncluded.booleanValue() : false;
                        Boolean include2 = PeriodUtils.includes(sevenEntry.upcomingPeriods, today);
                        boolean sevenDayIn2 = include2 != null ? include2.booleanValue() : false;
                        WarningDisplay display = sevenEntry.display;
                        boolean activePtr;
                        Boolean currentWarning1;
                        // Display, precipitation and tracking flags each default to true when
                        // their block or value is missing; only an explicit Boolean from the
                        // response changes them.
                        if (display != null && (currentWarning1 = display.enabled) != null) {
                            activePtr = currentWarning1;
                        } else {
                            activePtr = true;
                        }
                        boolean precipSevenPtr;
                        Boolean precipCurrentPtr;
                        if (precipExtra != null && (precipCurrentPtr = precipExtra.precipEnabled()) != null) {
                            precipSevenPtr = precipCurrentPtr;
                        } else {
                            precipSevenPtr = true;
                        }
                        boolean startTrackingPtr = true;
                        if (precipExtra != null) {
                            Boolean precipSevenStart = precipExtra.startTracking();
                            if (precipSevenStart != null) {
                                startTrackingPtr = precipSevenStart;
                            }
                        }
                        // The argument order is the active-period flag, the upcoming-period flag,
                        // display enabled, precipitation enabled, then start tracking.
                        return new WarningResult(currentWarning, sevenDayIn2, activePtr, precipSevenPtr, startTrackingPtr);
                    }
                }
                return WarningResult.DEFAULT;
            }
            case 9: {
                SettingsState warningSettings = (SettingsState) this.input;
                AdUtils.throwOnFailure(o);
                // Only modes -1, 0, 1, 2 and 3 are applied, and only when they differ from
                // `ThemeDelegate.defaultMode`; any other value, or the current mode, changes
                // nothing.
                int mode = warningSettings.settings.mode;
                DelegateExecutor executor = ThemeDelegate.executor;
                if ((mode == -1 || mode == 0 || mode == 1 || mode == 2 || mode == 3) && ThemeDelegate.defaultMode != mode) {
                    // The new default is stored before the delegates are notified.
                    ThemeDelegate.defaultMode = mode;
                    Object lock3 = ThemeDelegate.delegatesLock;
                    // The walk over the delegates holds `ThemeDelegate.delegatesLock` for its
                    // whole length.
                    synchronized (lock3) {
                        WeakRefSet instances3 = ThemeDelegate.activeDelegates;
                        instances3.getClass();
                        IndexedIteratorBase delegates = new IndexedIterator(instances3);
                        while (delegates.hasNext()) {
                            // Delegates whose weak reference has been cleared are skipped; each
                            // live one is cast to `ThemeDelegateImpl` and told to apply its theme
                            // with both flags true.
                            ThemeDelegate holder = (ThemeDelegate) ((WeakReference) delegates.next()).get();
                            if (holder != null) {
                                ((ThemeDelegateImpl) holder).applyTheme(true, true);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                ToggleResponse source7 = (ToggleResponse) this.input;
                AdUtils.throwOnFailure(o);
                source7.getClass();
                // Wraps the response's `enabled` value unchanged.
                return new ToggleState(source7.enabled);
            }
            case 11: {
                StatusResponse input1 = (StatusResponse) this.input;
                AdUtils.throwOnFailure(o);
                // True for any status other than 1.
                return input1.status != 1;
            }
            case 12: {
                FlowStart start1 = (FlowStart) this.input;
                AdUtils.throwOnFailure(o);
                // True for any start value other than `FlowStart.START`.
                return start1 != FlowStart.START;
            }
            case 13: {
                WindReport source8 = (WindReport) this.input;
                AdUtils.throwOnFailure(o);
                String bannerText = "";
                source8.getClass();
                // The points list is read three times below: for the first center, for the summary
                // center and for the banner status.
                Iterable points = source8.result.points;
                // The first point whose number parses as an int and whose status is "2" becomes
                // the main center; with none, it is `TyphoonCenter.EMPTY`.
                Object currentCenter1 = null;
                for (Object param5 : points) {
                    WindPoint point1 = (WindPoint) param5;
                    if (StringUtils2.toIntOrNull(point1.number) != null && Intrinsics.areEqual(point1.status, "2")) {
                        currentCenter1 = param5;
                        break;
                    }
                }
                WindPoint currentCenter = (WindPoint) currentCenter1;
                TyphoonCenter center;
                if (currentCenter == null) {
                    center = TyphoonCenter.EMPTY;
                } else {
                    TyphoonImage image = currentCenter.image;
                    String imageUrl;
                    // A missing image or image url becomes an empty string.
                    if (image == null || (imageUrl = image.url) == null) {
                        imageUrl = "";
                    }
                    // The text comes from `CoroutineUtils.buildMessage` for that point.
                    String infoText = CoroutineUtils.buildMessage(currentCenter);
                    AnnounceTime centerTime = CollectionUtils2.parseDateTime(AnnounceTime.Companion, currentCenter.time);
                    center = new TyphoonCenter(imageUrl, centerTime, infoText);
                }
                // Only points with a numeric number take part in the summary center.
                ArrayList arrAll2 = new ArrayList();
                for (Object param6 : points) {
                    if (StringUtils2.toIntOrNull(((WindPoint) param6).number) != null) {
                        arrAll2.add(param6);
                    }
                }
                ArrayList localErrors = arrAll2;
                TyphoonCenter center1;
                if (!localErrors.isEmpty()) {
                    // The status "2" search covers the same numbered points in the same order, so
                    // when it succeeds it finds the same point as the main center.
                    Object warning = null;
                    for (Object param7 : localErrors) {
                        WindPoint point2 = (WindPoint) param7;
                        if (Intrinsics.areEqual(point2.status, "2")) {
                            warning = param7;
                            break;
                        }
                    }
                    WindPoint warningCenter1 = (WindPoint) warning;
                    if (warningCenter1 == null) {
                        String imageUrl2;
                        // With exactly one numbered point, its own image and message are used.
                        // With two or more, a fixed image address and a fixed Japanese message are
                        // used instead.
                        if (localErrors.size() == 1) {
                            TyphoonImage image = ((WindPoint) localErrors.get(0)).image;
                            if (image != null) {
                                imageUrl2 = image.url;
                                if (imageUrl2 == null) {
                                    imageUrl2 = "";
                                }
                            } else {
                                imageUrl2 = "";
                            }
                        } else {
                            imageUrl2 = "https://images.example/images/weather/app/v2/img/top/img_typhoon_multiple.png";
                        }
                        String infoText2 = localErrors.size() == 1
                            ? CoroutineUtils.buildMessage((WindPoint) CollectionUtils.first(localErrors))
                            : "今後の進路に注意が必要な台風があります";
                        // The loop keeps the latest parsed time: points at 09:00, 15:00 and 12:00
                        // give 15:00.
                        Iterator multiPressures1 = localErrors.iterator();
                        if (!multiPressures1.hasNext()) {
                            MultiDelegate.throwNoSuchElement();
                            return null;
                        }
                        AnnounceTime latestDate = CollectionUtils2.parseDateTime(AnnounceTime.Companion, ((WindPoint) multiPressures1.next()).time);
                        while (multiPressures1.hasNext()) {
                            AnnounceTime otherDate = CollectionUtils2.parseDateTime(AnnounceTime.Companion, ((WindPoint) multiPressures1.next()).time);
                            if (latestDate.compareTo(otherDate) < 0) {
                                latestDate = otherDate;
                            }
                        }
                        center1 = new TyphoonCenter(imageUrl2, latestDate, infoText2);
                    } else {
                        TyphoonImage image = warningCenter1.image;
                        String imageUrl2;
                        if (image == null || (imageUrl2 = image.url) == null) {
                            imageUrl2 = "";
                        }
                        String infoText2 = CoroutineUtils.buildMessage(warningCenter1);
                        AnnounceTime warningTime = CollectionUtils2.parseDateTime(AnnounceTime.Companion, warningCenter1.time);
                        center1 = new TyphoonCenter(imageUrl2, warningTime, infoText2);
                    }
                } else {
                    // No numbered point gives `TyphoonCenter.EMPTY`.
                    center1 = TyphoonCenter.EMPTY;
                }
                // Starts as `TyphoonObservation.INSTANCE` and is replaced only when a detailed
                // banner can be built.
                TyphoonStatus status = TyphoonObservation.INSTANCE;
                ArrayList arrAll3 = new ArrayList();
                for (Object param8 : points) {
                    if (StringUtils2.toIntOrNull(((WindPoint) param8).number) != null) {
                        arrAll3.add(param8);
                    }
                }
                // point with the highest typhoon number
                Iterator numberedPoints = arrAll3.iterator();
                // Numbers are compared as ints, so "12" beats "3" even though it sorts first as a
                // string. On equal numbers the earlier point is kept.
                Object maxPoint;
                if (!numberedPoints.hasNext()) {
                    maxPoint = null;
                } else {
                    maxPoint = numberedPoints.next();
                    if (numberedPoints.hasNext()) {
                        int maxNumber = Integer.parseInt(((WindPoint) maxPoint).number);
                        do {
                            Object candidate = numberedPoints.next();
                            int candidateNumber = Integer.parseInt(((WindPoint) candidate).number);
                            if (maxNumber < candidateNumber) {
                                maxPoint = candidate;
                                maxNumber = candidateNumber;
                            }
                        } while (numberedPoints.hasNext());
                    }
                }
                WindPoint pressurePoint = (WindPoint) maxPoint;
                if (pressurePoint != null) {
                    String typhoonNumber = pressurePoint.number;
                    // A pressure that is missing or does not parse becomes 0.
                    Integer rawPressure = StringUtils2.toIntOrNull(pressurePoint.pressure);
                    int pressureValue = 0;
                    if (rawPressure != null) {
                        pressureValue = rawPressure;
                    }
                    if (StringUtils2.toIntOrNull(typhoonNumber) != null) {
                        // The banner joins fixed Japanese text with the typhoon number and name.
                        bannerText = StringFormat.concat("台風", typhoonNumber, "号", pressurePoint.name, "が発生中です");
                    }
                    // A detail status needs a pressure above 0 and a non-empty banner; for
                    // example, pressure 985 with banner text passes, while pressure 0 keeps the
                    // plain status.
                    if (pressureValue > 0 && bannerText.length() > 0) {
                        status = new TyphoonObservationDetail(pressureValue, bannerText);
                    }
                }
                // The main center, the summary center and the status are returned together.
                TyphoonDetailResult res = new TyphoonDetailResult(center, center1, status);
                return res;
            }
            case 14: {
                RiverResponse source9 = (RiverResponse) this.input;
                AdUtils.throwOnFailure(o);
                source9.getClass();
                // The optional fallback block supplies each value that the main info leaves null;
                // the info block and its wind block must both be present, or a
                // NullPointerException is thrown.
                RiverFallback fallback = source9.fallback;
                RiverInfo info1 = source9.info;
                String jPoint = info1.date;
                Wind v = info1.wind;
                // The observation time is parsed by `DateParser.parse` from the separate date and
                // time strings.
                AnnounceTime point = DateParser.parse(jPoint, info1.time);
                Object emptyResponse = AdResponse.EMPTY;
                // Pattern repeated for each field below: take the main value, else the fallback's,
                // else null, then parse it. A value that does not parse becomes null rather than
                // failing.
                String sevaWeek = info1.temperature;
                if (sevaWeek == null) {
                    sevaWeek = fallback != null && fallback.info != null ? fallback.info.temperature : null;
                }
                // The temperature, humidity, pressure, precipitation and wind direction values are
                // parsed as floats by `TemperatureFormatter.toFloatOrNull`.
                Float firstWeek = sevaWeek != null ? TemperatureFormatter.toFloatOrNull(sevaWeek) : null;
                String thirdWeek = info1.humidity;
                if (thirdWeek == null) {
                    thirdWeek = fallback != null && fallback.info != null ? fallback.info.humidity : null;
                }
                Float sixthWeek = thirdWeek != null ? TemperatureFormatter.toFloatOrNull(thirdWeek) : null;
                String secondWeek = info1.pressure;
                if (secondWeek == null) {
                    secondWeek = fallback != null && fallback.info != null ? fallback.info.pressure : null;
                }
                Float humidity = secondWeek != null ? TemperatureFormatter.toFloatOrNull(secondWeek) : null;
                String pressure = info1.precipitation;
                if (pressure == null) {
                    pressure = fallback != null && fallback.info != null ? fallback.info.precipitation : null;
                }
                Float nextPressure = pressure != null ? TemperatureFormatter.toFloatOrNull(pressure) : null;
                // The wind fallback also needs `fallback.info.wind`; if any link in that chain is
                // null, the result is null.
                String direction1 = v.direction;
                if (direction1 == null) {
                    direction1 = (fallback == null || fallback.info == null || fallback.info.wind == null)
                        ? null
                        : fallback.info.wind.direction;
                }
                Float windDirection = direction1 != null ? TemperatureFormatter.toFloatOrNull(direction1) : null;
                String speedRaw = v.speed;
                if (speedRaw == null) {
                    speedRaw = (fallback == null || fallback.info == null || fallback.info.wind == null)
                        ? null
                        : fallback.info.wind.speed;
                }
                // Wind speed and visibility are parsed as ints with `StringUtils2.toIntOrNull`, so
                // a decimal string such as "3.5" gives null.
                Integer cnt = speedRaw != null ? StringUtils2.toIntOrNull(speedRaw) : null;
                String sightingRaw = info1.visibility;
                if (sightingRaw == null) {
                    sightingRaw = fallback != null && fallback.info != null ? fallback.info.visibility : null;
                }
                Integer observationTime = sightingRaw != null ? StringUtils2.toIntOrNull(sightingRaw) : null;
                // The eight values are passed in the order in which they were read from the info
                // block.
                return new AdResponse(point, firstWeek, sixthWeek, humidity, nextPressure, windDirection, cnt, observationTime);
            }
            case 15:
                // Delegates to the helper above, which also runs the failure check.
                return buildLifeIndices(o);
            case 16:
                return buildForecast(o);
            default: {
                RiverItemListResponse source10 = (RiverItemListResponse) this.input;
                AdUtils.throwOnFailure(o);
                source10.getClass();
                // Each raw item becomes a `RiverItemDetail`, and its choices and sub choices keep
                // the response order.
                Iterable adData1 = source10.items;
                int adDataSize = ParcelUtils.sizeOrDefault(adData1, 10);
                ArrayList arr5 = new ArrayList(adDataSize);
                for (RiverItemRaw warningLevel1 : (Iterable<RiverItemRaw>) adData1) {
                    String issuedTime = warningLevel1.id;
                    Iterable list0 = warningLevel1.choices;
                    int points1 = ParcelUtils.sizeOrDefault(list0, 10);
                    ArrayList optionsList = new ArrayList(points1);
                    for (Choice warnings : (Iterable<Choice>) list0) {
                        String bSub = warnings.id;
                        // The order value is converted with `AdUtils.toIntValue` for choices and
                        // sub choices alike.
                        int intValue = AdUtils.toIntValue(warnings.order);
                        String cSub = warnings.label;
                        String dSub1 = warnings.description;
                        SubChoices gSub = warnings.subChoices;
                        SubChoiceGroup subOptions;
                        // A missing sub-choice block gives a null group, not an empty one.
                        if (gSub != null) {
                            String groupTitle = gSub.title;
                            Iterable subItems = gSub.items;
                            ArrayList subList = new ArrayList(ParcelUtils.sizeOrDefault(subItems, 10));
                            for (SubChoice sub : (Iterable<SubChoice>) subItems) {
                                String subId = sub.id;
                                String subLabel = sub.label;
                                String subDescription = sub.description;
                                int subOrder = AdUtils.toIntValue(sub.order);
                                subList.add(new SubChoiceItem(subOrder, subId, subLabel, subDescription));
                            }
                            // The group is built from the converted list and the block's title.
                            subOptions = new SubChoiceGroup(subList, groupTitle);
                        } else {
                            subOptions = null;
                        }
                        optionsList.add(new ChoiceItem(bSub, cSub, dSub1, intValue, subOptions));
                    }
                    String aPref1 = warningLevel1.title;
                    String eState1 = warningLevel1.status;
                    String dPref1 = warningLevel1.body;
                    DurationCompanion durationCompanion = DurationUtil.Companion;
                    // The minute count is turned into a duration with `Intrinsics.toDuration` and
                    // `DurationUnit.MINUTES`.
                    long dInt = Intrinsics.toDuration(warningLevel1.durationMinutes, DurationUnit.MINUTES);
                    String iPass1 = warningLevel1.note;
                    arr5.add(new RiverItemDetail(issuedTime, aPref1, eState1, dPref1, iPass1, dInt, optionsList));
                }
                // The details are wrapped in a new list result, even when the response had no
                // items.
                RiverItemList detail1 = new RiverItemList(arr5);
                return detail1;
            }
        }
    }
}
