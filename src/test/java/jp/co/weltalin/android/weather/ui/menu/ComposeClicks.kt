package jp.co.weltalin.android.weather.ui.menu

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf

/** Taps the Compose row of [activity] that shows [text], as a finger would (its click action). */
fun clickText(activity: Activity, text: String) {
    // The page may still be recomposing, its data still on the way: frames pass until the row is there
    var node: SemanticsNode? = null
    repeat(400) {
        if (node != null) return@repeat
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(30)
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val all = roots(activity.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
        node = all.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        // A row below the screen: the list moves on to its later items (at once, not by an animated scroll)
        if (node == null && it >= 150 && it % 10 == 0) all.firstOrNull { n -> n.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
            ?.let { list -> list.config[SemanticsActions.ScrollToIndex].action!!.invoke((it - 140) / 10) }
    }
    node ?: throw AssertionError("no row \"$text\" in " + roots(activity.window.decorView)
        .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }.mapNotNull { it.config.getOrNull(SemanticsProperties.Text) })
    node!!.config[SemanticsActions.OnClick].action!!.invoke()
    shadowOf(Looper.getMainLooper()).idle()
}

private fun roots(v: View): List<RootForTest> =
    (if (v is RootForTest) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList())

private fun nodes(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

/** Waits in real time (up to 30 s) until [ready], the main looper running. */
fun waitFor(what: String, ready: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!ready()) {
        if (System.currentTimeMillis() > end) throw AssertionError("no $what")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** The row of the list [listId] in the page [root] whose view [textId] shows [text], once it is there. */
fun listRow(root: () -> View?, text: String, listId: Int = jp.co.weltalin.android.weather.type1.R.id.menu, textId: Int = jp.co.weltalin.android.weather.type1.R.id.title): View {
    var found: View? = null
    waitFor("row $text") {
        val list = root()?.findViewById<androidx.recyclerview.widget.RecyclerView>(listId)
        list?.measure(0, 0); list?.layout(0, 0, 1000, 3000)
        found = list?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { it.findViewById<android.widget.TextView>(textId)?.text?.toString() == text } }
        found != null
    }
    return found!!
}

/** Starts the app from the launcher and opens the menu with the main screen's menu button. */
fun openMenuFromMainScreen(): MenuRootActivity {
    val detail = jp.co.weltalin.android.weather.app.Launcher.launch("")
    detail.requireViewById<View>(jp.co.weltalin.android.weather.type1.R.id.menu_button).performClick()
    return org.robolectric.Robolectric.buildActivity(MenuRootActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
}
