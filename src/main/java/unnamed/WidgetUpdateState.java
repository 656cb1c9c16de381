/*
 * Holds, unchanged after construction, whether a current area exists and the last update and last
 * update request times. Equality, hashing and text all use those three fields.
 */
package unnamed;

public final class WidgetUpdateState {
	public final boolean hasCurrentArea;
	public final long lastUpdateRequestTime;
	public final long lastUpdateTime;

	/**
	 * The constructor takes the two times first and the flag last, unlike the field order.
	 */
	public WidgetUpdateState(long lastUpdateTime, long lastUpdateRequestTime, boolean hasCurrentArea) {
		this.hasCurrentArea = hasCurrentArea;
		this.lastUpdateTime = lastUpdateTime;
		this.lastUpdateRequestTime = lastUpdateRequestTime;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof WidgetUpdateState)) {
			return false;
		}
		WidgetUpdateState widgetUpdateState = (WidgetUpdateState) obj;
		return this.hasCurrentArea == widgetUpdateState.hasCurrentArea && this.lastUpdateTime == widgetUpdateState.lastUpdateTime && this.lastUpdateRequestTime == widgetUpdateState.lastUpdateRequestTime;
	}

	@Override
	public final int hashCode() {
		// Computes ((flag hash * 31) + update-time hash) * 31 + request-time hash. E.g. true with
		// both times 0 gives (1231 * 31 + 0) * 31 + 0 = 1182991. It uses the same fields as
		// equals, so equal states hash equally.
		return Long.hashCode(this.lastUpdateRequestTime) + (Boolean.hashCode(this.hasCurrentArea) * 31 + Long.hashCode(this.lastUpdateTime)) * 31;
	}

	@Override
	public final String toString() {
		boolean hasCurrentArea = this.hasCurrentArea;
		long lastUpdateTime = this.lastUpdateTime;
		long lastUpdateRequestTime = this.lastUpdateRequestTime;
		StringBuilder sb = new StringBuilder("WidgetUpdateState(hasCurrentArea=");
		sb.append(hasCurrentArea);
		sb.append(", lastUpdateTime=");
		sb.append(lastUpdateTime);
		sb.append(", lastUpdateRequestTime=");
		sb.append(lastUpdateRequestTime);
		sb.append(")");
		return sb.toString();
	}
}
