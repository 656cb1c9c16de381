package jp.co.weltalin.android.weather.ui.tutorial

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.android.weather.feature.log.TutorialLogViewModel
import jp.co.weltalin.android.weather.type1.R

/** The tutorial: the page on top of the stack, each page a fragment; back goes to the previous page. */
@Composable
fun TutorialContent() {
    val activity = LocalContext.current as FragmentActivity
    val viewModel = ViewModelProvider(activity)[TutorialLogViewModel::class.java]
    val pages by viewModel.page.collectAsState()
    BackHandler(enabled = pages.size > 1) { viewModel.pop() }
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context -> FragmentContainerView(context).apply { id = R.id.tutorial_container } },
        update = { container ->
            val page = pages.last()
            container.post {
                val manager = activity.supportFragmentManager
                val shown = manager.findFragmentById(R.id.tutorial_container)
                if (!manager.isStateSaved && shown?.javaClass?.name != page.fragmentClassName) {
                    val fragment = manager.fragmentFactory.instantiate(activity.classLoader, page.fragmentClassName)
                    manager.beginTransaction().replace(R.id.tutorial_container, fragment).commit()
                }
            }
        },
    )
}
