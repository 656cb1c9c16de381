/*
 * A custom view for choosing a trim rectangle on a bitmap, with zoom, pan and draggable corner
 * handles. Layout and padding changes rebuild displayRect (the view minus padding and handle
 * insets), and updateTransform then derives the scale and translation that map image pixels to
 * view pixels. onDraw uses those values to cut the visible part of the bitmap out and stretch it
 * over the view. Touches go to gesture detectors; on finger-down the code picks a corner handle,
 * and on finger-up it animates the zoom so the trim area fills displayRect and notifies the
 * listener.
 */
package jp.co.weltalin.android.weather.feature.radar.image;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.Iterator;

import unnamed.Checks;
import unnamed.CollectionErrors;
import unnamed.CoreUtils;
import unnamed.Corner;
import unnamed.CornerHandleHelper;
import unnamed.DefaultProvider;
import unnamed.ErrorHandler;
import unnamed.FitAnimationUpdateListener;
import unnamed.GridOverlay;
import unnamed.ImageScrollListener;
import unnamed.ImageZoomListener;
import unnamed.NoArgFunction;
import unnamed.ScaleUtils;
import unnamed.SwitchedAnimatorListener;
import unnamed.UtilityFunctions;
import unnamed.ValuePair;
import unnamed.ValueQuad;

public final class ImageEditorView extends View {
    public static final int DEFAULT_STATE;
    /**
     * While true, touches are ignored, so a running fit animation cannot be disturbed.
     */
    public boolean isAnimating;
    /**
     * Angle in degrees by which onDraw rotates the canvas around the center of displayRect.
     */
    public float rotation;
    /**
     * When true at finger-up, the pan is snapped back to the trim center and clamped.
     */
    public boolean recentering;
    public Bitmap bitmap;
    public int userRotation;
    /**
     * The corner being dragged; it is set on finger-down only when the touch lands on a handle,
     * and cleared on finger-up.
     */
    public Corner activeCorner;
    public final Rect viewRect = new Rect();
    public final Rect displayRect = new Rect();
    public final Rect imageRect = new Rect();
    public final Rect drawRect = new Rect();
    /**
     * Scale from ScaleUtils that fits imageRect into displayRect; zoomFactor multiplies it.
     */
    public float fitScale = 1.0F;
    public float zoomFactor = 1.0F;
    /**
     * Image pixels per view pixel, equal to 1 / (zoomFactor × fitScale).
     */
    public float displayScale = 1.0F;
    /**
     * The offset between the view center and the display center, in image pixels; it matters when
     * padding or insets are uneven.
     */
    public final PointF centerOffset = new PointF();
    /**
     * The offset of the viewed point from the image center, in image pixels.
     */
    public final PointF panOffset = new PointF();
    /**
     * centerOffset plus panOffset; onDraw and the touch mapping both read it.
     */
    public final PointF translation = new PointF();
    public final int handlePadding = getResources().getDimensionPixelSize(2131166494);
    /**
     * Handle padding on every side; setVerticalInsets adds the top and bottom insets to it.
     */
    public final Rect handleInsets = new Rect(handlePadding, handlePadding, handlePadding, handlePadding);
    public final int cornerHandleSize = getResources().getDimensionPixelSize(2131166491);
    public final int cornerHandleStroke = getResources().getDimensionPixelSize(2131166493);
    /**
     * The crop rectangle in image pixel coordinates.
     */
    public final RectF trimArea = new RectF();
    public int targetSize = 512;
    public final ValueQuad trimState;
    public final CornerHandleHelper cornerHelper;
    public final GridOverlay overlayRenderer;
    public NoArgFunction trimmingListener;
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    static {
        DEFAULT_STATE = 0;
    }

    public ImageEditorView(Context context, AttributeSet attributeSet, int mask) {
        // Bit 1 of the mask means no attribute set was given.
        super(context, (mask & 2) != 0 ? null : attributeSet, 0);
        ValueQuad state = new ValueQuad();
        state.first = trimArea;
        state.second = imageRect;
        state.third = new RectF();
        state.fourth = new RectF();
        trimState = state;
        cornerHelper = new CornerHandleHelper(context, trimArea, imageRect, viewRect);
        overlayRenderer = new GridOverlay(context, trimArea, imageRect, viewRect);
        trimmingListener = new DefaultProvider((byte) 20);
        gestureDetector = new GestureDetector(context, new ImageScrollListener(this, (byte) 0));
        scaleDetector = new ScaleGestureDetector(context, new ImageZoomListener(this, (byte) 0));
    }

