/*
 * Computes integer keyframe values and picks one of two paths by kind. Kind 0 needs both a start
 * and an end value, clamps progress to 0..1 and lets the value callback override the result. Any
 * other kind caches the boxed values in the keyframe's int fields, uses the start value when there
 * is no end value, and interpolates linearly without clamping. Both paths warn through ThrowHelper
 * when a value they need is missing.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class IntKeyframeAnimation extends KeyframeAnimation {
    public final byte kind;

    public IntKeyframeAnimation(List keyframes, byte kind) {
        super(keyframes);
        this.kind = kind;
    }

    @Override // unnamed.KeyframeAnimation
    public final Object getValue(Keyframe keyframe, float keyframeProgress) {
        switch (this.kind) {
            case 0:
                // evaluateDefault returns an int, so on missing values this path yields 0 rather
                // than null.
                return evaluateDefault(keyframe, keyframeProgress);
            default: {
                Object startValue = keyframe.startValue;
                Integer result;

                if (startValue != null) {
                    Object endValue = keyframe.endValue;
                    int end;

                    // 784923401 marks an int value that has not been cached yet.
                    if (endValue == null) {
                        // With no end value, end takes the start value, so the result stays at the
                        // start whatever the progress.
                        end = keyframe.startValueInt;
                        if (end == 784923401) {
                            end = (Integer) startValue;
                            keyframe.startValueInt = end;
                        }
                    } else {
                        end = keyframe.endValueInt;
                        if (end == 784923401) {
                            end = (Integer) endValue;
                            keyframe.endValueInt = end;
                        }
                    }

                    ValueCallback callback = this.valueCallback;
                    Integer callbackValue;
                    int value;

                    // The callback gets the start and end frames, the boxed start, the resolved
                    // end, the raw and linear keyframe progress and the progress field; a null
                    // reply falls through to interpolation.
                    if (callback != null && (callbackValue = (Integer) callback.setValues(keyframe.startFrame, keyframe.endFrame,
                            (Integer) startValue, end, keyframeProgress, getLinearKeyframeProgress(), progress)) != null) {
                        value = callbackValue;
                    } else {
                        int start = keyframe.startValueInt;
                        if (start == 784923401) {
                            start = (Integer) startValue;
                            keyframe.startValueInt = start;
                        }
                        PointF point = MiscUtils.currentPoint;
                        // Progress is not clamped and the cast truncates toward zero: start 10,
                        // end 20 and progress 0.25 give 12, and progress 1.5 gives 25.
                        value = (int) (keyframeProgress * (end - start) + start);
                    }

                    result = value;
                } else {
                    ThrowHelper.warn("Missing values for keyframe.");
                    result = null;
                }

                return result;
            }
        }
    }

    public int evaluateDefault(Keyframe keyframe, float keyframeProgress) {
        Object startValue = keyframe.startValue;

        // The callback is consulted only when it is set and endFrame is non-null; otherwise, or
        // when it returns null, the value comes from lerp.
        if (startValue != null && keyframe.endValue != null) {
            ValueCallback callback = this.valueCallback;
            if (callback != null) {
                Float endFrame = keyframe.endFrame;
                if (endFrame != null) {
                    Integer call = (Integer) callback.setValues(keyframe.startFrame, endFrame, (Integer) startValue,
                            (Integer) keyframe.endValue, keyframeProgress, getLinearKeyframeProgress(), progress);

                    if (call != null) {
                        return call;
                    }
                }
            }

            // Clamping keeps the fraction within 0..1, so progress 1.3 is treated as 1.0.
            float f = MiscUtils.clamp(keyframeProgress, 0.0f, 1.0f);
            return IntInterpolation.lerp((Integer) startValue, f, (Integer) keyframe.endValue);
        }

        ThrowHelper.warn("Missing values for keyframe.");
        return 0;
    }
}
