/*
 * Interpolates between two ScreenCoordinate values by delegating to PanelDefaults.alternateStyle,
 * while its matcher test always returns false.
 */
package unnamed;

import com.mapbox.maps.ScreenCoordinate;

import java.io.Serializable;

public final class ScreenCoordinateEvaluator implements ArgumentMatcher {
    @Override
    public final boolean test(Serializable firstArg, Object secondArg, Object[] args) {
        return false;
    }

    @Override
    public final Object evaluate(float fraction, Object startValue, Object endValue) {
        // Both values must be ScreenCoordinate; other types throw ClassCastException.
        ScreenCoordinate start = (ScreenCoordinate) startValue;
        ScreenCoordinate end = (ScreenCoordinate) endValue;
        return (ScreenCoordinate) PanelDefaults.alternateStyle.evaluate(fraction, start, end);
    }
}
