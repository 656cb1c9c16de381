/*
 * Decides whether a privacy-policy agreement modal should be shown for a service and user,
 * publishes that decision as modal state, and handles the user's agree or skip.
 * fetchAndDisplayIfNeeded stores the ids, clears the shared AgreementCache and runs
 * shouldDisplayModal. That check goes in order through the local agreed flag, a config fetch,
 * frequency control, the remote agreement status and a contents fetch. Only a full pass moves
 * modalStatus to Display. onAgree and onSkip then track the outcome and hide the modal. Each
 * failing step logs a coded LogEntry and returns a distinct result rather than throwing, and
 * onAgree relies on the ids and Display state left by an earlier fetchAndDisplayIfNeeded.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.data

import com.squareup.moshi.JsonDataException
import java.io.EOFException
import java.io.InterruptedIOException
import java.util.Calendar
import java.util.Date
import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement
import jp.co.weltalin.android.privacypolicyagreement.sdk.infra.ConfigMapper
import jp.co.weltalin.android.privacypolicyagreement.sdk.infra.LocalStorage
import jp.co.weltalin.android.privacypolicyagreement.sdk.infra.PpaApiClient
import jp.co.weltalin.android.privacypolicyagreement.sdk.logger.onlogging.LoggingPhase
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.PpaAgreementStatus
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.PpaSetAgreementRequest
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ShouldDisplayModalResult
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.isAgree
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import logging.AgreementCache
import logging.LogEntry

/**
 * Holds per-run state (ids and modal state) between fetchAndDisplayIfNeeded and the later onAgree
 * or onSkip call, so one instance serves one display flow at a time.
 */
internal class PrivacyPolicyAgreementRepository(private val api: PpaApiClient, private val localStorage: LocalStorage) {

    /**
     * Starts as Initial, becomes Display only through fetchAndDisplayIfNeeded, and becomes Hidden
     * through onAgree (from Display only) or onSkip (from any state); observers collect this flow
     * to show or dismiss the modal.
     */
    val modalStatus = MutableStateFlow<ModalState>(ModalState.Initial)
    /**
     * Written by fetchAndDisplayIfNeeded and read by shouldDisplayModal, onAgree and the
     * local-storage calls, so it refers to the most recent fetch call.
     */
    private var serviceId: String = ""
    private var userId: String = ""

    /**
     * Runs the whole display decision; the modal state changes only when every check passes, and
     * all other outcomes leave modalStatus untouched.
     */
    suspend fun fetchAndDisplayIfNeeded(serviceId: String, userId: String) {
        this.serviceId = serviceId
        this.userId = userId

        // Clears type and version left over from an earlier run, so logs written before the config
        // is resolved carry null here; shouldDisplayModal fills them again once a config is
        // mapped.
        AgreementCache.agreementType = null
        AgreementCache.agreementVersion = null
        val result = shouldDisplayModal()
        // Only Success counts as displayed; results such as AlreadyAgreeByLocalStorage or
        // FrequencyControl all give false.
        val isDisplayed = when (result) {
            is ShouldDisplayModalResult.Success -> true
            else -> false
        }

        // The tracker is called on the main dispatcher, and it learns the display outcome before
        // any ppView event is sent.
        withContext(Dispatchers.Main) { PrivacyPolicyAgreement.tracker.setIsPvTracked(isDisplayed) }

        if (result is ShouldDisplayModalResult.Success) {
            // Type and version here come from the config mapped inside shouldDisplayModal, and a
            // missing value becomes an empty string.
            val params = hashMapOf(
                "ppServ" to PrivacyPolicyAgreement.serviceName.orEmpty(),
                "ppType" to AgreementCache.agreementType?.toValue().orEmpty(),
                "ppVer" to AgreementCache.agreementVersion?.toString().orEmpty()
            )
            PrivacyPolicyAgreement.tracker.track("ppView", params)

            // The config kept inside Display is the one onAgree later uses for the version and
            // submit timeout, so the submit matches what was shown.
            modalStatus.value = ModalState.Display(result.currentConfig, result.contentsResponse)
        }
    }

