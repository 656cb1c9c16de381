/*
 * Serializes and deserializes AndroidUserInfoEntity. It has six elements: a nullable string
 * acookie at index 0 and five ints at indexes 1 to 5. The static descriptor, the serializer array
 * from c(), the decode switch in b() and the encode steps in d() all use the same index order, so
 * adding or moving a field means changing all four together. Decoding records which fields arrived
 * in a bitmask handed to the entity constructor. Encoding leaves out fields at their default of
 * null or 0, unless output.e(desc) returns true.
 */
package unnamed;

public final class AndroidUserInfoSerializer implements m74 {
  public static final AndroidUserInfoSerializer INSTANCE = new AndroidUserInfoSerializer();
  
  private static final GeneratedDescriptor descriptor;
  
  static {
    // The descriptor is named after the entity's full class name and declares 6 elements. The
    // addElement calls below must stay in index order.
    GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.storevisit.encipher.entity.AndroidUserInfoEntity", INSTANCE, 6);
    generated.addElement("acookie", true);
    generated.addElement("backgroundLocation", true);
    generated.addElement("coarseLocation", true);
    generated.addElement("fineLocation", true);
    generated.addElement("providerGpsEnable", true);
    generated.addElement("providerNetworkEnable", true);
    descriptor = generated;
  }
  
  @Override
  public final SchemaDescriptor e() {
    return descriptor;
  }
  
  @Override
  public final Serializer[] a() {
    // Returns the shared empty serializer array.
    return ViewMeasurementUtils.EMPTY_ARRAY;
  }
  
  @Override
  public final Serializer[] c() {
    // One serializer per element, in index order: a nullable string serializer for index 0, and
    // the int serializer g95.a for indexes 1 to 5.
    Serializer nullableString = MessageUtils.makeNullableSerializer(w9b.a);
    g95 intSerializer = g95.a;
    return new Serializer[]{nullableString, intSerializer, intSerializer, intSerializer, intSerializer, intSerializer};
  }
  
  @Override
  public final Object b(zb2 decoder) {
    GeneratedDescriptor desc = descriptor;
    boolean isMutable = true;
    rn1 input = decoder.c(desc);
    
    int backgroundLocation = 0;
    int coarseLocation = 0;
    int fineLocation = 0;
    int providerGpsEnable = 0;
    int providerNetworkEnable = 0;
    int bitMask = 0;
    
    String acookie = null;
    
    // The loop reads element indexes until input.i returns -1. Fields may arrive in any order, and
    // a field absent from the input keeps its initial value.
    while (isMutable) {
      int index = input.i(desc);
      switch (index) {
        case -1:
          isMutable = false;
          break;
        case 0:
          acookie = (String) input.v(desc, 0, w9b.a, acookie);
          // Each index sets its own bit, 1 << index. For example, if only acookie and fineLocation
          // arrive, the mask is 1 | 8 = 9.
          bitMask |= 1;
          break;
        case 1:
          backgroundLocation = input.q(desc, 1);
          bitMask |= 2;
          break;
        case 2:
          coarseLocation = input.q(desc, 2);
          bitMask |= 4;
          break;
        case 3:
          fineLocation = input.q(desc, 3);
          bitMask |= 8;
          break;
        case 4:
          providerGpsEnable = input.q(desc, 4);
          bitMask |= 16;
          break;
        case 5:
          providerNetworkEnable = input.q(desc, 5);
          bitMask |= 32;
          break;
        default:
          // An index outside 0 to 5 is passed to DecodingErrors.unknownField, and no entity is
          // built.
          DecodingErrors.unknownField(index);
          return null;
      }
    }
    
    // Decoding of the structure ends here, before the entity is built from the values and the
    // mask.
    input.a(desc);
    return new AndroidUserInfoEntity(bitMask, acookie, backgroundLocation, coarseLocation, fineLocation, providerGpsEnable, providerNetworkEnable);
  }
  
  @Override
  public final void d(h63 encoder, Object o) {
    AndroidUserInfoEntity value = (AndroidUserInfoEntity) o;
    int providerNetworkEnable = value.providerNetworkEnable;
    int providerGpsEnable = value.providerGpsEnable;
    int fineLocation = value.fineLocation;
    int coarseLocation = value.coarseLocation;
    int backgroundLocation = value.backgroundLocation;
    String acookie = value.acookie;
    GeneratedDescriptor desc = descriptor;
    sn1 output = encoder.c(desc);
    // A field is written when output.e(desc) is true or when the value differs from its default.
    // With e false, a fineLocation of 0 is left out, and the decoder keeps its initial value of 0.
    if (output.e(desc) || acookie != null) {
      output.y(desc, 0, w9b.a, acookie);
    }
    if (output.e(desc) || backgroundLocation != 0) {
      output.u(1, backgroundLocation, desc);
    }
    if (output.e(desc) || coarseLocation != 0) {
      output.u(2, coarseLocation, desc);
    }
    if (output.e(desc) || fineLocation != 0) {
      output.u(3, fineLocation, desc);
    }
    if (output.e(desc) || providerGpsEnable != 0) {
      output.u(4, providerGpsEnable, desc);
    }
    if (output.e(desc) || providerNetworkEnable != 0) {
      output.u(5, providerNetworkEnable, desc);
    }
    // The structure is closed only after all six fields have been considered.
    output.a(desc);
  }
}
