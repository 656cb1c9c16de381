/*
 * Pair of a creative type and a value, either of which may be null, compared and hashed by value.
 */
package unnamed;

public final class StaticResource {
    public final String creativeType;
    public final String value;

    public StaticResource(String str, String str2) {
        this.creativeType = str;
        this.value = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StaticResource)) {
            return false;
        }
        StaticResource staticResource = (StaticResource) obj;
        if (!Equality.areEqual(this.creativeType, staticResource.creativeType) || !Equality.areEqual(this.value, staticResource.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.creativeType;
        String str2 = this.value;
        // A null field hashes as 0; creativeType null with value "a" gives 0 * 31 + 97 = 97.
        return (str2 == null ? 0 : str2.hashCode()) + ((str == null ? 0 : str.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return GradientHelper.concatFive("StaticResource(creativeType=", this.creativeType, ", value=", this.value, ")");
    }
}
