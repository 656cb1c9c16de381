package jp.co.weltalin.android.weather.app

import java.io.File
import jp.co.weltalin.android.weather.data.StandIn
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import repository.MyAreaRepository
import unnamed.Area

/**
 * The start command (README): starts the app as a launcher does and leaves the screen reached
 * under target/start/ (screen.png, texts.txt). The app's requests go to the local stand-in server.
 * mvn -B test -pl app -am -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch.uri=yjweather://...]
 * [-Dlaunch.areas=13101:千代田区,27128:大阪市中央区[:lat:lon]]: areas registered (through the app's own repository) before the launch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        StandIn.server
        System.getProperty("launch.areas").orEmpty().split(',').filter { it.isNotBlank() }.forEach {
            val parts = it.split(':')
            val (code, name) = (parts + it).take(2)
            val (lat, lon) = (parts.drop(2) + listOf("0", "0")).take(2)
            runBlocking { AppGraph.get(MyAreaRepository::class.java).put(Area(code, code, name, "", lat, lon, false, false)) }
        }
        val reached = Launcher.launch(System.getProperty("launch.uri").orEmpty())
        Launcher.record(reached, File("target/start"))
    }
}
