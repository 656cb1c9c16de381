/*
 * Bundles twenty-five small two-argument suspend bodies in one class, selected by kind. They set
 * preference flags and counters in an EventEmitter, answer yes/no checks on states, stamp refresh
 * times, and turn alert, profile, typhoon and hourly-weather responses into view data. A caller
 * invokes a template instance with an argument and a continuation. invoke casts the argument to
 * the type that kind expects; create then builds a fresh instance of the same kind that holds the
 * argument in label and the caller's continuation; invokeSuspend finally runs the selected body on
 * that fresh instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.weltalin.android.weather.feature.widget.impl.weugc.ReloadAction;

public final class WidgetUpdateLambda extends SuspendLambdaBase implements SuspendFunction2 {
    /**
     * The argument for one run. create stores it, and invokeSuspend casts it back to the type its
     * kind expects.
     */
    public Object label;
    // Selects which of the bundled lambda bodies this instance runs.
    public final byte kind;

    /**
     * Template constructor, with arity 2 and no continuation. Each call through invoke works on a
     * copy made by create, never on this instance.
     */
    public WidgetUpdateLambda(byte kind) {
        super(2, null);
        this.kind = kind;
    }

    @Override
    public final Continuation3 create(Object obj, Continuation3 continuation) {
        // Every branch builds a new instance with the same kind and puts the argument into the new
        // instance's label, so the template itself is never changed. Any kind outside 0 to 23
        // falls to the default branch and becomes kind 24.
        switch (this.kind) {
            case 0:
                WidgetUpdateLambda lambda = new WidgetUpdateLambda(2, continuation, (byte) 0);
                lambda.label = obj;
                return lambda;
            case 1:
                WidgetUpdateLambda lambda2 = new WidgetUpdateLambda(2, continuation, (byte) 1);
                lambda2.label = obj;
                return lambda2;
            case 2:
                WidgetUpdateLambda lambda3 = new WidgetUpdateLambda(2, continuation, (byte) 2);
                lambda3.label = obj;
                return lambda3;
            case 3:
                WidgetUpdateLambda lambda4 = new WidgetUpdateLambda(2, continuation, (byte) 3);
                lambda4.label = obj;
                return lambda4;
            case 4:
                WidgetUpdateLambda lambda5 = new WidgetUpdateLambda(2, continuation, (byte) 4);
                lambda5.label = obj;
                return lambda5;
            case 5:
                WidgetUpdateLambda lambda6 = new WidgetUpdateLambda(2, continuation, (byte) 5);
                lambda6.label = obj;
                return lambda6;
            case 6:
                WidgetUpdateLambda lambda7 = new WidgetUpdateLambda(2, continuation, (byte) 6);
                lambda7.label = obj;
                return lambda7;
            case 7:
                WidgetUpdateLambda lambda8 = new WidgetUpdateLambda(2, continuation, (byte) 7);
                lambda8.label = obj;
                return lambda8;
            case 8:
                WidgetUpdateLambda lambda9 = new WidgetUpdateLambda(2, continuation, (byte) 8);
                lambda9.label = obj;
                return lambda9;
            case 9:
                WidgetUpdateLambda lambda10 = new WidgetUpdateLambda(2, continuation, (byte) 9);
                lambda10.label = obj;
                return lambda10;
            case 10:
                WidgetUpdateLambda lambda11 = new WidgetUpdateLambda(2, continuation, (byte) 10);
                lambda11.label = obj;
                return lambda11;
            case 11:
                WidgetUpdateLambda lambda12 = new WidgetUpdateLambda(2, continuation, (byte) 11);
                lambda12.label = obj;
                return lambda12;
            case 12:
                WidgetUpdateLambda lambda13 = new WidgetUpdateLambda(2, continuation, (byte) 12);
                lambda13.label = obj;
                return lambda13;
            case 13:
                WidgetUpdateLambda lambda14 = new WidgetUpdateLambda(2, continuation, (byte) 13);
                lambda14.label = obj;
                return lambda14;
            case 14:
                WidgetUpdateLambda lambda15 = new WidgetUpdateLambda(2, continuation, (byte) 14);
                lambda15.label = obj;
                return lambda15;
            case 15:
                WidgetUpdateLambda lambda16 = new WidgetUpdateLambda(2, continuation, (byte) 15);
                lambda16.label = obj;
                return lambda16;
            case 16:
                WidgetUpdateLambda lambda17 = new WidgetUpdateLambda(2, continuation, (byte) 16);
                lambda17.label = obj;
                return lambda17;
            case 17:
                WidgetUpdateLambda lambda18 = new WidgetUpdateLambda(2, continuation, (byte) 17);
                lambda18.label = obj;
                return lambda18;
            case 18:
                WidgetUpdateLambda lambda19 = new WidgetUpdateLambda(2, continuation, (byte) 18);
                lambda19.label = obj;
                return lambda19;
            case 19:
                WidgetUpdateLambda lambda20 = new WidgetUpdateLambda(2, continuation, (byte) 19);
                lambda20.label = obj;
                return lambda20;
            case 20:
                WidgetUpdateLambda lambda21 = new WidgetUpdateLambda(2, continuation, (byte) 20);
                lambda21.label = obj;
                return lambda21;
            case 21:
                WidgetUpdateLambda lambda22 = new WidgetUpdateLambda(2, continuation, (byte) 21);
                lambda22.label = obj;
                return lambda22;
            case 22:
                WidgetUpdateLambda lambda23 = new WidgetUpdateLambda(2, continuation, (byte) 22);
                lambda23.label = obj;
                return lambda23;
            case 23:
                WidgetUpdateLambda lambda24 = new WidgetUpdateLambda(2, continuation, (byte) 23);
                lambda24.label = obj;
                return lambda24;
            default:
                WidgetUpdateLambda lambda25 = new WidgetUpdateLambda(2, continuation, (byte) 24);
                lambda25.label = obj;
                return lambda25;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is cast to the type the chosen body reads: EventEmitter for the
        // preference kinds, or a state or response type for the others. A mismatched argument
        // therefore fails here with ClassCastException before any body runs. The result of
        // invokeSuspend(Unit) on the new copy is returned unchanged.
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 1:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 2:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 3:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 4:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 5:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 6:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 7:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 8:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 9:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 10:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 11:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 12:
                return ((WidgetUpdateLambda) create((MessageType) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 13:
                return ((WidgetUpdateLambda) create((ShutdownState) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 14:
                return ((WidgetUpdateLambda) create((WidgetRefreshState) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 15:
                return ((WidgetUpdateLambda) create((WeatherAlertList) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 16:
                return ((WidgetUpdateLambda) create((ProfileResult) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 17:
                return ((WidgetUpdateLambda) create((String) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 18:
                return ((WidgetUpdateLambda) create((TyphoonDetailResponse) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 19:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 20:
                return ((WidgetUpdateLambda) create((HourlyWeatherHolder) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 21:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 22:
                return ((WidgetUpdateLambda) create((EventEmitter) obj, (Continuation3) obj2)).invokeSuspend(unit);
            case 23:
                return ((WidgetUpdateLambda) create((WeatherSummary) obj, (Continuation3) obj2)).invokeSuspend(unit);
            default:
                return ((WidgetUpdateLambda) create((WidgetRefreshState) obj, (Continuation3) obj2)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        byte kind = this.kind;
        // count starts at 0. The counter kinds use it as the value when nothing is stored yet, and
        // kind 18 uses it to count points that have a non-empty number. result starts true, and
        // the yes/no kinds set it to false.
        int count = 0;
        boolean result = true;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                // Kinds 0 to 9 each set one SettingsStore flag to Boolean.TRUE in the emitter and
                // return Unit; they differ only in the key.
                EventEmitter eventEmitter = (EventEmitter) this.label;
                // Every body passes the resume value to AdUtils.throwOnFailure before it reads its
                // argument or changes anything.
                AdUtils.throwOnFailure(obj);
                eventEmitter.put(SettingsStore.EXPAND_TYPHOON_KEY, Boolean.TRUE);
                return unit;
            case 1:
                EventEmitter eventEmitter2 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter2.put(SettingsStore.EXPAND_WIND_KEY, Boolean.TRUE);
                return unit;
            case 2:
                EventEmitter eventEmitter3 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter3.put(SettingsStore.MODE_LIGHTNING_KEY, Boolean.TRUE);
                return unit;
            case 3:
                EventEmitter eventEmitter4 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter4.put(SettingsStore.MODE_RAIN_KEY, Boolean.TRUE);
                return unit;
            case 4:
                EventEmitter eventEmitter5 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter5.put(SettingsStore.MODE_RAIN_SNOW_KEY, Boolean.TRUE);
                return unit;
            case 5:
                EventEmitter eventEmitter6 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter6.put(SettingsStore.MODE_SNOW_DEPTH_KEY, Boolean.TRUE);
                return unit;
            case 6:
                EventEmitter eventEmitter7 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter7.put(SettingsStore.MODE_TYPHOON_KEY, Boolean.TRUE);
                return unit;
            case 7:
                EventEmitter eventEmitter8 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter8.put(SettingsStore.MODE_WIND_KEY, Boolean.TRUE);
                return unit;
            case 8:
                EventEmitter eventEmitter9 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter9.put(SettingsStore.POST_BUTTON_KEY, Boolean.TRUE);
                return unit;
            case 9:
                EventEmitter eventEmitter10 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter10.put(SettingsStore.TIME_SEEK_KEY, Boolean.TRUE);
                return unit;
            case 10:
                EventEmitter eventEmitter11 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                // Kinds 10 and 21 remove the emitter's listeners first and then empty its stored
                // values.
                eventEmitter11.clearListeners();
                eventEmitter11.values.clear();
                return unit;
            case 11:
                EventEmitter eventEmitter12 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                PreferenceKey counterKey = WeatherStateCodec.dirtyCounterKey;
                Integer counter = (Integer) eventEmitter12.get(counterKey);
                // Increments the stored counter. With nothing stored the result is 0 + 1 = 1; a
                // stored 5 becomes 6. Kind 22 does the same with WeatherSettingsKeys' counter key
                // instead of WeatherStateCodec's.
                PreferenceWriter.putInt((counter != null ? counter.intValue() : count) + 1, eventEmitter12, counterKey);
                return unit;
            case 12:
                MessageType messageType = (MessageType) this.label;
                AdUtils.throwOnFailure(obj);
                // Returns true for every message type except RAIN.
                if (messageType == MessageType.RAIN) {
                    result = false;
                }
                return Boolean.valueOf(result);
            case 13:
                AdUtils.throwOnFailure(obj);
                // Returns true only when the state is ShutDown.
                if (((ShutdownState) this.label) != ShutdownState.ShutDown) {
                    result = false;
                }
                return Boolean.valueOf(result);
            case 14:
                WidgetRefreshState widgetRefreshState = (WidgetRefreshState) this.label;
                AdUtils.throwOnFailure(obj);
                long currentTimeMillis = System.currentTimeMillis();
                // Time since the last recorded refresh. The stamp is left unchanged only when 0 <=
                // elapsed < reloadIntervalMillis. A negative value, for example after the clock
                // moves back, or a value at or past the interval moves lastRefreshMillis to now.
                // For example, last 1000 and now 1500 keeps 1000 whenever the interval exceeds
                // 500.
                long elapsed = currentTimeMillis - widgetRefreshState.lastRefreshMillis;
                if (0 <= elapsed) {
                    int requestCode = ReloadAction.requestCode;
                    if (elapsed < ReloadAction.reloadIntervalMillis) {
                        return unit;
                    }
                }
                widgetRefreshState.lastRefreshMillis = currentTimeMillis;
                return unit;
            case 15:
                WeatherAlertList weatherAlertList = (WeatherAlertList) this.label;
                AdUtils.throwOnFailure(obj);
                weatherAlertList.getClass();
                Set set = AlertConstants.ALERT_CODES;
                List list = weatherAlertList.items;
                ArrayList arrayList = new ArrayList(CollectionUtils2.sizeOrDefault(list, 10));
                for (AlertItem2 alertItem2 : (Iterable<AlertItem2>) list) {
                    String title = alertItem2.title;
                    String description = alertItem2.description;
                    AlertDetail alertDetail = alertItem2.detail;
                    String detailText = null;
                    // The detail text is the detail's scheme only when the detail exists and its
                    // capability is in ALERT_CODES. Otherwise fallbackText is used, and an empty
                    // string if that is null as well, so AlertViewData never gets a null detail
                    // text. Code, title and description are copied as they are.
                    if (alertDetail != null && AlertConstants.ALERT_CODES.contains(alertDetail.capability)) {
                        detailText = alertDetail.scheme;
                    }
                    if (detailText == null) {
                        detailText = alertItem2.fallbackText;
                    }
                    arrayList.add(new AlertViewData(alertItem2.code, title, description, detailText == null ? "" : detailText));
                }
                return arrayList;
            case 16:
                ProfileResult profileResult = (ProfileResult) this.label;
                AdUtils.throwOnFailure(obj);
                profileResult.getClass();
                // A flag that is null or false gives ProfileFlag(false); only Boolean.TRUE gives
                // true.
                if (!Intrinsics.equal(profileResult.flag, Boolean.TRUE)) {
                    result = false;
                }
                return new ProfileFlag(result);
            case 17:
                AdUtils.throwOnFailure(obj);
                String text = (String) this.label;
                // Kind 17 reads its String argument and returns Unit without further work.
                return unit;
            case 18:
                TyphoonDetailResponse typhoonDetailResponse = (TyphoonDetailResponse) this.label;
                AdUtils.throwOnFailure(obj);
                typhoonDetailResponse.getClass();
                WindReportData windReportData = typhoonDetailResponse.data;
                List list2 = windReportData.points;
                String message;
                pickMessage:
                {
                    // Choosing the headline: no points gives one fixed message, and exactly one
                    // point gives that point's headline. With more points, each point with a
                    // non-empty number is counted, and the first numbered point whose type is "2"
                    // ends the search at once with its headline.
                    if (list2.isEmpty()) {
                        message = "\u73fe\u5728\u53f0\u98a8\u306f\u767a\u751f\u3057\u3066\u3044\u307e\u305b\u3093";
                    } else if (list2.size() != 1) {
                        for (WindPoint windPoint : (List<WindPoint>) list2) {
                            if (StringUtils2.nonEmptyOrNull(windPoint.number) != null) {
                                if (Intrinsics.equal(windPoint.type, "2")) {
                                    message = TyphoonTexts.headline(windPoint);
                                    break pickMessage;
                                }
                                count++;
                            }
                        }
                        // If no numbered point has type "2", more than one numbered point gives a
                        // second fixed message, exactly one gives that point's headline, and none
                        // gives a third. For example, points [numbered with type "1", unnumbered]
                        // give count 1 and the headline of the first point.
                        if (count > 1) {
                            message = "\u8907\u6570\u306e\u53f0\u98a8\u304c\u767a\u751f\u3057\u3066\u3044\u307e\u3059";
                        } else if (count == 1) {
                            // Walks the points again to find the first one with a non-empty
                            // number. If the iterator runs out without a match, the method returns
                            // null instead of a result.
                            Iterator it = list2.iterator();
                            WindPoint windPoint2;
                            do {
                                if (!it.hasNext()) {
                                    com.adjust.sdk.sig.r3.c("Collection contains no element matching the predicate.");
                                    return null;
                                }
                                windPoint2 = (WindPoint) it.next();
                            } while (StringUtils2.nonEmptyOrNull(windPoint2.number) == null);
                            message = TyphoonTexts.headline(windPoint2);
                        } else {
                            message = "\u8907\u6570\u306e\u71b1\u5e2f\u4f4e\u6c17\u5727\u304c\u767a\u751f\u3057\u3066\u3044\u307e\u3059";
                        }
                    } else {
                        message = TyphoonTexts.headline((WindPoint) list2.get(0));
                    }
                }
                // Every point is converted into a WindReportViewData, whichever headline was
                // chosen, so the list keeps the order of data.points.
                List list4 = windReportData.points;
                ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(list4, 10));
                Iterator it3 = list4.iterator();
                while (it3.hasNext()) {
                    WindPoint windPoint3 = (WindPoint) it3.next();
                    String pointId = windPoint3.id;
                    String pointNumber = windPoint3.number;
                    String pointName = windPoint3.name;
                    EmptyStateHolder observedTime = DateUtil.parse(EmptyStateHolder.Companion, windPoint3.observedTime);
                    String pointType = windPoint3.type;
                    String location = TyphoonTexts.textOf(windPoint3.location);
                    String intensity = TyphoonTexts.textOf(windPoint3.intensity);
                    String centerPressure = windPoint3.centerPressure.value;
                    // An empty central pressure is shown as "---". The estimate and forecast loops
                    // below apply the same rule.
                    if (centerPressure.length() == 0) {
                        centerPressure = "---";
                    }
                    // The maximum wind speed gets "m/s" appended before it is stored, and the same
                    // is done for each estimate and forecast.
                    String appendUnit = StringUtils.appendUnit(TyphoonTexts.textOf(windPoint3.maxWindSpeed), "m/s");
                    String replace = StringUtils.replace(appendUnit, "\u4e2d\u5fc3\u4ed8\u8fd1\u3067", appendUnit);
                    String instWindSpeed = TyphoonTexts.textOf(windPoint3.instWindSpeed.value);
                    String windArea = TyphoonTexts.textOf(windPoint3.windArea.value);
                    String comment = windPoint3.comment;
                    WindSource windSource = windPoint3.source;
                    // A missing source, or a source with a null name, becomes an empty string.
                    String sourceName = windSource != null ? windSource.name : null;
                    if (sourceName == null) {
                        sourceName = "";
                    }
                    List list5 = windPoint3.estimates;
                    // A null estimate list is treated as empty, and so is a null forecast list
                    // below, so each point can end with no Forecast entries.
                    if (list5 == null) {
                        list5 = EmptyList.INSTANCE;
                    }
                    ArrayList arrayList3 = new ArrayList(CollectionUtils2.sizeOrDefault(list5, 10));
                    Iterator it4 = list5.iterator();
                    while (it4.hasNext()) {
                        Estimated estimated = (Estimated) it4.next();
                        EmptyStateHolder estimatedTime = DateUtil.parse(EmptyStateHolder.Companion, estimated.observationTime);
                        String estimatedLocation = TyphoonTexts.textOf(estimated.location);
                        String estimatedIntensity = TyphoonTexts.textOf(estimated.intensity);
                        String estimatedPressure = estimated.centerPressure.value;
                        if (estimatedPressure.length() == 0) {
                            estimatedPressure = "---";
                        }
                        String appendUnit2 = StringUtils.appendUnit(TyphoonTexts.textOf(estimated.maxWindSpeed), "m/s");
                        // Estimates are built with the first Forecast argument true, and forecasts
                        // below with false, so the combined list still shows which kind each entry
                        // was.
                        arrayList3.add(new Forecast(true, estimatedTime, estimatedLocation, estimatedIntensity, estimatedPressure, StringUtils.replace(appendUnit2, "\u4e2d\u5fc3\u4ed8\u8fd1\u3067", appendUnit2), TyphoonTexts.textOf(estimated.instWindSpeed.value), TyphoonTexts.textOf(estimated.movingDirection), TyphoonTexts.textOf(estimated.movingSpeed.value)));
                    }
                    List list6 = windPoint3.forecasts;
                    if (list6 == null) {
                        list6 = EmptyList.INSTANCE;
                    }
                    ArrayList arrayList4 = new ArrayList(CollectionUtils2.sizeOrDefault(list6, 10));
                    Iterator it6 = list6.iterator();
                    while (it6.hasNext()) {
                        WindPointItemAlt windPointItemAlt = (WindPointItemAlt) it6.next();
                        EmptyStateHolder forecastTime = DateUtil.parse(EmptyStateHolder.Companion, windPointItemAlt.observationTime);
                        String forecastLocation = TyphoonTexts.textOf(windPointItemAlt.location);
                        String forecastIntensity = TyphoonTexts.textOf(windPointItemAlt.intensity);
                        String forecastPressure = windPointItemAlt.centerPressure.value;
                        if (forecastPressure.length() == 0) {
                            forecastPressure = "---";
                        }
                        String appendUnit3 = StringUtils.appendUnit(TyphoonTexts.textOf(windPointItemAlt.maxWindSpeed), "m/s");
                        arrayList4.add(new Forecast(false, forecastTime, forecastLocation, forecastIntensity, forecastPressure, StringUtils.replace(appendUnit3, "\u4e2d\u5fc3\u4ed8\u8fd1\u3067", appendUnit3), TyphoonTexts.textOf(windPointItemAlt.instWindSpeed.value), TyphoonTexts.textOf(windPointItemAlt.movingDirection), TyphoonTexts.textOf(windPointItemAlt.movingSpeed.value)));
                    }
                    // The estimates are passed to ListUtils.concat first and the forecasts second.
                    ArrayList combined = ListUtils.concat(arrayList3, arrayList4);
                    arrayList2.add(new WindReportViewData(pointId, pointNumber, pointName, observedTime, pointType, location, intensity, centerPressure, replace, instWindSpeed, windArea, comment, sourceName, combined));
                }
                // An empty headline makes the whole result WindReportEmpty, even when view data
                // was built for the points.
                if (message.length() > 0) {
                    return new WindReportSuccess(arrayList2, message);
                }
                return WindReportEmpty.INSTANCE;
            case 19:
                EventEmitter eventEmitter13 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                PreferenceKey dataVersionKey = ConfigStore.dataVersionKey;
                // Resets the stored last fetch time to 0L.
                eventEmitter13.put(ConfigStore.lastFetchTimeKey, new Long(0L));
                return unit;
            case 20:
                HourlyWeatherHolder hourlyWeatherHolder = (HourlyWeatherHolder) this.label;
                AdUtils.throwOnFailure(obj);
                hourlyWeatherHolder.getClass();
                // Uses the holder's own map, and falls back to the source's entries only when that
                // map is null.
                Map map = hourlyWeatherHolder.map;
                if (map == null) {
                    HourlyWeatherSource hourlyWeatherSource = hourlyWeatherHolder.source;
                    map = hourlyWeatherSource != null ? hourlyWeatherSource.entries : null;
                }
                // A null or empty map, from either place, is passed to ThrowHelper.report with a
                // message, and the body returns null.
                if (map != null && !map.isEmpty()) {
                    ArrayList arrayList5 = new ArrayList();
                    // The lists from all entries are flattened into one list. Each item gets a
                    // time built from its date and hour, and a formatted temperature or null when
                    // the temperature is missing. The combined list is then sorted with
                    // HourlyComparator kind 7, so the order of the map's entries does not matter.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        Iterable<HourlyEntry> iterable = (List) entry.getValue();
                        ArrayList arrayList6 = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
                        for (HourlyEntry hourlyEntry : iterable) {
                            EmptyStateHolder hourTime = WeatherTimeFactory.of(hourlyEntry.date, hourlyEntry.hour);
                            String temperature = hourlyEntry.temperature;
                            arrayList6.add(new HourlyViewItem(hourTime, temperature != null ? TemperatureFormatter.format(temperature) : null));
                        }
                        CollectionHelper.addAll(arrayList5, arrayList6);
                    }
                    return new HourlyViewData(ListUtils.sortedCopy(arrayList5, new HourlyComparator((byte) 7)));
                }
                ThrowHelper.report("hourly and nearby.hourly is null or empty");
                return null;
            case 21:
                EventEmitter eventEmitter14 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                eventEmitter14.clearListeners();
                eventEmitter14.values.clear();
                return unit;
            case 22:
                EventEmitter eventEmitter15 = (EventEmitter) this.label;
                AdUtils.throwOnFailure(obj);
                PreferenceKey counterKey2 = WeatherSettingsKeys.dirtyCounterKey;
                Integer counter2 = (Integer) eventEmitter15.get(counterKey2);
                PreferenceWriter.putInt((counter2 != null ? counter2.intValue() : count) + 1, eventEmitter15, counterKey2);
                return unit;
            case 23:
                WeatherSummary weatherSummary = (WeatherSummary) this.label;
                AdUtils.throwOnFailure(obj);
                // Kind 23 unwraps the summary and returns its value.
                return weatherSummary.value;
            default:
                // Kind 24, and any kind not matched above, sets lastUpdateMillis to the current
                // time and returns Unit.
                WidgetRefreshState widgetRefreshState2 = (WidgetRefreshState) this.label;
                AdUtils.throwOnFailure(obj);
                widgetRefreshState2.lastUpdateMillis = System.currentTimeMillis();
                return unit;
        }
    }

    /**
     * Used only by create. It carries the caller's continuation and copies the kind of the
     * instance that made it.
     */
    public WidgetUpdateLambda(int arity, Continuation3 continuation, byte kind) {
        super(arity, continuation);
        this.kind = kind;
    }
}
