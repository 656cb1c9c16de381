/*
 * Draws the fixed backdrop of a precipitation bar graph: a solid baseline, dashed horizontal grid
 * lines, value labels with a unit label at the top, and a centred message when there is no data.
 * onDraw shifts the canvas by the top-left padding and then calls drawGraph. drawGraph takes the
 * largest precipitation in data.weathers, rounds it with UiUtils.roundToStep into a scale, and
 * picks a label step from that scale. One textBounds rect is reused for every text measurement, so
 * each measurement must be read before the next one overwrites it.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet.rainsnow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.Iterator;

import unnamed.DarkModeChecker;
import unnamed.HasNextCheck;
import unnamed.IntIterator;
import unnamed.IntStepRange;
import unnamed.TyphoonObservation;
import unnamed.UiUtils;
import unnamed.Weather;

public final class RainSnowGraphBackgroundView extends View {
    public final String unitLabel;
    public final int graphHeight;

    public final Paint axisPaint;
    public final Paint gridPaint;

    public final Paint valuePaint;
    public final Paint emptyPaint;
    public final String emptyText;

    public final float labelOffsetX;
    public final float valueTextSize;
    public final float unitTextSize;
    public final float unitLabelOffsetY;

    public final Rect textBounds;

    /**
     * A null value means there is no data. drawGraph then builds its scale from DEFAULT but skips
     * the grid lines, and onDraw draws emptyText over the graph.
     */
    public TyphoonObservation data;

    // Bit 2 of flags drops the given attribute set.
    public RainSnowGraphBackgroundView(Context context, AttributeSet attributeSet, int flags) {
        super(context, (flags & 2) != 0 ? null : attributeSet, 0);

        String string = context.getString(2131886912);
        this.unitLabel = string;

        this.graphHeight = context.getResources().getDimensionPixelSize(2131166506);

        float dimension = getResources().getDimension(2131166514);
        Paint paintAxis = new Paint();
        Paint.Style style = Paint.Style.STROKE;
        paintAxis.setStyle(style);
        paintAxis.setStrokeWidth(dimension);
        paintAxis.setColor(DarkModeChecker.resolveColor(context, 2130968855));
        paintAxis.setAntiAlias(true);
        this.axisPaint = paintAxis;

        Paint paintA = new Paint();
        paintA.setStyle(style);
        float dimension2 = getResources().getDimension(2131166512);
        // The dash and the gap both use one dimension, so the on and off segments have equal
        // length.
        paintA.setPathEffect(new DashPathEffect(new float[]{dimension2, dimension2}, 0.0f));
        paintA.setStrokeWidth(dimension);
        paintA.setColor(DarkModeChecker.resolveColor(context, 2130968855));
        paintA.setAntiAlias(true);
        this.gridPaint = paintA;

        Paint paint = new Paint();
        paint.setColor(DarkModeChecker.resolveColor(context, 2130968955));
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setAntiAlias(true);
        this.valuePaint = paint;

        Paint paintA2 = new Paint();
        paintA2.setTextSize(getResources().getDimension(2131166513));
        paintA2.setColor(DarkModeChecker.resolveColor(context, 2130968952));
        paintA2.setTextAlign(Paint.Align.CENTER);
        paintA2.setAntiAlias(true);
        this.emptyPaint = paintA2;

        String string2 = context.getString(2131886990);
        this.emptyText = string2;

        this.labelOffsetX = getResources().getDimension(2131166517);
        this.valueTextSize = getResources().getDimension(2131166518);
        this.unitTextSize = getResources().getDimension(2131166520);
        this.unitLabelOffsetY = getResources().getDimension(2131166519);
        this.textBounds = new Rect();
        this.data = TyphoonObservation.DEFAULT;
    }

    public RainSnowGraphBackgroundView(Context context, AttributeSet attributeSet) {
        // Flags 4 leave bit 2 clear, so the given attribute set is passed on to View.
        this(context, attributeSet, 4);
    }

    public RainSnowGraphBackgroundView(Context context) {
        // Flags 6 set bit 2, so the attribute set is dropped.
        this(context, null, 6);
    }

    public final void drawGraph(Canvas canvas) {
        TyphoonObservation typhoonObservation = this.data;
        if (typhoonObservation == null) {
            typhoonObservation = TyphoonObservation.DEFAULT;
        }
        Iterator<Weather> it = typhoonObservation.weathers.iterator();
        // This stays null for an empty list, and the scale is then built from 0.0.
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
        // These are content sizes, because onDraw has already translated the canvas by the padding
        // and drawing starts at 0,0.
        float height = (float) getHeight() - getPaddingBottom() - getPaddingTop();
        float width = (float) getWidth() - getPaddingStart() - getPaddingEnd();
        // The line is moved down by half its stroke width so the whole stroke lies just below the
        // content height instead of straddling it.
        canvas.drawLine(0.0f, this.axisPaint.getStrokeWidth() / 2.0f + height, width, this.axisPaint.getStrokeWidth() / 2.0f + height, this.axisPaint);
        // The label step grows with the scale: 10 or less gives 5, 11 to 50 gives 10, 51 to 100
        // gives 20, and above 100 gives 40. For a scale of 30 the step is 10 and lastStep is 30 /
        // 10 - 1 = 2, so labels 10 and 20 are drawn and the scale value itself gets no label.
        int i2 = 10;
        if (iRoundToStep <= 10) {
            i2 = 5;
        } else if (iRoundToStep > 50) {
            i2 = iRoundToStep <= 100 ? 20 : 40;
        }
        // The labels are right-aligned at a negative x, so they end labelOffsetX to the left of
        // the content origin, inside the left padding.
        float f7 = -this.labelOffsetX;
        int lastStep = iRoundToStep / i2 - 1;
        Iterator stepIterator = new IntStepRange(1, lastStep, 1).iterator();
        while (((HasNextCheck) stepIterator).hasNext) {
            int index = ((IntIterator) stepIterator).nextInt();
            float maxValue = iRoundToStep;
            int value = index * i2;
            // This maps a value to a pixel row with larger values higher up. With height 200,
            // scale 30 and value 10: (30 - 10) * (200 / 30) ≈ 133.3.
            float y = (maxValue - value) * (height / maxValue);
            String strValueOf = String.valueOf(value);
            // The size is set again on each pass because the unit label branch switches the same
            // paint to unitTextSize.
            this.valuePaint.setTextSize(this.valueTextSize);
            this.valuePaint.getTextBounds(strValueOf, 0, strValueOf.length(), this.textBounds);
            // Subtracting exactCenterY centres the text vertically on the grid row.
            canvas.drawText(strValueOf, f7, y - this.textBounds.exactCenterY(), this.valuePaint);
            // The unit label sits below the topmost value label.
            if (index == lastStep) {
                // The label height is saved before the unit label measurement overwrites
                // textBounds. It places the unit label below the label.
                int iHeight = this.textBounds.height();
                this.valuePaint.setTextSize(this.unitTextSize);
                String str = this.unitLabel;
                this.valuePaint.getTextBounds(str, 0, str.length(), this.textBounds);
                canvas.drawText(str, f7, y + iHeight - this.textBounds.exactCenterY() + this.unitLabelOffsetY, this.valuePaint);
            }
        }
        if (this.data != null) {
            Iterator gridIterator = new IntStepRange(1, lastStep, 1).iterator();
            while (((HasNextCheck) gridIterator).hasNext) {
                // This uses the same value-to-row mapping as the labels, so each dashed line
                // passes through its label.
                float f12 = height / iRoundToStep * (iRoundToStep - ((IntIterator) gridIterator).nextInt() * i2);
                canvas.drawLine(0.0f, f12, width, f12, this.gridPaint);
            }
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        float paddingLeft = getPaddingLeft();
        float paddingTop = getPaddingTop();
        // restoreToCount in finally undoes the padding translation even if drawing throws.
        int iSave = canvas.save();
        canvas.translate(paddingLeft, paddingTop);
        try {
            drawGraph(canvas);
            if (this.data == null) {
                String str = this.emptyText;
                this.emptyPaint.getTextBounds(str, 0, str.length(), this.textBounds);
                // The empty message is centred in the content area. The canvas is already shifted
                // by the padding, so half the content size lands in the middle.
                canvas.drawText(this.emptyText, ((getWidth() - getPaddingStart()) - getPaddingEnd()) / 2.0f, ((getHeight() - getPaddingTop()) - getPaddingBottom()) / 2.0f - this.textBounds.exactCenterY(), this.emptyPaint);
            }
        } finally {
            canvas.restoreToCount(iSave);
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width comes from the parent spec, with a floor of the horizontal padding or the
        // suggested minimum. The height ignores heightMeasureSpec and is built from graphHeight
        // plus the vertical padding.
        setMeasuredDimension(resolveSizeAndState(Math.max(getPaddingLeft() + getPaddingRight(), getSuggestedMinimumWidth()), widthMeasureSpec, 0), View.MeasureSpec.makeMeasureSpec(Math.max(getPaddingTop() + this.graphHeight + getPaddingBottom(), getSuggestedMinimumHeight()), 1073741824));
    }
}
