/*
 * Immutable value type for a forecast area, made of an announce time, a detail level, a name and a
 * web URL, with equality, hashing and text form based on those values.
 */
package unnamed;

public final class ForecastArea {
    public final EmptyStateHolder announceTime;
    public final DetailLevel level;
    public final String name;
    public final String webUrl;

    public ForecastArea(EmptyStateHolder announceTime, DetailLevel level, String str, String str2) {
        // Only the name is null-checked, and a null name throws NullPointerException here.
        str.getClass();
        this.announceTime = announceTime;
        this.level = level;
        this.name = str;
        this.webUrl = str2;
    }

    public final String getWebUrl() {
        return this.webUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForecastArea)) {
            return false;
        }
        ForecastArea other = (ForecastArea) obj;
        // The level is compared by identity, while the other fields are compared with equals.
        return announceTime.equals(other.announceTime) && this.level == other.level && RuntimeChecks.areEqual(this.name, other.name) && this.webUrl.equals(other.webUrl);
    }

    @Override
    public final int hashCode() {
        // The hash chain multiplies by 31 at each step and uses announceTime's value field. Equal
        // announce times must therefore have equal value hashes to keep equals and hashCode
        // consistent.
        int i = announceTime.value.hashCode() * 31;
        int c = HashUtils.hashStep((level.hashCode() + i) * 31, this.name, 31);
        return webUrl.hashCode() + c;
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("ForecastArea(announceTime=");
        sb2.append(this.announceTime);
        sb2.append(", level=");
        sb2.append(this.level);
        sb2.append(", name=");
        // Appends the name and the remaining parts, then returns the finished string.
        return StringFormat.concat(sb2, this.name, ", webUrl=", this.webUrl, ")");
    }
}
