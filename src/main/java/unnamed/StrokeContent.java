/*
 * Draws an animated stroke for a layer. Animations for opacity, width, dash intervals and dash
 * offset, plus optional blur and color filter, are registered with the layer, and this object
 * listens to each of them so any change invalidates the drawable. setContents groups path contents
 * under trim paths. getBounds and draw walk those groups: draw sets up the shared paint for the
 * frame and then strokes each group, trimming it by start, end and offset when the group has a
 * trim path. Until setContents runs, contentGroups is empty and draw strokes nothing.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public abstract class StrokeContent implements ContentGroup, SessionEventSource, DrawingContent {
    /**
     * Its integer value is read in draw as an opacity percentage, so 50 means half opacity.
     */
    public final IntegerKeyframeAnimation colorAnimation;
    public final FloatKeyframeAnimation widthAnimation;
    /**
     * One animation per dash interval: even positions are dash lengths and odd positions are gaps.
     */
    public final ArrayList dashAnimations;
    public final FloatKeyframeAnimation dashOffsetAnimation;
    /**
     * Stays null until a COLOR_FILTER callback is added.
     */
    public ColorFilterValue colorFilterAnimation;
    /**
     * Set when the layer has a blur effect, or later by a BLUR_RADIUS callback.
     */
    public BaseKeyframes blurAnimation;
    public final LayoutContext drawable;
    public final LayerHost layer;
    /**
     * pm, path, dstPath and bounds are scratch objects reused by every getBounds and draw call, so
     * their contents hold only within one call.
     */
    public final PathMeasure pm = new PathMeasure();
    public final Path path = new Path();
    public final Path dstPath = new Path();
    public final RectF bounds = new RectF();
    public final PorterDuffPaint paint = new PorterDuffPaint(1);
    /**
     * The last applied blur radius, so the mask filter is set again only when the radius changes.
     */
    public float lastBlurRadius = 0;
    /**
     * Filled by draw each frame. Its length matches the number of dash animations.
     */
    public final float[] dashValues;
    /**
     * PathGroup list built by setContents and read by getBounds and draw.
     */
    public final ArrayList contentGroups;

    public StrokeContent(LayoutContext drawable, LayerHost layer, Paint.Cap cap, Paint.Join join, float miterLimit, AnimatableShape color, AnimatableFloatValue width, ArrayList dash, AnimatableFloatValue offset) {
        this.contentGroups = new ArrayList();
        this.drawable = drawable;
        this.layer = layer;
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(cap);
        this.paint.setStrokeJoin(join);
        this.paint.setStrokeMiter(miterLimit);
        this.colorAnimation = (IntegerKeyframeAnimation) color.createAnimation();
        this.widthAnimation = width.createAnimation();
        if (offset == null) {
            this.dashOffsetAnimation = null;
        } else {
            this.dashOffsetAnimation = offset.createAnimation();
        }
        this.dashAnimations = new ArrayList(dash.size());
        this.dashValues = new float[dash.size()];
        for (int i = 0; i < dash.size(); i++) {
            this.dashAnimations.add(((AnimatableFloatValue) dash.get(i)).createAnimation());
        }
        // Registering with the layer lets the layer advance these animations with its own
        // progress.
        layer.addAnimation(this.colorAnimation);
        layer.addAnimation(this.widthAnimation);
        for (int i2 = 0; i2 < this.dashAnimations.size(); i2++) {
            layer.addAnimation((BaseKeyframes) this.dashAnimations.get(i2));
        }
        FloatKeyframeAnimation dashOffset = this.dashOffsetAnimation;
        if (dashOffset != null) {
            layer.addAnimation(dashOffset);
        }
        // The listeners route every value change to onValueChanged.
        this.colorAnimation.addUpdateListener(this);
        this.widthAnimation.addUpdateListener(this);
        for (int i3 = 0; i3 < dash.size(); i3++) {
            ((BaseKeyframes) this.dashAnimations.get(i3)).addUpdateListener(this);
        }
        FloatKeyframeAnimation dashOffset2 = this.dashOffsetAnimation;
        if (dashOffset2 != null) {
            dashOffset2.addUpdateListener(this);
        }
        // Blur animates only when the layer carries a blur effect when this object is built.
        if (layer.getBlurEffect() != null) {
            BaseKeyframes blur = ((AnimatableFloatValue) layer.getBlurEffect().blurriness).createAnimation();
            this.blurAnimation = blur;
            blur.addUpdateListener(this);
            layer.addAnimation(this.blurAnimation);
        }
    }

    @Override
    public final void onValueChanged() {
        // Any animation change asks the drawable to redraw.
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        PathGroup currentPathGroup = null;
        TrimPathContent pendingTrimPath = null;
        // Walking backwards means the type-2 trim path with the lowest index in contentsBefore is
        // the one left in pendingTrimPath.
        for (int i = contentsBefore.size() - 1; i >= 0; i--) {
            Content c = (Content) contentsBefore.get(i);
            if ((c instanceof TrimPathContent) && ((TrimPathContent) c).type == 2) {
                pendingTrimPath = (TrimPathContent) c;
            }
        }
        if (pendingTrimPath != null) {
            pendingTrimPath.addListener(this);
        }
        // contentsAfter is walked from last to first. Each type-2 trim path closes the open group
        // and starts a new one that it owns. Paths met before any such trim fall into a group
        // owned by pendingTrimPath, which may be null. For example, [P1, T, P2] gives a group with
        // the pending trim holding P2, then a group with T holding P1.
        for (int j = contentsAfter.size() - 1; j >= 0; j--) {
            Content content = (Content) contentsAfter.get(j);
            if (content instanceof TrimPathContent && ((TrimPathContent) content).type == 2) {
                TrimPathContent trimPath = (TrimPathContent) content;
                if (currentPathGroup != null) {
                    this.contentGroups.add(currentPathGroup);
                }
                currentPathGroup = new PathGroup(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof PathContent) {
                if (currentPathGroup == null) {
                    currentPathGroup = new PathGroup(pendingTrimPath);
                }
                currentPathGroup.paths.add((PathContent) content);
            }
        }
        if (currentPathGroup != null) {
            this.contentGroups.add(currentPathGroup);
        }
    }

    @Override
    public void addValueCallback(TypedHolder2 callback, Object property) {
        // The keys below are compared by reference. For 4 this matches only an Integer boxed
        // through valueOf or autoboxing, which returns the cached instance.
        PointF position = PropertyKeys.POSITION;
        // property key 4 targets the stroke color animation
        if (property == Integer.valueOf(4)) {
            this.colorAnimation.setValueCallback(callback);
            return;
        }
        if (property == PropertyKeys.STROKE_WIDTH) {
            this.widthAnimation.setValueCallback(callback);
            return;
        }
        if (property == PropertyKeys.COLOR_FILTER) {
            ColorFilterValue colorFilterValue = this.colorFilterAnimation;
            LayerHost baseLayer = this.layer;
            // The old filter animation is removed so the layer stops driving it before the new one
            // takes its place.
            if (colorFilterValue != null) {
                baseLayer.removeAnimation(colorFilterValue);
            }
            ColorFilterValue layerValueAnimation = new ColorFilterValue(callback, null);
            this.colorFilterAnimation = layerValueAnimation;
            layerValueAnimation.addUpdateListener(this);
            baseLayer.addAnimation(this.colorFilterAnimation);
            return;
        }
        if (property == PropertyKeys.BLUR_RADIUS) {
            BaseKeyframes baseKeyframes = this.blurAnimation;
            // An existing blur animation takes the callback. Otherwise a new value animation is
            // created, listened to and registered.
            if (baseKeyframes != null) {
                baseKeyframes.setValueCallback(callback);
                return;
            }
            ColorFilterValue layerValueAnimation2 = new ColorFilterValue(callback, null);
            this.blurAnimation = layerValueAnimation2;
            layerValueAnimation2.addUpdateListener(this);
            this.layer.addAnimation(this.blurAnimation);
        }
    }

    @Override
    public final void resolveKeyPath(ContentKeyPath keyPath, int depth, ArrayList accumulator, ContentKeyPath currentPartialKeyPath) {
        DrawUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public final void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Rebuilds the combined path from every group, transformed by parentMatrix. applyParents
        // is not used.
        this.path.reset();
        for (int i = 0; i < this.contentGroups.size(); i++) {
            PathGroup group = (PathGroup) this.contentGroups.get(i);
            for (int j = 0; j < group.paths.size(); j++) {
                this.path.addPath(((PathContent) group.paths.get(j)).getPath(), parentMatrix);
            }
        }
        RectF bounds = this.bounds;
        this.path.computeBounds(bounds, false);
        float w = this.widthAnimation.getFloatValue();
        // The stroke is centered on the path, so the bounds grow by half the width on each side:
        // width 4 turns 10..20 into 8..22.
        bounds.set(bounds.left - (w / 2.0f), bounds.top - (w / 2.0f), bounds.right + (w / 2.0f), bounds.bottom + (w / 2.0f));
        outBounds.set(bounds);
        // A further 1-pixel margin turns 8..22 into 7..23.
        outBounds.set(outBounds.left - 1.0f, outBounds.top - 1.0f, outBounds.right + 1.0f, outBounds.bottom + 1.0f);
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha, ShadowStyle shadowStyle) {
        float[] points = (float[]) PathUtils.pointsBuffer.get();
        points[0] = 0.0F;
        points[1] = 0.0F;
        points[2] = 37394.73F;
        points[3] = 39575.234F;
        // Maps the origin and one far point through the matrix, which shows whether the matrix
        // keeps both axes apart.
        parentMatrix.mapPoints(points);
        // a matrix that collapses either axis leaves nothing to draw
        if (points[0] != points[2] && points[1] != points[3]) {
            // A value of 50 with parentAlpha 255 gives 127.5, which is cut to 127 and then
            // clamped.
            float opacity = ((Integer) this.colorAnimation.getValue()).intValue() / 100.0F;
            int alpha = DrawUtils.clampAlpha((int) (parentAlpha * opacity));
            PorterDuffPaint paint = this.paint;
            paint.setAlpha(alpha);
            paint.setStrokeWidth(this.widthAnimation.getFloatValue());
            // A width of zero or less draws nothing.
            if (!(paint.getStrokeWidth() <= 0.0F)) {
                ArrayList dashAnimations = this.dashAnimations;
                if (!dashAnimations.isEmpty()) {
                    float[] dashValues = this.dashValues;
                    for (int i = 0; i < dashAnimations.size(); i++) {
                        float value = (Float) ((BaseKeyframes) dashAnimations.get(i)).getValue();
                        dashValues[i] = value;
                        // Dash lengths are raised to at least 1 and gaps to at least 0.1, so the
                        // values [0, 0] become [1, 0.1].
                        if (i % 2 == 0) {
                            if (value < 1.0F) {
                                dashValues[i] = 1.0F;
                            }
                        } else if (value < 0.1F) {
                            dashValues[i] = 0.1F;
                        }
                    }
                    FloatKeyframeAnimation dashOffset = this.dashOffsetAnimation;
                    float offset = dashOffset == null ? 0.0F : ((Float) dashOffset.getValue()).floatValue();
                    // A new DashPathEffect is made each frame because the interval values may have
                    // changed.
                    paint.setPathEffect(new DashPathEffect(dashValues, offset));
                }
                ColorFilterValue colorFilter = this.colorFilterAnimation;
                if (colorFilter != null) {
                    paint.setColorFilter((ColorFilter) colorFilter.getValue());
                }
                BaseKeyframes blur = this.blurAnimation;
                if (blur != null) {
                    float blurRadius = (Float) blur.getValue();
                    // A radius of 0 removes the mask filter.
                    if (blurRadius == 0.0F) {
                        paint.setMaskFilter(null);
                    } else if (blurRadius != this.lastBlurRadius) {
                        LayerHost layer = this.layer;
                        BlurMaskFilter filter;
                        // The layer caches one BlurMaskFilter with its radius, so strokes on the
                        // same layer reuse it. The filter's radius is half the blur value, so 10
                        // becomes 5.
                        if (layer.blurMaskFilterRadius == blurRadius) {
                            filter = layer.blurMaskFilter;
                        } else {
                            filter = layer.blurMaskFilter = new BlurMaskFilter(blurRadius / 2.0F, BlurMaskFilter.Blur.NORMAL);
                            layer.blurMaskFilterRadius = blurRadius;
                        }
                        paint.setMaskFilter(filter);
                    }
                    this.lastBlurRadius = blurRadius;
                }
                if (shadowStyle != null) {
                    // The shadow gets the opacity on a 0..255 scale, so 0.5 becomes 127.
                    shadowStyle.applyTo((int) (opacity * 255.0F), paint);
                }
                // The paths are in local coordinates, so the matrix is concatenated here and
                // undone by restore after all groups are drawn.
                canvas.save();
                canvas.concat(parentMatrix);
                for (int i = 0; i < this.contentGroups.size(); i++) {
                    PathGroup group = (PathGroup) this.contentGroups.get(i);
                    TrimPathContent trimPath = group.trimPath;
                    ArrayList paths = group.paths;
                    Path path = this.path;
                    if (trimPath != null) {
                        path.reset();
                        // Paths are combined in reverse list order, which is the same order the
                        // trim loop below walks them.
                        for (int j = paths.size() - 1; j >= 0; j--) {
                            path.addPath(((PathContent) paths.get(j)).getPath());
                        }
                        // Start and end are percentages and offset is in degrees, so offset 90
                        // shifts by a quarter of the length.
                        float start = (Float) trimPath.start.getValue() / 100.0F;
                        float end = (Float) trimPath.end.getValue() / 100.0F;
                        float offset = (Float) trimPath.offset.getValue() / 360.0F;
                        // A trim that covers almost everything draws the whole path without
                        // measuring it.
                        if (start < 0.01F && end > 0.99F) {
                            canvas.drawPath(path, paint);
                        } else {
                            PathMeasure pm = this.pm;
                            pm.setPath(path, false);
                            // getLength covers only the current contour, so each further contour
                            // is added to get the total.
                            float totalLength = pm.getLength();
                            while (pm.nextContour()) {
                                totalLength += pm.getLength();
                            }
                            // With total 200, start 0.1, end 0.6 and offset 0.25: offset 50, start
                            // 70, end 170.
                            float offsetLength = offset * totalLength;
                            float startLength = start * totalLength + offsetLength;
                            // Caps the trimmed length at the total length minus 1.
                            float endLength = Math.min(end * totalLength + offsetLength, startLength + totalLength - 1.0F);
                            float currentLength = 0.0F;
                            // currentLength is where this path begins along the combined length.
                            for (int j = paths.size() - 1; j >= 0; j--) {
                                Path contentPath = ((PathContent) paths.get(j)).getPath();
                                Path segment = this.dstPath;
                                // applyTrim works on the copy in dstPath, so the content's own
                                // path is left unchanged.
                                segment.set(contentPath);
                                pm.setPath(segment, false);
                                float length = pm.getLength();
                                float wrappedEnd;
                                // the trimmed range wraps past the end of the combined path
                                if (endLength > totalLength && (wrappedEnd = endLength - totalLength) < currentLength + length && currentLength < wrappedEnd) {
                                    PathUtils.applyTrim(segment, startLength > totalLength ? (startLength - totalLength) / length : 0.0F,
                                            Math.min(wrappedEnd / length, 1.0F), 0.0F);
                                    canvas.drawPath(segment, paint);
                                } else {
                                    float segmentEnd = currentLength + length;
                                    // Paths lying wholly outside the start..end range are skipped.
                                    if (!(segmentEnd < startLength) && !(currentLength > endLength)) {
                                        // A path that lies fully inside the range is drawn
                                        // untrimmed.
                                        if (segmentEnd <= endLength && startLength < currentLength) {
                                            canvas.drawPath(segment, paint);
                                        } else {
                                            // A partial overlap is trimmed to fractions of this
                                            // path: a path spanning 100..200 with the range
                                            // 70..170 is trimmed from 0 to 0.7.
                                            PathUtils.applyTrim(segment, startLength < currentLength ? 0.0F : (startLength - currentLength) / length,
                                                    endLength > segmentEnd ? 1.0F : (endLength - currentLength) / length, 0.0F);
                                            canvas.drawPath(segment, paint);
                                        }
                                    }
                                }
                                currentLength += length;
                            }
                        }
                    } else {
                        // A group without a trim path is combined and stroked in one draw.
                        path.reset();
                        for (int j = paths.size() - 1; j >= 0; j--) {
                            path.addPath(((PathContent) paths.get(j)).getPath());
                        }
                        canvas.drawPath(path, paint);
                    }
                }
                canvas.restore();
            }
        }
    }
}
