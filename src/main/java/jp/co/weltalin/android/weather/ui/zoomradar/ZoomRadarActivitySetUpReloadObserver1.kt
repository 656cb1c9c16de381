/*
 * Updates the radar notice banner: it is hidden when the notice text is empty, and it is styled as
 * plain content or as a tappable link depending on whether the notice has a link.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import android.content.Intent
import android.view.View
import androidx.core.net.toUri
import jp.co.weltalin.android.weather.type1.R
import notice.RadarNotice

internal suspend fun ZoomRadarActivity.onRadarNotice(radarNotice: RadarNotice) {
    binding.radarModule.visibility = if (radarNotice.text.isNotEmpty()) View.VISIBLE else View.GONE
    binding.radarModule.text = radarNotice.text
    if (radarNotice.link.isEmpty()) {
        binding.radarModule.setTextAppearance(R.style.TextAppearance_Weather_Content_12sp)
        binding.radarModule.setBackgroundResource(R.drawable.bg_radar_module)
        // Clears any earlier listener so that a link from a previous notice does not stay
        // clickable.
        binding.radarModule.setOnClickListener(null)
    } else {
        binding.radarModule.setTextAppearance(R.style.TextAppearance_Weather_Link_12sp)
        binding.radarModule.setBackgroundResource(R.drawable.bg_radar_module_link)
        binding.radarModule.setOnClickListener {
            // Opens the notice link with an ACTION_VIEW intent, parsing the link string as a Uri.
            startActivity(Intent(Intent.ACTION_VIEW, radarNotice.link.toUri()))
        }
    }
}
