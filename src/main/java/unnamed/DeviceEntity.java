/*
 * A serializable pair of a device name and an integer version, with value-based equality. The
 * masked constructor fills absent fields with defaults. The other constructors take explicit
 * values, with "" and 0 as the no-argument defaults.
 */
package unnamed;

@Serializable2
public final class DeviceEntity {
    public static final DeviceEntityCompanion Companion = new DeviceEntityCompanion();
    public final String name;
    public final int version;

    /**
     * Used by deserialization. Bit 1 of the mask says the name was present and bit 2 says the
     * version was. For example, mask 2 gives name "" and version i2, while mask 3 keeps both
     * arguments.
     */
    public DeviceEntity(int i, String str, int i2) {
        this.name = (i & 1) == 0 ? "" : str;
        if ((i & 2) == 0) {
            this.version = 0;
        } else {
            this.version = i2;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceEntity)) {
            return false;
        }
        DeviceEntity deviceEntity = (DeviceEntity) obj;
        return LangUtils.areEqual(this.name, deviceEntity.name) && this.version == deviceEntity.version;
    }

    @Override
    public final int hashCode() {
        // Combines the name hash multiplied by 31 with the version's hash, matching the two fields
        // that equals compares.
        return Integer.hashCode(this.version) + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeviceEntity(name=");
        sb.append(this.name);
        sb.append(", version=");
        return StringFormat.appendValue(sb, this.version, ')');
    }

    public DeviceEntity(String str, int i) {
        // The name must be non-null, because getClass() throws a NullPointerException on null.
        str.getClass();
        this.name = str;
        this.version = i;
    }

    public DeviceEntity() {
        this("", 0);
    }
}
