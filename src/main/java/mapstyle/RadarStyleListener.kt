package mapstyle

/** The mode controllers' interface under the name the typhoon controller gives it. */
typealias RadarStyleListener = jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.ModeController
