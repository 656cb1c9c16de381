/*
 * Converts raw weather records into forecast models. It labels numeric weather codes through a
 * fixed table, and it turns sentinel values such as 999, or numbers out of range, into shared
 * no-value markers. It also trims a multi-day forecast so that it starts at a given date, and
 * parseTimeOfDay reads a time string and drops its seconds. The methods are static and share no
 * state beyond the read-only label table.
 */
package unnamed;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public abstract class WeatherMapper {

    /**
     * Lookup table from numeric weather code to display label; several codes share one label, and
     * toHourlyForecast falls back to the record's own name for a code not in the table.
     */
    public static final Map weatherNames = CollectionUtils1.mapOf(
            new AnalyticsParam(0x64, "晴れ"),
            new AnalyticsParam(0x65, "晴れ 時々 くもり"),
            new AnalyticsParam(0x66, "晴れ 一時 雨"),
            new AnalyticsParam(0x67, "晴れ 時々 雨"),
            new AnalyticsParam(0x68, "晴れ 一時 雪"),
            new AnalyticsParam(0x69, "晴れ 時々 雪"),
            new AnalyticsParam(0x6f, "晴れ のち くもり"),
            new AnalyticsParam(0x72, "晴れ のち 雨"),
            new AnalyticsParam(0x75, "晴れ のち 雪"),
            new AnalyticsParam(0x77, "晴れ のち 雨"),
            new AnalyticsParam(0x8c, "晴れ 時々 雨"),
            new AnalyticsParam(0x95, "晴れ のち 雪"),
            new AnalyticsParam(0x96, "晴れ 時々 雪"),
            new AnalyticsParam(0x9c, "晴れ 時々 くもり"),
            new AnalyticsParam(0x9e, "晴れ 時々 くもり"),
            new AnalyticsParam(0xa6, "晴れ のち くもり"),
            new AnalyticsParam(0xa8, "晴れ のち くもり"),
            new AnalyticsParam(0xc8, "くもり"),
            new AnalyticsParam(0xc9, "くもり 時々 晴れ"),
            new AnalyticsParam(0xca, "くもり 一時 雨"),
            new AnalyticsParam(0xcb, "くもり 時々 雨"),
            new AnalyticsParam(0xcc, "くもり 一時 雪"),
            new AnalyticsParam(0xcd, "くもり 時々 雪"),
            new AnalyticsParam(0xd3, "くもり のち 晴れ"),
            new AnalyticsParam(0xd6, "くもり のち 雨"),
            new AnalyticsParam(0xd9, "くもり のち 雪"),
            new AnalyticsParam(0xdb, "くもり のち 雨"),
            new AnalyticsParam(0xf0, "くもり 時々 雨"),
            new AnalyticsParam(0xf9, "くもり のち 雪"),
            new AnalyticsParam(0xfa, "くもり 時々 雪"),
            new AnalyticsParam(0xff, "くもり"),
            new AnalyticsParam(0x100, "くもり 時々 晴れ"),
            new AnalyticsParam(0x101, "くもり"),
            new AnalyticsParam(0x102, "くもり 時々 晴れ"),
            new AnalyticsParam(0x10a, "くもり のち 晴れ"),
            new AnalyticsParam(0x10c, "くもり のち 晴れ"),
            new AnalyticsParam(0x12c, "雨"),
            new AnalyticsParam(0x12d, "雨 時々 晴れ"),
            new AnalyticsParam(0x12e, "雨 時々 くもり"),
            new AnalyticsParam(0x137, "雨 のち 晴れ"),
            new AnalyticsParam(0x139, "雨 のち くもり"),
            new AnalyticsParam(0x13b, "雨 のち 雪"),
            new AnalyticsParam(0x14a, "雨 時々 雪"),
            new AnalyticsParam(0x155, "雨 のち 晴れ"),
            new AnalyticsParam(0x157, "雨 のち くもり"),
            new AnalyticsParam(0x159, "雨 のち 雪"),
            new AnalyticsParam(0x15e, "雨"),
            new AnalyticsParam(0x190, "雪"),
            new AnalyticsParam(0x191, "雪 時々 晴れ"),
            new AnalyticsParam(0x192, "雪 時々 くもり"),
            new AnalyticsParam(0x19b, "雪 のち 晴れ"),
            new AnalyticsParam(0x19d, "雪 のち くもり"),
            new AnalyticsParam(0x19e, "雪 のち 雨"),
            new AnalyticsParam(0x1b9, "雪 のち 晴れ"),
            new AnalyticsParam(0x1bb, "雪 のち くもり"),
            new AnalyticsParam(0x1bc, "雪 のち 雨"),
            new AnalyticsParam(0x1c2, "雪"),
            new AnalyticsParam(0x1f4, "大雨"),
            new AnalyticsParam(0x226, "大雨"),
            new AnalyticsParam(0x258, "大雪"),
            new AnalyticsParam(0x28a, "大雪"),
            new AnalyticsParam(0x2bc, "暴風雨"),
            new AnalyticsParam(0x2ee, "暴風雨"),
            new AnalyticsParam(0x320, "暴風雪"),
            new AnalyticsParam(0x352, "暴風雪"),
            new AnalyticsParam(0x3e7, "不明"));

    public static final TimeOfDay parseTimeOfDay(String s) {
        TimeOfDay timeOfDay = null;
        // A null or blank string returns null without trying to parse.
        if (s != null && !StringsKt.isBlank(s)) {
            Object value;
            try {
                TimeOfDayCompanion timeOfDayCompanion = TimeOfDay.Companion;
                TimeZoneInfo zone = DateUtil.zone;
                timeOfDayCompanion.getClass();
                value = TimeOfDayCompanion.parse(timeOfDayCompanion, s);
            } catch (Throwable t) {
                value = new FailureResult(t);
            }
            TimeOfDay timeOfDay1;
            if (value instanceof FailureResult)
                timeOfDay1 = null;
            else
                timeOfDay1 = (TimeOfDay) value;
            if (timeOfDay1 != null) {
                LocalTime local = timeOfDay1.time;
                // Keeps only the hour and minute, so a parsed 07:45:30.5 becomes 07:45 with zero
                // seconds and nanoseconds.
                TimeOfDay timeOfDay2 = new TimeOfDay(local.getHour(), local.getMinute(), 0, 0);
                timeOfDay = timeOfDay2;
            }
        }
        return timeOfDay;
    }

    public static final HourlyForecast toHourlyForecast(HourlyRecord record) {
        EmptyStateHolder parseDateTime = DateUtil.parseDateTime(EmptyStateHolder.Companion, record.time);
        EmptyStateHolder parseDateTime2 = DateUtil.parseDateTime(EmptyStateHolder.Companion, record.refTime);
        WeatherCode weatherCode = record.weather;
        int weatherId = weatherCode.code;
        String defaultName = weatherCode.name;
        // Prefers the table label: code 0xc8 takes its table entry, while a code not in the table
        // keeps weatherCode.name.
        String telop = (String) weatherNames.getOrDefault(weatherId, defaultName);
        // 999 marks a missing value in the source data
        String precipText = record.precip.value;
        PrecipitationValue precipValue;
        // Both the sentinel text and an empty string count as missing; any other text, even if it
        // is not numeric, is kept as a NamedValue.
        if (!precipText.equals("999") && precipText.length() > 0)
            precipValue = new NamedValue(precipText);
        else
            precipValue = SettingsCache.NO_VALUE;
        ProbabilityValue precipProb;
        // Probability must lie in the range 0 to 100 inclusive: 100 is kept, while 101 or -1
        // become NO_PROBABILITY.
        if (record.probPrecip >= 0 && record.probPrecip < 101)
            precipProb = new ProbabilityMeasure(record.probPrecip);
        else
            precipProb = ProbabilityDefaults.NO_PROBABILITY;
        int windDirectionCode = record.windDirection.code;
        String windDirectionName = record.windDirection.name;
        int windSpeed = record.windSpeed.value;
        WindSpeedValue windSpeedValue;
        // Sentinel 999 and any negative speed both map to NO_INT.
        if (windSpeed != 999 && windSpeed >= 0)
            windSpeedValue = new WindSpeedMeasure(windSpeed);
        else
            windSpeedValue = SettingsCache.NO_INT;
        int temperature = record.temperature;
        TemperatureValue temperatureValue;
        // Only the exact sentinel counts as missing, so a negative temperature such as -5 is kept.
        if (temperature == 999)
            temperatureValue = ByteTag.NO_TEMPERATURE;
        else
            temperatureValue = new TemperatureMeasure(temperature);
        int humidity = record.humidity;
        HumidityValue humidityValue;
        // Unlike temperature, humidity also rejects negative values, so -1 yields NO_HUMIDITY.
        if (humidity == 999)
            humidityValue = ByteTag.NO_HUMIDITY;
        else if (humidity < 0)
            humidityValue = ByteTag.NO_HUMIDITY;
        else
            humidityValue = new HumidityMeasure(humidity);
        int amount = record.amount;
        AmountValue amountValue;
        // Same rule as wind speed: 999 or a negative amount gives the shared variantFive marker.
        if (amount != 999 && amount >= 0)
            amountValue = new AmountMeasure(amount);
        else
            amountValue = NullSupport.variantFive;
        return new HourlyForecast(parseDateTime, parseDateTime2, weatherId, telop, precipValue, precipProb,
                windDirectionCode, windDirectionName, windSpeedValue, temperatureValue, humidityValue, amountValue);
    }

    /**
     * Returns the forecast unchanged when its first daily entry already falls on date. Otherwise
     * it keeps the hourly, hourly2 and daily entries dated on or after date, in their original
     * order.
     */
    public static final HourlyForecast2 trimDaysBefore(HourlyForecast2 forecast, CalendarDate date) {
        List daily = forecast.daily;

        Object first = CollectionUtils2.first(daily);
        DailyForecast day;
        if (first != null)
            day = (DailyForecast) first;
        else
            day = null;
        // Only the first day is checked here. An empty daily list gives null, which matches only a
        // null date, so a non-null date goes on to filtering and then reaches the empty result
        // below.
        if (Intrinsics.areEqual(day != null ? day.date : null, date))
            return forecast;

        Iterable hourly = forecast.hourly;

        Collection destination = new ArrayList();
        for (Object element : hourly) {
            HourlyForecast hourly3 = (HourlyForecast) element;
            // Compares the calendar date of each entry's time, so every hour on the date itself is
            // kept.
            if (hourly3.time.asDate().compareTo(date) >= 0)
                destination.add(element);
        }
        List hourly2 = (List) destination;

        Iterable hourly3 = forecast.hourly2;

        Collection destination2 = new ArrayList();
        for (Object element : hourly3) {
            HourlyForecast hourly4 = (HourlyForecast) element;
            if (hourly4.time.asDate().compareTo(date) >= 0)
                destination2.add(element);
        }
        List hourly4 = (List) destination2;

        Iterable daily2 = daily;

        Collection destination3 = new ArrayList();
        for (Object element : daily2) {
            DailyForecast daily3 = (DailyForecast) element;
            // Example: daily dates of the 10th, 11th and 12th with date set to the 11th keep the
            // 11th and 12th, while a date after every entry leaves the list empty.
            if (daily3.date.compareTo(date) >= 0)
                destination3.add(element);
        }
        List daily4 = (List) destination3;

        // Trimming away every day yields null with a warning instead of an empty forecast, so
        // callers must handle null.
        if (daily4.isEmpty()) {
            ThrowHelper.warn("trim day is empty");
            return null;
        } else
            return new HourlyForecast2(hourly2, hourly4, daily4);
    }

}
