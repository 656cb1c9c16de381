/*
 * Value holding one URL, and compared, hashed and printed by that URL alone.
 */
package unnamed;

public final class OpenUrl extends AppUtils2 {
    public final String url;

    public OpenUrl(String url) {
        super();
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OpenUrl)) return false;
        OpenUrl other = (OpenUrl) o;
        if (!EqualityHelper.areEqual(url, other.url)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        // Printed as Open(url=...) by joining the three parts.
        return StringBuilders.join("Open(url=", url, ")");
    }
}
