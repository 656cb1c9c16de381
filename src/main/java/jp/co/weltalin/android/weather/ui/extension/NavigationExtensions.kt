/*
 * Helpers for NavController. setBackStackFlag writes true into the previous entry's
 * SavedStateHandle, and observeResultWithoutOverlap reads values from the current entry's handle
 * and clears them once delivered.
 */
package jp.co.weltalin.android.weather.ui.extension

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

internal fun NavController.isNotCurrentDestination(@IdRes destinationId: Int): Boolean {
    return currentDestination?.id != destinationId
}

/**
 * Only the current entry's key is observed. Clearing it to null after delivery means the
 * re-emission of null is skipped, so each value reaches onResult once. Without a current entry
 * nothing is observed.
 */
internal inline fun <T> NavController.observeResultWithoutOverlap(
    lifecycleOwner: LifecycleOwner,
    key: String,
    crossinline onResult: (result: T) -> Unit
) {
    // 現在の NavBackStackEntry を取得
    val backStackEntry = currentBackStackEntry ?: return
    // 現在の画面に設定された値を観測する
    val savedStateHandle = backStackEntry.savedStateHandle
    savedStateHandle.let {
        val liveData = it.getLiveData<T>(key)
        liveData.observe(lifecycleOwner) { result ->
            // nullの場合は処理しない
            if (result == null) {
                return@observe
            }
            onResult(result)
            // 同じ結果を重複して受け取らないように消去する
            it.set<T>(key, null)
        }
    }
}

internal inline fun NavController.setBackStackFlag(key: String) {
    // 一つ前の NavBackStackEntry を取得
    val backStackEntry = previousBackStackEntry ?: return
    // 一つ前の画面にフラグを設定する
    backStackEntry.savedStateHandle.set(key, true)
}

/**
 * Throws if the container does not hold a NavHostFragment.
 */
internal inline fun FragmentActivity.findNavController(containerId: Int): NavController {
    return (supportFragmentManager.findFragmentById(containerId) as NavHostFragment).navController
}
