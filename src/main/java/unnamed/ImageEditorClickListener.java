/*
 * Routes clicks on the image editor screen to one of several actions, chosen by the byte given at
 * construction, so one listener class serves several buttons. Every branch reaches the activity's
 * view binding or editor view model and throws an uninitialized-property exception if the one it
 * needs is unset. Code 0 launches editor coroutine variant 2. Code 1 animates the editor view
 * toward a fitted zoom and logs a rotation. Codes 2 and 3 reset the views when the image is
 * untransformed and otherwise confirm or launch variant 1. Code 4 exits and logs cancellation, and
 * any other code shows the decoded bitmap.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorActivity;
import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorView;

public final class ImageEditorClickListener implements View.OnClickListener
{
    /**
     * Selects the branch in onClick: values 0 through 4 have their own cases, and anything else
     * takes the default branch.
     */
    public final byte action;
    public final ImageEditorActivity activity;
    
    public ImageEditorClickListener(final ImageEditorActivity activity, final byte action) {
        this.action = action;
        this.activity = activity;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            // Hides the content layout, shows the root view, passes the decode sample size to the
            // editor view before the bitmap, then logs the loaded event.
            default: {
                final int default_VALUE = ImageEditorActivity.DEFAULT_VALUE;
                final ImageEditor imageEditor = this.activity.getDecodeViewModel().editor;
                if (imageEditor == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("imageEditor");
                    throw null;
                }
                final Bitmap bitmap = imageEditor.bitmap;
                // A null bitmap skips the whole display step silently, including the loaded event.
                if (bitmap != null) {
                    final RadarImageViewBinding binding = this.activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ConstraintLayout)binding.contentLayout).setVisibility(View.GONE);
                    final RadarImageViewBinding rootBinding = this.activity.binding;
                    if (rootBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    rootBinding.rootView.setVisibility(View.VISIBLE);
                    final RadarImageViewBinding editorBinding = this.activity.binding;
                    if (editorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final ImageEditorView imageEditorView = (ImageEditorView)editorBinding.imageEditor;
                    // Re-reads the editor from the view model instead of reusing the earlier
                    // local, so the same property is null-checked twice.
                    final ImageEditor currentEditor = this.activity.getDecodeViewModel().editor;
                    if (currentEditor == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("imageEditor");
                        throw null;
                    }
                    imageEditorView.setSampleSize(currentEditor.options.inSampleSize);
                    final RadarImageViewBinding bitmapBinding = this.activity.binding;
                    if (bitmapBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((ImageEditorView)bitmapBinding.imageEditor).setBitmap(bitmap);
                    this.activity.getEditViewModel().logger.logEvent(ImageEditorEvents.LOADED);
                }
                return;
            }
            case 4: {
                final int default_VALUE = ImageEditorActivity.DEFAULT_VALUE;
                this.activity.requestExit();
                this.activity.getEditViewModel().logger.logEvent(ImageEditorEvents.CANCELLED);
                return;
            }
            case 3: {
                final ImageEditorActivity activity = this.activity;
                final RadarImageViewBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // With no transformation applied the views reset at once; otherwise coroutine
                // variant 1 runs on a scope obtained through ktd.j from activity.a.
                if (!((ImageEditorView)binding.imageEditor).isTransformed()) {
                    activity.resetViews();
                }
                else {
                    BuildersKt.launch$default(ktd.j(activity.a), null, null, new ImageEditorCoroutine(activity, null, (byte) 1), 3);
                }
                return;
            }
            case 2: {
                final ImageEditorActivity activity = this.activity;
                final RadarImageViewBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only a transformed image asks for confirmation before leaving, through a dialog
                // whose arguments carry the exit request key.
                if (((ImageEditorView)binding.imageEditor).isTransformed()) {
                    final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    // Showing a fragment after state is saved throws, so the click is ignored
                    // then; a second dialog is also skipped if one tagged CancelConfirmDialog
                    // already exists.
                    if (supportFragmentManager.isStateSaved()) {
                        return;
                    }
                    if (supportFragmentManager.findFragmentByTag("CancelConfirmDialog") != null) {
                        return;
                    }
                    final CancelConfirmDialogFragment confirmDialogFragment = new CancelConfirmDialogFragment();
                    final Bundle arguments = BundleFactory.create("KEY_REQUEST", "ImageEditorActivity::REQUEST_EXIT");
                    confirmDialogFragment.setArguments(arguments);
                    confirmDialogFragment.show(supportFragmentManager, "CancelConfirmDialog");
                }
                else {
                    activity.resetViews();
                }
                return;
            }
            case 1: {
                final RadarImageViewBinding binding = this.activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                final ImageEditorView imageEditorView = (ImageEditorView)binding.imageEditor;
                final Rect displayRect = imageEditorView.displayRect;
                final Rect viewRect = imageEditorView.viewRect;
                final RectF trimArea = imageEditorView.trimArea;
                // A click during a running animation starts nothing, but the rotation event below
                // is still logged.
                if (!imageEditorView.isAnimating) {
                    final Bitmap bitmap = imageEditorView.bitmap;
                    if (bitmap != null) {
                        // Set before the animator starts, so further clicks are ignored while this
                        // flag holds; EditorAnimatorListener receives the view and the bitmap.
                        imageEditorView.isAnimating = true;
                        final float displayScale = imageEditorView.displayScale;
                        final PointF pointF = new PointF();
                        final PointF translation = imageEditorView.translation;
                        // Copies the coordinates, so later changes to the view's translation do
                        // not move the animation's start point.
                        pointF.set(translation);
                        // The longer side of the trim area is fitted as a square with factor 1,
                        // and the reciprocal scales the center gap: a fit zoom of 2 gives 0.5, so
                        // a 100 px gap between view and display centers becomes a 50 px target
                        // offset.
                        final float max = Math.max(trimArea.width(), trimArea.height());
                        final float computeFitZoom = imageEditorView.computeFitZoom(max, max, 1.0f);
                        final float inverseZoom = 1.0f / computeFitZoom;
                        final PointF targetOffset = new PointF((viewRect.centerX() - displayRect.centerX()) * inverseZoom, (viewRect.centerY() - displayRect.centerY()) * inverseZoom);
                        final PointF panOffset = imageEditorView.panOffset;
                        // The current pan offset is added on top of the scaled center gap.
                        targetOffset.offset(panOffset.x, panOffset.y);
                        // Animates a fraction from 0 to 1 over 200 ms; the update listener gets
                        // the starting scale, inverse zoom, starting translation copy and target
                        // offset.
                        final ValueAnimator animator = ValueAnimator.ofFloat(new float[] { 0.0f, 1.0f });
                        animator.setDuration(200L);
                        animator.addUpdateListener(new AnimationUpdateListener(imageEditorView, displayScale, inverseZoom, pointF, targetOffset));
                        animator.addListener(new EditorAnimatorListener(imageEditorView, bitmap));
                        animator.start();
                    }
                }
                this.activity.getEditViewModel().logger.logEvent("image_rotation", EmptyEventParams.INSTANCE);
                return;
            }
            case 0: {
                final int default_VALUE = ImageEditorActivity.DEFAULT_VALUE;
                BuildersKt.launch$default(ktd.j(this.activity.l()), null, null, new ImageEditorCoroutine(this.activity, null, (byte) 2), 3);
                return;
            }
        }
    }
}
