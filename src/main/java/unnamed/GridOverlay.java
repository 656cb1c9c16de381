/*
 * Draws a crop overlay on a canvas. The area outside the crop frame is dimmed, lines split the
 * frame into thirds, the frame is outlined, and L-shaped handles mark the corners. The constructor
 * reads sizes and colors from resources and prepares one stroke Paint, one fill Paint and one
 * Path. draw reuses all three and changes the stroke's width and color between steps. Every shape
 * is placed by mapping the on-screen frame into crop coordinates with the current scale and pan
 * offset.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.Iterator;

public final class GridOverlay {
    public final Rect cropBounds;
    public final int cornerColor;
    public final float cornerStrokeWidth;
    public final float cornerWidth;
    public final Paint fillPaint;
    public final RectF frame;
    public final float gridStrokeWidth;
    public final int gridColor;
    /**
     * Length in pixels of each arm of a corner handle, measured from the frame corner along one
     * edge.
     */
    public final int handleSize;
    public final Rect imageBounds;
    public final Path path;
    public final Paint strokePaint;

    public GridOverlay(Context context, RectF frame, Rect imageBounds, Rect cropBounds) {
        this.frame = frame;
        this.imageBounds = imageBounds;
        this.cropBounds = cropBounds;
        Resources res = context.getResources();
        this.handleSize = res.getDimensionPixelSize(2131166491);
        this.gridStrokeWidth = res.getDimension(2131166496);
        this.cornerStrokeWidth = res.getDimension(2131166495);
        this.cornerWidth = res.getDimension(2131166492);
        this.cornerColor = DarkModeChecker.getThemeColor(context, 2130968875);
        this.gridColor = context.getColor(2131100817);
        Paint newPaint = new Paint();
        newPaint.setStyle(Paint.Style.STROKE);
        newPaint.setStrokeWidth(this.gridStrokeWidth);
        newPaint.setColor(this.cornerColor);
        this.strokePaint = newPaint;
        Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        // Black at half opacity, used for the dimmed area outside the frame.
        fillPaint.setColor(Color.argb(128, 0, 0, 0));
        this.fillPaint = fillPaint;
        this.path = new Path();
    }

    public final void draw(Canvas canvas, float scale, PointF offset) {
        offset.getClass();
        // Screen position of the crop origin: the image center plus the pan offset, minus the crop
        // center scaled. For example, a centerX of 500, offset.x of 20, crop centerX of 400 and
        // scale of 0.5 give 320. The cast truncates toward zero.
        int xOffset = (int) ((this.imageBounds.centerX() + offset.x) - this.cropBounds.centerX() * scale);
        int yOffset = (int) (this.imageBounds.centerY() + offset.y - this.cropBounds.centerY() * scale);
        float invScale = 1.0f / scale;
        // Maps the screen frame back into crop coordinates. Continuing the example, a frame.left
        // of 420 becomes (420 - 320) * 2 = 200.
        float left = (this.frame.left - xOffset) * invScale;
        float top = (this.frame.top - yOffset) * invScale;
        float right = (this.frame.right - xOffset) * invScale;
        float bottom = (this.frame.bottom - yOffset) * invScale;
        float frameWidth = right - left;
        float frameHeight = bottom - top;
        float originalRight = this.cropBounds.right;
        float originalBottom = this.cropBounds.bottom;

        // Four rectangles cover the crop area outside the frame: a full-width band above, left and
        // right strips beside it, and a full-width band below.
        canvas.drawRect(0.0f, 0.0f, originalRight, top, this.fillPaint);
        canvas.drawRect(0.0f, top, left, bottom, this.fillPaint);
        canvas.drawRect(right, top, originalRight, bottom, this.fillPaint);
        float frameBottom = top + frameHeight;
        canvas.drawRect(0.0f, frameBottom, originalRight, originalBottom, this.fillPaint);

        // The stroke width and color are set again on every call, because the border and handle
        // steps below change them on the shared paint.
        this.strokePaint.setStrokeWidth(this.gridStrokeWidth);
        this.strokePaint.setColor(this.gridColor);

        // The range 1..2 yields two lines per axis, at one third and two thirds of the frame. For
        // example, a 300-wide frame at left 200 gets vertical lines at x = 300 and x = 400.
        Iterator inWhileIterator = new IntStepRange(1, 2, 1).iterator();
        while (((HasNextCheck) inWhileIterator).hasNext) {
            float cellIndex = ((IntIterator) inWhileIterator).nextInt();
            float x = (cellIndex * frameWidth / 3.0f) + left;
            canvas.drawLine(x, top, x, frameBottom, this.strokePaint);
            float y = (cellIndex * frameHeight / 3.0f) + top;
            canvas.drawLine(left, y, left + frameWidth, y, this.strokePaint);
        }

        this.strokePaint.setColor(this.cornerColor);
        this.strokePaint.setStrokeWidth(this.cornerStrokeWidth);
        canvas.drawLine(left, top, left, bottom, this.strokePaint);
        canvas.drawLine(right, top, right, bottom, this.strokePaint);
        canvas.drawLine(left, top, right, top, this.strokePaint);
        canvas.drawLine(left, bottom, right, bottom, this.strokePaint);

        // Each handle is pushed outward by half the corner stroke width, so the thick stroke sits
        // outside the frame edge rather than over it. The path is reset before each of the four
        // corners.
        this.strokePaint.setStrokeWidth(this.cornerWidth);
        float cornerCenter = this.cornerWidth / 2.0f;
        this.path.reset();
        this.path.moveTo((this.handleSize + left), (top - cornerCenter));
        this.path.lineTo((left - cornerCenter), (top - cornerCenter));
        this.path.lineTo((left - cornerCenter), (this.handleSize + top));
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        this.path.moveTo(((left + frameWidth) - this.handleSize), (top - cornerCenter));
        this.path.lineTo((left + frameWidth + cornerCenter), (top - cornerCenter));
        this.path.lineTo((left + frameWidth + cornerCenter), (this.handleSize + top));
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        this.path.moveTo((this.handleSize + left), (frameBottom + cornerCenter));
        this.path.lineTo((left - cornerCenter), (frameBottom + cornerCenter));
        this.path.lineTo((left - cornerCenter), (frameBottom - this.handleSize));
        canvas.drawPath(this.path, this.strokePaint);
        this.path.reset();
        this.path.moveTo(((left + frameWidth) - this.handleSize), (frameBottom + cornerCenter));
        this.path.lineTo((left + frameWidth + cornerCenter), (frameBottom + cornerCenter));
        this.path.lineTo((left + frameWidth + cornerCenter), (frameBottom - this.handleSize));
        canvas.drawPath(this.path, this.strokePaint);
    }
}
