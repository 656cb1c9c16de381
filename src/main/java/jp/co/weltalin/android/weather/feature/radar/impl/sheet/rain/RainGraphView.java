/*
 * Draws one rounded bar per forecast slot along a horizontally scrollable strip, spacing slot
 * centers barWidth apart, and colors slots before the timeline's start index with the past color.
 * setActionSheetMotionOffset stores motionOffset and redraws. At exactly 0, onDraw draws
 * fixed-height chips joined across consecutive rainy slots; otherwise bars narrow and grow toward
 * heights scaled by RainGraphBackgroundView.bucketSize. Both modes draw only slot indices near the
 * scrolled window and skip zero-intensity slots.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.rain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.compose.ui.util.MathHelpersKt;

import java.util.Iterator;
import java.util.List;

import domain.ForecastTimeline;
import domain.ForecastTimeline.ForecastTimeSlot;
import jp.co.weltalin.android.weather.feature.radar.R;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import theme.ThemeColors;

public final class RainGraphView extends View {

    /**
     * Distance between slot centers, and the full width of a chip in static mode.
     */
    public final float barWidth;
    /**
     * Bar width reached once motionOffset is 0.5 or more.
     */
    public final float minBarWidth;
    public final float cornerRadius;
    /**
     * Corner radius of static chips and the width of the patches that join neighboring chips.
     */
    public final float edgeWidth;
    /**
     * Chip height in static mode, and the starting bar height in moving mode.
     */
    public final float maxHeight;
    /**
     * Height multiplier for intensity relative to the bucket in moving mode.
     */
    public final float heightScale;

    public final int activeColor;
    public final int inactiveColor;

    public final Paint barPaint;
    public ForecastTimeline timeline;

    /**
     * 0 selects the static chips; any other value selects moving bars and sets their
     * interpolation.
     */
    public float motionOffset;

    public RainGraphView(Context context) {
        this(context, null, 6);
    }

    public RainGraphView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public RainGraphView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, (defStyleAttr & 2) != 0 ? null : attrs, 0);

        this.barWidth = getResources().getDimension(R.dimen.wr_radar_time_tick_interval);
        this.minBarWidth = getResources().getDimension(R.dimen.wr_radar_rain_graph_bar_width);
        this.cornerRadius = getResources().getDimension(R.dimen.wr_radar_rain_graph_corner_radius);
        this.edgeWidth = getResources().getDimension(R.dimen.wr_radar_rain_graph_chip_radius);
        this.maxHeight = getResources().getDimension(R.dimen.wr_radar_rain_graph_chip_height);
        this.heightScale = getResources().getDimension(R.dimen.wr_radar_rain_graph_height);

        this.activeColor = ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpGraphBarColor);
        this.inactiveColor = ThemeColors.INSTANCE.resolveColor(context, R.attr.imwpGraphPastColor);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.activeColor);
        paint.setAntiAlias(true);

        this.barPaint = paint;
        this.timeline = ForecastTimeline.Companion.getEMPTY();
    }

    public final void drawMoving(Canvas canvas, ForecastTimeline state) {
        // Clipped in unscrolled coordinates before the translate; the bottom edge hides the
        // rounded bottom corners of the bars.
        canvas.clipRect(getScrollX(), getPaddingTop(), getScrollX() + getWidth(), getHeight() - getPaddingBottom());

        // Half a slot of extra offset puts slot 0's left edge at the left padding.
        float offsetX = getPaddingLeft() + barWidth / 2f;
        canvas.translate(offsetX, getPaddingTop());
        float startX = (float) getScrollX() - offsetX;
        float endX = (float) (getScrollX() + getWidth()) - offsetX;

        List rainList = state.getItems();
        float drawableHeight = (float) getHeight() - getPaddingBottom() - getPaddingTop();

        Double maxVal = null;
        Iterator iter = rainList.iterator();
        if (iter.hasNext()) {
            double max = ((ForecastTimeSlot) iter.next()).getIntensity();
            while (iter.hasNext()) {
                max = Math.max(max, ((ForecastTimeSlot) iter.next()).getIntensity());
            }
            maxVal = max;
        }

        int referenceMaxVal = RainGraphBackgroundView.bucketSize(maxVal != null ? maxVal.doubleValue() : 0.0);

        // Width finishes shrinking halfway through the motion. For example, offset 0.25 gives 0.5,
        // which is halfway from barWidth to minBarWidth.
        float smoothedOffset = RangesKt.coerceIn(motionOffset * 2f, 0f, 1f);
        float barWidthActive = MathHelpersKt.lerp(barWidth, minBarWidth, smoothedOffset);
        float bothSideOff = barWidthActive / 2f;

        // Takes the first and last slots whose bar can touch the window. With barWidth 10, startX
        // -5 and half-width 5, ceil(-1) = -1, which is clamped to 0.
        int left = RangesKt.coerceIn((int) (float) Math.ceil((startX - bothSideOff) / barWidth), CollectionsKt.getIndices(rainList));
        int right = RangesKt.coerceIn((int) (float) Math.floor((endX + bothSideOff) / barWidth), CollectionsKt.getIndices(rainList));

        // Nothing is drawn when the window lies entirely past the data.
        if (left > right) return;

        for (int index = left; index <= right; ++index) {
            double data = ((ForecastTimeSlot) rainList.get(index)).getIntensity();
            if (data != 0.0) {
                // A view not taller than a chip draws full height. Otherwise, with heightScale
                // 200, intensity 5 and bucket 10, the target is 100; at offset 0.5 from chip
                // height 20 the bar is 60, kept within 1 and drawableHeight.
                float barHeight = data == 0.0 ? 0f
                        : (drawableHeight <= maxHeight ? drawableHeight
                        : RangesKt.coerceIn(MathHelpersKt.lerp(maxHeight, heightScale * (float) data / referenceMaxVal, motionOffset), 1.0F, drawableHeight));

                int color = index < state.getStartIndex() ? this.inactiveColor : this.activeColor;
                Paint barPaint = this.barPaint;
                barPaint.setColor(color);

                float centerX = barWidth * (float) index;
                float leftBound = centerX - bothSideOff;
                float topBound = drawableHeight - barHeight;
                float rightBound = centerX + bothSideOff;
                // The bottom reaches cornerRadius below the clip, so only the top corners appear
                // rounded.
                float bottomBound = cornerRadius + drawableHeight;
                float radius = cornerRadius;
                canvas.drawRoundRect(leftBound, topBound, rightBound, bottomBound, radius, radius, barPaint);
            }
        }
    }

    public final void drawStatic(Canvas canvas, ForecastTimeline state) {
        float offsetX = getPaddingLeft() + barWidth / 2f;
        canvas.translate(offsetX, getPaddingTop());

        float startX = (float) getScrollX() - offsetX;
        float endX = (float) (getScrollX() + getWidth()) - offsetX;
        List rainList = state.getItems();

        // The same visible range test as drawMoving, using the full chip width; there is no clip
        // in this mode.
        int start = RangesKt.coerceIn((int) (float) Math.ceil((startX - barWidth / 2f) / barWidth), CollectionsKt.getIndices(rainList));
        int end = RangesKt.coerceIn((int) (float) Math.floor((endX + barWidth / 2f) / barWidth), CollectionsKt.getIndices(rainList));

        if (start > end) return;

        for (int index = start; index <= end; ++index) {
            double currentVal = ((ForecastTimeSlot) rainList.get(index)).getIntensity();
            if (currentVal != 0.0) {
                float xPos = (float) index * barWidth;
                int chipColor = index < state.getStartIndex() ? this.inactiveColor : this.activeColor;

                Paint barPaint = this.barPaint;
                barPaint.setColor(chipColor);

                float leftEdge = xPos - barWidth / 2f;
                float rightEdge = xPos + barWidth / 2f;
                float edgeRadius = this.edgeWidth;

                // Chips fill the whole slot width, so neighbors touch edge to edge.
                canvas.drawRoundRect(leftEdge, 0f, rightEdge, maxHeight, edgeRadius, edgeRadius, barPaint);

                // 隣に雨があれば角を丸めず連結する
                ForecastTimeSlot leftNeighbor = (ForecastTimeSlot) CollectionsKt.getOrNull(rainList, index - 1);
                boolean leftNotZero = leftNeighbor != null && leftNeighbor.getIntensity() != 0.0;
                if (leftNotZero) {
                    // Covers this chip's rounded left corners so that it merges with the chip
                    // before it; getOrNull returns null at index -1.
                    canvas.drawRect(leftEdge, 0f, leftEdge + edgeRadius, maxHeight, barPaint);
                }

                ForecastTimeSlot rightNeighbor = (ForecastTimeSlot) CollectionsKt.getOrNull(rainList, index + 1);
                boolean rightNotZero = rightNeighbor != null && rightNeighbor.getIntensity() != 0.0;
                if (rightNotZero) {
                    canvas.drawRect(rightEdge - edgeRadius, 0f, rightEdge, maxHeight, barPaint);
                }
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ForecastTimeline state = this.timeline;
        // Also needed because coerceIn on the empty index range of an empty list throws.
        if (state == null || state.getItems().isEmpty()) {
            return;
        }

        // Both draw paths translate and one also clips; restoring undoes that even if drawing
        // throws.
        int saveCount = canvas.save();
        try {
            // Only an exact 0 draws static chips, so any nonzero offset switches to moving bars.
            if (motionOffset == 0f) {
                drawStatic(canvas, state);
            } else {
                drawMoving(canvas, state);
            }

        } finally {
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Desired size 0: the view takes the spec size under EXACTLY or AT_MOST and 0 when the
        // spec is unspecified.
        int measuredWidth = resolveSizeAndState(0, widthMeasureSpec, 0);
        int measuredHeight = resolveSizeAndState(0, heightMeasureSpec, 0);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public final void setActionSheetMotionOffset(float offset) {
        this.motionOffset = offset;
        invalidate();
    }
}
