/*
 * Serializable rain response with a required observation string, a required data list and an
 * optional rainband. The constructor takes a seen-fields bitmask and rejects input that lacks
 * either required field, and equals, hashCode and toString cover all three fields.
 */
package unnamed;

import java.util.List;

@kma
public final class MapRainResponse {

    public static final RainResponseCompanion Companion = new RainResponseCompanion();

    /**
     * Holds one entry per field, and only the data list in slot 1 gets its own serializer, while
     * the other slots are null.
     */
    public static final xx5[] childSerializers = {null, mcc.s(y16.PUBLICATION, new BufferPool((byte) 18)), null};
    public final String observation;
    public final List dataList;

    public final Rainband rainband;

    public MapRainResponse(int seen1, String observation, List data, Rainband rainband) {
        // Values 1 and 2 in the mask mark observation and data as present, so seen1 = 5 lacks the
        // 2 and fails here; if pv6.J returns, throw null still raises a NullPointerException.
        if ((seen1 & 3) != 3) {
            pv6.J(seen1, 3, RainResponseSerializer.INSTANCE.e());
            throw null;
        }
        this.observation = observation;
        this.dataList = data;
        // Value 4 marks rainband, and without it the field is null even when an argument was
        // passed.
        if ((seen1 & 4) == 0) {
            this.rainband = null;
        } else {
            this.rainband = rainband;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapRainResponse)) {
            return false;
        }
        MapRainResponse obj = (MapRainResponse) other;
        if (!fb5.d(this.observation, obj.observation)) {
            return false;
        }
        if (!fb5.d(this.dataList, obj.dataList)) {
            return false;
        }
        return fb5.d(this.rainband, obj.rainband);
    }

    @Override
    public final int hashCode() {
        int hashCode = HashHelper.combine(this.observation.hashCode() * 31, 31, this.dataList);
        Rainband rainband = this.rainband;
        return hashCode + (rainband == null ? 0 : rainband.hashCode());
    }

    @Override
    public final String toString() {
        String observationText = this.observation;
        List list = this.dataList;
        Rainband rainbandValue = this.rainband;
        StringBuilder sb = new StringBuilder();
        sb.append("MapRainResponse(observation=");
        sb.append(observationText);
        sb.append(", dataList=");
        sb.append(list);
        sb.append(", rainband=");
        sb.append(rainbandValue);
        sb.append(")");
        return sb.toString();
    }
}