    /**
     * Sends the agreement only while the modal is in Display; in any other state the function
     * returns before the state is set to Hidden.
     */
    suspend fun onAgree() {
        val nowModalStatus = modalStatus.value
        when (nowModalStatus) {
            is ModalState.Display -> {
                val latestCurrentConfig = nowModalStatus.currentConfig

                // The network call and the local write run on the IO dispatcher, and the block
                // reduces every outcome to one Boolean used for tracking.
                val isSuccess = withContext(Dispatchers.IO) {
                    try {
                        val response = api.setAgreement(
                            userId = userId,
                            timeoutMillis = latestCurrentConfig.putPpaTimeout,
                            body = PpaSetAgreementRequest(
                                version = latestCurrentConfig.agreementVersion,
                                status = PpaAgreementStatus.AGREE
                            )
                        )
                        // A non-2xx response is logged as P122 and counts as a failed submit.
                        if (!response.isSuccessful) {
                            AgreementCache.log(
                                LogEntry(
                                    PrivacyPolicyAgreement.serviceName,
                                    AgreementCache.agreementType,
                                    AgreementCache.agreementVersion,
                                    "P122",
                                    "Failed to update agreement status: HTTP status code was ${response.code()}.",
                                    LoggingPhase.SUBMIT
                                )
                            )
                            return@withContext false
                        }
                        // The body is checked only for presence; a null body is treated as a parse
                        // failure (P123), the same code the parse exceptions below use.
                        response.body() ?: run {
                            AgreementCache.log(
                                LogEntry(
                                    PrivacyPolicyAgreement.serviceName,
                                    AgreementCache.agreementType,
                                    AgreementCache.agreementVersion,
                                    "P123",
                                    "Failed to update agreement status: failed to parse the response.",
                                    LoggingPhase.SUBMIT
                                )
                            )
                            return@withContext false
                        }
                    } catch (e: Throwable) {
                        when {
                            // A timeout is recognised by an InterruptedIOException whose message
                            // contains "timeout"; other interrupted I/O falls through to the
                            // unknown-error branch.
                            e is InterruptedIOException && e.message?.contains("timeout") == true -> {
                                AgreementCache.log(
                                    LogEntry(
                                        PrivacyPolicyAgreement.serviceName,
                                        AgreementCache.agreementType,
                                        AgreementCache.agreementVersion,
                                        "P121",
                                        "Failed to update agreement status: timeout.",
                                        LoggingPhase.SUBMIT
                                    )
                                )
                            }
                            // Malformed or truncated JSON from the converter is reported with the
                            // same code as a null body.
                            e is JsonDataException || e is EOFException -> {
                                AgreementCache.log(
                                    LogEntry(
                                        PrivacyPolicyAgreement.serviceName,
                                        AgreementCache.agreementType,
                                        AgreementCache.agreementVersion,
                                        "P123",
                                        "Failed to update agreement status: failed to parse the response.",
                                        LoggingPhase.SUBMIT
                                    )
                                )
                            }
                            else -> {
                                AgreementCache.log(
                                    LogEntry(
                                        PrivacyPolicyAgreement.serviceName,
                                        AgreementCache.agreementType,
                                        AgreementCache.agreementVersion,
                                        "P129",
                                        "Failed to update agreement status: unknown error.",
                                        LoggingPhase.SUBMIT
                                    )
                                )
                            }
                        }
                        // Every caught exception ends as false after its log entry, so onAgree
                        // never throws from the network call.
                        return@withContext false
                    }
                    // The agreed flag is stored only after a successful submit, which makes the
                    // next fetchAndDisplayIfNeeded stop at the local-storage check without any
                    // network call.
                    localStorage.writeAgreed(serviceId)
                    return@withContext true
                }
                // The outcome is recorded whether the submit worked or not, and ppSubmit is
                // tracked in both cases.
                withContext(Dispatchers.Main) { PrivacyPolicyAgreement.tracker.recordAgreement(isSuccess) }
                val params = hashMapOf(
                    "ppServ" to PrivacyPolicyAgreement.serviceName.orEmpty(),
                    "ppType" to AgreementCache.agreementType?.toValue().orEmpty(),
                    "ppVer" to AgreementCache.agreementVersion?.toString().orEmpty()
                )
                PrivacyPolicyAgreement.tracker.track("ppSubmit", params)
            }
            else -> return
        }
        // Reached only from the Display branch: the modal is hidden even when the submit failed,
        // and the agreed flag is then left unwritten.
        modalStatus.value = ModalState.Hidden
    }

