package jp.co.weltalin.android.weather.feature.account

import account.AccountRepository
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.app.AppGraph

object AccountHelper {
    /** The signed-in account as [activity] uses it (its zero-tap login starts from there). */
    fun createAccountSession(activity: FragmentActivity): AccountRepository = AppGraph.get(AccountRepository::class.java)
}
