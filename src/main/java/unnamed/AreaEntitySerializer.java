/*
 * Converts AreaEntity location records to and from a structured encoding of twelve indexed
 * elements. A static block builds one shared descriptor that lists the element names in index
 * order. deserialize, serialize and childSerializers all address elements by the same indices 0 to
 * 11, so all three must stay aligned with that list. Decoding reads elements in whatever order the
 * decoder reports them, records which ones arrived in a bit mask and passes that mask to the
 * AreaEntity constructor. Encoding writes an element only when it differs from its default, unless
 * the encoder asks for defaults.
 */
package unnamed;

public final class AreaEntitySerializer implements GeneratedSerializer {
   /**
    * Assigned once in the static block and shared by every encode and decode call.
    */
   private static final GeneratedDescriptor descriptor;
   /**
    * Declared before the static block, so it is already set when the block passes it to the
    * descriptor.
    */
   public static final AreaEntitySerializer INSTANCE = new AreaEntitySerializer();

   @Override
   public final SchemaDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final Serializer[] childSerializers() {
      // Slot i of the returned array is the serializer for element i. Boxed fields get nullable
      // wrappers. Geohash (1) and accuracy (2) are plain, and lat (5) and lon (6) share the
      // non-null DoubleSerializer.
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      Serializer nullableJpmesh = MessageUtils.makeNullableSerializer(stringSerializer);
      FloatTypeAdapter floatAdapter = FloatTypeAdapter.INSTANCE;
      Serializer nullableSpeed = MessageUtils.makeNullableSerializer(floatAdapter);
      Serializer nullableSpeedAccuracy = MessageUtils.makeNullableSerializer(floatAdapter);
      Serializer nullableBearing = MessageUtils.makeNullableSerializer(floatAdapter);
      Serializer nullableBearingAccuracy = MessageUtils.makeNullableSerializer(floatAdapter);
      BoxedDoubleSerializer boxedDoubleSerializer = BoxedDoubleSerializer.INSTANCE;
      Serializer nullableAltitude = MessageUtils.makeNullableSerializer(boxedDoubleSerializer);
      Serializer nullableMslAltitude = MessageUtils.makeNullableSerializer(boxedDoubleSerializer);
      Serializer nullableVerticalAccuracy = MessageUtils.makeNullableSerializer(floatAdapter);
      Serializer[] serializers = new Serializer[12];
      serializers[0] = nullableJpmesh;
      serializers[1] = stringSerializer;
      serializers[2] = floatAdapter;
      serializers[3] = nullableSpeed;
      serializers[4] = nullableSpeedAccuracy;
      serializers[6] = serializers[5] = DoubleSerializer.INSTANCE;
      serializers[7] = nullableBearing;
      serializers[8] = nullableBearingAccuracy;
      serializers[9] = nullableAltitude;
      serializers[10] = nullableMslAltitude;
      serializers[11] = nullableVerticalAccuracy;
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      GeneratedDescriptor descriptor = AreaEntitySerializer.descriptor;
      // Every element read goes through this composite decoder, and it must be closed with
      // endStructure after the loop.
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      boolean decoding = true;
      // one bit per decoded element, tells the constructor which fields were present
      int mask = 0;
      String jpmesh = null;
      String geohash = null;
      // Primitive fields start at zero and reference fields at null. When an element is absent,
      // its mask bit stays clear, so the constructor can tell a missing value from one that was
      // sent.
      float accuracy = 0.0F;
      Float speed = null;
      Float speedAccuracy = null;
      double lat = 0.0D;
      double lon = 0.0D;
      Float bearing = null;
      Float bearingAccuracy = null;
      Double altitude = null;
      Double mslAltitude = null;
      Float verticalAccuracy = null;

      while (decoding) {
         // Indices arrive in the decoder's order, not necessarily 0 to 11. If an index repeats,
         // the later value overwrites the earlier one.
         int index = composite.decodeElementIndex(descriptor);
         switch (index) {
         // An index of -1 means the structure has no more elements, which ends the loop.
         case -1:
            decoding = false;
            continue;
         case 0:
            // The value held so far is passed in as the previous value for this element.
            jpmesh = (String) composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, jpmesh);
            mask |= 1;
            break;
         case 1:
            geohash = composite.decodeStringElement(descriptor, 1);
            mask |= 2;
            // Using continue here has the same effect as break: control goes on to the next loop
            // iteration.
            continue;
         case 2:
            accuracy = composite.decodeFloatElement(descriptor, 2);
            mask |= 4;
            continue;
         case 3:
            speed = (Float) composite.decodeNullableSerializableElement(descriptor, 3, FloatTypeAdapter.INSTANCE, speed);
            mask |= 8;
            break;
         case 4:
            speedAccuracy = (Float) composite.decodeNullableSerializableElement(descriptor, 4, FloatTypeAdapter.INSTANCE, speedAccuracy);
            mask |= 16;
            break;
         case 5:
            lat = ((Number) composite.decodeSerializableElement(descriptor, 5, DoubleSerializer.INSTANCE, lat)).doubleValue();
            // Each bit is 1 shifted left by the element index. For example, input holding only lat
            // and lon gives mask 32 | 64 = 96.
            mask |= 32;
            break;
         case 6:
            lon = ((Number) composite.decodeSerializableElement(descriptor, 6, DoubleSerializer.INSTANCE, lon)).doubleValue();
            mask |= 64;
            break;
         case 7:
            bearing = (Float) composite.decodeNullableSerializableElement(descriptor, 7, FloatTypeAdapter.INSTANCE, bearing);
            mask |= 128;
            break;
         case 8:
            bearingAccuracy = (Float) composite.decodeNullableSerializableElement(descriptor, 8, FloatTypeAdapter.INSTANCE, bearingAccuracy);
            mask |= 256;
            break;
         case 9:
            altitude = (Double) composite.decodeNullableSerializableElement(descriptor, 9, BoxedDoubleSerializer.INSTANCE, altitude);
            mask |= 512;
            break;
         case 10:
            mslAltitude = (Double) composite.decodeNullableSerializableElement(descriptor, 10, BoxedDoubleSerializer.INSTANCE, mslAltitude);
            mask |= 1024;
            break;
         case 11:
            verticalAccuracy = (Float) composite.decodeNullableSerializableElement(descriptor, 11, FloatTypeAdapter.INSTANCE, verticalAccuracy);
            mask |= 2048;
            break;
         default:
            // Any index outside -1..11 is reported as an unknown field, and the method returns no
            // entity.
            MultiDelegate.throwUnknownField(index);
            return null;
         }
      }

