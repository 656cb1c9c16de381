/*
 * Encodes and decodes ViewContentDetailEnd, a 26-element record, through one serial descriptor
 * built once in the static block. Decoding reads elements in whatever order the decoder reports
 * them and records each one seen as a bit in an int. That bit set and all the values then go to
 * the ViewContentDetailEnd constructor. Encoding calls AnalyticsEvent.writeSelf first and then
 * writes elements 15 to 25 itself. The serializer array from c() must stay aligned with the
 * descriptor's element indices, the cases in b and the calls in d.
 */
package unnamed;

import java.util.UUID;

public final class ViewContentDetailEndSerializer implements m74 {
    /**
     * Single shared instance, which is also registered as the descriptor's serializer.
     */
    public static final ViewContentDetailEndSerializer INSTANCE;
    private static final bma descriptor;

    static {
        ViewContentDetailEndSerializer classSerializer = new ViewContentDetailEndSerializer();
        INSTANCE = classSerializer;
        // The descriptor registers 26 elements, and each name's position in this list is the index
        // used in b, c and d. Inserting or reordering a name shifts every later index. The second
        // argument of j is true for indices 1 to 14 and false for the rest.
        cg8 pluginGeneratedSerialDescriptor = new cg8
                ("jp.co.weltalin.android.yas.useractionlogger.contentlog.param.ViewContent.Detail.End", classSerializer, 26);
        pluginGeneratedSerialDescriptor.j("action_id", false);
        pluginGeneratedSerialDescriptor.j("ts", true);
        pluginGeneratedSerialDescriptor.j("service", true);
        pluginGeneratedSerialDescriptor.j("opttype", true);
        pluginGeneratedSerialDescriptor.j("application_session", true);
        pluginGeneratedSerialDescriptor.j("aid", true);
        pluginGeneratedSerialDescriptor.j("apptype", true);
        pluginGeneratedSerialDescriptor.j("appv", true);
        pluginGeneratedSerialDescriptor.j("connection_type", true);
        pluginGeneratedSerialDescriptor.j("extension", true);
        pluginGeneratedSerialDescriptor.j("extension_ver", true);
        pluginGeneratedSerialDescriptor.j("os", true);
        pluginGeneratedSerialDescriptor.j("osver", true);
        pluginGeneratedSerialDescriptor.j("sdk", true);
        pluginGeneratedSerialDescriptor.j("sdk_ver", true);
        pluginGeneratedSerialDescriptor.j("content_id", false);
        pluginGeneratedSerialDescriptor.j("id_type", false);
        pluginGeneratedSerialDescriptor.j("ss_join_id", false);
        pluginGeneratedSerialDescriptor.j("ss_join_id_type", false);
        pluginGeneratedSerialDescriptor.j("element_id", false);
        pluginGeneratedSerialDescriptor.j("mtestid", false);
        pluginGeneratedSerialDescriptor.j("view_session", false);
        pluginGeneratedSerialDescriptor.j("start_time", false);
        pluginGeneratedSerialDescriptor.j("end_time", false);
        pluginGeneratedSerialDescriptor.j("view_time", false);
        pluginGeneratedSerialDescriptor.j("view_rate", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object b(zb2 decoder) {
        bma pluginGeneratedSerialDescriptor = descriptor;
        rn1 compositeDecoder = decoder.c(pluginGeneratedSerialDescriptor);
        String ssJoinIdType = null;
        String ssJoinId = null;
        String idType = null;
        String elementId = null;
        String contentId = null;
        int flags = 0;
        Timestamp endTime = null;
        Long viewTime = null;
        String mtestId = null;
        Integer viewRate = null;
        UUID applicationSession = null;
        UUID viewSession = null;
        Timestamp startTime = null;
        String appv = null;
        String connectionType = null;
        String extension = null;
        String extensionVer = null;
        String os = null;
        String osver = null;
        String sdk = null;
        int decoding = 1;
        String service = null;
        String aid = null;
        String apptype = null;
        String actionId = null;
        Timestamp ts = null;
        EventType2 opttype = null;
        String sdkVer = null;
        // Keeps asking the decoder for the next element index until it reports -1.
        while (decoding != 0) {
            int index = compositeDecoder.i(pluginGeneratedSerialDescriptor);
            int mask;
            switch (index) {
                case -1:
                    decoding = 0;
                    continue;
                // The previous action id is kept as a raw String, so it is rewrapped in ActionId
                // for v and unwrapped again afterwards; a decoded null leaves actionId null.
                case 0:
                    {
                        ActionId previous;
                        if (actionId != null) {
                            previous = new ActionId(actionId);
                        } else {
                            previous = null;
                        }
                        ActionId decoded = (ActionId) compositeDecoder.v(pluginGeneratedSerialDescriptor, 0, writeOptionalField.INSTANCE, previous);
                        actionId = decoded != null ? decoded.value : null;
                        mask = 1;
                        break;
                    }
                case 1:
                    // Elements whose serializer in c() is plain are read with p, or with l for
                    // strings. Elements wrapped by rg5.u (0, 7, 15 to 20, 22 to 25) are read with
                    // v.
                    ts = (Timestamp) compositeDecoder.p(pluginGeneratedSerialDescriptor, 1, TimestampSerializer.INSTANCE, ts);
                    mask = 2;
                    break;
                case 2:
                    service = compositeDecoder.l(pluginGeneratedSerialDescriptor, 2);
                    mask = 4;
                    break;
                case 3:
                    opttype = (EventType2) compositeDecoder.p(pluginGeneratedSerialDescriptor, 3, EventType2Serializer.INSTANCE, opttype);
                    mask = 8;
                    break;
                case 4:
                    applicationSession = (UUID) compositeDecoder.p(pluginGeneratedSerialDescriptor, 4, UuidSerializer.INSTANCE, applicationSession);
                    mask = 16;
                    break;
                case 5:
                    aid = compositeDecoder.l(pluginGeneratedSerialDescriptor, 5);
                    mask = 32;
                    break;
                case 6:
                    apptype = compositeDecoder.l(pluginGeneratedSerialDescriptor, 6);
                    mask = 64;
                    break;
                case 7:
                    appv = (String) compositeDecoder.v(pluginGeneratedSerialDescriptor, 7, w9b.a, appv);
                    mask = 128;
                    break;
                case 8:
                    connectionType = compositeDecoder.l(pluginGeneratedSerialDescriptor, 8);
                    mask = 256;
                    break;
                case 9:
                    extension = compositeDecoder.l(pluginGeneratedSerialDescriptor, 9);
                    mask = 512;
                    break;
                case 10:
                    extensionVer = compositeDecoder.l(pluginGeneratedSerialDescriptor, 10);
                    mask = 1024;
                    break;
                case 11:
                    os = compositeDecoder.l(pluginGeneratedSerialDescriptor, 11);
                    mask = 2048;
                    break;
                case 12:
                    osver = compositeDecoder.l(pluginGeneratedSerialDescriptor, 12);
                    mask = 4096;
                    break;
                case 13:
                    sdk = compositeDecoder.l(pluginGeneratedSerialDescriptor, 13);
                    mask = 8192;
                    break;
                // Cases 14 and 25 set their bit directly and continue instead of going through
                // mask; 0x4000 is 1 << 14, the same bit the shared line below would set.
                case 14:
                    sdkVer = compositeDecoder.l(pluginGeneratedSerialDescriptor, 14);
                    flags |= 0x4000;
                    continue;
                case 15:
                    contentId = (String) compositeDecoder.v(pluginGeneratedSerialDescriptor, 15, w9b.a, contentId);
                    mask = 32768;
                    break;
                case 16:
                    idType = (String) compositeDecoder.v(pluginGeneratedSerialDescriptor, 16, w9b.a, idType);
                    mask = 65536;
                    break;
                case 17:
                    ssJoinId = (String) compositeDecoder.v(pluginGeneratedSerialDescriptor, 17, w9b.a, ssJoinId);
                    mask = 131072;
                    break;
                case 18:
                    ssJoinIdType = (String) compositeDecoder.v(pluginGeneratedSerialDescriptor, 18, w9b.a, ssJoinIdType);
                    mask = 262144;
                    break;
                case 19:
                    elementId = (String) compositeDecoder.v(pluginGeneratedSerialDescriptor, 19, w9b.a, elementId);
                    mask = 524288;
                    break;
                case 20:
                    mtestId = (String) compositeDecoder.v(pluginGeneratedSerialDescriptor, 20, w9b.a, mtestId);
                    mask = 1048576;
                    break;
                case 21:
                    viewSession = (UUID) compositeDecoder.p(pluginGeneratedSerialDescriptor, 21, UuidSerializer.INSTANCE, viewSession);
                    mask = 2097152;
                    break;
                case 22:
                    startTime = (Timestamp) compositeDecoder.v(pluginGeneratedSerialDescriptor, 22, TimestampSerializer.INSTANCE, startTime);
                    mask = 4194304;
                    break;
                case 23:
                    endTime = (Timestamp) compositeDecoder.v(pluginGeneratedSerialDescriptor, 23, TimestampSerializer.INSTANCE, endTime);
                    mask = 8388608;
                    break;
                case 24:
                    viewTime = (Long) compositeDecoder.v(pluginGeneratedSerialDescriptor, 24, si6.a, viewTime);
                    mask = 16777216;
                    break;
                case 25:
                    viewRate = (Integer) compositeDecoder.v(pluginGeneratedSerialDescriptor, 25, g95.a, viewRate);
                    flags |= 0x2000000;
                    continue;
                // Any index outside 0 to 25 goes to throwUnknownField; the null return is reached
                // only if that call returns.
                default:
                    MultiDelegate.throwUnknownField(index);
                    return null;
            }
            flags |= mask;
        }
        // Ends the composite decode before the object is built, so it has to follow the loop.
        compositeDecoder.a(pluginGeneratedSerialDescriptor);
        // flags is passed along with the values, so the constructor receives which elements were
        // actually read.
        return new ViewContentDetailEnd(flags, actionId, ts, service, opttype, applicationSession, aid, apptype, appv, connectionType, extension, extensionVer, os, osver, sdk, sdkVer, contentId, idType, ssJoinId, ssJoinIdType, elementId, mtestId,
                viewSession, startTime, endTime, viewTime, viewRate);
    }

    @Override
    public final mn5[] c() {
        // writeOptionalField.INSTANCE handles the ActionId at index 0.
        mn5 generatedSerializer = rg5.u(writeOptionalField.INSTANCE);
        TimestampSerializer timestampSerializer = TimestampSerializer.INSTANCE;
        w9b stringSerializer = w9b.a;
        mn5 generatedSerializer2 = rg5.u(stringSerializer);
        return new mn5[]{generatedSerializer, timestampSerializer, stringSerializer, EventType2Serializer.INSTANCE, UuidSerializer.INSTANCE, stringSerializer, stringSerializer, generatedSerializer2, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, rg5.u(stringSerializer), rg5.u(stringSerializer), rg5.u(stringSerializer), rg5.u(stringSerializer), rg5.u(stringSerializer), rg5.u(stringSerializer), UuidSerializer.INSTANCE, rg5.u(timestampSerializer), rg5.u(timestampSerializer), rg5.u(si6.a), rg5.u(g95.a)};
    }

    @Override
    public final bma e() {
        return descriptor;
    }

    @Override
    public final mn5[] a() {
        return bkd.a;
    }

    @Override
    public final void d(h63 encoder, Object value) {
        ViewContentDetailEnd self = (ViewContentDetailEnd) value;
        // Throws NullPointerException when value is null, before any output is opened.
        self.getClass();
        bma pluginGeneratedSerialDescriptor = descriptor;
        sn1 output = encoder.c(pluginGeneratedSerialDescriptor);
        // AnalyticsEvent.writeSelf runs on the same output first; this method then writes only
        // indices 15 to 25, in ascending order.
        AnalyticsEvent.writeSelf(self, output, pluginGeneratedSerialDescriptor);
        w9b stringSerializer = w9b.a;
        // y writes the nullable elements; view_session at index 21 uses n because its serializer
        // in c() is not wrapped.
        output.y(pluginGeneratedSerialDescriptor, 15, stringSerializer, self.contentId);
        output.y(pluginGeneratedSerialDescriptor, 16, stringSerializer, self.idType);
        output.y(pluginGeneratedSerialDescriptor, 17, stringSerializer, self.ssJoinId);
        output.y(pluginGeneratedSerialDescriptor, 18, stringSerializer, self.ssJoinIdType);
        output.y(pluginGeneratedSerialDescriptor, 19, stringSerializer, self.elementId);
        output.y(pluginGeneratedSerialDescriptor, 20, stringSerializer, self.mtestId);
        output.n(pluginGeneratedSerialDescriptor, 21, UuidSerializer.INSTANCE, self.viewSession);
        TimestampSerializer timestampSerializer = TimestampSerializer.INSTANCE;
        output.y(pluginGeneratedSerialDescriptor, 22, timestampSerializer, self.startTime);
        output.y(pluginGeneratedSerialDescriptor, 23, timestampSerializer, self.endTime);
        output.y(pluginGeneratedSerialDescriptor, 24, si6.a, self.viewTime);
        output.y(pluginGeneratedSerialDescriptor, 25, g95.a, self.viewRate);
        // Ends the structure, so it must come after the last element is written.
        output.a(pluginGeneratedSerialDescriptor);
    }
}
