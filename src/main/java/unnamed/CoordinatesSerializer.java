/*
 * Converts a Coordinates value to and from a two-element structure, "Lat" at index 0 and "Lon" at
 * index 1, both strings. The descriptor is built once in the static initializer and shared by
 * every method. deserialize reads element indexes until the decoder reports -1 and records which
 * fields arrived in a bitmask passed to Coordinates. serialize writes both fields in index order.
 */
package unnamed;

public final class CoordinatesSerializer implements GeneratedSerializer {
   public static final CoordinatesSerializer INSTANCE = new CoordinatesSerializer();
   private static final SchemaDescriptor descriptor;

   static {
      GeneratedDescriptor builder = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetTsunamiResponseForRadar.Coordinates", INSTANCE, 2);
      // The false flag adds each element as non-optional, and the order of these calls fixes the
      // indexes 0 and 1 used below.
      builder.addElement("Lat", false);
      builder.addElement("Lon", false);
      descriptor = builder;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SchemaDescriptor descriptor = CoordinatesSerializer.descriptor;
      StructureDecoder reader = decoder.beginStructure(descriptor);
      boolean reading = true;
      // Bit 1 marks Lat and bit 2 marks Lon. For example, both fields give 3 and only Lon gives 2.
      int presentMask = 0;
      String lat = null;
      String lon = null;

      while(reading) {
         int index = reader.decodeElementIndex(descriptor);
         if (index != -1) {
            if (index != 0) {
               if (index != 1) {
                  // Any index other than -1, 0 or 1 is passed to throwUnknownField.
                  MultiDelegate.throwUnknownField(index);
                  return null;
               }

               lon = reader.decodeStringElement(descriptor, 1);
               presentMask |= 2;
            } else {
               lat = reader.decodeStringElement(descriptor, 0);
               presentMask |= 1;
            }
         } else {
            reading = false;
         }
      }

      reader.endStructure(descriptor);
      // The constructor takes lat, mask, lon in that order. A field that never arrived stays null
      // and its bit stays clear.
      return new Coordinates(lat, presentMask, lon);
   }

   @Override
   public final Serializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // One string serializer per element, in descriptor order.
      return new Serializer[]{stringSerializer, stringSerializer};
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      Coordinates coordinates = (Coordinates)value;
      // Null check: a null value throws NullPointerException before any output is written.
      coordinates.getClass();
      SchemaDescriptor descriptor = CoordinatesSerializer.descriptor;
      StructureEncoder writer = encoder.beginStructure(descriptor);
      writer.writeStringField(descriptor, 0, coordinates.lat);
      writer.writeStringField(descriptor, 1, coordinates.lon);
      writer.endStructure(descriptor);
   }

   @Override
   public final SchemaDescriptor getDescriptor() {
      return descriptor;
   }
}
