/*
 * Singleton usable wherever a () -> Unit is expected; calling it changes no state.
 */
package jp.co.weltalin.android.weather.feature.permission.location

// 何もしないリスナー
internal object LocationPermissionDialogRegisterListener : () -> Unit {

    override fun invoke() {
    }
}
