/*
 * Returns the shared NanosecondsSerializer instance on every call.
 */
package unnamed;

public final class SerializerProvider5 {

	public final Serializer serializer() {
		return NanosecondsSerializer.INSTANCE;
	}
}
