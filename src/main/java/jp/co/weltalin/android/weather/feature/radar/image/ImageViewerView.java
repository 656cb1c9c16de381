/*
 * Displays a bitmap that can be panned and zoomed by copying a computed region of the bitmap into
 * the view, not by using an image matrix. Layout and padding changes update imageRect and
 * viewRect, setBitmap updates bitmapRect, and each then runs updateMatrix to recompute
 * aspectScale, displayScale and the offsets that onDraw hands to drawScaled. Touch events go to a
 * scroll detector and a scale detector whose listeners are given this view. In center-crop mode,
 * layout only records cropRect, and onDraw blends padding, fill scale and zoom by where the
 * current width sits between cropRect and imageRect.
 */
package jp.co.weltalin.android.weather.feature.radar.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.CoreUtils;
import unnamed.DarkModeChecker;
import unnamed.DefaultHandler;
import unnamed.DefaultProvider;
import unnamed.ImageScrollListener;
import unnamed.ImageZoomListener;
import unnamed.ProgressIndicators;
import unnamed.SwipeListener;
import unnamed.TouchUpListener;

public final class ImageViewerView extends AppCompatImageView {

    public final Rect imageRect = new Rect(); // レイアウト時の View 全体の範囲
    public final Rect viewRect = new Rect(); // imageRect から余白を除いた実際に表示される範囲
    public final Rect bitmapRect = new Rect(); // ビットマップ全体の範囲

    public final Rect cropRect; // CENTER_CROP 時のレイアウト範囲
    public final Rect scaleRect; // 縮小時の描画範囲
    public final Rect scaledRect; // 縮小時の viewRect
    public final Rect drawRect = new Rect(); // ビットマップから切り出す範囲
    public final PointF drawPoint; // 縮小時の座標計算用

    /**
     * Result of ProgressIndicators.fitScale for bitmapRect against viewRect; combined with
     * zoomScale it yields displayScale.
     */
    public float aspectScale = 1f;
    public float zoomScale = 1f;
    /**
     * Bitmap pixels per view pixel, 1 / (zoomScale * aspectScale); it multiplies view-space
     * offsets into bitmap space.
     */
    public float displayScale = 1f;

    /**
     * Set only by setScaleType; while true, layout records cropRect and leaves imageRect at its
     * last non-crop size.
     */
    public boolean isCenterCrop;

    public final PointF baseOffset = new PointF(); // drawOffset から panOffset を除いたオフセット
    public final PointF panOffset = new PointF(); // ドラッグによる画像のオフセット
    public final PointF drawOffset = new PointF(); // baseOffset と panOffset を合計したオフセット

    /**
     * Assign it through setBitmap so that bitmapRect and the scales follow; drawScaled draws
     * nothing while it is null.
     */
    public Bitmap bitmap;

    /**
     * Reset to false on every ACTION_DOWN so each gesture starts undragged.
     */
    public boolean isDragging;

    public SwipeListener swipeListener = new DefaultHandler((byte) 7);
    /**
     * Invoked on every ACTION_UP and ACTION_CANCEL; it is replaced through setOnTouchUpListener.
     */
    public TouchUpListener touchUpListener = new DefaultProvider((byte) 21);

    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;

    public ImageViewerView(Context context) {
        this(context, null, 6);
    }

    public ImageViewerView(Context context, AttributeSet attrs) {
        this(context, attrs, 4);
    }

    public ImageViewerView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The third argument is a bit mask, not a style attribute: bit 2 drops attrs, so the
        // one-argument constructor (6) passes null and the two-argument one (4) keeps attrs; the
        // style passed to super is always 0.
        super(context, (defStyleAttr & 2) != 0x0 ? null : attributeSet, 0);

        // Both detectors are given this view so that their listeners can change pan and zoom
        // state; onTouchEvent feeds each of them every event.
        this.gestureDetector = new GestureDetector(context, new ImageScrollListener(this, (byte) 1));
        this.scaleDetector = new ScaleGestureDetector(context, new ImageZoomListener(this, (byte) 1));

