package jp.co.weltalin.android.weather.ui.menu.edit

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The registered areas being edited: a check box a row (checked for deletion), and rows dragged
 * up or down to reorder them ([onSwap] with the positions from and to).
 */
class AreaListAdapter(
    private val context: Context,
    private val onCheck: (Int, Boolean) -> Unit,
    private val onSwap: (Int, Int) -> Unit,
) {
    private var items: List<EditAreaViewModel.EditArea> = emptyList()

    class Holder(val check: CheckBox) : RecyclerView.ViewHolder(check)

    private val dragHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            onSwap(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            listAdapter.notifyItemMoved(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
    })

    val listAdapter = object : RecyclerView.Adapter<Holder>() {
        override fun getItemCount() = items.size

        override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            dragHelper.attachToRecyclerView(recyclerView)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val check = CheckBox(parent.context)
            check.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return Holder(check)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = items[position]
            holder.check.setOnCheckedChangeListener(null)
            holder.check.text = item.area.name
            holder.check.isChecked = item.isChecked
            holder.check.setOnCheckedChangeListener { _, isChecked -> onCheck(holder.bindingAdapterPosition, isChecked) }
        }
    }

    fun submitList(list: List<EditAreaViewModel.EditArea>) {
        val moved = list.size == items.size && list.map { it.area.id }.toSet() == items.map { it.area.id }.toSet() &&
            list.map { it.area.id } != items.map { it.area.id }
        items = list
        // A drag moves the row itself; anything else redraws the list.
        if (!moved) listAdapter.notifyDataSetChanged()
    }
}
