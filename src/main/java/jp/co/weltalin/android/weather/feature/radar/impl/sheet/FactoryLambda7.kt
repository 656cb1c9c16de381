/*
 * Reads activity.defaultViewModelProviderFactory on every invoke rather than capturing it at
 * construction, so the factory is read at call time.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * [ComponentActivity.viewModels] の呼び出しを Lambda に抽出するためのヘルパークラス。
 */
internal class FactoryLambda7(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
