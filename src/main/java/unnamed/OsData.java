/*
 * Value object for device OS data. Its equality, hash and text read the release and codename from
 * Build.VERSION at the time of the call, and store only the rooted flag.
 */
package unnamed;

import android.os.Build;

public final class OsData {
    public final boolean isRooted;

    public OsData(boolean isRooted) {
        String release = Build.VERSION.RELEASE;
        String codename = Build.VERSION.CODENAME;
        // Construction fails with a NullPointerException message if either Build value is null,
        // even though neither value is stored.
        if (release == null) {
            ThrowHelpers.throwNullPointer("Null osRelease");
            throw null;
        }
        if (codename == null) {
            ThrowHelpers.throwNullPointer("Null osCodeName");
            throw null;
        }
        this.isRooted = isRooted;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof OsData) {
                OsData other = (OsData) obj;
                if (Build.VERSION.RELEASE.equals(Build.VERSION.RELEASE)) {
                    if (Build.VERSION.CODENAME.equals(Build.VERSION.CODENAME) && (this.isRooted == other.isRooted)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the release and codename hashes with the multiplier 1000003. The flag then
        // contributes 1231 for true or 1237 for false, the same values Boolean.hashCode uses.
        int h = ((Build.VERSION.RELEASE.hashCode() ^ 1000003) * 1000003) ^ Build.VERSION.CODENAME.hashCode();

        return h * 1000003 ^ (this.isRooted ? 1231 : 1237);
    }

    @Override
    public String toString() {
        // Produces text such as OsData{osRelease=<release>, osCodeName=<codename>, isRooted=true},
        // with the closing brace added by appendWithSuffix.
        StringBuilder sb = new StringBuilder("OsData{osRelease=");
        sb.append(Build.VERSION.RELEASE);
        sb.append(", osCodeName=");
        sb.append(Build.VERSION.CODENAME);
        sb.append(", isRooted=");
        return StringBuilders.appendWithSuffix(sb, this.isRooted, "}");
    }
}
