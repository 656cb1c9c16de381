package diff

import androidx.recyclerview.widget.DiffUtil

/** Tags of the history are the same row when their text is the same. */
class TagHistoryDiffCallback : DiffUtil.ItemCallback<String>() {
    override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

    override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
}
