/*
 * Singleton whose config field points at ParcelableSerializers.serializersModule.
 */
package unnamed;

public final class SharedDefaults {

    public static final SharedDefaults INSTANCE = new SharedDefaults();

    public final CallbackRegistry config = ParcelableSerializers.serializersModule;
}
