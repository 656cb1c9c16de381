/*
 * Extends ProviderBase with a single getter that returns an endpoint string.
 */
package unnamed;

public interface EndpointProvider extends ProviderBase{
    /**
     * API エンドポイント
     */
    String getEndpoint();
}
