/*
 * Draws the static backdrop of the rain graph: a colored intensity strip to the left of the
 * content, a baseline, numbered axis labels with a unit, and dashed grid lines. The vertical range
 * is the bucketSize of the largest intensity in timeline, and RainGraphView uses the same
 * bucketSize for its bar heights. A null timeline is the no-data state: grid lines are left out
 * and emptyText is centered over the area. The measured height is fixed to the padding plus
 * topMargin.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.rain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import domain.ForecastTimeline;
import domain.ForecastTimeline.ForecastTimeSlot;
import jp.co.weltalin.android.weather.feature.radar.R;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.IntRange;
import theme.ThemeColors;

public final class RainGraphBackgroundView extends View {

    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Paint dashedPaint;

    public final Paint axisTextPaint;
    public final Paint emptyTextPaint;

    public final String unitLabel;
    public final String emptyText;

    /**
     * Labels are drawn right-aligned at -labelOffsetX, which puts them in the left padding after
     * onDraw's translate.
     */
    public final float labelOffsetX;

    public final float axisTextSize;
    public final float unitTextSize;
    public final float unitGapY;

    /**
     * Width of the color strip, drawn from -barLeftOffset to 0, which is left of the content area.
     */
    public final float barLeftOffset;

    /**
     * Content height that onMeasure forces, independent of the parent's height spec.
     */
    public final int topMargin;
    /**
     * Scratch bounds shared by the label, unit and empty-text measurements, so each read must
     * follow its own getTextBounds.
     */
    public final Rect textBounds;
    /**
     * Thresholds paired with colors, in ascending order; drawContent stacks the bands bottom-up
     * and relies on that order.
     */
    public final List levels;

    /**
     * Null means no data; the constructor starts it at EMPTY, so the message is not shown until
     * null is assigned.
     */
    public ForecastTimeline timeline;

    public RainGraphBackgroundView(Context context) {
        this(context, null, 6);
    }

    public RainGraphBackgroundView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public RainGraphBackgroundView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0x0 ? null : attributeSet, 0);

        String unit = context.getString(R.string.wr_radar_rain_graph_unit);
        this.unitLabel = unit;

        this.topMargin = context.getResources().getDimensionPixelSize(R.dimen.wr_radar_rain_graph_height);

        float strokeWidth = getResources().getDimension(R.dimen.wr_radar_rain_graph_line_width);

        Paint strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpDividerColor));
        strokePaint.setAntiAlias(true);
        this.strokePaint = strokePaint;

        Paint dashedPaint = new Paint();
        dashedPaint.setStyle(Paint.Style.STROKE);
        float dashLength = getResources().getDimension(R.dimen.wr_radar_rain_graph_dash_interval);
        // Dash and gap have the same length.
        dashedPaint.setPathEffect(new DashPathEffect(new float[]{dashLength, dashLength}, 0f));
        dashedPaint.setStrokeWidth(strokeWidth);
        dashedPaint.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpDividerColor));
        dashedPaint.setAntiAlias(true);
        this.dashedPaint = dashedPaint;

        Paint axisTextPaint = new Paint();
        axisTextPaint.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpLowOpacityTextColor));
        axisTextPaint.setTextAlign(Paint.Align.RIGHT);
        axisTextPaint.setAntiAlias(true);
        this.axisTextPaint = axisTextPaint;

        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        this.fillPaint = fillPaint;

        Paint emptyTextPaint = new Paint();
        emptyTextPaint.setTextSize(getResources().getDimension(R.dimen.wr_radar_rain_graph_empty_text_size));
        emptyTextPaint.setColor(ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpLightDividerColor));
        emptyTextPaint.setTextAlign(Paint.Align.CENTER);
        emptyTextPaint.setAntiAlias(true);
        this.emptyTextPaint = emptyTextPaint;

        String emptyLabel = context.getString(R.string.imwp_no_observation_data);
        this.emptyText = emptyLabel;

        this.labelOffsetX = getResources().getDimension(R.dimen.wr_radar_rain_graph_scale_text_margin);
        this.axisTextSize = getResources().getDimension(R.dimen.wr_radar_rain_graph_scale_text_size);
        this.unitTextSize = getResources().getDimension(R.dimen.wr_radar_rain_graph_scale_unit_text_size);
        this.unitGapY = getResources().getDimension(R.dimen.wr_radar_rain_graph_scale_unit_text_margin);

        this.barLeftOffset = getResources().getDimension(R.dimen.wr_radar_rain_graph_scale_width);
        this.textBounds = new Rect();

        this.levels = CollectionsKt.listOf(new Pair[]{
                new Pair(Float.valueOf(1f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_1))),
                new Pair(Float.valueOf(2f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_2))),
                new Pair(Float.valueOf(4f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_4))),
                new Pair(Float.valueOf(8f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_8))),
                new Pair(Float.valueOf(12f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_12))),
                new Pair(Float.valueOf(16f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_16))),
                new Pair(Float.valueOf(24f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_24))),
                new Pair(Float.valueOf(32f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_32))),
                new Pair(Float.valueOf(40f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_40))),
                new Pair(Float.valueOf(48f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_48))),
                new Pair(Float.valueOf(56f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_56))),
                new Pair(Float.valueOf(64f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_64))),
                new Pair(Float.valueOf(80f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_80))),
                new Pair(Float.valueOf(300f), Integer.valueOf(context.getColor(R.color.wr_radar_rain_graph_300)))
        });

        // An empty timeline is not the null state: grid lines still draw, and the range falls back
        // to the smallest bucket.
        this.timeline = ForecastTimeline.Companion.getEMPTY();
    }

    public final void drawContent(Canvas canvas) {
        ForecastTimeline current = this.timeline;
        // A null timeline still draws the scale and labels from EMPTY's items; only the grid lines
        // and message depend on null.
        List graph = (current == null ? ForecastTimeline.Companion.getEMPTY() : current).getItems();

        // An empty item list leaves maxValue null, which is then treated as 0 and gives bucket 10.
        Iterator iterator = graph.iterator();
        Double maxValue;
        if (!iterator.hasNext()) {
            maxValue = null;
        } else {
            double it = ((ForecastTimeSlot) iterator.next()).getIntensity();
            while (iterator.hasNext()) {
                double value = ((ForecastTimeSlot) iterator.next()).getIntensity();
                it = Math.max(it, value);
            }

            maxValue = it;
        }

        int maxValueData = bucketSize(maxValue != null ? maxValue.doubleValue() : 0.0);
        // Height and width of the content, since onDraw has already translated past the left and
        // top padding.
        float maxHeight = (float) this.getHeight() - (float) this.getPaddingBottom() - (float) this.getPaddingTop();
        float maxWidth = (float) this.getWidth() - (float) this.getPaddingStart() - (float) this.getPaddingEnd();
        float zeroX = -this.barLeftOffset;
        float prevY = maxHeight;
        Iterator levelIterator = levels.iterator();

        while (levelIterator.hasNext()) {
            Pair entry = (Pair) levelIterator.next();
            float level = ((Number) entry.getFirst()).floatValue();
            int color = ((Number) entry.getSecond()).intValue();
            Paint fillPaint = this.fillPaint;
            fillPaint.setColor(color);
            // Each band spans from its own threshold up from the previous one's top. With bucket
            // 10 and height H, level 1 tops at 0.9H, 2 at 0.8H, 4 at 0.6H and 8 at 0.2H.
            float topY = maxHeight * (1.0F - level / (float) maxValueData);
            // Thresholds above the bucket give negative tops and are clamped to 0, so those bands
            // collapse to zero height at the top.
            float drawTopY = topY < 0.0F ? 0.0F : topY;
            canvas.drawRect(zeroX, drawTopY, 0.0F, prevY, fillPaint);
            prevY = drawTopY;
        }

        Paint strokePaint = this.strokePaint;
        // Offset by half the stroke so that the line's top edge sits on the content bottom.
        canvas.drawLine(0.0F, maxHeight + strokePaint.getStrokeWidth() / 2.0F,
                maxWidth, maxHeight + strokePaint.getStrokeWidth() / 2.0F, strokePaint);

        int axisStep;
        // Steps per bucket: up to 10 uses 5, up to 50 uses 10, up to 100 uses 20, and above that
        // 40.
        if (maxValueData <= 10) {
            axisStep = 5;
        } else {
            if (maxValueData > 50) {
                axisStep = maxValueData <= 100 ? 20 : 40;
            } else {
                axisStep = 10;
            }
        }

        float labelX = -this.labelOffsetX;
        // The top value is not labeled. For example, bucket 10 gives one label (5), 80 gives 20,
        // 40 and 60, and 200 gives 40 to 160.
        int lastStep = maxValueData / axisStep - 1;
        IntIterator stepIterator = new IntRange(1, lastStep).iterator();

        while (stepIterator.hasNext()) {
            int step = stepIterator.nextInt();
            float maxValueF = (float) maxValueData;
            int displayValue = step * axisStep;
            float y = (maxValueF - displayValue) * (maxHeight / maxValueF);
            String text = String.valueOf(displayValue);
            float textSize = this.axisTextSize;
            Paint textPaint = this.axisTextPaint;
            textPaint.setTextSize(textSize);
            int textLength = text.length();
            textPaint.getTextBounds(text, 0, textLength, this.textBounds);
            // Subtracting exactCenterY centers the text vertically on the grid value's y.
            canvas.drawText(text, labelX, y - this.textBounds.exactCenterY(), textPaint);
            if (step == lastStep) {
                // The label height is kept before textBounds is overwritten by the unit
                // measurement.
                int labelHeight = this.textBounds.height();
                textPaint.setTextSize(this.unitTextSize);
                String unitText = this.unitLabel;
                textPaint.getTextBounds(unitText, 0, unitText.length(), this.textBounds);
                // The unit is placed under the topmost label, one label height plus unitGapY
                // lower.
                canvas.drawText(unitText, labelX, y + (float) labelHeight - this.textBounds.exactCenterY() + this.unitGapY, textPaint);
            }
        }

        if (this.timeline != null) {
            IntIterator lineIterator = new IntRange(1, lastStep).iterator();

            while (lineIterator.hasNext()) {
                int step = lineIterator.nextInt();
                // Same y values as the labels, so each dashed line passes through its label.
                float y = maxHeight / (float) maxValueData * (float) (maxValueData - step * axisStep);
                canvas.drawLine(0.0F, y, maxWidth, y, this.dashedPaint);
            }
        }
    }

    /**
     * Rounds the maximum up to a fixed tier. For example, 0 gives 10, 35 gives 40, and 150 gives
     * 160; anything from 160 upward gives 200, so higher values exceed the top.
     */
    public static int bucketSize(double value) {
        if (value < 10.0) {
            return 10;
        } else if (value < 20.0) {
            return 20;
        } else if (value < 30.0) {
            return 30;
        } else if (value < 40.0) {
            return 40;
        } else if (value < 50.0) {
            return 50;
        } else if (value < 60.0) {
            return 60;
        } else if (value < 80.0) {
            return 80;
        } else if (value < 100.0) {
            return 100;
        } else if (value < 120.0) {
            return 120;
        } else if (value < 160.0) {
            return 160;
        } else {
            return 200;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Moves the origin to the content corner; the strip and labels at negative x then land in
        // the left padding.
        float offsetX = (float) getPaddingLeft();
        float offsetY = (float) getPaddingTop();

        // The translate is undone in finally so that nothing leaks to later drawing on the canvas,
        // even if drawing throws.
        int saveCount = canvas.save();
        canvas.translate(offsetX, offsetY);

        try {
            drawContent(canvas);
            if (timeline == null) {
                Paint paint = emptyTextPaint;
                String text = emptyText;
                paint.getTextBounds(text, 0, text.length(), textBounds);

                // Centered in the content area; exactCenterY on the next lines centers the text
                // vertically.
                float x = ((float) getWidth() - getPaddingStart() - getPaddingEnd()) / 2f;
                float yBase = ((float) getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                float y = yBase - textBounds.exactCenterY();

                canvas.drawText(text, x, y, paint);
            }

        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minW = getPaddingLeft() + getPaddingRight();
        if (minW < getSuggestedMinimumWidth()) minW = getSuggestedMinimumWidth();
        // Width follows the parent's spec, with at least the horizontal padding or the suggested
        // minimum.
        int defaultWidth = resolveSizeAndState(minW, widthMeasureSpec, 0);

        int minH = getPaddingTop() + topMargin + getPaddingBottom();
        if (minH < getSuggestedMinimumHeight()) minH = getSuggestedMinimumHeight();
        // Height ignores heightMeasureSpec and is always the vertical padding plus topMargin, or
        // the suggested minimum if that is larger.
        int defaultHeight = View.MeasureSpec.makeMeasureSpec(minH, View.MeasureSpec.EXACTLY);

        setMeasuredDimension(defaultWidth, defaultHeight);
    }
}
