/*
 * Writes and reads GpsEntity as a ten-element structure described by one shared static descriptor.
 * deserialize, serialize and childSerializers must all follow the descriptor's index order. lat
 * and lon use the coordinate serializer, accuracy, altitude and mslAltitude use doubles, the other
 * five use floats, and every element is nullable. Elements 0 to 3 are always written. Elements 4
 * to 9 are written only when non-null or when the encoder asks for defaults. Decoding records
 * which indices were seen in a bitmask that goes to the GpsEntity constructor together with the
 * values.
 */
package unnamed;

  public final class GpsEntitySerializer implements PluginSerializer {
  /**
   * Created in the static block before the descriptor, so that the descriptor can be given this
   * instance.
   */
  public static final GpsEntitySerializer INSTANCE;
  private static final GeneratedDescriptor descriptor;

  /**
   * GpsEntity has no type parameters, so the shared empty array is returned.
   */
  @Override
  public Serializer[] typeParametersSerializers() {
     return ViewMeasurementUtils.EMPTY_ARRAY;
  }

  /**
   * Reads elements in whatever order the decoder yields indices, until it returns -1. Each element
   * sets bit (1 << index) in mask. The previous value is passed in, so a repeated index overwrites
   * the earlier one. Example: input holding only lat, lon and speed gives mask 1 | 2 | 16 = 19.
   * The mask marks a field as present even when its decoded value is null.
   */
  @Override
  public Object deserialize(ValueDecoder decoder) {
     GeneratedDescriptor descriptor = GpsEntitySerializer.descriptor;
     StructureDecoder reader = decoder.beginStructure(descriptor);
     Float verticalAccuracy = null;
     boolean reading = true;
     Double mslAltitude = null;
     int mask = 0;
     Double lat = null;
     Double lon = null;
     Double accuracy = null;
     Double altitude = null;
     Float speed = null;
     Float speedAccuracy = null;
     Float bearing = null;
     Float bearingAccuracy = null;
     while(reading) {
        int index = reader.decodeElementIndex(descriptor);
        switch(index) {
        case -1:
           reading = false;
           continue;
        case 0:
           lat = (Double)reader.decodeNullableElement(descriptor, 0, CoordinateSerializer.INSTANCE, lat);
           mask |= 1;
           continue;
        case 1:
           lon = (Double)reader.decodeNullableElement(descriptor, 1, CoordinateSerializer.INSTANCE, lon);
           mask |= 1 << 1;
           continue;
        case 2:
           accuracy = (Double)reader.decodeNullableElement(descriptor, 2, DoubleValueSerializer.INSTANCE, accuracy);
           mask |= 1 << 2;
           continue;
        case 3:
           altitude = (Double)reader.decodeNullableElement(descriptor, 3, DoubleValueSerializer.INSTANCE, altitude);
           mask |= 1 << 3;
           continue;
        case 4:
           speed = (Float)reader.decodeNullableElement(descriptor, 4, FloatTypeAdapter.INSTANCE, speed);
           mask |= 1 << 4;
           continue;
        case 5:
           speedAccuracy = (Float)reader.decodeNullableElement(descriptor, 5, FloatTypeAdapter.INSTANCE, speedAccuracy);
           mask |= 1 << 5;
           continue;
        case 6:
           bearing = (Float)reader.decodeNullableElement(descriptor, 6, FloatTypeAdapter.INSTANCE, bearing);
           mask |= 1 << 6;
           continue;
        case 7:
           bearingAccuracy = (Float)reader.decodeNullableElement(descriptor, 7, FloatTypeAdapter.INSTANCE, bearingAccuracy);
           mask |= 1 << 7;
           continue;
        case 8:
           mslAltitude = (Double)reader.decodeNullableElement(descriptor, 8, DoubleValueSerializer.INSTANCE, mslAltitude);
           mask |= 1 << 8;
           continue;
        case 9:
           verticalAccuracy = (Float)reader.decodeNullableElement(descriptor, 9, FloatTypeAdapter.INSTANCE, verticalAccuracy);
           mask |= 1 << 9;
           continue;
        default:
           // Any index outside 0 to 9 is passed to throwUnknownField.
           MultiDelegate.throwUnknownField(index);
           return null;
        }
     }

     // The structure is closed only after the -1 index has been read, and only then is the entity
     // built.
     reader.endStructure(descriptor);
     return new GpsEntity(mask, lat, lon, accuracy, altitude, speed, speedAccuracy, bearing, bearingAccuracy, mslAltitude, verticalAccuracy);
  }

  @Override
  public Serializer[] childSerializers() {
     CoordinateSerializer coordinates = CoordinateSerializer.INSTANCE;
     Serializer lat = MessageUtils.makeNullableSerializer(coordinates);
     Serializer lon = MessageUtils.makeNullableSerializer(coordinates);
     DoubleValueSerializer doubles = DoubleValueSerializer.INSTANCE;
     Serializer accuracy = MessageUtils.makeNullableSerializer(doubles);
     Serializer altitude = MessageUtils.makeNullableSerializer(doubles);
     FloatTypeAdapter floats = FloatTypeAdapter.INSTANCE;
     return new Serializer[]{lat, lon, accuracy, altitude, MessageUtils.makeNullableSerializer(floats), MessageUtils.makeNullableSerializer(floats), MessageUtils.makeNullableSerializer(floats), MessageUtils.makeNullableSerializer(floats), MessageUtils.makeNullableSerializer(doubles), MessageUtils.makeNullableSerializer(floats)};
  }

  /**
   * Elements 0 to 3 are encoded even when null. Elements 4 to 9 are left out when null unless
   * shouldEncodeElementDefault is true. Example: with speed null and no request for defaults,
   * element 4 is not written, so on decode bit 16 stays clear.
   */
  @Override
  public void serialize(ValueEncoder encoder, Object value) {
     GpsEntity entity = (GpsEntity)value;
     // getClass() throws NullPointerException for a null value before the structure is opened.
     entity.getClass();
     GeneratedDescriptor descriptor = GpsEntitySerializer.descriptor;
     StructureEncoder writer = encoder.beginStructure(descriptor);
     writer.encodeNullableElement(descriptor, 0, CoordinateSerializer.INSTANCE, entity.lat);
     writer.encodeNullableElement(descriptor, 1, CoordinateSerializer.INSTANCE, entity.lon);
     writer.encodeNullableElement(descriptor, 2, DoubleValueSerializer.INSTANCE, entity.accuracy);
     writer.encodeNullableElement(descriptor, 3, DoubleValueSerializer.INSTANCE, entity.altitude);
     if(writer.shouldEncodeElementDefault(descriptor) || entity.speed != null) {
        writer.encodeNullableElement(descriptor, 4, FloatTypeAdapter.INSTANCE, entity.speed);
     }

     if(writer.shouldEncodeElementDefault(descriptor) || entity.speedAccuracy != null) {
        writer.encodeNullableElement(descriptor, 5, FloatTypeAdapter.INSTANCE, entity.speedAccuracy);
     }

     if(writer.shouldEncodeElementDefault(descriptor) || entity.bearing != null) {
        writer.encodeNullableElement(descriptor, 6, FloatTypeAdapter.INSTANCE, entity.bearing);
     }

     if(writer.shouldEncodeElementDefault(descriptor) || entity.bearingAccuracy != null) {
        writer.encodeNullableElement(descriptor, 7, FloatTypeAdapter.INSTANCE, entity.bearingAccuracy);
     }

     if(writer.shouldEncodeElementDefault(descriptor) || entity.mslAltitude != null) {
        writer.encodeNullableElement(descriptor, 8, DoubleValueSerializer.INSTANCE, entity.mslAltitude);
     }

     if(writer.shouldEncodeElementDefault(descriptor) || entity.verticalAccuracy != null) {
        writer.encodeNullableElement(descriptor, 9, FloatTypeAdapter.INSTANCE, entity.verticalAccuracy);
     }

     writer.endStructure(descriptor);
  }

  @Override
  public DescriptorBase getDescriptor() {
     return descriptor;
  }

  static {
     // The count 10 must equal the number of addElement calls. The true flag is set on exactly the
     // six elements that serialize may omit.
     GpsEntitySerializer instance = new GpsEntitySerializer();
     INSTANCE = instance;
     GeneratedDescriptor fields = new GeneratedDescriptor("jp.co.weltalin.storevisit.encipher.entity.GpsEntity", instance, 10);
     fields.addElement("lat", false);
     fields.addElement("lon", false);
     fields.addElement("accuracy", false);
     fields.addElement("altitude", false);
     fields.addElement("speed", true);
     fields.addElement("speedAccuracy", true);
     fields.addElement("bearing", true);
     fields.addElement("bearingAccuracy", true);
     fields.addElement("mslAltitude", true);
     fields.addElement("verticalAccuracy", true);
     descriptor = fields;
  }
}
