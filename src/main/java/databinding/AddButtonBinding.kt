package databinding

import android.view.View

/** The area editing's "add an area" button. */
class AddButtonBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(view: View) = AddButtonBinding(view)
    }
}
