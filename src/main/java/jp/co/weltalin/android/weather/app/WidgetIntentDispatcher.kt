/*
 * A short-lived activity that a widget tap opens. It keeps the splash screen up, logs a "boot"
 * event, finds the area and then opens the screen the widget asked for. Detail opens alone; radar
 * and Kizashi open on top of detail. Dependencies are injected through the component of a lazily
 * created ActivityComponentHolder when the context becomes available. The startActivity and
 * startActivities overrides finish this activity right after any launch, which is what closes it
 * once dispatch has run. IntentFactory builds the intents whose extras dispatch reads.
 */
package jp.co.weltalin.android.weather.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import javax.inject.Inject
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.kizashi.KizashiActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository
import unnamed.ActivityComponentHolder
import unnamed.Area
import unnamed.BaseComponentActivity
import unnamed.ComponentManagerProvider
import unnamed.LaunchSupport
import unnamed.WidgetDestination
import unnamed.WidgetIntentDispatcherInjector
import unnamed.clearActivityTransition
import unnamed.createLogClient
import unnamed.enableBackCompat

class WidgetIntentDispatcher : BaseComponentActivity(), ComponentManagerProvider {

    override fun generatedComponent(): Any {
        return delegate().generatedComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before setUpDelegate, which runs super.onCreate.
        val theme = installSplashScreen()
        // This runs super.onCreate and then initialises the holder's saved state; onDestroy clears
        // it.
        setUpDelegate(savedInstanceState)
        enableBackCompat()
        // The condition is always true, so the splash stays on screen until a launch finishes this
        // activity.
        theme.setKeepOnScreenCondition { true }
        lifecycleScope.launch {
            dispatch()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        delegate().clearSavedState()
    }

    /**
     * dispatch never calls finish itself; finishing here keeps this activity off the back stack
     * once the target screens start.
     */
    override fun startActivities(intents: Array<out Intent>?) {
        super.startActivities(intents)
        finish()
        clearActivityTransition()
    }

    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        finish()
        clearActivityTransition()
    }

    @Volatile
    private var delegateInstance: ActivityComponentHolder? = null
    private val lock = Any()
    private var delegateCreated = false

    @Inject
    lateinit var myAreaRepository: MyAreaRepository

    @Inject
    lateinit var currentAreaCacheRepository: CurrentAreaCacheRepository

    init {
        // Contextが利用可能になった時点で一度だけ依存を注入する
        addOnContextAvailableListener {
            // The flag limits injection to once per instance, even if the listener fires again.
            if (!delegateCreated) {
                delegateCreated = true
                (generatedComponent() as WidgetIntentDispatcherInjector).inject(this)
            }
        }
    }

    /**
     * The holder is created on first use, with a double-checked lock on the volatile field, so
     * concurrent callers share one instance.
     */
    fun delegate(): ActivityComponentHolder {
        if (delegateInstance == null) {
            synchronized(lock) {
                if (delegateInstance == null) {
                    delegateInstance = ActivityComponentHolder(this)
                }
            }
        }
        return delegateInstance!!
    }

    /**
     * 画面遷移を行う
     */
    suspend fun dispatch() {
        // The name must match an entry exactly. For example, "RADAR" selects RADAR, while "radar",
        // null or an unknown name falls back to DETAIL.
        val destinationParam = intent.getStringExtra("EXTRA_DESTINATION")
        val destination: WidgetDestination =
            WidgetDestination.entries.firstOrNull { it.name == destinationParam }
                ?: WidgetDestination.DETAIL
        val referer = intent.getStringExtra("EXTRA_KEY_ULT_REFERER")
        val widgetTypeNumberString =
            intent.getStringExtra("EXTRA_KEY_LOG_PARAM")
        val analytics = createLogClient(this, this)
        // A non-empty log parameter string is logged as it is. Otherwise the integer widget type
        // is used, and it is logged only when a referer is present and the type is at least 0; the
        // default of -1 suppresses the event.
        if (!widgetTypeNumberString.isNullOrEmpty()) {
            analytics.logEvent(
                "boot",
                hashMapOf(
                    "s_wtype" to widgetTypeNumberString,
                    "s_boot" to bootTypeName(destination),
                )
            )
        } else {
            val widgetTypeNumber: Int =
                intent.getIntExtra("EXTRA_KEY_WIDGET_TYPE", -1)
            val bootType = bootTypeName(destination)
            // ウィジェットからの起動の場合で、widgetTypeNumberが送られてこない場合は送信しない
            if (referer != null && widgetTypeNumber >= 0) {
                analytics.logEvent(
                    "boot",
                    hashMapOf(
                        "s_wtype" to widgetTypeNumber.toString(),
                        "s_boot" to bootType,
                    )
                )
            }
        }
        // The area is resolved before any launch, because every branch passes it to the screens it
        // opens.
        val areaData: Area? = resolveArea()
        when (destination) {
            WidgetDestination.DETAIL -> DetailActivity.start(this, areaData, referer)
            WidgetDestination.RADAR,
            WidgetDestination.TYPHOON_RADAR -> {
                val mode = if (destination == WidgetDestination.TYPHOON_RADAR) {
                    RadarMode.TYPHOON
                } else {
                    RadarMode.RAIN
                }
                // Detail comes first, so the radar screen is on top and back returns to detail.
                startActivities(arrayOf(
                    DetailActivity.createIntent(this, areaData, false, null),
                    LaunchSupport.createRadarIntent(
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
                val page = if (destination == WidgetDestination.WEUGC_POST) KizashiActivity.Target.POST else KizashiActivity.Target.MAP
                // A missing area is replaced by Area.EMPTY and a missing referer by an empty
                // string.
                startActivities(arrayOf(detailIntent, KizashiActivity.intent(this, areaData ?: Area.EMPTY, referer.orEmpty(), page)))
            }
        }
    }

    /**
     * This maps each destination to the event's s_boot value. RADAR and TYPHOON_RADAR both report
     * "zoomradar".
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
    private suspend fun resolveArea(): Area? {
        // まずBundleのAreaをチェック
        val directBundle = intent.getBundleExtra("EXTRA_AREA")
        // An area bundle in the intent takes priority over any area id.
        if (directBundle != null) {
            return Area.fromBundle(directBundle)
        }
        // 現在地もしくはマイエリアを参照
        val id = intent.getStringExtra("EXTRA_AREA_ID")
        // A null, empty or "current" id means the current location. The call takes the first value
        // of the address flow and suspends until one is emitted.
        if (id.isNullOrEmpty() || id == "current") {
            // 現在地
            return currentAreaCacheRepository.addressFlow.first()
        }

        // Any other id is looked up among my areas, and the result may be null.
        return myAreaRepository.get(id)
    }

    private fun setUpDelegate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        delegate().initSavedState()
    }

    /** The intent of a widget's tap: this dispatcher, to open [destination] on the widget's area (its data tells a widget's destinations apart). */
    object IntentFactory {
        fun createIntent(context: Context, param: WidgetParam, destination: WidgetDestination = WidgetDestination.DETAIL): Intent =
            Intent(context, WidgetIntentDispatcher::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(Uri.parse("widget://${param.id}/${destination.name}"))
                .putExtra("EXTRA_DESTINATION", destination.name)
                .putExtra("EXTRA_AREA_ID", param.areaId)
                .putExtra("EXTRA_KEY_ULT_REFERER", "widget")
                .putExtra("EXTRA_KEY_WIDGET_TYPE", param.type.value)
    }

    companion object {
        private val UNSET_VALUE: Int = 0
    }
}
