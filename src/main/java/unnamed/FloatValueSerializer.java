/*
 * Serializes a FloatValue as a one-element structure. serialize writes its float at index 0, and
 * deserialize reads indices until -1, keeping the float and a bit mask of seen elements, then
 * passes both to the FloatValue constructor.
 */
package unnamed;

public final class FloatValueSerializer implements GeneratedSerializer {
   public static final FloatValueSerializer INSTANCE = new FloatValueSerializer();
   /**
    * Built once in the static block with one element, value, at index 0; every method uses this
    * same descriptor.
    */
   private static final SchemaDescriptor descriptor;

   static {
      GeneratedDescriptor generated = new GeneratedDescriptor("androidx.savedstate.serialization.serializers.FloatValue", INSTANCE, 1);
      generated.addElement("value", false);
      descriptor = generated;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      return ViewMeasurementUtils.EMPTY_ARRAY;
   }

   @Override
   public Object deserialize(final Decoder decoder) {
      SchemaDescriptor descriptor = FloatValueSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      boolean reading = true;
      // Bit 0 is set when value is read; an empty structure yields mask 0 with value 0.0F, while
      // one holding the value yields mask 1.
      int mask = 0;
      float value = 0.0F;

      while(reading) {
         int index = composite.decodeElementIndex(descriptor);
         if (index != -1) {
            // Any index other than 0 goes to throwUnknownField and returns without endStructure.
            if (index != 0) {
               MultiDelegate.throwUnknownField(index);
               return null;
            }

            value = composite.decodeFloatElement(descriptor, 0);
            mask |= 1;
         } else {
            reading = false;
         }
      }

      composite.endStructure(descriptor);
      return new FloatValue(mask, value);
   }

   @Override
   public Serializer[] childSerializers() {
      // A new one-entry array per call, matching the single element.
      return new Serializer[]{FloatTypeAdapter.INSTANCE};
   }

   @Override
   public void serialize(final Encoder encoder, final Object value) {
      FloatValue floatValue = (FloatValue)value;
      SchemaDescriptor descriptor = FloatValueSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      composite.encodeFloatElement(descriptor, 0, floatValue.value);
      composite.endStructure(descriptor);
   }

   @Override
   public SchemaDescriptor getDescriptor() {
      return descriptor;
   }
}
