/*
 * Immutable record of one pointer sample with value equality over all thirteen fields. equals
 * checks the fields in declaration order and returns at the first mismatch. hashCode folds the
 * same fields with multiplier 31 in the same order. toString turns the id, the long-valued
 * positions and offsets, and the type into text through their helper classes before appending
 * them.
 */
package unnamed;

import java.util.ArrayList;

/**
 * Describes a single point in time for a single pointer on an input device.
 */
public final class PointerInputEventData {
    /**
     * The id is compared and printed through MapParser helpers, not as a raw long.
     */
    public final long id;
    public final long uptime;
    /**
     * positionOnScreen, position, scrollDelta, panGestureOffset and originalEventPosition are long
     * values that equals and toString pass through Offset2 helpers.
     */
    public final long positionOnScreen;
    public final long position;
    public final boolean down;
    public final float pressure;
    public final int type;
    public final boolean activeHover;
    /**
     * Stored as passed with no copy; equals compares it element by element and hashCode calls it
     * directly, so it must not be null.
     */
    public final ArrayList historical;
    public final long scrollDelta;
    public final float scaleGestureFactor;
    public final long panGestureOffset;
    public final long originalEventPosition;

    /**
     * No argument is checked; each value is stored as given.
     */
    public PointerInputEventData(long id, long uptime, long positionOnScreen, long position, boolean down, float pressure, int type, boolean activeHover, ArrayList historical, long scrollDelta, float scaleGestureFactor, long panGestureOffset, long originalEventPosition) {
        this.id = id;
        this.uptime = uptime;
        this.positionOnScreen = positionOnScreen;
        this.position = position;
        this.down = down;
        this.pressure = pressure;
        this.type = type;
        this.activeHover = activeHover;
        this.historical = historical;
        this.scrollDelta = scrollDelta;
        this.scaleGestureFactor = scaleGestureFactor;
        this.panGestureOffset = panGestureOffset;
        this.originalEventPosition = originalEventPosition;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof PointerInputEventData)) {
            return false;
        } else {
            PointerInputEventData other = (PointerInputEventData)object;
            if (!MapParser.idEquals(this.id, other.id)) {
                return false;
            } else if (this.uptime != other.uptime) {
                return false;
            } else if (!Offset2.offsetEquals(this.positionOnScreen, other.positionOnScreen)) {
                return false;
            } else if (!Offset2.offsetEquals(this.position, other.position)) {
                return false;
            } else if (this.down != other.down) {
                return false;
            } else if (Float.compare(this.pressure, other.pressure) != 0) {
                return false;
            } else if (this.type != other.type) {
                return false;
            } else if (this.activeHover != other.activeHover) {
                return false;
            } else if (!this.historical.equals(other.historical)) {
                return false;
            } else if (!Offset2.offsetEquals(this.scrollDelta, other.scrollDelta)) {
                return false;
            } else if (Float.compare(this.scaleGestureFactor, other.scaleGestureFactor) != 0) {
                return false;
            } else if (!Offset2.offsetEquals(this.panGestureOffset, other.panGestureOffset)) {
                return false;
            } else {
                return Offset2.offsetEquals(this.originalEventPosition, other.originalEventPosition);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Built from the inside out: Long.hashCode(id) times 31, then uptime, positionOnScreen,
        // position, down and pressure are folded in, one per helper call, each with multiplier 31.
        int hash = ColorMath.hashFloat(HashUtils.hashBoolean(GradientHelper.hashLong(GradientHelper.hashLong(
                GradientHelper.hashLong(Long.hashCode(id) * 31, 31, uptime), 31, positionOnScreen), 31, position),
                31, down), pressure, 31);
        // type and activeHover continue the same chain.
        int withHover = HashUtils.hashBoolean(GradientHelper.hashInt(type, hash, 31), 31, activeHover);
        // Here the step is visible: historical's hash is added to the running value and the sum is
        // multiplied by 31, before scrollDelta, scaleGestureFactor and panGestureOffset are folded
        // in.
        int rest = GradientHelper.hashLong(ColorMath.hashFloat(GradientHelper.hashLong(
                (historical.hashCode() + withHover) * 31, 31, scrollDelta), scaleGestureFactor, 31), 31, panGestureOffset);
        // originalEventPosition is added last, with no further multiply.
        return Long.hashCode(originalEventPosition) + rest;
    }

    @Override
    public final String toString() {
        String id = MapParser.idToString(this.id);
        String positionOnScreen = Offset2.offsetToString(this.positionOnScreen);
        String position = Offset2.offsetToString(this.position);
        String typeName = PointerTypes.typeToString(this.type);
        String scrollDelta = Offset2.offsetToString(this.scrollDelta);
        String panGestureOffset = Offset2.offsetToString(this.panGestureOffset);
        String originalEventPosition = Offset2.offsetToString(this.originalEventPosition);
        StringBuilder sb = new StringBuilder("PointerInputEventData(id=");
        sb.append(id);
        sb.append(", uptime=");
        sb.append(this.uptime);
        // appendPairs writes both labels and both values in the order given.
        GradientHelper.appendPairs(sb, ", positionOnScreen=", positionOnScreen, ", position=", position);
        sb.append(", down=");
        sb.append(this.down);
        sb.append(", pressure=");
        sb.append(this.pressure);
        sb.append(", type=");
        sb.append(typeName);
        sb.append(", activeHover=");
        sb.append(this.activeHover);
        sb.append(", historical=");
        sb.append(this.historical);
        sb.append(", scrollDelta=");
        sb.append(scrollDelta);
        sb.append(", scaleGestureFactor=");
        sb.append(this.scaleGestureFactor);
        sb.append(", panGestureOffset=");
        sb.append(panGestureOffset);
        // closeWithField appends the final label, the value and the closing parenthesis to sb and
        // returns the finished string.
        return EnumUtils.closeWithField(", originalEventPosition=", originalEventPosition, ")", sb);
    }
}
