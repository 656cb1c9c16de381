/*
 * Serializer for a Pref with three required elements: two strings (code and name) and a point
 * list. The point list's serializer comes lazily from Pref.lazySerializers at index 2. deserialize
 * reads elements in whatever order the decoder reports them and records the ones seen in a bitmask
 * passed to the Pref constructor. serialize always writes all three elements in index order. Every
 * call shares the one descriptor built in the static block.
 */
package unnamed;

import java.util.List;

public final class RadarPrefSerializer implements GeneratedSerializer {
   public static final RadarPrefSerializer INSTANCE = new RadarPrefSerializer();

   private static final SchemaDescriptor descriptor;

   static {
      GeneratedDescriptor pluginGeneratedSerialDescriptor = new GeneratedDescriptor("jp.co.weltalin.android.weather.data.weather.disaster.GetEarthquakeResponseForRadar.Pref", INSTANCE, 3);
      // The false flag marks each element as not optional.
      pluginGeneratedSerialDescriptor.addElement("Code", false);
      pluginGeneratedSerialDescriptor.addElement("Name", false);
      pluginGeneratedSerialDescriptor.addElement("Point", false);
      descriptor = pluginGeneratedSerialDescriptor;
   }

   @Override // unnamed.GeneratedSerializer
   public final Serializer[] childSerializers() {
      Lazy[] lazyArr = Pref.lazySerializers;
      return new Serializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, (Serializer) lazyArr[2].getValue()};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SchemaDescriptor desc = descriptor;
      CompositeDecoder compositeDecoder = decoder.beginStructure(desc);
      Lazy[] lazyArr = Pref.lazySerializers;
      boolean reading = true;
      int i = 0;
      String str = null;
      String str2 = null;
      List list = null;
      while (reading) {
         int decodeElementIndex = compositeDecoder.decodeElementIndex(desc);
         // -1 is the decoder's signal that the structure has ended.
         if (decodeElementIndex == -1) {
            reading = false;
         } else if (decodeElementIndex == 0) {
            str = compositeDecoder.decodeStringElement(desc, 0);
            // Bits 1, 2 and 4 mark Code, Name and Point. Seeing all three gives 7, and a missing
            // Name gives 5.
            i |= 1;
         } else if (decodeElementIndex == 1) {
            str2 = compositeDecoder.decodeStringElement(desc, 1);
            i |= 2;
         } else if (decodeElementIndex != 2) {
            // Any other index is rejected. The null return runs only if throwUnknownField returns
            // normally.
            MultiDelegate.throwUnknownField(decodeElementIndex);
            return null;
         } else {
            // The list decoded so far is passed as the previous value when Point is decoded again.
            list = (List) compositeDecoder.decodeSerializableElement(desc, 2, (Serializer) lazyArr[2].getValue(), list);
            i |= 4;
         }
      }
      compositeDecoder.endStructure(desc);
      return new Pref(i, str, str2, list);
   }

   @Override
   public final SchemaDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object obj) {
      Pref pref = (Pref) obj;
      SchemaDescriptor desc = descriptor;
      CompositeEncoder beginStructure = encoder.beginStructure(desc);
      Lazy[] lazyArr = Pref.lazySerializers;
      beginStructure.encodeStringElement(desc, 0, pref.code);
      beginStructure.encodeStringElement(desc, 1, pref.name);
      beginStructure.encodeSerializableElement(desc, 2, (Serializer) lazyArr[2].getValue(), pref.point);
      beginStructure.endStructure(desc);
   }
}
