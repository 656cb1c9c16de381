/*
 * Serializer for a property made of a required country and a nullable, optional list of address
 * elements. The descriptor, with its two elements, is built once in the static block. deserialize
 * reads elements by index until the decoder signals the end, records which ones were seen in a bit
 * mask and passes that mask to the property constructor. serialize always writes the country, and
 * writes the list only when defaults are encoded or the list is not null.
 */
package unnamed;

import java.util.List;

public final class ReverseGeocoderPropertySerializer implements SerializerContract {
    public static final ReverseGeocoderPropertySerializer INSTANCE;
    private static final SchemaDescriptor descriptor;

    static {
        ReverseGeocoderPropertySerializer serializer = new ReverseGeocoderPropertySerializer();
        INSTANCE = serializer;
        GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.geocoder.ReverseGeocoderResponse.Property", serializer, 2);
        // The false and true flags mark element 0 as required and element 1 as optional.
        generated.addElement("Country", false);
        generated.addElement("AddressElement", true);
        descriptor = generated;
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        SchemaDescriptor desc = descriptor;
        StructureDecoder structure = decoder.beginStructure(desc);
        LazyValue[] serializers = GeocoderProperty.SERIALIZERS;
        boolean z = true;
        GeocoderCountry country = null;
        List list = null;
        int i = 0;
        // Elements may arrive in any order. Index -1 ends the loop, and any index other than 0 or
        // 1 goes to throwUnknownIndex.
        while (z) {
            int i2 = structure.decodeElementIndex(desc);
            if (i2 != -1) {
                if (i2 != 0) {
                    if (i2 == 1) {
                        // Bit 2 marks the address list as seen and bit 1 the country. For example,
                        // both present gives mask 3, and country only gives mask 1.
                        list = (List) structure.decodeNullableElement(desc, 1, (Serializer) serializers[1].getValue(), list);
                        i |= 2;
                    } else {
                        SerializationErrors.throwUnknownIndex(i2);
                        return null;
                    }
                } else {
                    country = (GeocoderCountry) structure.decodeElement(desc, 0, GeocoderCountrySerializer.INSTANCE, country);
                    i |= 1;
                }
            } else {
                z = false;
            }
        }
        structure.endStructure(desc);
        return new GeocoderProperty(i, country, list);
    }

    @Override
    public final Serializer[] childSerializers() {
        // Order matches the element indices: the country serializer first, then the list
        // serializer wrapped to accept null.
        return new Serializer[]{GeocoderCountrySerializer.INSTANCE, SharedUtils.nullable((Serializer) GeocoderProperty.SERIALIZERS[1].getValue())};
    }

    @Override
    public final void serialize(ValueEncoder h, Object obj) {
        GeocoderProperty property = (GeocoderProperty) obj;
        SchemaDescriptor desc = descriptor;
        StructureEncoder c = h.beginStructure(desc);
        LazyValue[] serializers = GeocoderProperty.SERIALIZERS;
        c.encodeElement(desc, 0, GeocoderCountrySerializer.INSTANCE, property.country);
        // A null list is left out of the output unless the encoder asks for defaults to be
        // written.
        if (c.shouldEncodeDefaults(desc) || property.addressElements != null) {
            c.encodeNullableElement(desc, 1, (Serializer) serializers[1].getValue(), property.addressElements);
        }
        c.endStructure(desc);
    }
}
