/*
 * Draws one precipitation bar per entry of data.weathers, with bar centres barSpacing apart. Each
 * bar's colour depends on whether it lies before data.currentIndex and on its rain type. onDraw
 * chooses a mode from actionSheetMotionOffset: at exactly zero, drawFlatBars draws thin strips
 * that join with their neighbours. Otherwise drawRoundedBars widens the bars and grows them toward
 * heights proportional to precipitation. setActionSheetMotionOffset stores the offset and
 * invalidates, so each change redraws. Both modes draw only the indices inside the current
 * horizontal scroll window, and both share barPaint, whose colour is set before each bar.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.rainsnow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.CoreUtils;
import unnamed.DarkModeChecker;
import unnamed.ParcelUtils;
import unnamed.Precipitation;
import unnamed.TyphoonObservation;
import unnamed.UiUtils;
import unnamed.Weather;

public final class RainSnowGraphView extends View {
    /**
     * Zero selects the flat mode. Any other value is passed to DarkModeChecker.lerp: doubled and
     * clamped to 0..1 for bar width, and used as given for bar height.
     */
    public float actionSheetMotionOffset;
    public final float barSpacing;
    public final float expandedBarWidth;
    public final float cornerRadius;
    public final float barWidth;
    public final float minBarHeight;
    public final float maxBarHeight;
    public final int snowColor;
    public final int sleetColor;
    public final int rainColor;
    public final int pastColor;
    public final Paint barPaint;
    /**
     * When this is null or has an empty weathers list, onDraw draws nothing.
     */
    public TyphoonObservation data;

    // Bit 2 of flags drops the given attribute set.
    public RainSnowGraphView(Context context, AttributeSet attributeSet, int flags) {
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);

        this.barSpacing = getResources().getDimension(2131166565);
        this.expandedBarWidth = getResources().getDimension(2131166510);
        this.cornerRadius = getResources().getDimension(2131166507);
        this.barWidth = getResources().getDimension(2131166508);
        this.minBarHeight = getResources().getDimension(2131166509);
        this.maxBarHeight = getResources().getDimension(2131166506);
        this.snowColor = context.getColor(2131100874);
        this.sleetColor = context.getColor(2131100873);
        this.rainColor = DarkModeChecker.resolveColor(context, 2130968878);
        this.pastColor = DarkModeChecker.resolveColor(context, 2130968843);

        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.rainColor);
        paint.setAntiAlias(true);
        this.barPaint = paint;
        this.data = TyphoonObservation.DEFAULT;
    }

    public RainSnowGraphView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    public RainSnowGraphView(Context context) {
        this(context, null, 6);
    }

    public final void drawFlatBars(Canvas canvas, TyphoonObservation data) {
        List<Weather> list = data.weathers;
        // The half-spacing is also the half-width of each flat bar, so bars next to each other
        // touch with no gap.
        float f2 = this.barSpacing / 2.0f;
        // Shifting by half a spacing puts the centre of bar 0 there, which lines its left edge up
        // with the left padding.
        float paddingLeft = getPaddingLeft() + f2;
        canvas.translate(paddingLeft, getPaddingTop());
        // scrollX and width are the left and right edges of the visible window, in the translated
        // coordinates.
        float scrollX = getScrollX() - paddingLeft;
        float width = (getWidth() + getScrollX()) - paddingLeft;
        // This is the first index whose right edge passes the visible left edge. With spacing 20
        // and a left edge of 45: ceil((45 - 10) / 20) = 2. Bar 1 ends at 30, so it is skipped.
        int iM = CoreUtils.coerceAtMost((int) (float) Math.ceil((scrollX - f2) / this.barSpacing), ParcelUtils.indicesOf(list));
        int iM2 = CoreUtils.coerceAtMost((int) (float) Math.floor((width + f2) / this.barSpacing), ParcelUtils.indicesOf(list));
        // If the visible range holds no index, nothing is drawn.
        if (iM <= iM2) {
            while (true) {
                Weather weather = list.get(iM);
                // Entries with zero precipitation leave an empty slot.
                if (weather.precipitation != 0.0d) {
                    float f4 = iM * this.barSpacing;
                    // Entries before currentIndex always take pastColor, whatever their rain type.
                    // Later entries are coloured SNOW, SLEET or otherwise rain.
                    int i2 = iM < data.currentIndex ? this.pastColor : weather.rainType == Precipitation.SNOW ? this.snowColor : weather.rainType == Precipitation.SLEET ? this.sleetColor : this.rainColor;
                    Paint paint = this.barPaint;
                    paint.setColor(i2);
                    // Each strip is minBarHeight tall at the top of the content, with corner
                    // radius barWidth.
                    canvas.drawRoundRect(f4 - f2, 0.0f, f4 + f2, this.minBarHeight, this.barWidth, this.barWidth, paint);
                    // Square off the sides that touch a neighbouring bar.
                    Weather weatherPrevious = (Weather) CollectionUtils2.getOrNull(data.weathers, iM - 1);
                    // A rectangle barWidth wide over the left end hides the rounded corner, so a
                    // run of wet entries reads as one continuous strip.
                    if (weatherPrevious != null ? !(weatherPrevious.precipitation == 0.0d) : false) {
                        canvas.drawRect(f4 - f2, 0.0f, (f4 - f2) + this.barWidth, this.minBarHeight, paint);
                    }
                    Weather weatherNext = (Weather) CollectionUtils2.getOrNull(data.weathers, iM + 1);
                    if (weatherNext != null ? !(weatherNext.precipitation == 0.0d) : false) {
                        canvas.drawRect((f4 + f2) - this.barWidth, 0.0f, f4 + f2, this.minBarHeight, paint);
                    }
                }
                // The loop includes iM2 and stops after drawing it.
                if (iM == iM2) {
                    return;
                } else {
                    iM++;
                }
            }
        }
    }

    public final void drawRoundedBars(Canvas canvas, TyphoonObservation data) {
        // The clip keeps bars out of the vertical padding. That hides the part of each bar that
        // extends cornerRadius below graphHeight.
        canvas.clipRect(getScrollX(), getPaddingTop(), getScrollX() + getWidth(), getHeight() - getPaddingBottom());
        float paddingLeft = getPaddingLeft() + (this.barSpacing / 2.0f);
        canvas.translate(paddingLeft, getPaddingTop());
        float scrollX = getScrollX() - paddingLeft;
        float width = (getWidth() + getScrollX()) - paddingLeft;
        List<Weather> list = data.weathers;
        float graphHeight = (float) getHeight() - getPaddingBottom() - getPaddingTop();
        Iterator<Weather> it = list.iterator();
        Double maxPrecipitation;
        if (it.hasNext()) {
            double max = ((Weather) it.next()).precipitation;
            while (it.hasNext()) {
                max = Math.max(max, ((Weather) it.next()).precipitation);
            }
            maxPrecipitation = max;
        } else {
            maxPrecipitation = null;
        }
        int iRoundToStep = UiUtils.roundToStep(maxPrecipitation != null ? maxPrecipitation.doubleValue() : 0.0);
        // Width reaches its full value at an offset of 0.5, while height keeps changing up to 1.
        float fCoerceIn = CoreUtils.coerceIn(this.actionSheetMotionOffset * 2.0f, 0.0f, 1.0f);
        // The bar width is taken between barSpacing and expandedBarWidth. The visible-index bounds
        // below use this half-width, so the window widens with the bars.
        float halfBarWidth = DarkModeChecker.lerp(this.barSpacing, this.expandedBarWidth, fCoerceIn) / 2.0f;
        int iM = CoreUtils.coerceAtMost((int) (float) Math.ceil((scrollX - halfBarWidth) / this.barSpacing), ParcelUtils.indicesOf(list));
        int iM2 = CoreUtils.coerceAtMost((int) (float) Math.floor((width + halfBarWidth) / this.barSpacing), ParcelUtils.indicesOf(list));
        if (iM <= iM2) {
            while (true) {
                Weather weather = list.get(iM);
                double precipitation = weather.precipitation;
                if (precipitation != 0.0d) {
                    float barHeight;
                    if (precipitation == 0.0d) {
                        barHeight = 0.0f;
                    } else {
                        // The target height is maxBarHeight * precipitation / scale; for example,
                        // 100 * 6 / 10 = 60. It is combined with minBarHeight by the offset and
                        // clamped to 1..graphHeight. If the graph is no taller than minBarHeight,
                        // the bar fills it.
                        barHeight = graphHeight <= this.minBarHeight ? graphHeight : CoreUtils.coerceIn(DarkModeChecker.lerp(this.minBarHeight, this.maxBarHeight * (float) precipitation / iRoundToStep, this.actionSheetMotionOffset), 1.0f, graphHeight);
                    }
                    int i2 = iM < data.currentIndex ? this.pastColor : weather.rainType == Precipitation.SNOW ? this.snowColor : weather.rainType == Precipitation.SLEET ? this.sleetColor : this.rainColor;
                    Paint paint = this.barPaint;
                    paint.setColor(i2);
                    float fA = iM * this.barSpacing;
                    float f4 = this.cornerRadius;
                    // The rect ends cornerRadius below graphHeight and that part is clipped, so
                    // only the top corners show as rounded.
                    canvas.drawRoundRect(fA - halfBarWidth, graphHeight - barHeight, fA + halfBarWidth, graphHeight + f4, f4, f4, paint);
                }
                if (iM == iM2) {
                    return;
                }
                iM++;
            }
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        TyphoonObservation typhoonObservation = this.data;
        if (typhoonObservation == null || typhoonObservation.weathers.isEmpty()) {
            return;
        }
        int iSave = canvas.save();
        try {
            // Only an exact zero selects flat bars. Any nonzero offset switches to rounded bars.
            if (this.actionSheetMotionOffset == 0.0f) {
                drawFlatBars(canvas, typhoonObservation);
            } else {
                drawRoundedBars(canvas, typhoonObservation);
            }
        } finally {
            // This undoes the clip and translation made by either drawing method.
            canvas.restoreToCount(iSave);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A desired size of 0 makes the measured size follow the parent specs.
        setMeasuredDimension(View.resolveSizeAndState(0, widthMeasureSpec, 0), View.resolveSizeAndState(0, heightMeasureSpec, 0));
    }

    public final void setActionSheetMotionOffset(float actionSheetMotionOffset) {
        this.actionSheetMotionOffset = actionSheetMotionOffset;
        // invalidate schedules a redraw, so an animated offset updates the bars each frame.
        invalidate();
    }
}
