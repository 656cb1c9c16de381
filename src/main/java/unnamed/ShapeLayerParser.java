/*
 * Reads the fields of one JSON object into a RectangleShape. The key list maps, in order, to a
 * name string, two animatable floats, a transform and a boolean flag. Unknown keys are skipped,
 * and absent keys stay null or false. The reader must already be inside the object.
 */
package unnamed;

public abstract class ShapeLayerParser {
    public static final JsonOptions keyNames = JsonOptions.of("nm", "c", "o", "tr", "hd");

    public static RectangleShape parse(JsonStreamReader reader, AnimationComposition composition) {
        String str = null;
        AnimatableFloat ppVar = null;
        AnimatableFloat ppVar2 = null;
        AnimatableTransform wpVar = null;
        boolean z = false;
        while (reader.hasNext()) {
            // selectName returns the key's position in keyNames, so the branches below depend on
            // that list's order.
            int H = reader.selectName(keyNames);
            if (H == 0) {
                str = reader.nextString();
            } else if (H == 1) {
                ppVar = DispatchersKt.parseFloat(reader, composition, false);
            } else if (H == 2) {
                ppVar2 = DispatchersKt.parseFloat(reader, composition, false);
            } else if (H == 3) {
                wpVar = TransformParser.parse(reader, composition);
            } else if (H != 4) {
                reader.skipValue();
            } else {
                z = reader.nextBoolean();
            }
        }
        return new RectangleShape(str, ppVar, ppVar2, wpVar, z);
    }
}
