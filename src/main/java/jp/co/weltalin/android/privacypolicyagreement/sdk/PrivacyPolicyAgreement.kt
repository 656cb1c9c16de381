/*
 * Shows a privacy-policy agreement modal over the app's activities. initialize registers an
 * activity lifecycle callback and builds the repository from an API client and a LocalStorage over
 * a preferences DataStore. fetchAndDisplayIfNeeded then has the repository load state on an IO
 * coroutine. Each ComponentActivity created after that collects the repository's modal status and,
 * on Display, opens either a dialog fragment or a dialog activity. The shared modalDisplayed flag
 * blocks a second modal until onSkip clears it, and initialize must run before any other call
 * here.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope

import java.util.concurrent.atomic.AtomicBoolean

import jp.co.weltalin.android.privacypolicyagreement.sdk.constant.PrivacyPolicyAgreementEnv
import jp.co.weltalin.android.privacypolicyagreement.sdk.data.ModalState
import jp.co.weltalin.android.privacypolicyagreement.sdk.data.PrivacyPolicyAgreementRepository
import jp.co.weltalin.android.privacypolicyagreement.sdk.infra.LocalStorage
import jp.co.weltalin.android.privacypolicyagreement.sdk.infra.PpaApiClient
import jp.co.weltalin.android.privacypolicyagreement.sdk.logger.PpaTracker
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme.PrivacyPolicyAgreementThemeEnum
import jp.co.weltalin.android.weather.app.ReleaseApplication
import logging.Logger

import androidx.fragment.app.FragmentActivity
import androidx.datastore.preferences.preferencesDataStore
import androidx.core.os.bundleOf
import logging.NoOpLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

object PrivacyPolicyAgreement {

    private lateinit var repository: PrivacyPolicyAgreementRepository

    private val logger: Logger = NoOpLogger

    internal var settings: Settings = Settings.Default

    internal var serviceName = ""

    internal val tracker = PpaTracker()

    object Timeouts {
        var minIntervalMillis = 1000L

        var maxIntervalMillis = 1000L
    }

    /**
     * The preferencesDataStore delegate gives one DataStore per process for this file name;
     * initialize hands it to LocalStorage.
     */
    internal val Context.dataStore by preferencesDataStore(name = "ppa-for-merger-ly")

    internal val shownActivityHashes = mutableSetOf<Int>()

    internal val themeFlow = MutableStateFlow(PrivacyPolicyAgreementThemeEnum.LIGHT)

    internal val dialogDisplayedState = mutableStateOf(false)
    // モーダルを表示済みかどうかのフラグ
    internal val modalDisplayed = AtomicBoolean(false)

    fun initialize(application: ReleaseApplication, env: PrivacyPolicyAgreementEnv) {
        // Unregistering first means a repeated initialize call does not add the callback twice,
        // which would open a second collector per activity.
        application.unregisterActivityLifecycleCallbacks(updateActivityCallback)
        application.registerActivityLifecycleCallbacks(updateActivityCallback)

        this.serviceName = "weather"
        // Both intervals are reset to 1000 ms on every initialize, so values written to Timeouts
        // before this call are lost.
        Timeouts.minIntervalMillis = 1000L
        Timeouts.maxIntervalMillis = 1000L
        val api = PpaApiClient(application, env)
        val prefs = LocalStorage(logger, application.dataStore)
        this.repository = PrivacyPolicyAgreementRepository(api, prefs)
    }

    fun fetchAndDisplayIfNeeded(guid: String, accessToken: String?) {
        // Reading the lateinit repository before initialize would throw, so the call only logs and
        // returns.
        if (!this::repository.isInitialized) {
            logger.d("PrivacyPolicyAgreement is not initialized")
            return
        }

        // A new scope is made for each call, so the launched work is not tied to any activity's
        // lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            repository.fetchAndDisplayIfNeeded(guid, guid)
        }
    }

    private val updateActivityCallback = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // ComponentActivityのみに限定するため
            if (activity !is ComponentActivity) return

            // The collector runs in the activity's lifecycleScope, so it stops when that activity
            // is destroyed. Because a StateFlow hands its current value to new collectors, an
            // activity created after Display was set checks it at once.
            observeModalStatus().onEach { dataLoadState ->
                val modalIsDisplayed = modalDisplayed.get()
                // All four checks must pass: the status is Display, no modal is open, the activity
                // has window focus, and its hash is not in shownActivityHashes.
                if (dataLoadState is ModalState.Display &&
                    !modalIsDisplayed &&
                    activity.hasWindowFocus() &&
                    !shownActivityHashes.contains(activity.hashCode())
                ) {
                    if (activity is FragmentActivity) {
                        // FragmentManager.show throws once state is saved, so the fragment is
                        // skipped and the flag stays false, leaving a later emission free to try
                        // again.
                        if (!activity.supportFragmentManager.isStateSaved) {
                            val ppaFragment = PrivacyPolicyAgreementDialogFragment()
                            ppaFragment.arguments = bundleOf(
                                "agreementType" to dataLoadState.currentConfig.agreementType,
                                "contents" to dataLoadState.contentsResponse
                            )
                            ppaFragment.show(activity.supportFragmentManager, null)
                            // Setting the flag right after show means other activities' collectors
                            // see a modal as already open.
                            modalDisplayed.set(true)
                        }
                    } else {
                        // A ComponentActivity without fragment support cannot host the dialog
                        // fragment, so a separate activity is started with no transition
                        // animation.
                        val intent = Intent(
                            activity,
                            PrivacyPolicyAgreementDialogActivity::class.java
                        ).apply {
                            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
                        }
                        activity.startActivity(intent)
                        modalDisplayed.set(true)
                    }
                } else {
                    // 条件を満たしていない場合のログ出力
                    logger.d("modalIsDisplayed: $modalIsDisplayed")
                    logger.d("ModalStatus: $dataLoadState")
                    logger.d("hasWindowFocus: ${activity.hasWindowFocus()}")
                    logger.d("hashCode: ${activity.hashCode()}")
                }
            }.launchIn(activity.lifecycleScope)
        }

        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}
    }

    /**
     * 利用規約モーダルの表示状態を監視する
     */
    internal fun observeModalStatus(): StateFlow<ModalState> {
        // asStateFlow gives collectors a read-only view of the repository's status, and it needs
        // initialize to have run.
        return repository.modalStatus.asStateFlow()
    }

    internal fun onAgree() {
        CoroutineScope(Dispatchers.Default).launch {
            // Agreeing leaves modalDisplayed unchanged.
            repository.onAgree()
        }
    }

    internal fun onSkip() {
        // Clearing the flag before the repository call lets the next Display emission open the
        // modal again.
        modalDisplayed.set(false)
        CoroutineScope(Dispatchers.Default).launch {
            repository.onSkip()
        }
    }

   }
