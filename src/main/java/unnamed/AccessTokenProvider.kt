/*
 * Fetches an access token by reflection. The constructor uses the variant byte to choose a
 * reflectively named class and a method on it that takes a Context. Both suspend methods then call
 * that one bound method with the stored Context on the background dispatcher and cast its return
 * value to Result<String>.
 */
package unnamed

import android.content.Context

public class AccessTokenProvider(public val appContext: Context, variant: Byte) {
    public val coroutineContext = CoroutineDispatchers.background
    /**
     * Only variant 1 binds loadAccessToken. Every other byte value, including 0 and negative
     * values, binds getAccessToken on the second class.
     */
    public val loginMethod: ReflectiveMethodInvoker = when (variant.toInt()) {
        1 -> ReflectiveMethodInvoker(ArgumentBundle(
            arrayOf(),
            arrayOf(),
            12,
        ), "jp.co.weltalin.yconnect.YJLoginManagerForReflection")
            .bindMethod("loadAccessToken", Context::class.java)
        else -> ReflectiveMethodInvoker(ArgumentBundle(
            arrayOf(),
            arrayOf(),
            12,
        ), "jp.co.weltalin.yconnect.AppLoginExplicit")
            .bindMethod("getAccessToken", Context::class.java)
    }

    public suspend fun fetchAccessToken(): Result<String> =
        @Suppress("UNCHECKED_CAST")
        CoroutineBuilders.runInContext(coroutineContext) { loginMethod.invoke(appContext) } as Result<String>

    /**
     * Does exactly what fetchAccessToken does, so callers get the same lookup under either name.
     */
    public suspend fun requestAccessToken(): Result<String> =
        @Suppress("UNCHECKED_CAST")
        CoroutineBuilders.runInContext(coroutineContext) { loginMethod.invoke(appContext) } as Result<String>
}
