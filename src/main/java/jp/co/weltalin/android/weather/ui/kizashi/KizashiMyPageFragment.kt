/*
 * Shows the tag search history and blocked-user status as one scrolling list built from four
 * adapters joined by a ConcatAdapter: a fixed title row, one row per history tag, one row that
 * offers clearing or says the history is empty, and one user-management row. The fragment asks the
 * shared KizashiViewModel to load history, and two observers push the emitted tag list and blocked
 * flag into the adapters. Row clicks go to small listener classes that hold the fragment. These
 * call the ViewModel to delete or clear history, reload it and log the action, while clearing
 * blocked users opens a confirmation dialog instead.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import diff.TagHistoryDiffCallback
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.type1.databinding.FragmentKizashiMyPageBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemKizashiHistoryTitleBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemKizashiUserManagementBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemTagHistroyBinding
import jp.co.weltalin.android.weather.type1.databinding.ItemTagHistoryDeleteOrEmptyBinding
import jp.co.weltalin.android.weather.ui.kizashi.dialog.ClearBlockUserDialog
import unnamed.AppContextHolder
import unnamed.BaseFragment
import viewutil.viewBinding

/**
 * マイページ画面
 */
class KizashiMyPageFragment : BaseFragment(R.layout.fragment_kizashi_my_page) {
    /**
     * Scoped to the host activity, so this ViewModel outlives the fragment's view and is shared
     * with other fragments of that activity; the nested listener classes reach this private
     * property through their fragment reference.
     */
    private val viewModel by activityViewModels<KizashiViewModel>()
    private val logger by activityViewModels<LoggerViewModel>()

    private var binding by viewBinding<FragmentKizashiMyPageBinding>()

    /**
     * The adapters and observers are created anew for each view, and the observers are tied to
     * viewLifecycleOwner so they stop delivering when this view is destroyed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentKizashiMyPageBinding.bind(view)
        viewModel.loadTagHistory()
        requireActivity().also {
            val tagHistoryAdapter = TagHistoryAdapter(it, TagDeleteListener(this), TagClickListener(this))
            val tagHistoryDeleteAdapter = TagHistoryDeleteAdapter(it, ReloadClickListener(this))
            val userManagementAdapter = UserManagementAdapter(it, PreferencesEditScope(this))
            viewModel.tagHistories.observe(viewLifecycleOwner, TagHistoryObserver(tagHistoryAdapter, tagHistoryDeleteAdapter, this))
            viewModel.hasBlockedUser.observe(viewLifecycleOwner, UserManagementObserver(userManagementAdapter, this))
            // Adapter order sets screen order: title, tags, the delete-or-empty row, then user
            // management.
            binding.recyclerView.adapter = ConcatAdapter(
                HistoryTitleAdapter(it),
                tagHistoryAdapter,
                tagHistoryDeleteAdapter,
                userManagementAdapter
            )
        }

        // Both logger calls use the same "sign-user" key, and screen logging is registered against
        // the view lifecycle rather than the fragment's.
        logger.setUserAttribute("sign-user", AppContextHolder.mtestId)
        logger.screenLogger.apply {
            register(viewLifecycleOwner, "sign-user")
        }
    }

    /**
     * 履歴のタイトルを表示します。
     */
    class HistoryTitleAdapter(activity: FragmentActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val inflater = activity.layoutInflater

        /**
         * Always exactly one row; binding has nothing to fill because the row shows only what its
         * layout holds.
         */
        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.item_kizashi_history_title, parent, false)
            val binding = ItemKizashiHistoryTitleBinding.bind(view)
            return HistoryTitleViewHolder(binding.root)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        }
    }

    class HistoryTitleViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * 履歴の削除、または履歴が空であることを表示します。
     */
    class TagHistoryDeleteAdapter(
        activity: FragmentActivity,
        private val listener: ReloadClickListener
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Written by TagHistoryObserver just before it calls notifyDataSetChanged, so the single
         * row is rebound with the new value.
         */
        var isEmpty = false
        private val inflater = activity.layoutInflater

        /**
         * Stays at one row whether or not history exists; isEmpty only decides what that row
         * shows.
         */
        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.item_tag_history_delete_or_empty, parent, false)
            val binding = ItemTagHistoryDeleteOrEmptyBinding.bind(view)
            return TagHistoryDeleteViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as TagHistoryDeleteViewHolder).binding
            binding.delete.setOnClickListener {
                listener.onClick()
            }
            // Exactly one of the two views is visible: with isEmpty false the delete button shows,
            // and with true the empty message shows.
            binding.delete.isVisible = !isEmpty
            binding.empty.isVisible = isEmpty
        }
    }

    class TagHistoryDeleteViewHolder(val binding: ItemTagHistoryDeleteOrEmptyBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 「履歴をクリア」クリックイベント
     */
    class ReloadClickListener(private val fragment: KizashiMyPageFragment) {
        /**
         * Requests the reload only after clearHistory, so the observer receives the list fetched
         * after the clear was issued; the action is then logged.
         */
        fun onClick() {
            fragment.viewModel.clearHistory()
            fragment.viewModel.loadTagHistory()
            fragment.logger.log(LoggerViewModel.HISTORY_CLEAR)
        }
    }

    /**
     * 検索履歴タグのそれぞれに対しクリックリスナーを設定します。
     */
    class TagHistoryAdapter(
        activity: FragmentActivity,
        private val deleteListener: TagDeleteListener,
        private val clickListener: TagClickListener
    ) : ListAdapter<String, RecyclerView.ViewHolder>(TagHistoryDiffCallback()) {
        private val inflater = activity.layoutInflater

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.item_tag_histroy, parent, false)
            val binding = ItemTagHistroyBinding.bind(view)
            return TagHistoryViewHolder(binding)
        }

        /**
         * Tapping the row goes to clickListener and tapping the delete button goes to
         * deleteListener, each given the bound position and tag string.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val tagHistoryViewHolder = holder as TagHistoryViewHolder
            val item = getItem(position)
            val binding = tagHistoryViewHolder.binding
            binding.text.text = item
            binding.root.setOnClickListener {
                clickListener.onClick(position, item)
            }
            binding.deleteButton.setOnClickListener {
                deleteListener.onClick(position, item)
            }
        }
    }

    class TagHistoryViewHolder(val binding: ItemTagHistroyBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 履歴タグに対してのクリックリスナーです
     */
    class TagClickListener(val fragment: KizashiMyPageFragment) {
        fun onClick(position: Int, item: String) {
        }
    }

    /**
     * 履歴タグを削除するリスナーです
     */
    class TagDeleteListener(val fragment: KizashiMyPageFragment) {
        /**
         * Deletes by tag string, then reloads so TagHistoryObserver refreshes both history
         * adapters, and finally logs HISTORY_DELETE with the removed tag.
         */
        fun onClick(position: Int, item: String) {
            val viewModel = fragment.viewModel
            val localLogger = fragment.logger

            viewModel.deleteTagHistory(item)
            viewModel.loadTagHistory()

            localLogger.log(LoggerViewModel.HISTORY_DELETE, item)
        }
    }

    /**
     * ユーザーマネージメント
     */
    class UserManagementAdapter(
        activity: FragmentActivity,
        private val clearListener: PreferencesEditScope
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Defaults to false until the first hasBlockedUser value arrives through
         * UserManagementObserver.
         */
        var hasBlockedUsers = false
        private val inflater = activity.layoutInflater

        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.item_kizashi_user_management, parent, false)
            val binding = ItemKizashiUserManagementBinding.bind(view)
            return UserManagementViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as UserManagementViewHolder).binding
            // With hasBlockedUsers true, the status says a blocked user exists and the clear
            // button shows; with false, the other text is used and the button is hidden, so its
            // listener cannot be tapped.
            binding.userManagementBlockStatus.setText(
                if (hasBlockedUsers) R.string.kizashi_user_management_has_block_user else R.string.kizashi_user_management_has_not_block_user
            )
            with(binding.clearBlockUser) {
                isVisible = hasBlockedUsers
                setOnClickListener {
                    clearListener.onClick()
                }
            }
        }
    }

    class UserManagementViewHolder(val binding: ItemKizashiUserManagementBinding) : RecyclerView.ViewHolder(binding.root)
}

