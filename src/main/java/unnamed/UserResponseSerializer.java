/*
 * Serializes WeatherSummary values as a structure with a single string element, userId. One shared
 * instance and its descriptor are created at class load. deserialize and serialize both wrap their
 * work in beginStructure and endStructure on that descriptor, so the element indexes used here
 * must match the one element added to it.
 */
package unnamed;

public final class UserResponseSerializer implements GeneratedSerializer
{
    public static final UserResponseSerializer INSTANCE;
    private static final SchemaDescriptor descriptor;
    
    static {
        INSTANCE = new UserResponseSerializer();
        final GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weugc.UserResponse", UserResponseSerializer.INSTANCE, 1);
        generatedDescriptor.addElement("userId", false);
        descriptor = generatedDescriptor;
    }
    
    @Override
    public final Object deserialize(final Decoder decoder) {
        final SchemaDescriptor descriptor = UserResponseSerializer.descriptor;
        final CompositeDecoder beginStructure = decoder.beginStructure(descriptor);
        String stringElement = null;
        // n keeps the loop running until the decoder reports no more elements with -1; n2 records
        // which elements were read.
        int n = 1;
        int n2 = 0;
        while (n != 0) {
            final int decodeElementIndex = beginStructure.decodeElementIndex(descriptor);
            if (decodeElementIndex == -1) {
                n = 0;
            }
            else {
                // Index 0 is the only known element; any other index is rejected as an unknown
                // field.
                if (decodeElementIndex != 0) {
                    MultiDelegate.throwUnknownField(decodeElementIndex);
                    return null;
                }
                stringElement = beginStructure.decodeStringElement(descriptor, 0);
                n2 |= 0x1;
            }
        }
        beginStructure.endStructure(descriptor);
        // The mask tells the constructor which fields arrived; when the input has no userId, the
        // mask is 0 and the string is null.
        return new WeatherSummary(n2, stringElement);
    }
    
    @Override
    public final Serializer[] childSerializers() {
        return new Serializer[] { StringSerializer.INSTANCE };
    }
    
    @Override
    public final void serialize(final Encoder encoder, final Object o) {
        final WeatherSummary weatherSummary = (WeatherSummary)o;
        weatherSummary.getClass();
        final SchemaDescriptor descriptor = UserResponseSerializer.descriptor;
        final CompositeEncoder beginStructure = encoder.beginStructure(descriptor);
        // userId is always written as element 0, the index deserialize reads it from.
        beginStructure.encodeStringElement(descriptor, 0, weatherSummary.userId);
        beginStructure.endStructure(descriptor);
    }
    
    @Override
    public final SchemaDescriptor getDescriptor() {
        return UserResponseSerializer.descriptor;
    }
}
