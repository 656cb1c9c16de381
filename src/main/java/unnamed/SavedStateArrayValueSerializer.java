/*
 * Serializer for a value holding one Bundle array, stored as a single element named value.
 * deserialize loops over element indexes until the decoder reports the end, while serialize always
 * writes element 0. Both take the element serializer lazily from
 * BundleArrayValue.$childSerializers.
 */
package unnamed;

import android.os.Bundle;

public final class SavedStateArrayValueSerializer implements GeneratedSerializer {
    public static final SavedStateArrayValueSerializer INSTANCE = new SavedStateArrayValueSerializer();
    private static final SchemaDescriptor descriptor;

    static {
        // INSTANCE is passed in, so it must already exist when the descriptor is built; the 1 is
        // the element count.
        JSerializers jSerializers = new JSerializers("androidx.savedstate.serialization.serializers.SavedStateArrayValue", INSTANCE, 1);
        jSerializers.addElement("value", false);
        descriptor = jSerializers;
    }

    @Override
    public final Serializer[] typeParametersSerializers() {
        return ViewMeasurementUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = BundleArrayValue.$childSerializers;
        // i keeps the loop running. i2 becomes a presence mask, with bit 0 set once value has been
        // read.
        int i = 1;
        Bundle[] bundleArr = null;
        int i2 = 0;
        while (i != 0) {
            int i3 = compositeDecoder.decodeElementIndex(serialDescriptor);
            if (i3 == -1) {
                i = 0;
            } else {
                // Any index other than 0 or -1 is rejected as an unknown field, and decoding
                // stops.
                if (i3 != 0) {
                    SerializationErrors.unknownField(i3);
                    return null;
                }
                // The previous bundleArr is passed in, so a repeated value element is decoded with
                // the earlier result available.
                bundleArr = (Bundle[]) compositeDecoder.decodeSerializableElement(serialDescriptor, 0, (Serializer) lazyArr[0].getValue(), bundleArr);
                i2 = 1;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // If no value element arrived, i2 is still 0 and BundleArrayValue receives mask 0 with a
        // null array.
        return new BundleArrayValue(i2, bundleArr);
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{(Serializer) BundleArrayValue.$childSerializers[0].getValue()};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        BundleArrayValue bundleArrayValue = (BundleArrayValue) obj;
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        compositeEncoder.encodeSerializableElement(serialDescriptor, 0, (Serializer) BundleArrayValue.$childSerializers[0].getValue(), bundleArrayValue.value);
        compositeEncoder.endStructure(serialDescriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
