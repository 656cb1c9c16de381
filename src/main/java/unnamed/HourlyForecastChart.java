/*
 * Lays out and draws a 25-column hourly temperature chart on an Android canvas. The constructor
 * does all setup once: it picks colours from the widget design, configures paints and pixel
 * dimensions, keeps the forecast items within the 24 hours from the current hour, and derives the
 * temperature range and the pixels-per-degree scale. drawDataPoint and drawFillArea read these
 * final fields and recolour the shared paints on each call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;

import datetime.DateTimeUtils;
import forecastdomain.Forecast;
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam;
import jp.co.weltalin.android.weather.type1.R;
import kotlin.collections.CollectionsKt;

public final class HourlyForecastChart {
    public final Paint titlePaint;
    public final Paint linePaint;
    public final Paint headerPaint;
    public final Paint labelPaint;
    public final Paint strokePaint;
    public final float labelMargin;
    public final float columnWidth;
    public final float pointRadius;
    public final Paint fillPaint;
    public final Paint dayPaint;
    public final Context context;
    public final float topMargin;
    public final int height;
    public final float bottomY;
    public final float leftMargin;
    public final float rightMargin;
    public final int startHour;
    public final ArrayList<Forecast.HourlyForecast> todayItems;
    public final ArrayList<Forecast.HourlyForecast> tomorrowItems;
    public final int maxValue;
    public final int minValue;
    public final int maxIndex;
    public final int minIndex;
    /**
     * Pixels per degree, set from the temperature span in the constructor; drawDataPoint
     * multiplies by it to place points vertically.
     */
    public final float valueScale;
    /**
     * Hour at the start of the day minus the current hour; for a day starting at 0, at 15:00 it is
     * -15.
     */
    public final int hourOffset;
    /**
     * Centre x of column 0; each later column centre is columnWidth further right, so lastColumnX
     * is the centre of column 24.
     */
    public final float firstColumnX;
    public final float lastColumnX;
    public final ChartColors colors;
    public final String startLabel;
    public final String endLabel;

    public HourlyForecastChart(
            Context context,
            WidgetParam appWidget,
            Forecast intradayWeather,
            int width,
            int height
    ) {
        this.context = context;
        this.height = height;

        // WHITE gets white-based colours and every other design black-based ones; the argument
        // position decides which ChartColors field each colour fills.
        if (appWidget.getDesign() == WidgetParam.Design.WHITE) {
            this.colors = new ChartColors(
                    context.getColor(R.color.whiteTransparent05),
                    context.getColor(R.color.whiteTransparent55),
                    context.getColor(R.color.whiteTransparent03),
                    context.getColor(R.color.whiteTransparent25),
                    context.getColor(R.color.whiteTransparent70),
                    context.getColor(2131100769),
                    context.getColor(R.color.white),
                    context.getColor(R.color.whiteTransparent60),
                    context.getColor(R.color.alpha45),
                    context.getColor(R.color.widget_text_light_gray_1),
                    context.getColor(R.color.text_secondary_white),
                    context.getColor(2131100737)
            );
        } else {
            this.colors = new ChartColors(
                    context.getColor(R.color.blackTransparent05),
                    context.getColor(R.color.blackTransparent55),
                    context.getColor(R.color.blackTransparent03),
                    context.getColor(R.color.blackTransparent25),
                    context.getColor(R.color.blackTransparent70),
                    context.getColor(R.color.blackTransparent60),
                    context.getColor(R.color.white),
                    context.getColor(R.color.whiteTransparent60),
                    context.getColor(R.color.blackTransparent80),
                    context.getColor(R.color.widget_text_dark_gray_1),
                    context.getColor(R.color.text_secondary),
                    context.getColor(R.color.transparent)
            );
        }

        Paint titlePaint = new Paint();
        titlePaint.setAntiAlias(true);
        titlePaint.setTextSize(dimen(R.dimen.textXS));
        titlePaint.setColor(colors.textColor);
        this.titlePaint = titlePaint;

        // This stroke paint in the text colour is stored in strokePaint; the local names in this
        // block do not match the fields they fill, so follow the assignments.
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(colors.textColor);
        linePaint.setStrokeWidth(dimen(R.dimen.widget_hourly_forecast_stroke));
        linePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint = linePaint;

        Paint dayPaint = new Paint();
        dayPaint.setAntiAlias(true);
        dayPaint.setTextSize(dimen(2131166461));
        this.labelPaint = dayPaint;

        // Stored in fillPaint with no colour; drawDataPoint and drawFillArea set the colour before
        // each use.
        Paint pointPaint = new Paint();
        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        this.fillPaint = pointPaint;

        Paint fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        this.headerPaint = fillPaint;

        // Three-pixel stroke in the line colour, stored in linePaint; drawFillArea outlines the
        // curve with it.
        Paint strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(colors.lineColor);
        this.linePaint = strokePaint;

        // Small text paint stored in dayPaint; drawDataPoint colours it and draws the temperature
        // labels with it.
        Paint linePaint1 = new Paint();
        linePaint1.setAntiAlias(true);
        linePaint1.setTextSize(dimen(R.dimen.widget_hourly_forecast_text_small));
        this.dayPaint = linePaint1;

        this.startLabel = context.getString(R.string.widget_scale_start_of_next_day);
        this.endLabel = context.getString(R.string.widget_scale_celsius_deg);

        // getDimension returns pixels for the display density, so all geometry below is in pixels.
        this.topMargin = dimen(R.dimen.widget_hourly_forecast_margin_top);
        this.pointRadius = dimen(R.dimen.widget_hourly_forecast_point_radius);
        this.bottomY = dimen(R.dimen.widget_hourly_forecast_offset_bottom);
        this.leftMargin = dimen(R.dimen.widget_hourly_forecast_margin_left);
        this.rightMargin = dimen(R.dimen.widget_hourly_forecast_margin_right);
        this.labelMargin = dimen(R.dimen.widget_hourly_forecast_label_margin);

        // 25 hourly columns across the available width
        float availableWidth = width - (2 * this.rightMargin);
        int pointsCount = 25;
        // The width minus twice rightMargin is split evenly; e.g. 500 px with a 10 px margin gives
        // 480 / 25 = 19.2 px per column.
        columnWidth = availableWidth / pointsCount;

        // keep items within the next 24 hours
        ZonedDateTime today = ZonedDateTime.now(DateTimeUtils.INSTANCE.timeZone().toZoneId());
        ZonedDateTime todayStart = today.truncatedTo(ChronoUnit.DAYS);
        // The window starts at the top of the current hour in the app's time zone, not at
        // midnight.
        ZonedDateTime fromDayStart = today.truncatedTo(ChronoUnit.HOURS);
        LocalDateTime fromDateTime = fromDayStart.toLocalDateTime();
        // Both ends are inclusive, so hourly items from this hour through the same hour tomorrow
        // are kept: up to 25, one per column.
        ZonedDateTime toDayEnd = fromDayStart.plusDays(1);

        startHour = fromDateTime.getHour();
        ArrayList<Forecast.HourlyForecast> todayList = new ArrayList<>();
        for (Forecast.HourlyForecast item : intradayWeather.getHour()) {
            long time = item.getTime();
            if (time >= fromDayStart.toInstant().toEpochMilli() && time <= toDayEnd.toInstant().toEpochMilli()) {
                todayList.add(item);
            }
        }
        todayItems = todayList;
        // getHour3 items pass through the same window, but the range and indices below use only
        // todayItems.
        ArrayList<Forecast.HourlyForecast> tomorrowList = new ArrayList<>();
        for (Forecast.HourlyForecast item : intradayWeather.getHour3()) {
            long time = item.getTime();
            if (time >= fromDayStart.toInstant().toEpochMilli() && time <= toDayEnd.toInstant().toEpochMilli()) {
                tomorrowList.add(item);
            }
        }
        tomorrowItems = tomorrowList;

        // define min max values
        ArrayList<Integer> temperatures = new ArrayList<>();
        // Every hour of the forecast gives its temperature; with none, maxValue and minValue are both 0.
        for (Forecast.HourlyForecast weather : todayItems) {
            temperatures.add(weather.getTemp());
        }

        Integer temp = (Integer) CollectionsKt.maxOrNull(temperatures);
        maxValue = temp != null? temp : 0;

        temp = (Integer) CollectionsKt.minOrNull(temperatures);
        minValue = temp != null? temp : 0;

        // The index counts every item, so it matches that item's column; it stays -1 when no value
        // equals maxValue.
        int index = 0;
        int foundIndex = -1;
        // The loop stops at the first match, so when the maximum repeats the earliest column wins;
        // the minimum search below works the same way.
        for (Forecast.HourlyForecast weather : todayItems) {
            if (weather.getTemp() == maxValue) {
                foundIndex = index;
                break;
            }
            index++;
        }
        maxIndex = foundIndex;

        index = 0;
        foundIndex = -1;
        for (Forecast.HourlyForecast weather : todayItems) {
            if (weather.getTemp() == minValue) {
                foundIndex = index;
                break;
            }
            index++;
        }
        minIndex = foundIndex;

        // setup scaler
        float chartHeight = this.height - bottomY - leftMargin - labelMargin;
        int underMinimum = 2;
        int aboveMaximum = 2;
        // Two degrees of padding below the minimum and above the maximum keep points off the
        // edges; e.g. 14 to 22 over 160 px gives 160 / 12 ≈ 13.3 px per degree, and a flat range
        // still divides by 4.
        valueScale = chartHeight / (maxValue - minValue + underMinimum + aboveMaximum);
        hourOffset = todayStart.getHour() - fromDateTime.getHour();
        firstColumnX = columnWidth / 2f + rightMargin;
        lastColumnX = firstColumnX + columnWidth * (pointsCount - 1);
    }

    /**
     * Draws one point and its value label in the given colour. A value at maxValue lands 2 *
     * valueScale below bottomY + labelMargin, and each degree lower adds valueScale; e.g. scale
     * 10, max 22, value 18 gives 60 px below that base.
     */
    public final void drawDataPoint(Canvas canvas, int value, int index, int color) {
        float countX = firstColumnX + columnWidth * index;
        float countY = valueScale * (maxValue - value + 2) + bottomY + labelMargin;
        fillPaint.setColor(color);
        dayPaint.setColor(color);
        canvas.drawCircle(countX, countY, pointRadius, fillPaint);
        String label = value + endLabel;
        float x;
        // The label is shifted left by a third of its width at column 0, two thirds at the last
        // item's column, and half elsewhere, so edge labels lean toward the chart's interior.
        if (index == 0) {
            x = countX - dayPaint.measureText(label) / 3f;
        } else if (index != CollectionsKt.getLastIndex(todayItems)) {
            x = countX - dayPaint.measureText(label) / 2f;
        } else {
            x = countX - dayPaint.measureText(label) * 2f / 3f;
        }
        // The baseline sits above the circle by the radius plus the font descent, keeping
        // descenders off the point.
        float y = countY - (pointRadius + dayPaint.getFontMetrics().descent);
        canvas.drawText(label, x, y, dayPaint);
    }

    /**
     * Copies the open curve first, then closes the caller's path down to bottomY between lastX and
     * firstX, fills it with the fill colour and strokes the copy, so the outline has no bottom
     * edge. The caller's path is left closed afterwards.
     */
    public final void drawFillArea(Canvas canvas, Path path, float firstX, float lastX) {
        Path basePath = new Path(path);

        path.lineTo(lastX, bottomY);
        path.lineTo(firstX, bottomY);
        path.close();

        int color = colors.fillColor;
        fillPaint.setColor(color);
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(basePath, linePaint);
    }

    public final float dimen(int id) {
        return context.getResources().getDimension(id);
    }
}
