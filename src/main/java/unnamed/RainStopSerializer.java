/*
 * Converts RainStop values to and from an encoded form with four required elements in fixed order:
 * a boolean rainstop, a String time, and two ints, timeLeft and rainsnow. deserialize reads
 * element indices in whatever order the decoder yields them until it gets -1, storing each value
 * and setting one mask bit per index. serialize writes all four elements unconditionally, in index
 * order.
 */
package unnamed;

public final class RainStopSerializer implements GeneratedSerializer {
    public static final RainStopSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        RainStopSerializer instance = new RainStopSerializer();
        INSTANCE = instance;

        // The element count of 4 must match the four addElement calls; their order fixes indices 0
        // to 3, which both the switch cases and the encode calls use.
        ClassDescriptorBuilder classDescBuilder =
                new ClassDescriptorBuilder("jp.co.weltalin.android.weather.data.radar.map.point.RadarResponse.Feature.Properties.Summary.RainStop", instance, 4);

        classDescBuilder.addElement("rainstop", false);
        classDescBuilder.addElement("time", false);
        classDescBuilder.addElement("timeLeft", false);
        classDescBuilder.addElement("rainsnow", false);
        descriptor = classDescBuilder;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor curDesc = this.getDescriptor();
        CompositeDecoder compositeInput = decoder.c(curDesc);
        int cDiff = 0;
        boolean continueLoop = true;
        boolean rainstop = false;
        // These defaults stand for any element the input leaves out; the mask passed to RainStop
        // shows which elements were actually read.
        int timeLeft = 0, rainsnow = 0;
        String time = null;

        while (continueLoop) {
            int itemIdx = compositeInput.i(curDesc);
            switch (itemIdx) {
                case -1: {
                    continueLoop = false;
                }
                break;
                case 0: {
                    rainstop = compositeInput.x(curDesc, itemIdx);
                    // Bits 1, 2, 4 and 8 map to indices 0 to 3, so input with all four elements
                    // yields mask 15, and input with only time yields 2.
                    cDiff |= 1;
                }
                break;
                case 1: {
                    time = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 2;
                }
                break;
                case 2: {
                    timeLeft = compositeInput.q(curDesc, itemIdx);
                    cDiff |= 4;
                }
                break;
                case 3: {
                    rainsnow = compositeInput.q(curDesc, itemIdx);
                    cDiff |= 8;
                }
                break;
                default: {
                    // Any index outside 0 to 3 ends decoding here; the return is reached only if
                    // this call returns.
                    SerializationErrors.throwUnknownField(itemIdx);
                    return null;
                }
            }
        }

        compositeInput.a(curDesc);
        return new RainStop(cDiff, rainstop, time, timeLeft, rainsnow);
    }

    @Override
    public Serializer[] childSerializers() {
        return new Serializer[]{
                BooleanSerializer.INSTANCE, StringSerializer.INSTANCE,
                IntSerializer.INSTANCE, IntSerializer.INSTANCE
        };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        RainStop target = (RainStop) value;
        SerialDescriptor thisDesc = getDescriptor();
        CompositeEncoder compositeOutput = encoder.c(thisDesc);
        compositeOutput.m(thisDesc, 0, target.rainstop);
        compositeOutput.w(thisDesc, 1, target.time);
        compositeOutput.u(2, target.timeLeft, thisDesc);
        compositeOutput.u(3, target.rainsnow, thisDesc);
        compositeOutput.a(thisDesc);
    }
}
