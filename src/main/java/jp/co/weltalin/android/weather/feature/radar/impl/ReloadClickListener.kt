package jp.co.weltalin.android.weather.feature.radar.impl

import android.content.Intent
import android.net.Uri
import android.view.View
import reload.ReloadMessage

/** Opens the notice's link. */
class ReloadClickListener(
    private val delegate: RadarActivityDelegateImpl,
    private val reloadMessage: ReloadMessage,
) : View.OnClickListener {
    override fun onClick(v: View) {
        delegate.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(reloadMessage.link)))
    }
}
