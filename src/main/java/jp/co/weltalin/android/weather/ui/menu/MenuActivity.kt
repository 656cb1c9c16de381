/*
 * Builds the side menu screen: onCreate inflates the layout, sends a view log and wires most rows
 * to click listeners that take this activity and an integer index. updateCurrentAreaSection picks
 * one of three states for the current-location block from location permission and the stored
 * setting. In the forecast state, a forecast is loaded asynchronously through ForecastService and
 * drawn by the two nested binder classes. Every asynchronous subscription is handed to
 * disposeOnDestroy so it ends with the activity. openDetail and openCurrentAreaDetail call
 * super.finish to leave, while the overridden finish first launches DetailActivity when this
 * activity is the task root.
 */
package jp.co.weltalin.android.weather.ui.menu

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.activity.t_2
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.k_2
import androidx.lifecycle.z_2
import core.AreaRepository
import databinding.ActivityMenuBinding
import databinding.MenuCurrentAreaForecastBinding
import event.LocationPermissionEvent
import fragment.LogoutResultListener
import icon.WeatherIcon
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import jp.co.weltalin.android.weather.ui.util.InAppUpdate
import jp.co.weltalin.android.weather.util.extension.disposeOnDestroy
import login.LoginManager
import mapper.toSelectedArea
import menu.AreaListObserver
import menu.AreaSelectHandler
import menu.CurrentAreaErrorHandler
import menu.CurrentAreaHandler
import menu.LoginChangeObserver
import menu.LoginStateObserver
import menu.LogoutHandler
import menu.MenuAreaAdapter
import menu.MenuAreaViewModel
import menu.MenuButtonClickListener
import menu.MenuEntryClickListener
import menu.MenuInfoClickListener
import menu.MenuItemClickListener
import menu.MenuLinkClickListener
import menu.MenuOptionClickListener
import menu.MenuPageClickListener
import menu.MenuRowClickListener
import menu.ShowCurrentLocationHandler
import menu.UpdateBadgeObserver
import menu.UserErrorHandler
import menu.UserLoadHandler
import model.AreaInfo
import model.SelectedArea
import model.WeatherForecast
import permission.Permission
import reporting.ErrorReporter
import repository.AreaSettingsStore
import repository.CurrentAreaRepository
import repository.ForecastService
import repository.ForecastServiceImpl
import repository.SettingsStore
import repository.UserRepository
import request.PermissionRequest
import result.CallbackResultListener
import time.DateTimeUtils
import tracking.MenuViewModel
import update.UpdateClickListener

class MenuActivity : AppCompatActivity() {

    /**
     * Set in onCreate before any other use; calling a method that touches binding earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMenuBinding

    /**
     * Created on first access and backed by the shared AreaRepository instance; it answers whether
     * the current-location setting is on and whether an announcement is unread.
     */
    val repository: SettingsStore by lazy { AreaSettingsStore(AreaRepository.instance) }
    val menuViewModel: MenuViewModel by viewModels()
    private val areaViewModel: MenuAreaViewModel by viewModels()
    /**
     * Lazily built on the same shared AreaRepository; only bindCurrentAreaForecast uses it.
     */
    private val forecastService: ForecastService by lazy { ForecastServiceImpl(AreaRepository.instance) }

    /**
     * Success callback for the forecast subscription; it holds the views to fill rather than
     * reading binding, so it writes into whichever forecast layout it was given.
     */
    private class ForecastResultBinder(
        private val forecastView: MenuCurrentAreaForecastBinding,
        private val activity: MenuActivity
    ) : Function1<Any?, Unit> {
        override fun invoke(p1: Any?) {
            // Assumes the result is a WeatherForecast with at least one day. Another type throws
            // ClassCastException and an empty days list throws IndexOutOfBoundsException; only the
            // first day is shown.
            val forecast = (p1 as WeatherForecast).days[0]
            // Day or night is judged from the current clock against the forecast day's date, so
            // the icon chosen for the same weather code changes with the time of viewing.
            val timeOfDay =
                DateTimeUtils.isNight(System.currentTimeMillis(), 0L, forecast.date)

            forecastView.weatherIcon.setImageResource(
                WeatherIcon.resourceId(forecast.weatherCode, timeOfDay, 4)
            )
            with(activity) {
                // 999 marks a missing value and shows as "---".
                forecastView.highTemperature.text = if (forecast.highTemperature == 999) {
                    "---"
                } else {
                    forecast.highTemperature.toString()
                }
                forecastView.lowTemperature.text = if (forecast.lowTemperature == 999) {
                    "---"
                } else {
                    forecast.lowTemperature.toString()
                }
                forecastView.precipitation.text = if (forecast.precipitationProbability == 999) {
                    "---"
                } else {
                    forecast.precipitationProbability.toString()
                }
            }
        }
    }

