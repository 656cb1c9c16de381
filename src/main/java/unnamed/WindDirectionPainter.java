/*
 * Holds the paints and sizes for drawing a value badge on a chart. The constructor resolves scheme
 * colors to ARGB for the given context, scales every length by the density factor and measures a
 * resource label once. drawValueBadge then draws a dot at the point, a rounded badge above or
 * below it, and the integer value followed by the label inside the badge.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

public final class WindDirectionPainter {
   public final Paint circlePaint;
   public final float dashLength;
   public final Paint dashPaint;
   public final String label;
   public final float labelTextSize;
   public final float labelWidth;
   public final int lowColor;
   public final int highColor;
   public final int pressureColor;
   public final int humidityColor;
   public final int textColor;
   public final Paint strokePaint;
   public final Paint textPaint;
   public final float arrowHeight;
   public final float arrowOffset;
   public final float arrowWidth;
   public final float textSizeLarge;
   public final float textSizeSmall;

   public WindDirectionPainter(Context context, ChartColorScheme colors) {
      context.getClass();
      // Every length below is a fixed number multiplied by this density factor.
      float density = WidgetSizeUtils.getDensityScale(context);
      int badgeColor = PanelConstants.toArgb(colors.badgeColor.resolve(context));
      this.highColor = PanelConstants.toArgb(colors.highColor.resolve(context));
      this.lowColor = PanelConstants.toArgb(colors.lowColor.resolve(context));
      this.humidityColor = PanelConstants.toArgb(colors.humidityColor.resolve(context));
      this.textColor = PanelConstants.toArgb(colors.textColor.resolve(context));
      this.pressureColor = PanelConstants.toArgb(colors.pressureColor.resolve(context));
      float dashGap = 2.0F * density;
      this.dashLength = 4.0F * density;
      this.arrowWidth = 34.0F * density;
      this.arrowHeight = 16.0F * density;
      this.arrowOffset = 13.0F * density;
      this.textSizeSmall = 12.0F * density;
      this.textSizeLarge = 10.0F * density;
      // Label text comes from a string resource; its width is measured at the end of the
      // constructor.
      String labelText = context.getString(2131886905);
      labelText.getClass();
      this.label = labelText;
      this.labelTextSize = this.textSizeSmall;
      Paint paint = new Paint();
      paint.setColor(PanelConstants.toArgb(colors.lineColor.resolve(context)));
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);
      float strokeWidth = density * 1.5F;
      paint.setStrokeWidth(strokeWidth);
      this.strokePaint = paint;
      paint = new Paint();
      paint.setColor(PanelConstants.toArgb(colors.dashColor.resolve(context)));
      paint.setAntiAlias(true);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(strokeWidth);
      // Dash pattern: 4 units drawn, 2 units gap, starting at phase 0.
      paint.setPathEffect(new DashPathEffect(new float[]{this.dashLength, dashGap}, 0.0F));
      this.dashPaint = paint;
      paint = new Paint();
      paint.setColor(this.textColor);
      paint.setAntiAlias(true);
      paint.setTextSize(this.textSizeLarge);
      this.textPaint = paint;
      paint = new Paint();
      paint.setColor(badgeColor);
      paint.setAntiAlias(true);
      this.circlePaint = paint;
      // The label is measured at textSizeLarge, the same size drawValueBadge draws it in, so
      // labelWidth matches the drawn label.
      this.textPaint.setTextSize(this.textSizeLarge);
      this.labelWidth = this.textPaint.measureText(this.label);
   }

   // Draws a dot with a rounded badge above or below it, showing the value followed by the label.
   public final void drawValueBadge(Canvas canvas, float x, float y, float minValue, float maxValue, float value) {
      // Dot radius is dashLength, 4 times density.
      canvas.drawCircle(x, y, this.dashLength, this.circlePaint);
      float offset;
      // Values above the midpoint get a positive offset, moving the badge down in canvas
      // coordinates; with min 0, max 20 and value 15 the midpoint is 10, so the badge sits
      // arrowOffset (13 times density) below the dot.
      if (value > (minValue + maxValue) / 2.0F) {
         offset = this.arrowOffset;
      } else {
         offset = -this.arrowOffset;
      }

      // The cast drops the fraction, so 23.7 shows as "23".
      String valueText = String.valueOf((int)value);
      float halfWidth = this.arrowWidth / 2.0F;
      float halfHeight = this.arrowHeight / 2.0F;
      // Badge is arrowWidth by arrowHeight, centred on x and shifted by offset; a corner radius of
      // half the height rounds both ends fully.
      canvas.drawRoundRect(x - halfWidth, y - halfHeight + offset, x + halfWidth, halfHeight + y + offset, halfHeight, halfHeight, this.circlePaint);
      Paint paint = this.textPaint;
      paint.setTextSize(this.textSizeSmall);
      float valueWidth = paint.measureText(valueText);
      float totalWidth = this.labelWidth + valueWidth;
      Paint.FontMetrics fontMetrics = paint.getFontMetrics();
      // Baseline: centre offset from the font metrics, (ascent + descent) / 2, plus half the badge
      // height.
      float baselineShift = (fontMetrics.ascent + fontMetrics.descent) / 2.0F + halfHeight;
      // Value and label are centred together: value first, label starting right after the value's
      // width.
      float textX = x - totalWidth / 2.0F;
      float textY = y + baselineShift + offset;
      canvas.drawText(valueText, textX, textY, paint);
      // textPaint is shared and is left at textSizeLarge when the method returns.
      paint.setTextSize(this.textSizeLarge);
      canvas.drawText(this.label, textX + valueWidth, textY, paint);
   }
}