      composite.endStructure(descriptor);
      return new AreaEntity(mask, jpmesh, geohash, accuracy, speed, speedAccuracy, lat, lon, bearing, bearingAccuracy, altitude, mslAltitude, verticalAccuracy);
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // A value that is not an AreaEntity fails at this cast before anything is encoded.
      AreaEntity entity = (AreaEntity) value;
      Float verticalAccuracy = entity.verticalAccuracy;
      Double mslAltitude = entity.mslAltitude;
      Double altitude = entity.altitude;
      Float bearingAccuracy = entity.bearingAccuracy;
      Float bearing = entity.bearing;
      double lon = entity.lon;
      double lat = entity.lat;
      Float speedAccuracy = entity.speedAccuracy;
      Float speed = entity.speed;
      float accuracy = entity.accuracy;
      String geohash = entity.geohash;
      String jpmesh = entity.jpmesh;
      GeneratedDescriptor descriptor = AreaEntitySerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      // Each element is skipped when it equals its default, unless the encoder requests defaults.
      // The defaults are null for nullable fields, "" for geohash and 0.0 for accuracy, lat and
      // lon.
      if (composite.shouldEncodeElementDefault(descriptor) || jpmesh != null) {
         composite.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, jpmesh);
      }

      if (composite.shouldEncodeElementDefault(descriptor) || !Intrinsics.areEqual(geohash, "")) {
         composite.encodeStringElement(descriptor, 1, geohash);
      }

      // Float.compare treats -0.0F and NaN as different from 0.0F, so both are written even when
      // defaults are skipped.
      if (composite.shouldEncodeElementDefault(descriptor) || Float.compare(accuracy, 0.0F) != 0) {
         composite.encodeFloatElement(descriptor, 2, accuracy);
      }

      if (composite.shouldEncodeElementDefault(descriptor) || speed != null) {
         composite.encodeNullableSerializableElement(descriptor, 3, FloatTypeAdapter.INSTANCE, speed);
      }

      if (composite.shouldEncodeElementDefault(descriptor) || speedAccuracy != null) {
         composite.encodeNullableSerializableElement(descriptor, 4, FloatTypeAdapter.INSTANCE, speedAccuracy);
      }

      // Double.compare follows the same rule: a lat of -0.0 is written, and exactly 0.0 is
      // omitted.
      if (composite.shouldEncodeElementDefault(descriptor) || Double.compare(lat, 0.0D) != 0) {
         composite.encodeSerializableElement(descriptor, 5, DoubleSerializer.INSTANCE, lat);
      }

      if (composite.shouldEncodeElementDefault(descriptor) || Double.compare(lon, 0.0D) != 0) {
         composite.encodeSerializableElement(descriptor, 6, DoubleSerializer.INSTANCE, lon);
      }

      if (composite.shouldEncodeElementDefault(descriptor) || bearing != null) {
         composite.encodeNullableSerializableElement(descriptor, 7, FloatTypeAdapter.INSTANCE, bearing);
      }

      if (composite.shouldEncodeElementDefault(descriptor) || bearingAccuracy != null) {
         composite.encodeNullableSerializableElement(descriptor, 8, FloatTypeAdapter.INSTANCE, bearingAccuracy);
      }

      if (composite.shouldEncodeElementDefault(descriptor) || altitude != null) {
         composite.encodeNullableSerializableElement(descriptor, 9, BoxedDoubleSerializer.INSTANCE, altitude);
      }

      if (composite.shouldEncodeElementDefault(descriptor) || mslAltitude != null) {
         composite.encodeNullableSerializableElement(descriptor, 10, BoxedDoubleSerializer.INSTANCE, mslAltitude);
      }

      if (composite.shouldEncodeElementDefault(descriptor) || verticalAccuracy != null) {
         composite.encodeNullableSerializableElement(descriptor, 11, FloatTypeAdapter.INSTANCE, verticalAccuracy);
      }

      composite.endStructure(descriptor);
   }

   @Override
   public final Serializer[] typeParametersSerializers() {
      // AreaEntity takes no type parameters, so an empty array is returned.
      return ViewMeasurementUtils.EMPTY_ARRAY;
   }

   static {
      // The count 12 must match the number of addElement calls below. Each call's position fixes
      // that element's index everywhere else in this class.
      GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.storevisit.encipher.entity.AreaEntity", INSTANCE, 12);
      // Each element is added with the flag true, which fits serialize leaving out values equal to
      // their defaults.
      generated.addElement("jpmesh", true);
      generated.addElement("geohash", true);
      generated.addElement("accuracy", true);
      generated.addElement("speed", true);
      generated.addElement("speedAccuracy", true);
      generated.addElement("lat", true);
      generated.addElement("lon", true);
      generated.addElement("bearing", true);
      generated.addElement("bearingAccuracy", true);
      generated.addElement("altitude", true);
      generated.addElement("mslAltitude", true);
      generated.addElement("verticalAccuracy", true);
      descriptor = generated;
   }
}
