/*
 * Suspension state for ForceStopChecker.checkForceStop. It keeps four object slots, a double, a
 * flag and a link to a previous state across suspension points.
 */
package unnamed;

public final class StateContinuation extends Continuation2 {
    public StateContinuation prevState;
    public Object stateA;
    public Object stateB;
    public Object stateC;
    public Object stateD;
    public double savedValue;
    public boolean savedFlag;
    public Object result;
    public int label;
    public final ForceStopChecker owner;

    public StateContinuation(ForceStopChecker forceStopChecker, Continuation2 continuation) {
        super(continuation);
        this.owner = forceStopChecker;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The result is stored before the sign bit is set, so checkForceStop can read it when
        // re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkForceStop(null, this);
    }
}
