/*
 * Converts ViewContentListEnd objects to and from a structure of 27 elements. A single shared
 * descriptor, built once in the static block, names every element in index order. deserialize
 * walks whatever indices the decoder reports, keeps each value in a local and sets that index's
 * bit in a mask, then passes the mask and all values to the ViewContentListEnd constructor.
 * serialize delegates to _ViewKt.write$Self and then encodes elements 15 to 26 itself. Element
 * order, the serializers listed in childSerializers2 and the case numbers in deserialize must all
 * stay in step.
 */
package unnamed;

import java.util.UUID;

public final class ViewContentListEndSerializer implements GeneratedSerializer {
  public static final ViewContentListEndSerializer INSTANCE = new ViewContentListEndSerializer();

  private static final SchemaDescriptor descriptor;

  static {
    // The descriptor takes the serial name, this serializer as owner and an element count of 27.
    // That count must equal the number of addElement calls below, and element indices follow the
    // order of those calls.
    GeneratedDescriptor generated = new GeneratedDescriptor("jp.co.weltalin.android.yas.useractionlogger.contentlog.param.ViewContent.List.End", INSTANCE, 27);
    // The boolean is false for action_id and for content_id through viewable_time, and true for ts
    // through sdk_ver.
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
    // content_id starts the run of elements that serialize encodes directly.
    generated.addElement("content_id", false);
    generated.addElement("id_type", false);
    generated.addElement("ss_join_id", false);
    generated.addElement("ss_join_id_type", false);
    generated.addElement("element_id", false);
    generated.addElement("mtestid", false);
    generated.addElement("view_session", false);
    generated.addElement("start_time", false);
    generated.addElement("end_time", false);
    generated.addElement("view_time", false);
    generated.addElement("view_rate", false);
    generated.addElement("viewable_time", false);
    descriptor = generated;
  }

  @Override
  public Serializer[] childSerializers() {
    // Returns the shared EMPTY_ARRAY, while childSerializers2 lists one serializer per element.
    return ViewMeasurementUtils.EMPTY_ARRAY;
  }

