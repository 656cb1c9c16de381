/*
 * A pooled object whose onReset cancels the ProviderRequest it was created with. Every reset
 * issues another cancel call on that same request.
 */
package unnamed;

public final class CancellationHandler extends PooledObject {
    public final ProviderRequest request;

    public CancellationHandler(ProviderRequest providerRequest) {
        this.request = providerRequest;
    }

    @Override
    public final void onReset() {
        this.request.cancel();
    }
}
