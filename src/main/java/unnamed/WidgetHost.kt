package unnamed

import android.content.Context

class WidgetHost : DarkModeChecker() {
    @JvmField
    var widgetState: WidgetState? = null

    @JvmField
    val layoutSpec: ExactSizeMode = ExactSizeMode

    @JvmField
    val dimensions: CacheLocation = CacheLocation.FIRST

    override suspend fun show(context: Context, request: CacheRequest) {
        // The content is built from the context and request passed to each show call, so nothing
        // from an earlier call is reused.
        val content = ComposableLambdas.lambdaInstance(
            -983262418,
            WidgetContent(this, context, request, 6.toByte())
        )
        WidgetSizeUtils.launchWidgetContent(content)
    }

    override fun getLayoutSpec(): ExactSizeMode {
        return layoutSpec
    }

    override fun getDimensions(): FileResolver {
        return dimensions
    }

    companion object {
        const val DEFAULT_INDEX: Int = 0

        @JvmField
        val DEFAULT_SIZE: Long = SizePacker.pack(260.0f, 90.0f)
    }
}
