/*
 * Deserialized value holding a string and a Point3, with equality and hashing over both fields.
 * The constructor takes the bitmask of fields the decoder saw and requires both low bits.
 */
package unnamed;

@Serializable2
public final class MaxSeismicIntensity
{
	public static final MaxSeismicIntensityCompanion Companion = new MaxSeismicIntensityCompanion();
	
	public final String value;
	public final Point3 point;

	public MaxSeismicIntensity(int seenFields, String value, Point3 point)
	{
		// Both fields are required
		if(3 != (seenFields & 3))
		{
			// For example, seenFields 1 gives 1 & 3 = 1, not 3, so the missing-field path runs
			// before any field is assigned.
			PluginExceptionsKt.throwMissingFieldException(seenFields, 3, MaxSeismicIntensitySerializer.INSTANCE.getDescriptor());
			throw null;
		}
		this.value = value;
		this.point = point;
	}

	@Override
	public final boolean equals(Object other)
	{
		if(this == other) return true;
		if(!(other instanceof MaxSeismicIntensity)) return false;
		MaxSeismicIntensity that = (MaxSeismicIntensity) other;
		if(!Intrinsics.areEqual(value, that.value)) return false;
		if(!Intrinsics.areEqual(point, that.point)) return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		int result = value.hashCode();
		// A null point contributes 0 to the hash.
		result = (result * 31) + (point == null ? 0 : point.hashCode());
		return result;
	}

	@Override
	public final String toString()
	{
		return "MaxSeismicIntensity(value=" + value + ", point=" + point + ")";
	}
}
