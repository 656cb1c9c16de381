/*
 * Starts a mutable state flow at NOT_INITIALIZED and exposes a wrapped view of it through
 * getState. Every call returns the same wrapper.
 */
package unnamed;

public final class StateHolder7 implements StateSource
{
    public final MutableStateFlowImpl stateMutable;
    public final RadarTracker stateFlow;
    
    public StateHolder7() {
        this.stateMutable = MutableStateFlowKt.create(InitState.NOT_INITIALIZED);
        this.stateFlow = WeatherUtils.wrapFlow(this.stateMutable);
    }
    
    @Override
    public final RadarTracker getState() {
        return this.stateFlow;
    }
}
