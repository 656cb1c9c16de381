/*
 * Reads and writes TrackingDataEntity values through one shared descriptor with eight elements,
 * indexed in the order guid, uuid, ts, device, userInfo, option, sensor, prediction. Decoding
 * accepts the elements in whatever order they arrive and records each one read as a bit in a mask
 * passed to the entity's constructor. Encoding writes an element only when output.e(descriptor) is
 * true or the value differs from its default. Nested device, sensor and prediction values go
 * through their own serializer singletons.
 */
package unnamed;

import java.util.Map;

public final class TrackingDataEntitySerializer implements m74 {
    /**
     * Created in the static block before the descriptor, because the descriptor is built with a
     * reference to it.
     */
    public static final TrackingDataEntitySerializer INSTANCE;
    private static final cg8 descriptor;

    static {
        TrackingDataEntitySerializer trackingDataEntitySerializer = new TrackingDataEntitySerializer();
        INSTANCE = trackingDataEntitySerializer;
        // The order of the cg.j calls matches the indices 0 to 7 used in b, c and d, so reordering
        // one side alone would mix up fields. Each call passes true.
        cg8 cg = new cg8("jp.co.weltalin.storevisit.encipher.entity.TrackingDataEntity", trackingDataEntitySerializer, 8);
        cg.j("guid", true);
        cg.j("uuid", true);
        cg.j("ts", true);
        cg.j("device", true);
        cg.j("userInfo", true);
        cg.j("option", true);
        cg.j("sensor", true);
        cg.j("prediction", true);
        descriptor = cg;
    }

    @Override
    public final mn5[] a() {
        return bkd.a;
    }

    @Override
    public final Object b(zb2 decoder) {
        cg8 descriptor = TrackingDataEntitySerializer.descriptor;
        rn1 input = decoder.c(descriptor);
        mn5[] serializers = TrackingDataEntity.serializers;
        PredictionEntity prediction = null;
        // An int used as a loop flag; it drops to 0 only when input.i returns -1.
        int reading = 1;
        Map option = null;
        SensorEntity sensor = null;
        long timestamp = 0;
        UserInfoEntity userInfo = null;
        DeviceEntity device = null;
        // mask gets bit n for each index n actually read. A record with only guid, ts and sensor
        // gives 1 | 4 | 64 = 69. Fields not read keep their starting locals, null or 0.
        int mask = 0;
        String guid = null;
        String uuid = null;
        while (reading != 0) {
            int index = input.i(descriptor);
            switch (index) {
                case -1:
                    reading = 0;
                    break;
                case 0:
                    guid = input.l(descriptor, 0);
                    mask |= 1;
                    break;
                case 1:
                    uuid = input.l(descriptor, 1);
                    mask |= 2;
                    break;
                case 2:
                    // ts is read as a long through input.D; when absent, timestamp stays 0.
                    timestamp = input.D(descriptor, 2);
                    mask |= 4;
                    break;
                case 3:
                    // The value read so far, null on first sight, is passed as the last argument,
                    // so a repeated index hands the earlier result back to the element serializer.
                    device = (DeviceEntity) input.p(descriptor, 3, DeviceEntitySerializer.INSTANCE, device);
                    mask |= 8;
                    break;
                case 4:
                    // userInfo is the only element read through input.v, with its serializer taken
                    // from TrackingDataEntity.serializers[4].
                    userInfo = (UserInfoEntity) input.v(descriptor, 4, (mn5) serializers[4], userInfo);
                    mask |= 16;
                    break;
                case 5:
                    option = (Map) input.p(descriptor, 5, (mn5) serializers[5], option);
                    mask |= 32;
                    break;
                case 6:
                    sensor = (SensorEntity) input.p(descriptor, 6, SensorEntitySerializer.INSTANCE, sensor);
                    mask |= 64;
                    break;
                case 7:
                    prediction = (PredictionEntity) input.p(descriptor, 7, PredictionEntitySerializer.INSTANCE, prediction);
                    mask |= 128;
                    break;
                // Any index outside -1 to 7 goes to n1b.e, and b returns null without reaching
                // input.a.
                default:
                    n1b.e(index);
                    return null;
            }
        }
        // Called only after index -1 ends the loop, pairing with the decoder.c call at the start.
        input.a(descriptor);
        return new TrackingDataEntity(mask, guid, uuid, timestamp, device, userInfo, option, sensor, prediction);
    }

    @Override
    public final mn5[] c() {
        mn5[] serializers = TrackingDataEntity.serializers;
        // Element serializers in index order: w9b.a twice for the two strings, si6.a for ts, the
        // device singleton, rg5.u wrapping serializers[4] for userInfo, serializers[5] for option,
        // then the sensor and prediction singletons.
        return new mn5[]{w9b.a, w9b.a, si6.a, DeviceEntitySerializer.INSTANCE, rg5.u(serializers[4]), serializers[5], SensorEntitySerializer.INSTANCE, PredictionEntitySerializer.INSTANCE};
    }

    @Override
    public final void d(h63 encoder, Object obj) {
        TrackingDataEntity trackingDataEntity = (TrackingDataEntity) obj;
        cg8 descriptor = TrackingDataEntitySerializer.descriptor;
        sn1 output = encoder.c(descriptor);
        String guid = trackingDataEntity.guid;
        mn5[] serializers = TrackingDataEntity.serializers;
        // When output.e(descriptor) is false, guid is skipped if it equals the empty string, so
        // such a guid produces no element.
        if (output.e(descriptor) || !fb5.d(guid, "")) {
            output.w(descriptor, 0, guid);
        }
        if (output.e(descriptor) || !fb5.d(trackingDataEntity.uuid, "")) {
            output.w(descriptor, 1, trackingDataEntity.uuid);
        }
        // ts is skipped only when it is exactly 0.
        if (output.e(descriptor) || trackingDataEntity.timestamp != 0) {
            output.i(descriptor, 2, trackingDataEntity.timestamp);
        }
        // The default for device is a fresh DeviceEntity built on every call to d, then passed
        // with the stored value to fb5.d; sensor and prediction follow the same pattern below.
        if (output.e(descriptor) || !fb5.d(trackingDataEntity.device, new DeviceEntity())) {
            output.n(descriptor, 3, DeviceEntitySerializer.INSTANCE, trackingDataEntity.device);
        }
        // userInfo is tested against null rather than a built default, and it is the only element
        // written with output.y.
        if (output.e(descriptor) || trackingDataEntity.userInfo != null) {
            output.y(descriptor, 4, (mn5) serializers[4], trackingDataEntity.userInfo);
        }
        // option is compared with q53.a rather than a newly built map.
        if (output.e(descriptor) || !fb5.d(trackingDataEntity.option, q53.a)) {
            output.n(descriptor, 5, (mn5) serializers[5], trackingDataEntity.option);
        }
        if (output.e(descriptor) || !fb5.d(trackingDataEntity.sensor, new SensorEntity(null, 0.0, null, 0, 31))) {
            output.n(descriptor, 6, SensorEntitySerializer.INSTANCE, trackingDataEntity.sensor);
        }
        if (output.e(descriptor) || !fb5.d(trackingDataEntity.prediction, new PredictionEntity(null, null, 7))) {
            output.n(descriptor, 7, PredictionEntitySerializer.INSTANCE, trackingDataEntity.prediction);
        }
        // Called once, after all eight elements have been checked, pairing with encoder.c above.
        output.a(descriptor);
    }

    /**
     * Returns the same static descriptor that b and d use.
     */
    @Override
    public final bma e() {
        return descriptor;
    }
}
