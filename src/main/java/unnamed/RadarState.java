/*
 * Holds one radar screen's data as public fields: area identity strings, map style and range,
 * three entity lists, tile set and image times, the radar message and several flags. Coordinates
 * are kept as strings. The full constructor stores every argument after null checks on the
 * strings, lists and message. The four-argument constructor fixes most fields and uses a bit mask
 * to choose which of the rest come from its arguments; EMPTY is built that way. equals, hashCode
 * and toString each cover all nineteen instance fields, so a new field needs adding to all three.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A class representing the state of the radar at a point in time.
 * <br/>
 * Includes the id, name, and location coordinates,
 *  as well as information about the map style and range,
 *  the tile set time, radar entities, and the radar message.
 */
public final class RadarState implements RadarStateInfo {
    /**
     * Every field is public and non-final, so a state can change after construction. Changing one
     * while the state sits in a hash-based collection changes its hash under the collection.
     */
    public String areaId;
    public String areaName;
    public String jisCode;
    public String latitude;
    public String longitude;
    public MapStyle mapStyle;
    public MapRange mapRange;
    public List sizeEntities;
    public boolean hasError;
    public List weatherEntities;
    public boolean typhoonExist;
    public long tilesetTime;
    public List radarEntities;
    public String radarMessage;
    public boolean radarRainExist;
    public boolean isImageForLight;
    public boolean hasEnoughSpace;
    public boolean limitedSize;
    public long imageCreatedTime;
    /**
     * 0x7FFFF sets bits 0 through 18, so every bit the short constructor tests is set. The weather
     * and radar lists become the empty list, tilesetTime 0 and radarMessage empty, and the
     * inverted bits 0x400 and 0x4000 make typhoonExist and radarRainExist false. The null lists
     * passed here are therefore never stored. Being a shared static with mutable public fields,
     * any write to it is seen by every user.
     */
    public static final RadarState EMPTY = new RadarState(null, 0, null, 0x7FFFF);

    /**
     * Only bits 0x200 through 0x4000 are read. The first nine fields, plus isImageForLight true,
     * hasEnoughSpace true, limitedSize false and imageCreatedTime 0, are fixed whatever the mask.
     * Bits 0x400 and 0x4000 work the other way round: set gives false, clear gives true. Example:
     * mask 0x3800 keeps the weatherEntities argument, makes typhoonExist true, tilesetTime 0,
     * radarEntities empty, radarMessage empty and radarRainExist true. A clear list bit paired
     * with a null list fails the full constructor's null check.
     */
    public RadarState(ArrayList weatherEntities, long tilesetTime, ArrayList radarEntities, int defaultsMask) {
        // Each set bit in defaultsMask replaces the matching argument with its default value.
        this("", "", "", "", "", MapStyle.FOLLOW_THEME, MapRange.MIDDLE, EmptyListValue.INSTANCE, false,
                (defaultsMask & 0x200) != 0 ? EmptyListValue.INSTANCE : weatherEntities,
                (defaultsMask & 0x400) == 0,
                (defaultsMask & 0x800) != 0 ? 0L : tilesetTime,
                (defaultsMask & 0x1000) != 0 ? EmptyListValue.INSTANCE : radarEntities,
                (defaultsMask & 0x2000) != 0 ? "" : "17\u6642\u3054\u308d\u306b\u96e8\u304c\u3084\u307f\u307e\u3059",
                (defaultsMask & 0x4000) == 0, true, true, false, 0L);
    }

    public RadarState(
            String areaId,
            String areaName,
            String jisCode,
            String latitude,
            String longitude,
            MapStyle mapStyle,
            MapRange mapRange,
            List sizeEntities,
            boolean hasError,
            List weatherEntities,
            boolean typhoonExist,
            long tilesetTime,
            List radarEntities,
            String radarMessage,
            boolean radarRainExist,
            boolean isImageForLight,
            boolean hasEnoughSpace,
            boolean limitedSize,
            long imageCreatedTime
    ) {
      // The five strings go to StringBuilders.requireAllNonNull, and the getClass calls that
      // follow throw NullPointerException for a null list or message before any field is set.
      // mapStyle and mapRange are not checked here, yet they must be non-null when hashCode runs,
      // since it calls their hashCode directly.
      StringBuilders.requireAllNonNull(areaId, areaName, jisCode, latitude, longitude);
      sizeEntities.getClass();
      weatherEntities.getClass();
      radarEntities.getClass();
      radarMessage.getClass();

        this.areaId = areaId;
        this.areaName = areaName;
        this.jisCode = jisCode;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapStyle = mapStyle;
        this.mapRange = mapRange;
        this.sizeEntities = sizeEntities;
        this.hasError = hasError;
        this.weatherEntities = weatherEntities;
        this.typhoonExist = typhoonExist;
        this.tilesetTime = tilesetTime;
        this.radarEntities = radarEntities;
        this.radarMessage = radarMessage;
        this.radarRainExist = radarRainExist;
        this.isImageForLight = isImageForLight;
        this.hasEnoughSpace = hasEnoughSpace;
        this.limitedSize = limitedSize;
        this.imageCreatedTime = imageCreatedTime;
    }

    @Override
    public String getAreaId() {
        return areaId;
    }

    /**
     * Returns the area name of the radar state.
     * <br/>
     * @return A string representing the area name of the radar state.
     */
    @Override
    public String getAreaName() {
        return areaName;
    }

    /**
     * Returns the JIS code of this object.
     * @return The JIS code of this object.
     */
    @Override
    public String getJisCode() { return jisCode; }

