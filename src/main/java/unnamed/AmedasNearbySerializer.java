/*
 * Converts between an encoded form and HourlyWeatherSource, which has a single element, "hourly",
 * a Map handled by MiListSerializer. The descriptor is built once in the static block and fixes
 * the element name and index that deserialize, serialize and childSerializers all share.
 * deserialize loops over element indices until it gets -1, records each element it reads in a bit
 * mask, and passes that mask to the constructor. serialize may leave the element out when it is
 * null.
 */
package unnamed;

import java.util.Map;

public final class AmedasNearbySerializer implements GeneratedSerializer {
    public static final AmedasNearbySerializer INSTANCE = new AmedasNearbySerializer();
    private static final SerialDescriptor descriptor;

    static {
        ClassDescriptorBuilder builder =
                new ClassDescriptorBuilder("jp.co.weltalin.android.weather.data.weather.weather.AmedasHourlyResponse.Nearby", AmedasNearbySerializer.INSTANCE, 1);

        // The flag is true for the one element this class treats as nullable: childSerializers
        // wraps its serializer with getNullable, and serialize can skip it.
        builder.addElement("hourly", true);
        descriptor = builder;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = AmedasNearbySerializer.descriptor;
        CompositeDecoder decoderCopy = decoder.c(descriptor);

        boolean loop = true;
        int index = 0;

        Map ret = null;
        while (loop) {
            int cur = decoderCopy.i(descriptor);
            if (cur == -1) {
                loop = false;
                continue;
            }

            if (cur == 0) {
                ret = (Map) decoderCopy.v(
                        descriptor, 0, MiListSerializer.SERIALIZER, ret);

                // Bit 0 records that hourly was present; input without it yields mask 0 and a null
                // map.
                index |= 1;
                continue;
            } else {
                SerializationErrors.throwUnknownField(cur);
                return null;
            }
        }

        decoderCopy.a(descriptor);
        return new HourlyWeatherSource(index, ret);
    }

    @Override
    public Serializer[] childSerializers() {
        return new Serializer[]{
                BuiltinSerializersKt.getNullable(MiListSerializer.SERIALIZER)
        };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        HourlyWeatherSource cast = (HourlyWeatherSource) value;

        Map child = cast.hourly;

        SerialDescriptor descriptor = AmedasNearbySerializer.descriptor;
        CompositeEncoder wrapper = encoder.c(descriptor);

        // 是否要写入 null ？
        if (!wrapper.e(descriptor) && child == null) {
            ;
        } else {
            wrapper.y(descriptor, 0,
                    MiListSerializer.SERIALIZER, child);
        }

        wrapper.a(descriptor);
    }
}
