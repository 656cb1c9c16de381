/*
 * Draws a one-day hourly weather chart as a custom View. The chart has a smoothed temperature
 * curve over alternating vertical bands and a bottom color-gradient strip, with circled labels for
 * the lowest, highest and current temperatures. Along the top runs a row of hour labels, with
 * weather icons and precipitation percentages beneath. The constructor picks a color palette by
 * widget design and fixes the layout metrics. onDraw then rebuilds the hourly lists from the
 * bean's timestamp-keyed maps, turns up to 25 temperatures into pixel pairs in points, and paints
 * paths from them. It ends by calling drawHours, which reads the hours, weatherCodes and
 * precipPercents collections filled earlier in the same pass; with fewer than 25 temperatures,
 * drawHours shows hour ticks and a no-data icon instead.
 */
package jp.co.weltalin.android.weather.type1.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;

import java.io.Serializable;
import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherMenuBean;

import common.AppPrefs;

public class LineGraph extends View {

    private static final String tag = LineGraph.class.getSimpleName();

    /**
     * Pixel coordinates of the 25 hourly temperatures as x,y pairs: index 2k holds the x and 2k+1
     * the y of the k-th hour counted from startHour, so 50 floats hold exactly 25 points.
     */
    private float[] points = new float[50];

    /**
     * Start values for the running maximum and minimum, so a first reading between -999 and 999
     * replaces both; nowTemp is only overwritten when an entry's hour matches currentHour.
     */
    private int maxTemp = -999;
    private int minTemp = 999;
    private int nowTemp = 999;

    /**
     * Hours at which maxTemp and minTemp were first reached, on the same extended scale as hours
     * (next-day hours plus 24); onDraw compares them with currentHour to decide whether to label
     * the current temperature.
     */
    private int maxTempHour;
    private int minTempHour;

    /**
     * Pixel position of the first point carrying the minimum or maximum; empty until found, and
     * onDraw labels them only when both were found, shifting the x in place to where the text
     * starts.
     */
    private float[] minTempPoint = new float[]{};
    private float[] maxTempPoint = new float[]{};

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Pixels per hour and pixels per degree, recomputed at the start of each onDraw pass from the
     * current width and temperature range.
     */
    private float hourSpacing;
    private float yScale;

    /**
     * These hold color and drawable resource IDs, not resolved colors; each is turned into an ARGB
     * value with ContextCompat.getColor where it is painted.
     */
    private int hourFontColor;
    private int polylineColor;
    private int gradientUnevenColor;
    private int gradientEvenColor;
    private int precipFontColor;
    private int precip0FontColor;
    private int maxTempColor;
    private int minTempColor;
    private int nowHourColor;
    private int noDataIcon;
    private int gradientStartColor;
    private int gradientMiddle1Color;
    private int gradientMiddle2Color;
    private int gradientMiddle3Color;
    private int gradientMiddle4Color;
    private int gradientEndColor;
    private int backgroundColor;

    /**
     * Pixel size of the view, set by the constructor and updated by onSizeChanged; used for hour
     * spacing, label clamping at the right edge and icon placement.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * startHour is the hour drawn at x = leftMargin; currentHour is the device's hour of day read
     * once in the constructor, so it stays fixed for the life of this view.
     */
    private int startHour;
    private int currentHour;

    /**
     * lineHeight is one and a half times the font height of textPaint and serves as the row for
     * hour labels and the upper limit of the shaded bands.
     */
    private int leftMargin;
    private int lineHeight;

    /**
     * bottomHeight is the band reserved below the curve for icons and precipitation text; graphTop
     * and graphBottom bound the temperature area and are fixed in the constructor from the height
     * passed in.
     */
    private int bottomHeight;
    private int graphBottom;
    private int graphTop;

    /**
     * Per-draw working data: hours and temps are parallel lists in time order, and the two maps
     * are keyed by the same extended hour; all four are cleared at the start of onDraw.
     */
    private LinkedList<Integer> hours;
    private LinkedList<Integer> temps;
    private Map<Integer, Integer> weatherCodes;
    private Map<Integer, Integer> precipPercents;
    /**
     * Source data from the bean, keyed by timestamp strings in the form yyyy-MM-dd'T'HH:mm:ss with
     * integers as text; the three maps are matched by identical keys.
     */
    private Map<String, String> temperatureMap;
    private Map<String, String> weatherCodeMap;
    private Map<String, String> precipPercentMap;

