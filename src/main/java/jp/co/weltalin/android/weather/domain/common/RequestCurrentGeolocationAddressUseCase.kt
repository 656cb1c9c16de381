package jp.co.weltalin.android.weather.domain.common

/**
 * 現在地の経度緯度を取得し、それを元に市区町村情報を取得する
 */
suspend fun <L, A> compose(
    requestLocation: suspend () -> Result<L>,
    requestAddress: suspend (L) -> Result<A>,
    onLocation: (L) -> Unit
): Result<A> {
    // A location failure is returned as is; onLocation and requestAddress are skipped.
    val location = requestLocation().getOrElse { return Result.failure(it) }
    onLocation(location)
    return requestAddress(location)
}
