/*
 * Holds one Releasable and forwards release calls to it.
 */
package unnamed;

public final class ResourceHolder {
    public final Releasable resource;

    public ResourceHolder(Releasable resource) {
        this.resource = resource;
    }

    public final void release() {
        this.resource.release();
    }
}
