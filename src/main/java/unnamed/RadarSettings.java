/*
 * Immutable snapshot of radar screen settings: a zoom level, four completion flags and six badge
 * ids. Equality, hashing and a readable toString cover all eleven fields in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RadarSettings {
    /**
     * Zoom 9.0, every flag false and every badge id an empty string.
     */
    public static final RadarSettings DEFAULT = new RadarSettings(9.0, false, false, false, false, "", "", "", "", "", "");
    /**
     * equals compares this field with Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
     * That agrees with Double.hashCode.
     */
    public final double zoomLevel;
    public final boolean isFinishedTutorial;
    public final boolean isFinishedTelemetry;
    public final boolean isFinishedWeugcIntroduction;
    public final boolean isFinishedWeugcImageIntroduction;
    /**
     * The six badge ids must not be null: hashCode calls hashCode on each of them directly, even
     * though equals uses the null-tolerant areEqual.
     */
    public final String badgeClickedIdTyphoon;
    public final String badgeClickedIdWind;
    public final String badgeClickedIdLightning;
    public final String badgeClickedIdRainSnow;
    public final String badgeClickedIdSnowDepth;
    public final String badgeClickedIdWeugc;

    public RadarSettings(double zoomLevel, boolean isFinishedTutorial, boolean isFinishedTelemetry, boolean isFinishedWeugcIntroduction, boolean isFinishedWeugcImageIntroduction, String badgeClickedIdTyphoon, String badgeClickedIdWind, String badgeClickedIdLightning, String badgeClickedIdRainSnow, String badgeClickedIdSnowDepth, String badgeClickedIdWeugc) {
        this.zoomLevel = zoomLevel;
        this.isFinishedTutorial = isFinishedTutorial;
        this.isFinishedTelemetry = isFinishedTelemetry;
        this.isFinishedWeugcIntroduction = isFinishedWeugcIntroduction;
        this.isFinishedWeugcImageIntroduction = isFinishedWeugcImageIntroduction;
        this.badgeClickedIdTyphoon = badgeClickedIdTyphoon;
        this.badgeClickedIdWind = badgeClickedIdWind;
        this.badgeClickedIdLightning = badgeClickedIdLightning;
        this.badgeClickedIdRainSnow = badgeClickedIdRainSnow;
        this.badgeClickedIdSnowDepth = badgeClickedIdSnowDepth;
        this.badgeClickedIdWeugc = badgeClickedIdWeugc;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadarSettings)) {
            return false;
        }
        RadarSettings radarSettings = (RadarSettings) other;
        // The fields are compared in declaration order, and the first mismatch returns false.
        if (Double.compare(this.zoomLevel, radarSettings.zoomLevel) != 0 || this.isFinishedTutorial != radarSettings.isFinishedTutorial || this.isFinishedTelemetry != radarSettings.isFinishedTelemetry || this.isFinishedWeugcIntroduction != radarSettings.isFinishedWeugcIntroduction || this.isFinishedWeugcImageIntroduction != radarSettings.isFinishedWeugcImageIntroduction || !Intrinsics.areEqual(this.badgeClickedIdTyphoon, radarSettings.badgeClickedIdTyphoon) || !Intrinsics.areEqual(this.badgeClickedIdWind, radarSettings.badgeClickedIdWind) || !Intrinsics.areEqual(this.badgeClickedIdLightning, radarSettings.badgeClickedIdLightning) || !Intrinsics.areEqual(this.badgeClickedIdRainSnow, radarSettings.badgeClickedIdRainSnow) || !Intrinsics.areEqual(this.badgeClickedIdSnowDepth, radarSettings.badgeClickedIdSnowDepth) || !Intrinsics.areEqual(this.badgeClickedIdWeugc, radarSettings.badgeClickedIdWeugc)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in with a multiplier of 31 in declaration order. Boolean.hashCode
        // gives 1231 for true and 1237 for false, so flipping isFinishedTutorial alone shifts the
        // result by 6 × 31^9, modulo 2^32.
        int hash = Double.hashCode(this.zoomLevel);
        hash = hash * 31 + Boolean.hashCode(this.isFinishedTutorial);
        hash = hash * 31 + Boolean.hashCode(this.isFinishedTelemetry);
        hash = hash * 31 + Boolean.hashCode(this.isFinishedWeugcIntroduction);
        hash = hash * 31 + Boolean.hashCode(this.isFinishedWeugcImageIntroduction);
        hash = hash * 31 + this.badgeClickedIdTyphoon.hashCode();
        hash = hash * 31 + this.badgeClickedIdWind.hashCode();
        hash = hash * 31 + this.badgeClickedIdLightning.hashCode();
        hash = hash * 31 + this.badgeClickedIdRainSnow.hashCode();
        hash = hash * 31 + this.badgeClickedIdSnowDepth.hashCode();
        return hash * 31 + this.badgeClickedIdWeugc.hashCode();
    }

    @Override
    public final String toString() {
        // Produces text such as "RadarSettings(zoomLevel=9.0, isFinishedTutorial=false, …,
        // badgeClickedIdWeugc=)".
        StringBuilder builder = new StringBuilder("RadarSettings(zoomLevel=");
        builder.append(this.zoomLevel);
        builder.append(", isFinishedTutorial=");
        builder.append(this.isFinishedTutorial);
        builder.append(", isFinishedTelemetry=");
        builder.append(this.isFinishedTelemetry);
        builder.append(", isFinishedWeugcIntroduction=");
        builder.append(this.isFinishedWeugcIntroduction);
        builder.append(", isFinishedWeugcImageIntroduction=");
        builder.append(this.isFinishedWeugcImageIntroduction);
        builder.append(", badgeClickedIdTyphoon=");
        builder.append(this.badgeClickedIdTyphoon);
        builder.append(", badgeClickedIdWind=").append(this.badgeClickedIdWind).append(", badgeClickedIdLightning=").append(this.badgeClickedIdLightning);
        builder.append(", badgeClickedIdRainSnow=").append(this.badgeClickedIdRainSnow).append(", badgeClickedIdSnowDepth=").append(this.badgeClickedIdSnowDepth);
        return builder.append(", badgeClickedIdWeugc=").append(this.badgeClickedIdWeugc).append(')').toString();
    }
}
