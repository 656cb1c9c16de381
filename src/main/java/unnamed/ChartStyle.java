/*
 * Derives density-scaled chart drawing settings from a context and a color set. It resolves four
 * colors, builds three anti-aliased paints, converts fixed sizes to pixels and measures a label
 * read from resources. All fields are final and set once in the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;

public final class ChartStyle {
   public final int primaryColor;
   public final int pastRainColor;
   public final int shadowColor;
   public final float textSize;
   public final float smallTextSize;
   public final Paint textPaint;
   public final Paint fillPaint;
   public final Paint linePaint;
   public final int largeDimension;
   public final int smallDimension;
   public final int mediumDimension;
   public final float outerPadding;
   public final float textOffset;
   public final float innerPadding;
   public final float smallGap;
   public final float gap;
   public final float labelOffset;
   public final String label;
   public final float labelWidth;

   public ChartStyle(final Context context, final RadarWidgetColors colors) {
      super();
      // Every size below is a fixed value times this scale; at density 2.0, textSize is 24,
      // outerPadding 32 and smallGap 8.
      float density = WidgetSizeUtils.getDensityScale(context);
      this.primaryColor = PanelConstants.resolveColor(colors.futureRain.value);
      this.pastRainColor = PanelConstants.resolveColor(colors.pastRain.value);
      this.shadowColor = PanelConstants.resolveColor(colors.shadow.value);
      int textColor = PanelConstants.resolveColor(colors.textColorMain.value);
      this.textSize = 12.0F * density;
      this.smallTextSize = 10.0F * density;
      Paint paint = new Paint();
      paint.setColor(textColor);
      paint.setTextSize(this.textSize);
      paint.setAntiAlias(true);
      this.textPaint = paint;
      paint = new Paint();
      paint.setAntiAlias(true);
      // fillPaint gets only anti-aliasing here, no color or stroke width.
      this.fillPaint = paint;
      paint = new Paint();
      paint.setColor(textColor);
      paint.setStrokeWidth(1.0F * density);
      paint.setAntiAlias(true);
      this.linePaint = paint;
      // The int casts truncate: at density 1.33, 136 * 1.33 = 180.88 becomes 180.
      this.largeDimension = (int)(136.0F * density);
      this.smallDimension = (int)(76.0F * density);
      this.mediumDimension = (int)(96.0F * density);
      this.outerPadding = 16.0F * density;
      // textOffset, innerPadding, gap and labelOffset reuse values computed above, so at density
      // 2.0 textOffset and labelOffset are both 24.
      this.textOffset = this.textSize;
      this.innerPadding = this.outerPadding;
      this.smallGap = density * 4.0F;
      this.gap = this.smallGap;
      this.labelOffset = this.textOffset;
      // The label text comes from a string resource of the given context.
      String label = context.getString(2131886912);
      this.label = label;
      // The label is measured with the smaller text size.
      this.textPaint.setTextSize(this.smallTextSize);
      this.labelWidth = this.textPaint.measureText(this.label);
   }
}
