/*
 * Serializer for MapWindPointFeature with two elements, coordinates at index 0 and properties at
 * index 1, each handled by its own child serializer. The static block creates the singleton and
 * the descriptor together. childSerializers, deserialize and serialize all use the same element
 * order.
 */
package unnamed;

public final class FeatureSerializer implements GeneratedSerializer {
	public static final FeatureSerializer INSTANCE;
	private static final SchemaDescriptor descriptor;

	static {
		FeatureSerializer feature = new FeatureSerializer();
		INSTANCE = feature;
		GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.radar.map.wind.MapWindPointResponse.Feature", feature, 2);
		generatedDescriptor.addElement("coordinates", false);
		generatedDescriptor.addElement("properties", false);
		descriptor = generatedDescriptor;
	}

	@Override
	public Object deserialize(Decoder decoder) {
		int field = 0;
		Coordinates coordinates = null;
		Properties2 props = null;
		SchemaDescriptor desc = descriptor;
		CompositeDecoder dec = decoder.beginStructure(desc);
		boolean loop = true;
		// Reads elements in whatever order the decoder reports them until it returns -1. Each
		// index seen sets a bit in field, which the feature constructor receives: properties alone
		// gives 2, and both elements give 3.
		while (loop) {
			int index = dec.decodeElementIndex(desc);
			if (index == -1) {
				loop = false;
			} else if (index == 0) {
				coordinates = (Coordinates) dec.decodeSerializableElement(desc, 0, CoordinatesSerializer.INSTANCE, coordinates);
				field |= 1;
			} else if (index == 1) {
				props = (Properties2) dec.decodeSerializableElement(desc, 1, PropertiesSerializer.INSTANCE, props);
				field |= 2;
			} else {
				// Any index other than 0, 1 or -1 goes to throwUnknownIndex instead of being
				// skipped.
				SerializationErrors.throwUnknownIndex(index);
				return null;
			}
		}
		dec.endStructure(desc);
		return new MapWindPointFeature(field, coordinates, props);
	}

	@Override
	public ValueSerializer[] childSerializers() {
		return new ValueSerializer[]{CoordinatesSerializer.INSTANCE, PropertiesSerializer.INSTANCE};
	}

	@Override
	public void serialize(Encoder encoder, Object value) {
		MapWindPointFeature feature = (MapWindPointFeature) value;
		SchemaDescriptor desc = descriptor;
		CompositeEncoder enc = encoder.beginStructure(desc);
		// Both elements are always written, in descriptor order.
		enc.encodeSerializableElement(desc, 0, CoordinatesSerializer.INSTANCE, feature.coordinates);
		enc.encodeSerializableElement(desc, 1, PropertiesSerializer.INSTANCE, feature.properties);
		enc.endStructure(desc);
	}

	@Override
	public SchemaDescriptor getDescriptor() {
		return descriptor;
	}
}
