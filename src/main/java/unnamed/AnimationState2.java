/*
 * Holds an animation's current value in an observable state object and keeps its velocity in
 * vector form. The converter's second function turns the vector back into a value whenever
 * getVelocity is read. The full constructor uses a supplied velocity, or else builds one from the
 * initial value with the converter's first function and resets it. The short constructor starts
 * both timestamps at Long.MIN_VALUE with isRunning false.
 */
package unnamed;

public final class AnimationState2 implements ReadableState {
	public final ScopePair converter;
	public final ZoomState valueState;
	/**
	 * Stored as a vector and converted back to a value only when getVelocity is called.
	 */
	public AnimVector velocity;
	public long lastFrameTimeNanos;
	public long finishedTimeNanos;
	public boolean isRunning;

	public AnimationState2(ScopePair scopePair, Object initialValue, AnimVector initialVelocity, long lastFrameTimeNanos, long finishedTimeNanos, boolean isRunning) {
		this.converter = scopePair;
		this.valueState = ComposeUtilsKt.createState(initialValue);
		AnimVector velocityVector;
		if (initialVelocity != null) {
			velocityVector = KeyUtils.copy(initialVelocity);
		} else {
			// With no velocity given, the initial value is converted to get a vector of the right
			// shape, which is then reset.
			velocityVector = (AnimVector) scopePair.first.invoke(initialValue);
			velocityVector.reset();
		}
		this.velocity = velocityVector;
		this.lastFrameTimeNanos = lastFrameTimeNanos;
		this.finishedTimeNanos = finishedTimeNanos;
		this.isRunning = isRunning;
	}

	public final Object getVelocity() {
		return this.converter.second.invoke(this.velocity);
	}

	@Override
	public final Object getValue() {
		return this.valueState.getValue();
	}

	@Override
	public final String toString() {
		Object value = this.valueState.getValue();
		Object velocity = getVelocity();
		boolean running = this.isRunning;
		long lastFrame = this.lastFrameTimeNanos;
		long finished = this.finishedTimeNanos;
		StringBuilder sb = new StringBuilder("AnimationState(value=");
		sb.append(value);
		sb.append(", velocity=");
		sb.append(velocity);
		sb.append(", isRunning=");
		sb.append(running);
		sb.append(", lastFrameTimeNanos=");
		sb.append(lastFrame);
		sb.append(", finishedTimeNanos=");
		sb.append(finished);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Bit 4 of mask drops initialVelocity, so the velocity is then built from initialValue.
	 */
	public AnimationState2(ScopePair scopePair, Object initialValue, AnimVector initialVelocity, int mask) {
		this(scopePair, initialValue, (mask & 4) != 0 ? null : initialVelocity, Long.MIN_VALUE, Long.MIN_VALUE, false);
	}
}
