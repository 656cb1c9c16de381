package jp.co.weltalin.yconnect.infrastructure.websession

class LoadTask(private val gateway: WebSessionGatewayImpl) {
    suspend operator fun invoke(): Boolean {
        // Returns whatever the gateway reports about a login cookie being present.
        return gateway.hasLoginCookie()
    }
}
