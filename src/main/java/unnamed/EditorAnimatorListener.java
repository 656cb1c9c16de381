/*
 * Animator listener that acts only when the editor's rotation animation ends. At that point it
 * bakes a 270-degree rotation into the bitmap and resets the view rotation to 0. It then remaps
 * the trim rectangle and image bounds into the rotated space, recomputes translation, fit scale
 * and zoom factor from the editor's display geometry, calls animateToFit with 100, and redraws.
 * The start, cancel and repeat callbacks do nothing.
 */
package unnamed;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorView;

public final class EditorAnimatorListener implements Animator.AnimatorListener {
    public final Bitmap bitmap;
    public final ImageEditorView editor;

    public EditorAnimatorListener(ImageEditorView imageEditorView, Bitmap bitmap) {
        this.editor = imageEditorView;
        this.bitmap = bitmap;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int unused = ImageEditorView.DEFAULT_STATE;
        // The view rotation is cleared before the rotated bitmap is installed, so the new pixels
        // are not shown rotated a second time.
        this.editor.rotation = 0.0f;
        Matrix matrix = new Matrix();
        matrix.postRotate(270.0f);
        Bitmap bitmap = this.bitmap;
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        createBitmap.getClass();
        this.editor.bitmap = createBitmap;
        // The cumulative rotation steps by 270 modulo 360, so it cycles 0, 270, 180, 90, 0.
        this.editor.userRotation = (this.editor.userRotation + 270) % 360;
        RectF rectF = this.editor.trimArea;
        // A 270-degree rotation maps (x, y) to (y, W - x), where W is the old width, so the trim
        // box becomes (top, W - right, bottom, W - left). imageRect still holds the old size here,
        // which is why it is reset only on the next line.
        rectF.set(rectF.top, this.editor.imageRect.width() - rectF.right, rectF.bottom, this.editor.imageRect.width() - rectF.left);
        this.editor.imageRect.set(0, 0, createBitmap.getWidth(), createBitmap.getHeight());
        this.editor.centerOffset.set((this.editor.viewRect.centerX() - this.editor.displayRect.centerX()) * this.editor.displayScale, (this.editor.viewRect.centerY() - this.editor.displayRect.centerY()) * this.editor.displayScale);
        // panOffset is the trim box center relative to the new image center, and adding it to
        // centerOffset gives the final translation.
        this.editor.panOffset.set(rectF.centerX() - this.editor.imageRect.centerX(), rectF.centerY() - this.editor.imageRect.centerY());
        this.editor.translation.set(this.editor.centerOffset);
        this.editor.translation.offset(this.editor.panOffset.x, this.editor.panOffset.y);
        this.editor.fitScale = ProgressIndicators.computeFitScale(this.editor.displayRect, this.editor.imageRect);
        // The zoom factor is the reciprocal of displayScale times fitScale; for example, 0.5 and
        // 0.8 give 2.5.
        this.editor.zoomFactor = 1.0f / (this.editor.displayScale * this.editor.fitScale);
        this.editor.animateToFit(100L);
        this.editor.invalidate();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
