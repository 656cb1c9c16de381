package views

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import databinding.AddButtonBinding

/** The views of the area editing page. */
class FragmentEditAreaBinding(
    val addButton: AddButtonBinding,
    val deleteButton: TextView,
    val list: RecyclerView,
)
