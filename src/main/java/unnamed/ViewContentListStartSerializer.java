/*
 * Serializer for the ViewContentListStart event that reads and writes 22 named elements through a
 * descriptor built once in the static block. deserialize asks the decoder for element indices
 * until -1 and keeps each value in a local. It sets bit n of a mask for each element n it reads.
 * Then it passes the mask and all the values to the ViewContentListStart constructor. serialize
 * calls a shared writer and then writes elements 15 to 21 itself. childSerializers returns one
 * serializer per element, in the same index order as the descriptor.
 */
package unnamed;

import java.util.UUID;

public final class ViewContentListStartSerializer implements GeneratedSerializer {
   public static final ViewContentListStartSerializer INSTANCE = new ViewContentListStartSerializer();
   /**
    * This is assigned in the static block after INSTANCE exists, because the descriptor is built
    * with INSTANCE as its owner.
    */
   private static final SchemaDescriptor descriptor;

   @Override
   public final Serializer[] typeParametersSerializers() {
      // The type has no type parameters, so an empty serializer array is returned.
      return ViewMeasurementUtils.EMPTY_ARRAY;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SchemaDescriptor desc = descriptor;
      CompositeDecoder input = decoder.beginStructure(desc);
      // Every local starts as null; an element that never appears in the input stays null and
      // keeps its mask bit clear.
      String ssJoinIdType = null;
      String ssJoinId = null;
      String idType = null;
      String elementId = null;
      String contentId = null;
      String mtestid = null;
      String actionId = null;
      Timestamp ts = null;
      UUID viewSession = null;
      EventType2 opttype = null;
      UUID applicationSession = null;
      String aid = null;
      String apptype = null;
      String appv = null;
      String connectionType = null;
      String extension = null;
      String extensionVer = null;
      String os = null;
      String osver = null;
      String sdk = null;
      String sdkVer = null;
      String service = null;
      // Bit n is set when element n is read; for example, reading only elements 1 and 2 gives a
      // mask of 2 | 4 = 6.
      int mask = 0;
      boolean reading = true;

      while(reading) {
         // The decoder chooses the order, so elements may come in any order; the index -1 ends the
         // loop.
         int index = input.decodeElementIndex(desc);
         switch (index) {
            case -1:
               reading = false;
               break;
            case 0: {
               // action_id goes through a wrapper. Any current value is boxed into a StringWrapper
               // as the previous value, and the result is unwrapped, so a null result leaves
               // actionId null.
               StringWrapper wrapped = (StringWrapper)input.decodeNullableSerializableElement(desc, 0, StringWrapperSerializer.INSTANCE, actionId != null ? new StringWrapper(actionId) : null);
               actionId = wrapped != null ? wrapped.value : null;
               mask |= 1;
               break;
            }
            case 1:
               // Non-null structured elements such as ts pass their current local to the decoder
               // as the previous value.
               ts = (Timestamp)input.decodeSerializableElement(desc, 1, TimestampSerializer.INSTANCE, ts);
               mask |= 2;
               break;
            case 2:
               // Plain string elements are read directly, and a repeated element overwrites the
               // earlier value.
               service = input.decodeStringElement(desc, 2);
               mask |= 4;
               break;
            case 3:
               opttype = (EventType2)input.decodeSerializableElement(desc, 3, EventTypeSerializer.INSTANCE, opttype);
               mask |= 8;
               break;
            case 4:
               applicationSession = (UUID)input.decodeSerializableElement(desc, 4, UuidSerializer.INSTANCE, applicationSession);
               mask |= 16;
               break;
            case 5:
               aid = input.decodeStringElement(desc, 5);
               mask |= 32;
               break;
            case 6:
               apptype = input.decodeStringElement(desc, 6);
               mask |= 64;
               break;
            case 7:
               // appv is nullable, so it takes the nullable path with StringSerializer, unlike the
               // plain string elements around it.
               appv = (String)input.decodeNullableSerializableElement(desc, 7, StringSerializer.INSTANCE, appv);
               mask |= 128;
               break;
            case 8:
               connectionType = input.decodeStringElement(desc, 8);
               mask |= 256;
               break;
            case 9:
               extension = input.decodeStringElement(desc, 9);
               mask |= 512;
               break;
            case 10:
               extensionVer = input.decodeStringElement(desc, 10);
               mask |= 1024;
               break;
            case 11:
               os = input.decodeStringElement(desc, 11);
               mask |= 2048;
               break;
            case 12:
               osver = input.decodeStringElement(desc, 12);
               mask |= 4096;
               break;
            case 13:
               sdk = input.decodeStringElement(desc, 13);
               mask |= 8192;
               break;
            case 14:
               sdkVer = input.decodeStringElement(desc, 14);
               mask |= 16384;
               break;
            case 15:
               // Elements 15 to 20 are all nullable strings, and each sets the next mask bit, from
               // 32768 up to 1048576.
               contentId = (String)input.decodeNullableSerializableElement(desc, 15, StringSerializer.INSTANCE, contentId);
               mask |= 32768;
               break;
            case 16:
               idType = (String)input.decodeNullableSerializableElement(desc, 16, StringSerializer.INSTANCE, idType);
               mask |= 65536;
               break;
            case 17:
               ssJoinId = (String)input.decodeNullableSerializableElement(desc, 17, StringSerializer.INSTANCE, ssJoinId);
               mask |= 131072;
               break;
            case 18:
               ssJoinIdType = (String)input.decodeNullableSerializableElement(desc, 18, StringSerializer.INSTANCE, ssJoinIdType);
               mask |= 262144;
               break;
            case 19:
               elementId = (String)input.decodeNullableSerializableElement(desc, 19, StringSerializer.INSTANCE, elementId);
               mask |= 524288;
               break;
            case 20:
               mtestid = (String)input.decodeNullableSerializableElement(desc, 20, StringSerializer.INSTANCE, mtestid);
               mask |= 1048576;
               break;
            case 21:
               // view_session is a non-null UUID and sets bit 2097152, which is 2 to the 21st and
               // the highest bit used.
               viewSession = (UUID)input.decodeSerializableElement(desc, 21, UuidSerializer.INSTANCE, viewSession);
               mask |= 2097152;
               break;
            default:
               // Any index outside -1 to 21 goes to throwUnknownField; the return null ends the
               // method only if that call returns.
               MultiDelegate.throwUnknownField(index);
               return null;
         }
      }

      // endStructure runs only after the decoder has returned -1.
      input.endStructure(desc);
      // The arguments follow element order 0 to 21 after the mask, so reordering the descriptor
      // means reordering this call too.
      return new ViewContentListStart(
         mask,
         actionId,
         ts,
         service,
         opttype,
         applicationSession,
         aid,
         apptype,
         appv,
         connectionType,
         extension,
         extensionVer,
         os,
         osver,
         sdk,
         sdkVer,
         contentId,
         idType,
         ssJoinId,
         ssJoinIdType,
         elementId,
         mtestid,
         viewSession
      );
   }

