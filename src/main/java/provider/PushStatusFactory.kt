package provider

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.push.configuration.PushConfigurationDependenciesImpl
import pushstatus.PushStatusSource

/** Gives PushConfigurations the current location's area. */
object PushStatusFactory : () -> PushStatusSource {
    override fun invoke(): PushStatusSource = AppGraph.get(PushConfigurationDependenciesImpl::class.java)
}
