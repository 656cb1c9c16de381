package unnamed

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import jp.co.weltalin.android.weather.type1.R
import kotlin.math.min

/**
 * Once the tutorial's entrance page is laid out, shrinks its image when the screen is smaller than
 * the design (375 x 668 dp), keeping the image's proportions.
 */
class ModeSwitchAdapter(private val fragment: Fragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        v.removeOnLayoutChangeListener(this)
        val density = fragment.resources.displayMetrics.density
        if (v.width / density < 375f || v.height / density < 668f) {
            val image = v.findViewById<ImageView>(R.id.image) ?: return
            val imageLp = image.layoutParams as ConstraintLayout.LayoutParams
            imageLp.height = min(v.width * 384 / 375, v.height * 384 / 668)
            image.layoutParams = imageLp
            image.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }
    }
}
