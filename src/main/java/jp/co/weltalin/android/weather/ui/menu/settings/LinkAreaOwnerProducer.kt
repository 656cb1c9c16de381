/*
 * Returns the fragment it was built with, the same instance on every call, to serve as the
 * ViewModel owner.
 */
package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.fragment.app.Fragment

/**
 * ViewModelを取得する際に、デレゲートの対象となるオーナーを取得する処理を行う.
 *
 * フラグメント自身をオーナーとして返す.
 */
class LinkAreaOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
