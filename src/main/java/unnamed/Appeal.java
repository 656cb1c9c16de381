/*
 * Holds one decoded appeal: its id, the app versions it applies to or skips, a minimum OS version,
 * image, message and optional sub-message, buttons, the updateUser and newUser flags, and an
 * optional condition. The constructor takes a bit mask of the fields that were present and fails
 * when a required one is missing. Optional fields that are absent become null. equals compares
 * every field, hashCode folds them in the same order, and toString prints them with the label id
 * for appealId.
 */
package unnamed;

import java.util.List;

@Serializable2
public final class Appeal {
    public static final AppealSerializerProvider Companion = new AppealSerializerProvider();
    /**
     * There is one slot per field in constructor order. Only the three list fields at positions 1,
     * 2 and 7 (versionsIncluded, versionsExcluded, buttons) get serializers, built lazily in
     * PUBLICATION mode; the other slots are null.
     */
    public static final Lazy[] childSerializers = {null, WeatherUtils.createStrategy(LazyMode.PUBLICATION, new DefaultValueProvider2((byte) 19)), WeatherUtils.createStrategy(LazyMode.PUBLICATION, new DefaultValueProvider2((byte) 20)), null, null, null, null, WeatherUtils.createStrategy(LazyMode.PUBLICATION, new DefaultValueProvider2((byte) 21)), null, null, null};
    public final int appealId;
    public final List buttons;
    public final Condition4 condition;
    public final String image;
    public final Integer minOsVersion;
    public final boolean newUser;
    public final String subMessage;
    public final boolean updateUser;
    public final List versionsExcluded;
    public final List versionsIncluded;
    public final String message;

    /**
     * Bit n of i marks field n as present, counting appealId as bit 0 through condition as bit 10.
     * 947 is 1+2+16+32+128+256+512, the seven required fields; bits 4, 8, 64 and 1024 are the
     * optional ones. For example, i = 931 lacks bit 16 (image), so 931 & 947 = 931 differs from
     * 947 and the missing-field error is raised.
     */
    public Appeal(int i, int i2, List list, List list2, Integer num, String str, String str2, String str3, List list3, boolean z, boolean z2, Condition4 condition4) {
        if (947 != (i & 947)) {
            SerializationErrors.throwMissingField(i, 947, AppealSerializer.INSTANCE.getDescriptor());
            // Ends the branch if throwMissingField returns, so no field is assigned from an
            // incomplete mask.
            throw null;
        }
        this.appealId = i2;
        this.versionsIncluded = list;
        // An absent optional field is stored as null even if a value was passed in its slot.
        if ((i & 4) == 0) {
            this.versionsExcluded = null;
        } else {
            this.versionsExcluded = list2;
        }
        if ((i & 8) == 0) {
            this.minOsVersion = null;
        } else {
            this.minOsVersion = num;
        }
        this.image = str;
        this.message = str2;
        if ((i & 64) == 0) {
            this.subMessage = null;
        } else {
            this.subMessage = str3;
        }
        this.buttons = list3;
        this.updateUser = z;
        this.newUser = z2;
        if ((i & 1024) == 0) {
            this.condition = null;
        } else {
            this.condition = condition4;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Appeal)) {
            return false;
        }
        Appeal appeal = (Appeal) obj;
        if (this.appealId != appeal.appealId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionsIncluded, appeal.versionsIncluded)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.versionsExcluded, appeal.versionsExcluded)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.minOsVersion, appeal.minOsVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, appeal.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, appeal.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subMessage, appeal.subMessage)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.buttons, appeal.buttons)) {
            return false;
        }
        if (this.updateUser != appeal.updateUser) {
            return false;
        }
        if (this.newUser != appeal.newUser) {
            return false;
        }
        if (!Intrinsics.areEqual(this.condition, appeal.condition)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Fields are folded into the running hash with factor 31 in the same order equals checks
        // them; null optional fields add 0.
        int combineList = HashUtils.combineList(Integer.hashCode(this.appealId) * 31, 31, this.versionsIncluded);
        List list = this.versionsExcluded;
        int hashCode = (combineList + (list == null ? 0 : list.hashCode())) * 31;
        Integer num = this.minOsVersion;
        int combineString = HashUtils.combineString(HashUtils.combineString((hashCode + (num == null ? 0 : num.hashCode())) * 31, this.image, 31), this.message, 31);
        String str = this.subMessage;
        int combineBoolean = HashUtils.combineBoolean(HashUtils.combineBoolean(HashUtils.combineList((combineString + (str == null ? 0 : str.hashCode())) * 31, 31, this.buttons), 31, this.updateUser), 31, this.newUser);
        Condition4 condition4 = this.condition;
        // Only condition's notificationOff contributes to the hash, and a null condition adds 0.
        return combineBoolean + (condition4 != null ? condition4.notificationOff.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Appeal(id=");
        sb.append(this.appealId);
        sb.append(", versionsIncluded=");
        sb.append(this.versionsIncluded);
        sb.append(", versionsExcluded=");
        sb.append(this.versionsExcluded);
        sb.append(", minOsVersion=");
        sb.append(this.minOsVersion);
        sb.append(", image=");
        StringFormat.appendAll(sb, this.image, ", message=", this.message, ", subMessage=");
        sb.append(this.subMessage);
        sb.append(", buttons=");
        sb.append(this.buttons);
        sb.append(", updateUser=");
        sb.append(this.updateUser);
        sb.append(", newUser=");
        sb.append(this.newUser);
        sb.append(", condition=");
        sb.append(this.condition);
        sb.append(")");
        return sb.toString();
    }
}
