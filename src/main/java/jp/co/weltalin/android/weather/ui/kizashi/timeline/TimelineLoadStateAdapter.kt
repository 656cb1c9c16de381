package jp.co.weltalin.android.weather.ui.kizashi.timeline

import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.FragmentActivity
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView

/** The timeline's footer: a spinner while the next page loads. */
class TimelineLoadStateAdapter(private val activity: FragmentActivity) : LoadStateAdapter<TimelineLoadStateAdapter.Holder>() {

    class Holder(val progress: ProgressBar) : RecyclerView.ViewHolder(progress)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState) = Holder(
        ProgressBar(activity).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    )

    override fun onBindViewHolder(holder: Holder, loadState: LoadState) {
        holder.progress.isIndeterminate = loadState is LoadState.Loading
    }
}
