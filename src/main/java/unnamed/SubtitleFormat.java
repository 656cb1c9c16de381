/*
 * Holds the positions of the layer, start, end, style and text columns, plus the total field
 * count, taken from a "Format:" header line. parseFormat splits the rest of the line on commas and
 * matches each trimmed name after m51.j0 has processed it. It returns null unless start, end and
 * text are all found; layer and style stay -1 when missing.
 */
package unnamed;

import android.text.TextUtils;

public final class SubtitleFormat {
    public final int end;
    public final int fieldCount;
    public final int layer;
    public final int start;
    public final int style;
    public final int text;

    public SubtitleFormat(int i, int i2, int i3, int i4, int i5, int i6) {
        this.layer = i;
        this.start = i2;
        this.end = i3;
        this.style = i4;
        this.text = i5;
        this.fieldCount = i6;
    }

    public static SubtitleFormat parseFormat(String str) {
        // fx1.w gets whether the line starts with "Format:", and substring(7) then skips exactly
        // those seven characters.
        fx1.w(str.startsWith("Format:"));
        String[] split = TextUtils.split(str.substring(7), ",");
        int i6 = -1;
        int i7 = -1;
        int i8 = -1;
        int i9 = -1;
        int i10 = -1;
        for (int i11 = 0; i11 < split.length; i11++) {
            // Names that match no key are skipped but still count toward fieldCount, and a
            // repeated name keeps its last index.
            String key = m51.j0(split[i11].trim());
            switch (key) {
                case "end":
                    i8 = i11;
                    break;
                case "text":
                    i10 = i11;
                    break;
                case "layer":
                    i6 = i11;
                    break;
                case "start":
                    i7 = i11;
                    break;
                case "style":
                    i9 = i11;
                    break;
                default:
                    break;
            }
        }
        // For a line whose three names map to start, end and text in that order, the result is
        // start 0, end 1, text 2, layer and style -1, and fieldCount 3; without text it is null.
        if (i7 == -1 || i8 == -1 || i10 == -1) {
            return null;
        }
        int length = split.length;
        return new SubtitleFormat(i6, i7, i8, i9, i10, length);
    }
}
