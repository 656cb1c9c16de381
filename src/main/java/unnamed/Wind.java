/*
 * A serializable value holding wind velocity and direction strings, with content-based equals,
 * hashCode and toString.
 */
package unnamed;

//@formatter:off
@Serializable2
public final class Wind {
	public static final SerializerHolder4 Companion = new SerializerHolder4();
	public final String velocity;
	public final String direction;

	/**
	 * Each field is kept only when its bit is set in mask: bit 1 for velocity, bit 2 for
	 * direction. Mask 2 gives a null velocity and the given direction.
	 */
	public Wind(final String velocity, final int mask, final String direction) {
		if((mask & 1) == 0) {
			this.velocity = null;
		} else {
			this.velocity = velocity;
		}
		if((mask & 2) == 0) {
			this.direction = null;
		} else {
			this.direction = direction;
		}
	}

	@Override
	public boolean equals(final Object other) {
		if(this == other) {
			return true;
		} else if(!(other instanceof Wind)) {
			return false;
		}
		final String velocity = this.velocity;
		final Wind val2 = (Wind) other;
		if(!Intrinsics.areEqual(velocity, val2.velocity)) {
			return false;
		}
		final String direction = this.direction;
		final String val3 = val2.direction;
		return Intrinsics.areEqual(direction, val3);
	}

	@Override
	public int hashCode() {
		final String velocity = this.velocity;
		// A null field contributes 0, so a Wind with both fields null hashes to 0.
		final int result =
				(velocity == null ? 0 : velocity.hashCode())
				* 31;
		final String direction = this.direction;
		return result + (direction != null ? direction.hashCode() : 0);
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("Wind(velocity=");
		sb.append(this.velocity);
		sb.append(", direction=");
		sb.append(this.direction);
		sb.append(')');
		return sb.toString();
	}
}
//@formatter:on