   @Override
   public final Serializer[] childSerializers() {
      // There is one entry per element in descriptor order. The nullable wrappers at elements 0, 7
      // and 15 to 20 match the nullable decode calls in deserialize.
      return new Serializer[]{
         MessageUtils.makeNullableSerializer(StringWrapperSerializer.INSTANCE),
         TimestampSerializer.INSTANCE,
         StringSerializer.INSTANCE,
         EventTypeSerializer.INSTANCE,
         UuidSerializer.INSTANCE,
         StringSerializer.INSTANCE,
         StringSerializer.INSTANCE,
         MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE),
         StringSerializer.INSTANCE,
         StringSerializer.INSTANCE,
         StringSerializer.INSTANCE,
         StringSerializer.INSTANCE,
         StringSerializer.INSTANCE,
         StringSerializer.INSTANCE,
         StringSerializer.INSTANCE,
         MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE),
         MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE),
         MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE),
         MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE),
         MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE),
         MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE),
         UuidSerializer.INSTANCE
      };
   }

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ViewContentListStart item = (ViewContentListStart)value;
      SchemaDescriptor desc = descriptor;
      CompositeEncoder output = encoder.beginStructure(desc);
      // The shared writer runs before elements 15 to 21, which this method writes itself; elements
      // 0 to 14 are not written directly here.
      CommonParamWriter.writeCommonFields(item, output, desc);
      StringSerializer strings = StringSerializer.INSTANCE;
      // Nullable elements use encodeNullableSerializableElement, so a null field is handed to the
      // encoder as null.
      output.encodeNullableSerializableElement(desc, 15, strings, item.contentId);
      output.encodeNullableSerializableElement(desc, 16, strings, item.idType);
      output.encodeNullableSerializableElement(desc, 17, strings, item.ssJoinId);
      output.encodeNullableSerializableElement(desc, 18, strings, item.ssJoinIdType);
      output.encodeNullableSerializableElement(desc, 19, strings, item.elementId);
      output.encodeNullableSerializableElement(desc, 20, strings, item.mtestid);
      // view_session goes through the non-null path at index 21, the last element.
      output.encodeSerializableElement(desc, 21, UuidSerializer.INSTANCE, item.viewSession);
      output.endStructure(desc);
   }

   @Override
   public final SchemaDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // The serial name is set here, and the element count of 22 must match the indices 0 to 21
      // used in deserialize, serialize and childSerializers.
      GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.yas.useractionlogger.contentlog.param.ViewContent.List.Start", INSTANCE, 22);
      // Names are added in index order, so each position here fixes an element's index. The
      // boolean is true for ts through sdk_ver and false for the others.
      generated.addElement("action_id", false);
      generated.addElement("ts", true);
      generated.addElement("service", true);
      generated.addElement("opttype", true);
      generated.addElement("application_session", true);
      generated.addElement("aid", true);
      generated.addElement("apptype", true);
      generated.addElement("appv", true);
      generated.addElement("connection_type", true);
      generated.addElement("extension", true);
      generated.addElement("extension_ver", true);
      generated.addElement("os", true);
      generated.addElement("osver", true);
      generated.addElement("sdk", true);
      generated.addElement("sdk_ver", true);
      generated.addElement("content_id", false);
      generated.addElement("id_type", false);
      generated.addElement("ss_join_id", false);
      generated.addElement("ss_join_id_type", false);
      generated.addElement("element_id", false);
      generated.addElement("mtestid", false);
      generated.addElement("view_session", false);
      descriptor = generated;
   }
}