    /**
     * A non-positive product falls back to 1 so the division cannot produce infinity or a negative
     * scale.
     */
    public static float getInverseScale(ImageEditorView view) {
        float scale = view.zoomFactor * view.fitScale;
        if (scale <= 0.0F) {
            return 1.0F;
        }
        return 1.0F / scale;
    }

    /**
     * The pan may move at most half of the amount by which the image exceeds the trim area on each
     * axis. For example, an image 1000 wide with a trim 600 wide limits x to ±200, and a trim
     * wider than the image fixes x at 0. translation is then rebuilt from the clamped pan.
     */
    public final void clampTranslation() {
        Rect imageRect = this.imageRect;
        float width = imageRect.width();
        RectF trimArea = this.trimArea;
        float excessWidth = width - trimArea.width();
        float maxX = (excessWidth < 0.0F ? 0.0F : excessWidth) / 2.0F;
        float excessHeight = imageRect.height() - trimArea.height();
        float maxY = (!(excessHeight < 0.0F) ? excessHeight : 0.0F) / 2.0F;
        PointF panOffset = this.panOffset;
        panOffset.set(CoreUtils.coerceIn(panOffset.x, -maxX, maxX), CoreUtils.coerceIn(panOffset.y, -maxY, maxY));
        PointF centerOffset = this.centerOffset;
        PointF translation = this.translation;
        translation.set(centerOffset);
        translation.offset(panOffset.x, panOffset.y);
    }

    /**
     * The float trim rectangle is truncated to ints before it is compared with the image bounds.
     * Any trim smaller than the whole image, or a non-zero user rotation, counts as a change.
     */
    public final boolean isTransformed() {
        RectF trimArea = this.trimArea;
        Rect rect = new Rect((int) trimArea.left, (int) trimArea.top, (int) trimArea.right, (int) trimArea.bottom);
        return !Checks.areEqual(imageRect, rect) || userRotation != 0;
    }

    /**
     * Returns the zoom factor that makes the trim rectangle fill displayRect along its limiting
     * axis. For example, with a display of 1000×800, a trim of 2000×1000 and a fitScale of 0.4,
     * the trim ratio 2 exceeds 1.25, so the result is 1000 / 2000 / 0.4 = 1.25. Empty sizes or an
     * empty display give 1.
     */
    public final float computeFitZoom(float width, float height, float scale) {
        if (!(width <= 0.0F) && !(height <= 0.0F)) {
            if (scale <= 0.0F) {
                return 1.0F;
            }
            Rect displayRect = this.displayRect;
            int displayWidth = displayRect.width();
            int displayHeight = displayRect.height();
            if (displayWidth > 0 && displayHeight > 0) {
                float availableWidth = displayWidth;
                float availableHeight = displayHeight;
                if (width / height > availableWidth / availableHeight) {
                    return availableWidth / width / scale;
                }
                return availableHeight / height / scale;
            }
        }
        return 1.0F;
    }

    /**
     * Recomputes fitScale, displayScale, centerOffset and translation from the current rectangles
     * while keeping zoomFactor and panOffset. It must run after displayRect or imageRect changes.
     */
    public final void updateTransform() {
        Rect imageRect = this.imageRect;
        Rect displayRect = this.displayRect;
        this.fitScale = ScaleUtils.computeFitScale(imageRect, displayRect);
        displayScale = getInverseScale(this);
        Rect viewRect = this.viewRect;
        float offsetX = (viewRect.centerX() - displayRect.centerX()) * displayScale;
        float offsetY = (viewRect.centerY() - displayRect.centerY()) * displayScale;
        PointF centerOffset = this.centerOffset;
        centerOffset.set(offsetX, offsetY);
        PointF translation = this.translation;
        translation.set(centerOffset);
        PointF panOffset = this.panOffset;
        translation.offset(panOffset.x, panOffset.y);
    }

    public final void setVerticalInsets(int top, int bottom) {
        int handlePadding = this.handlePadding;
        handleInsets.set(handlePadding, top + handlePadding, handlePadding, bottom + handlePadding);
        updateDisplayRect();
        invalidate();
    }

