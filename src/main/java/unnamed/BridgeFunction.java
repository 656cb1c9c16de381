/*
 * A single function class whose id byte selects one of several unrelated small jobs. These are:
 * configuring two map layers, looking up the HTTP user agent, LayerBuilder steps that hand further
 * BridgeFunction instances to BitmapConverter, conversions between value types and packed longs,
 * marking a ModifierData, and building a default ShapeDefinition. invoke casts its one argument to
 * the type the chosen case expects and returns either Unit or the converted value. A caller must
 * therefore pair each id with the matching argument type, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.ArrayList;

public final class BridgeFunction implements Block {
    /**
     * Fixed at construction. Ids above 28 and negative ids all fall through to the default branch.
     */
    public final byte id;

    public BridgeFunction(byte b) {
        this.id = b;
    }

    @Override
    public final Object invoke(Object obj) {
        Object obj2 = Unit.INSTANCE;
        switch (this.id) {
            case 0:
                StyleBuilder styleBuilder = (StyleBuilder) obj;
                styleBuilder.getClass();
                // The style is reset first. It is then shown in #FFFFFF with an any expression
                // over four CLASSID equality tests, for the values 50, 55, 20 and 40.
                styleBuilder.resetStyle();
                GradientBuilder gradientBuilder = new GradientBuilder("any");
                ArrayList arrayList = gradientBuilder.children;
                GradientBuilder gradientBuilder2 = new GradientBuilder("==");
                gradientBuilder2.property("CLASSID");
                gradientBuilder2.number(50);
                arrayList.add(gradientBuilder2.build());
                GradientBuilder gradientBuilder3 = new GradientBuilder("==");
                gradientBuilder3.property("CLASSID");
                gradientBuilder3.number(55);
                arrayList.add(gradientBuilder3.build());
                GradientBuilder gradientBuilder4 = new GradientBuilder("==");
                gradientBuilder4.property("CLASSID");
                gradientBuilder4.number(20);
                arrayList.add(gradientBuilder4.build());
                GradientBuilder gradientBuilder5 = new GradientBuilder("==");
                gradientBuilder5.property("CLASSID");
                gradientBuilder5.number(40);
                arrayList.add(gradientBuilder5.build());
                styleBuilder.setFilter(gradientBuilder.build());
                styleBuilder.setColor("#FFFFFF");
                styleBuilder.applyColor();
                styleBuilder.setVisibility(Visibility.VISIBLE);
                return obj2;
            case 1:
                LineLayer lineLayer = (LineLayer) obj;
                lineLayer.getClass();
                lineLayer.setSourceLayer("typhoon");
                // The all expression combines two tests, CLASSID equal to 45 and OBJTYPE equal to
                // polyline, for features of the typhoon source layer.
                GradientBuilder gradientBuilder6 = new GradientBuilder("all");
                ArrayList arrayList2 = gradientBuilder6.children;
                GradientBuilder gradientBuilder7 = new GradientBuilder("==");
                gradientBuilder7.property("CLASSID");
                gradientBuilder7.number(45);
                arrayList2.add(gradientBuilder7.build());
                GradientBuilder gradientBuilder8 = new GradientBuilder("==");
                gradientBuilder8.property("OBJTYPE");
                gradientBuilder8.text("polyline");
                arrayList2.add(gradientBuilder8.build());
                lineLayer.setFilter(gradientBuilder6.build());
                lineLayer.setLineColor("#1E26B9");
                lineLayer.setLineWidth(Double.valueOf(2.5d));
                lineLayer.addProperty(new LayerProperty("line-opacity", Double.valueOf(0.5d)));
                lineLayer.addProperty(new LayerProperty("line-blur", Double.valueOf(1.0d)));
                lineLayer.putVisibility(Visibility.VISIBLE);
                return obj2;
            case 2:
                Context context = (Context) obj;
                context.getClass();
                String property;
                // The user agent comes from three sources tried in turn: WebSettings' default,
                // then a newly created WebView's settings, then the http.agent system property.
                // The last one returns null when that property is unset, so a null result must be
                // allowed for.
                try {
                    property = WebSettings.getDefaultUserAgent(context);
                } catch (Exception e) {
                    try {
                        property = new WebView(context).getSettings().getUserAgentString();
                    } catch (Exception e1) {
                        property = System.getProperty("http.agent");
                    }
                }
                return property;
            // Cases 3 to 8 chain into each other. Case 8 appends the leading field and hands case
            // 3 to emitResult, case 3 appends the middle field and hands case 4, and case 4
            // appends the trailing field. Case 5 passes case 6, which appends z, and case 7, which
            // hands case 8 to emitResult with Z.
            case 3:
                LayerBuilder layerBuilder = (LayerBuilder) obj;
                layerBuilder.getClass();
                LayerBuilder.appendMiddleField(layerBuilder);
                BitmapConverter.emitResult(layerBuilder, "", new BridgeFunction((byte) 4));
                return obj2;
            case 4:
                LayerBuilder layerBuilder2 = (LayerBuilder) obj;
                layerBuilder2.getClass();
                LayerBuilder.appendTrailingField(layerBuilder2);
                return obj2;
            case 5:
                LayerBuilder layerBuilder3 = (LayerBuilder) obj;
                layerBuilder3.getClass();
                BitmapConverter.emitMany(layerBuilder3, new Block[]{new BridgeFunction((byte) 6)}, new BridgeFunction((byte) 7));
                return obj2;
            case 6:
                LayerBuilderBase layerBuilder4 = (LayerBuilder) obj;
                layerBuilder4.getClass();
                layerBuilder4.append("z");
                return obj2;
            case 7:
                LayerBuilder layerBuilder5 = (LayerBuilder) obj;
                layerBuilder5.getClass();
                BitmapConverter.emitResult(layerBuilder5, "Z", new BridgeFunction((byte) 8));
                return obj2;
            case 8:
                LayerBuilder layerBuilder6 = (LayerBuilder) obj;
                layerBuilder6.getClass();
                LayerBuilder.appendLeadingField(layerBuilder6);
                BitmapConverter.emitResult(layerBuilder6, "", new BridgeFunction((byte) 3));
                return obj2;
            case 9:
                EmptyValue2 emptyValue2 = (EmptyValue2) obj;
                return obj2;
            // Cases 10 to 14 and 27 box, unbox or rewrap a single float. Case 11 widens the
            // Integer to float, and case 12 truncates toward zero, so 2.9 gives 2 and -2.9 gives
            // -2.
            case 10:
                float floatValue = (Float) obj;
                return new FloatValue(floatValue);
            case 11:
                float intAsFloat = ((Integer) obj).intValue();
                return new FloatValue(intAsFloat);
            case 12:
                return (int) ((FloatValue) obj).value;
            case 13:
                float dpValue = ((FloatCompare) obj).value;
                return new FloatValue(dpValue);
            case 14:
                float vectorValue = ((FloatValue) obj).value;
                return new FloatCompare(vectorValue);
            case 15:
                // Cases 15 to 20 store two floats in one long, with x's raw bits in the high 32
                // and y's in the low 32. For x 1.0 (0x3F800000) and y -1.0 (0xBF800000) the long
                // is 0x3F800000BF800000. On packing, the mask stops y's sign extension from
                // overwriting x; on unpacking, the casts to int recover each half.
                long j = ((PackedFloatPair) obj).packed;
                return new Vector2(Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)));
            case 16:
                Vector2 offset = (Vector2) obj;
                long floatToRawIntBits = Float.floatToRawIntBits(offset.x);
                long packedFloats = Float.floatToRawIntBits(offset.y) & 4294967295L | floatToRawIntBits << 32;
                return new PackedFloatPair(packedFloats);
            case 17:
                long j2 = ((PackedFloatPair2) obj).packed;
                return new Vector2(Float.intBitsToFloat((int) (j2 >> 32)), Float.intBitsToFloat((int) (j2 & 4294967295L)));
            case 18:
                Vector2 offset2 = (Vector2) obj;
                long floatToRawIntBits3 = Float.floatToRawIntBits(offset2.x);
                long packedFloats2 = Float.floatToRawIntBits(offset2.y) & 4294967295L | floatToRawIntBits3 << 32;
                return new PackedFloatPair2(packedFloats2);
            case 19:
                long j3 = ((Offset2) obj).packed;
                return new Vector2(Float.intBitsToFloat((int) (j3 >> 32)), Float.intBitsToFloat((int) (j3 & 4294967295L)));
            case 20:
                Vector2 offset3 = (Vector2) obj;
                long floatToRawIntBits5 = Float.floatToRawIntBits(offset3.x);
                long packedFloats3 = Float.floatToRawIntBits(offset3.y) & 4294967295L | floatToRawIntBits5 << 32;
                return new Offset2(packedFloats3);
            case 21:
                long j4 = ((PackedIntPair) obj).packed;
                return new Vector2((float) ((int) (j4 >> 32)), (float) ((int) (j4 & 4294967295L)));
            case 22:
                Vector2 offset4 = (Vector2) obj;
                // Cases 21 and 22 pack rounded integers the same way. x 2.6 and y -1.4 round to 3
                // and -1 and pack to 0x00000003FFFFFFFF. They unpack as 3.0 and -1.0 because the
                // low word is cast back to a signed int.
                int round = Math.round(offset4.x);
                long packedInts = Math.round(offset4.y) & 4294967295L | (long) round << 32;
                return new PackedIntPair(packedInts);
            case 23:
                long j5 = ((PackedSize) obj).packed;
                return new Vector2((float) ((int) (j5 >> 32)), (float) ((int) (j5 & 4294967295L)));
            case 24:
                Vector2 offset5 = (Vector2) obj;
                int round2 = Math.round(offset5.x);
                // Case 24 clamps negative components to 0 before packing, so (-3.2, 4.5) becomes 0
                // and 5 and packs to 0x0000000000000005. Case 23 unpacks these the same way case
                // 21 does.
                if (round2 < 0) {
                    round2 = 0;
                }
                int round3 = Math.round(offset5.y);
                int i = round3 >= 0 ? round3 : 0;
                return new PackedSize((long) round2 << 32 | i & 4294967295L);
            case 25:
                FloatRect floatRect = (FloatRect) obj;
                // Cases 25 and 26 copy the four floats in order: left, top, right and bottom
                // become first through fourth, and back again.
                return new ColorComponents(floatRect.left, floatRect.top, floatRect.right, floatRect.bottom);
            case 26:
                ColorComponents colorComponents = (ColorComponents) obj;
                return new FloatRect(colorComponents.first, colorComponents.second, colorComponents.third, colorComponents.fourth);
            case 27:
                return ((FloatValue) obj).value;
            case 28:
                ModifierData modifierData = (ModifierData) obj;
                modifierData.getClass();
                // Case 28 takes effect only once. When state is already 1 nothing changes;
                // otherwise bit 15 (32768) of presenceBits is set and state becomes 1.
                if (modifierData.state != 1) {
                    modifierData.presenceBits |= 32768;
                    modifierData.state = 1;
                }
                return obj2;
            default:
                ((Placeholder) obj).getClass();
                // The default case uses its Placeholder only for the cast. It builds a
                // ShapeDefinition from an enter transition and an exit transition, the exit one
                // combined through plus with a ChartState. That ChartState's layout carries
                // baseColor at alpha 0 together with baseColor itself.
                int defaultCount = ChartDefaults.defaultCount;
                ChartEnterState enterState = Transparent.enter(AnimationFactory.tween(300, 6, null), new ModifierSpec(1, (byte) 9));
                ChartState exitState = Transparent.exit(AnimationFactory.tween(300, 6, null), new ModifierSpec(1, (byte) 10));
                TweenParams fadeParams = AnimationFactory.tween(0, 7, null);
                long a2 = ChartDefaults.baseColor;
                Object emptyState = ChartState.EMPTY;
                long transparentColor = Dimension.withAlpha(0.0f, a2);
                ChartLayout chartLayout = new ChartLayout(transparentColor, a2, fadeParams, false);
                ChartOptions chartOptions = new ChartOptions(null, null, null, null, chartLayout, null, 111);
                ChartState combinedState = exitState.plus(new ChartState(chartOptions));
                return new ShapeDefinition(enterState, combinedState);
        }
    }
}
