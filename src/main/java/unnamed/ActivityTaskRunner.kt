package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Runs [block] each time [owner] comes to the front. */
class ActivityTaskRunner(owner: LifecycleOwner, private val block: () -> Unit) : DefaultLifecycleObserver {
    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) = block()
}
