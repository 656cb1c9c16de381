package settings

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.domain.service.UserSettings
import unnamed.AlertTagger

/** Gives PushConfigurations the user's settings. */
object SettingsServiceFactory : () -> UserSettings {
    override fun invoke(): UserSettings = UserSettings.instance
}

/** Gives PushConfigurations the push settings of the messages (the current-location pushes). */
object AlertSettingsFactory : () -> AlertTagger {
    override fun invoke(): AlertTagger = AppGraph.get(AlertTagger::class.java)
}