  @Override
  public Object deserialize(Decoder decoder) {
    // Every decode call gets this same descriptor, so element indices match the order of the
    // addElement calls.
    SchemaDescriptor descriptor = ViewContentListEndSerializer.descriptor;
    CompositeDecoder b = decoder.beginStructure(descriptor);
    String ssJoinIdType = null;
    String ssJoinId = null;
    String idType = null;
    String elementId = null;
    String contentId = null;
    // Bit i of mask is set once element i has been decoded, so an absent element keeps a clear bit
    // and a null local. For example, reading only action_id and service gives 1 | 4 = 5.
    int mask = 0;
    Timestamp endTime = null;
    Long viewTime = null;
    String mtestid = null;
    Integer viewRate = null;
    Long viewableTime = null;
    UUID viewSession = null;
    Timestamp startTime = null;
    String appv = null;
    String connectionType = null;
    String extension = null;
    String extensionVer = null;
    String os = null;
    String osver = null;
    String sdk = null;
    boolean reading = true;
    String service = null;
    String aid = null;
    String apptype = null;
    String actionId = null;
    Timestamp ts = null;
    EventType opttype = null;
    UUID applicationSession = null;
    String sdkVer = null;
    while(reading) {
        // Elements may arrive in any order, and not all of them need to appear. Each pass decodes
        // whichever index the decoder returns.
        int index = b.decodeElementIndex(descriptor);
        int bit;
        switch(index) {
            // -1 ends the loop, and continue skips the mask update.
            case -1: {
                reading = false;
                continue;
            }
            case 0: {
                OptionalString previous;
                if(actionId != null) {
                    previous = new OptionalString(actionId);
                }
                else {
                    previous = null;
                }
                // The action_id read so far is wrapped in OptionalString and passed as the
                // previous value. The decoded wrapper is unwrapped, and a null result leaves
                // actionId null.
                OptionalString decoded = (OptionalString)b.decodeNullableSerializableElement(descriptor, 0, writeOptionalField.INSTANCE, previous);
                actionId = decoded != null ? decoded.value : null;
                bit = 1;
                break;
            }
            case 1: {
                ts = (Timestamp)b.decodeSerializableElement(descriptor, 1, CustomLogConfig.INSTANCE, ts);
                bit = 2;
                break;
            }
            case 2: {
                // Non-nullable strings use decodeStringElement. Nullable ones, such as appv and
                // content_id, go through decodeNullableSerializableElement with StringSerializer.
                service = b.decodeStringElement(descriptor, 2);
                bit = 4;
                break;
            }
            case 3: {
                opttype = (EventType)b.decodeSerializableElement(descriptor, 3, handleError.INSTANCE, opttype);
                bit = 8;
                break;
            }
            case 4: {
                // Both UUID elements use bundleOfParcelable. The Timestamp elements use
                // CustomLogConfig, with nullable decoding only for start_time and end_time.
                applicationSession = (UUID)b.decodeSerializableElement(descriptor, 4, bundleOfParcelable.INSTANCE, applicationSession);
                bit = 16;
                break;
            }
            case 5: {
                aid = b.decodeStringElement(descriptor, 5);
                bit = 32;
                break;
            }
            case 6: {
                apptype = b.decodeStringElement(descriptor, 6);
                bit = 64;
                break;
            }
            case 7: {
                appv = (String)b.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, appv);
                bit = 128;
                break;
            }
            case 8: {
                connectionType = b.decodeStringElement(descriptor, 8);
                bit = 256;
                break;
            }
            case 9: {
                extension = b.decodeStringElement(descriptor, 9);
                bit = 512;
                break;
            }
            case 10: {
                extensionVer = b.decodeStringElement(descriptor, 10);
                bit = 1024;
                break;
            }
            case 11: {
                os = b.decodeStringElement(descriptor, 11);
                bit = 2048;
                break;
            }
            case 12: {
                osver = b.decodeStringElement(descriptor, 12);
                bit = 4096;
                break;
            }
            case 13: {
                sdk = b.decodeStringElement(descriptor, 13);
                bit = 8192;
                break;
            }
            case 14: {
                sdkVer = b.decodeStringElement(descriptor, 14);
                // Cases 14 and 26 set their bit directly (1 << 14 = 0x4000, 1 << 26 = 0x4000000)
                // and continue, which has the same effect as the break-then-OR path of the other
                // cases.
                mask |= 0x4000;
                continue;
            }
            case 15: {
                contentId = (String)b.decodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, contentId);
                bit = 32768;
                break;
            }
            case 16: {
                idType = (String)b.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, idType);
                bit = 65536;
                break;
            }
            case 17: {
                ssJoinId = (String)b.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, ssJoinId);
                bit = 131072;
                break;
            }
            case 18: {
                ssJoinIdType = (String)b.decodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, ssJoinIdType);
                bit = 262144;
                break;
            }
            case 19: {
                elementId = (String)b.decodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, elementId);
                bit = 524288;
                break;
            }
            case 20: {
                mtestid = (String)b.decodeNullableSerializableElement(descriptor, 20, StringSerializer.INSTANCE, mtestid);
                bit = 1048576;
                break;
            }
            case 21: {
                // view_session is decoded without a nullable wrapper, like application_session.
                viewSession = (UUID)b.decodeSerializableElement(descriptor, 21, bundleOfParcelable.INSTANCE, viewSession);
                bit = 2097152;
                break;
            }
            case 22: {
                startTime = (Timestamp)b.decodeNullableSerializableElement(descriptor, 22, CustomLogConfig.INSTANCE, startTime);
                bit = 4194304;
                break;
            }
            case 23: {
                endTime = (Timestamp)b.decodeNullableSerializableElement(descriptor, 23, CustomLogConfig.INSTANCE, endTime);
                bit = 8388608;
                break;
            }
            case 24: {
                viewTime = (Long)b.decodeNullableSerializableElement(descriptor, 24, LongSerializer.INSTANCE, viewTime);
                bit = 16777216;
                break;
            }
            case 25: {
                // view_rate decodes as a nullable Integer, and view_time and viewable_time as
                // nullable Long, so absent or null values stay null rather than zero.
                viewRate = (Integer)b.decodeNullableSerializableElement(descriptor, 25, IntSerializer.INSTANCE, viewRate);
                bit = 33554432;
                break;
            }
            case 26: {
                viewableTime = (Long)b.decodeNullableSerializableElement(descriptor, 26, LongSerializer.INSTANCE, viewableTime);
                mask |= 0x4000000;
                continue;
            }
            default: {
                // An index outside 0–26 goes to MultiDelegate.throwUnknownField. If that returns,
                // deserialize returns null without calling endStructure.
                MultiDelegate.throwUnknownField(index);
                return null;
            }
        }
        // Each case that breaks has stored 1 << index in bit; for example, index 20 gives 1048576.
        mask |= bit;
    }
    // endStructure runs only after the decoder has returned -1.
    b.endStructure(descriptor);
    // After the leading mask, the arguments follow element index order.
    return new ViewContentListEnd(mask, actionId, ts, service, opttype, applicationSession, aid, apptype, appv, connectionType, extension, extensionVer, os, osver, sdk, sdkVer, contentId, idType, ssJoinId, ssJoinIdType, elementId, mtestid, viewSession, startTime, endTime, viewTime, viewRate, viewableTime);
}

