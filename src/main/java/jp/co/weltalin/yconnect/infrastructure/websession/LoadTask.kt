package jp.co.weltalin.yconnect.infrastructure.websession

class LoadTask(private val gateway: WebSessionGatewayImpl) {
    suspend operator fun invoke(): Boolean {
        // True when the gateway finds a login cookie, that is, returns its marker rather than null.
        return gateway.hasLoginCookie() != null
    }
}
