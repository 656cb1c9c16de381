package jp.co.weltalin.android.weather.ui.menu.menu

import androidx.lifecycle.LifecycleOwner
import jp.co.weltalin.android.weather.feature.log.FeatureLogger

/** The menu's service links: a tapped link opens the radar, the in-app browser or the device's browser. */
class ServiceLinkPresenter(val lifecycleOwner: LifecycleOwner, val logger: FeatureLogger)
