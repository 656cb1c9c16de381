/*
 * Decides which start-up appeal the detail screen shows each time a login state arrives.
 * selectAndShowStartUpAppeal first loads the version check on an IO thread and, back on the main
 * thread, shows the force-update dialog when its count and day limits allow. Only when that dialog
 * is not shown, or the load fails, does control reach onNotShowForceUpdate. That path either posts
 * a delayed StartUpAppealRunnable for zero-tap login or, unless the intent carries an alert or a
 * push referer, observes the location-permission flow with StartUpAppealObserver. The
 * version-check id, last display time and display count persist in the preference key-value store
 * between launches.
 */
package jp.co.weltalin.android.weather.ui.detail

import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import account.AccountRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.data.config.VersionCheckRepository
import jp.co.weltalin.android.weather.type1.databinding.ActivityDetailBinding
import jp.co.weltalin.android.weather.domain.entity.VersionCheck
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.feature.account.AccountHelper
import jp.co.weltalin.android.weather.feature.common.extension.isActive
import jp.co.weltalin.android.weather.feature.log.LogViewModel
import n8.AppInstallStatusRepository
import jp.co.weltalin.android.weather.repository.PreferenceRepository
import jp.co.weltalin.android.weather.repository.preference.Key
import jp.co.weltalin.android.weather.ui.detail.dialog.ForceUpdateDialogFragment
import datetime.DateTimeUtils
import jp.co.weltalin.android.weather.util.extension.disposeOnDestroy
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class StartUpAppealPresenter(
    val activity: FragmentActivity,
    val binding: ActivityDetailBinding,
    val accountRepository: AccountRepository,
    val appInstallStatusRepository: AppInstallStatusRepository,
) {

    companion object {
        private const val INITIAL_INDEX = 0
        private val ZERO_TAP_INTERVAL_SECONDS = TimeUnit.DAYS.toSeconds(7)
    }

    val detailViewModel by activity.viewModels<DetailActivityViewModel>()

    val logViewModel by activity.viewModels<LogViewModel>()

    /**
     * Main-looper handler used to post the zero-tap StartUpAppealRunnable after a delay.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val preference = lazy<PreferenceService> { PreferenceServiceImpl(PreferenceRepository.instance) }
    /**
     * Lazy, so the agreement presenter is built on the first value read, which
     * ShowAppealIfNoDisasterModuleAction makes only after its activity and login checks.
     */
    val privacyPolicyAgreementPresenter = lazy {
        PrivacyPolicyAgreementPresenter(
            activity = activity,
        )
    }
    val accountSession = AccountHelper.createAccountSession(activity)
    val dialogController = DetailDialogController()

    /**
     * Force update takes priority: the other appeals are considered only through the callback,
     * which runs when the dialog is not shown or the version check fails.
     */
    fun selectAndShowStartUpAppeal(isLoggedIn: Boolean) {
        showForceUpdateIfNeed {
            onNotShowForceUpdate(isLoggedIn)
        }
    }

    private fun showForceUpdateIfNeed(onDoNotShow: () -> Unit) {
        val disposable = AppGraph.get(VersionCheckRepository::class.java)
            .getVersionCheck()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ versionCheck ->
                if (versionCheck == VersionCheck.NONE) {
                    onDoNotShow()
                } else {
                    val keyValueStore = PreferenceRepository.instance.keyValueStore
                    val saveId = keyValueStore.getString(Key.Main.ID_OF_VERSION_CHECK_STRING)

                    // A different id means a new version check, so last display time and count go
                    // back to 0 and its limits start over.
                    if (saveId != versionCheck.id) {
                        keyValueStore.putString(Key.Main.ID_OF_VERSION_CHECK_STRING, versionCheck.id)
                        keyValueStore.putLong(Key.Main.LAST_DISPLAY_TIME_OF_VERSION_CHECK_LONG, 0)
                        keyValueStore.putInt(Key.Main.COUNT_OF_VERSION_CHECK_INT, 0)
                    }

                    // 最終表示日時
                    val lastDisplayTime =
                        keyValueStore.getLong(Key.Main.LAST_DISPLAY_TIME_OF_VERSION_CHECK_LONG)
                    // 表示回数
                    val displayCount = keyValueStore.getInt(Key.Main.COUNT_OF_VERSION_CHECK_INT)

                    // 強制アップデートダイアログを何回出すか。 永遠に表示させるか
                    // -1: 永遠に表示する
                    // 1以上: 期間分出しつずける
                    val maxCount = versionCheck.maxCount // 強制アップデートダイアログを何回出すか。 永遠に表示させるか
                    // Example: maxCount 3 with displayCount 2 gives true, with 3 gives false, and
                    // -1 is always true. For continueDays, days 7 passes only if the last display
                    // was more than 7 × 86400000 ms ago, days 0 or less skips the spacing, and a
                    // reset time of 0 passes.
                    val continueCount = maxCount == -1 || maxCount > displayCount

                    // 強制アップデートダイアログを出す何日間後に出すか
                    val continueDays = versionCheck.days <= 0 ||
                        (System.currentTimeMillis() - (versionCheck.days * 86400000L)) > lastDisplayTime

                    // 強制バージョンアップダイアログ表示
                    if (continueCount && continueDays) {
                        val fragmentManager = activity.supportFragmentManager
                        // Showing after state is saved would make the fragment commit throw, and
                        // the tag lookup stops a second dialog stacking on one already shown;
                        // either way control falls to onDoNotShow.
                        if (!fragmentManager.isStateSaved && fragmentManager.findFragmentByTag("ForceUpdateDialog") == null) {
                            val fragment = ForceUpdateDialogFragment()
                            fragment.arguments = bundleOf("KEY_VERSION_CHECK" to versionCheck)
                            fragment.isCancelable = versionCheck.cancelable
                            fragment.show(fragmentManager, "ForceUpdateDialog")
                            // Time and count are recorded only when the dialog was actually shown,
                            // and the return skips onDoNotShow so no other appeal follows it.
                            keyValueStore.putLong(Key.Main.LAST_DISPLAY_TIME_OF_VERSION_CHECK_LONG, System.currentTimeMillis())
                            keyValueStore.putInt(Key.Main.COUNT_OF_VERSION_CHECK_INT, displayCount + 1)
                            return@subscribe
                        }
                    }

                    onDoNotShow()
                }
            }, {
                // A failed version-check load is treated like no force update, so the other
                // appeals still get their turn.
                onDoNotShow()
            })
        disposeOnDestroy(activity, disposable)
    }

    private fun onNotShowForceUpdate(isLoggedIn: Boolean) {
        // Reached on the main thread from the subscription; does nothing once the activity is no
        // longer active.
        if (!activity.isActive) {
            return
        }
        var showAlert = false
        if (activity.intent.getBooleanExtra("EXTRA_SHOW_ALERT", false)) {
            // The current page shows the intent's alert (DetailActivity.loadPage). It suppresses
            // the later appeals, but not zero-tap login.
            showAlert = true
        }
        // A coroutine is needed because shouldStartZeroTapLogin suspends; the alert flag is
        // checked only after zero-tap, so zero-tap still runs when an alert is shown.
        activity.lifecycleScope.launch {
            if (shouldStartZeroTapLogin(isLoggedIn)) {
                // Schedules StartUpAppealRunnable with argument 1 for 500 ms later on the main
                // looper and ends this pass, so no observer is registered.
                mainHandler.postDelayed(StartUpAppealRunnable(this@StartUpAppealPresenter, 1), 500L)
                return@launch
            }
            if (showAlert) {
                return@launch
            }
            // Launches whose referer extra is "push" skip the remaining appeals.
            if (activity.intent.getStringExtra("EXTRA_KEY_ULT_REFERER") == "push") {
                return@launch
            }
            // Each emission of the location-permission flow reaches StartUpAppealObserver with the
            // login state, observed with the activity as lifecycle owner.
            detailViewModel.locationPermissionFlow.asLiveData()
                .observe(activity, StartUpAppealObserver(this@StartUpAppealPresenter, isLoggedIn))
        }
    }

    /**
     * Only the path that returns true writes state: a logged-in user, disabled zero-tap, or a
     * start-up count that is 0 or not a multiple of 5 return false without touching the stored
     * time.
     */
    private suspend fun shouldStartZeroTapLogin(isLoggedIn: Boolean): Boolean {
        if (isLoggedIn) {
            return false
        }
        if (preference.value.isZeroTapDisabled()) {
            return false
        }
        val status = appInstallStatusRepository.readPreferences()
        // Example: counts 5, 10 and 15 continue; 0, 4 and 7 stop here.
        if (status.startUpCount == 0 || status.startUpCount % 5 != 0) {
            return false
        }
        val last = preference.value.getLastZeroTapLoginTime()
        val now = DateTimeUtils.currentEpochSeconds()
        val diff = now - last
        // 前回起動した時間が現在の時刻と一致していた場合はZeroTapLoginを起動しない（=同じディテール画面で複数回ZeroTapLoginが起動しないようにする）
        if (diff == 0L) {
            return false
        }
        // Storing now before returning true makes a second call in the same epoch second hit the
        // zero-difference check above.
        preference.value.setLastZeroTapLoginTime(now)
        return true
    }
}
