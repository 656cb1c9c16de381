/*
 * Shows stored debug log strings in a list and lets the user filter them, count them by type, view
 * hourly save and send histories, and open other debug dialogs from the options menu. Each log
 * string is split on line breaks: its first line is read as the date and its last line as the log
 * type. The log list is loaded once and shared by every view method, and `calendar` is shared by
 * the date helpers. `onViewCreated` must create `scope` before `updateGuid` runs, and
 * `onDestroyView` cancels it. The preset and filter dialogs are nested children and report back
 * through `updateList` on their parent fragment.
 */
package jp.co.weltalin.android.haas.debug.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import jp.co.weltalin.android.haas.R
import jp.co.weltalin.android.haas.databinding.FragmentConfirmHaasBinding
import jp.co.weltalin.android.haas.debug.util.HaasLogFilterType
import jp.co.weltalin.android.haas.debug.util.HaasLogManager
import jp.co.weltalin.android.haas.lorrara.util.LorraraSendStatusType
import jp.co.weltalin.android.haas.location.util.HaasLastLocationStatusType
import jp.co.weltalin.android.haas.location.util.HaasSaveStatusType
import jp.co.weltalin.android.haas.location.util.HaasSecureSendStatusType
import jp.co.weltalin.android.haas.location.util.HaasSendStatusType
import jp.co.weltalin.android.haas.location.util.HaasSurroundingStatusType
import jp.co.weltalin.android.haas.location.util.HaasUserBasicInfoStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.ClearLocationStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SaveLocationStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvAreaStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvPolygonStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvSaveLocationStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvSavePointStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvSendPointStatusType
import jp.co.weltalin.android.haas.storevisit.common.util.SvSurroundingStatusType
import jp.co.weltalin.android.haas.storevisit.predict.logging.debug.view.ConfirmMyspotDialog
import jp.co.weltalin.android.haas.storevisit.predict.polygon.debug.ConfirmGpsPolygonDialog
import jp.co.weltalin.android.haas.util.CheckLocationOptInStatusType
import jp.co.weltalin.android.haas.util.ForceStopStatusType
import jp.co.weltalin.android.haas.util.getGuid
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class ConfirmHaasFragment : Fragment() {
    private var _binding: FragmentConfirmHaasBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView, while
     * `_binding` holds the inflated layout.
     */
    private val binding get() = _binding!!
    private lateinit var scope: CoroutineScope

    /**
     * Loaded on first use, which is the `updateList` call in onViewCreated, and never reloaded
     * afterwards, so entries cleared or added later do not show up until a new fragment is
     * created.
     */
    private val logs by lazy { HaasLogManager.loadData() }

    /** 過去の時間を計算するためのcalendar */
    private val calendar = Calendar.getInstance()
    /** 日付を年/月/日のフォーマットで取得するための変換用クラス */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd ", Locale.JAPAN)
    /** 日付を年/月/日/時間のフォーマットで取得するための変換用クラス */
    private val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH", Locale.JAPAN)
    /** 24時間前の日付 */
    private val yesterdayStr = calendar.apply { add(Calendar.DAY_OF_MONTH, -1) }.let { dateFormat.format(it.time) }

    /**
     * Resets the shared calendar to now on every call, so earlier calls and the construction-time
     * shift of `yesterdayStr` have no effect on the result; for example, beforeHours = 3 at 10:xx
     * gives a key ending in " 07".
     */
    fun dateStr(beforeHours: Int): String {
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.add(Calendar.HOUR, -beforeHours)
        return dateTimeFormat.format(calendar.time)
    }

    /**
     * @return log.log_typeのカラムから、日付を抽出
     */
    private fun getLogDate(log: String): String {
        // A string with no line break returns the whole string here and also from getLogType.
        return log.split("\n").first()
    }

    /**
     * @return log.log_typeのカラムから、ログタイプ種別を抽出
     */
    private fun getLogType(log: String): String {
        return log.split("\n").last()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onCreateOptionsMenu is called and the debug menu shows.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.debug, menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentConfirmHaasBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Binding and scope both belong to the view's lifetime, so both are released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Cancelling stops a pending guid lookup before its withContext block can touch the
        // binding that was just nulled.
        scope.cancel()
    }

    /**
     * Returns true for each handled debug menu id; any other id returns false so the host can
     * still handle it.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.action_count_logs -> {
            showCountLogsAlert()
            true
        }
        R.id.action_clear_logs -> {
            showClearLogsAlert()
            true
        }
        R.id.action_myspot -> {
            showMyspotAlert()
            true
        }
        R.id.action_gps_polygon -> {
            showGpsPolygonAlert()
            true
        }
        R.id.action_pending_jobs -> {
            showPendingJobsAlert()
            true
        }
        R.id.action_pending_work -> {
            showWorkerFragment()
            true
        }
        R.id.force_stop -> {
            showForceStopAlert()
            true
        }
        else -> false
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before updateGuid, which launches into this scope; Job() lets onDestroyView
        // cancel every child together.
        scope = CoroutineScope(Dispatchers.IO + Job())

        // An empty filter list means every loaded log is shown.
        updateList(emptyList())
        updateGuid()
        updateEventCounts()

        binding.presetButton.setOnClickListener {
            // The dialogs are shown with childFragmentManager so that inside them parentFragment
            // is this fragment, which their OK handlers cast to.
            PresetDialog().show(childFragmentManager, FRAGMENT_TAG_PRESET)
        }
        binding.filterButton.setOnClickListener {
            FilterCategoryDialog().show(childFragmentManager, FRAGMENT_TAG_FILTER_CATEGORY)
        }
    }

    private fun showClearLogsAlert() {
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.haas_sdk_delete_log)
            .setMessage(R.string.haas_sdk_delete_log_msg)
            .setPositiveButton(R.string.haas_sdk_ok) { _, _ ->
                HaasLogManager.clearData()
                // The already loaded `logs` list still holds the cleared entries, so the screen is
                // closed with a back press instead of being redrawn.
                requireActivity().onBackPressed()
            }
            .setNegativeButton(R.string.haas_sdk_cancel, null)
            .show()
    }

    private fun showCountLogsAlert() {
        // Send-result types starting with onSentSv or onSentHaas are left out of the count. For
        // example, the types [save, save, send] become {save=2, send=1}, and the message is "save:
        // 2\nsend: 1\n".
        val logTypes = logs
            .map { log -> getLogType(log) }
            .filterNot { it.startsWith("onSentSv") }
            .filterNot { it.startsWith("onSentHaas") }
            .groupingBy { it } // ログ種別で分類
            .eachCount() // そのログ種別の数をカウントして <ログ種別, 件数> のマップに変換
            .toSortedMap() // ログ種別の昇順にソート
        val message = logTypes
            .map { (logType, count) -> "$logType: $count\n" }
            .joinToString(separator = "")
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.haas_sdk_count_logs)
            .setMessage(message)
            .setPositiveButton(R.string.haas_sdk_close, null)
            .show()
    }

    private fun showForceStopAlert() {
        ConfirmForceStopDialog().show(childFragmentManager, "force_stop")
    }

    private fun showGpsPolygonAlert() {
        ConfirmGpsPolygonDialog().show(childFragmentManager, "gps_polygon")
    }

    private fun showMyspotAlert() {
        ConfirmMyspotDialog().show(childFragmentManager, "myspot")
    }

    private fun showPendingJobsAlert() {
        ConfirmJobSchedulerDialog().show(childFragmentManager, "pending_jobs")
    }

    /**
     * Builds the listener now but reads the logs and the clock only on click, so the hours are
     * counted relative to the moment of the tap.
     */
    private fun showSaveAlert() = View.OnClickListener {
        val svLogs = logs.filter { log -> log.contains(SvSavePointStatusType.EventSaved.value) }
        val haasLogs = logs.filter { log -> log.contains(HaasSaveStatusType.EventSaved.value) }
        // 121 lines cover the current hour and the 120 hours before it, newest first. A log counts
        // for an hour if the "yyyy/MM/dd HH" key appears anywhere in its text.
        val message = (0..120).joinToString("\n") { beforeHours ->
            val date = dateStr(beforeHours)
            val svCount = svLogs.count { it.contains(date) }
            val haasCount = haasLogs.count { it.contains(date) }
            "$date:00\u301C : sv=$svCount, haas=$haasCount"
        }
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.haas_sdk_history_saved_num)
            .setMessage(message)
            .setPositiveButton(R.string.haas_sdk_close, null)
            .show()
    }

    /**
     * Same hourly history as showSaveAlert, but counts sent events instead of saved ones.
     */
    private fun showSendAlert() = View.OnClickListener {
        val svLogs = logs.filter { log -> log.contains(SvSendPointStatusType.EventSent.value) }
        val haasLogs = logs.filter { log -> log.contains(HaasSecureSendStatusType.EventSent.value) }
        val message = (0..120).joinToString("\n") { beforeHours ->
            val date = dateStr(beforeHours)
            val svCount = svLogs.count { it.contains(date) }
            val haasCount = haasLogs.count { it.contains(date) }
            "$date:00\u301C : sv=$svCount, haas=$haasCount"
        }
        AlertDialog.Builder(requireActivity())
            .setTitle(R.string.haas_sdk_history_sent_num)
            .setMessage(message)
            .setPositiveButton(R.string.haas_sdk_close, null)
            .show()
    }

    /**
     * Assumes the host activity is ConfirmHaasActivity; any other host makes the cast throw.
     */
    private fun showWorkerFragment() {
        (requireActivity() as ConfirmHaasActivity).showConfirmWorkerFragment()
    }

    /**
     * Counts use the whole calendar day one day before the fragment was created, matched as a date
     * substring, not a rolling 24-hour window.
     */
    private fun updateEventCounts() {
        // 前日のログ（日付が含まれるログのみ）
        val recentLogs = logs.filter { it.contains(yesterdayStr) }

        // イベント数集計
        val svSaveCount = recentLogs.count { it.contains(SvSavePointStatusType.EventSaved.value) }
        val hsSaveCount = recentLogs.count { it.contains(HaasSaveStatusType.EventSaved.value) }
        val svSentCount = recentLogs.count { it.contains(SvSendPointStatusType.EventSent.value) }
        val hsSentCount = recentLogs.count { it.contains(HaasSecureSendStatusType.EventSent.value) }

        binding.recentSaveLogText.text = getString(R.string.haas_sdk_saved_num_is, svSaveCount, hsSaveCount)
        // Each summary line opens its hourly breakdown when tapped.
        binding.recentSaveLogText.setOnClickListener(showSaveAlert())

        binding.recentSendLogText.text = getString(R.string.haas_sdk_sent_num_is, svSentCount, hsSentCount)
        binding.recentSendLogText.setOnClickListener(showSendAlert())
    }

    private fun updateGuid() = scope.launch {
        // getGuid runs on the IO dispatcher; if it throws, the exception message is shown in place
        // of the guid.
        val guid = kotlin.runCatching { getGuid(requireContext()) }.getOrElse { it.message }

        withContext(Dispatchers.Main) {
            // Shows the first eight characters, or dashes when the failure has no message.
            binding.guidText.text = guid?.substring(0, 8) ?: "--------"
        }
    }

    /**
     * Multi-choice dialog of predefined log filter groups; each checked group adds its list of
     * prefixes to the filter.
     */
    class PresetDialog : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val logTypes = HaasLogFilterType.values()
            val names = HaasLogFilterType.values().map { it.value }.toTypedArray()
            // Nothing starts checked, so pressing OK with no change passes an empty list, which
            // shows all logs.
            val checkedItems = BooleanArray(logTypes.size) // default: false
            val listener = { _: DialogInterface, which: Int, isChecked: Boolean ->
                checkedItems[which] = isChecked
            }
            // No negative button is set, so dismissing the dialog leaves the current list
            // unchanged.
            return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.haas_sdk_log_preset)
                .setMultiChoiceItems(names, checkedItems, listener)
                .setPositiveButton(R.string.haas_sdk_ok) { _, _ ->
                    val filterWords = checkedItems
                        .mapIndexed { index, checked -> if (checked) logTypes[index].pattern else null }
                        .filterNotNull()
                        .flatten()

                    (parentFragment as ConfirmHaasFragment).updateList(filterWords)
                }
                .create()
        }
    }

    /**
     * フィルターカテゴリ
     */
    class FilterCategoryDialog : DialogFragment() {
        /**
         * フィルターカテゴリの種類文字列配列
         */
        private val items: Array<String>
            get() = resources.getStringArray(R.array.haas_sdk_filter_categories)

        /**
         * First step of the two-step filter: picking categories here decides which log types
         * FilterChildrenDialog offers.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val names = items
            // A checked position here is used as an index into getAllLogs, so the resource array
            // must list the categories in the same order and have no more entries than that list.
            val checkedItems = BooleanArray(names.size)

            val listener = { _: DialogInterface, which: Int, isChecked: Boolean ->
                checkedItems[which] = isChecked
            }

            // With nothing checked, Next resets the list to all logs instead of opening the second
            // dialog.
            return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.haas_sdk_log_filter)
                .setMultiChoiceItems(names, checkedItems, listener)
                .setPositiveButton(R.string.haas_sdk_next) { _, _ ->
                    if (checkedItems.any { it }) {
                        val dialog = FilterChildrenDialog.newInstance(checkedItems)
                        // parentFragmentManager here is ConfirmHaasFragment's child manager, so
                        // the second dialog also has ConfirmHaasFragment as its parent.
                        dialog.show(parentFragmentManager, FRAGMENT_TAG_FILTER_CHILDREN)
                    } else {
                        (parentFragment as ConfirmHaasFragment).updateList(emptyList())
                    }
                }
                .create()
        }
    }

    /**
     * 選択されたカテゴリに属するフィルターアイテム
     */
    class FilterChildrenDialog : DialogFragment() {
        /**
         * Passing the choices through arguments lets them survive the dialog being recreated.
         */
        companion object {
            private const val EXTRA_CHECKED_POSITIONS = "checked_positions"

            fun newInstance(checkedPositions: BooleanArray) = FilterChildrenDialog().apply {
                arguments = Bundle().apply {
                    putBooleanArray(EXTRA_CHECKED_POSITIONS, checkedPositions)
                }
            }
        }

        /**
         * 全てのログの文字列配列
         */
        private fun getAllLogs() = listOf(
            SvSavePointStatusType.values().map { it.value },
            (SvSendPointStatusType.values().map { it.value } + "onSentSv."),
            SvSurroundingStatusType.values().map { it.value },
            SvPolygonStatusType.values().map { it.value },
            SvAreaStatusType.values().map { it.value },
            SvSaveLocationStatusType.values().map { it.value },
            ClearLocationStatusType.values().map { it.value },
            HaasSaveStatusType.values().map { it.value },
            HaasSendStatusType.values().map { it.value },
            (HaasSecureSendStatusType.values().map { it.value } + "onSentHaas."),
            HaasSurroundingStatusType.values().map { it.value },
            SaveLocationStatusType.values().map { it.value },
            HaasUserBasicInfoStatusType.values().map { it.value },
            HaasLastLocationStatusType.values().map { it.value },
            LorraraSendStatusType.values().map { it.value },
            CheckLocationOptInStatusType.values().map { it.value },
            ForceStopStatusType.values().map { it.value },
        )

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // A missing argument leaves `names` empty, so OK then shows all logs.
            val checkedPositions = requireArguments().getBooleanArray(EXTRA_CHECKED_POSITIONS)
            val allLogs = getAllLogs()

            // Concatenates the log types of every checked category in category order; for example,
            // checking positions 0 and 2 lists the save-point types followed by the surrounding
            // types.
            val names = mutableListOf<String>().apply {
                checkedPositions?.forEachIndexed { index, checked ->
                    if (checked) addAll(allLogs[index])
                }
            }.toTypedArray()
            // Every offered type starts checked, so pressing OK right away filters to exactly the
            // chosen categories.
            val checkedItems = BooleanArray(names.size) { true }

            val listener = { _: DialogInterface, which: Int, isChecked: Boolean ->
                checkedItems[which] = isChecked
            }

            return AlertDialog.Builder(requireActivity())
                .setTitle(R.string.haas_sdk_log_filter)
                .setMultiChoiceItems(names, checkedItems, listener)
                .setPositiveButton(R.string.haas_sdk_ok) { _, _ ->
                    val filterWords = names.filterIndexed { index, _ -> checkedItems[index] }

                    (parentFragment as ConfirmHaasFragment).updateList(filterWords)
                }
                .create()
        }
    }

    /**
     * Callers pass prefixes from the preset dialog, from the filter dialogs, or an empty list for
     * no filter. A log is kept when its last line starts with any prefix, so "onSentSv." matches
     * every type that begins with it.
     */
    private fun updateList(filters: List<String>) {
        // ログのフィルタリング
        // filters のいずれかの文字列で
        // ログのLOG_TYPE列の内容が始まるものを抽出する
        val targetLogs = when {
            filters.isEmpty() -> logs
            else -> logs.filter { log ->
                filters.any { getLogType(log).startsWith(it) }
            }
        }
        val data = targetLogs.map { HaasLogAdapter.HaasLogData(it) }
        // A new adapter is built on each call, so filters replace one another and never stack.
        val adapter = HaasLogAdapter(ArrayList(data))
        binding.listView.adapter = adapter
        // Scrolls to the last row, the end of the loaded list.
        binding.listView.setSelection(adapter.count - 1)
    }

    companion object {
        /**
         * Tags for the filter and preset dialogs shown from this screen; the other debug dialogs
         * use inline string tags.
         */
        private const val FRAGMENT_TAG_FILTER_CATEGORY = "filter_category"
        private const val FRAGMENT_TAG_FILTER_CHILDREN = "filter_children"
        private const val FRAGMENT_TAG_PRESET = "preset"
    }
}