    /**
     * Picks the palette from the bean's widget design, fixes the layout metrics from the given
     * size, and keeps the three data maps returned by the bean's getters for onDraw to read.
     */
    public LineGraph(Context ctx, int viewWidth, int viewHeight, int startHour, WeatherMenuBean bean) {
        super(ctx);

        bean.getWidgetType();
        AppPrefs.isDebug();

        // Design 1 selects the _01 color set and any other value falls back to the _00 set; both
        // share the min/max temperature colors and the no-data icon.
        switch (bean.getWidgetDesign()) {
            case 1:
                hourFontColor = R.color.widget_graph_hour_font_01;
                polylineColor = R.color.widget_graph_polyline_01;
                gradientUnevenColor = R.color.widget_graph_gradient_uneven_01;
                gradientEvenColor = R.color.widget_graph_gradient_even_01;
                precipFontColor = R.color.widget_graph_precip_font_01;
                precip0FontColor = R.color.widget_graph_precip0_font_01;
                maxTempColor = R.color.widget_max_temp;
                minTempColor = R.color.widget_min_temp;
                nowHourColor = R.color.widget_graph_now_hour_01;
                noDataIcon = R.drawable.icon_widget_no_data_warn_1;
                gradientStartColor = R.color.widget_graph_gradient_start_01;
                gradientMiddle1Color = R.color.widget_graph_gradient_middle1_01;
                gradientMiddle2Color = R.color.widget_graph_gradient_middle2_01;
                gradientMiddle3Color = R.color.widget_graph_gradient_middle3_01;
                gradientMiddle4Color = R.color.widget_graph_gradient_middle4_01;
                gradientEndColor = R.color.widget_graph_gradient_end_01;
                backgroundColor = R.color.widget_background_01;
                break;
            default:
                hourFontColor = R.color.widget_graph_hour_font_00;
                polylineColor = R.color.widget_graph_polyline_00;
                gradientUnevenColor = R.color.widget_graph_gradient_uneven_00;
                gradientEvenColor = R.color.widget_graph_gradient_even_00;
                precipFontColor = R.color.widget_graph_precip_font_00;
                precip0FontColor = R.color.widget_graph_precip0_font_00;
                maxTempColor = R.color.widget_max_temp;
                minTempColor = R.color.widget_min_temp;
                nowHourColor = R.color.widget_graph_now_hour_00;
                noDataIcon = R.drawable.icon_widget_no_data_warn_1;
                gradientStartColor = R.color.widget_graph_gradient_start_00;
                gradientMiddle1Color = R.color.widget_graph_gradient_middle1_00;
                gradientMiddle2Color = R.color.widget_graph_gradient_middle2_00;
                gradientMiddle3Color = R.color.widget_graph_gradient_middle3_00;
                gradientMiddle4Color = R.color.widget_graph_gradient_middle4_00;
                gradientEndColor = R.color.widget_graph_gradient_end_00;
                backgroundColor = R.color.widget_background_00;
                break;
        }

        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.startHour = startHour;

        // Captured once here; onDraw uses it to find the current temperature and that point's
        // index in points.
        this.currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        this.leftMargin = getResources().getDimensionPixelSize(R.dimen.widget_header_margin);

        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.text_size_medium));
        textPaint.setColor(ContextCompat.getColor(getContext(), hourFontColor));

        // FontMetrics top is negative and bottom positive, so their difference is the full line
        // height; e.g. top -28 and bottom 8 give 36, times 1.5 is 54 pixels.
        this.lineHeight = (int) ((textPaint.getFontMetrics().bottom - textPaint.getFontMetrics().top) * 1.5);

        this.bottomHeight = getResources().getDimensionPixelSize(R.dimen.widget_graph_bottom_height);

        // graphBottom sits 10% of bottomHeight below the top of the bottom band, graphTop one text
        // line above that band; e.g. viewHeight 300, bottomHeight 80 and lineHeight 30 give
        // graphBottom 228 and graphTop 190.
        this.graphBottom = viewHeight - bottomHeight + (int) (bottomHeight * 0.1);
        this.graphTop = viewHeight - this.bottomHeight - this.lineHeight;

        this.hours = new LinkedList<>();
        this.temps = new LinkedList<>();
        this.weatherCodes = new LinkedHashMap<>();
        this.precipPercents = new LinkedHashMap<>();

        this.temperatureMap = bean.getTemperatureMap();
        this.weatherCodeMap = bean.getWeatherCodeMap();
        this.precipPercentMap = bean.getPrecipPercentMap();
    }

    /**
     * Rebuilds all hourly data, then paints in a fixed order: bands, bottom gradient strip,
     * background fill above the curve, curve stroke, temperature labels and the hour row. Each
     * later layer covers parts of earlier ones, so reordering changes what is visible.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // For each temperature this receives a segment as two x,y pairs (previous point, then
        // current point), so 25 temperatures take 100 of its 108 floats; its contents are turned
        // into a string at the end of onDraw.
        FloatBuffer polylineVerticesBuffer = FloatBuffer.allocate(54 * 2);

        // Cleared each pass so a redraw does not append to the previous pass's data; the two
        // extreme points are emptied so the search below finds them again.
        hours.clear();
        temps.clear();
        weatherCodes.clear();
        precipPercents.clear();
        minTempPoint = new float[]{};
        maxTempPoint = new float[]{};

        // isFirst stays true while entries belong to the first day; idx counts accepted entries.
        boolean isFirst = true;

        int idx = 0;

        for (Map.Entry<String, String> temp : temperatureMap.entrySet()) {
            final int hour;
            final int temperature;

            String key = temp.getKey();
            // Reduces the timestamp key to its hour, e.g. a key whose HH part is 07 becomes 7.
            hour = Integer.parseInt(
                    AppPrefs.formatDate(key, "yyyy-MM-dd'T'HH:mm:ss", "HH"));

            // A value that is not an integer makes parseInt throw NumberFormatException, which
            // propagates out of onDraw.
            temperature = Integer.parseInt(temp.getValue());


            // 開始時間より前は飛ばす
            if (hour < startHour && isFirst) continue;

            // Later-day hours are shifted by 24 so positions keep increasing; with startHour 5 the
            // accepted hours run 5..23 and then 24..29, 25 entries in all. This relies on the map
            // yielding entries in time order.
            final int localHour = isFirst ? hour : hour + 24;

            // 23時以降は翌日の時刻として扱う
            if (isFirst && localHour >= 23) {
                isFirst = false;
            }

            // Stops after 25 accepted entries, matching the 50-float capacity of points; the 26th
            // entry is counted but not stored.
            if (++idx > 25) break;

            // Strict comparisons keep the earliest hour when the extreme repeats.
            if (maxTemp < temperature) {
                maxTempHour = localHour;
                maxTemp = temperature;
            }
            if (minTemp > temperature) {
                minTempHour = localHour;
                minTemp = temperature;
            }
            // currentHour is 0..23, so only a first-day localHour can match it.
            if (currentHour == localHour) {
                nowTemp = temperature;
            }

            temps.add(temperature);
            hours.add(localHour);

            // Weather code and precipitation are optional per timestamp; hours without them are
            // absent from the maps, and drawHours checks with containsKey.
            if (weatherCodeMap.containsKey(key)) {
                AppPrefs.isDebug();
                weatherCodes.put(localHour, Integer.parseInt(weatherCodeMap.get(key)));
            }
            if (precipPercentMap.containsKey(key)) {
                precipPercents.put(localHour, Integer.parseInt(precipPercentMap.get(key)));
            }
        }

        temps.size();
        weatherCodes.size();
        precipPercents.size();


        AppPrefs.isDebug();

        // The usable width is split into 25 gaps; e.g. viewWidth 1000, leftMargin 20 and a '0' 15
        // pixels wide give (1000 - 20 - 15) / 25 = 38.6 pixels per hour.
        hourSpacing = (float) (viewWidth - leftMargin - textPaint.measureText("0")) / 25;
        // Both operands are int, so the quotient is truncated before widening to float; graphTop
        // 190 with maxTemp 20 and minTemp 10 gives 190 / 17 = 11. The extra 7 degrees leave room
        // above the maximum and below the minimum.
        yScale = graphTop / (maxTemp - minTemp + 7);      // 気温の幅に余裕を持たせた縦方向の倍率

        float startX = 0f;
        float startY = 0f;

        int polylineIndex = 0;
        int pointIndex = 0;

        AppPrefs.isDebug();
        if (temps.size() >= 25) {     // データが取れていない場合はスキップ
            for (int temperature : temps) {

                // startX and startY are 0 only before the first point, so the first segment starts
                // and ends at the same point and later segments start at the previous point.
                if (startX != 0f && startY != 0f) {
                    polylineVerticesBuffer.put(startX);
                    polylineVerticesBuffer.put(startY);
                } else {
                    polylineVerticesBuffer.put(hourSpacing * polylineIndex + leftMargin);
                    polylineVerticesBuffer.put(yScale * (maxTemp + 5 - temperature) + lineHeight);
                }

                // x is leftMargin plus one spacing per list position, and y = yScale * (maxTemp +
                // 5 - t) + lineHeight; with yScale 11, maxTemp 20 and lineHeight 30, 20 degrees
                // lands at y 85 and 10 degrees at y 195.
                startX = (hourSpacing * polylineIndex + leftMargin);
                startY = (yScale * (maxTemp + 5 - temperature) + lineHeight);

                polylineVerticesBuffer.put(startX);
                polylineVerticesBuffer.put(startY);

                polylineIndex++;

                points[pointIndex] = startX;
                points[pointIndex + 1] = startY;

                pointIndex += 2;

                // 最低気温の位置を記録する
                if (temperature == minTemp && minTempPoint.length == 0) {
                    // The length check keeps the first point with the minimum when several hours
                    // share it; a new array is made, so shifting the label x later does not move
                    // points.
                    minTempPoint = new float[]{startX, startY};
                }

                // 最高気温を記録する
                if (temperature == maxTemp && maxTempPoint.length == 0) {
                    maxTempPoint = new float[]{startX, startY};
                }
            }
        }

        // The stroke style set here is replaced by FILL inside the loop before any band is drawn.
        Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gradientPaint.setStyle(Paint.Style.STROKE);

        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.STROKE);

        // The widget background color lets the fill above the curve hide the upper parts of the
        // bands drawn first.
        fillPaint.setColor(ContextCompat.getColor(getContext(), backgroundColor));

        //backgroundの塗りつぶし (ベジェ曲線の周りを容易に塗るため一旦backgroundを塗りつぶす)
        Path bgPath = new Path();
        Path gradientPath = new Path();		//棒グラフ描画用
        Path polylinePath = new Path();	//ポリライン描画用

        // Reused for every segment; after the loop controlPoint2 holds the end of the last curve,
        // which is used to close bgPath.
        Point controlPoint1 = new Point();
        Point controlPoint2 = new Point();
        Point anchorPoint = new Point();

        int pointArrayLength = points.length;
        bgPath.moveTo(points[0], points[1]);

        polylinePath.moveTo(points[0], points[1]);

        // The band path starts with a vertical edge from the first point down to graphBottom.
        gradientPath.moveTo(points[0], points[1]);
        //縦に線を引く
        gradientPath.lineTo(points[0], graphBottom);
        gradientPath.lineTo(points[0], points[1]);

        int segment = 0;

        // 必要なベジェ曲線パスを作る
        for (int i = 0; i < pointArrayLength; i = i + 2) {
            // p2 and p3 are the next two points, clamped to the last pair at the end; for i = 46
            // both are 48 and for i = 48 all three are 48, so the final segments collapse onto the
            // last point.
            int p1 = i;
            int p2 = (i + 2 < pointArrayLength) ? i + 2 : i;
            int p3 = (i + 4 < pointArrayLength) ? i + 4 : p2;

            // Each cubic segment uses the point 67% of the way to the next data point and that
            // data point as handles, and ends 33% of the way on toward the one after; the curve
            // bends toward each data point rather than through it, and neighboring segments meet
            // with matching direction.
            interpolatePoint(points, controlPoint1, p1, p2, 0.66999996f);
            anchorPoint.x = points[p2];
            anchorPoint.y = points[p2 + 1];
            interpolatePoint(points, controlPoint2, p2, p3, 0.33f);

            bgPath.cubicTo(controlPoint1.x, controlPoint1.y, anchorPoint.x,
                    anchorPoint.y, controlPoint2.x, controlPoint2.y);
            polylinePath.cubicTo(controlPoint1.x, controlPoint1.y, anchorPoint.x,
                    anchorPoint.y, controlPoint2.x, controlPoint2.y);

            // Bands alternate between the even and uneven colors from one hour to the next.
            if (segment % 2 == 0)
                gradientPaint.setColor(ContextCompat.getColor(getContext(), gradientEvenColor));
            else // alternating colors
                gradientPaint.setColor(ContextCompat.getColor(getContext(), gradientUnevenColor));
            gradientPaint.setStyle(Paint.Style.FILL);

            // Closes a full-height band from this hour's x to the next hour's x, between
            // graphBottom and lineHeight, then resets and restarts at the next band's top-left
            // corner so each band is filled on its own.
            gradientPath.lineTo(points[i], graphBottom);
            gradientPath.lineTo(points[p2], graphBottom);
            gradientPath.lineTo(points[p2], lineHeight);
            gradientPath.close();
            canvas.drawPath(gradientPath, gradientPaint);
            gradientPath.reset();
            gradientPath.moveTo(points[p2], lineHeight);
            gradientPath.lineTo(points[p2], lineHeight);

            segment++;
        }

        // A vertical gradient from 5 scale steps above graphBottom down to graphBottom; x0 equals
        // x1 so x does not affect the colors, the six colors are spaced evenly because positions
        // is null, and CLAMP extends the end colors.
        final Shader gradient = new LinearGradient(
                lineHeight,               // x0 始点のx座標
                graphBottom - yScale * 5, // y0 始点のy座標
                lineHeight,               // x1 終点のx座標
                graphBottom,              // y1 終点のy座標
                new int[]{      // グラデーションの内容を指定
                        ContextCompat.getColor(getContext(), gradientStartColor),
                        ContextCompat.getColor(getContext(), gradientMiddle1Color),
                        ContextCompat.getColor(getContext(), gradientMiddle2Color),
                        ContextCompat.getColor(getContext(), gradientMiddle3Color),
                        ContextCompat.getColor(getContext(), gradientMiddle4Color),
                        ContextCompat.getColor(getContext(), gradientEndColor)
                },
                null,
                Shader.TileMode.CLAMP);

        final Paint gp = new Paint(Paint.ANTI_ALIAS_FLAG);
        gp.setShader(gradient);

        // Rectangle from leftMargin to the last point's x over the gradient's height; filling
        // closes the open contour.
        Path sPath = new Path();
        sPath.moveTo(leftMargin, graphBottom - yScale * 5);
        sPath.lineTo(leftMargin, graphBottom - yScale * 5);
        sPath.lineTo(points[points.length - 2], graphBottom - yScale * 5);
        sPath.lineTo(points[points.length - 2], graphBottom);
        sPath.lineTo(points[0], graphBottom);
        canvas.drawPath(sPath, gp);

        // Closes the region between the curve and the lineHeight row so the background fill covers
        // everything above the curve; it must follow the bands and strip and precede the curve
        // stroke.
        bgPath.lineTo(controlPoint2.x, lineHeight);
        bgPath.lineTo(points[0], lineHeight);
        fillPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(bgPath, fillPaint);

        // The curve is stroked after the background fill so that fill does not hide it.
        Paint polylinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        polylinePaint.setStyle(Paint.Style.STROKE);
        polylinePaint.setStrokeWidth(3.0f);
        polylinePaint.setColor(ContextCompat.getColor(getContext(), polylineColor));
        canvas.drawPath(polylinePath, polylinePaint);

        // 左右の端からはみ出すかで配置を変える
        if (minTempPoint.length != 0 && maxTempPoint.length != 0) {

            // 文字サイズはmedium
            int textSize = getResources().getDimensionPixelSize(R.dimen.widget_graph_medium_font_size);

            Paint tPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            tPaint.setTextSize(textSize);
            tPaint.setColor(ContextCompat.getColor(getContext(), minTempColor));

            Paint cPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            cPaint.setColor(ContextCompat.getColor(getContext(), minTempColor));

            Paint.FontMetrics fo = tPaint.getFontMetrics();
            // ascent is negative and descent positive, so their sum is usually negative and adding
            // it to a point's y puts the baseline above the circle; e.g. ascent -30 and descent 8
            // lift it by 22 pixels.
            float textP = fo.ascent + fo.descent;
            float radius = getResources().getDimensionPixelSize(R.dimen.widget_graph_degree_circle);

            String txt = minTemp + getResources().getString(R.string.deg_c);

            // 最低気温の丸を描く
            canvas.drawCircle(minTempPoint[0], minTempPoint[1], radius, cPaint);

            // When x is less than the text width the label starts one radius left of the point;
            // when it would reach viewWidth its end aligns with the point; otherwise it is
            // centered.
            if (minTempPoint[0] < tPaint.measureText(txt)) {
                // 左端からはみ出す場合は、0以下から描画し始めない
                minTempPoint[0] = minTempPoint[0] - radius;
            } else if (minTempPoint[0] + tPaint.measureText(txt) >= viewWidth){
                // 右端からはみ出す場合は、文字の右端を点に合わせる
                minTempPoint[0] = minTempPoint[0] - tPaint.measureText(txt);
            } else {
                // 円を中心に中央揃えで描く
                minTempPoint[0] = minTempPoint[0] - tPaint.measureText(txt) / 2;
            }

            canvas.drawText(txt, // 最低気温を書き込む
                    minTempPoint[0],
                    minTempPoint[1] + textP, tPaint);

            // 色変更
            tPaint.setColor(ContextCompat.getColor(getContext(), maxTempColor));
            cPaint.setColor(ContextCompat.getColor(getContext(), maxTempColor));

            txt = maxTemp + getResources().getString(R.string.deg_c);
            // 最高気温の丸を描く
            canvas.drawCircle(maxTempPoint[0], maxTempPoint[1], radius, cPaint);

            // Same placement rule as for the minimum, applied to maxTempPoint.
            if (maxTempPoint[0] < tPaint.measureText(txt)) {
                // 左端からはみ出す場合は、0以下から描画し始めない
                maxTempPoint[0] = maxTempPoint[0] - radius;
            } else if (maxTempPoint[0] + tPaint.measureText(txt) >= viewWidth){
                // 右端からはみ出す場合は、文字の右端を点に合わせる
                maxTempPoint[0] = maxTempPoint[0] - tPaint.measureText(txt);
            } else {
                // 円を中心に中央揃えで描く
                maxTempPoint[0] = maxTempPoint[0] - tPaint.measureText(txt) / 2;
            }

            canvas.drawText(txt, // 最高気温を書き込む
                    maxTempPoint[0],
                    maxTempPoint[1] + textP, tPaint);

            // 色変更
            tPaint.setColor(ContextCompat.getColor(getContext(), nowHourColor));
            cPaint.setColor(ContextCompat.getColor(getContext(), nowHourColor));

            // The current temperature is labeled only when the current hour is at least 3 hours
            // from both extremes; its x,y index is (currentHour - startHour) * 2, e.g. startHour 6
            // and currentHour 9 give index 6, the fourth point.
            txt = nowTemp + getResources().getString(R.string.deg_c);

            // 高・低から3時間に満たない場合は書かない
            if ( (Math.abs(maxTempHour - currentHour) >= 3)
                    && (Math.abs(minTempHour - currentHour) >= 3)) {
                // pointの配列がx,y...のセットになっているのでindexを合わせる
                final int nowTempIdx = (currentHour - startHour)*2;

                // 現在時刻が切れ目にあった場合は端に寄せる
                float textX = (float) points[nowTempIdx];

                // At the left edge the label starts one radius left of the point, as for the
                // extremes; otherwise it is centered on the point.
                if (currentHour == startHour) {
                    // 左端の場合、表示位置を右に(=0以下から描画し始めない)
                    textX = points[nowTempIdx] - radius;
                } else {
                    // 中央揃え
                    textX = textX - tPaint.measureText(txt) / 2;
                }

                // 現在気温の点を書き込む
                canvas.drawCircle(points[nowTempIdx],
                        points[nowTempIdx+1],                           // y座標
                        radius, cPaint);

                // 現在気温を書き込み
                canvas.drawText(txt, textX, points[nowTempIdx+1] + textP,   // x座標は中央寄せで
                        tPaint);
            }
        }

        // Drawn last so the hour row, icons and percentages sit on top of the graph.
        drawHours(canvas);

        Arrays.toString(polylineVerticesBuffer.array());
        AppPrefs.isDebug();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only the stored size changes; graphTop and graphBottom keep the values computed from the
        // constructor's height.
        viewWidth = w;
        viewHeight = h;
        AppPrefs.isDebug();
    }

    /**
     * Writes into result the point at fraction position along the line from the pair at
     * sourceIndex to the pair at lastIndex; e.g. 0.67 from x 100 to x 130 gives 120.1, and equal
     * indices give that point itself.
     */
    private static void interpolatePoint(
            float[] coordinates,
            Point result,
            int sourceIndex,
            int lastIndex,
            float position) {
        float source_x = coordinates[sourceIndex];
        float source_y = coordinates[sourceIndex + 1];
        float target_x = coordinates[lastIndex];
        float target_y = coordinates[lastIndex + 1];
        result.x = (target_x - source_x) * position + source_x;
        result.y = (target_y - source_y) * position + source_y;
    }

    /**
     * Draws the hour row with labels and dots and, in the bottom band, weather icons with
     * precipitation percentages, using what the calling onDraw pass collected; without 25 hours it
     * draws a fixed 25-hour row and the no-data icon.
     */
    private void drawHours(Canvas canvas) {
        Paint.FontMetrics fo = textPaint.getFontMetrics();
        float textP = fo.ascent + fo.descent;

        Paint xPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // The stroke width sets the size of the dots drawn with drawPoint.
        xPaint.setStrokeWidth(getResources().getDimensionPixelSize(R.dimen.widget_graph_hour_dot_size));
        xPaint.setColor(ContextCompat.getColor(getContext(), hourFontColor));

        int smallTextSize = getResources()
                .getDimensionPixelSize(R.dimen.text_size_small);
        Paint textPaintSmall = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaintSmall.setTextSize(smallTextSize);
        textPaintSmall.setColor(ContextCompat.getColor(getContext(), precipFontColor));

        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG); // アイコン用

        // 25件揃っている場合のみデータを描画する
        if (hours.size() >= 25) {
            for (int hour : hours) {
                AppPrefs.isDebug();
                // Maps the extended hour back to a clock hour and shows 24 as 0; e.g. 27 becomes
                // 3.
                int displayHour = (hour > 24) ? hour - 24 : hour;
                String hourStr = String.valueOf((displayHour == 24) ? 0 : displayHour);
                // Centers the label on leftMargin + hourSpacing * (hour - startHour), the same x
                // as the curve point when the hours are consecutive.
                float hx = leftMargin + hourSpacing * (hour - startHour) - textPaint.measureText(hourStr) / 2;
                float hy = lineHeight + textP;

                // Only clock hours divisible by 3 that have a weather code get a label; every
                // other hour gets a dot at half the line height.
                if (displayHour % 3 == 0 && weatherCodes.containsKey(hour)) {
                    canvas.drawText(String.valueOf((displayHour == 24) ? 0 : displayHour), hx, hy, textPaint);

                    if (weatherCodes.containsKey(hour) && precipPercents.containsKey(hour)) {
                        // アイコンと降水確率
                        boolean night = (displayHour >= 18 || displayHour < 6);
                        // Icons are looked up by name: the night variant for 18:00 to 05:59 first,
                        // then the day variant, then day_21; getIdentifier returns 0 when no
                        // drawable has that name.
                        String weatherResourceName
                                = AppPrefs.getWeatherIconName(getContext(), weatherCodes.get(hour), night);
                        int resId = getResources().getIdentifier(weatherResourceName, "drawable", getContext().getPackageName());
                        if (resId == 0) {
                            weatherResourceName
                                    = AppPrefs.getWeatherIconName(getContext(), weatherCodes.get(hour), false);
                            resId = getResources().getIdentifier(weatherResourceName, "drawable", getContext().getPackageName());
                        }
                        if (resId == 0) {
                            resId = getResources().getIdentifier("day_21", "drawable", getContext().getPackageName());
                        }
                        BitmapDrawable weatherImage
                                = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(), resId, null);
                        Bitmap weatherBitmap = null;
                        if (weatherImage != null) {
                            weatherBitmap = weatherImage.getBitmap();
                        }
                        float dx = 0f;
                        // graphBottom is viewHeight - bottomHeight plus (int)(bottomHeight * 0.1),
                        // so subtracting the same amount puts dy at the top of the bottom band.
                        float dy = graphBottom - (int)(bottomHeight * 0.1);
                        int bitmapHeight = 0;

                        if (weatherBitmap != null) {
                            // Ratio of height to width; a square icon gives 1.
                            float resource = (float) weatherBitmap.getHeight() / weatherBitmap.getWidth();

                            // Scaled to 45% of bottomHeight in width with the aspect ratio kept;
                            // e.g. bottomHeight 80 and an icon 64 wide and 48 high give 36 by 27,
                            // centered on the hour's x.
                            int scaleW = (int)(bottomHeight * 0.45);
                            int scaleH = (int)(bottomHeight * 0.45 * resource);
                            weatherBitmap = Bitmap.createScaledBitmap(weatherBitmap, scaleW, scaleH, true);
                            dx = leftMargin + hourSpacing * (hour - startHour) - weatherBitmap.getWidth() / 2;

                            bitmapHeight = weatherBitmap.getHeight();
                        }

                        String text = precipPercents.get(hour) + getResources().getString(R.string.percent);
                        float tx = leftMargin + hourSpacing * (hour - startHour) - textPaintSmall.measureText(text) / 2;

                        // bitmap箇所からviewの最後までを中央表示
                        float ty = dy + bitmapHeight;
                        // e.g. dy 220, bitmapHeight 27 and viewHeight 300 put the baseline at 247
                        // + 26.5 = 273.5.
                        ty += (viewHeight - ty) / 2;

                        if (weatherBitmap != null) {
                            canvas.drawBitmap(weatherBitmap, dx, dy, p);
                        }

                        // Below 50 percent uses precip0FontColor, 50 or more precipFontColor; the
                        // color is set before each draw because textPaintSmall is shared across
                        // hours.
                        if (precipPercents.get(hour) < 50) {
                            textPaintSmall.setColor(ContextCompat.getColor(getContext(), precip0FontColor));
                            canvas.drawText(text, tx, ty, textPaintSmall);
                        } else {
                            textPaintSmall.setColor(ContextCompat.getColor(getContext(), precipFontColor));
                            canvas.drawText(text, tx, ty, textPaintSmall);
                        }
                    }
                } else {
                    // 時刻の代わりに点を描く
                    canvas.drawPoint(leftMargin + hourSpacing * (hour - startHour), lineHeight / 2, xPaint);
                }
            }
        } else {
            // データがない場合は準備中アイコンを表示する
            for (int h = startHour; h < startHour + 24 + 1; h++) {
                // Runs 25 times from startHour to startHour + 24, wrapping above 24; with
                // startHour 5 the labels run 5..23, then 0 for 24, then 1..5.
                int hour = (h > 24) ? h - 24 : h;
                String hourStr = String.valueOf(((hour == 24) ? 0 : hour));

                float hx = leftMargin + hourSpacing * (h - startHour) - textPaint.measureText(hourStr) / 2;
                float hy = lineHeight + textP;

                if (hour % 3 != 0)
                    canvas.drawPoint(leftMargin + hourSpacing * (h - startHour), lineHeight / 2, xPaint);
                else {
                    //サービス準備中アイコンの表示
                    canvas.drawText(String.valueOf(((hour == 24) ? 0 : hour)), hx, hy, textPaint);
                    // Drawn on each labeled hour at the same spot: centered horizontally, with its
                    // top half its own height below the vertical middle.
                    BitmapDrawable nodatauumbrella = (BitmapDrawable) ResourcesCompat.getDrawable(getResources(),
                            noDataIcon, null);
                    if (nodatauumbrella != null) {
                        Bitmap nodatauumbrellaBitmap = nodatauumbrella
                                .getBitmap();
                        p = new Paint(Paint.ANTI_ALIAS_FLAG);
                        canvas.drawBitmap(nodatauumbrellaBitmap,
                                viewWidth / 2 - nodatauumbrellaBitmap.getWidth() / 2,
                                viewHeight / 2 + nodatauumbrellaBitmap.getHeight() / 2, p);
                    }
                }
            }
        }
    }

    /**
     * Mutable x,y pair that interpolatePoint writes into and that serves as the curve's control
     * and anchor points.
     */
    class Point implements Serializable {
        float x, y;

        public Point() {}
    }
}
