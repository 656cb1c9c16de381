/*
 * Carries an integer, an optional latitude and longitude, a flag and an optional name, with value
 * equality, hashing and a text form over all five fields. A second constructor builds the object
 * from decoded values plus a bit mask that records which fields were present. It requires some
 * fields and sets the optional ones to null when they were absent.
 */
package unnamed;

@Serialized
public final class MyLocationRequest {
    public static final MyLocationRequestCompanion Companion = new MyLocationRequestCompanion();
    public final int jis;
    public final Float latitude;
    public final Float longitude;
    public final boolean link;
    public final String name;


    @Override
    public final int hashCode() {
        // Hashes field by field in declaration order, multiplying by 31 between steps and treating
        // null as 0. The flag step goes through HashUtils.stepBoolean.
        int result = Integer.hashCode(this.jis);
        result = result * 31 + (this.latitude == null ? 0 : this.latitude.hashCode());
        result = result * 31 + (this.longitude == null ? 0 : this.longitude.hashCode());
        result = HashUtils.stepBoolean(result * 31, 31, this.link);
        result = result + (this.name == null ? 0 : this.name.hashCode());
        return result;
    }

    public MyLocationRequest(int jis, Float latitude, Float longitude, boolean link, String name) {
        super();
        this.jis = jis;
        this.latitude = latitude;
        this.longitude = longitude;
        this.link = link;
        this.name = name;
    }

    public MyLocationRequest(int seen1, int jis, Float latitude, Float longitude, boolean link, String name) {
        super();
        // Bit i of seen1 marks field i in declaration order: jis 1, latitude 2, longitude 4, link
        // 8, name 16. Mask 9 requires jis and link. For example, seen1 = 1 fails because 1 & 9 =
        // 1, while seen1 = 9 passes.
        if ((seen1 & 9) != 9) {
            SerialChecks.missingFields(seen1, 9, MyLocationRequestSerializer.INSTANCE.descriptor());
            throw null;
        }

        this.jis = jis;
        // An absent latitude is stored as null whatever value was passed, so only fields marked as
        // seen keep their incoming values.
        if ((seen1 & 2) == 0) {
            latitude = null;
        }

        this.latitude = latitude;
        // The same rule as for latitude applies here, using bit 4.
        if ((seen1 & 4) == 0) {
            longitude = null;
        }

        this.longitude = longitude;
        this.link = link;
        // Bit 16 marks name. For example, seen1 = 9 leaves latitude, longitude and name all null.
        if ((seen1 & 16) == 0) {
            name = null;
        }

        this.name = name;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result2;
        if (this != object) {
            if ((object instanceof MyLocationRequest)) {
                MyLocationRequest other = (MyLocationRequest) object;
                // The primitive fields jis and link compare with ==, while the boxed and string
                // fields go through Equality.equal. The checks stop at the first mismatch.
                if (this.jis == other.jis) {
                    if (Equality.equal(this.latitude, other.latitude)) {
                        if (Equality.equal(this.longitude, other.longitude)) {
                            if (this.link == other.link) {
                                if (Equality.equal(this.name, other.name)) {
                                    result2 = true;
                                } else {
                                    result2 = false;
                                    return result2;
                                }
                            } else {
                                result2 = false;
                                return result2;
                            }
                        } else {
                            result2 = false;
                            return result2;
                        }
                    } else {
                        result2 = false;
                        return result2;
                    }
                } else {
                    result2 = false;
                    return result2;
                }
            } else {
                result2 = false;
                return result2;
            }
        } else {
            result2 = true;
        }

        return result2;
    }

    @Override
    public final String toString() {
        return "MyLocationRequest(jis=" + this.jis + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", link=" + this.link + ", name=" + this.name + ")";
    }
}
