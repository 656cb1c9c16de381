package jp.co.weltalin.android.weather.ui.kizashi

import account.AccountRepository
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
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
import datetime.DateTimeUtils
import domain.RadarSettingsRepository
import com.mapbox.maps.plugin.attribution.MapTelemetry
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.data.weugc.PostRequest
import jp.co.weltalin.android.weather.data.weugc.WeugcRepository
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.feature.radar.impl.dialog.RESULT_ACTION
import jp.co.weltalin.android.weather.feature.radar.impl.dialog.TelemetryOptOutResult
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiModuleResponse
import jp.co.weltalin.android.weather.infrastructure.moshi.model.KizashiReportsResponse
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSource
import jp.co.weltalin.android.weather.repository.datasource.KizashiPostException
import jp.co.weltalin.android.weather.ui.kizashi.timeline.HelpfulCache
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineItem
import jp.co.weltalin.android.weather.ui.browser.BrowserActivity
import jp.co.weltalin.android.weather.util.kizashi.TagPattern
import javax.inject.Inject
import kizashi.KizashiData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import model.BlockPostReport
import model.MappingData
import model.ObservationPoint
import model.PostResult
import repository.CurrentAreaCacheRepository
import com.mapbox.geojson.Point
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
    val kizashiDataSource: KizashiDataSource,
    private val radarSettingsRepository: RadarSettingsRepository,
    currentAreaCacheRepository: CurrentAreaCacheRepository,
) : AndroidViewModel(application) {

    enum class PostLocalError { TOO_SHORT_INTERVAL }

    /** The answer to one post: the server's [result], or a [localError] found before sending. */
    data class PostEvent(val result: PostResult, val localError: PostLocalError? = null)

    /** The area the screens are about. */
    val areaInfo: Area = savedStateHandle.get<Area>("EXTRA_AREA") ?: Area.EMPTY
    val currentDivisionCode: Area get() = areaInfo
    val currentAreaCode: String = KizashiActivity.getBadge(savedStateHandle).area
    val areaId: Flow<String?> = MutableStateFlow(currentAreaCode)
    val currentArea: LiveData<Area> = MutableLiveData(areaInfo)

    /** The area the count of reports is asked for. */
    val locationId: String get() = currentAreaCode

    /** True until the first fetch. */
    var isInitialized = true
        private set
    var lastFetchedAreaCode: String? = null
        private set

    /** When the timeline was last read: its separators count back from it. */
    var lastTime = System.currentTimeMillis()
        private set

    /** The logged-in user's id on the reports server, null when logged out. */
    private val _userId = MutableStateFlow<String?>(null)
    val userId: Flow<String?> = _userId

    /** The area's count of reports of the last hour, with whether snow may be reported now (null: not read). */
    val summaryFlow = MutableSharedFlow<KizashiModuleResponse?>(replay = 1)
    val currentWeather: Flow<KizashiModuleResponse?> get() = summaryFlow
    val countSummary: LiveData<KizashiModuleResponse?> = summaryFlow.asLiveData()

    /** Whether the count could not be read. */
    val countSheetState: LiveData<Boolean> = summaryFlow.map { it == null }.asLiveData()

    /** Each value reads the user's id on the reports server again and refreshes the timeline. */
    val refreshFlow = MutableSharedFlow<Unit?>(extraBufferCapacity = 1)

    /** The map's reports of the area (null until read), and whether the last read failed. */
    class MapState : MutableLiveData<KizashiData?>() {
        var hasError = false
    }

    val mapState = MapState()
    val kizashiService = KizashiMapService(kizashiDataSource, currentAreaCode)

    /** The reports the map shows and their time range, for the share image. */
    var mappingData: MappingData? = null
        private set

    /** Whether the map fills the screen, with its cards. */
    val mapFullscreen = MutableStateFlow(false)

    /** The map's current-location button: no permission, permitted, or the map centred on the device's place. */
    enum class MapLocationState { NO_PERMISSION, PERMITTED, MATCH_CENTER }

    /** Whether location may be used (null: not known yet). */
    val locationPermitted = MutableStateFlow<Boolean?>(null)

    /** The device's last known place (the current location's area), null while none is known. */
    val location: StateFlow<Point?> = currentAreaCacheRepository.addressFlow.map { area ->
        val lat = area.latitude.toDoubleOrNull()
        val lng = area.longitude.toDoubleOrNull()
        if (area.isEmpty || lat == null || lng == null) null else Point.fromLngLat(lng, lat)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /** The map's centre, as its camera last moved. */
    val mapCenter = MutableStateFlow<Point?>(null)
    val mapLocationState: Flow<MapLocationState> =
        combine(locationPermitted, location, mapCenter) { permitted, place, center -> MapLocationStateFunction(permitted, place, center) }

    /** Whether the map's telemetry licence has been shown: false shows it (at the first open, or from the info button). */
    private val licenseRequests = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val showLicense: Flow<Boolean> = merge(
        flow { radarSettingsRepository.getStream().collect(UiStateCollector<Boolean>(this)) },
        licenseRequests,
    )

    private val preferences = application.getSharedPreferences("kizashi", Context.MODE_PRIVATE)
    private val blocks = MutableStateFlow(Blocks.load(preferences))
    private val areaFlow = MutableStateFlow<String?>(null)

    /** The timeline of the fetched area: reports newest first with the time and day headings between them, hidden ones left out. */
    val timeline: Flow<PagingData<TimelineItem>> = areaFlow.flatMapLatest { area ->
        if (area == null) return@flatMapLatest MutableStateFlow(PagingData.empty())
        Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) { ReportsPagingSource(kizashiDataSource, area) }.flow.map { pages ->
            pages.filter { it.user.id !in blocks.value.users && it.id !in blocks.value.posts }
                .map { it.toObservationPoint() }.map(TimelineItemMapper(null)).insertSeparators(generator = timeSeparators())
                .insertSeparators(generator = OneHourEmptyInserter())
        }
    }.cachedIn(viewModelScope)

    val refreshTimelineEvent: LiveData<Unit?> = refreshFlow.asLiveData()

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
            refreshFlow.collectLatest {
                _userId.value = if (accountRepository.isLogin()) accountRepository.loadAccessToken()?.let { weugcRepository.getUserId(it).getOrNull() } else null
            }
        }
        viewModelScope.launch { accountRepository.loggedIn.collect { KizashiFlagHandler(this@KizashiViewModel)(it) } }
    }

    /** Reads [area]'s timeline again from its newest report, with the area's count and map. */
    fun fetch(area: String) {
        isInitialized = false
        lastFetchedAreaCode = area
        lastTime = System.currentTimeMillis()
        if (areaFlow.value == area) refreshTimeline() else areaFlow.value = area
        fetchSummary()
        viewModelScope.launch(block = LargeMapMappingFetcher(0, this, "", KizashiRequestRange.THREE_HOURS, 0.0, 0.0))
    }

    /** Reads the user again, then what was fetched (a login changes what the screens show). */
    fun reload() {
        refreshFlow.tryEmit(null)
        lastFetchedAreaCode?.let(::fetch)
    }

    fun fetchSummary() {
        viewModelScope.launch(block = SummaryFetcher(this))
    }

    // The map's buttons and the footer's links
    fun onClickInfo() {
        licenseRequests.tryEmit(false)
    }

    fun onClickMap() {
        mapFullscreen.value = true
    }

    fun onClickMapFullscreen() {
        mapFullscreen.value = !mapFullscreen.value
    }

    /** The user's telemetry choice ([result], from the opt-out dialog) goes to the map. */
    fun onTelemetryOptOut(context: Context, result: android.os.Bundle) {
        val action = result.getSerializable(RESULT_ACTION) as TelemetryOptOutResult?
        if (action == TelemetryOptOutResult.Enabled || action == TelemetryOptOutResult.Disabled) {
            MapTelemetry.setUserTelemetryRequestState(action == TelemetryOptOutResult.Enabled)
            android.widget.Toast.makeText(context, jp.co.weltalin.android.weather.feature.radar.R.string.wr_opt_in_out_toast, android.widget.Toast.LENGTH_LONG).show()
        }
    }

    fun onClickAbout(context: Context) = BrowserActivity.open(context, URL_ABOUT)

    fun onClickConsent() = getApplication<Application>().startActivity(
        Intent(getApplication(), BrowserActivity::class.java).setData(Uri.parse(URL_CONSENT)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )

    fun onClickIkendama(context: Context) = BrowserActivity.open(context, URL_IKENDAMA)

    fun onClickTerm(context: Context) = BrowserActivity.open(context, URL_TERM)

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
        viewModelScope.launch {
            val result = write { token, csrf -> kizashiDataSource.postPositiveEvaluation(token, csrf, point.id).await() }
            // A like the server didn't take is shown untapped again, to be retried
            if (!result.success) {
                HelpfulCache.remove(point.id)
                refreshTimeline()
            }
        }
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
        refreshFlow.tryEmit(null)
    }

    /** The separators of the timeline, counted back from when it was read. */
    private fun timeSeparators(): TimeSeparatorInserter {
        val now = lastTime
        val startOfDay = DateTimeUtils.startOfDay(now)
        val startOfYear = java.util.Calendar.getInstance(DateTimeUtils.timeZone()).apply {
            timeInMillis = startOfDay
            set(java.util.Calendar.DAY_OF_YEAR, 1)
        }.timeInMillis
        return TimeSeparatorInserter(now - 60 * MINUTE, this, startOfDay, startOfYear, now - 30 * MINUTE, now - 15 * MINUTE, now - 5 * MINUTE)
    }

    private fun updateBlocks(updated: Blocks) {
        blocks.value = updated
        updated.save(preferences)
        _hasBlockedUser.value = updated.users.isNotEmpty()
        refreshTimeline()
        mappingData?.let { applyMapping(this, it, mapState.value?.themeId.orEmpty(), 0) }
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
        private const val MINUTE = 60_000L
        private const val URL_ABOUT = "https://notice.weatherapp.example/weather/android/help/kizashi.html"
        private const val URL_CONSENT = "https://notice.weatherapp.example/weather/android/help/kizashiConsent.html"
        private const val URL_IKENDAMA = "https://notice.weatherapp.example/weather/android/help/kizashiOpinion.html"
        private const val URL_TERM = "https://notice.weatherapp.example/weather/android/help/kizashiTerms.html"
        private const val KEY_TAG_HISTORY = "tag_history"
        private const val KEY_BLOCK_USERS = "block_users"
        private const val KEY_BLOCK_POSTS = "block_posts"

        /** After a violation report the timeline is read again, so the server's answer shows. */
        fun applyViolationResult(viewModel: KizashiViewModel, report: ReportResult) {
            if (report.success) viewModel.refreshTimeline()
        }

        /** The map shows [mapping]'s reports of [tag] (those hidden on this device left out); null clears it. */
        fun applyMapping(viewModel: KizashiViewModel, mapping: MappingData?, tag: String, radius: Int) {
            viewModel.mappingData = mapping
            val blocks = viewModel.blocks.value
            viewModel.mapState.value = mapping?.let { data ->
                KizashiData(data.reports.filter { it.userId !in blocks.users && it.id !in blocks.posts }, tag)
            }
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
    }
}
