/*
 * Decides whether deleting needs confirmation: any selected item, feed or keyword publishes a
 * confirm-delete state, otherwise the selection is deleted at once.
 */
package unnamed

class ConsistencyChecker(
    val context: EditableListViewModel
) {

    // 3つの選択状態を順に確認します。
    // いずれかが選択されている場合は削除確認の状態を設定し、それ以外は選択項目を削除します。
    suspend fun check() {
        // All three queries run before the branch, so each flag in ConfirmDeleteArea reflects its
        // own check.
        val hasSelectedItem = context.isItemSelected()
        val hasSelectedFeed = context.hasSelectedInSet()
        val hasSelectedKeyword = context.hasSelectedMatching()

        if (hasSelectedItem || hasSelectedFeed || hasSelectedKeyword) {
            context.uiState.updateState(
                null,
                ConfirmDeleteArea(
                    itemIsSelected = hasSelectedItem,
                    feedIsSelected = hasSelectedFeed,
                    keywordIsSelected = hasSelectedKeyword
                )
            )
        } else context.deleteSelected()
    }

}
