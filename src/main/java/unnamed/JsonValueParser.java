/*
 * Reads colors, points, point lists and floats from a JsonReader2 stream. Each reader consumes the
 * whole value it starts on and skips trailing elements, leaving the stream just after that value.
 * A point may be an array, an object with x and y names, or bare numbers, each scaled by the
 * caller's factor. An unrecognised token is reported through ThrowHelper.fail with its name.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class JsonValueParser {

    /**
     * Order matters here: selectName returns 0 for x and 1 for y.
     */
    public static final JsonOptions COORDINATE_NAMES = JsonOptions.of("x", "y");
    /**
     * Channels are fractions scaled by 255 and truncated, e.g. [1, 0.5, 0] gives red 255, green
     * 127, blue 0; any further elements are skipped and alpha is fixed at 255.
     */
    public static int parseColor(JsonReader2 jsonReader) {
        jsonReader.beginArray();
        int d = (int) (jsonReader.nextDouble() * 255.0D);
        int d2 = (int) (jsonReader.nextDouble() * 255.0D);
        int d3 = (int) (jsonReader.nextDouble() * 255.0D);
        while (jsonReader.hasNext()) {
            jsonReader.skipValue();
        }
        jsonReader.endArray();
        return Color.argb(255, d, d2, d3);
    }

    /**
     * Every coordinate is multiplied by f, e.g. [2, 3] with f = 1.5 gives (3, 4.5).
     */
    public static PointF parsePoint(JsonReader2 jsonReader, float f) {
        switch (StringBuilders.tokenOrdinal(jsonReader.peek())) {
            case 0:
                jsonReader.beginArray();
                float d = (float) jsonReader.nextDouble();
                float d2 = (float) jsonReader.nextDouble();
                while (jsonReader.peek() != 2) {
                    jsonReader.skipValue();
                }
                jsonReader.endArray();
                return new PointF(d * f, d2 * f);
            case 2:
                // Object form: x and y may come in any order and other names are skipped, a
                // missing key leaves 0, and each coordinate may be a number or an array whose
                // first element is used.
                jsonReader.beginObject();
                float f2 = 0.0f;
                float f3 = 0.0f;
                while (jsonReader.hasNext()) {
                    int nameIndex = jsonReader.selectName(JsonValueParser.COORDINATE_NAMES);
                    if (nameIndex != 0) {
                        if (nameIndex != 1) {
                            jsonReader.skipName();
                            jsonReader.skipValue();
                        } else {
                            f3 = parseFloat(jsonReader);
                        }
                    } else {
                        f2 = parseFloat(jsonReader);
                    }
                }
                jsonReader.endObject();
                return new PointF(f2 * f, f3 * f);
            case 6:
                // Bare numbers: two are read from the enclosing container and its remaining values
                // skipped, but the container is left for the caller to close, as parsePoints does.
                float d3 = (float) jsonReader.nextDouble();
                float d4 = (float) jsonReader.nextDouble();
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                return new PointF(d3 * f, d4 * f);
            default:
                ThrowHelper.fail("Unknown point starts with ".concat(StringFormat.tokenName(jsonReader.peek())));
                return null;
        }
    }

    public static ArrayList parsePoints(JsonReader2 jsonReader, float f) {
        ArrayList arrayList = new ArrayList();
        jsonReader.beginArray();
        while (jsonReader.peek() == 1) {
            // Each element is opened as an array before parsePoint reads its contents, and closed
            // afterwards.
            jsonReader.beginArray();
            arrayList.add(parsePoint(jsonReader, f));
            jsonReader.endArray();
        }
        jsonReader.endArray();
        return arrayList;
    }

    public static float parseFloat(JsonReader2 jsonReader) {
        int token = jsonReader.peek();
        switch (StringBuilders.tokenOrdinal(token)) {
            case 0:
                // Array form yields its first number and skips the rest.
                jsonReader.beginArray();
                float d = (float) jsonReader.nextDouble();
                while (jsonReader.hasNext()) {
                    jsonReader.skipValue();
                }
                jsonReader.endArray();
                return d;
            case 6:
                return (float) jsonReader.nextDouble();
            default:
                ThrowHelper.fail("Unknown value for token of type ".concat(StringFormat.tokenName(token)));
                return 0.0f;
        }
    }
}
