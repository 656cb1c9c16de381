package unnamed

import jp.co.weltalin.android.weather.app.push.PushService

interface PushServiceInjector {
    fun inject(x: PushService)
}
