/*
 * Backs the weather detail page. As soon as it is constructed, it collects settings and launches
 * one startup task, both in the view model scope, so both end when the model is cleared. The
 * companion object holds a fixed set of link parameters. Each is built by LinkParamFactory.create
 * with the same leading 0 and 12, followed by a group string and an item string. The menu, scroll
 * and section helpers each receive this model.
 */
package unnamed

import android.app.Application

class WeatherDetailViewModel(
    context: Application,
    settingsRepository: SettingsRepository
) : AndroidViewModelBase(context) {
    var isInitialized = false
    val tracker = RuntimeHelpers.trackerFor(context, this)
    val pageKey = PageKey("detail", "weather")
    var displayMode: DisplayMode = DisplayMode.INITIAL

    init {
        // Settings pass through FlowOps.distinctValues, and OnEachFlow hands each value to task 0.
        // launchIn starts that collection in the view model scope without suspending the
        // constructor.
        val settings = FlowOps.distinctValues(settingsRepository.settingsFlow)
        val onSettings = DetailViewModelTask(this, null, 0)
        KotlinHelpers.launchIn(OnEachFlow(settings, onSettings, 2), ViewModelScopes.of(this))
        // Task 1 is launched once per model, separately from the settings collection.
        CoroutineHelpers.launch(ViewModelScopes.of(this), null, null, DetailViewModelTask(this, null, 1), 3)
    }

    /**
     * These are declared after the init block, so they are assigned only after both tasks have
     * been launched. Keep that order in mind before a task reads them.
     */
    val menuHandler = ViewModelCallbacks(this, 19)
    val scrollTracker = ScrollTracker(this)
    val sectionTracker = SectionTracker(this)

    companion object {
        // Keys in the "wthdtl" group start here and run through indexKey. The group string is the
        // third argument and the item string the fourth.
        val todayKey: RegisterParam = LinkParamFactory.create(0, 12, "wthdtl", "today")

        val tomorrowKey: RegisterParam = LinkParamFactory.create(0, 12, "wthdtl", "tomorrow")

        val afterKey: RegisterParam = LinkParamFactory.create(0, 12, "wthdtl", "after")

        val wrnAlertKey: RegisterParam = LinkParamFactory.create(0, 12, "wthdtl", "wrnalert")

        val wrnMoreKey: RegisterParam = LinkParamFactory.create(0, 12, "wthdtl", "wrnmore")

        val timeOpenKey: RegisterParam = LinkParamFactory.create(0, 12, "wthdtl", "timeopn")

        val timeCloseKey: RegisterParam = LinkParamFactory.create(0, 12, "wthdtl", "timecls")

        val indexKey: RegisterParam = LinkParamFactory.create(0, 12, "wthdtl", "index")

        // The "wthlong" group runs from btnListKey to frmListKey.
        val btnListKey: RegisterParam = LinkParamFactory.create(0, 12, "wthlong", "btnlist")

        val btnWeekKey: RegisterParam = LinkParamFactory.create(0, 12, "wthlong", "btnweek")

        val continueKey: RegisterParam = LinkParamFactory.create(0, 12, "wthlong", "continue")

        val hatenaKey: RegisterParam = LinkParamFactory.create(0, 12, "wthlong", "hatena")

        val frmWeekKey: RegisterParam = LinkParamFactory.create(0, 12, "wthlong", "frmweek")

        val frmListKey: RegisterParam = LinkParamFactory.create(0, 12, "wthlong", "frmlist")

        // The "live" group has four keys, and the two "a_nav" keys follow.
        val amedasKey: RegisterParam = LinkParamFactory.create(0, 12, "live", "amedas")

        val weugcKey: RegisterParam = LinkParamFactory.create(0, 12, "live", "weugc")

        val liveContentKey: RegisterParam = LinkParamFactory.create(0, 12, "live", "content")

        val liveInfoKey: RegisterParam = LinkParamFactory.create(0, 12, "live", "info")

        val liveControlKey: RegisterParam = LinkParamFactory.create(0, 12, "live", "control")

        val regstBtnKey: RegisterParam = LinkParamFactory.create(0, 12, "a_nav", "regstbtn")

        val editBtnKey: RegisterParam = LinkParamFactory.create(0, 12, "a_nav", "editbtn")

        // The "warn" group runs through topInfoKey. The only argument that differs between these
        // keys is the item string.
        val emgWarnKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "warn",
            "emgwarn"
        )
        val urgWarnKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "warn",
            "urgwarn"
        )
        val emgFloodKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "warn",
            "emgflood"
        )
        val urgFloodKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "warn",
            "urgflood"
        )
        val wrnFloodKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "warn",
            "wrnflood"
        )
        val tnmWarnKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "warn",
            "tnmwarn"
        )
        val eqInfoKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "warn",
            "eqinfo"
        )
        val typInfoKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "warn",
            "typinfo"
        )
        val topInfoKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "warn",
            "topinfo"
        )
        // The one key in the "lst_img" group.
        val articleKey: RegisterParam = LinkParamFactory.create(
            0,
            12,
            "lst_img",
            "article"
        )
    }
}
