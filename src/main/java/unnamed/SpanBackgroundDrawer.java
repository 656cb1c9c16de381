/*
 * Picks the paint to draw with, fills the span's background when that paint has a background
 * color, then draws two characters of the glyph in the glyph's typeface. The paint's color, style
 * and typeface are restored after each use.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;

/**
 * Draws a glyph from its typeface, with the span background color behind it.
 */
public final class SpanBackgroundDrawer extends GlyphSpan {
    /**
     * Reused across draws as the copy that other styles are applied to, so those styles never
     * alter the incoming paint.
     */
    public TextPaint workPaint;

    public SpanBackgroundDrawer(GlyphRasterizer drawParams) {
        super(drawParams);
    }

    @Override
    public final void draw(Canvas canvas, CharSequence text, int start, int end, float drawX, int top, int baseline, int bottom, Paint paint) {
        // Stays null when the paint is not a TextPaint and no copy is needed. In that case no
        // background is drawn and the plain paint draws the glyph.
        TextPaint textPaint = null;
        if (text instanceof Spanned) {
            CharacterStyle[] characterStyles = ((Spanned) text).getSpans(start, end, CharacterStyle.class);
            // Other character styles on the range are applied to a copy of the paint.
            if (characterStyles.length != 0 && (characterStyles.length != 1 || characterStyles[0] != this)) {
                TextPaint textPaint2 = this.workPaint;
                if (textPaint2 == null) {
                    textPaint2 = new TextPaint();
                    this.workPaint = textPaint2;
                }
                textPaint2.set(paint);
                for (CharacterStyle characterStyle : characterStyles) {
                    // Only styles that do not affect metrics are applied to the copy.
                    if (!(characterStyle instanceof MetricAffectingSpan)) {
                        characterStyle.updateDrawState(textPaint2);
                    }
                }
                textPaint = textPaint2;
            } else if (paint instanceof TextPaint) {
                textPaint = (TextPaint) paint;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        if (textPaint != null) {
            int color = textPaint.bgColor;
            // A bgColor of 0 skips the fill.
            if (color != 0) {
                // The fill spans this.width from drawX and runs from top to bottom of the line.
                float right = drawX + this.width;
                int initialColor = textPaint.getColor();
                Paint.Style savedStyle = textPaint.getStyle();
                textPaint.setColor(color);
                textPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(drawX, top, right, bottom, textPaint);
                textPaint.setStyle(savedStyle);
                textPaint.setColor(initialColor);
            }
        }
        GlyphRegistry.get().getClass();
        Paint drawPaint = textPaint != null ? textPaint : paint;
        GlyphRasterizer rasterizer = this.glyph;
        WeatherSupport weatherSupport = rasterizer.support;
        Typeface typeface = (Typeface) weatherSupport.typeface;
        Typeface typeface2 = drawPaint.getTypeface();
        drawPaint.setTypeface(typeface);
        // Draws the two chars starting at index times 2, so index 3 draws chars 6 and 7 of
        // glyphChars.
        canvas.drawText((char[]) weatherSupport.glyphChars, rasterizer.index * 2, 2, drawX, baseline, drawPaint);
        // Restores the original typeface, so later text drawn with the same paint is unaffected.
        drawPaint.setTypeface(typeface2);
    }
}
