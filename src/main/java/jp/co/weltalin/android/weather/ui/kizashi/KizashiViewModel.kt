package jp.co.weltalin.android.weather.ui.kizashi

import account.AccountRepository
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import datetime.DateParser
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.data.weugc.PostRequest
import jp.co.weltalin.android.weather.data.weugc.WeugcRepository
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiReportsResponse
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSource
import jp.co.weltalin.android.weather.repository.datasource.KizashiPostException
import jp.co.weltalin.android.weather.ui.kizashi.timeline.HelpfulCache
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineItem
import jp.co.weltalin.android.weather.util.kizashi.TagPattern
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import model.BlockPostReport
import model.ObservationPoint
import model.PostResult
import unnamed.Area
import weugc.ReportResult

/**
 * Kizashi's screens (timeline, post form, my page and their dialogs) share this, scoped to
 * [KizashiActivity]: the area it was opened for, the user, the timeline pages from the server, and
 * the user's posts, deletions, reports and blocks.
 */
class KizashiViewModel @Inject constructor(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val accountRepository: AccountRepository,
    val weugcRepository: WeugcRepository,
    private val kizashiDataSource: KizashiDataSource,
) : AndroidViewModel(application) {

    enum class PostLocalError { TOO_SHORT_INTERVAL }

    /** The answer to one post: the server's [result], or a [localError] found before sending. */
    data class PostEvent(val result: PostResult, val localError: PostLocalError? = null)

    /** The area the screens are about. */
    val areaInfo: Area = savedStateHandle.get<Area>("EXTRA_AREA") ?: Area.EMPTY
    val currentDivisionCode: Area get() = areaInfo
    val currentAreaCode: String = KizashiActivity.getBadge(savedStateHandle).area
    val areaId: Flow<String?> = MutableStateFlow(currentAreaCode)

    /** True until the first fetch. */
    var isInitialized = true
        private set
    var lastFetchedAreaCode: String? = null
        private set

    /** The logged-in user's id on the reports server, null when logged out. */
    private val _userId = MutableStateFlow<String?>(null)
    val userId: Flow<String?> = _userId

    /** The area's last hour, with whether snow may be reported now. */
    private val _currentWeather = MutableStateFlow<KizashiModuleResponse?>(null)
    val currentWeather: Flow<KizashiModuleResponse?> = _currentWeather

    private val preferences = application.getSharedPreferences("kizashi", Context.MODE_PRIVATE)
    private val blocks = MutableStateFlow(Blocks.load(preferences))
    private val areaFlow = MutableStateFlow<String?>(null)

    /** The timeline of the fetched area: reports newest first, a heading before each earlier day, hidden ones left out. */
    val timeline: Flow<PagingData<TimelineItem>> = areaFlow.flatMapLatest { area ->
        if (area == null) return@flatMapLatest MutableStateFlow(PagingData.empty())
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { ReportsPagingSource(kizashiDataSource, area) }.flow.map { pages ->
            pages.filter { it.user.id !in blocks.value.users && it.id !in blocks.value.posts }
                .map { TimelineItem.Report(it.toObservationPoint(), null) as TimelineItem }
                .insertSeparators { before, after -> separator(before, after) }
        }
    }.cachedIn(viewModelScope)

    private val _refreshTimelineEvent = MutableLiveData<Unit>()
    val refreshTimelineEvent: LiveData<Unit> = _refreshTimelineEvent

    val reportChannel = Channel<ReportResult>(Channel.BUFFERED)
    val violationReportState: Flow<ReportResult> = reportChannel.receiveAsFlow()
    private val deleteChannel = Channel<ReportResult>(Channel.BUFFERED)
    val deleteReportState: Flow<ReportResult> = deleteChannel.receiveAsFlow()
    private val postChannel = Channel<PostEvent>(Channel.BUFFERED)
    val postEvent: Flow<PostEvent?> = postChannel.receiveAsFlow()

    private val _tagHistories = MutableLiveData<List<String>>()
    val tagHistories: LiveData<List<String>> = _tagHistories
    private val _hasBlockedUser = MutableLiveData(blocks.value.users.isNotEmpty())
    val hasBlockedUser: LiveData<Boolean> = _hasBlockedUser

    init {
        // The user's id follows the login: read once logged in, dropped on logout.
        viewModelScope.launch {
            accountRepository.loggedIn.collect { loggedIn ->
                _userId.value = if (loggedIn) accountRepository.loadAccessToken()?.let { weugcRepository.getUserId(it).getOrNull() } else null
            }
        }
    }

    /** Reads [area]'s timeline again from its newest report, with the user and the area's last hour. */
    fun fetch(area: String) {
        isInitialized = false
        lastFetchedAreaCode = area
        if (areaFlow.value == area) _refreshTimelineEvent.value = Unit else areaFlow.value = area
        viewModelScope.launch {
            _currentWeather.value = runCatching { kizashiDataSource.fetchModules(area).await() }.getOrNull() ?: _currentWeather.value
        }
    }

    /** Posts the user's report of [choiceId] with [comment] for the area; its hashtags go with it. */
    fun post(choiceId: WeugcChoiceId, comment: String) {
        viewModelScope.launch {
            val token = accountRepository.loadAccessToken()
            val user = _userId.value ?: token?.let { weugcRepository.getUserId(it).getOrNull() }
            if (token == null || user == null) {
                postChannel.send(PostEvent(PostResult(false)))
                return@launch
            }
            val tags = TagPattern.matcher2(comment).let { m -> generateSequence { if (m.find()) m.group() else null }.toList() }
            val request = PostRequest(userId = user, choiceId = choiceId.id, comment = comment, tags = tags, latLon = null, jisCityCode = currentAreaCode)
            val result = weugcRepository.post(token, request)
            postChannel.send(PostEvent(PostResult(result.isSuccess)))
        }
    }

    /** Deletes the user's own report [reportId]. */
    fun deleteReport(reportId: String) {
        viewModelScope.launch {
            deleteChannel.send(write { token, csrf -> kizashiDataSource.deleteKizashi(token, csrf, reportId).await() })
            refreshTimeline()
        }
    }

    /** Reports [reportId] to the server for [reason] (1 to 6, 99 other), with the user's [detail]. */
    fun violate(reportId: String, reason: Int, detail: String) {
        viewModelScope.launch { ViolationReporter(this@KizashiViewModel, reportId, _userId.value.orEmpty(), reason, detail)(this) }
    }

    /** Tells the server the user found [point] helpful, once. */
    fun toggleLike(point: ObservationPoint) {
        if (HelpfulCache.contains(point.id)) return
        HelpfulCache.put(point.id, point.helpfulCount)
        viewModelScope.launch { write { token, csrf -> kizashiDataSource.postPositiveEvaluation(token, csrf, point.id).await() } }
    }

    /** Hides the report from the timeline on this device. */
    fun blockPost(report: BlockPostReport) = updateBlocks(blocks.value.copy(posts = blocks.value.posts + report.reportId))

    /** Hides every report of the report's user on this device. */
    fun requestBlockUser(report: BlockPostReport) = updateBlocks(blocks.value.copy(users = blocks.value.users + report.userId))

    /** Shows every hidden report again. */
    fun requestRestoreAllPosts() = updateBlocks(Blocks(emptySet(), emptySet()))

    fun loadTagHistory() {
        _tagHistories.value = preferences.getString(KEY_TAG_HISTORY, "").orEmpty().split('\n').filter { it.isNotEmpty() }
    }

    fun deleteTagHistory(tag: String) {
        val rest = preferences.getString(KEY_TAG_HISTORY, "").orEmpty().split('\n').filter { it.isNotEmpty() && it != tag }
        preferences.edit().putString(KEY_TAG_HISTORY, rest.joinToString("\n")).apply()
    }

    fun clearHistory() {
        preferences.edit().remove(KEY_TAG_HISTORY).apply()
    }

    private fun refreshTimeline() {
        _refreshTimelineEvent.value = Unit
    }

    private fun updateBlocks(updated: Blocks) {
        blocks.value = updated
        updated.save(preferences)
        _hasBlockedUser.value = updated.users.isNotEmpty()
        refreshTimeline()
    }

    /** A write to the server with the user's token and the csrf token it gives for it. */
    private suspend fun write(call: suspend (token: String, csrf: String) -> Any): ReportResult {
        val token = accountRepository.loadAccessToken() ?: return ReportResult.ERROR
        return runCatching { call(token, kizashiDataSource.fetchToken(token).await()) }
            .fold({ ReportResult(true) }, { ReportResult(false, (it as? KizashiPostException)?.response?.message.orEmpty()) })
    }

    /** The reports hidden on this device, by user and by report. */
    private data class Blocks(val users: Set<String>, val posts: Set<String>) {
        fun save(preferences: android.content.SharedPreferences) =
            preferences.edit().putStringSet(KEY_BLOCK_USERS, users).putStringSet(KEY_BLOCK_POSTS, posts).apply()

        companion object {
            fun load(preferences: android.content.SharedPreferences) = Blocks(
                preferences.getStringSet(KEY_BLOCK_USERS, emptySet()).orEmpty(),
                preferences.getStringSet(KEY_BLOCK_POSTS, emptySet()).orEmpty(),
            )
        }
    }

    /** An area's reports of the last week, newest first: each page follows the last report of the one before. */
    private class ReportsPagingSource(private val dataSource: KizashiDataSource, private val jisCode: String) :
        PagingSource<String, KizashiReportsResponse.Result>() {

        override fun getRefreshKey(state: PagingState<String, KizashiReportsResponse.Result>): String? = null

        override suspend fun load(params: LoadParams<String>): LoadResult<String, KizashiReportsResponse.Result> = runCatching<LoadResult<String, KizashiReportsResponse.Result>> {
            val key = params.key
            val response = if (key == null) {
                dataSource.fetchFirstReports(jisCode, emptyList(), KizashiRequestRange.ONE_WEEK, params.loadSize).await()
            } else {
                dataSource.fetchReportsWithParams(jisCode, key, params.loadSize, emptyList(), KizashiRequestRange.ONE_WEEK).await()
            }
            val reports = response.result.take(params.loadSize)
            val more = !response.last || response.result.size > reports.size
            LoadResult.Page(reports, null, if (more && reports.isNotEmpty()) reports.last().id else null)
        }.getOrElse { LoadResult.Error(it) }
    }

    companion object {
        private const val PAGE_SIZE = 20
        private const val KEY_TAG_HISTORY = "tag_history"
        private const val KEY_BLOCK_USERS = "block_users"
        private const val KEY_BLOCK_POSTS = "block_posts"

        /** After a violation report the timeline is read again, so the server's answer shows. */
        fun applyViolationResult(viewModel: KizashiViewModel, report: ReportResult) {
            if (report.success) viewModel.refreshTimeline()
        }

        private fun KizashiReportsResponse.Result.toObservationPoint() = ObservationPoint(
            id = id,
            userId = user.id,
            choiceId = WeugcChoiceId.fromId(value.id.toString()),
            comment = comment.orEmpty(),
            postedAt = DateParser.parse(created),
            helpfulCount = positiveCount,
            tags = tags,
        )

        /**
         * At the head, the panel that says nobody reported in the last hour (also for no report at
         * all); then a heading before the first report of each day earlier than the report above it.
         */
        private fun separator(before: TimelineItem?, after: TimelineItem?): TimelineItem? {
            val next = (after as? TimelineItem.Report)?.point
            if (before == null) {
                return if (next == null || next.postedAt < System.currentTimeMillis() - 3_600_000L) TimelineItem.Panel else null
            }
            val previous = (before as? TimelineItem.Report)?.point ?: return null
            if (next == null) return null
            val day = { time: Long -> android.text.format.DateFormat.format("yyyyMMdd", time).toString() }
            return if (day(previous.postedAt) != day(next.postedAt)) {
                TimelineItem.Separator(android.text.format.DateFormat.format("M月d日(E)", next.postedAt))
            } else {
                null
            }
        }
    }
}
