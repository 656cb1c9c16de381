/*
 * Parses a GeoJSON coordinate array of positions into one flat longitude/latitude array plus an
 * optional parallel altitude array, and writes that form back out as nested arrays. read grows
 * both buffers by doubling while it walks the input, then trims them to the exact point count.
 * write rebuilds one small array per point and hands it to writePointList from the base class. A
 * point whose altitude slot holds NaN is written with two numbers, so points read without a third
 * value round-trip unchanged.
 */
package com.mapbox.geojson;

import com.adjust.sdk.sig.r3;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.mapbox.geojson.exception.GeoJsonException;

import java.io.IOException;

class FlattenListOfPointsTypeAdapter extends BaseCoordinatesTypeAdapter<FlattenListOfPoints> {
    /**
     * Initial point capacity; the flat buffer holds two doubles per point, so it starts at 200
     * slots.
     */
    private static final int INITIAL_CAPACITY = 100;

    public FlattenListOfPointsTypeAdapter() {
    }

    @Override
    public FlattenListOfPoints read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // A JSON null coordinates value is rejected; throw null raises a NullPointerException.
            throw null;
        }
        if (in.peek() != JsonToken.BEGIN_ARRAY) {
            throw new GeoJsonException("coordinates should be non-null array of array of double");
        }
        in.beginArray();
        double[] flattenLngLatArray = new double[INITIAL_CAPACITY * 2];
        int cnt = 0;
        double altitudes[] = null;
        while (in.peek() == JsonToken.BEGIN_ARRAY) {
            in.beginArray();
            if (in.hasNext()) {
                flattenLngLatArray[cnt * 2] = in.nextDouble();
            } else {
                r3.b("Point coordinates should contain at least two values");
                // A position with fewer than two numbers makes the whole read return null rather
                // than a partial list.
                return null;
            }
            if (in.hasNext()) {
                flattenLngLatArray[cnt * 2 + 1] = in.nextDouble();
            } else {
                r3.b("Point coordinates should contain at least two values");
                return null;
            }

            if (in.hasNext()) {
                // Altitudes are allocated only when the first three-value point appears, sized to
                // match the flat buffer, and earlier points are back-filled with NaN. Example:
                // [[1,2],[3,4],[5,6,7]] gives altitudes NaN, NaN, 7.
                if (altitudes == null) {
                    altitudes = new double[flattenLngLatArray.length / 2];
                    for (int j = 0; j < cnt; j++) {
                        altitudes[j] = Double.NaN;
                    }
                }
                altitudes[cnt] = in.nextDouble();
                // Any values after the third are discarded.
                while (in.hasNext()) {
                    in.skipValue();
                }
                in.endArray();
            } else {
                in.endArray();
                if (altitudes != null) {
                    altitudes[cnt] = Double.NaN;
                }
            }

            cnt++;

            // cnt*2 is the next free slot; once it reaches the end, both buffers double together
            // so the altitude array stays half the flat length. Example: at the 100th point, 200
            // flat slots become 400 and 100 altitudes become 200.
            if (cnt * 2 >= flattenLngLatArray.length) {
                double[] newExtendFlattenLngLatArray = new double[
                        flattenLngLatArray.length * 2];
                System.arraycopy(flattenLngLatArray, 0,
                        newExtendFlattenLngLatArray, 0,
                        flattenLngLatArray.length);
                flattenLngLatArray = newExtendFlattenLngLatArray;

                if (altitudes != null) {
                    double[] newExtendedAltitude = new double[altitudes.length * 2];
                    System.arraycopy(altitudes, 0,
                            newExtendedAltitude, 0,
                            altitudes.length);
                    altitudes = newExtendedAltitude;
                }
            }
        }

        in.endArray();


        // Trims to exactly cnt points; an empty input array yields a zero-length flat array and
        // null altitudes.
        double[] finalFlattenLngLatArray = new double[cnt * 2];
        System.arraycopy(flattenLngLatArray, 0, finalFlattenLngLatArray, 0,
                cnt * 2);

        double[] finalAltitudes = null;
        if (altitudes != null) {
            finalAltitudes = new double[cnt];
            System.arraycopy(altitudes, 0, finalAltitudes, 0, cnt);
        }

        return new FlattenListOfPoints(finalFlattenLngLatArray, finalAltitudes);
    }

    @Override
    public void write(JsonWriter out, FlattenListOfPoints listOfPoints)
            throws IOException {
        if (listOfPoints == null) {
            out.nullValue();
            return;
        }
        out.beginArray();
        int size = listOfPoints.size();
        if (size == 0) {
            out.endArray();
            return;
        }
        double[] flattenLngLatArray = listOfPoints.getFlattenLngLatArray();
        double[] altitudes = listOfPoints.getAltitudes();
        for (int i = 0; i < size; i++) {
            double[] point;
            // A NaN altitude means the point had none, so it is written as [lng, lat].
            if (altitudes != null && !Double.isNaN(altitudes[i])) {
                point = new double[3];
                point[0] = flattenLngLatArray[i * 2];
                point[1] = flattenLngLatArray[i * 2 + 1];
                point[2] = altitudes[i];
            } else {
                point = new double[2];
                point[0] = flattenLngLatArray[i * 2];
                point[1] = flattenLngLatArray[i * 2 + 1];
            }
            writePointList(out, point);
        }
        out.endArray();
    }

}
