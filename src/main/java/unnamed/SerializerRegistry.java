/*
 * Holds a fixed map from type metadata to the built-in serializer for each type, built once in the
 * static initializer. String, the primitive types and their arrays, the unsigned types, Unit and
 * Void are always registered. Seven further types are added only if their classes load.
 * checkSerialNameUnique uses the map to reject a serial name that a built-in serializer already
 * claims.
 */
package unnamed;

public abstract class SerializerRegistry {
   /**
    * Keys come from Reflection2.factory.classOf rather than raw java.lang.Class, so lookups must
    * build keys the same way.
    */
   public static final HeaderMap serializersByClass;

   /**
    * serialName must be non-null, since the comparison calls equals on it. Each registered
    * serializer's descriptor name is compared in turn. On the first match, the method builds an
    * indented multi-line message naming the clashing serializer's class and passes the trimmed
    * text to fail, and break ends the scan there.
    */
   public static final void checkSerialNameUnique(String serialName) {
      for (Serializer serializer : (Iterable<Serializer>) serializersByClass.values()) {
         if (serialName.equals(serializer.getDescriptor().getSerialName())) {
            StringBuilder builder = TextBuilders.startWith("\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ",
                  serialName, " there already exists ");
            Class type = serializer.getClass();
            ThrowHelper.fail(TextIndentUtils.trimIndent(builder.append(Reflection2.factory.classOf(type).getName())
                  .append(".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                  .toString()));
            break;
         }
      }
   }

   static {
      // Entries are collected in this map and converted by build() into the stored field at the
      // end of the initializer.
      HeaderMap map = new HeaderMap();
      ClassReflector reflector = Reflection2.factory;
      map.put(reflector.classOf(String.class), StringSerializer.INSTANCE);
      map.put(reflector.classOf(Character.TYPE), CharSerializer.INSTANCE);
      map.put(reflector.classOf(char[].class), CharArrayAdapter.INSTANCE);
      map.put(reflector.classOf(Double.TYPE), DoubleSerializer.INSTANCE);
      map.put(reflector.classOf(double[].class), DoubleArrayAdapter.INSTANCE);
      map.put(reflector.classOf(Float.TYPE), FloatTypeAdapter.INSTANCE);
      map.put(reflector.classOf(float[].class), FloatArrayAdapter.INSTANCE);
      map.put(reflector.classOf(Long.TYPE), LongSerializer.INSTANCE);
      map.put(reflector.classOf(long[].class), LongArrayAdapter.INSTANCE);
      map.put(reflector.classOf(ULong.class), ULongSerializer.INSTANCE);
      map.put(reflector.classOf(Integer.TYPE), IntSerializer.INSTANCE);
      map.put(reflector.classOf(int[].class), IntArraySerializer.INSTANCE);
      map.put(reflector.classOf(UInt.class), UIntSerializer.INSTANCE);
      map.put(reflector.classOf(Short.TYPE), ShortSerializer.INSTANCE);
      map.put(reflector.classOf(short[].class), ShortArrayAdapter.INSTANCE);
      map.put(reflector.classOf(UShort.class), UShortSerializer.INSTANCE);
      map.put(reflector.classOf(Byte.TYPE), ByteSerializer.INSTANCE);
      map.put(reflector.classOf(byte[].class), ByteArrayAdapter.INSTANCE);
      map.put(reflector.classOf(UByte.class), UByteSerializer.INSTANCE);
      map.put(reflector.classOf(Boolean.TYPE), BooleanSerializer.INSTANCE);
      map.put(reflector.classOf(boolean[].class), BooleanArrayAdapter.INSTANCE);
      map.put(reflector.classOf(Unit.class), UnitSerializer.INSTANCE);
      map.put(reflector.classOf(Void.class), VoidSerializer.INSTANCE);

      // The following types are optional and skipped when missing at runtime.
      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         TypeMetadata durationType = reflector.classOf(DurationUtil.class);
         // Reading the companion forces DurationUtil to initialize, so a missing class fails here
         // with NoClassDefFoundError and the put is skipped.
         DurationCompanion companion = DurationUtil.companion;
         map.put(durationType, DurationSerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         TypeMetadata timeType = Reflection2.factory.classOf(TimeClass.class);
         // Reading TimeClass.DEFAULT likewise triggers class loading inside the try.
         TimeClass defaultTime = TimeClass.DEFAULT;
         map.put(timeType, TimeSerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         // This block and the remaining ones follow the same pattern, with the class literal alone
         // serving as the load check.
         map.put(Reflection2.factory.classOf(ComplexType.class), ComplexSerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         map.put(Reflection2.factory.classOf(UIntArrayType.class), UIntArraySerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         map.put(Reflection2.factory.classOf(IntArrayType.class), IntArrayAdapter.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         map.put(Reflection2.factory.classOf(UShortArrayType.class), UShortArraySerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      try {
         if (false) {
            throw (ClassNotFoundException) null;
         }
         map.put(Reflection2.factory.classOf(UByteArrayType.class), UByteArraySerializer.INSTANCE);
      } catch (NoClassDefFoundError | ClassNotFoundException e) {
      }

      // Only entries whose class resolved reach the built map; a skipped type simply has no entry.
      serializersByClass = map.build();
   }
}
