/*
 * Encodes a coordinate as a 7-character base-32 geohash and decodes the hash back to the centre of
 * its cell. The constructor halves longitude and latitude ranges alternately, packs 5 bits per
 * character, then validates the text and its length. getSpec replays the same halvings from the
 * stored hash, and getKey returns the hash text.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.storevisit.mesh.entity.SvPoint;

public final class GeohashLocation {
    public final String hash;

    public GeohashLocation(SvPoint coordinate) {
        double lat = coordinate.getLat();
        double lon = coordinate.getLon();
        // Each range is stored as [upper, lower]. A bit of 1 (value above the midpoint) overwrites
        // index 1, which raises the lower bound. A bit of 0 overwrites index 0, which lowers the
        // upper bound.
        double[] latRange = {90.0d, -90.0d};
        double[] lonRange = {180.0d, -180.0d};
        // The checks are negated inclusive comparisons, so NaN fails them and is rejected too.
        if (!(-90.0d <= lat) || !(lat <= 90.0d)) {
            throw new IllegalArgumentException("緯度が不正: actual=" + coordinate + ".lat");
        } else if (!(-180.0d <= lon) || !(lon <= 180.0d)) {
            throw new IllegalArgumentException("経度が不正: actual=" + coordinate + ".lon");
        } else {
            StringBuilder bits = new StringBuilder();
            List latLon = Arrays.asList(Double.valueOf(lat), Double.valueOf(lon));
            // Arrays.asList returns fixed-size lists whose set still works, so the loop narrows
            // the bounds in place.
            List ranges = Arrays.asList(Arrays.asList(Double.valueOf(latRange[0]), Double.valueOf(latRange[1])), Arrays.asList(Double.valueOf(lonRange[0]), Double.valueOf(lonRange[1])));
            // bits alternate between longitude and latitude, starting with longitude; 5 bits per character
            int lonTurn = 1;
            for (int i = 0; i < 7; i++) {
                int lonBit = 0;
                for (int j = 0; j < 5; j++) {
                    double mid = (((Number) ((List) ranges.get(lonTurn)).get(0)).doubleValue() + ((Number) ((List) ranges.get(lonTurn)).get(1)).doubleValue()) / 2.0d;
                    // The comparison is strict, so a value exactly on the midpoint takes the lower
                    // half. For example, (0, 0) yields bits 0,0,1,1,1 for the first character,
                    // which is index 7, the character '7'.
                    int bit = ((Number) latLon.get(lonTurn)).doubleValue() > mid ? 1 : 0;
                    ((List) ranges.get(lonTurn)).set(bit, mid);
                    lonBit = (lonBit << 1) | bit;
                    lonTurn ^= 1;
                }
                // The 5 bits read high to low index the base-32 alphabet. Over 7 characters that
                // is 35 bits: 18 for longitude and 17 for latitude.
                bits.append("0123456789bcdefghjkmnpqrstuvwxyz".charAt(lonBit));
            }
            this.hash = bits.toString();
            String hash = this.hash;
            int length = hash.length();
            for (int i = 0; i < length; i++) {
                if ("0123456789bcdefghjkmnpqrstuvwxyz".indexOf(hash.charAt(i)) < 0) {
                    throw new IllegalArgumentException("不正なメッシュコード: 小文字のBASE32で構成されていません。");
                }
            }
            // Lengths 1 to 7 are accepted. The loop above always produces exactly 7 characters.
            switch (this.hash.length()) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    return;
                default:
                    throw new IllegalArgumentException("不正なメッシュコード: サポート外のメッシュレベルです。");
            }
        }
    }

    /**
     * Decodes each character's index from bit 4 down to bit 0. Each bit moves the matching bound
     * to the midpoint, in the same longitude-first alternation. The result is built from the
     * latitude range's midpoint, then the longitude range's midpoint.
     */
    public final SvPoint getSpec() {
        List latLon = Arrays.asList(Arrays.asList(Double.valueOf(90.0d), Double.valueOf(-90.0d)), Arrays.asList(Double.valueOf(180.0d), Double.valueOf(-180.0d)));
        String geohash = this.hash;
        int lonTurn = 1;
        for (int i = 0; i < geohash.length(); i++) {
            int geoHashIndex = "0123456789bcdefghjkmnpqrstuvwxyz".indexOf(geohash.charAt(i));
            for (int j = 4; -1 < j; j--) {
                ((List) latLon.get(lonTurn)).set((geoHashIndex >> j) & 1, (((Number) ((List) latLon.get(lonTurn)).get(0)).doubleValue() + ((Number) ((List) latLon.get(lonTurn)).get(1)).doubleValue()) / 2.0d);
                lonTurn ^= 1;
            }
        }
        return new SvPoint((((Number) ((List) latLon.get(0)).get(0)).doubleValue() + ((Number) ((List) latLon.get(0)).get(1)).doubleValue()) / 2.0d, (((Number) ((List) latLon.get(1)).get(0)).doubleValue() + ((Number) ((List) latLon.get(1)).get(1)).doubleValue()) / 2.0d);
    }

    public final String getKey() {
        return this.hash;
    }
}