    /**
     * Works in any modal state and writes nothing to local storage, so whether the modal shows
     * again is decided by frequency control, using the date stored when it was last displayed.
     */
    suspend fun onSkip() {
        withContext(Dispatchers.Main) { PrivacyPolicyAgreement.tracker.recordSkip() }
        val params = hashMapOf(
            "ppServ" to PrivacyPolicyAgreement.serviceName.orEmpty(),
            "ppType" to AgreementCache.agreementType?.toValue().orEmpty(),
            "ppVer" to AgreementCache.agreementVersion?.toString().orEmpty()
        )

        PrivacyPolicyAgreement.tracker.track("ppSkip", params)
        modalStatus.value = ModalState.Hidden
    }

    /**
     * Checks run from cheapest to costliest, and each check can end the flow with its own result.
     * Log codes in this function follow a pattern: T1xx is config, P1xx is agreement status and
     * T2xx is contents. The last digit gives the cause: 1 timeout, 2 HTTP status, 3 parse, 9
     * unknown.
     */
    private suspend fun shouldDisplayModal(): ShouldDisplayModalResult {
        // Only an explicit true stops the flow here; any other value goes on to the config fetch.
        if (localStorage.readAgreed(serviceId) == true) {
            // Informational outcomes go to the tracker as ppInfo events rather than through
            // AgreementCache.log. At this point type and version are still null, because the cache
            // was cleared at the start of fetchAndDisplayIfNeeded.
            PrivacyPolicyAgreement.tracker.track(
                "ppInfo",
                LogEntry(
                    PrivacyPolicyAgreement.serviceName,
                    AgreementCache.agreementType,
                    AgreementCache.agreementVersion,
                    "I001",
                    "Already agreed on local storage.",
                    LoggingPhase.DISPLAY
                ).params
            )
            return ShouldDisplayModalResult.AlreadyAgreeByLocalStorage
        }

        // The try expression yields the parsed config body; each early return inside it leaves the
        // function directly and is not caught by the catch below.
        val configResponse = try {
            val response = api.fetchConfig(PrivacyPolicyAgreement.serviceName)
            if (!response.isSuccessful) {
                AgreementCache.log(
                    LogEntry(
                        PrivacyPolicyAgreement.serviceName,
                        AgreementCache.agreementType,
                        AgreementCache.agreementVersion,
                        "T112",
                        "Failed to fetch config: HTTP status code was ${response.code()}.",
                        LoggingPhase.DISPLAY
                    )
                )
                return ShouldDisplayModalResult.FailedFetchConfig
            }

            response.body() ?: run {
                AgreementCache.log(
                    LogEntry(
                        PrivacyPolicyAgreement.serviceName,
                        AgreementCache.agreementType,
                        AgreementCache.agreementVersion,
                        "T113",
                        "Failed to fetch config: failed to parse the response. ",
                        LoggingPhase.DISPLAY
                    )
                )
                return ShouldDisplayModalResult.FailedFetchConfig
            }
        } catch (e: Throwable) {
            when {
                e is InterruptedIOException && e.message?.contains("timeout") == true -> {
                    AgreementCache.log(
                        LogEntry(
                            PrivacyPolicyAgreement.serviceName,
                            AgreementCache.agreementType,
                            AgreementCache.agreementVersion,
                            "T111",
                            "Failed to fetch config: timeout.",
                            LoggingPhase.DISPLAY
                        )
                    )
                }
                e is JsonDataException || e is EOFException -> {
                    AgreementCache.log(
                        LogEntry(
                            PrivacyPolicyAgreement.serviceName,
                            AgreementCache.agreementType,
                            AgreementCache.agreementVersion,
                            "T113",
                            "Failed to fetch config: failed to parse the response. ",
                            LoggingPhase.DISPLAY
                        )
                    )
                }
                else -> {
                    AgreementCache.log(
                        LogEntry(
                            PrivacyPolicyAgreement.serviceName,
                            AgreementCache.agreementType,
                            AgreementCache.agreementVersion,
                            "T119",
                            "Failed to fetch config: unknown error.",
                            LoggingPhase.DISPLAY
                        )
                    )
                }
            }
            return ShouldDisplayModalResult.FailedFetchConfig
        }
        // A null from the mapper means no usable config was found, and this is reported as an
        // informational event rather than an error.
        val currentConfig = ConfigMapper.toCurrentConfig(configResponse)
            ?: run {
                PrivacyPolicyAgreement.tracker.track(
                    "ppInfo",
                    LogEntry(
                        PrivacyPolicyAgreement.serviceName,
                        AgreementCache.agreementType,
                        AgreementCache.agreementVersion,
                        "I003",
                        "There is no valid config.",
                        LoggingPhase.DISPLAY
                    ).params
                )
                return ShouldDisplayModalResult.EnabledConfigIsNotExists
            }
        // From here on every log entry and the ppView parameters carry this config's type and
        // version.
        AgreementCache.agreementType = currentConfig.agreementType
        AgreementCache.agreementVersion = currentConfig.agreementVersion

        // STRICTLY_REQUIRED configs skip frequency control and always go on to the remote check;
        // other types are stopped while the last display is more recent than cacheDurationSec.
        if (currentConfig.agreementType != AgreementType.STRICTLY_REQUIRED &&
            !shouldDisplayByFrequencyControl(serviceId, currentConfig.cacheDurationSec)
        ) {
            PrivacyPolicyAgreement.tracker.track(
                "ppInfo",
                LogEntry(
                    PrivacyPolicyAgreement.serviceName,
                    AgreementCache.agreementType,
                    AgreementCache.agreementVersion,
                    "I004",
                    "Suppressed by frequency control.",
                    LoggingPhase.DISPLAY
                ).params
            )
            return ShouldDisplayModalResult.FrequencyControl
        }
        val getAgreementResponse = try {
            // The agreement-status request uses the GET timeout taken from the mapped config.
            val response = api.getAgreement(currentConfig.getPpaTimeout, userId)
            if (!response.isSuccessful) {
                AgreementCache.log(
                    LogEntry(
                        PrivacyPolicyAgreement.serviceName,
                        AgreementCache.agreementType,
                        AgreementCache.agreementVersion,
                        "P112",
                        "Failed to fetch agreement status: HTTP status code was ${response.code()}.",
                        LoggingPhase.DISPLAY
                    )
                )
                return ShouldDisplayModalResult.FailedFetchPpa
            }
            response.body() ?: run {
                AgreementCache.log(
                    LogEntry(
                        PrivacyPolicyAgreement.serviceName,
                        AgreementCache.agreementType,
                        AgreementCache.agreementVersion,
                        "P113",
                        "Failed to fetch agreement status: failed to parse the response.",
                        LoggingPhase.DISPLAY
                    )
                )
                return ShouldDisplayModalResult.FailedFetchPpa
            }
        } catch (e: Throwable) {
            when {
                e is InterruptedIOException && e.message?.contains("timeout") == true -> {
                    AgreementCache.log(
                        LogEntry(
                            PrivacyPolicyAgreement.serviceName,
                            AgreementCache.agreementType,
                            AgreementCache.agreementVersion,
                            "P111",
                            "Failed to fetch agreement status: timeout.",
                            LoggingPhase.DISPLAY
                        )
                    )
                }
                e is JsonDataException || e is EOFException -> {
                    AgreementCache.log(
                        LogEntry(
                            PrivacyPolicyAgreement.serviceName,
                            AgreementCache.agreementType,
                            AgreementCache.agreementVersion,
                            "P113",
                            "Failed to fetch agreement status: failed to parse the response.",
                            LoggingPhase.DISPLAY
                        )
                    )
                }
                else -> {
                    AgreementCache.log(
                        LogEntry(
                            PrivacyPolicyAgreement.serviceName,
                            AgreementCache.agreementType,
                            AgreementCache.agreementVersion,
                            "P119",
                            "Failed to fetch agreement status: unknown error.",
                            LoggingPhase.DISPLAY
                        )
                    )
                }
            }
            return ShouldDisplayModalResult.FailedFetchPpa
        }
        // A remote agreement is copied into local storage so later runs can stop at the first
        // check without calling the API.
        if (getAgreementResponse.isAgree()) {
            PrivacyPolicyAgreement.tracker.track(
                "ppInfo",
                LogEntry(
                    PrivacyPolicyAgreement.serviceName,
                    AgreementCache.agreementType,
                    AgreementCache.agreementVersion,
                    "I005",
                    "Already agreed on remote.",
                    LoggingPhase.DISPLAY
                ).params
            )
            localStorage.writeAgreed(serviceId)
            return ShouldDisplayModalResult.AlreadyAgreeByPpa
        }
        val fetchContentsResponse = try {
            // Contents are requested for the config's agreement version, so the text shown matches
            // the version that onAgree later submits.
            val response = api.fetchContents(currentConfig.agreementVersion)
            if (!response.isSuccessful) {
                AgreementCache.log(
                    LogEntry(
                        PrivacyPolicyAgreement.serviceName,
                        AgreementCache.agreementType,
                        AgreementCache.agreementVersion,
                        "T212",
                        "Failed to fetch contents: HTTP status code was ${response.code()}.",
                        LoggingPhase.DISPLAY
                    )
                )
                return ShouldDisplayModalResult.FailedFetchContents
            }
            response.body() ?: run {
                AgreementCache.log(
                    LogEntry(
                        PrivacyPolicyAgreement.serviceName,
                        AgreementCache.agreementType,
                        AgreementCache.agreementVersion,
                        "T213",
                        "Failed to fetch contents: failed to parse the response.",
                        LoggingPhase.DISPLAY
                    )
                )
                return ShouldDisplayModalResult.FailedFetchContents
            }
        } catch (e: Throwable) {
            when {
                e is InterruptedIOException && e.message?.contains("timeout") == true -> {
                    AgreementCache.log(
                        LogEntry(
                            PrivacyPolicyAgreement.serviceName,
                            AgreementCache.agreementType,
                            AgreementCache.agreementVersion,
                            "T211",
                            "Failed to fetch contents: timeout.",
                            LoggingPhase.DISPLAY
                        )
                    )
                }
                e is JsonDataException || e is EOFException -> {
                    AgreementCache.log(
                        LogEntry(
                            PrivacyPolicyAgreement.serviceName,
                            AgreementCache.agreementType,
                            AgreementCache.agreementVersion,
                            "T213",
                            "Failed to fetch contents: failed to parse the response.",
                            LoggingPhase.DISPLAY
                        )
                    )
                }
                else -> {
                    AgreementCache.log(
                        LogEntry(
                            PrivacyPolicyAgreement.serviceName,
                            AgreementCache.agreementType,
                            AgreementCache.agreementVersion,
                            "T219",
                            "Failed to fetch contents: unknown error.",
                            LoggingPhase.DISPLAY
                        )
                    )
                }
            }
            return ShouldDisplayModalResult.FailedFetchContents
        }
        // The display date is stored only on this final success path, so failed fetches and
        // suppressed runs do not restart the frequency-control window.
        localStorage.writeLastDisplayedDate(serviceId, Calendar.getInstance().time)
        return ShouldDisplayModalResult.Success(currentConfig, fetchContentsResponse)
    }

    // Displays again only once cacheDurationSec seconds have passed since the last display.
    private suspend fun shouldDisplayByFrequencyControl(
        serviceId: String,
        cacheDurationSec: Int,
        currentDate: Date? = null
    ): Boolean {
        // A service with no stored display date has never been shown, so it is always allowed.
        val lastDate = localStorage.readLastDisplayedDate(serviceId) ?: return true
        // Callers here pass no date, so the current time is used; the parameter lets a fixed time
        // be supplied instead.
        val now = currentDate ?: Calendar.getInstance().time
        // Both times are cut down to whole seconds before comparing. For example, with lastDate at
        // 10,000 s and cacheDurationSec 3600, a now of 13,599 s gives false and 13,600 s gives
        // true. A duration of 0 allows display whenever now is not earlier than lastDate.
        return (now.time / 1000) >= (lastDate.time / 1000) + cacheDurationSec
    }
}