    /**
     * Failure callback paired with ForecastResultBinder; it reports the error, then shows the same
     * placeholder icon and "---" texts as the no-location branch of bindCurrentAreaForecast.
     */
    private class ForecastErrorBinder(
        private val forecastView: MenuCurrentAreaForecastBinding
    ) : Function1<Throwable, Unit> {
        override fun invoke(p1: Throwable) {
            ErrorReporter.report(p1)
            forecastView.weatherIcon.setImageResource(2131165921)
            forecastView.highTemperature.text = "---"
            forecastView.lowTemperature.text = "---"
            forecastView.precipitation.text = "---"
        }
    }

    /**
     * DetailActivity を開き、現在のActivityを終了する。
     * @param areaInfo DetailActivity に渡す AreaInfo。
     */
    fun openDetail(areaInfo: AreaInfo) {
        DetailActivity.start(this, areaInfo.toSelectedArea(), "menu")
        // super.finish is used so the overridden finish does not also launch DetailActivity when
        // this activity is the task root, which would open it twice.
        super.finish()
    }

    fun setUserName(name: String?) {
        // When logged out, the views are left as they are.
        if (!LoginManager.isLoggedIn()) return

        // Both null and "" fall back to a string resource and hide the honorific, so no honorific
        // is shown beside an empty name.
        if (name.isNullOrEmpty()) {
            binding.userName.setText(2131821477)
            binding.userNameHonorific.visibility = View.GONE
        } else {
            binding.userName.text = name
            binding.userNameHonorific.visibility = View.VISIBLE
        }
    }

    fun openCurrentAreaDetail() {
        // Opens detail for the current location rather than a registered area, using a copy of
        // SelectedArea.EMPTY whose first copy argument is "current"; super.finish is used for the
        // same reason as in openDetail.
        DetailActivity.start(this, SelectedArea.EMPTY.copy("current"), "menu")
        super.finish()
    }

    /**
     * Making the guide text visible here is what lets onResume refresh this section later.
     */
    fun showLocationButton() {
        binding.currentAreaForecast.root.visibility = View.GONE
        binding.currentAreaButton.visibility = View.VISIBLE
        binding.currentAreaGuideText.visibility = View.VISIBLE
    }

    fun openLocationSettings() {
        // Checks run in order: missing permission triggers a request, disabled location service
        // shows a dialog, and only when both pass does it open the system location settings.
        when {
            !Permission.hasLocationPermission(this) -> {
                PermissionRequest.requestLocationPermission(this)
            }

            !Permission.isLocationServiceEnabled(this) -> {
                PermissionRequest.showLocationServiceDialog(this)
            }

            else -> {
                // Any exception from startActivity, for example when no activity handles the
                // intent, is caught and dropped, so the tap then does nothing.
                runCatching {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                }
            }
        }
    }

    fun bindCurrentAreaForecast(
        forecastView: MenuCurrentAreaForecastBinding,
        jisCode: String?,
        areaName: String?
    ) {
        // The area label is set at once, while the numbers arrive later from the subscription.
        // With both extras present the label shows areaName; if either is null it shows "-" and
        // the placeholders instead.
        forecastView.areaName.text =
            if (jisCode != null && areaName != null) {
                val forecast = forecastService
                    .getForecast(jisCode)
                    .h(eb.a_2.c)
                    .e(oa.a_2.a())
                val observer = ua.f_2(ForecastResultBinder(forecastView, this), ForecastErrorBinder(forecastView))
                forecast.a(observer)
                // Disposed with the activity so a late result does not write into views of a
                // destroyed screen.
                disposeOnDestroy(observer)
                areaName
            } else {
                forecastView.weatherIcon.setImageResource(2131165921)
                forecastView.highTemperature.text = "---"
                forecastView.lowTemperature.text = "---"
                forecastView.precipitation.text = "---"
                "-"
            }
    }

