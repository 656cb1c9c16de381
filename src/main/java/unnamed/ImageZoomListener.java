/*
 * Applies pinch zoom to one of two image views, chosen by mode: 0 drives ImageEditorView and any
 * other value drives ImageViewerView. Each scale step multiplies the view's zoom by the detector's
 * scale factor and clamps it. It then recomputes the view's display scale, rebuilds its offset
 * from the difference between two rect centres, clamps the translation and redraws.
 */
package unnamed;

import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.ScaleGestureDetector;
import android.view.View;

import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorView;
import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerView;

public final class ImageZoomListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final byte mode;
    public final View view;

    public ImageZoomListener(View view, byte b) {
        this.mode = b;
        this.view = view;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector scaleGestureDetector) {
        byte b = this.mode;
        View view = this.view;
        // Throws NullPointerException if the detector is null.
        scaleGestureDetector.getClass();
        switch (b) {
            case 0:
                ImageEditorView imageEditorView = (ImageEditorView) view;
                Rect rect = imageEditorView.displayRect;
                Rect viewRect = imageEditorView.viewRect;
                // While activeCorner is set, the gesture is consumed without any zoom change.
                if (imageEditorView.activeCorner != null) {
                    return true;
                }
                imageEditorView.scaling = true;
                float f = imageEditorView.zoomFactor * scaleGestureDetector.getScaleFactor();
                RectF rectF = imageEditorView.trimArea;
                // The zoom is kept at least 0.5 and at most the fit zoom for the trim area, which
                // is itself clamped to 0.5..5. Example: zoom 3 times scale factor 2 gives 6; if
                // computeFitZoom returns 8, the cap is 5, so zoom becomes 5.
                imageEditorView.zoomFactor = CoreUtils.coerceInFloat(f, 0.5f, CoreUtils.coerceInFloat(imageEditorView.computeFitZoom(rectF.width(), rectF.height(), imageEditorView.fitScale), 0.5f, 5.0f));
                // displayScale must follow the new zoom before the offset below is scaled by it.
                imageEditorView.displayScale = ImageEditorView.getInverseScale(imageEditorView);
                PointF pointF = imageEditorView.centerOffset;
                pointF.set((viewRect.centerX() - rect.centerX()) * imageEditorView.displayScale, (viewRect.centerY() - rect.centerY()) * imageEditorView.displayScale);
                imageEditorView.clampTranslation();
                imageEditorView.invalidate();
                return true;
            default:
                ImageViewerView imageViewerView = (ImageViewerView) view;
                imageViewerView.scaling = true;
                // The viewer cannot zoom below 1 or above 5: zoom 4 times factor 1.5 gives 6,
                // which is stored as 5.
                imageViewerView.zoomFactor = CoreUtils.coerceInFloat(imageViewerView.zoomFactor * scaleGestureDetector.getScaleFactor(), 1.0f, 5.0f);
                imageViewerView.displayScale = ImageViewerView.computeDisplayScale(imageViewerView);
                PointF pointF2 = imageViewerView.panOffset;
                Rect rect2 = imageViewerView.displayRect;
                int centerX = rect2.centerX();
                Rect rect3 = imageViewerView.imageRect;
                pointF2.set((centerX - rect3.centerX()) * imageViewerView.displayScale, (rect2.centerY() - rect3.centerY()) * imageViewerView.displayScale);
                imageViewerView.clampTranslation();
                imageViewerView.invalidate();
                // Returning true tells ScaleGestureDetector the step was handled, so the next
                // scale factor is measured from this event.
                return true;
        }
    }
}