@Override
public Serializer[] childSerializers2() {
    // Serializers are listed in element index order. Each nullable wrapper sits at an index that
    // deserialize reads with decodeNullableSerializableElement, and each plain serializer at an
    // index read with a non-nullable call.
    Serializer nullableSerializer0$iv = MessageUtils.makeNullableSerializer(writeOptionalField.INSTANCE);
    return new Serializer[]{nullableSerializer0$iv, CustomLogConfig.INSTANCE, StringSerializer.INSTANCE, handleError.INSTANCE, bundleOfParcelable.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE), StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, StringSerializer.INSTANCE, MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE), MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE), MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE), MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE), MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE), MessageUtils.makeNullableSerializer(StringSerializer.INSTANCE), bundleOfParcelable.INSTANCE, MessageUtils.makeNullableSerializer(CustomLogConfig.INSTANCE), MessageUtils.makeNullableSerializer(CustomLogConfig.INSTANCE), MessageUtils.makeNullableSerializer(LongSerializer.INSTANCE), MessageUtils.makeNullableSerializer(IntSerializer.INSTANCE), MessageUtils.makeNullableSerializer(LongSerializer.INSTANCE)};
}

@Override
public void serialize(Encoder encoder, Object obj) {
    ViewContentListEnd self = (ViewContentListEnd)obj;
    SchemaDescriptor descriptor = ViewContentListEndSerializer.descriptor;
    CompositeEncoder output = encoder.beginStructure(descriptor);
    // _ViewKt.write$Self gets the same composite encoder and descriptor first. The calls below
    // then encode elements 15 to 26 in index order.
    _ViewKt.write$Self(self, output, descriptor);
    // Elements 15–26 are each encoded unconditionally, without checking any mask.
    output.encodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, self.contentId);
    output.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, self.idType);
    output.encodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, self.ssJoinId);
    output.encodeNullableSerializableElement(descriptor, 18, StringSerializer.INSTANCE, self.ssJoinIdType);
    output.encodeNullableSerializableElement(descriptor, 19, StringSerializer.INSTANCE, self.elementId);
    output.encodeNullableSerializableElement(descriptor, 20, StringSerializer.INSTANCE, self.mtestid);
    // view_session uses the non-nullable encode, which matches how deserialize reads index 21.
    output.encodeSerializableElement(descriptor, 21, bundleOfParcelable.INSTANCE, self.viewSession);
    output.encodeNullableSerializableElement(descriptor, 22, CustomLogConfig.INSTANCE, self.startTime);
    output.encodeNullableSerializableElement(descriptor, 23, CustomLogConfig.INSTANCE, self.endTime);
    output.encodeNullableSerializableElement(descriptor, 24, LongSerializer.INSTANCE, self.viewTime);
    output.encodeNullableSerializableElement(descriptor, 25, IntSerializer.INSTANCE, self.viewRate);
    output.encodeNullableSerializableElement(descriptor, 26, LongSerializer.INSTANCE, self.viewableTime);
    output.endStructure(descriptor);
}

@Override
public final SchemaDescriptor getDescriptor() {
    return ViewContentListEndSerializer.descriptor;
}
}
