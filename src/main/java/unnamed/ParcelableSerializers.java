/*
 * Builds one serializers module for Android types. A first builder registers Bundle and a provider
 * for Parcelable2. A second registers Size, SizeF and a provider for SparseArray. Both finished
 * modules are replayed into a third builder, whose module is published as serializersModule.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

public abstract class ParcelableSerializers {
    public static final CallbackRegistry serializersModule;

    static {
        AndroidGeolocation androidGeolocation1 = new AndroidGeolocation();
        androidGeolocation1.registerSerializer(Reflection2.factory.kotlinClass(Bundle.class), BundleSerializer.INSTANCE);
        androidGeolocation1.registerSerializerProvider(Reflection2.factory.kotlinClass(Parcelable2.class), new ValueFactory2((byte) 12));
        CallbackRegistry module1 = androidGeolocation1.toModule();
        AndroidGeolocation androidGeolocation2 = new AndroidGeolocation();
        androidGeolocation2.registerSerializer(Reflection2.factory.kotlinClass(Size.class), SizeSerializer.INSTANCE);
        androidGeolocation2.registerSerializer(Reflection2.factory.kotlinClass(SizeF.class), SizeFSerializer.INSTANCE);
        androidGeolocation2.registerSerializerProvider(Reflection2.factory.kotlinClass(SparseArray.class), new ValueFactory2((byte) 13));
        CallbackRegistry module2 = androidGeolocation2.toModule();
        CallbackRegistry defaultSerializersModule = DefaultOptions.DEFAULT;
        AndroidGeolocation androidGeolocation3 = new AndroidGeolocation();
        // Replay order fixes the registration order in the combined module: the Bundle group
        // first, then the size group.
        module1.replayTo(androidGeolocation3);
        module2.replayTo(androidGeolocation3);
        serializersModule = androidGeolocation3.toModule();
    }
}
