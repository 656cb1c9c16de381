package jp.co.weltalin.android.weather.ui.kizashi

import android.os.Bundle
import androidx.navigation.NavArgs

/** The post form's arguments: the weather already picked ([choiceId], empty for none) and a comment to start from. */
data class KizashiPostFragmentArgs(val choiceId: String = "", val comment: String = "") : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = KizashiPostFragmentArgs(bundle.getString("choiceId").orEmpty(), bundle.getString("comment").orEmpty())
    }
}