    /**
     * displayRect is viewRect shrunk by the padding and then by handleInsets, so the handles drawn
     * at the trim edges stay inside the view.
     */
    public final void updateDisplayRect() {
        Rect viewRect = this.viewRect;
        int viewLeft = viewRect.left;
        int paddedLeft = getPaddingLeft() + viewLeft;
        Rect handleInsets = this.handleInsets;
        int left = paddedLeft + handleInsets.left;
        int viewTop = viewRect.top;
        int top = getPaddingTop() + viewTop + handleInsets.top;
        int right = viewRect.right - getPaddingRight() - handleInsets.right;
        int bottom = viewRect.bottom - getPaddingBottom() - handleInsets.bottom;
        displayRect.set(left, top, right, bottom);
        updateTransform();
    }

    public final int getUserRotation() {
        return userRotation;
    }

    public final Rect getUserTrimRect() {
        RectF trimArea = this.trimArea;
        return new Rect((int) trimArea.left, (int) trimArea.top, (int) trimArea.right, (int) trimArea.bottom);
    }

    /**
     * zoomFactor, centerOffset and panOffset jump to their final values at once, and only the
     * scale and translation used for drawing are animated from their start values to the end. The
     * zoom is clamped to 0.5–5, and the pan is centered on the trim area.
     */
    public final void animateToFit(long duration) {
        float startScale = this.displayScale;
        PointF startTranslation = new PointF();
        startTranslation.set(translation);
        RectF trimArea = this.trimArea;
        zoomFactor = CoreUtils.coerceIn(computeFitZoom(trimArea.width(), trimArea.height(), this.fitScale), 0.5F, 5.0F);
        float endScale = getInverseScale(this);
        Rect viewRect = this.viewRect;
        int viewCenterX = viewRect.centerX();
        Rect displayRect = this.displayRect;
        float offsetX = (viewCenterX - displayRect.centerX()) * endScale;
        float offsetY = (viewRect.centerY() - displayRect.centerY()) * endScale;
        PointF centerOffset = this.centerOffset;
        centerOffset.set(offsetX, offsetY);
        float trimCenterX = trimArea.centerX();
        Rect imageRect = this.imageRect;
        float panX = trimCenterX - imageRect.centerX();
        float panY = trimArea.centerY() - imageRect.centerY();
        PointF panOffset = this.panOffset;
        panOffset.set(panX, panY);
        PointF endTranslation = new PointF();
        endTranslation.set(centerOffset);
        endTranslation.offset(panOffset.x, panOffset.y);
        // When neither the scale nor the translation would change, no animator is started and
        // touches are accepted again straight away.
        if (startScale == endScale && startTranslation.equals(endTranslation)) {
            isAnimating = false;
            return;
        }
        isAnimating = true;
        DecelerateInterpolator interpolator = new DecelerateInterpolator();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setDuration(duration);
        animator.addUpdateListener(new FitAnimationUpdateListener(this, startScale, endScale, interpolator, startTranslation, endTranslation));
        animator.addListener(new SwitchedAnimatorListener(this, (byte) 1));
        animator.start();
    }

