/*
 * Converts a moving-speed record holding a single string to and from a structured encoding. It
 * uses one shared instance and a static descriptor with one required element named "0".
 * deserialize reads elements until the decoder reports -1, remembers whether element 0 arrived,
 * and passes that flag as a mask to the MovingSpeed constructor. serialize writes the speed as
 * element 0.
 */
package unnamed;

public final class MovingSpeedSerializer implements GeneratedSerializer {
    public static final MovingSpeedSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        MovingSpeedSerializer instance = new MovingSpeedSerializer();
        INSTANCE = instance;
        GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.MovingSpeed", instance, 1);
        pluginGeneratedSerialDescriptor.addElement("0", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Object speed = null;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex == -1) {
                decoding = false;
            } else if (decodeElementIndex == 0) {
                speed = beginStructure.decodeStringElement(serialDescriptor, 0);
                // Plain assignment is enough here because the record has only one element, so bit
                // 1 is the whole mask.
                seenMask = 1;
            } else {
                // Any index other than 0 is passed to throwUnknownField, and null is returned if
                // that call comes back.
                MultiDelegate.throwUnknownField(decodeElementIndex);
                return null;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // If element 0 never arrives, MovingSpeed receives mask 0 and a null speed.
        return new MovingSpeed(seenMask, (String) speed);
    }

    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        MovingSpeed movingSpeed = (MovingSpeed) obj;
        movingSpeed.getClass();
        SchemaDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // The speed goes straight to encodeStringElement with no null check in this method.
        beginStructure.encodeStringElement(serialDescriptor, 0, movingSpeed.speed);
        beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }
}
