/*
 * Animates a point whose x and y come from two separate float keyframe animations. setProgress
 * pushes the same progress into both children, caches their current values in startPoint, and
 * notifies the listeners. getValue returns computeResult, which uses an optional interpolator per
 * axis over that axis's current segment and falls back to the cached value. The returned PointF is
 * one reused instance, so its contents change on the next computation.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public final class SplitPointAnimation extends BaseKeyframes {

    public final FloatKeyframes xValue;
    public final FloatKeyframes yValue;

    public final PointF startPoint = new PointF();

    public final PointF resultPoint = new PointF();

    public TypedHolder2 xInterpolator;
    public TypedHolder2 yInterpolator;

    public SplitPointAnimation(FloatKeyframes xValue, FloatKeyframes yValue) {
        // The base class gets an empty keyframe list because the values come from the two child
        // animations.
        super(Collections.EMPTY_LIST);
        this.xValue = xValue;
        this.yValue = yValue;
        // This primes startPoint from the children using the inherited progress field.
        setProgress(progress);
    }

    @Override
    public final Object getValue() {
        return computeResult();
    }

    @Override
    public final Object getValue(Segment keyframe, float keyProgress) {
        // The keyframe and its progress are ignored; the result is the same as getValue().
        return computeResult();
    }

    @Override
    public final void setProgress(float progress) {
        xValue.setProgress(progress);
        yValue.setProgress(progress);
        startPoint.set(((Float) xValue.getValue()).floatValue(), ((Float) yValue.getValue()).floatValue());
        // Each listener is cast to ContentGroup and told that the value changed; any other
        // listener type fails with ClassCastException.
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ContentGroup) this.listeners.get(i)).onValueChanged();
        }
    }

    public final PointF computeResult() {
        Float x = null;
        Float y = null;
        if (xInterpolator != null) {

            Segment segment = xValue.keyframes.currentKeyframe();
            // When there is no current keyframe, x stays null and the cached startPoint.x is used.
            if (segment != null) {
                x = (Float) xInterpolator.resolve(
                        segment.startFrame,
                        segment.endFrame != null ? segment.endFrame : segment.startFrame,
                        (Float) segment.startValue,
                        (Float) segment.endValue,
                        xValue.linearProgress(),
                        xValue.interpolatedProgress(),
                        xValue.progress);
            }
        }
        if (yInterpolator != null) {

            Segment segment = yValue.keyframes.currentKeyframe();
            if (segment != null) y = (Float) yInterpolator.resolve(
                    segment.startFrame,
                    segment.endFrame != null ? segment.endFrame : segment.startFrame,
                    (Float) segment.startValue,
                    (Float) segment.endValue,
                    yValue.linearProgress(),
                    yValue.interpolatedProgress(),
                    yValue.progress);
        }

        // Each axis is resolved on its own; for example, with no x interpolator and a y result of
        // 5, the point becomes (startPoint.x, 5).
        if (x == null) {
            resultPoint.set(startPoint.x, 0.0f);
        } else {
            resultPoint.set(x, 0.0f);
        }

        if (y == null) {
            resultPoint.set(resultPoint.x, startPoint.y);
        } else {
            resultPoint.set(resultPoint.x, y);
        }

        // The same resultPoint object is returned on every call, so a caller that keeps it sees
        // later updates.
        return resultPoint;
    }

    public final void setXInterpolator(TypedHolder2 xInterpolator) {
        this.xInterpolator = xInterpolator;
    }

    public final void setYInterpolator(TypedHolder2 yInterpolator) {
        this.yInterpolator = yInterpolator;
    }
}
