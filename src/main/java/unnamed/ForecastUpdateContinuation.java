/*
 * Suspend-lambda body that copies the results of a finished load into a RadarState receiver. The
 * constructor captures the request area, the location lists, the tile repository, the result
 * wrappers and the flags, and invokeSuspend writes them as fields of the scope object. create
 * copies every captured value into a fresh instance and stores the incoming value as scope. invoke
 * casts its arguments, calls create and runs invokeSuspend once with n9c.a. When a result fails
 * (r4a.a returns a throwable), the matching field gets an empty list, an empty string or false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

    public final class ForecastUpdateContinuation extends ndb implements q44 {
        /**
         * The receiver given to create; invokeSuspend casts it to RadarState and writes every
         * output to it.
         */
        public Object scope;
        public final Area request;
        public final RadarState previousScope;
        public final List locations;
        public final TileLoader repository;
        public final boolean isCurrentLocation;
        public final Object response;
        public final Object airQuality;
        public final r4a forecastResult;
        public final boolean isEnabled;
        public final List previousLocations;
        public final boolean keepAlive;
        public final long timestamp;

        public ForecastUpdateContinuation(Area request, RadarState previousScope, List locations, TileLoader repository, boolean isCurrentLocation, Object response, Object airQuality, r4a forecastResult, boolean isEnabled, List previousLocations, boolean keepAlive, long timestamp, uw1 continuation) {
            super(2, continuation);
            this.request = request;
            this.previousScope = previousScope;
            this.locations = locations;
            this.repository = repository;
            this.isCurrentLocation = isCurrentLocation;
            this.response = response;
            this.airQuality = airQuality;
            this.forecastResult = forecastResult;
            this.isEnabled = isEnabled;
            this.previousLocations = previousLocations;
            this.keepAlive = keepAlive;
            this.timestamp = timestamp;
        }

        @Override
        public final uw1 create(Object value, uw1 completion) {
            boolean keepAlive = this.keepAlive;
            long timestamp = this.timestamp;
            ForecastUpdateContinuation continuation = new ForecastUpdateContinuation(this.request, this.previousScope, this.locations, this.repository, this.isCurrentLocation, this.response, this.airQuality, this.forecastResult, this.isEnabled, this.previousLocations, keepAlive, timestamp, completion);
            continuation.scope = value;
            return continuation;
        }

        @Override
        public final Object invoke(Object o, Object o1) {
            // Each call builds its own instance, so the captured references are passed along
            // unchanged while scope differs per invocation.
            ForecastUpdateContinuation continuation = (ForecastUpdateContinuation) this.create((RadarState) o, (uw1) o1);
            n9c unit = n9c.a;
            // The value that invokeSuspend returns is discarded; invoke always answers n9c.a.
            continuation.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            LinkedHashMap bitmapCache = this.repository.bitmapCache;
            RadarState receiver = (RadarState) this.scope;
            fm5.C(result);
            Area location = this.request;
            boolean hasLocation = location.hasLocation();
            String cityName = location.cityName;
            // The city and the center are only touched when the request has a location, and the
            // city fields change only when fb5.d does not match the new name with previousScope's
            // selectedCityName.
            if (hasLocation) {
                if (!fb5.d(this.previousScope.selectedCityName, cityName)) {
                    receiver.selectedCityName = cityName;
                    receiver.selectedCityJisCode = location.jisCode;
                }

                receiver.centerC = location.centerC;
                receiver.centerH = location.centerH;
            }

            List locations = this.locations;
            receiver.list = locations;
            boolean isCurrentLocation = this.isCurrentLocation;
            // The cache is looked up with the boxed isCurrentLocation flag as its key; empty is
            // true when there is no entry or the entry's frame is null.
            CachedBitmap cached = (CachedBitmap) bitmapCache.get(isCurrentLocation);
            receiver.empty = !(cached != null && cached.frame != null);

            Object response = this.response;
            // r4a.a gives the failure of a result, and null means success, so only a null here
            // lets response be cast to HourlyForecast2.
            Throwable failure = r4a.a(response);
            List values = p53.a;
            List forecast;
            if (failure == null) {
                HourlyForecast2 hourly = (HourlyForecast2) response;
                // Hours at or after now are kept, so an hour whose time equals now still counts as
                // upcoming.
                wa6 now = q92.n(q92.h(wa6.Companion));
                Iterable hours = hourly.hours;
                ArrayList upcoming = new ArrayList<>();
                for (Object hour : hours) {
                    if (((HourlyForecast) hour).time.compareTo(now) >= 0) {
                        upcoming.add(hour);
                    }
                }

                Iterable firstHours = ug1.T0(upcoming, 4);
                ArrayList entities = new ArrayList<>(vg1.f(firstHours, 10));
                forecast = entities;
                // Each hour in firstHours becomes a WeatherEntity holding its code, its time run
                // through q92.s, its text, and its kind as a string.
                for (HourlyForecast hour : (Iterable<HourlyForecast>) firstHours) {
                    long time = q92.s(hour.time);
                    int code = hour.code;
                    String text = hour.text;
                    String type = hour.kind.toString();
                    entities.add(new WeatherEntity(code, time, text, type));
                }
            } else {
                // On failure the forecast is p53.a, the same list object that typhoonPath falls
                // back to below.
                forecast = values;
            }

            receiver.forecast = forecast;

            Object airQuality = this.airQuality;
            // True only for a successful air-quality result whose items list is non-empty; a
            // failed result gives false.
            receiver.airQualityExists = r4a.a(airQuality) == null ? !((TyphoonState) airQuality).items.isEmpty() : false;

            CachedBitmap current = (CachedBitmap) bitmapCache.get(isCurrentLocation);
            long lastErrorAt = 0L;
            // lastGifErrorAt stays 0 when there is no cache entry, no frame or no frame time.
            if (current != null) {
                Frame frame = current.frame;
                if (frame != null) {
                    wa6 frameTime = frame.time;
                    if (frameTime != null) {
                        lastErrorAt = q92.s(frameTime);
                    }
                }
            }

            receiver.lastGifErrorAt = lastErrorAt;

            r4a forecastResult = this.forecastResult;
            // typhoonPath stays p53.a unless forecastResult is non-null, succeeded, and its point
            // 0 exists with a non-null time.
            if (forecastResult != null) {
                Object value = forecastResult.a;
                if (r4a.a(value) == null) {
                    TyphoonObservation observation = (TyphoonObservation) value;
                    Weather first = observation.pointAt(0);
                    if (first != null) {
                        wa6 start = first.time;
                        if (start != null) {
                            Object emptyRange = d95.d;
                            // The end of the range starting at -2 is capped at 12; for example,
                            // count 20 gives end 12 and count 5 gives end 5.
                            int end = Math.min(12, observation.count);
                            b95 range = new d95(-2, end, 1);
                            ArrayList points = new ArrayList<>(vg1.f(range, 10));
                            Iterator iterator = range.iterator();
                            while (((c95) iterator).c) {
                                int index = ((s85) iterator).nextInt();
                                Weather weather = observation.pointAt(index);
                                ChartPoint point;
                                if (weather != null) {
                                    long time = q92.s(weather.time);
                                    float amount = (float) weather.value;
                                    point = new ChartPoint(amount, time);
                                } else {
                                    // no reading at this index: five minutes per step from the first one
                                    fjd durationCompanion = lz2.b;
                                    // For example, index -2 gives start minus ten minutes and
                                    // index 3 gives start plus fifteen minutes, each with amount
                                    // 0.
                                    long time = q92.s(q92.m(start, fb5.M(index * 5, qz2.MINUTES)));
                                    point = new ChartPoint(0.0F, time);
                                }
                                points.add(point);
                            }
                            values = points;
                        }
                    }
                }
            }

            receiver.typhoonPath = values;

            // warningLevel defaults to the empty string unless there is a successful forecast
            // result.
            String warningLevel = "";
            if (forecastResult != null) {
                Object value = forecastResult.a;
                if (r4a.a(value) == null) {
                    warningLevel = ((TyphoonObservation) value).warningLevel;
                }
            }

            receiver.warningLevel = warningLevel;

            boolean hasRain = false;
            if (forecastResult != null) {
                Object value = forecastResult.a;
                if (r4a.a(value) == null) {
                    TyphoonObservation observation = (TyphoonObservation) value;
                    // The list ug1.j0 builds from the observed and forecast readings is scanned,
                    // and hasRain becomes true at the first value above zero; an empty list or a
                    // list of all zeros leaves it false.
                    List all = ug1.j0(observation.observed, observation.forecast);
                    if (!all.isEmpty()) {
                        Iterator iterator = all.iterator();
                        while (iterator.hasNext()) {
                            if (((Weather) iterator.next()).value > 0.0) {
                                hasRain = true;
                                break;
                            }
                        }
                    }
                }
            }

            receiver.typhoonPathExists = hasRain;
            // loadRadar takes the same flag that serves as the key for the bitmap cache.
            receiver.loadRadar = isCurrentLocation;
            receiver.loadAirQuality = this.isEnabled;
            // updateLocations is the negation of fb5.d applied to previousLocations and the new
            // list.
            receiver.updateLocations = !fb5.d(this.previousLocations, locations);
            // keepAliveTimestamp is overwritten only when keepAlive is set; otherwise the receiver
            // keeps its existing value.
            if (this.keepAlive) {
                receiver.keepAliveTimestamp = this.timestamp;
            }

            return n9c.a;
        }
    }
