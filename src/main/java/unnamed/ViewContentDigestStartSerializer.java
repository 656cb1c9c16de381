/*
 * Converts a ViewContentDigestStart event to and from a 22-element structure. The descriptor fixes
 * each element's index, and the same indices drive the decode switch, the childSerializers array
 * and the serialize calls, so adding or reordering an element means changing all four together.
 * deserialize collects values into locals and a presence mask, then passes both to the event
 * constructor. serialize calls AnalyticsEvent.writeSelf first and then writes elements 15 to 21
 * itself.
 */
package unnamed;

import java.util.UUID;

public final class ViewContentDigestStartSerializer implements GeneratedSerializer {
   public static final ViewContentDigestStartSerializer INSTANCE = new ViewContentDigestStartSerializer();
   /**
    * Built once in the static block and used by every method; names are listed in index order 0 to
    * 21.
    */
   private static final SchemaDescriptor descriptor;

   static {
      GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.yas.useractionlogger.contentlog.param.ViewContent.Digest.Start", INSTANCE, 22);
      generated.addElement("action_id", false);
      // The boolean is true for indices 1 to 14 and false for 0 and 15 to 21.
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
      // id_type at index 16 is filled from the event's contentIdType field in serialize.
      generated.addElement("id_type", false);
      generated.addElement("ss_join_id", false);
      generated.addElement("ss_join_id_type", false);
      generated.addElement("element_id", false);
      generated.addElement("mtestid", false);
      generated.addElement("view_session", false);
      descriptor = generated;
   }

   @Override
   public Serializer[] typeParametersSerializers() {
      // There are no type parameters, so the shared empty array is returned.
      return ViewMeasurementUtils.EMPTY_ARRAY;
   }

