package jp.co.weltalin.android.weather.app

import java.io.File
import jp.co.weltalin.android.weather.data.StandIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): starts the app as a launcher does and leaves the screen reached
 * under target/start/ (screen.png, texts.txt). The app's requests go to the local stand-in server.
 * mvn -B test -pl app -am -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.uri=yjweather://...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StandIn.server
        val reached = Launcher.launch(System.getProperty("launch.uri").orEmpty())
        Launcher.record(reached, File("target/start"))
    }
}
