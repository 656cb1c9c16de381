package jp.co.weltalin.android.weather.app

import account.NotificationPermissionSource
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurationDependenciesImpl

/** Gives PushConfigurations the sign-in state. */
object NotificationStatusFactory : () -> NotificationPermissionSource {
    override fun invoke(): NotificationPermissionSource = AppGraph.get(PushConfigurationDependenciesImpl::class.java)
}
