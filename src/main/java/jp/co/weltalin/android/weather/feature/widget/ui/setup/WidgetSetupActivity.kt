package jp.co.weltalin.android.weather.feature.widget.ui.setup

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.launch
import unnamed.ActivityBrowserBinding
import unnamed.ActivityCallback
import unnamed.ActivityDelegate
import unnamed.BaseComponentActivity
import unnamed.CacheRequest
import unnamed.ComponentManagerProvider
import unnamed.ContextHolder2
import unnamed.ContextUtils
import unnamed.CoreUtils
import unnamed.DispatchingCallback2
import unnamed.PermissionChecker
import unnamed.ParcelUtils
import unnamed.ScreenCallback
import unnamed.SettingsSuspendLambda
import unnamed.SharedStateViewModel
import unnamed.TutorialChecker
import unnamed.ViewModelDelegate
import unnamed.ViewTagStore
import unnamed.WidgetRegistry
import unnamed.WidgetSetupCoroutine
import unnamed.WidgetType
import unnamed.WindowInsetsHelper

class WidgetSetupActivity : BaseComponentActivity(), ComponentManagerProvider {

    companion object {
        private const val DEFAULT_RESULT_CODE = 0
        private const val ACTION_APPWIDGET_CONFIGURE_FROM_MENU =
            "jp.co.weltalin.android.weather.action.APPWIDGET_CONFIGURE_FROM_MENU"
    }


