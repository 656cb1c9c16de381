package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import androidx.datastore.preferences.core.Preferences
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition

/** Where a forecast widget's state is kept: Glance's preferences file of the widget. */
internal object ForecastStateDefinition : GlanceStateDefinition<Preferences> by PreferencesGlanceStateDefinition
