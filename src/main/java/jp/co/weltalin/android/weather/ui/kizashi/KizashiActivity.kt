package jp.co.weltalin.android.weather.ui.kizashi

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import unnamed.Area

/**
 * The kizashi (users' weather reports) screen: its map, or the post form. Smallest form the main
 * screen needs (its intents); the screen itself belongs to the kizashi part.
 */
class KizashiActivity : AppCompatActivity() {

    enum class Target { MAP, POST }

    enum class From(val referrer: String) { TOP_DEFAULT("top") }

    companion object {
        const val EXTRA_AREA = "EXTRA_AREA"
        const val EXTRA_REFERRER = "EXTRA_REFERRER"
        const val EXTRA_TARGET = "EXTRA_TARGET"
        const val EXTRA_CHOICE_ID = "EXTRA_CHOICE_ID"

        fun createIntent(context: Context, area: Area, referrer: String, target: Target): Intent =
            Intent(context, KizashiActivity::class.java)
                .putExtra(EXTRA_AREA, area)
                .putExtra(EXTRA_REFERRER, referrer)
                .putExtra(EXTRA_TARGET, target.name)

        fun start(context: Context, area: Area, referrer: String, target: Target) {
            context.startActivity(createIntent(context, area, referrer, target))
        }

        fun startPost(context: Context, area: Area, from: From, choiceId: String) {
            context.startActivity(createIntent(context, area, from.referrer, Target.POST).putExtra(EXTRA_CHOICE_ID, choiceId))
        }
    }
}
