package delegate

import android.view.View
import androidx.fragment.app.Fragment

/** Runs [onViewCreated] with each view that [fragment] creates. */
class ViewDelegate(fragment: Fragment, onViewCreated: (View) -> Unit) {
    init {
        fragment.viewLifecycleOwnerLiveData.observeForever { owner ->
            if (owner != null) fragment.view?.let(onViewCreated)
        }
    }
}

fun createViewDelegate(fragment: Fragment, onViewCreated: (View) -> Unit) = ViewDelegate(fragment, onViewCreated)
