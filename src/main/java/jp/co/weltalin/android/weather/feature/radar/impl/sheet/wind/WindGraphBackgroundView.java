/*
 * Draws the fixed backdrop behind the wind plot: a stacked color legend left of the content, the
 * bottom axis, speed labels with a unit caption, dashed horizontal grid lines, and placeholder
 * text when no data is set. The vertical scale is WindSpeedScale.scaleMaxFor of the largest wind
 * speed, the same calculation WindGraphView uses. setData stores the data and invalidates. onDraw
 * shifts the canvas by the padding and calls drawBackground, so the legend and labels, drawn at
 * negative x, fall left of the content area.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind;
import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind.WindForecast;
import jp.co.weltalin.android.weather.feature.radar.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import theme.ThemeColors;

public final class WindGraphBackgroundView extends View {
    public final String unitLabel;
    /**
     * Content height in pixels; onMeasure adds the vertical padding and forces that as the view's
     * height.
     */
    public final int baseHeight;
    public final Rect textBounds;
    public final Paint gridPaint;
    public final Paint labelPaint;
    public final Paint axisPaint;
    public final Paint barPaint;
    public final Paint emptyTextPaint;
    public final float labelOffsetX;
    public final float labelTextSize;
    public final float unitTextSize;
    public final float unitBaselineOffset;
    /**
     * Width of the color legend, drawn from -barOffset to 0, left of the content area.
     */
    public final float barOffset;
    public final String emptyText;
    /**
     * Ascending (upper bound, color) pairs; drawBackground stacks bands bottom-up and relies on
     * this order, since each band's bottom is the previous band's top.
     */
    public final List themeStops;
    /**
     * Null means no data: the placeholder is drawn and the grid is skipped, while the scale is
     * taken from an empty list.
     */
    public PointWind graphData;

    public WindGraphBackgroundView(Context context, AttributeSet attributeSet, int flags) {
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        this.unitLabel = context.getString(R.string.wr_radar_wind_graph_unit);
        this.baseHeight = context.getResources().getDimensionPixelSize(R.dimen.wr_radar_wind_graph_height);
        float dimension = getResources().getDimension(R.dimen.wr_radar_wind_graph_line_width);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dimension);
        paint.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpDividerColor));
        paint.setAntiAlias(true);
        this.axisPaint = paint;
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.STROKE);
        float dimension2 = getResources().getDimension(R.dimen.wr_radar_wind_graph_dash_interval);
        paint2.setPathEffect(new DashPathEffect(new float[]{dimension2, dimension2}, 0.0f));
        paint2.setStrokeWidth(dimension);
        paint2.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpDividerColor));
        paint2.setAntiAlias(true);
        this.gridPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpLowOpacityTextColor));
        paint3.setTextAlign(Paint.Align.RIGHT);
        paint3.setAntiAlias(true);
        // Its text size is set during each draw, because the same paint also draws the unit
        // caption at another size.
        this.labelPaint = paint3;
        Paint paint4 = new Paint();
        paint4.setStyle(Paint.Style.FILL);
        paint4.setAntiAlias(true);
        this.barPaint = paint4;
        Paint paint5 = new Paint();
        paint5.setTextSize(getResources().getDimension(R.dimen.wr_radar_wind_graph_empty_text_size));
        paint5.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpLightDividerColor));
        paint5.setTextAlign(Paint.Align.CENTER);
        paint5.setAntiAlias(true);
        this.emptyTextPaint = paint5;
        this.emptyText = context.getString(R.string.imwp_no_observation_data);
        this.labelOffsetX = getResources().getDimension(R.dimen.wr_radar_wind_graph_scale_text_margin);
        this.labelTextSize = getResources().getDimension(R.dimen.wr_radar_wind_graph_scale_text_size);
        this.unitTextSize = getResources().getDimension(R.dimen.wr_radar_wind_graph_scale_unit_text_size);
        this.unitBaselineOffset = getResources().getDimension(R.dimen.wr_radar_wind_graph_scale_unit_text_margin);
        this.barOffset = getResources().getDimension(R.dimen.wr_radar_wind_graph_scale_width);
        this.textBounds = new Rect();
        // Upper speed bound of each color band, paired with its color
        this.themeStops = CollectionsKt.listOf(new Pair(2.0f, Integer.valueOf(context.getColor(R.color.wr_radar_wind_graph_0))), new Pair(5.0f, Integer.valueOf(context.getColor(R.color.wr_radar_wind_graph_2))), new Pair(8.0f, Integer.valueOf(context.getColor(R.color.wr_radar_wind_graph_5))), new Pair(11.0f, Integer.valueOf(context.getColor(R.color.wr_radar_wind_graph_8))), new Pair(15.0f, Integer.valueOf(context.getColor(R.color.wr_radar_wind_graph_11))), new Pair(20.0f, Integer.valueOf(context.getColor(R.color.wr_radar_wind_graph_15))), new Pair(25.0f, Integer.valueOf(context.getColor(R.color.wr_radar_wind_graph_20))), new Pair(30.0f, Integer.valueOf(context.getColor(R.color.wr_radar_wind_graph_25))), new Pair(200.0f, Integer.valueOf(context.getColor(R.color.wr_radar_wind_graph_30))));
        this.graphData = PointWind.Companion.getEMPTY();
    }

    public WindGraphBackgroundView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public WindGraphBackgroundView(Context context) {
        this(context, null, 6);
    }

    public final void drawBackground(Canvas canvas) {
        Float maxValue;
        int step;
        PointWind pointWind = this.graphData;
        // A null graph is measured as empty, so the largest speed counts as 0 and the scale is
        // scaleMaxFor(0).
        if (pointWind == null) {
            pointWind = PointWind.Companion.getEMPTY();
        }
        Iterator it = pointWind.getWeatherList().iterator();
        if (!it.hasNext()) {
            maxValue = null;
        } else {
            float max = ((WindForecast) it.next()).getWindSpeed();
            while (it.hasNext()) {
                max = Math.max(max, ((WindForecast) it.next()).getWindSpeed());
            }
            maxValue = Float.valueOf(max);
        }
        int axisMax = WindSpeedScale.INSTANCE.scaleMaxFor(maxValue != null ? maxValue.floatValue() : 0.0f);
        float height = (getHeight() - getPaddingBottom()) - getPaddingTop();
        float width = (getWidth() - getPaddingStart()) - getPaddingEnd();
        float barLeft = -this.barOffset;
        float barBottom = height;
        for (Object item : this.themeStops) {
            Pair stop = (Pair) item;
            float floatValue = ((Number) stop.getFirst()).floatValue();
            int intValue = ((Number) stop.getSecond()).intValue();
            Paint paint = this.barPaint;
            paint.setColor(intValue);
            // Band tops scale against axisMax and clip at 0: with axisMax 10 and height 200 the
            // bands run 160..200, 100..160, 40..100, the 11 band is clipped to 0..40, and every
            // later band has zero height.
            float barTop = (1.0f - (floatValue / axisMax)) * height;
            if (barTop < 0.0f) {
                barTop = 0.0f;
            }
            canvas.drawRect(barLeft, barTop, 0.0f, barBottom, paint);
            barBottom = barTop;
        }
        canvas.drawLine(0.0f, height, width, height, this.axisPaint);
        // Label spacing: axisMax up to 10 steps by 5, up to 50 by 10, up to 100 by 20, above that
        // by 30.
        if (axisMax <= 10) {
            step = 5;
        } else if (axisMax > 50) {
            step = axisMax <= 100 ? 20 : 30;
        } else {
            step = 10;
        }
        float labelX = -this.labelOffsetX;
        // Labels run from step 1 to axisMax/step - 1, so 0 and a value reaching axisMax get none:
        // axisMax 30 gives labels 10 and 20 at 2/3 and 1/3 of the height; axisMax 5 gives an empty
        // range and no labels.
        int lastIndex = (axisMax / step) - 1;
        IntRange labelRange = new IntRange(1, lastIndex);
        IntIterator labelIterator = labelRange.iterator();
        while (labelIterator.hasNext()) {
            int nextInt = labelIterator.nextInt();
            float unitHeight = height / axisMax;
            int labelValue = nextInt * step;
            float labelY = (axisMax - labelValue) * unitHeight;
            String valueOf = String.valueOf(labelValue);
            float textSize = this.labelTextSize;
            Paint paint2 = this.labelPaint;
            // Set on each pass because drawing the unit caption changes this paint's size.
            paint2.setTextSize(textSize);
            int length = valueOf.length();
            Rect rect = this.textBounds;
            paint2.getTextBounds(valueOf, 0, length, rect);
            // Text bounds are measured from the baseline, so subtracting exactCenterY centers the
            // digits on labelY; right alignment ends them labelOffsetX left of the content.
            canvas.drawText(valueOf, labelX, labelY - rect.exactCenterY(), paint2);
            // The unit label goes below the topmost value label
            if (nextInt == lastIndex) {
                // Read before the bounds are reused for the caption, which overwrites them.
                int labelHeight = rect.height();
                paint2.setTextSize(this.unitTextSize);
                String str2 = this.unitLabel;
                paint2.getTextBounds(str2, 0, str2.length(), rect);
                // The caption's center sits one label height plus unitBaselineOffset below the top
                // label's center.
                canvas.drawText(str2, labelX, (labelY + labelHeight) - rect.exactCenterY() + this.unitBaselineOffset, paint2);
            }
        }
        if (this.graphData != null) {
            IntRange gridRange = new IntRange(1, lastIndex);
            IntIterator gridIterator = gridRange.iterator();
            while (gridIterator.hasNext()) {
                // Grid lines sit at the same heights as the labels and are drawn only when data is
                // set.
                float gridY = (axisMax - (gridIterator.nextInt() * step)) * (height / axisMax);
                canvas.drawLine(0.0f, gridY, width, gridY, this.gridPaint);
            }
        }
    }

    /**
     * The wind sheet's name: the place's wind at each hour, whose largest speed sets the scale
     * (null shows the no-data text). This view does not scroll with the time seek, so the columns
     * where a day begins are the graph's to draw.
     */
    public final void setData(PointWind hours, List<Integer> nightWindows) {
        this.graphData = hours;
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        float paddingLeft = getPaddingLeft() - 0.0f;
        float paddingTop = getPaddingTop() - 0.0f;
        // Restoring in finally keeps the padding translation from leaking into later drawing even
        // if drawing throws.
        int save = canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        try {
            drawBackground(canvas);
            if (this.graphData == null) {
                // No data: show the placeholder text centered in the content area
                Paint paint = this.emptyTextPaint;
                String str = this.emptyText;
                int length = str.length();
                Rect rect = this.textBounds;
                paint.getTextBounds(str, 0, length, rect);
                // Centered in the content box; subtracting exactCenterY puts the middle of the
                // text, not its baseline, at half height.
                canvas.drawText(str, ((getWidth() - getPaddingStart()) - getPaddingEnd()) / 2.0f, ((getHeight() - getPaddingTop()) - getPaddingBottom()) / 2.0f - rect.exactCenterY(), paint);
            }
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width resolves against the parent's spec with the horizontal padding as its minimum;
        // height ignores heightMeasureSpec and is baseHeight plus vertical padding, or the
        // suggested minimum if larger.
        setMeasuredDimension(View.resolveSizeAndState(Math.max(getPaddingRight() + getPaddingLeft(), getSuggestedMinimumWidth()), widthMeasureSpec, 0), View.MeasureSpec.makeMeasureSpec(Math.max(this.baseHeight + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight()), View.MeasureSpec.EXACTLY));
    }
}
