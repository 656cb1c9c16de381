/*
 * Serializer for SensorEntity with five elements in fixed order: wifi, ble, pressure, gps and
 * activity. The static block creates the single instance before the descriptor, which is handed
 * INSTANCE. Decoding fills locals from whatever elements arrive and builds the entity with a
 * presence mask. Encoding writes an element only when e(descriptor) is true or the value differs
 * from its default.
 */
package unnamed;

import java.util.List;

public final class SensorEntitySerializer implements GeneratedSerializer {
    public static final SensorEntitySerializer INSTANCE;
    private static final GeneratedDescriptor descriptor;

    static {
        SensorEntitySerializer sensorEntitySerializer = new SensorEntitySerializer();
        INSTANCE = sensorEntitySerializer;
        GeneratedDescriptor cg =
                new GeneratedDescriptor("jp.co.weltalin.storevisit.encipher.entity.SensorEntity", INSTANCE, 5);
        // This order gives the indexes 0 to 4 that deserialize, serialize and c() use.
        cg.addElement("wifi", true);
        cg.addElement("ble", true);
        cg.addElement("pressure", true);
        cg.addElement("gps", true);
        cg.addElement("activity", true);
        descriptor = cg;
    }

    @Override
    public final KSerializer[] a() {
        return ViewMeasurementUtils.EMPTY_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        GeneratedDescriptor descriptor1 = SensorEntitySerializer.descriptor;
        CompositeDecoder composite = decoder.c(descriptor1);
        KSerializer[] kSerializers = SensorEntity.childSerializers;
        // An element that never arrives keeps its start value (null lists, 0.0, null gps, 0), and
        // that value is passed to the constructor as-is.
        List wifi = null;
        List ble = null;
        GpsEntity gps = null;
        double pressure = 0.0;
        int activity = 0;
        boolean inLoop = true;
        // Presence mask: 1 wifi, 2 ble, 4 pressure, 8 gps, 16 activity; input with only wifi and
        // gps gives 1|8 = 9.
        int idx = 0;
        while (inLoop) {
            int index = composite.i(descriptor1);
            // -1 ends the loop. A repeated index reads again and overwrites the earlier value,
            // while its mask bit simply stays set.
            if (index == -1) {
                inLoop = false;
            } else if (index == 0) {
                // The current list is passed along as the element's previous value.
                wifi = (List) composite.p(descriptor1, index, (KSerializer) kSerializers[0],
                        wifi);
                idx |= 1;
            } else if (index == 1) {
                ble = (List) composite.p(descriptor1, index, (KSerializer) kSerializers[1],
                        ble);
                idx |= 2;
            } else if (index == 2) {
                pressure = composite.z(descriptor1, index);
                idx |= 4;
            } else if (index == 3) {
                gps = (GpsEntity) composite.v(descriptor1, index, GpsEntitySerializer.INSTANCE, gps);
                idx |= 8;
            } else if (index == 4) {
                activity = composite.q(descriptor1, index);
                idx |= 16;
            } else {
                // Any index outside 0 to 4 ends up here; the null return only follows
                // throwUnknownField.
                MultiDelegate.throwUnknownField(index);
                return null;
            }
        }

        composite.a(descriptor1);
        return new SensorEntity(idx, wifi, ble, pressure, gps, activity);
    }

    @Override
    public final KSerializer[] c() {
        KSerializer[] kSerializers = SensorEntity.childSerializers;
        // Child serializers in element order; only gps is wrapped as nullable, which matches its
        // null default.
        return new KSerializer[]{kSerializers[0], kSerializers[1],
                DoubleSerializer.INSTANCE, MessageUtils.nullable(
                GpsEntitySerializer.INSTANCE), IntSerializer.INSTANCE};
    }

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        SensorEntity sensorEntity = (SensorEntity) obj;
        sensorEntity.getClass();
        GeneratedDescriptor descriptor1 = SensorEntitySerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.c(descriptor1);
        KSerializer[] kSerializers = SensorEntity.childSerializers;
        // Each element is written when e(descriptor) is true or its value differs from the
        // default, so values still at their defaults are otherwise left out.
        if (compositeEncoder.e(descriptor1)
                || !Intrinsics.areEqual(sensorEntity.wifi, EmptyList.INSTANCE)) {
            compositeEncoder.n(descriptor1, 0, (KSerializer) kSerializers[0], sensorEntity.wifi);
        }

        if (compositeEncoder.e(descriptor1)
                || !Intrinsics.areEqual(sensorEntity.ble, EmptyList.INSTANCE)) {
            compositeEncoder.n(descriptor1, 1, (KSerializer) kSerializers[1], sensorEntity.ble);
        }

        // Double.compare treats -0.0 as different from 0.0, so a pressure of -0.0 is written.
        if (compositeEncoder.e(descriptor1) || Double.compare(sensorEntity.pressure, 0.0) != 0) {
            compositeEncoder.p(descriptor1, 2, sensorEntity.pressure);
        }

        if (compositeEncoder.e(descriptor1) || sensorEntity.gps != null) {
            compositeEncoder.y(
                    descriptor1,
                    3,
                    GpsEntitySerializer.INSTANCE,
                    sensorEntity.gps);
        }

        if (compositeEncoder.e(descriptor1) || sensorEntity.activity != 0) {
            compositeEncoder.u(4, sensorEntity.activity, descriptor1);
        }

        compositeEncoder.a(descriptor1);
    }
}
