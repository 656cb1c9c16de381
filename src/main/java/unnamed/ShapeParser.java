/*
 * Reads a gradient stroke description from a streaming JSON reader into a GradientStrokeModel.
 * parseLayer loops over the current object's names and matches each against shapeKeys, and the
 * returned index picks the switch case. The nested "g" and "d" values are read with keyframeKeys
 * and valueKeys. Unknown names are skipped, and omitted fields stay null, zero or false, except
 * opacity, which falls back to a constant 100.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ShapeParser {
    /**
     * Each name's position is its case number in parseLayer, so "lc" is index 7; reordering this
     * list changes which field a key fills.
     */
    public static final JsonOptions shapeKeys = JsonOptions.of("nm", "g", "o", "t", "s", "e", "w", "lc", "lj", "ml", "hd", "d");

    /**
     * Inside "g", "p" (index 0) is the colour point count and "k" (index 1) holds the keyframes.
     */
    public static final JsonOptions keyframeKeys = JsonOptions.of("p", "k");

    /**
     * Inside each "d" entry, "n" names the entry and "v" holds its value.
     */
    public static final JsonOptions valueKeys = JsonOptions.of("n", "v");

    /**
     * The reader must already be inside the stroke object. This method neither opens nor closes it
     * and returns once hasNext is false.
     */
    public static GradientStrokeModel parseLayer(JsonStreamReader reader, AnimationComposition composition) {
        ArrayList dashPattern = new ArrayList<>();
        AnimatableValue gradientColor = null;
        String name = null;
        AnimatableValue startPoint = null;
        AnimatableValue endPoint = null;
        AnimatableFloat width = null;
        AnimatableFloat dashOffset = null;
        float miterLimit = 0.0f;
        int gradientType = 0;
        int capType = 0;
        int joinType = 0;
        boolean hidden = false;
        AnimatableShape opacity = null;
        while (reader.hasNext()) {
            switch (reader.selectName(shapeKeys)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    reader.beginObject();
                    // IndexedValueParser is built as soon as "k" is met, so it receives -1 if "k"
                    // comes before "p".
                    int colorPoints = -1;
                    while (reader.hasNext()) {
                        int key = reader.selectName(keyframeKeys);
                        if (key == 0) {
                            colorPoints = reader.nextInt();
                        } else if (key != 1) {
                            reader.skipName();
                            reader.skipValue();
                        } else {
                            gradientColor = new AnimatableValue(KeyframesParser.parse(reader, composition, 1.0f, new IndexedValueParser(colorPoints, (byte) 6), false));
                        }
                    }
                    reader.endObject();
                    break;
                case 2:
                    opacity = DispatchersKt.parseShape(reader, composition);
                    break;
                case 3:
                    // Any value other than 1 maps to 2, so 0 and 5 both give 2.
                    gradientType = reader.nextInt() == 1 ? 1 : 2;
                    break;
                case 4:
                    startPoint = DispatchersKt.parseValue(reader, composition);
                    break;
                case 5:
                    endPoint = DispatchersKt.parseValue(reader, composition);
                    break;
                case 6:
                    width = DispatchersKt.parseFloat(reader, composition, true);
                    break;
                case 7:
                    // The JSON value is one-based: 1 selects element 0 of enumValues(3), and 2
                    // selects element 1.
                    capType = StringBuilders.enumValues(3)[reader.nextInt() - 1];
                    break;
                case 8:
                    // Uses the same one-based lookup as the cap type.
                    joinType = StringBuilders.enumValues(3)[reader.nextInt() - 1];
                    break;
                case 9:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 10:
                    hidden = reader.nextBoolean();
                    break;
                case 11:
                    // Each array element is an object with a name and a value. "o" sets
                    // dashOffset, "d" or "g" append to dashPattern in array order, and any other
                    // name is read and dropped.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        reader.beginObject();
                        String entryName = null;
                        AnimatableFloat entryValue = null;
                        while (reader.hasNext()) {
                            int valueKey = reader.selectName(valueKeys);
                            if (valueKey != 0) {
                                if (valueKey != 1) {
                                    reader.skipName();
                                    reader.skipValue();
                                } else {
                                    entryValue = DispatchersKt.parseFloat(reader, composition, true);
                                }
                            } else {
                                entryName = reader.nextString();
                            }
                        }
                        reader.endObject();
                        if (entryName.equals("o")) {
                            dashOffset = entryValue;
                        } else if (entryName.equals("d") || entryName.equals("g")) {
                            dashPattern.add(entryValue);
                        }
                    }
                    reader.endArray();
                    // A single dash value is repeated to form a pair, so [4] becomes [4, 4]; an
                    // empty pattern stays empty.
                    if (dashPattern.size() == 1) {
                        dashPattern.add((AnimatableFloat) dashPattern.get(0));
                    }
                    break;
                // Unrecognised names are skipped together with their values, so the loop stays
                // aligned with the stream.
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        // When no "o" key was seen, opacity becomes a one-segment AnimatableShape holding 100.
        return new GradientStrokeModel(name, gradientType, gradientColor, opacity != null ? opacity : new AnimatableShape(Collections.singletonList(new Segment(Integer.valueOf(100))), (byte) 1), startPoint, endPoint, width, capType, joinType, miterLimit, dashPattern, dashOffset, hidden);
    }
}