   @Override
   public Object deserialize(final Decoder decoder) {
      // beginStructure and endStructure bracket the loop with this same descriptor.
      SchemaDescriptor descriptor = ViewContentDigestStartSerializer.descriptor;
      CompositeDecoder composite = decoder.beginStructure(descriptor);
      boolean reading = true;
      // Bit n is set when element n is decoded; e.g. input with only action_id, ts and
      // view_session gives 1 | 2 | 2097152 = 2097155.
      int mask = 0;
      // Each local holds the last value decoded for its index, or null if the element never
      // appears.
      String actionId = null;
      Timestamp timestamp = null;
      String service = null;
      OptType optType = null;
      UUID applicationSession = null;
      String aid = null;
      String appType = null;
      String appVersion = null;
      String connectionType = null;
      String extension = null;
      String extensionVersion = null;
      String os = null;
      String osVersion = null;
      String sdk = null;
      String sdkVersion = null;
      String contentId = null;
      String idType = null;
      String ssJoinId = null;
      String ssJoinIdType = null;
      String elementId = null;
      String mTestId = null;
      UUID viewSession = null;

      while(reading) {
         // The switch accepts indices in any order, and the loop ends only when decodeElementIndex
         // returns -1.
         int index = composite.decodeElementIndex(descriptor);
         switch(index) {
         case -1:
            reading = false;
            break;
         case 0:
            ActionId previous;
            // The plain string is rewrapped as ActionId so the nullable decoder gets the previous
            // value in its own type; the result is unwrapped again, and a decoded null leaves
            // actionId null.
            if (actionId != null) {
               previous = new ActionId(actionId);
            } else {
               previous = null;
            }

            ActionId decoded = (ActionId)composite.decodeNullableSerializableElement(descriptor, 0, ActionIdSerializer.INSTANCE, previous);
            if (decoded != null) {
               actionId = decoded.value;
            } else {
               actionId = null;
            }

            mask |= 1;
            break;
         case 1:
            // Structured elements pass their previous value to the decoder; plain string elements
            // are decoded without one.
            timestamp = (Timestamp)composite.decodeSerializableElement(descriptor, 1, TimestampSerializer.INSTANCE, timestamp);
            mask |= 2;
            break;
         case 2:
            service = composite.decodeStringElement(descriptor, 2);
            mask |= 4;
            break;
         case 3:
            optType = (OptType)composite.decodeSerializableElement(descriptor, 3, OptTypeSerializer.INSTANCE, optType);
            mask |= 8;
            break;
         case 4:
            applicationSession = (UUID)composite.decodeSerializableElement(descriptor, 4, UuidSerializer.INSTANCE, applicationSession);
            mask |= 16;
            break;
         case 5:
            aid = composite.decodeStringElement(descriptor, 5);
            mask |= 32;
            break;
         case 6:
            appType = composite.decodeStringElement(descriptor, 6);
            mask |= 64;
            break;
         case 7:
            // Index 7 and indices 15 to 20 are nullable strings; the other string indices are read
            // as non-null strings.
            appVersion = (String)composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, appVersion);
            mask |= 128;
            break;
         case 8:
            connectionType = composite.decodeStringElement(descriptor, 8);
            mask |= 256;
            break;
         case 9:
            extension = composite.decodeStringElement(descriptor, 9);
            mask |= 512;
            break;
         case 10:
            extensionVersion = composite.decodeStringElement(descriptor, 10);
            mask |= 1024;
            break;
         case 11:
            os = composite.decodeStringElement(descriptor, 11);
            mask |= 2048;
            break;
         case 12:
            osVersion = composite.decodeStringElement(descriptor, 12);
            mask |= 4096;
            break;
         case 13:
            sdk = composite.decodeStringElement(descriptor, 13);
            mask |= 8192;
            break;
         case 14:
            sdkVersion = composite.decodeStringElement(descriptor, 14);
            mask |= 16384;
            break;
         case 15:
            contentId = (String)composite.decodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, contentId);
            mask |= 32768;
            break;
         case 16:
            idType = (String)composite.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, idType);
            mask |= 65536;
            break;
         case 17:
            ssJoinId = (String)composite.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, ssJoinId);
            mask |= 131072;
            break;
         case 18:
            ssJoinIdType = (String)composite.decodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, ssJoinIdType);
            mask |= 262144;
            break;
         case 19:
            elementId = (String)composite.decodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, elementId);
            mask |= 524288;
            break;
         case 20:
            mTestId = (String)composite.decodeNullableSerializableElement(descriptor, 20, StringSerializer.INSTANCE, mTestId);
            mask |= 1048576;
            break;
         case 21:
            // view_session uses the same UuidSerializer as application_session at index 4.
            viewSession = (UUID)composite.decodeSerializableElement(descriptor, 21, UuidSerializer.INSTANCE, viewSession);
            mask |= 2097152;
            break;
         // An index outside 0 to 21 goes to throwUnknownField and returns without endStructure.
         default:
            MultiDelegate.throwUnknownField(index);
            return null;
         }
      }

      composite.endStructure(descriptor);
      // After the mask, the arguments follow element index order 0 to 21.
      return new ViewContentDigestStart(mask, actionId, timestamp, service, optType, applicationSession, aid, appType, appVersion, connectionType, extension, extensionVersion, os, osVersion, sdk, sdkVersion, contentId, idType, ssJoinId, ssJoinIdType, elementId, mTestId, viewSession);
   }

   @Override
   public Serializer[] childSerializers() {
      // Entries must sit in element index order; index 0 and indices 7 and 15 to 20 get nullable
      // wrappers, matching the nullable decode calls. A new array and new wrappers are made on
      // each call.
      Serializer actionIdSerializer = MessageUtils.makeNullableSerializer(ActionIdSerializer.INSTANCE);
      StringSerializer strings = StringSerializer.INSTANCE;
      Serializer appVersionSerializer = MessageUtils.makeNullableSerializer(strings);
      Serializer contentIdSerializer = MessageUtils.makeNullableSerializer(strings);
      Serializer idTypeSerializer = MessageUtils.makeNullableSerializer(strings);
      Serializer ssJoinIdSerializer = MessageUtils.makeNullableSerializer(strings);
      Serializer ssJoinIdTypeSerializer = MessageUtils.makeNullableSerializer(strings);
      Serializer elementIdSerializer = MessageUtils.makeNullableSerializer(strings);
      Serializer mTestIdSerializer = MessageUtils.makeNullableSerializer(strings);
      return new Serializer[]{actionIdSerializer, TimestampSerializer.INSTANCE, strings, OptTypeSerializer.INSTANCE, UuidSerializer.INSTANCE, strings, strings, appVersionSerializer, strings, strings, strings, strings, strings, strings, strings, contentIdSerializer, idTypeSerializer, ssJoinIdSerializer, ssJoinIdTypeSerializer, elementIdSerializer, mTestIdSerializer, UuidSerializer.INSTANCE};
   }

   @Override
   public void serialize(final Encoder encoder, final Object value) {
      ViewContentDigestStart event = (ViewContentDigestStart)value;
      SchemaDescriptor descriptor = ViewContentDigestStartSerializer.descriptor;
      CompositeEncoder composite = encoder.beginStructure(descriptor);
      // Elements 0 to 14 are not written here; writeSelf runs first with the same encoder and
      // descriptor, before indices 15 to 21.
      AnalyticsEvent.writeSelf(event, composite, descriptor);
      StringSerializer strings = StringSerializer.INSTANCE;
      // These six values may be null, which the nullable encode call accepts.
      composite.encodeNullableSerializableElement(descriptor, 15, strings, event.contentId);
      composite.encodeNullableSerializableElement(descriptor, 16, strings, event.contentIdType);
      composite.encodeNullableSerializableElement(descriptor, 17, strings, event.ssJoinId);
      composite.encodeNullableSerializableElement(descriptor, 18, strings, event.ssJoinIdType);
      composite.encodeNullableSerializableElement(descriptor, 19, strings, event.elementId);
      composite.encodeNullableSerializableElement(descriptor, 20, strings, event.mTestId);
      // view_session is the only non-nullable element written directly.
      composite.encodeSerializableElement(descriptor, 21, UuidSerializer.INSTANCE, event.viewSession);
      composite.endStructure(descriptor);
   }

   @Override
   public SchemaDescriptor getDescriptor() {
      return descriptor;
   }
}
