package unnamed;

public final class SerializerCompanion {
	/**
	 * Always returns the shared ItemSerializer instance.
	 */
	public final TypeSerializer serializer() {
		return ItemSerializer.INSTANCE;
	}
}
