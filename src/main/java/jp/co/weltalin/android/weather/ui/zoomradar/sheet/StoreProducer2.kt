package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/**
 * View models from this store live as long as the activity.
 */
class StoreProducer2(private val activity: ComponentActivity) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
