/*
 * Saves the key in the view model's repository when isAdd is true, and otherwise removes it.
 */
package unnamed

class PlaceSaveCoroutine(
    val isAdd: Boolean,
    val viewModel: TutorialViewModel,
    val key: String
) {
    suspend fun invoke() {

        val repository = viewModel.repository
        if (isAdd) {
            repository.saveString(key)
        } else {
            repository.removeKey(key)
        }
    }
}