/**
 * 「ブロックを解除」クリックイベント: 確認してから解除します。
 */
class PreferencesEditScope(private val fragment: KizashiMyPageFragment) {
    /**
     * Only opens ClearBlockUserDialog in the fragment's child fragment manager under a fixed tag;
     * the blocked state itself is not changed here.
     */
    fun onClick() {
        ClearBlockUserDialog().show(fragment.childFragmentManager, "ClearBlockUserDialog")
    }
}

/**
 * 検索履歴タグの変更監視オブザーバ
 */
private class TagHistoryObserver(
    private val tagHistoryAdapter: KizashiMyPageFragment.TagHistoryAdapter,
    private val tagHistoryDeleteAdapter: KizashiMyPageFragment.TagHistoryDeleteAdapter,
    private val fragment: KizashiMyPageFragment
) : Observer<List<String>> {
    /**
     * The map call always builds a new list, so submitList never receives the instance it already
     * holds, which ListAdapter would otherwise skip. The delete row is then rebound: an empty
     * list, for example, sets isEmpty true and shows the empty message instead of the delete
     * button.
     */
    override fun onChanged(tags: List<String>) {
        tagHistoryAdapter.submitList(tags.map { it })
        tagHistoryDeleteAdapter.apply {
            isEmpty = tags.isEmpty()
            notifyDataSetChanged()
        }
    }
}

/**
 * Mirrors each hasBlockedUser value into UserManagementAdapter and rebinds its single row through
 * notifyDataSetChanged.
 */
private class UserManagementObserver(
    private val userManagementAdapter: KizashiMyPageFragment.UserManagementAdapter,
    private val fragment: KizashiMyPageFragment
) : Observer<Boolean> {
    override fun onChanged(hasBlocked: Boolean) {
        userManagementAdapter.hasBlockedUsers = hasBlocked
        userManagementAdapter.notifyDataSetChanged()
    }
}
