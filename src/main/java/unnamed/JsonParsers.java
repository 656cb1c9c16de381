/*
 * Reads one JSON object into a ShapeDefinition. Keys are matched against a fixed option list, and
 * the position and size values are handed to their own parsers.
 */
package unnamed;

public abstract class JsonParsers {

    /**
     * selectName returns the index of the matched key in this array, so this order fixes which
     * branch in parseLayer handles each key.
     */
    public static final JsonOptions FIELD_NAMES = JsonOptions.of(new String[]{"nm", "p", "s", "hd", "d"});

    public static ShapeDefinition parseLayer(JsonReader reader, Constraints composition, int direction) {
        boolean reversed;
        boolean hidden;
        String name;
        ResultHolder position;
        AnimatablePoint size;
        // A direction of 3 sets reversed at the start. A d key in the object overrides that using
        // the same rule.
        if (direction == 3) {
            reversed = true;
        } else {
            reversed = false;
        }
        position = null;
        hidden = false;
        size = null;
        name = null;
        while (reader.hasNext()) {
            // Index 0 is the name, 1 the position, 2 the size point, 3 the hidden flag and 4 the
            // direction. Any other key has its name and value skipped, so the reader stays aligned
            // on the next key.
            int index = reader.selectName(FIELD_NAMES);
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                reader.skipName();
                                reader.skipValue();
                                continue;
                            }
                            if (reader.nextInt() == 3) {
                                reversed = true;
                                continue;
                            }
                            reversed = false;
                            continue;
                        }
                        hidden = reader.nextBoolean();
                        continue;
                    }
                    size = DispatchersKt.parsePoint(reader, composition);
                    continue;
                } else {
                    position = PositionParser.parse(reader, composition);
                    continue;
                }
            } else {
                name = reader.nextString();
            }
        }
        // Keys that are absent leave name, position and size null and hidden false.
        return new ShapeDefinition(name, position, size, reversed, hidden);
    }
}
