/*
 * Reads activity.viewModelStore at call time, so the store is fetched when invoked rather than
 * when this object is constructed.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * [ComponentActivity.viewModels] の呼び出しを Lambda に抽出するためのヘルパークラス。
 */
internal class StoreLambda8(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