        this.cropRect = new Rect();
        this.scaleRect = new Rect();
        this.scaledRect = new Rect();
        this.drawPoint = new PointF();
    }

    /**
     * A zero or negative product, for example before a bitmap or layout exists, falls back to 1
     * instead of dividing by zero.
     */
    public static float inverseZoomScale(ImageViewerView imageViewerView) {
        float zoomScale = imageViewerView.zoomScale * imageViewerView.aspectScale;
        if (zoomScale <= 0f) {
            return 1f;
        }
        return 1f / zoomScale;
    }

    public final void clampPan() {
        // The view area covers viewRect.width() * displayScale bitmap pixels; the leftover is
        // split evenly to each side. For example, bitmap 1000, view 400 and displayScale 2 leave
        // 200, so pan is limited to ±100.
        float availableTravelX = bitmapRect.width() - viewRect.width() * displayScale;
        // When the view covers more than the bitmap, the leftover is negative and is floored at 0,
        // which locks the pan on that axis.
        float maxPanX = (availableTravelX < 0f ? 0f : availableTravelX) / 2f;

        float availableTravelY = bitmapRect.height() - viewRect.height() * displayScale;
        float maxPanY = (!(availableTravelY < 0f) ? availableTravelY : 0f) / 2f;

        panOffset.set(
                CoreUtils.coerceInFloat(panOffset.x, -maxPanX, maxPanX),
                CoreUtils.coerceInFloat(panOffset.y, -maxPanY, maxPanY)
        );
        // drawOffset is rebuilt from the clamped pan so that the next onDraw does not use the old
        // value.
        drawOffset.set(baseOffset);
        drawOffset.offset(panOffset.x, panOffset.y);
    }

    public final void drawScaled(Canvas canvas, Rect drawSourceRect, PointF focalPoint, float scale) {
        Bitmap bitmap = this.bitmap;
        if (bitmap == null) return;

        // drawSourceRect.centerX() is half its width when it starts at 0, so the source spans
        // width * scale bitmap pixels centered at the bitmap center plus focalPoint. For example,
        // bitmap 1000x800, a 500x400 target, focal (0,0) and scale 2 give source (0,0)-(1000,800).
        float dstLeft = bitmapRect.centerX() + focalPoint.x - drawSourceRect.centerX() * scale;
        float dstTop = bitmapRect.centerY() + focalPoint.y - drawSourceRect.centerY() * scale;
        float dstRight = bitmapRect.centerX() + focalPoint.x + drawSourceRect.centerX() * scale;
        float dstBottom = bitmapRect.centerY() + focalPoint.y + drawSourceRect.centerY() * scale;

        this.drawRect.set((int) dstLeft, (int) dstTop, (int) dstRight, (int) dstBottom);
        // drawRect is the source region in bitmap pixels and drawSourceRect is the destination on
        // the canvas, so that region is stretched to fill the view.
        canvas.drawBitmap(bitmap, drawRect, drawSourceRect, null);
    }

    public final void updateMatrix() {
        aspectScale = ProgressIndicators.fitScale(bitmapRect, viewRect);
        displayScale = inverseZoomScale(this);

        // Padding moves viewRect's center away from imageRect's; the gap is converted to bitmap
        // pixels. For example, left padding 40 in a 500-wide view gives centers 250 and 270, so
        // -20 * displayScale.
        float baseX = (imageRect.centerX() - viewRect.centerX()) * displayScale;
        float baseY = (imageRect.centerY() - viewRect.centerY()) * displayScale;
        baseOffset.set(baseX, baseY);
        drawOffset.set(baseOffset);
        // Pan is reused as is and is not clamped here; clampPan must run if the new scale should
        // limit it.
        drawOffset.offset(panOffset.x, panOffset.y);
    }

    /**
     * Must run after imageRect holds the laid-out size, because viewRect is derived from it.
     */
    public final void updateBounds() {
        // viewRect を余白適用後の表示範囲に更新
        viewRect.set(
                imageRect.left + getPaddingLeft(),
                imageRect.top + getPaddingTop(),
                imageRect.right - getPaddingRight(),
                imageRect.bottom - getPaddingBottom()
        );
        updateMatrix();
    }

    @Override
    public final void layout(int l, int t, int r, int b) {
        super.layout(l, t, r, b);
        // In center-crop mode imageRect keeps its previous size, so onDraw sees a mismatch with
        // the current size and takes the blended branch.
        if (isCenterCrop) {
            cropRect.set(0, 0, getWidth(), getHeight());
        } else {
            imageRect.set(0, 0, getWidth(), getHeight());
            updateBounds();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Rect imageRect = this.imageRect;
        // Until a non-crop layout has filled imageRect it is empty, and nothing is drawn.
        if (imageRect.width() <= 0 || imageRect.height() <= 0) return;

        if (imageRect.width() == getWidth() && imageRect.height() == getHeight()) {
            // View のサイズとレイアウト時のサイズが一致する場合は画像パンまで処理
            drawScaled(canvas, imageRect, drawOffset, displayScale);
        } else {
            // 以下 CENTER_CROP のケース

            // View上の余剰領域の幅と、それに対応する画像の余剰領域幅
            int visibleSpaceX = getWidth() - cropRect.width();
            // cropRect is the crop-mode width and imageRect the full-mode width, so visibleSpaceX
            // / requiredSpaceX runs from 0 at crop size to 1 at full size; only the horizontal
            // axis is measured.
            int requiredSpaceX = imageRect.width() - cropRect.width();

            // If the view is narrower than cropRect, or imageRect is not wider than cropRect,
            // nothing is drawn in this branch.
            if (visibleSpaceX >= 0 && requiredSpaceX > 0) {

                // 余剰スペースを割合に変換
                float cropRatio = (float) visibleSpaceX / requiredSpaceX;

                // 画像変形の割合
                float morphAlpha = Math.max(0f, cropRatio - 0.5f) * 2f;

                // View 全体を描画先とし、余白を割合に応じて適用する
                scaleRect.set(0, 0, getWidth(), getHeight());
                // morphAlpha stays 0 until cropRatio passes 0.5 and then rises to 1. With cropRect
                // 300 and imageRect 500, width 400 gives ratio 0.5 and no padding, and width 450
                // gives ratio 0.75 and half the padding.
                int insetLeft = (int) (getPaddingLeft() * morphAlpha);
                int insetTop = (int) (getPaddingTop() * morphAlpha);
                int insetRight = (int) (getPaddingRight() * morphAlpha);
                int insetBottom = (int) (getPaddingBottom() * morphAlpha);
                scaledRect.set(
                        scaleRect.left + insetLeft,
                        scaleRect.top + insetTop,
                        scaleRect.right - insetRight,
                        scaleRect.bottom - insetBottom
                );

                // baseScale 計算
                float baseScale = ProgressIndicators.fitScale(bitmapRect, scaledRect);

                // fillScale: CENTER_CROP(maxを使う) と CENTER_INSIDE(baseScale を使う) の間の補間
                int bmpWidth = bitmapRect.width();
                int bmpHeight = bitmapRect.height();
                // The larger axis ratio is the scale at which the bitmap fully covers scaledRect;
                // an empty bitmap uses 1.
                float bmpRatio = (bmpWidth > 0 && bmpHeight > 0) ?
                        Math.max((float) scaledRect.width() / bmpWidth, (float) scaledRect.height() / bmpHeight) :
                        1f;
                // The cover scale is floored at 0.01 before it is blended with baseScale by
                // cropRatio.
                float fillScale = DarkModeChecker.lerp(bmpRatio < 0.01f ? 0.01f : bmpRatio, baseScale, cropRatio);

                // ズーム倍率を割合に応じて補間し fillScale を掛けたスケール
                float morphScale = DarkModeChecker.lerp(1f, zoomScale, cropRatio) * fillScale;

                // 最終的な表示スケール
                float desiredDisplayScale = morphScale <= 0f ? 1f : 1f / morphScale;

                // 画像とセンター合わせ
                float basePointX = (getWidth() / 2 - scaledRect.centerX()) * desiredDisplayScale;
                // This uses integer halves of the view size, so the centering can be off by half a
                // pixel on odd sizes.
                float basePointY = (getHeight() / 2 - scaledRect.centerY()) * desiredDisplayScale;

                // ドラッグによるオフセットを加える
                drawPoint.set(basePointX, basePointY);
                // Pan is added without the clampPan limits, which were computed for displayScale
                // and not for this blended scale.
                drawPoint.offset(panOffset.x, panOffset.y);

                drawScaled(canvas, scaleRect, drawPoint, desiredDisplayScale);
            }
        }
    }

    @Override
    public ImageView.ScaleType getScaleType() {
        // Always reports CENTER_INSIDE, whatever setScaleType received.
        return ScaleType.CENTER_INSIDE;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        // Only records the crop flag; the type is not passed to ImageView.
        isCenterCrop = scaleType == ScaleType.CENTER_CROP;
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Padding moves viewRect, so the scale and offsets are recomputed at once instead of
        // waiting for the next layout.
        updateBounds();
    }

    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        updateBounds();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // 画面上の座標に変換してからジェスチャーを検出し、元の座標に戻す
        float moveFixX = event.getRawX() - event.getX();
        float moveFixY = event.getRawY() - event.getY();

        // The event is shifted into screen coordinates so that the detectors measure movement by
        // raw position.
        event.offsetLocation(moveFixX, moveFixY);

        gestureDetector.onTouchEvent(event);
        scaleDetector.onTouchEvent(event);

        // It is shifted back before returning so that later handling of the same event sees
        // view-local coordinates.
        event.offsetLocation(-moveFixX, -moveFixY);

        // Compares the unmasked action, so only these plain action codes match.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                touchUpListener.invoke();
                break;
        }

        // Consumes every event so that this view keeps receiving the whole gesture stream.
        return true;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        // The bitmap must not be null here, because its size is read right away.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        this.bitmapRect.set(0, 0, width, height);
        // Pan is not reset for a new bitmap; only the scale and base offset are recomputed.
        updateMatrix();
        invalidate();
    }

    public final void setOnSwipeListener(SwipeListener listener) {
        this.swipeListener = listener;
    }

    public final void setOnTouchUpListener(TouchUpListener listener) {
        this.touchUpListener = listener;
    }

    public static final int DEFAULT_FLAG = 0;
}
