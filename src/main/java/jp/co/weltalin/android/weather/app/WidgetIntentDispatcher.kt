package jp.co.weltalin.android.weather.app

import android.content.Intent
import android.os.Build
import android.os.Bundle
import javax.inject.Inject
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import unnamed.ActivityDelegate
import unnamed.ActivityLifecycleOwnerUtils
import unnamed.ActivityThemeDelegate
import unnamed.Analytics
import unnamed.AnalyticsHolder
import unnamed.AreaData
import unnamed.AreaListRepository
import unnamed.BaseComponentActivity
import unnamed.ComponentManagerProvider
import unnamed.CoordinatedHandler
import unnamed.CoroutineLauncher
import unnamed.DeepLinkHandler
import unnamed.DeepLinkRouter
import unnamed.FlowHelper
import unnamed.InterstitialCleaner
import unnamed.LaunchParams
import unnamed.LocationPreferences
import unnamed.MessageType
import unnamed.ViewModelFactories
import unnamed.ViewModelFactory
import unnamed.WidgetDestination
import unnamed.WidgetIntentDispatcherInjector

class WidgetIntentDispatcher : BaseComponentActivity(), ComponentManagerProvider {

    override fun generatedComponent(): Any {
        return delegate().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme helper is installed before setUpDelegate, which runs super.onCreate.
        val theme = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ActivityThemeDelegate(this)
        } else {
            CoordinatedHandler(this)
        }
        theme.install()
        setUpDelegate(savedInstanceState)
        InterstitialCleaner.applyOnCreate(this)
        theme.setKeepOnScreenCondition { true }
        deepLinkHandler.initialize()
        CoroutineLauncher.launch(ActivityLifecycleOwnerUtils.coroutineScope(lifecycle)) {
            dispatch()
        }
    }

    override fun viewModelFactory(): ViewModelFactory {
        return ViewModelFactories.activityFactory(this, super.viewModelFactory())
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate().onDestroy()
    }

    /**
     * Every launch from here also finishes this activity, so it never stays on the back stack.
     */
    override fun startActivities(intents: Array<Intent>) {
        super.startActivities(intents)
        finish()
        InterstitialCleaner.applyOnFinish(this)
    }

    override fun startActivity(intent: Intent?) {
        super.startActivity(intent)
        finish()
        InterstitialCleaner.applyOnFinish(this)
    }

    @Volatile
    private var delegateInstance: ActivityDelegate? = null
    private val lock = Any()
    private var delegateCreated = false

    @Inject
    lateinit var myAreaRepository: AreaListRepository

    @Inject
    lateinit var currentAreaCacheRepository: LocationPreferences

    init {
        // Contextが利用可能になった時点で一度だけ依存を注入する
        addOnContextAvailableListener {
            // Guards against the listener firing more than once, so injection runs a single time.
            if (!delegateCreated) {
                delegateCreated = true
                (generatedComponent() as WidgetIntentDispatcherInjector).inject(this)
            }
        }
    }

    private val deepLinkHandler = DeepLinkHandler(this)

    /**
     * Double-checked lazy creation, so a single delegate backs generatedComponent, onCreate and
     * onDestroy.
     */
    fun delegate(): ActivityDelegate {
        if (delegateInstance == null) {
            synchronized(lock) {
                if (delegateInstance == null) {
                    delegateInstance = ActivityDelegate(this)
                }
            }
        }
        return delegateInstance!!
    }

    /**
     * 画面遷移を行う
     */
    suspend fun dispatch() {
        val destinationParam = intent.getStringExtra("EXTRA_DESTINATION")
        // A missing or unrecognised destination name falls back to DETAIL.
        val destination: WidgetDestination =
            WidgetDestination.entries.firstOrNull { it.name == destinationParam }
                ?: WidgetDestination.DETAIL
        val referer = intent.getStringExtra("EXTRA_KEY_ULT_REFERER")
        val widgetTypeNumberString =
            intent.getStringExtra("EXTRA_KEY_LOG_PARAM")
        val analytics = AnalyticsHolder(this).analytics as Analytics
        // The string log parameter takes precedence. The int widget type is only a fallback.
        if (!widgetTypeNumberString.isNullOrEmpty()) {
            analytics.log(
                "boot",
                mapOf(
                    "s_wtype" to widgetTypeNumberString,
                    "s_boot" to bootTypeName(destination),
                )
            )
        } else {
            // Defaults to -1 when absent, which the check below treats as "do not log".
            val widgetTypeNumber: Int =
                intent.getIntExtra("EXTRA_KEY_WIDGET_TYPE", -1)
            val bootType = bootTypeName(destination)
            // ウィジェットからの起動の場合で、widgetTypeNumberが送られてこない場合は送信しない
            if (referer != null && widgetTypeNumber >= 0) {
                analytics.log(
                    "boot",
                    mapOf(
                        "s_wtype" to widgetTypeNumber.toString(),
                        "s_boot" to bootType,
                    )
                )
            }
        }
        // The boot event has already been logged at this point. A handled deep link replaces the
        // widget navigation entirely.
        if (deepLinkHandler.handleIfNeeded()) {
            return
        }
        val areaData: AreaData? = resolveArea()
        when (destination) {
            WidgetDestination.DETAIL -> DetailActivity.start(this, areaData, referer)
            WidgetDestination.RADAR,
            WidgetDestination.TYPHOON_RADAR -> {
                val mode = if (destination == WidgetDestination.TYPHOON_RADAR) {
                    MessageType.TYPHOON
                } else {
                    MessageType.RAIN
                }
                // Detail is placed first so the radar screen opens on top of it and going back
                // lands on detail.
                startActivities(arrayOf(
                    DetailActivity.createIntent(this, areaData, false, null),
                    DeepLinkRouter.radarIntent(
                        this,
                        areaData,
                        mode,
                        referer,
                    )
                ))
            }
            WidgetDestination.WEUGC_MAP,
            WidgetDestination.WEUGC_POST -> {
                val detailIntent = DetailActivity.createIntent(this, areaData, false, null)
                val params = LaunchParams()
                params.areaData = areaData
                params.type = MessageType.WEUGC
                params.referer = referer
                params.page = if (destination == WidgetDestination.WEUGC_POST) "post" else "map"
                startActivities(arrayOf(detailIntent, DeepLinkRouter.weugcIntent(this, params)))
            }
        }
    }

    /**
     * An exhaustive when, so a new WidgetDestination entry must be given a boot name here. RADAR
     * and TYPHOON_RADAR share "zoomradar".
     */
    private fun bootTypeName(destination: WidgetDestination): String {
        return when (destination) {
            WidgetDestination.DETAIL -> "detail"
            WidgetDestination.RADAR,
            WidgetDestination.TYPHOON_RADAR -> "zoomradar"
            WidgetDestination.WEUGC_MAP -> "weugc"
            WidgetDestination.WEUGC_POST -> "weugc_post"
        }
    }

    /**
     * AreaDataを取り出す。
     */
    private suspend fun resolveArea(): AreaData? {
        // まずBundleのAreaをチェック
        val directBundle = intent.getBundleExtra("EXTRA_AREA")
        // An area passed as a Bundle wins over EXTRA_AREA_ID.
        if (directBundle != null) {
            return AreaData.fromBundle(directBundle)
        }
        // 現在地もしくはマイエリアを参照
        val id = intent.getStringExtra("EXTRA_AREA_ID")
        // A null, empty or "current" id means the current location. It uses the first value the
        // flow emits.
        if (id.isNullOrEmpty() || id == "current") {
            // 現在地
            return FlowHelper.first(currentAreaCacheRepository.currentArea)
        }

        // May return null, and destinations receive a null area unchanged.
        return myAreaRepository.findArea(id)
    }

    private fun setUpDelegate(savedInstanceState: Bundle?) {
        // super.onCreate runs here, after the theme install and before the delegate's own
        // onCreate.
        super.onCreate(savedInstanceState)
        delegate().onCreate()
    }

    companion object {
        private val UNSET_VALUE: Int = 0
    }
}
