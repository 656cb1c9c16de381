/*
 * Builds a ReportItemsState from the loader's context and loaded items, the filter and the screen
 * density scale, then configures it with isLatest before returning it. It is typed as a suspend
 * function of CoroutineScope, so it can be passed wherever such a block is expected.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * アイテムを読み込み、表示用の状態を生成するコルーチン処理
 *
 * [loader] からアイテムを取得し、画面密度とともに [ReportItemsState] を生成する。
 *
 * @param loader アイテムとコンテキストの取得元
 * @param filter 生成する状態に渡す投稿情報
 * @param isLatest 生成した状態に渡すフラグ
 */
class LoadItemsCoroutine(
    val loader: TileLoader,
    val filter: WeugcReports,
    val isLatest: Boolean
) : suspend (CoroutineScope) -> ReportItemsState {

    override suspend fun invoke(scope: CoroutineScope): ReportItemsState {
        val context = loader.context

        val items = loader.loadItems()

        val density = WidgetSizeUtils.getDensityScale(context)
        val state = ReportItemsState(
            context,
            filter,
            items,
            density
        )
        state.configure(isLatest)
        return state
    }
}