    fun updateCurrentAreaSection() {

        // The first state has no usable location: it shows the button, with its texts and
        // listeners using index 2.
        if (!Permission.canUseLocation(this)) {
            showLocationButton()
            binding.currentAreaButton.run {
                setText(2131821043)
                setOnClickListener(MenuEntryClickListener(this@MenuActivity, 2))
            }

            binding.currentAreaGuideText.run {
                setText(2131821044)
                setOnClickListener(MenuOptionClickListener(this@MenuActivity, 2))
            }

            return
        }

        // The second state has location usable but the current-location setting off: the same
        // button shows other texts, with listeners using index 0.
        if (!repository.isCurrentLocationEnabled()) {
            showLocationButton()
            binding.currentAreaButton.run {
                setText(2131821041)
                setOnClickListener(MenuButtonClickListener(this@MenuActivity, 0))
            }

            binding.currentAreaGuideText.run {
                setText(2131821042)
                setOnClickListener(MenuLinkClickListener(this@MenuActivity, 0))
            }

            return
        }

        // 現在地のblockを表示
        binding.currentAreaForecast.root.visibility = View.VISIBLE
        binding.currentAreaGuideText.visibility = View.GONE
        binding.currentAreaButton.visibility = View.GONE
        binding.currentAreaForecast.root.setOnClickListener(MenuRowClickListener(this, 0))

        val jisCode = intent.getStringExtra("EXTRA_LOCATION_JIS_CODE")
        val areaName = intent.getStringExtra("EXTRA_LOCATION_AREA_NAME")

        // Called before the fallback below, so with missing extras the block first shows "-" and
        // placeholders until the current-area lookup answers.
        bindCurrentAreaForecast(binding.currentAreaForecast, jisCode, areaName)
        if (jisCode == null || areaName == null) {
            // 地点情報が渡されなかった場合は現在地を取得する
            val currentArea = CurrentAreaRepository(AreaRepository.instance)
                .getCurrentArea(false)
                .e(oa.a_2.a())
            val observer = ua.f_2(CurrentAreaHandler(this), CurrentAreaErrorHandler)
            currentArea.a(observer)
            disposeOnDestroy(observer)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything below, because every later step reads binding.
        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            m(true)
        }

        // 画面表示ログの送信
        menuViewModel
        t_2.C("menu")
        val viewModel = menuViewModel
        // Uses the same two conditions as the forecast state of updateCurrentAreaSection. For
        // example, with the setting on and permission granted, "1" is sent, and with three
        // registered areas s_reg_n is "3".
        val currentLocationShown = repository.isCurrentLocationEnabled() && Permission.canUseLocation(this)
        val registeredCount = AreaRepository.instance.areas.size
        val params = viewModel.params.create(
            "s_here_n" to if (currentLocationShown) "1" else "0",
            "s_reg_n" to registeredCount.toString()
        )
        // Lists the links shown on the screen. Setting links use positions 1 to 6 and area links 1
        // to 16, while info links use 1 to 7 and 9 to 10, so position 8 is not sent.
        viewModel.logger.sendView(
            params,
            MenuViewModel.ACCOUNT_LINK,
            MenuViewModel.CURRENT_AREA_LINK,
            MenuViewModel.CURRENT_AREA_BUTTON_LINK,
            MenuViewModel.SHARE_LINK,
            MenuViewModel.AREA_EDIT_LINK,
            MenuViewModel.DISPLAY_SETTING_LINK,
            MenuViewModel.ANNOUNCE_LINK,
            MenuViewModel.TIMELINE_LINK,
            MenuViewModel.FEEDBACK_LINK,
            *MenuViewModel.SETTING_LINKS.forPositions(1..6),
            MenuViewModel.VERSION_LINK,
            *MenuViewModel.AREA_LINKS.forPositions(1..16),
            *MenuViewModel.INFO_LINKS.forPositions(1..7),
            *MenuViewModel.INFO_LINKS.forPositions(9..10)
        )

        binding.account.setOnClickListener(MenuItemClickListener(this, 0))

        updateCurrentAreaSection()

        binding.share.setOnClickListener(MenuEntryClickListener(this, 0))

        val areaAdapter = MenuAreaAdapter()
        areaAdapter.onItemClick = AreaSelectHandler(this)
        binding.areaList.run {
            adapter = areaAdapter
            // With no item animator, list updates from the observer below are drawn without change
            // animations.
            itemAnimator = null
        }
        val divider = androidx.recyclerview.widget.p_2(this)
        val drawable = i.a_2.a(this, 2131165476)
        // If the drawable lookup returns null, the decoration keeps its own default.
        if (drawable != null) {
            divider.a = drawable
        }
        binding.areaList.g(divider)

        binding.areaEdit.setOnClickListener(MenuOptionClickListener(this, 0))

        // The list is filled only through this observer, since the adapter starts empty.
        areaViewModel.areas.observe(this, AreaListObserver(areaAdapter, this))

        val userName = UserRepository(AreaRepository.instance)
            .load()
            .h(eb.a_2.c)
            .e(oa.a_2.a())
        val userObserver = ua.f_2(UserLoadHandler(this), UserErrorHandler(this))
        userName.a(userObserver)
        disposeOnDestroy(userObserver)

        binding.displaySetting.setOnClickListener(MenuRowClickListener(this, 1))

        // Read once at creation; onResume does not recompute it.
        binding.announceNewBadge.visibility = if (repository.hasUnreadAnnouncement()) View.VISIBLE else View.GONE
        binding.announce.setOnClickListener(MenuPageClickListener(this, 0))

        binding.timeline.setOnClickListener(MenuButtonClickListener(this, 1))

        // バージョン名
        binding.versionView.versionName.text = "7.4.0.1"

        binding.feedback.setOnClickListener(MenuLinkClickListener(this, 1))

        binding.twitter.setOnClickListener(MenuEntryClickListener(this, 1))

        binding.appReview.setOnClickListener(MenuOptionClickListener(this, 1))

        binding.help.setOnClickListener(MenuItemClickListener(this, 1))

        binding.license.setOnClickListener(MenuRowClickListener(this, 2))

        binding.otherApps.setOnClickListener(MenuInfoClickListener(this, 1))

        binding.terms.setOnClickListener(MenuPageClickListener(this, 1))

        binding.locationAbout.setOnClickListener(MenuInfoClickListener(this, 0))

        // Login state is observed twice, by LoginStateObserver and by LoginChangeObserver further
        // down, so both receive every change.
        LoginManager.loginState().observe(this, LoginStateObserver(this))

        InAppUpdate.registerResumeUpdate(this)

        // アップデート表示
        val versionUpdate = binding.versionView.versionUpdate
        InAppUpdate.isUpdateAvailable.observe(this, UpdateBadgeObserver(versionUpdate))
        binding.versionView.versionUpdate.setOnClickListener(UpdateClickListener(1, versionUpdate, this))
        // Registers a callback object on the activity lifecycle; when its b method is called, the
        // update label is made clickable again.
        lifecycle.a(object : k_2 {
            override fun b(owner: z_2) {
                versionUpdate.isClickable = true
            }
        })

        binding.userInfo.setOnClickListener(MenuButtonClickListener(this, 2))

        binding.locationSetting.setOnClickListener(MenuLinkClickListener(this, 2))

        // Results posted under this key are delivered only while this activity's lifecycle allows
        // it.
        supportFragmentManager.setFragmentResultListener(
            "REQUEST_SHOW_CURRENT_LOCATION",
            this,
            CallbackResultListener(ShowCurrentLocationHandler(this))
        )

        LoginManager.loginState().observe(this, LoginChangeObserver(this))

        supportFragmentManager.setFragmentResultListener(
            "REQUEST_LOGOUT",
            this,
            LogoutResultListener(LogoutHandler(this))
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Goes through the overridden finish, so the up button from a root menu still
                // lands on DetailActivity.
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 500 is handled here; every other code goes to the default handling.
        if (requestCode == 500) {
            PermissionRequest.handleResult(this, requestCode, permissions, grantResults) { granted: Boolean ->
                if (granted) {
                    // On a grant, the event is always sent, but detail opens only if the
                    // current-location setting is also on. A denial does nothing.
                    LocationPermissionEvent.send(Unit)
                    if (repository.isCurrentLocationEnabled()) {
                        openCurrentAreaDetail()
                    }
                }
            }
            return
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // The guide text is visible only in the two button states, so returning from the
        // permission or settings screens re-evaluates the section. Once the forecast state is
        // shown, resumes no longer refresh it.
        if (binding.currentAreaGuideText.visibility == View.VISIBLE) {
            updateCurrentAreaSection()
        }
    }

    override fun finish() {
        // When this activity is the task root, DetailActivity is started with
        // FLAG_ACTIVITY_CLEAR_TOP before finishing, so closing the menu leaves a screen to return
        // to.
        if (isTaskRoot) {
            // BackStackのRootの場合はDetailActivityを起動する
            val intent = Intent(this, DetailActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            startActivity(intent)
        }
        super.finish()
    }

    companion object {
    }
}
