/*
 * Converts WindPoint values to and from an encoded form of 18 elements at indices 0 to 17. Fifteen
 * are required (mostly Strings, with nested objects at 9, 11 and 13), and three at 15 to 17 are
 * optional. The static descriptor fixes each element's name and index, and deserialize,
 * childSerializers and serialize all follow that same order. The two List elements take their
 * serializers from WindPoint.lazySerializers slots 16 and 17, resolved when used. deserialize
 * records each element it reads in an 18-bit presence mask that goes to the WindPoint constructor.
 */
package unnamed;

import java.util.List;

public final class TyphoonResultSerializer implements GeneratedSerializer {
    public static final TyphoonResultSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        TyphoonResultSerializer instance = new TyphoonResultSerializer();
        INSTANCE = instance;

        // The count of 18 must equal the number of addElement calls that follow; the call order
        // assigns the indices that the switch and the encode calls rely on.
        ClassDescriptorBuilder builder =
                new ClassDescriptorBuilder(
                        "jp.co.weltalin.android.weather.data.weather.weather.GetTyphoonResponse.Result", instance, 18);

        builder.addElement("TyphoonNumber", false);
        builder.addElement("DisplayNumber", false);
        builder.addElement("Name", false);
        builder.addElement("RefTime", false);
        builder.addElement("ObservationTime", false);
        builder.addElement("Mode", false);
        builder.addElement("Scale", false);
        builder.addElement("Intensity", false);
        builder.addElement("Location", false);
        builder.addElement("CenterPressure", false);
        builder.addElement("MaxWindSpeed", false);
        builder.addElement("InstWindSpeed", false);
        builder.addElement("MovingDirection", false);
        builder.addElement("MovingSpeed", false);
        builder.addElement("Gaikyo", false);
        // Only these three elements are flagged true, and they are the ones that childSerializers
        // wraps in getNullable and that serialize may skip.
        builder.addElement("Image", true);
        builder.addElement("Estimated", true);
        builder.addElement("Forecast", true);
        descriptor = builder;
    }

    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor curDesc = this.getDescriptor();
        CompositeDecoder compositeInput = decoder.c(curDesc);
        // Lazy holders shared with WindPoint; only slots 16 and 17 are read here, each through
        // getValue when its element is reached.
        Lazy[] lazyArray = WindPoint.lazySerializers;

        // 设置默认值
        String tyNum = null, dispNum = null, name = null, refTime = null, obsTime = null, mode = null, scale = null,
                intensity = null, location = null, maxWindSpeed = null, movingDirection = null, gaikyo = null;
        // Every local starts null, so any element missing from the input is null in the result and
        // its mask bit stays clear.
        CenterPressure centerPressure = null;
        InstWindSpeed instWindSpeed = null;
        MovingSpeed movingSpeed = null;
        WindSource image = null;
        List forecast = null;
        List estimated = null;

        // 字段位图: 表示哪些字段已经被成功解析/设置
        int cDiff = 0;
        boolean continueLoop = true;

        // Indices arrive in whatever order the decoder yields them, so the switch handles each one
        // independently, and -1 ends the loop.
        while (continueLoop) {
            // 获取下一个解析的索引
            int itemIdx = compositeInput.i(curDesc);
            switch (itemIdx) {
                case -1: {
                    continueLoop = false;
                }
                break;
                case 0: {
                    tyNum = compositeInput.l(curDesc, itemIdx);
                    // Bit n marks element n; for example, 0x200 at case 9 is 1 << 9. Input with
                    // every required element gives 0x7FFF, and all 18 elements give 0x3FFFF.
                    cDiff |= 1;
                }
                break;
                case 1: {
                    dispNum = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 2;
                }
                break;
                case 2: {
                    name = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 4;
                }
                break;
                case 3: {
                    refTime = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 8;
                }
                break;
                case 4: {
                    obsTime = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 0x10;
                }
                break;
                case 5: {
                    mode = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 0x20;
                }
                break;
                case 6: {
                    scale = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 0x40;
                }
                break;
                case 7: {
                    intensity = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 0x80;
                }
                break;
                case 8: {
                    location = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 0x100;
                }
                break;
                case 9: {
                    // Nested objects go through their own serializer, with the value read so far
                    // passed back in, or null the first time.
                    centerPressure = (CenterPressure) compositeInput.p(curDesc, itemIdx, CenterPressureSerializer.INSTANCE, centerPressure);
                    cDiff |= 0x200;
                }
                break;
                case 10: {
                    maxWindSpeed = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 0x400;
                }
                break;
                case 11: {
                    instWindSpeed = (InstWindSpeed) compositeInput.p(curDesc, itemIdx, InstWindSpeedSerializer.INSTANCE, instWindSpeed);
                    cDiff |= 0x800;
                }
                break;
                case 12: {
                    movingDirection = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 0x1000;
                }
                break;
                case 13: {
                    movingSpeed = (MovingSpeed) compositeInput.p(curDesc, itemIdx, MovingSpeedSerializer.INSTANCE, movingSpeed);
                    cDiff |= 0x2000;
                }
                break;
                case 14: {
                    gaikyo = compositeInput.l(curDesc, itemIdx);
                    cDiff |= 0x4000;
                }
                break;
                case 15: {
                    // From here on are the three optional elements; their decoded value may be
                    // null, which matches their getNullable serializers in childSerializers.
                    image = (WindSource) compositeInput.v(curDesc, itemIdx, WindSourceSerializer.INSTANCE, image);
                    cDiff |= 0x8000;
                }
                break;
                case 16: {
                    // Slot 16 of lazySerializers supplies the List serializer for Estimated; slot
                    // 17 does the same for Forecast below.
                    estimated = (List) compositeInput.v(curDesc, itemIdx, (Serializer) lazyArray[16].getValue(), estimated);
                    cDiff |= 0x10000;
                }
                break;
                case 17: {
                    forecast = (List) compositeInput.v(curDesc, itemIdx, (Serializer) lazyArray[17].getValue(), forecast);
                    cDiff |= 0x20000;
                }
                break;
                default: {
                    // An index outside 0 to 17 stops decoding; the return null is reached only if
                    // this call returns.
                    SerializationErrors.throwUnknownField(itemIdx);
                    return null;
                }
            }
        }

        // 结束
        compositeInput.a(curDesc);
        // The mask comes first, then every element in index order from 0 to 17.
        return new WindPoint(
                cDiff,
                tyNum, dispNum, name, refTime, obsTime,
                mode, scale, intensity, location, centerPressure, maxWindSpeed,
                instWindSpeed, movingDirection, movingSpeed, gaikyo,
                image, estimated, forecast
        );
    }

    @Override
    public Serializer[] childSerializers() {
        Lazy[] lazyArray = WindPoint.lazySerializers;
        Serializer stringSer = StringSerializer.INSTANCE;

        // Entries line up with descriptor indices: nine Strings, then CenterPressure at 9, a
        // String at 10, InstWindSpeed at 11, a String at 12, MovingSpeed at 13, a String at 14,
        // and the three nullable optional ones.
        return new Serializer[]{
                stringSer, stringSer, stringSer,
                stringSer, stringSer, stringSer,
                stringSer, stringSer, stringSer,
                CenterPressureSerializer.INSTANCE, stringSer, InstWindSpeedSerializer.INSTANCE,
                stringSer, MovingSpeedSerializer.INSTANCE, stringSer,
                BuiltinSerializersKt.getNullable(WindSourceSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable((Serializer) lazyArray[16].getValue()),
                BuiltinSerializersKt.getNullable((Serializer) lazyArray[17].getValue())
        };
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        WindPoint target = (WindPoint) value;

        Lazy[] lazyArray = WindPoint.lazySerializers;
        SerialDescriptor thisDesc = getDescriptor();
        CompositeEncoder compositeOutput = encoder.c(thisDesc);

        // Elements 0 to 14 are written below unconditionally, in index order.
        String tyNum = target.typhoonNumber;

        WindSource image = target.image;
        List estimat = target.estimated;
        List forecast = target.forecast;

        // 开始编码，从上向下进行编码
        compositeOutput.w(thisDesc, 0, tyNum);
        compositeOutput.w(thisDesc, 1, target.displayNumber);
        compositeOutput.w(thisDesc, 2, target.name);
        compositeOutput.w(thisDesc, 3, target.refTime);
        compositeOutput.w(thisDesc, 4, target.observationTime);
        compositeOutput.w(thisDesc, 5, target.mode);
        compositeOutput.w(thisDesc, 6, target.scale);
        compositeOutput.w(thisDesc, 7, target.intensity);
        compositeOutput.w(thisDesc, 8, target.location);

        // The three nested objects are written through the same serializers that deserialize uses
        // to read them.
        compositeOutput.n(thisDesc, 9, CenterPressureSerializer.INSTANCE, target.centerPressure);
        compositeOutput.w(thisDesc, 10, target.maxWindSpeed);
        compositeOutput.n(thisDesc, 11, InstWindSpeedSerializer.INSTANCE, target.instWindSpeed);
        compositeOutput.w(thisDesc, 12, target.movingDirection);
        compositeOutput.n(thisDesc, 13, MovingSpeedSerializer.INSTANCE, target.movingSpeed);
        compositeOutput.w(thisDesc, 14, target.gaikyo);
        // An optional element is written when compositeOutput.e returns true for this descriptor
        // or the value is non-null; otherwise a null value is left out entirely, and decoding then
        // leaves it null with its bit clear.
        if (compositeOutput.e(thisDesc) || image != null) {
            compositeOutput.y(thisDesc, 15, WindSourceSerializer.INSTANCE, image);
        }

        if (compositeOutput.e(thisDesc) || estimat != null) {
            // This is the same lazy slot that deserialize uses, so the List is written and read
            // with one serializer.
            compositeOutput.y(thisDesc, 16, (Serializer) lazyArray[16].getValue(), estimat);
        }

        if (compositeOutput.e(thisDesc) || forecast != null) {
            compositeOutput.y(thisDesc, 17, (Serializer) lazyArray[17].getValue(), forecast);
        }

        compositeOutput.a(thisDesc);
    }
}
