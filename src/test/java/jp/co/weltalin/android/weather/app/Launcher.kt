package jp.co.weltalin.android.weather.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Starts the app as a launcher does: the launcher intent (or a VIEW intent of a URI) goes to the
 * activity of the manifest that answers it, then each activity that one starts is started in
 * turn, until no more is started. Used by the start command (StartApp) and the start test.
 */
object Launcher {

    /** Sends the intent of [uri] (the launcher's when empty) and returns the last activity reached. */
    fun launch(uri: String): Activity {
        lastStarted = null
        val app = RuntimeEnvironment.getApplication()
        createProviders()
        jp.co.weltalin.android.weather.standin.AndroidKeyStoreStandIn.install()
        val intent = if (uri.isEmpty()) {
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        } else {
            Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE)
        }
        val info = app.packageManager.resolveActivity(intent, 0) ?: error("no activity answers $intent")
        var controller = start(intent.setClassName(app, info.activityInfo.name))
        repeat(10) {
            val next = awaitStarted(controller.get()) ?: return shown(controller)
            lastStarted = next
            if (!inBuild(next)) {
                println("started ${next.component?.className ?: next}, which is not an activity of the build")
                return shown(controller)
            }
            controller = start(next)
        }
        return shown(controller)
    }

    /**
     * Creates the manifest's content providers, as the platform does when the app's process starts
     * (Robolectric leaves them until first use): androidx.startup's initialisers (WorkManager,
     * process lifecycle) run there.
     */
    fun createProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority)?.close() }
    }

    /** Shows the window of the screen reached; a dispatcher that finished is left as it is. */
    private fun shown(controller: ActivityController<Activity>): Activity =
        if (controller.get().isFinishing) controller.get() else controller.visible().get()

    /** The activities that the last one followed started at once, oldest first (e.g. the main screen under the menu). */
    var startedTogether: List<String?> = emptyList()
        private set

    /** The activities started, oldest first, for a test to close when it ends. */
    val started = mutableListOf<ActivityController<Activity>>()

    /** The last intent an activity of the launch started (its class may be out of the build). */
    var lastStarted: Intent? = null
        private set

    private fun inBuild(intent: Intent) = intent.component?.let { runCatching { Class.forName(it.className) }.isSuccess } == true

    /**
     * Creates and resumes the activity of [intent]. Its window is shown only once it is the screen
     * reached: a dispatcher keeps its splash screen until it finishes, which would redraw forever.
     */
    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent): ActivityController<Activity> {
        println("start: ${intent.component?.className} ${intent.data ?: ""}")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(cls, intent).create().start().postCreate(null).resume().also { started += it }
    }

    /** The last intent that [activity] started (the top of what it started), waiting up to 30 s for its coroutines. */
    private fun awaitStarted(activity: Activity): Intent? {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val started = generateSequence { shadowOf(activity).nextStartedActivity }.toList().asReversed()
            if (started.isNotEmpty()) {
                startedTogether = started.map { it.component?.className }
                return started.last()
            }
            if (activity.isFinishing) return null
            Thread.sleep(50)
        }
        return null
    }

    /** Leaves [dir]/screen.png, the screen of [activity], and [dir]/texts.txt, the texts it shows; returns the texts. */
    fun record(activity: Activity, dir: File): List<String> {
        // the screen's own fetches (the stand-in server answers at once) settle first
        val until = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        dir.mkdirs()
        val bmp = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File(dir, "screen.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(dir, "texts.txt").writeText(activity.javaClass.name + "\n" + texts.joinToString("\n") + "\n")
        println("reached ${activity.javaClass.name}; texts: $texts; screen: ${File(dir, "screen.png").absolutePath}")
        return texts
    }

    private fun collect(v: View, out: MutableList<String>) {
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out += v.text.toString()
        if (v is RootForTest) collect(v.semanticsOwner.unmergedRootSemanticsNode, out)
        if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i), out)
    }

    private fun collect(n: SemanticsNode, out: MutableList<String>) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        n.children.forEach { collect(it, out) }
    }
}
