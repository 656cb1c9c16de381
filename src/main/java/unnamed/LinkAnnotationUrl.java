/*
 * Immutable link annotation whose equality and hash cover url, style and listener alike, while
 * toString shows only the url.
 */
package unnamed;

/**
 * Link annotation that carries a url, an optional style and an optional listener.
 */
public final class LinkAnnotationUrl extends LinkAnnotationBase {
    public final String url;

    public final TextStyleHolder style;

    /**
     * Returned by getListener. It may be null, which hashCode maps to 0.
     */
    public final ContentLambda8 contentLambda;

    public LinkAnnotationUrl(String str, TextStyleHolder textStyleHolder, ContentLambda8 contentLambda) {
        this.url = str;
        this.style = textStyleHolder;
        this.contentLambda = contentLambda;
    }

    @Override
    public final ContentLambda8 getListener() {
        return this.contentLambda;
    }

    @Override
    public final TextStyleHolder getStyle() {
        return this.style;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkAnnotationUrl)) {
            return false;
        }
        LinkAnnotationUrl linkAnnotationUrl = (LinkAnnotationUrl) obj;
        return Intrinsics.areEqual(this.url, linkAnnotationUrl.url) && Intrinsics.areEqual(this.style, linkAnnotationUrl.style) && Intrinsics.areEqual(this.contentLambda, linkAnnotationUrl.contentLambda);
    }

    @Override
    public final int hashCode() {
        // Combines the three fields with factor 31. With a null style and a null listener, the
        // result is the url's hash times 961.
        int iHashCode = this.url.hashCode() * 31;
        TextStyleHolder textStyleHolder = this.style;
        int iHashCode2 = (iHashCode + (textStyleHolder != null ? textStyleHolder.hashCode() : 0)) * 31;
        ContentLambda8 contentLambda8 = this.contentLambda;
        return iHashCode2 + (contentLambda8 != null ? contentLambda8.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Leaves out style and listener, so annotations that are not equal can print the same.
        return "LinkAnnotation.Url(url=" + this.url + ")";
    }
}
