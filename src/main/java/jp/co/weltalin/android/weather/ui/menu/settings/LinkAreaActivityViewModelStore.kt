/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there are shared with the
 * activity and outlive the fragment.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * ViewModelを取得する際に、デレゲートの対象となるオーナーからViewModelStoreを取得する処理を行う.
 */
class LinkAreaActivityViewModelStore(private val fragment: Fragment): Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
