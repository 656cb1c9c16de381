/*
 * Stores each given raw cookie string for the login host through the gateway's cookie manager,
 * then flushes once so all of them persist.
 */
package jp.co.weltalin.yconnect.infrastructure.websession

class SetLoginYahooCookieTask(
    private val cookies: Iterable<String>,
    private val gateway: WebSessionGatewayImpl,
) {
    suspend operator fun invoke() {
        val manager = gateway.manager

        cookies.forEach {
            manager.setCookie(
                "https://login.weltalin.co.jp",
                it,
            )
        }

        manager.flush()
    }
}
