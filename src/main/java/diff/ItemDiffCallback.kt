package diff

import androidx.recyclerview.widget.DiffUtil

/** A list's diff by the two given checks: the same item, and the same contents. */
class ItemDiffCallback<T : Any>(
    private val sameItem: (T, T) -> Boolean,
    private val sameContents: (T, T) -> Boolean,
) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = sameItem(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T, newItem: T) = sameContents(oldItem, newItem)
}