    override fun generatedComponent(): Any {
        return getComponent().generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ContextHolder2 {
        return ParcelUtils.createApiClient(this, super.getDefaultViewModelProviderFactory())
    }

    private var pendingFinish: Boolean = false
    private var pendingCallback: TutorialChecker? = null
    private var resultIntent: Intent? = null
    private lateinit var binding: ActivityBrowserBinding
    private val viewModelLazy: kotlin.Lazy<SharedStateViewModel>
    @Volatile
    private var component: ActivityDelegate? = null
    private val lock = Any()
    private var started = false

    init {
        addOnContextAvailableListener(ActivityCallback(this, 7.toByte()))
        val ownerProvider = WidgetSetupPageProvider(this, 0.toByte())

        this.viewModelLazy = ViewModelDelegate(
            SharedStateViewModel::class,
            WidgetSetupPageProvider(this, 1.toByte()),
            ownerProvider,
            WidgetSetupPageProvider(this, 2.toByte())
        )
    }

    /**
     * The result has to be set before super.finish(), because a result set after the activity
     * finishes is not delivered to the caller. The code comes from the shared view model, so
     * whatever the setup screens stored last is what the host receives.
     */
    override fun finish() {
        val resultCode = getViewModel().resultCode

        // This is null when onCreate finished early (no widget id, unbound widget, unknown type),
        // so no result intent is attached in those cases.
        val result = resultIntent
        if (result != null) {
            setResult(resultCode, result)
        }
        super.finish()

        // The home screen is launched only when setup succeeded and was opened from the app's own
        // menu rather than by the widget host.
        if (resultCode == RESULT_OK &&
            getIntent().action == ACTION_APPWIDGET_CONFIGURE_FROM_MENU) {
            // ここではホーム画面を画面表示する。
            val intent = Intent(Intent.ACTION_MAIN)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addCategory(Intent.CATEGORY_HOME)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initialize(savedInstanceState)
        val window = getWindow()
        WindowInsetsHelper.setEdgeToEdge(window, false)

        // Window animations are only overridden on API level 34 and above. Older versions keep the
        // default.
        if(Build.VERSION.SDK_INT >= 34) {
            window.setWindowAnimations(2131953376)
        }
        val view: View = getLayoutInflater().inflate(2131494329, null, false)
        // `id` always holds the view being looked up, so the exception at the end names the first
        // required view that is missing.
        var id: Int = R.id.appbar_layout
        val appBarLayout = CoreUtils.findChildViewById(view, R.id.appbar_layout) as AppBarLayout?
        if (appBarLayout != null) {
            id = R.id.fragment_container_view
            val fragmentContainerView = CoreUtils.findChildViewById(view, R.id.fragment_container_view) as FragmentContainerView?
            if (fragmentContainerView != null) {
                id = R.id.vertical_line_divider
                val verticalLineDivider = CoreUtils.findChildViewById(view, R.id.vertical_line_divider)
                if (verticalLineDivider != null) {
                    id = R.id.vertical_line_divider_end
                    val verticalLineDividerEnd = CoreUtils.findChildViewById(view, R.id.vertical_line_divider_end)
                    if (verticalLineDividerEnd != null) {
                        id = R.id.vertical_line_divider_head
                        val verticalLineDividerHead = CoreUtils.findChildViewById(view, R.id.vertical_line_divider_head)
                        if (verticalLineDividerHead != null) {
                            id = R.id.widget_setup_toolbar
                            val widgetSetupToolbar = CoreUtils.findChildViewById(view, R.id.widget_setup_toolbar) as Toolbar?
                            if (widgetSetupToolbar != null) {
                                val coordinatorLayout = view as CoordinatorLayout
                                this.binding = ActivityBrowserBinding(
                                    coordinatorLayout,
                                    appBarLayout,
                                    fragmentContainerView,
                                    verticalLineDivider,
                                    verticalLineDividerEnd,
                                    verticalLineDividerHead,
                                    widgetSetupToolbar
                                )
                                setContentView(coordinatorLayout)
                                setSupportActionBar(this.binding.widgetSetupToolbar as Toolbar?)
                                val dispatchingCallback2 = DispatchingCallback2(this, 11.toByte())
                                ViewTagStore.setVerticalPaddingToHorizontalWithPadding(this.binding.root as CoordinatorLayout?, dispatchingCallback2)
                                PermissionChecker(this)
                                // A missing extras bundle or a missing key both fall back to
                                // INVALID_APPWIDGET_ID, which then finishes with no result.
                                val appWidgetId = intent.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID) ?: AppWidgetManager.INVALID_APPWIDGET_ID
                                val widgetId = if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) null else CacheRequest(appWidgetId)

                                if (widgetId != null) {
                                    val resolvedWidgetId = widgetId.value
                                    val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(resolvedWidgetId)
                                    // A null info means the id is not bound to any widget, so
                                    // there is nothing to configure.
                                    if (appWidgetInfo == null) {
                                        finish()
                                        return
                                    }

                                    // Only providers known to WidgetRegistry can be set up. Any
                                    // other provider finishes without a result.
                                    val widgetType = WidgetRegistry.findWidgetType(appWidgetInfo.provider)
                                    if (widgetType == null) {
                                        finish()
                                        return
                                    }
                                    // The result echoes the widget id back to the host, which
                                    // expects EXTRA_APPWIDGET_ID in the returned intent.
                                    val resultIntent = Intent().putExtra(
                                        AppWidgetManager.EXTRA_APPWIDGET_ID, resolvedWidgetId
                                    )
                                    this.resultIntent = resultIntent
                                    ContextUtils.addCallback(onBackPressedDispatcher, this, ScreenCallback(this, 6.toByte()), 2)
                                    if (getIntent().action == ACTION_APPWIDGET_CONFIGURE_FROM_MENU) {
                                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                    }
                                    // Setup continues asynchronously, and onCreate returns without
                                    // finishing.
                                    lifecycleScope.launch(block = WidgetSetupCoroutine(this, widgetType, resolvedWidgetId, null))
                                    return
                                }

                                finish()
                                return
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some required view is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(id)))
    }

    override fun onDestroy() {
        super.onDestroy()
        getComponent().onActivityDestroyed()
    }

    override fun onSupportNavigateUp(): Boolean {
        val viewModel = getViewModel()

        // When the view model delegates navigate-up, only the event is posted. Otherwise the
        // result code is reset to 0, which equals RESULT_CANCELED.
        if (viewModel.delegatesNavigateUp) {
            viewModel.navigateUpEvent.post(Unit)
        } else {
            viewModel.resultCode = DEFAULT_RESULT_CODE
            viewModel.viewModelScope.launch(block = SettingsSuspendLambda(12.toByte(), null, viewModel))
        }
        return super.onSupportNavigateUp()
    }

    fun getComponent(): ActivityDelegate {
        if (this.component == null) {
            synchronized(this.lock) {
                if (this.component == null) {
                    this.component = ActivityDelegate(this)
                }
            }
        }
        return this.component!!
    }

    fun getViewModel(): SharedStateViewModel = this.viewModelLazy.value

    /**
     * This returns true only when the refreshed widget data is non-empty.
     */
    suspend fun hasWidgetData(widgetType: WidgetType, appWidgetId: Int): Boolean {
        // ウィジェットの表示データが空でなければtrueを返す
        val request = PermissionChecker(this).getWidgetSettings(appWidgetId)
        val response = WidgetRegistry.refreshWidget(this, widgetType, request)
        return response.data.isNotEmpty()
    }

    /**
     * super.onCreate runs here, so the component is notified only after the activity's base
     * creation.
     */
    fun initialize(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getComponent().onActivityCreated()
    }
}
