/*
 * Draws the wind plot over the view's horizontal scroll range: one sample per column, columnWidth
 * apart, each a circle raised by its speed against the scale maximum, with an arrow turned to the
 * wind direction or a calm icon on top. setActionSheetMotionOffset drives the look: from 0 to 1
 * circles grow and turn opaque, icon sizes move from iconRadius toward the circle radii, and icon
 * tint moves from the speed color to white. Past 0.5 the connecting lines and vertical grid lines
 * fade in. Only columns inside the visible window are drawn. drawGraph fills pointState once per
 * draw and drawIcon reads it for each point, so drawIcon relies on that loop.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.wind;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.compose.ui.util.MathHelpersKt;

import java.util.Iterator;
import java.util.List;

import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind;
import jp.co.weltalin.android.weather.core.radar.map.wind.PointWind.WindForecast;
import jp.co.weltalin.android.weather.feature.radar.R;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import theme.ThemeColors;
import unnamed.LayoutMetrics;
import unnamed.Particle;

public final class WindGraphView extends View {
    /**
     * Distance between neighbouring samples; sample i is drawn at i * columnWidth after onDraw's
     * half-column shift.
     */
    public final float columnWidth;
    public final int lineColor;
    public final ArgbEvaluator colorEvaluator;
    public final Drawable windIcon;
    public final Drawable calmIcon;
    public final Paint linePaint;
    /**
     * Treated as progress from 0 to 1: circle alpha is 255 times it, radii and icon tint are
     * interpolated with it, and lines appear only above 0.5.
     */
    public float actionSheetOffset;
    public final Paint pointPaint;
    /**
     * Reused each draw to hold the visible x range (left, right) in graph coordinates and the
     * content height.
     */
    public final Particle visibleRect;
    public final float minRadius;
    public final float maxRadius;
    public final float iconRadius;
    /**
     * Per-draw point settings under LayoutMetrics' field names: width is the selected sample
     * index, height the circle alpha, scaleX and scaleY the normal and selected circle radii,
     * paddingLeft and paddingTop the matching icon half-sizes.
     */
    public final LayoutMetrics pointState;
    public PointWind graph;
    /**
     * Column indices; each becomes a full-height vertical line at index * columnWidth.
     */
    public List gridLines;
    public final Paint gridPaint;
    public final int gridColor;
    /**
     * Offset from the data's base index to the selected sample, which gets the larger circle and
     * icon.
     */
    public int progressOffset;
    public final int pastColor;
    public final int colorBelow2;
    public final int color2to5;
    public final int color5to8;
    public final int color8to11;
    public final int color11to15;
    public final int color15to20;
    public final int color20to25;
    public final int color25to30;
    public final int colorAbove30;

    public WindGraphView(Context context, AttributeSet attributeSet, int flags) {
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);
        this.columnWidth = getResources().getDimension(R.dimen.wr_radar_time_tick_interval);
        float dimension = getResources().getDimension(R.dimen.wr_radar_wind_graph_line_width);
        this.pastColor = context.getColor(R.color.wr_radar_wind_graph_past);
        this.lineColor = ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpGraphLineColor);
        this.gridColor = ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpLightDividerColor);
        this.gridLines = CollectionsKt.emptyList();
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dimension);
        paint.setColor(this.lineColor);
        paint.setAntiAlias(true);
        this.linePaint = paint;
        Paint paint2 = new Paint();
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(this.pastColor);
        paint2.setAntiAlias(true);
        this.pointPaint = paint2;
        Paint paint3 = new Paint();
        paint3.setStyle(Paint.Style.FILL);
        paint3.setColor(this.gridColor);
        paint3.setAntiAlias(true);
        paint3.setStrokeWidth(getResources().getDimension(R.dimen.wr_radar_wind_graph_day_line_width));
        this.gridPaint = paint3;
        this.minRadius = getResources().getDimension(R.dimen.wr_radar_wind_graph_radius_small);
        this.maxRadius = getResources().getDimension(R.dimen.wr_radar_wind_graph_radius_normal);
        this.iconRadius = getResources().getDimension(R.dimen.wr_radar_wind_graph_radius_large);
        Drawable drawableCompat = AppCompatResources.getDrawable(context, R.drawable.wr_ic_wind_arrow);
        this.windIcon = drawableCompat;
        Drawable drawableCompat2 = AppCompatResources.getDrawable(context, R.drawable.wr_ic_wind_calm);
        this.calmIcon = drawableCompat2;
        this.visibleRect = new Particle();
        this.pointState = new LayoutMetrics();
        this.colorBelow2 = context.getColor(R.color.wr_radar_wind_graph_0);
        this.color2to5 = context.getColor(R.color.wr_radar_wind_graph_2);
        this.color5to8 = context.getColor(R.color.wr_radar_wind_graph_5);
        this.color8to11 = context.getColor(R.color.wr_radar_wind_graph_8);
        this.color11to15 = context.getColor(R.color.wr_radar_wind_graph_11);
        this.color15to20 = context.getColor(R.color.wr_radar_wind_graph_15);
        this.color20to25 = context.getColor(R.color.wr_radar_wind_graph_20);
        this.color25to30 = context.getColor(R.color.wr_radar_wind_graph_25);
        this.colorAbove30 = context.getColor(R.color.wr_radar_wind_graph_30);
        this.colorEvaluator = new ArgbEvaluator();
        this.graph = PointWind.Companion.getEMPTY();
    }

    public WindGraphView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public WindGraphView(Context context) {
        this(context, null, 6);
    }

    public final void drawGraph(Canvas canvas, PointWind pointWind, float translateX) {
        Float maxValue;
        List<WindForecast> list = pointWind.getWeatherList();
        int originIndex = pointWind.getBaseIndex();
        // onDraw has already translated the canvas by translateX, so subtracting it maps the
        // scrolled window into graph coordinates: scrollX 400 with translateX 36 starts the window
        // at x 364.
        float scrollX = getScrollX() - translateX;
        float width = (getWidth() + getScrollX()) - translateX;
        float height = (getHeight() - getPaddingBottom()) - getPaddingTop();
        Particle particle = this.visibleRect;
        particle.left = scrollX;
        particle.right = width;
        particle.height = height;
        Iterator it = list.iterator();
        if (!it.hasNext()) {
            maxValue = null;
        } else {
            float max = ((WindForecast) it.next()).getWindSpeed();
            while (it.hasNext()) {
                max = Math.max(max, ((WindForecast) it.next()).getWindSpeed());
            }
            maxValue = Float.valueOf(max);
        }
        // A speed of 0 maps to the bottom and a speed equal to axisMax to the top.
        int axisMax = WindSpeedScale.INSTANCE.scaleMaxFor(maxValue != null ? maxValue.floatValue() : 0.0f);
        float sheetOffset = this.actionSheetOffset;
        float colWidth = this.columnWidth;
        // Grid and connecting lines fade in during the second half of the sheet motion
        if (!(sheetOffset <= 0.5d)) {
            float graphHeight = particle.height;
            int gridAlphaMax = (this.gridColor >> 24) & 0xff;
            // Grid alpha tops out at a tenth of the grid color's alpha: with alpha 255 and offset
            // 1 it is 0.5 * 0.1 * 2 * 255 = 25.
            int gridAlpha = RangesKt.coerceIn((int) (((sheetOffset - 0.5f) * 0.1f * 2 * gridAlphaMax) + 0.0f), 0, gridAlphaMax);
            Paint paint = this.gridPaint;
            paint.setAlpha(gridAlpha);
            Iterator gridIterator = this.gridLines.iterator();
            while (gridIterator.hasNext()) {
                float lineX = ((Number) gridIterator.next()).intValue() * colWidth;
                canvas.drawLine(lineX, 0.0f, lineX, graphHeight, paint);
            }
            // Line alpha rises from 0 at offset 0.5 to the line color's full alpha at 1, e.g. 127
            // of 255 at 0.75.
            float lineAlphaScaled = (this.actionSheetOffset - 0.5f) * 2 * ((this.lineColor >> 24) & 0xff);
            int lineAlphaMax = (this.lineColor >> 24) & 0xff;
            int lineAlpha = RangesKt.coerceIn((int) (0.0f + lineAlphaScaled), 0, lineAlphaMax);
            Paint paint2 = this.linePaint;
            paint2.setAlpha(lineAlpha);
            // Segment i joins sample i to i + 1, so indices stay in 0..size-2. Starting one column
            // before the left edge keeps the segment that crosses it: width 40 and left 100 give
            // ceil(1.5) = 2, the segment from 80 to 120. Fewer than two samples give an empty
            // range.
            int index = list.size() < 2 ? 0 : RangesKt.coerceIn((int) ((float) Math.ceil((particle.left / colWidth) - 1.0f)), RangesKt.until(0, list.size() - 1));
            int lastLineIndex = list.size() < 2 ? -1 : RangesKt.coerceIn((int) ((float) Math.floor(particle.right / colWidth)), RangesKt.until(0, list.size() - 1));
            if (index <= lastLineIndex) {
                while (true) {
                    float startX = index * colWidth;
                    float endX = colWidth + startX;
                    float startY = particle.height * (1.0f - (list.get(index).getWindSpeed() / axisMax));
                    float endY = particle.height * (1.0f - (list.get(index + 1).getWindSpeed() / axisMax));
                    canvas.drawLine(startX, startY, endX, endY, paint2);
                    if (index == lastLineIndex) {
                        break;
                    } else {
                        index++;
                    }
                }
            }
        }
        int selectedIndex = this.progressOffset + originIndex;
        // At offset 0 the alpha is 0 and circles are skipped, leaving only icons; at 1 they are
        // opaque.
        int pointAlpha = RangesKt.coerceIn((int) (255.0f * this.actionSheetOffset), 0, 255);
        float pointRadius = MathHelpersKt.lerp(this.minRadius, this.maxRadius, this.actionSheetOffset);
        float selectedPointRadius = MathHelpersKt.lerp(this.minRadius, this.iconRadius, this.actionSheetOffset);
        float offset = this.actionSheetOffset;
        LayoutMetrics layoutMetrics = this.pointState;
        layoutMetrics.width = selectedIndex;
        layoutMetrics.height = pointAlpha;
        layoutMetrics.scaleX = pointRadius;
        layoutMetrics.scaleY = selectedPointRadius;
        // Icon half-sizes start at iconRadius when the offset is 0 and reach the circle radii at
        // 1.
        layoutMetrics.paddingLeft = (int) MathHelpersKt.lerp(this.iconRadius, pointRadius, offset);
        layoutMetrics.paddingTop = (int) MathHelpersKt.lerp(this.iconRadius, selectedPointRadius, offset);
        // The visible range is widened by the selected circle's radius, so circles centered just
        // outside the window but overlapping it are still drawn.
        int pointIndex = RangesKt.coerceIn((int) ((float) Math.ceil((particle.left - layoutMetrics.scaleY) / colWidth)), CollectionsKt.getIndices(list));
        int lastPointIndex = RangesKt.coerceIn((int) ((float) Math.floor((particle.right + layoutMetrics.scaleY) / colWidth)), CollectionsKt.getIndices(list));
        if (pointIndex <= lastPointIndex) {
            while (true) {
                WindForecast windSample = list.get(pointIndex);
                // Samples before the origin use the past color; the rest are colored by wind speed
                int pointColor = pointIndex < originIndex ? this.pastColor : windSample.getScaledWindSpeed() < 2.0f ? this.colorBelow2 : windSample.getScaledWindSpeed() < 5.0f ? this.color2to5 : windSample.getScaledWindSpeed() < 8.0f ? this.color5to8 : windSample.getScaledWindSpeed() < 11.0f ? this.color8to11 : windSample.getScaledWindSpeed() < 15.0f ? this.color11to15 : windSample.getScaledWindSpeed() < 20.0f ? this.color15to20 : windSample.getScaledWindSpeed() < 25.0f ? this.color20to25 : windSample.getScaledWindSpeed() < 30.0f ? this.color25to30 : this.colorAbove30;
                float x = pointIndex * colWidth;
                float y = particle.height * (1.0f - (windSample.getWindSpeed() / axisMax));
                int save = canvas.save();
                // The circle and icon draw around the origin, and drawIcon adds a rotation;
                // restoreToCount in finally undoes both before the next point, including on the
                // return after the last one.
                canvas.translate(x, y);
                try {
                    Paint paint3 = this.pointPaint;
                    if (layoutMetrics.height != 0) {
                        float radius = pointIndex == layoutMetrics.width ? layoutMetrics.scaleY : layoutMetrics.scaleX;
                        paint3.setColor(pointColor);
                        paint3.setAlpha(layoutMetrics.height);
                        canvas.drawCircle(0.0f, 0.0f, radius, paint3);
                    }
                    drawIcon(canvas, windSample, pointIndex, pointColor);
                    if (pointIndex == lastPointIndex) {
                        return;
                    } else {
                        pointIndex++;
                    }
                } finally {
                    canvas.restoreToCount(save);
                }
            }
        }
    }

    /**
     * Uses the calm icon, unrotated, when the scaled speed is under 1, otherwise the arrow rotated
     * by the wind direction in degrees; bounds are a square around the current origin, so the
     * caller must already have translated to the point and filled pointState.
     */
    public final void drawIcon(Canvas canvas, WindForecast windSample, int index, int color) {
        Drawable drawable;
        boolean isCalm;
        if (windSample.getScaledWindSpeed() < 1.0f) {
            isCalm = true;
        } else {
            isCalm = false;
        }
        if (isCalm) {
            drawable = this.calmIcon;
        } else {
            drawable = this.windIcon;
        }
        LayoutMetrics layoutMetrics = this.pointState;
        int iconSize;
        if (index == layoutMetrics.width) {
            iconSize = layoutMetrics.paddingTop;
        } else {
            iconSize = layoutMetrics.paddingLeft;
        }
        int iconStart = -iconSize;
        drawable.setBounds(iconStart, iconStart, iconSize, iconSize);
        // Tint moves from the band color at offset 0 to -1, opaque white, at offset 1.
        Object evaluate = this.colorEvaluator.evaluate(this.actionSheetOffset, Integer.valueOf(color), -1);
        drawable.setTint(((Integer) evaluate).intValue());
        canvas.rotate(isCalm ? 0.0f : windSample.getWindDirection());
        drawable.draw(canvas);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        PointWind pointWind = this.graph;
        // drawGraph needs at least one sample, since clamping to the indices of an empty list
        // would throw.
        if (pointWind == null) {
            return;
        }
        if (pointWind.getWeatherList().size() == 0) {
            return;
        }
        // The half-column shift centers sample 0 in the first column; the same amount is passed on
        // so drawGraph can map the scroll window.
        float paddingLeft = getPaddingLeft() + 0.0f + (this.columnWidth / 2.0f);
        float paddingTop = getPaddingTop() + 0.0f;
        int save = canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        try {
            drawGraph(canvas, pointWind, paddingLeft);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSizeAndState with 0 gives the spec size only under EXACTLY, and 0 under AT_MOST
        // or UNSPECIFIED, so the parent must size this view.
        setMeasuredDimension(View.resolveSizeAndState(0, widthMeasureSpec, 0), View.resolveSizeAndState(0, heightMeasureSpec, 0));
    }

    /** The wind sheet's name: the place's wind at each hour to draw (null draws nothing). */
    public final void setWindData(PointWind windSpeeds) {
        this.graph = windSpeeds;
        invalidate();
    }

    public final void setActionSheetMotionOffset(float offset) {
        this.actionSheetOffset = offset;
        // Invalidates on every call, unlike setProgressOffset, which skips the redraw when the
        // value is unchanged.
        invalidate();
    }

    public final void setProgressOffset(int progressOffset) {
        if (this.progressOffset == progressOffset) {
            return;
        }
        this.progressOffset = progressOffset;
        invalidate();
    }
}
