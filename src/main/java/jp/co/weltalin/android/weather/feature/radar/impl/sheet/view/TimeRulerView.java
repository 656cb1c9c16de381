/*
 * Draws a horizontal time ruler with one fixed-width column per tick: a rounded bar sized by the
 * tick's level, and below it up to two centred text labels. setTicks swaps the ticks, asks for a
 * new layout only when the column count changes, and always redraws. onMeasure sizes the view from
 * that count. onDraw runs the bar pass and then the label pass, each inside its own save and
 * restore, since both translate the canvas to their own origin.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import jp.co.weltalin.android.weather.type1.R;
import kotlin.collections.CollectionsKt;
import theme.ThemeColors;
import unnamed.StyleResourceIds;

public final class TimeRulerView extends View {

    public final float columnWidth;
    public final int lineColor;
    public final float tickWidth0;
    public final float tickHeight0;
    public final float tickWidth1;
    public final float tickHeight1;
    public final float tickWidth2;
    public final float tickHeight2;
    public final float tickWidth3;
    public final float tickHeight3;
    public final Paint markerPaint;
    public final float baselineOffset;
    public final float textTopOffset;
    public final float textSize;
    public final float largeTextSize;
    public final float subTextSize;
    public final int textColor;
    public final Paint textPaint;
    public final Rect textBounds;
    public final float rulerHeight = getResources().getDimension(R.dimen.wr_radar_time_ruler_height);
    public final int minItemCount;
    public final float subLineSpacing = 1.1f;

    public TimeRulerTicks items;

    public TimeRulerView(Context context) {
        // 6 has bit 2 set, so attrs stays null; the two-argument constructor passes 4, which keeps
        // the XML attributes.
        this(context, null, 6);
    }

    public TimeRulerView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    // Bit 2 of defaultMask replaces attrs with null.
    public TimeRulerView(Context context, AttributeSet attrs, int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
        if ((defaultMask & 2) != 0) {
            attrs = null;
        }
        this.columnWidth = getResources().getDimension(R.dimen.wr_radar_time_tick_interval);
        this.lineColor = ThemeColors.INSTANCE.resolveColor(context, R.attr.timeRulerLineColor);
        this.tickWidth0 = getResources().getDimension(R.dimen.wr_radar_time_tick_width_0);
        this.tickHeight0 = getResources().getDimension(R.dimen.wr_radar_time_tick_height_0);
        this.tickWidth1 = getResources().getDimension(R.dimen.wr_radar_time_tick_width_1);
        this.tickHeight1 = getResources().getDimension(R.dimen.wr_radar_time_tick_height_1);
        this.tickWidth2 = getResources().getDimension(R.dimen.wr_radar_time_tick_width_2);
        this.tickHeight2 = getResources().getDimension(R.dimen.wr_radar_time_tick_height_2);
        this.tickWidth3 = getResources().getDimension(R.dimen.wr_radar_time_tick_width_3);
        this.tickHeight3 = getResources().getDimension(R.dimen.wr_radar_time_tick_height_3);
        this.baselineOffset = getResources().getDimension(R.dimen.wr_radar_time_ruler_baseline);
        Paint paint0 = new Paint();
        paint0.setAntiAlias(true);
        paint0.setStyle(Paint.Style.FILL);
        paint0.setColor(lineColor);
        this.markerPaint = paint0;
        this.textTopOffset = baselineOffset + getResources().getDimension(R.dimen.wr_radar_time_ruler_text_gap);
        this.textSize = getResources().getDimension(R.dimen.wr_radar_time_ruler_text_size);
        this.largeTextSize = getResources().getDimension(R.dimen.wr_radar_time_ruler_large_text_size);
        this.subTextSize = getResources().getDimension(R.dimen.wr_radar_time_ruler_sub_text_size);
        this.textColor = ThemeColors.INSTANCE.resolveColor(context, R.attr.timeRulerTextColor);
        Paint paint1 = new Paint();
        paint1.setAntiAlias(true);
        paint1.setColor(textColor);
        this.textPaint = paint1;
        this.textBounds = new Rect();
        this.items = TimeRulerTicks.EMPTY;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleResourceIds.SINGLE_ATTR_IDS);
        // Read from index 0 of the one-attribute style array with a default of 0, so without the
        // attribute the width tracks the tick count alone.
        this.minItemCount = a.getInt(0, 0);
        a.recycle();
    }

    public final void setTicks(TimeRulerTicks value) {
        // Compares column counts as measured, floored at minItemCount. With minItemCount 10, going
        // from 3 to 7 ticks keeps 10 columns and only redraws; going from 12 to 8 changes 12 to 10
        // and relayouts.
        boolean countChanged = Math.max(items.rows.size(), minItemCount) != Math.max(value.rows.size(), minItemCount);
        items = value;
        if (countChanged) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        int checkpoint0 = canvas.save();
        try {
            this.drawTicks(canvas);
        } finally {
            canvas.restoreToCount(checkpoint0);
        }
        int checkpoint1 = canvas.save();
        try {
            this.drawLabels(canvas);
        } finally {
            canvas.restoreToCount(checkpoint1);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int column = Math.max(items.rows.size(), minItemCount);
        // The parent's specs are ignored. For example, 5 columns of 20 px with 8 px padding on
        // each side give 100 + 16 = 116 px, unless the suggested minimum is larger; the product is
        // truncated to int before the padding is added.
        int minWidth = Math.max(((int)(((float)column) * columnWidth) + getPaddingLeft() + getPaddingRight()), getSuggestedMinimumWidth());
        int minHeight = Math.max(((int)rulerHeight) + getPaddingTop() + getPaddingBottom(), getSuggestedMinimumHeight());
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(minWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(minHeight, MeasureSpec.EXACTLY));
    }

    public final void drawTicks(Canvas canvas) {
        // The origin is the centre of the first column, halfway down the baseline offset, so each
        // bar is drawn around its column centre.
        float baseX = ((float)getPaddingLeft()) + (this.columnWidth / 2);
        float baseY = ((float)getPaddingTop()) + (this.baselineOffset / 2);
        canvas.translate(baseX, baseY);
        int index = 0;
        for(Object item : items.rows) {
            // index goes negative only after int overflow, and then the Kotlin helper throws.
            if(index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            TimeRulerTicks.TimeRulerTick radarItem = (TimeRulerTicks.TimeRulerTick)item;
            float x = this.columnWidth * ((float)index++);
            float tickWidth;
            float tickHeight;
            switch(radarItem.level) {
                case 0: {
                    // Half sizes are used because the bar spans plus and minus these around its
                    // centre; using the half width as the corner radius rounds the ends fully.
                    tickWidth = this.tickWidth0 / 2;
                    tickHeight = this.tickHeight0 / 2;
                    break;
                }
                case 1: {
                    tickWidth = this.tickWidth1 / 2;
                    tickHeight = this.tickHeight1 / 2;
                    break;
                }
                case 2: {
                    tickWidth = this.tickWidth2 / 2;
                    tickHeight = this.tickHeight2 / 2;
                    break;
                }
                case 3: {
                    tickWidth = this.tickWidth3 / 2;
                    tickHeight = this.tickHeight3 / 2;
                    break;
                }
                // A level outside 0 to 3 returns at once, so neither that tick nor any later one
                // is drawn.
                default: {
                    return;
                }
            }
            float top = -tickHeight;
            markerPaint.setColor(lineColor);
            canvas.drawRoundRect(x - tickWidth, top, x + tickWidth, tickHeight, tickWidth, tickWidth, markerPaint);
        }
    }

    public final void drawLabels(Canvas canvas) {
        float baseX = ((float)getPaddingLeft()) + (this.columnWidth / 2);
        // Labels start textTopOffset below the top padding, which is the baseline offset plus the
        // text gap, so they sit under the bars.
        float baseY = ((float)getPaddingTop()) + this.textTopOffset;
        canvas.translate(baseX, baseY);
        int index = 0;
        for(Object item : items.rows) {
            if(index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            TimeRulerTicks.TimeRulerTick radarItem = (TimeRulerTicks.TimeRulerTick)item;
            float x = this.columnWidth * ((float)index++);
            textPaint.setColor(textColor);
            textPaint.setTypeface((radarItem.bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT));
            // labels holds the main text first and an optional sub-text second. getOrNull gives
            // null for a shorter list, and a missing or empty main label also skips the sub-label.
            String label = CollectionsKt.getOrNull(radarItem.labels, 0);
            if(label != null && !label.isEmpty()) {
                // Level 3 ticks get the large size.
                textPaint.setTextSize((radarItem.level == 3 ? this.largeTextSize : this.textSize));
                textPaint.getTextBounds(label, 0, label.length(), this.textBounds);
                // Subtracting centerX centres the ink on the column, and negating top puts the top
                // of the ink at y 0. For example, at column x 100 with bounds centerX 25 and top
                // -30, the text is drawn at (75, 30).
                canvas.drawText(label, x - ((float)this.textBounds.centerX()), -((float)this.textBounds.top), textPaint);
                String subLabel = CollectionsKt.getOrNull(radarItem.labels, 1);
                if(subLabel != null && !subLabel.isEmpty()) {
                    // Taken from the main label's bounds before they are overwritten below, so the
                    // order matters: a 30 px high main label puts the sub-label's ink top at 33
                    // px.
                    float baseY2 = ((float)this.textBounds.height()) * this.subLineSpacing;
                    textPaint.setTextSize(this.subTextSize);
                    textPaint.getTextBounds(subLabel, 0, subLabel.length(), this.textBounds);
                    canvas.drawText(subLabel, x - ((float)this.textBounds.centerX()), baseY2 - ((float)this.textBounds.top), textPaint);
                }
            }
        }
    }
}
