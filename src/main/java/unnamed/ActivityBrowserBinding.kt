package unnamed

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

/** The views of layout activity_browser. */
class ActivityBrowserBinding(
    val root: FrameLayout,
    val appBar: AppBarLayout,
    val progressBar: ProgressBar,
    val swipeRefresh: SwipeRefreshLayout,
    val toolbar: Toolbar,
    val fullScreenContainer: FrameLayout,
    val webContainer: FrameLayout,
)
