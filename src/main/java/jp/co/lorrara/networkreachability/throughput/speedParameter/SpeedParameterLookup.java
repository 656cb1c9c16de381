package jp.co.lorrara.networkreachability.throughput.speedParameter;

import java.util.List;

import jp.co.lorrara.networkreachability.throughput.dao.SpeedDetailParameter;

/**
 * Finds the measurement of a network type, direction and phase.
 */
public final class SpeedParameterLookup {
    private final List<SpeedDetailParameter> parameters;

    public SpeedParameterLookup(List<SpeedDetailParameter> parameters) {
        this.parameters = parameters;
    }

    public SpeedDetailParameter find(int measureType, int direction, int phase) {
        if (parameters == null) return null;
        for (SpeedDetailParameter p : parameters) {
            if (p.measureType == measureType && p.direction == direction && p.phase == phase) return p;
        }
        return null;
    }
}
