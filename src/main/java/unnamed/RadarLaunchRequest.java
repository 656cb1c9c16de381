/*
 * A Parcelable value object carrying fifteen launch parameters. The constructor rejects null for
 * every reference field except zoomLevel, center and badgeMode. equals, hashCode and toString
 * cover every field. writeToParcel writes the fields in declaration-argument order, with a 0/1 int
 * before each nullable value, and CREATOR has to read them back in exactly that order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class RadarLaunchRequest implements Parcelable {
    public final String choiceId;
    public final String comment;
    public final MessageType badgeMode;
    public final String target;
    public final String themeId;
    public final String subChoiceId;
    public final String jisCode;

    /**
     * Built from ParcelCreator(25); its reading order must mirror writeToParcel exactly, or every
     * later field will be misread.
     */
    public static final Parcelable.Creator<RadarLaunchRequest> CREATOR;
    public final Double zoomLevel;

    public final LatLng center;
    public final boolean centerCurrentArea;

    public final boolean shouldStartWithLargeSheet;
    public final String poi;
    public final String referrer;

    public final MessageType mode;

    public final String eventCode;

    static {
        CREATOR = new ParcelCreator((byte) 25);
        new RadarLaunchRequest(
                "",
                "",

                MessageType.RAIN,
                null,
                null,
                false,
                null,
                false,
                "",
                "",
                "",
                "",
                "",
                "",
                ""
        );
    }

    public RadarLaunchRequest(
            String jisCode,
            String referrer,
            MessageType mode,
            Double zoomLevel,
            LatLng center,
            boolean centerCurrentArea,
            MessageType badgeMode,
            boolean shouldStartWithLargeSheet,
            String target,
            String themeId,
            String choiceId,
            String subChoiceId,
            String comment,
            String poi,
            String eventCode
                           ) {
        // All null checks run before any field is assigned, so a null required argument throws and
        // no instance is created.
        jisCode.getClass();
        referrer.getClass();
        mode.getClass();
        target.getClass();
        themeId.getClass();
        StringBuilders.requireAllNonNull(choiceId, subChoiceId, comment, poi, eventCode);
        this.jisCode = jisCode;
        this.referrer = referrer;
        this.mode = mode;
        this.zoomLevel = zoomLevel;
        this.center = center;
        this.centerCurrentArea = centerCurrentArea;
        this.badgeMode = badgeMode;
        this.shouldStartWithLargeSheet = shouldStartWithLargeSheet;
        this.target = target;
        this.themeId = themeId;
        this.choiceId = choiceId;
        this.subChoiceId = subChoiceId;
        this.comment = comment;
        this.poi = poi;
        this.eventCode = eventCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RadarLaunchRequest)) {
            return false;
        }
        // Compares every field: enums by identity, everything else with null-tolerant equality.
        RadarLaunchRequest mapLaunchRequest = (RadarLaunchRequest) other;
        if (!Intrinsics.areEqual(this.jisCode, mapLaunchRequest.jisCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.referrer, mapLaunchRequest.referrer)) {
            return false;
        }
        if (this.mode != mapLaunchRequest.mode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zoomLevel, mapLaunchRequest.zoomLevel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.center, mapLaunchRequest.center)) {
            return false;
        }
        if (this.centerCurrentArea != mapLaunchRequest.centerCurrentArea) {
            return false;
        }
        if (this.badgeMode != mapLaunchRequest.badgeMode) {
            return false;
        }
        if (this.shouldStartWithLargeSheet != mapLaunchRequest.shouldStartWithLargeSheet) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, mapLaunchRequest.target)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.themeId, mapLaunchRequest.themeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.choiceId, mapLaunchRequest.choiceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subChoiceId, mapLaunchRequest.subChoiceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.comment, mapLaunchRequest.comment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.poi, mapLaunchRequest.poi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.eventCode, mapLaunchRequest.eventCode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in constructor order with multiplier 31. A null zoomLevel, center or
        // badgeMode contributes 0, and eventCode's hash is added last without a further
        // multiplication.
        int hash = HashUtils.combine(this.jisCode.hashCode() * 31, this.referrer, 31);
        int modeHash = (this.mode.hashCode() + hash) * 31;
        int zoomHash = (modeHash + (this.zoomLevel == null ? 0 : this.zoomLevel.hashCode())) * 31;
        int centerHash = HashUtils.combineBoolean((zoomHash + (this.center == null ? 0 : this.center.hashCode())) * 31, 31,
                this.centerCurrentArea);
        int rest = HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(HashUtils.combine(
                HashUtils.combineBoolean((centerHash + (this.badgeMode != null ? this.badgeMode.hashCode() : 0)) * 31, 31,
                        this.shouldStartWithLargeSheet), this.target, 31), this.themeId, 31), this.choiceId, 31),
                this.subChoiceId, 31), this.comment, 31), this.poi, 31);
        return this.eventCode.hashCode() + rest;
    }

    @Override
    public final String toString() {
        // Produces the data-class form "RadarLaunchRequest(jisCode=..., ...)" with every field in
        // constructor order.
        StringBuilder v = StringFormat.builderOf(
                "RadarLaunchRequest(jisCode=", this.jisCode, ", referrer=", this.referrer,
                ", mode=");
        v.append(this.mode);
        v.append(", zoomLevel=");
        v.append(this.zoomLevel);
        v.append(", center=");
        v.append(this.center);
        v.append(", centerCurrentArea=");
        v.append(this.centerCurrentArea);
        v.append(", badgeMode=");
        v.append(this.badgeMode);
        v.append(", shouldStartWithLargeSheet=");
        v.append(this.shouldStartWithLargeSheet);
        v.append(", target=");
        StringFormat.appendAll(v, this.target, ", themeId=", this.themeId, ", choiceId=");
        StringFormat.appendAll(v, this.choiceId, ", subChoiceId=", this.subChoiceId, ", comment=");
        StringFormat.appendAll(v, this.comment, ", poi=", this.poi, ", eventCode=");
        return StringBuilders.appendAndBuild(this.eventCode, ")", v);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {

        out.getClass();
        out.writeString(this.jisCode);
        out.writeString(this.referrer);
        // mode is stored by its enum name, so renaming a constant changes the data that is
        // written.
        out.writeString(this.mode.name());
        // A presence int precedes the value: 0 means null with nothing following, and 1 means a
        // double follows.
        if(zoomLevel == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeDouble(this.zoomLevel);
        }
        // The helper decides how a null center is encoded.
        AppUtils2.writeNullableLatLng(this.center, out);
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(this.centerCurrentArea ? 1 : 0);
        if(badgeMode == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeString(this.badgeMode.name());
        }
        out.writeInt(this.shouldStartWithLargeSheet ? 1 : 0);
        out.writeString(this.target);
        out.writeString(this.themeId);
        out.writeString(this.choiceId);
        out.writeString(this.subChoiceId);
        out.writeString(this.comment);
        out.writeString(this.poi);
        out.writeString(this.eventCode);
    }

}