    /** Returns the latitude value for the property. */
    @Override
    public String getLatitude() {
        return latitude;
    }

    @Override
    public String getLongitude() {
        return longitude;
    }

    public MapStyle getMapStyle() {
        return mapStyle;
    }

    public MapRange getMapRange() {
        return mapRange;
    }

    @Override
    public String toString() {
        // Writes one field per line with a tab indent and a trailing comma, e.g. areaId='13', and
        // quotes string fields in single quotes. The three lists are expanded by
        // CollectionUtils2.joinToString, one element per line between brackets. The header reads
        // MutableRadarState, so log searches should use that label.
        StringBuilder sb = new StringBuilder();

        sb.append("MutableRadarState(\n");

        sb.append("\tareaId=").append("'").append(areaId).append("'").append(",\n");
        sb.append("\tareaName=").append("'").append(areaName).append("'").append(",\n");
        sb.append("\tjisCode=").append("'").append(jisCode).append("'").append(",\n");
        sb.append("\tlatitude=").append("'").append(latitude).append("'").append(",\n");
        sb.append("\tlongitude=").append("'").append(longitude).append("'").append(",\n");

        sb.append("\tmapStyle=").append(mapStyle).append(",\n");
        sb.append("\tmapRange=").append(mapRange).append(",\n");

        sb.append("\tsizeEntities=").append(CollectionUtils2.joinToString(sizeEntities, "\n\t\t", "[\n\t\t", "\n\t]", null, 56)).append(",\n");
        sb.append("\thasError=").append(hasError).append(",\n");

        sb.append("\tweatherEntities=").append(CollectionUtils2.joinToString(weatherEntities, "\n\t\t", "[\n\t\t", "\n\t]", null, 56)).append(",\n");
        sb.append("\ttyphoonExist=").append(typhoonExist).append(",\n");
        sb.append("\ttilesetTime=").append(tilesetTime).append(",\n");

        sb.append("\tradarEntities=").append(CollectionUtils2.joinToString(radarEntities, "\n\t\t", "[\n\t\t", "\n\t]", null, 56)).append(",\n");
        sb.append("\tradarMessage=").append("'").append(radarMessage).append("'").append(",\n");
        sb.append("\tradarRainExist=").append(radarRainExist).append(",\n");

        sb.append("\tisImageForLight=").append(isImageForLight).append(",\n");
        sb.append("\thasEnoughSpace=").append(hasEnoughSpace).append(",\n");
        sb.append("\tlimitedSize=").append(limitedSize).append(",\n");
        sb.append("\timageCreatedTime=").append(imageCreatedTime).append(",\n");
        sb.append(")");

        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Combines the hash codes of each field.
        int result = HashCodes.addString(HashCodes.addString(HashCodes.addString(HashCodes.addString(
                areaId.hashCode() * 31, areaName, 31), jisCode, 31), latitude, 31), longitude, 31);
        int withStyle = (mapStyle.hashCode() + result) * 31;
        int combined = HashCodes.addBoolean(HashCodes.addBoolean(HashCodes.addBoolean(HashCodes.addBoolean(
                HashCodes.addString(HashCodes.addList(LongHashes.addLong(HashCodes.addBoolean(HashCodes.addList(
                HashCodes.addBoolean(HashCodes.addList((mapRange.hashCode() + withStyle) * 31, 31, sizeEntities), 31,
                hasError), 31, weatherEntities), 31, typhoonExist), 31, tilesetTime), 31, radarEntities), radarMessage,
                31), 31, radarRainExist), 31, isImageForLight), 31, hasEnoughSpace), 31, limitedSize);
        return Long.hashCode(imageCreatedTime) + combined;
    }

    @Override
    public boolean equals(Object it) {
        // Returns false at the first differing field, in declaration order. Strings and lists go
        // through Equality.areEqual, mapStyle and mapRange are compared by reference through their
        // getters, and primitives with ==. Because the class is final, the instanceof test means
        // same class.
        if (this == it) return true;
        if (!(it instanceof RadarState)) return false;
        RadarState radarState = (RadarState) it;

        // Check individual fields for equality.
        if (!Equality.areEqual(areaId, radarState.areaId)) return false;
        if (!Equality.areEqual(areaName, radarState.areaName)) return false;
        if (!Equality.areEqual(jisCode, radarState.jisCode)) return false;
        if (!Equality.areEqual(latitude, radarState.latitude)) return false;
        if (!Equality.areEqual(longitude, radarState.longitude)) return false;
        if (this.getMapStyle() != radarState.getMapStyle()) return false;
        if (this.getMapRange() != radarState.getMapRange()) return false;
        if (!Equality.areEqual(sizeEntities, radarState.sizeEntities)) return false;
        if (!(this.hasError == radarState.hasError)) return false;
        if (!Equality.areEqual(weatherEntities, radarState.weatherEntities)) return false;
        if (!(typhoonExist == radarState.typhoonExist)) return false;
        if (tilesetTime != radarState.tilesetTime) return false;
        if (!Equality.areEqual(radarEntities, radarState.radarEntities)) return false;
        if (!Equality.areEqual(radarMessage, radarState.radarMessage)) return false;
        if (radarRainExist != radarState.radarRainExist) return false;
        if (isImageForLight != radarState.isImageForLight) return false;
        if (hasEnoughSpace != radarState.hasEnoughSpace) return false;
        if (limitedSize != radarState.limitedSize) return false;
        return imageCreatedTime == radarState.imageCreatedTime;
    }

}
