/*
 * The success case of a service URL result, holding the URL string and comparing instances by it.
 * toString shows the URL through ServiceUrl.toDisplayString.
 */
package unnamed;

public final class ServiceUrlSuccess implements ServiceUrlResult {
    public final String serviceUrl;

    public ServiceUrlSuccess(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServiceUrlSuccess)) {
            return false;
        }
        ServiceUrlSuccess whatsNewBannerStateSuccess = (ServiceUrlSuccess) obj;
        if (Intrinsics.areEqual(this.serviceUrl, whatsNewBannerStateSuccess.serviceUrl)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Dereferences serviceUrl, so hashing expects a non-null URL.
        return this.serviceUrl.hashCode();
    }

    public final String toString() {
        return StringBuilders.concat("Success(serviceUrl=", ServiceUrl.toDisplayString(this.serviceUrl), ")");
    }
}
