package unnamed

import android.view.View
import android.view.ViewGroup

// Emits the view itself, then all of its descendants when it is a ViewGroup.
suspend fun FlowCollectorScope.emitChildren(view: View) {
    // The root is always emitted first, even when it has no children.
    emit(view)
    if (view is ViewGroup) {
        emitAll(ViewTreeIterator(ChildViewIterator(view, 2)))
    }
}
