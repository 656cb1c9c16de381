/*
 * Packs several unrelated suspend tasks into one function object: the kind byte given at
 * construction picks the task, and the three argument slots, plus the argument passed to invoke
 * for some kinds, are cast to the types that task needs. Kinds 0 to 6 each pick a fixed task, and
 * any other value runs an activity action. The tasks pair text with a fetched value, project
 * bottom-sheet screen edges to map bounds, upload a JPEG with error recovery, gate posting on
 * agreement status, wrap a block in an edit session, complete a deferred with an area lookup, and
 * forward Wi-Fi scan results. If a slot holds the wrong type for the kind, the cast throws
 * ClassCastException when the object is invoked.
 */
package unnamed

import android.app.Activity
import android.net.wifi.ScanResult
import androidx.lifecycle.viewModelScope
import com.mapbox.maps.ScreenCoordinate
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * The slots are read per kind: for example, kind 2 reads all three, while kind 1 reads only
 * thirdArg and takes its position from the invoke argument.
 */
class SuspendTaskLambda(
    private val kind: Byte,
    private val firstArg: Any? = null,
    private val secondArg: Any? = null,
    private val thirdArg: Any? = null,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(arg: Any?): Any? =
        when (kind.toInt()) {
            0 -> runPostedText(secondArg as String, thirdArg as DispatchFunction2)
            1 -> runAreaLayer(arg as Pair<*, *>, thirdArg as RainAreaLayer)
            2 -> runImageUpload(secondArg as ReportApi, firstArg as String, thirdArg as File)
            3 -> runAgreementCheck(thirdArg as ThemeController, firstArg as String, secondArg as String)
            4 -> runPreferencesSync(arg as GeoJsonConverter, thirdArg as suspend (Any?) -> Any?)
            5 -> runEventFlow(secondArg as ConfirmDialogFragment6, thirdArg as CompletableDeferred<Any?>)
            6 -> runWorkCheck(secondArg as WorkUtils, thirdArg as List<ScanResult>)
            else -> runActivityAction(
                firstArg as suspend (Any?, Activity) -> Any?,
                secondArg as ActivityHost,
                thirdArg as Activity,
            )
        }

    /**
     * Returns the input text together with the handler's result, so the caller keeps both.
     */
    private suspend fun runPostedText(text: String, handler: DispatchFunction2) =
        Pair(text, handler.fetch(text))

    /**
     * Points 0 and 1 span the whole visible area. Points 2 and 3 are inset by sideInset
     * horizontally, and point 2 starts innerHeight below the top; both pairs become geographic
     * bounds.
     */
    private suspend fun runAreaLayer(positionPair: Pair<*, *>, layer: RainAreaLayer) {
        val position = positionPair.second as SheetPosition
        val mapViewModel = layer.mapViewModel()
        val sideInset = layer.sideInset
        val middleHeight = layer.middleHeight
        val fullHeight = layer.fullHeight
        val view = layer.view
        val topInset = mapViewModel.insets.value.top
        // Shift of the visible area while the sheet rests in the middle position
        val middleShift = (fullHeight - middleHeight) / 2 + layer.middleOffset
        // Example: fullHeight 800, middleHeight 400 and middleOffset 20 give middleShift 220, so
        // with topInset 30 the top is 250 in MIDDLE and 30 in any other position.
        val top = topInset + if (position == SheetPosition.MIDDLE) middleShift else 0
        // With a view height of 2000, the bottom is 2000-400-220=1380 in MIDDLE and 2000-800=1200
        // otherwise.
        val bottom = if (position == SheetPosition.MIDDLE) {
            view.height - middleHeight - middleShift
        } else {
            view.height - fullHeight
        }
        val points = arrayOf(
            ScreenCoordinate(0.0, top.toDouble()),
            ScreenCoordinate(view.width.toDouble(), bottom.toDouble()),
            ScreenCoordinate(sideInset.toDouble(), (top + layer.innerHeight).toDouble()),
            ScreenCoordinate((view.width - sideInset).toDouble(), bottom.toDouble())
        )
        val coordinates = layer.map.coordinatesForPixels(points.toList())
        // This is a cancellable suspension point: if the coroutine is cancelled here, neither
        // bound is written.
        delay(1.milliseconds)
        // innerBounds is assigned before visibleBounds is emitted, so anything reacting to
        // visibleBounds sees the matching inner bounds.
        layer.sheetViewModel().innerBounds = CoordinateBounds(
            toGeoCoordinate(coordinates[2]),
            toGeoCoordinate(coordinates[3]),
        )
        layer.sheetViewModel().visibleBounds.value = CoordinateBounds(
            toGeoCoordinate(coordinates[0]),
            toGeoCoordinate(coordinates[1]),
        )
    }

    private suspend fun runImageUpload(api: ReportApi, key: String, file: File): Result<PostResult> {
        var result: Result<PostResult> = try {
            val response = api.imageService.postImage(
                imageRequestKey(key),
                imagePart(file.asRequestBody("image/jpeg".toMediaType()))
            )
            Result.success(PostResult(response.imageId, PostStatus.POSTED, ""))
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being turned into a failed Result.
            throw e
        } catch (e: Exception) {
            Result.failure(e)
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // toPostResult may turn the error into a successful result; null keeps the original
            // failure, and a throw replaces the failure with the new exception.
            try {
                val recovered = toPostResult(error)
                if (recovered != null) {
                    result = Result.success(recovered)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                result = Result.failure(e)
            }
        }
        // The result goes through logResult under this tag, and whatever logResult returns is the
        // method's result.
        return logResult("WeugcRepository.postImage", null, result)
    }

    private suspend fun runAgreementCheck(controller: ThemeController, key: String, text: String) {
        val viewModel = controller.sheetViewModel()
        val status = viewModel.agreementSource
            .statusFlow(isNetworkAvailable(viewModel.application))
            .first()
        // Returns without acting when binding is null after the status has been awaited.
        if (controller.binding == null) return

        val host = controller.host
        val launcher = controller.signInLauncher
        // No new action starts while a sign-in launch is already in progress.
        if (launcher.isLaunching()) return

        val fragmentManager = host.dialogManager()
        // Skips the call when an agreement guide dialog is already tracked for, or attached to,
        // this fragment manager, so it never stacks a second one.
        if (AgreementGuideDialog.openManagers.containsKey(fragmentManager) ||
            fragmentManager.findFragmentByTag("WeugcAgreementGuideDialog") != null
        ) {
            return
        }

        // Stage ordinal 0 starts sign-in, 1 opens the agreement guide, and 2 lets the post
        // proceed.
        when (status.stage().ordinal) {
            0 -> launcher.launch(SignInActivity.createInput(SignInRequest()))
            1 -> showAgreementGuideDialog(
                host.dialogManager(),
                host,
                "WeugcSheetController:REQUEST_AGREEMENT_GUIDE",
            )
            2 -> {
                val sheetViewModel = controller.sheetViewModel()
                val drafts = sheetViewModel.drafts
                val postTimes = sheetViewModel.postHistory.postsByKey.getOrPut(key) { ArrayList() }
                // Expired timestamps are pruned before counting, so only recent posts count toward
                // the limit.
                postTimes.removeIf { isExpiredPost(it) }
                // At most three recent posts per key are allowed
                if (postTimes.size < 3) {
                    // An existing draft entry means a post for this key is already underway; the
                    // empty placeholder is added before launching so a repeat call cannot submit
                    // twice.
                    if (drafts.value[key] == null) {
                        drafts.update { it + (key to PostDraft("", "")) }
                        sheetViewModel.viewModelScope.launch {
                            sheetViewModel.submitPost(key, text)
                        }
                    }
                } else {
                    sheetViewModel.events.post(PostLimitReached)
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // The guide is shown for every stage other than READY, including right after sign-in is
        // launched.
        if (status.stage() != AgreementStage.READY) {
            controller.guideHost().guide.show(GuideTrigger.CONDITION)
        }
    }

    private suspend fun runPreferencesSync(converter: GeoJsonConverter, block: suspend (Any?) -> Any?) {
        val edit = openEdit(converter)
        block(edit)
        closeEdit(edit, converter)
    }

    private suspend fun runEventFlow(viewModel: ConfirmDialogFragment6, deferred: CompletableDeferred<Any?>) {
        try {
            val areaCode = pickOrNull(viewModel.draft.areaCodes)
            // A missing area code is looked up as an empty string.
            val result = viewModel.reportApi.areaApi.lookup(areaCode ?: "")
            deferred.complete(result)
        } catch (e: CancellationException) {
            // Cancellation cancels the deferred, so awaiting callers see cancellation instead of
            // an ordinary failure.
            deferred.cancel(e)
        } catch (e: Exception) {
            deferred.completeExceptionally(e)
        }
    }

    private suspend fun runWorkCheck(utils: WorkUtils, scanResults: List<ScanResult>) {
        val result = runCatching {
            val lastProcessed = ScanSettings(utils.context).lastProcessedScanTime
            // Hand the results on only when all of them are newer than the last processed scan
            if (scanResults.none { lastProcessed >= scanTimestampMillis(it) }) {
                utils.scanHandler?.onScanResults(scanResults)
            }
        }
        val error = result.exceptionOrNull()
        if (error != null && error !is ScanAbortException && error !is CancellationException) {
            String.format("{HAAS}%s[%s]", "", "bad")
        }
    }

    private suspend fun runActivityAction(
        action: suspend (Any?, Activity) -> Any?,
        host: ActivityHost,
        activity: Activity,
    ) {
        // The host's session becomes the first argument, with the activity as the second.
        action(host.session, activity)
    }
}