    /**
     * viewRect is kept at the origin and sized to the view, and displayRect is rebuilt from it
     * after each layout.
     */
    @Override
    public final void layout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        viewRect.set(0, 0, width, height);
        updateDisplayRect();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        PointF translation = this.translation;
        Rect displayRect = this.displayRect;
        super.onDraw(canvas);
        Rect viewRect = this.viewRect;
        // Before the first layout the view has no size, so nothing is drawn.
        if (viewRect.width() > 0 && viewRect.height() > 0) {
            // The rotation is applied between save and restoreToCount, so it does not leak into
            // later drawing on the same canvas.
            int save = canvas.save();
            try {
                float angle = rotation;
                if (angle != 0.0F) {
                    canvas.rotate(angle, displayRect.centerX(), displayRect.centerY());
                }
                Bitmap bitmap = this.bitmap;
                if (bitmap != null) {
                    float scale = this.displayScale;
                    Rect imageRect = this.imageRect;
                    float centerX = imageRect.centerX() + translation.x;
                    float centerY = imageRect.centerY() + translation.y;
                    // Half the view size converted to image pixels. For example, a 1080×1920 view
                    // at displayScale 2 takes a source region of 2160×3840 image pixels around the
                    // translated image center.
                    float halfWidth = viewRect.centerX() * scale;
                    float halfHeight = viewRect.centerY() * scale;
                    Rect drawRect = this.drawRect;
                    drawRect.set((int) (centerX - halfWidth), (int) (centerY - halfHeight), (int) (centerX + halfWidth), (int) (centerY + halfHeight));
                    canvas.drawBitmap(bitmap, drawRect, viewRect, null);
                    // The overlay is drawn with the same scale and translation, so it lines up
                    // with the bitmap.
                    overlayRenderer.draw(canvas, this.displayScale, translation);
                }
            } finally {
                canvas.restoreToCount(save);
            }
            return;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (isAnimating) {
            return false;
        }
        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);
        int action = event.getAction();
        // Action 0 is ACTION_DOWN. Move and other events only go to the detectors, while ACTION_UP
        // (1) and ACTION_CANCEL (3) finish the gesture.
        if (action != 0) {
            if (action != 1 && action != 3) {
                return true;
            }
            // The fit animation and the listener run only after a corner drag, not after a plain
            // pan or zoom.
            if (this.activeCorner != null) {
                animateToFit(200L);
                trimmingListener.invoke();
            }
            if (recentering) {
                RectF trimArea = this.trimArea;
                float trimCenterX = trimArea.centerX();
                Rect imageRect = this.imageRect;
                float panX = trimCenterX - imageRect.centerX();
                float panY = trimArea.centerY() - imageRect.centerY();
                panOffset.set(panX, panY);
                clampTranslation();
            }
            this.activeCorner = null;
            recentering = false;
            invalidate();
            return true;
        }
        // Find the trim corner nearest to the touch and grab it if the touch lies on its handle.
        ValuePair[] pairs = new ValuePair[4];
        float x = event.getX();
        float y = event.getY();
        float scale = this.displayScale;
        CornerHandleHelper helper = cornerHelper;
        int margin = helper.handleMargin;
        int length = helper.handleLength;
        PointF translation = this.translation;
        Rect imageBounds = (Rect) helper.imageBounds;
        float originX = imageBounds.centerX() + translation.x;
        Rect viewBounds = (Rect) helper.viewBounds;
        // The left and top edges of the visible source region in image pixels; subtracting them
        // and multiplying by the inverse scale converts the trim corners into view coordinates.
        int left = (int) (originX - viewBounds.centerX() * scale);
        int top = (int) (imageBounds.centerY() + translation.y - viewBounds.centerY() * scale);
        float inverse = 1.0F / scale;
        RectF trimBounds = (RectF) helper.trimBounds;
        float trimBoundsLeft = trimBounds.left;
        float leftEdge = left;
        float trimLeft = (trimBoundsLeft - leftEdge) * inverse;
        float trimBoundsTop = trimBounds.top;
        float topEdge = top;
        float trimTop = (trimBoundsTop - topEdge) * inverse;
        float trimRight = (trimBounds.right - leftEdge) * inverse;
        float trimBottom = (trimBounds.bottom - topEdge) * inverse;
        double dxLeft = x - trimLeft;
        double dyTop = y - trimTop;
        Float topLeftDistance = (float) Math.hypot(dxLeft, dyTop);
        Corner topLeft;
        pairs[0] = new ValuePair(topLeft = Corner.TOP_LEFT, topLeftDistance);
        double dxRight = x - trimRight;
        Float topRightDistance = (float) Math.hypot(dxRight, dyTop);
        Corner topRight;
        pairs[1] = new ValuePair(topRight = Corner.TOP_RIGHT, topRightDistance);
        double dyBottom = y - trimBottom;
        Float bottomLeftDistance = (float) Math.hypot(dxLeft, dyBottom);
        Corner bottomLeft;
        pairs[2] = new ValuePair(bottomLeft = Corner.BOTTOM_LEFT, bottomLeftDistance);
        Float bottomRightDistance = (float) Math.hypot(dxRight, dyBottom);
        Corner bottomRight;
        pairs[3] = new ValuePair(bottomRight = Corner.BOTTOM_RIGHT, bottomRightDistance);
        Iterator iterator = UtilityFunctions.listOf(pairs).iterator();
        if (iterator.hasNext()) {
            Object nearest = iterator.next();
            if (iterator.hasNext()) {
                float minDistance = ((Number) ((ValuePair) nearest).second).floatValue();
                do {
                    Object next = iterator.next();
                    float distance = ((Number) ((ValuePair) next).second).floatValue();
                    // The comparison is strict, so a tie keeps the earlier corner in the order
                    // top-left, top-right, bottom-left, bottom-right.
                    if (Float.compare(minDistance, distance) > 0) {
                        nearest = next;
                        minDistance = distance;
                    }
                } while (iterator.hasNext());
            }
            // Only the nearest corner is tested. Its hit area is a square of handleLength reaching
            // inward from the corner, widened by handleMargin on every side; for example, margin
            // 10, length 40 and a corner at (100, 200) give (90, 190)–(150, 250).
            Corner nearestCorner = (Corner) ((ValuePair) nearest).first;
            RectF hitArea = (RectF) helper.hitArea;
            Corner selected;
            int ordinal = nearestCorner.ordinal();
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            ErrorHandler.unreachable();
                            return false;
                        }
                        hitArea.set(trimRight - length - margin, trimBottom - length - margin, trimRight + margin, trimBottom + margin);
                        if (hitArea.contains(x, y)) {
                            selected = bottomRight;
                        } else {
                            selected = null;
                        }
                    } else {
                        hitArea.set(trimLeft - margin, trimBottom - length - margin, trimLeft + length + margin, trimBottom + margin);
                        if (hitArea.contains(x, y)) {
                            selected = bottomLeft;
                        } else {
                            selected = null;
                        }
                    }
                } else {
                    hitArea.set(trimRight - length - margin, trimTop - margin, trimRight + margin, trimTop + length + margin);
                    if (hitArea.contains(x, y)) {
                        selected = topRight;
                    } else {
                        selected = null;
                    }
                }
            } else {
                hitArea.set(trimLeft - margin, trimTop - margin, trimLeft + length + margin, trimTop + length + margin);
                if (hitArea.contains(x, y)) {
                    selected = topLeft;
                } else {
                    selected = null;
                }
            }
            // A touch outside the handle clears the selection but still returns true, so the
            // detectors keep receiving the gesture.
            this.activeCorner = selected;
            return true;
        }
        CollectionErrors.throwEmpty();
        return false;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The bitmap must not be null, because its size is read right away.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Rect imageRect = this.imageRect;
        imageRect.set(0, 0, width, height);
        int imageWidth = imageRect.width();
        int imageHeight = imageRect.height();
        RectF trimArea = this.trimArea;
        // The initial trim area keeps an aspect ratio of at most 3.75:1.
        if (imageWidth > imageHeight && (float) imageRect.width() / imageRect.height() > 3.75F) {
            // For example, a 4000×800 bitmap has ratio 5, which is more than 3.75, so the trim
            // width becomes 3000, centered at 500–3500 over the full height.
            int trimWidth = (int) (imageRect.height() * 3.75F);
            float centerX = imageRect.centerX();
            float halfWidth = trimWidth / 2.0F;
            trimArea.set(centerX - halfWidth, imageRect.top, imageRect.centerX() + halfWidth, imageRect.bottom);
        } else if (imageRect.width() < imageRect.height() && (float) imageRect.height() / imageRect.width() > 3.75F) {
            int trimHeight = (int) (imageRect.width() * 3.75F);
            float left = imageRect.left;
            float centerY = imageRect.centerY();
            float halfHeight = trimHeight / 2.0F;
            trimArea.set(left, centerY - halfHeight, imageRect.right, imageRect.centerY() + halfHeight);
        } else {
            trimArea.set(imageRect);
        }
        // A new bitmap resets the user rotation, zoom and pan, so the view starts from the fitted,
        // centered state.
        userRotation = 0;
        zoomFactor = 1.0F;
        panOffset.set(0.0F, 0.0F);
        updateTransform();
        invalidate();
    }

    public final void setOnTrimmingAreaChangedListener(NoArgFunction listener) {
        trimmingListener = listener;
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        updateDisplayRect();
    }

    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateDisplayRect();
    }

    public final void setSampleSize(int sampleSize) {
        // Integer division: a sample size of 2 gives 256, and 0 throws ArithmeticException.
        targetSize = 512 / sampleSize;
    }

    public ImageEditorView(Context context, AttributeSet attributeSet) {
        // Mask 4 leaves the value-2 bit clear, so the given attribute set reaches the superclass.
        this(context, attributeSet, 4);
    }

    public ImageEditorView(Context context) {
        // Mask 6 has the value-2 bit set, so the superclass receives a null attribute set.
        this(context, null, 6);
    }
}
