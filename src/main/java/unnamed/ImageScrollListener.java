/*
 * Handles scroll gestures for two image views, and the kind byte picks the view: kind 0 drives the
 * trim editor and any other kind pans the viewer. In the editor, a drag while a corner is active
 * resizes the trim rectangle, keeping it within the image and above a minimum size. A drag with no
 * active corner moves the whole trim rectangle, clamped inside the image rect. Scroll distances
 * are multiplied by displayScale before use.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorView;
import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerView;

public final class ImageScrollListener extends GestureDetector.SimpleOnGestureListener {
    public final byte kind;
    public final View target;

    public ImageScrollListener(View view, byte kind) {
        super();
        this.kind = kind;
        target = view;
    }

    @Override
    public final boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        float displayScale;
        switch (kind) {
            default: {
                motionEvent2.getClass();
                ImageViewerView viewer = (ImageViewerView) target;
                // At scale 1 with no pinch in progress, a mostly vertical drag goes to
                // onVerticalScroll instead of panning; e.g. distanceX 3, distanceY 10 invokes the
                // callback with 10.
                if (viewer.scale == 1.0f && !viewer.isScaling && Math.abs(distanceX) < Math.abs(distanceY)) {
                    viewer.onVerticalScroll.invoke(Float.valueOf(distanceY));
                } else {
                    displayScale = viewer.displayScale;
                    // Otherwise the image rect shifts by the scaled distance, and onImageMoved
                    // runs before invalidate so the redraw sees the new position.
                    viewer.imageRect.offset(distanceX * displayScale, displayScale * distanceY);
                    viewer.onImageMoved();
                    viewer.invalidate();
                }
                return true;
            }
            case 0: {
                motionEvent2.getClass();
                ImageEditorView editor = (ImageEditorView) target;
                Corner anchor = editor.activeCorner;
                if (anchor != null) {
                    // Drag the grabbed corner of the trim rectangle, keeping it inside the image and not smaller than minSize.
                    int minSize = Math.max(editor.minTrimSize, (int) ((editor.handleLength + editor.handleStroke) * 2 * editor.displayScale));
                    TrimState mover = editor.trimState;
                    float displayScale1 = editor.displayScale;
                    // trimRect is the live rectangle; candidate is a scratch copy edited below and
                    // copied back only if it passes the final checks.
                    RectF oldR = (RectF) mover.trimRect;
                    // Deltas are truncated to int after scaling, so a scaled movement under one
                    // unit (e.g. 0.8) leaves the corner where it is.
                    int imageDeltaX = (int) (distanceX * displayScale1);
                    int imageDeltaY = (int) (displayScale1 * distanceY);
                    // preferX decides which edge's fit helper runs first, so the dominant drag
                    // axis is adjusted before the other.
                    boolean preferX = Math.abs(distanceX) > Math.abs(distanceY);
                    RectF edgeBounds = (RectF) mover.bounds;
                    Rect imageRect = (Rect) mover.imageRect;
                    // bounds is refreshed from the current image rect on every call, so clamping
                    // always uses the image's present extent.
                    edgeBounds.set(imageRect.left, imageRect.top, imageRect.right, imageRect.bottom);
                    RectF newR = (RectF) mover.candidate;
                    newR.set(oldR);
                    // Ordinal 0 moves left and top, 1 right and top, 2 left and bottom, 3 right
                    // and bottom; the opposite edges stay fixed.
                    int ordinal = anchor.ordinal();
                    if (ordinal == 0) {
                        float newLeft = newR.left -= (float) imageDeltaX;
                        newR.top -= (float) imageDeltaY;
                        float maxLeft = newR.right - minSize;
                        // Left is clamped to [0, right - minSize], and becomes 0 when that range
                        // is empty; e.g. right 300, minSize 72: a left of -20 becomes 0 and a left
                        // of 250 becomes 228.
                        newR.left = 0.0f > maxLeft ? 0.0f : RangeUtils.coerceIn(newLeft, 0.0f, maxLeft);
                        float newTop = newR.top;
                        float maxTop = newR.bottom - minSize;
                        newR.top = 0.0f > maxTop ? 0.0f : RangeUtils.coerceIn(newTop, 0.0f, maxTop);
                        // Wider-than-tall candidates use the Wide fit helpers, the rest the Tall
                        // ones, always applied to the two edges this corner moves.
                        if (newR.width() > newR.height()) {
                            if (preferX) {
                                TrimState.fitLeftWide(newR);
                                TrimState.fitTopWide(newR);
                            } else {
                                TrimState.fitTopWide(newR);
                                TrimState.fitLeftWide(newR);
                            }
                        } else if (preferX) {
                            TrimState.fitLeftTall(newR);
                            TrimState.fitTopTall(newR);
                        } else {
                            TrimState.fitTopTall(newR);
                            TrimState.fitLeftTall(newR);
                        }
                    } else if (ordinal == 1) {
                        float newRight = newR.right -= (float) imageDeltaX;
                        newR.top -= (float) imageDeltaY;
                        float minRight = newR.left + minSize;
                        float maxRight = edgeBounds.right;
                        // Right is clamped to [left + minSize, bounds.right], falling back to
                        // bounds.right when left is too close to the image edge for that range to
                        // exist.
                        newR.right = minRight > maxRight ? maxRight : RangeUtils.coerceIn(newRight, minRight, maxRight);
                        float newTop = newR.top;
                        float maxTop = newR.bottom - minSize;
                        newR.top = 0.0f > maxTop ? 0.0f : RangeUtils.coerceIn(newTop, 0.0f, maxTop);
                        if (newR.width() > newR.height()) {
                            if (preferX) {
                                TrimState.fitRightWide(newR);
                                TrimState.fitTopWide(newR);
                            } else {
                                TrimState.fitTopWide(newR);
                                TrimState.fitRightWide(newR);
                            }
                        } else if (preferX) {
                            TrimState.fitRightTall(newR);
                            TrimState.fitTopTall(newR);
                        } else {
                            TrimState.fitTopTall(newR);
                            TrimState.fitRightTall(newR);
                        }
                    } else if (ordinal == 2) {
                        float newLeft = newR.left -= (float) imageDeltaX;
                        newR.bottom -= (float) imageDeltaY;
                        float maxLeft = newR.right - minSize;
                        newR.left = 0.0f > maxLeft ? 0.0f : RangeUtils.coerceIn(newLeft, 0.0f, maxLeft);
                        float newBottom = newR.bottom;
                        float minBottom = newR.top + minSize;
                        float maxBottom = edgeBounds.bottom;
                        // Bottom follows the same rule as right: [top + minSize, bounds.bottom],
                        // or bounds.bottom when that range is empty.
                        newR.bottom = minBottom > maxBottom ? maxBottom : RangeUtils.coerceIn(newBottom, minBottom, maxBottom);
                        if (newR.width() > newR.height()) {
                            if (preferX) {
                                TrimState.fitLeftWide(newR);
                                TrimState.fitBottomWide(newR);
                            } else {
                                TrimState.fitBottomWide(newR);
                                TrimState.fitLeftWide(newR);
                            }
                        } else if (preferX) {
                            TrimState.fitLeftTall(newR);
                            TrimState.fitBottomTall(newR);
                        } else {
                            TrimState.fitBottomTall(newR);
                            TrimState.fitLeftTall(newR);
                        }
                    } else if (ordinal == 3) {
                        float newRight = newR.right -= (float) imageDeltaX;
                        newR.bottom -= (float) imageDeltaY;
                        float minRight = newR.left + minSize;
                        float maxRight = edgeBounds.right;
                        newR.right = minRight > maxRight ? maxRight : RangeUtils.coerceIn(newRight, minRight, maxRight);
                        float newBottom = newR.bottom;
                        float minBottom = newR.top + minSize;
                        float maxBottom = edgeBounds.bottom;
                        newR.bottom = minBottom > maxBottom ? maxBottom : RangeUtils.coerceIn(newBottom, minBottom, maxBottom);
                        if (newR.width() > newR.height()) {
                            if (preferX) {
                                TrimState.fitRightWide(newR);
                                TrimState.fitBottomWide(newR);
                            } else {
                                TrimState.fitBottomWide(newR);
                                TrimState.fitRightWide(newR);
                            }
                        } else if (preferX) {
                            TrimState.fitRightTall(newR);
                            TrimState.fitBottomTall(newR);
                        } else {
                            TrimState.fitBottomTall(newR);
                            TrimState.fitRightTall(newR);
                        }
                    } else {
                        // An unmatched corner goes to noWhenBranchMatched and false is returned,
                        // skipping the invalidate below.
                        ErrorHandler.noWhenBranchMatched();
                        return false;
                    }
                    // intersect clips candidate to the image bounds and returns false without
                    // changing it if they don't overlap; trimRect is updated only when the clipped
                    // result is still at least minSize on both sides, otherwise this step is
                    // dropped.
                    if (newR.intersect(edgeBounds)) {
                        if (newR.width() >= minSize && newR.height() >= minSize) {
                            oldR.set(newR);
                        }
                    }
                } else {
                    ImageEditorView view2 = editor;
                    float dx = distanceX * view2.displayScale;
                    float dy = distanceY * view2.displayScale;
                    // imageOffset takes the full scaled distance, while the trim rect below gets a
                    // clamped one.
                    view2.imageOffset.offset(dx, dy);
                    RectF trimRect = view2.trimRect;
                    Rect imageRect2 = view2.imageRect;
                    float allowedDx;
                    // Each axis is clamped so the trim rect stays inside the image: trim right
                    // 480, image right 500 and dx 30 give dx 20; negative moves are limited by the
                    // left and top edges the same way.
                    if (dx > 0f) {
                        allowedDx = (float) imageRect2.right - trimRect.right;
                        if (dx > allowedDx) {
                            dx = allowedDx;
                        }
                    } else {
                        allowedDx = (float) imageRect2.left - trimRect.left;
                        if (dx < allowedDx) {
                            dx = allowedDx;
                        }
                    }
                    float allowedDy;
                    if (dy > 0f) {
                        allowedDy = (float) imageRect2.bottom - trimRect.bottom;
                        if (dy > allowedDy) {
                            dy = allowedDy;
                        }
                    } else {
                        allowedDy = (float) imageRect2.top - trimRect.top;
                        if (dy < allowedDy) {
                            dy = allowedDy;
                        }
                    }
                    trimRect.offset(dx, dy);
                    // onTrimRectChanged runs after the offset, so it sees the final clamped
                    // position.
                    view2.onTrimRectChanged();
                }
                // The editor redraws after both the corner and the move paths, even when the
                // candidate was rejected.
                editor.invalidate();
                return true;
            }
        }
    }
}
