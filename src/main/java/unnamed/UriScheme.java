/*
 * Value wrapper around a Uri. Its equality, hash and text form come only from that Uri, so
 * instances with equal Uris behave as the same key.
 */
package unnamed;

import android.net.Uri;

public final class UriScheme extends AppUtils2 {
    public final Uri uri;

    public UriScheme(Uri uri) {
        this.uri = uri;
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (!(object instanceof UriScheme) || !this.uri.equals(((UriScheme) object).uri)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.uri.hashCode();
    }

    @Override
    public final String toString() {
        return "Scheme(uri=" + this.uri + ")";
    }
}
