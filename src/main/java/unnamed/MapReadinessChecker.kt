package unnamed

/**
 * [MapView2] の初期化の完了を補償するラッパー クラスです。
 */
class MapReadinessChecker(val backgroundBounds: MapView2?) {

    /**
     * 生成時点で [MapView2] の scale が 0 より大きい場合 true
     */
    val zoomEnabled = stateOf(backgroundBounds?.run { prepare(); scale > 0f } ?: false)

    /**
     * [MapView2] 上で待機します。[MapView2] が無い場合はすぐに null を返します。
     */
    suspend fun awaitReady(): Nothing? = backgroundBounds?.awaitCallback(DispatchLambda(this, 5))
}
