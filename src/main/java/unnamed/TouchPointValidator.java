package unnamed;

import android.view.MotionEvent;

public final class TouchPointValidator {
    public static final TouchPointValidator INSTANCE = new TouchPointValidator();

    // True when both raw coordinates of the pointer are finite (neither NaN nor infinite).
    public final boolean isFinitePointer(MotionEvent event, int pointerIndex) {
        // 2139095040 is 0x7f800000, the float exponent mask. With the sign bit cleared, infinity
        // equals it and NaN exceeds it.
        return (Float.floatToRawIntBits(event.getRawX(pointerIndex)) & 0x7fffffff) < 2139095040
                && (Float.floatToRawIntBits(event.getRawY(pointerIndex)) & 0x7fffffff) < 2139095040;
    }
}
