/*
 * Serializable holder for three strings: time, tileSet and layer. The constructor takes a bitmask
 * of fields seen during decoding and rejects any mask missing one of the three low bits, reporting
 * through MapSnowDepthDataSerializer's descriptor. equals, hashCode and toString all cover the
 * three fields.
 */
package unnamed;

@Serializable2
public final class TileLayerData {

    public static final TileLayerDataCompanion Companion = new TileLayerDataCompanion();
    public final String time;
    public final String tileSet;
    public final String layer;

    public TileLayerData(int seen, String time, String tileSet, String layer) {
        // All three low bits must be set. For example, seen = 5 (binary 101) gives 5 & 7 = 5,
        // which fails, while 7 or 15 pass.
        if ((seen & 7) != 7) {
            SerializationChecks.throwMissingFields(seen, 7, MapSnowDepthDataSerializer.INSTANCE.getDescriptor());
            // Ends construction even if the reporting call returns, so no half-built object
            // escapes.
            throw null;
        }
        this.time = time;
        this.tileSet = tileSet;
        this.layer = layer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TileLayerData)) {
            return false;
        }
        TileLayerData other = (TileLayerData) obj;
        if (!Checks.areEqual(this.time, other.time)) {
            return false;
        }
        if (!Checks.areEqual(this.tileSet, other.tileSet)) {
            return false;
        }
        return Checks.areEqual(this.layer, other.layer);
    }

    @Override
    public final int hashCode() {
        // Mixes every field into the result; a null time or layer would throw NullPointerException
        // here.
        return this.layer.hashCode() + HashUtils.combine(this.time.hashCode() * 31, this.tileSet, 31);
    }

    @Override
    public final String toString() {
        // Produces Data(time=..., tileSet=..., layer=...), with the closing part appended by the
        // helper.
        StringBuilder sb = new StringBuilder("Data(time=");
        sb.append(this.time);
        sb.append(", tileSet=");
        sb.append(this.tileSet);
        sb.append(", layer=");
        return StringBuilders.appendAndBuild(this.layer, ")", sb);
    }
}
