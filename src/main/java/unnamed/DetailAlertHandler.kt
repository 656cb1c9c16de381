/*
 * DetailAlertHandler keeps twelve untyped fields that each method casts to whatever type it needs.
 * build() and buildModel() read them as plain values, while the suspend methods read them as the
 * detail activity, repositories and a lazy view model. handle() is the entry point: it stops if
 * the app state already matches, refreshes and updates settings for the current account, and then
 * takes one of two paths. Either it records a prompt and shows the dialog after a 500 ms delay, or
 * it starts collecting the view model's prompt events. updateAccount() either saves a changed
 * account with a notice or runs HandlerAction on the activity.
 */
package unnamed

import androidx.lifecycle.coroutineScope
import java.util.HashMap
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class DetailAlertHandler {
    // The same fields are read by the builder methods and by the alert handling below.
    @JvmField var activity: Any? = null
    @JvmField var secondCorner: Any? = null
    @JvmField var thirdCorner: Any? = null
    @JvmField var fourthCorner: Any? = null
    @JvmField var alertSettings: Any? = null
    @JvmField var alertStatusChecker: Any? = null
    @JvmField var promptStore: Any? = null
    @JvmField var uptimeMillis: Any? = null
    @JvmField var viewModel: Any? = null
    @JvmField var extraBytes: Any? = null
    @JvmField var promptDialog: Any? = null
    @JvmField var items: Any? = null

    /**
     * Fields are filled in four groups of four, the same grouping buildModel later casts them in.
     */
    constructor() {
        activity = u8a()
        secondCorner = u8a()
        thirdCorner = u8a()
        fourthCorner = u8a()
        alertSettings = x(0.0f)
        alertStatusChecker = x(0.0f)
        promptStore = x(0.0f)
        uptimeMillis = x(0.0f)
        viewModel = q13(0.toByte())
        extraBytes = q13(0.toByte())
        promptDialog = q13(0.toByte())
        items = q13(0.toByte())
    }

    /**
     * This constructor sets nothing, so every field stays null: putMetadata throws and build
     * reports all five required properties missing until they are assigned.
     */
    constructor(i: Int)

    @Suppress("UNCHECKED_CAST")
    fun putMetadata(key: String, value: String) {
        // The metadata map must already be in viewModel; a missing map is reported, not created.
        val metadata = viewModel as HashMap<String, String>?
        if (metadata != null) {
            metadata.put(key, value)
            return
        }
        throw IllegalStateException("Property \"autoMetadata\" has not been set")
    }

    fun build(): wh0 {
        // Each missing required property appends its name with a leading space. With only
        // promptStore and viewModel null, the error reads "Missing required properties:
        // eventMillis autoMetadata".
        var missing = if ((activity as String?) == null) " transportName" else ""
        if ((alertStatusChecker as e63?) == null) {
            missing += " encodedPayload"
        }
        if ((promptStore as Long?) == null) {
            missing += " eventMillis"
        }
        if ((uptimeMillis as Long?) == null) {
            missing += " uptimeMillis"
        }
        if ((viewModel as HashMap<*, *>?) == null) {
            missing += " autoMetadata"
        }
        // The other seven values may be null and are passed through as they are.
        if (missing.isEmpty()) {
            // The argument order is not the field order: for example, fourthCorner goes second and
            // alertSettings seventh.
            return wh0(
                activity as String?, fourthCorner as Int?, alertStatusChecker as e63?, promptStore as Long?,
                uptimeMillis as Long?, viewModel as HashMap<*, *>?, alertSettings as Int?, secondCorner as String?,
                extraBytes as ByteArray?, promptDialog as ByteArray?, items as List<*>?, thirdCorner as String?
            )
        }
        throw IllegalStateException("Missing required properties:" + missing)
    }

    fun buildModel(): msa {
        val model = msa(0)
        model.a = activity as a72?
        model.b = secondCorner as a72?
        model.c = thirdCorner as a72?
        model.d = fourthCorner as a72?
        model.e = alertSettings as hy1?
        model.f = alertStatusChecker as hy1?
        model.g = promptStore as hy1?
        model.h = uptimeMillis as hy1?
        model.i = viewModel as q13?
        model.j = extraBytes as q13?
        model.k = promptDialog as q13?
        model.l = items as q13?
        return model
    }

    suspend fun completesInTime(): Boolean {
        // withTimeoutOrNull yields null on timeout, so this is true only if TimeoutTask finishes
        // within 500 ms with a non-null result.
        return withTimeoutOrNull(500.milliseconds, TimeoutTask(this, null, 0.toByte())) != null
    }

    suspend fun hasMatchingState(): Boolean {
        val source = AppState.instance.source as StateSource
        val states = fm5.c(hb2.d(SourceFlowBlock(2.toByte(), null, source)), -1)
        // The result is true only when a StateValue is found and its code is exactly 2; no value
        // gives false.
        val state = h4c.s(states, StateFilter(2, null, 11.toByte())) as StateValue?
        return state != null && state.code == 2
    }

    suspend fun isSavedAccount(account: Account): Boolean {
        val savedAccount = (alertStatusChecker as AlertStatusChecker).load().account()
        return savedAccount.id() == account.id()
    }

    suspend fun isAlertEnabled(): Boolean {
        val settings = (alertSettings as AlertSettingsRepository).load()
        return AlertConditions.isEnabled(settings.alert.enabled)
    }

    @Suppress("UNCHECKED_CAST")
    suspend fun handle(isLegacyAlert: Boolean) {
        val settings = alertSettings as AlertSettingsRepository
        val detailActivity = activity as DetailActivity

        // When the state already matches, the method returns before any refresh. Otherwise the
        // cache is refreshed before settings are updated with the current account.
        if (hasMatchingState()) return
        settings.cache.refresh()
        val account = Accounts.current(Account.Companion)
        settings.update(account)

        // The earlier calls suspend, so the activity may have finished in the meantime; nothing
        // touches it unless it is still alive.
        if (!ActivityStatus.isAlive(detailActivity)) return

        val shouldTrackAlertClick = detailActivity.intent.getBooleanExtra("EXTRA_SHOW_ALERT", false)
        if (shouldTrackAlertClick) {
            // Tracking runs in the activity's lifecycle scope, so it does not block this method
            // and ends with the activity.
            detailActivity.lifecycle.coroutineScope.launch(block = LaunchTask(13.toByte(), null, this))
        }

        if (!shouldShowPrompt(isLegacyAlert)) {
            // With no prompt due, event collection is skipped when the screen was opened through
            // the alert extra or from a "push" referer.
            if (shouldTrackAlertClick) return
            if (detailActivity.intent.getStringExtra("EXTRA_KEY_ULT_REFERER") == "push") return

            val analytics = (viewModel as Lazy<DetailViewModel>).value
            a72.n(analytics.promptEvents, detailActivity, PromptEventCollector(this, isLegacyAlert, null))
            return
        }

        (promptStore as PromptHistory).record(11380000)
        // The prompt is recorded before the delay, so it counts even if the activity dies and the
        // dialog is never shown.
        delay(500.milliseconds)
        if (ActivityStatus.isAlive(detailActivity)) {
            (promptDialog as PromptDialog).show()
        }
    }

    suspend fun shouldUpdateAccount(account: Account): Boolean {
        // Disabled alerts short-circuit to false without loading the saved account.
        if (!isAlertEnabled()) return false
        return !isSavedAccount(account)
    }

    suspend fun shouldShowPrompt(isLegacyAlert: Boolean): Boolean {
        val record = (promptStore as PromptHistory).load()
        return AlertConditions.shouldPrompt(isLegacyAlert, record)
    }

    suspend fun updateAccount(isLegacyAlert: Boolean) {
        val detailActivity = activity as DetailActivity
        if (!ActivityStatus.isAlive(detailActivity)) return

        // Only non-legacy alerts can take the save path; when it runs, HandlerAction is skipped,
        // and every other path ends in HandlerAction.
        if (!isLegacyAlert) {
            val account = Accounts.current(Account.Companion)
            if (shouldUpdateAccount(account)) {
                AccountNotice.show(detailActivity)
                (alertStatusChecker as AlertStatusChecker).save(account)
                return
            }
        }
        ActivityActions.run(detailActivity, HandlerAction(this, 17.toByte()))
    }
}
