/*
 * Serializable record of an estimated state with location, center pressure, wind speeds,
 * intensity, movement and two time strings. The seen-mask constructor builds an instance from a
 * decoder's results and rejects any partial set. write encodes the nine fields at descriptor
 * indices 0 to 8, and equals, hashCode and toString cover every field.
 */
package unnamed;

@Serializable2
public final class Estimated {
    /**
     * Serializer provider for this class.
     */
    public static final SerializerProvider19 Companion = new SerializerProvider19();
    public final String location;
    public final CenterPressure centerPressure;
    public final InstWindSpeed instWindSpeed;
    public final String intensity;
    public final String maxWindSpeed;
    public final MovingSpeed movingSpeed;
    public final String movingDirection;
    public final String observationTime;
    public final String refTime;

    /**
     * seen has one bit per element index, matching write's order. For example, if every element
     * except movingSpeed (index 8) was read, seen is 255, 255 & 511 is not 511, and the missing
     * fields are reported.
     */
    public Estimated(int seen, String refTime, String observationTime, String intensity, String location, CenterPressure centerPressure, String maxWindSpeed, InstWindSpeed instWindSpeed, String movingDirection, MovingSpeed movingSpeed) {
        super();
        // all nine fields are required (bits 0..8 of the seen mask)
        if ((seen & 511) == 511) {
            this.refTime = refTime;
            this.observationTime = observationTime;
            this.intensity = intensity;
            this.location = location;
            this.centerPressure = centerPressure;
            this.maxWindSpeed = maxWindSpeed;
            this.instWindSpeed = instWindSpeed;
            this.movingDirection = movingDirection;
            this.movingSpeed = movingSpeed;
            return;
        }
        // Reports the missing bits against the TyphoonEstimatedSerializer descriptor. The throw
        // null below runs only if that call returns, and then raises a NullPointerException.
        Boxing.reportMissingFields(seen, 511, TyphoonEstimatedSerializer.INSTANCE.getDescriptor());
        throw null;
    }

    /**
     * The index order is refTime, observationTime, intensity, location, centerPressure,
     * maxWindSpeed, instWindSpeed, movingDirection, movingSpeed. It differs from the field
     * declaration order, and a decoder must use the same indices.
     */
    public static final void write(Estimated value, CompositeEncoder output, SchemaDescriptor descriptor) {
        // Plain strings are written directly. The three nested types go through their own
        // serializers.
        output.writeString(descriptor, 0, value.refTime);
        output.writeString(descriptor, 1, value.observationTime);
        output.writeString(descriptor, 2, value.intensity);
        output.writeString(descriptor, 3, value.location);
        output.writeSerializable(descriptor, 4, CenterPressureSerializer.INSTANCE, value.centerPressure);
        output.writeString(descriptor, 5, value.maxWindSpeed);
        output.writeSerializable(descriptor, 6, InstWindSpeedSerializer.INSTANCE, value.instWindSpeed);
        output.writeString(descriptor, 7, value.movingDirection);
        output.writeSerializable(descriptor, 8, MovingSpeedSerializer.INSTANCE, value.movingSpeed);
    }

    @Override
    public final boolean equals(Object other) {
        Estimated other_ = this;
        if (this == other) {
            return true;
        }
        if(!(other instanceof Estimated)) {
            return false;
        }
        if(!Intrinsics.areEqual(other_.refTime, ((Estimated) other).refTime)) {
            return false;
        }
        if(!Intrinsics.areEqual(other_.observationTime, ((Estimated) other).observationTime)) {
            return false;
        }
        if(!Intrinsics.areEqual(other_.intensity, ((Estimated) other).intensity)) {
            return false;
        }
        if(!Intrinsics.areEqual(other_.location, ((Estimated) other).location)) {
            return false;
        }
        if(!Intrinsics.areEqual(other_.centerPressure, ((Estimated) other).centerPressure)) {
            return false;
        }
        if(!Intrinsics.areEqual(other_.maxWindSpeed, ((Estimated) other).maxWindSpeed)) {
            return false;
        }
        if(!Intrinsics.areEqual(other_.instWindSpeed, ((Estimated) other).instWindSpeed)) {
            return false;
        }
        if(!Intrinsics.areEqual(other_.movingDirection, ((Estimated) other).movingDirection)) {
            return false;
        }
        if(!Intrinsics.areEqual(other_.movingSpeed, ((Estimated) other).movingSpeed)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from refTime's hash times 31 and folds in each later field with
        // HashCodes.combine. The nested types contribute the hash of their value fields.
        // movingSpeed's value hash is added last, outside the chain.
        return this.movingSpeed.value.hashCode() + HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(HashCodes.combine(this.refTime.hashCode() * 31, this.observationTime, 31), this.intensity, 31), this.location, 31), this.centerPressure.value, 31), this.maxWindSpeed, 31), this.instWindSpeed.value, 31), this.movingDirection, 31);
    }

    @Override
    public final String toString() {
        // StringFormat.begin and appendPairs emit the first four labelled fields, and the builder
        // calls append the rest in write's order.
        StringBuilder builder = StringFormat.begin("Estimated(refTime=", this.refTime, ", observationTime=", this.observationTime, ", intensity=");
        StringFormat.appendPairs(builder, this.intensity, ", location=", this.location, ", centerPressure=");
        builder.append(this.centerPressure);
        builder.append(", maxWindSpeed=");
        builder.append(this.maxWindSpeed);
        builder.append(", instWindSpeed=");
        builder.append(this.instWindSpeed);
        builder.append(", movingDirection=");
        builder.append(this.movingDirection);
        builder.append(", movingSpeed=");
        builder.append(this.movingSpeed);
        builder.append(")");
        return builder.toString();
    }
}
