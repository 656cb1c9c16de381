/*
 * Runs one of three suspending loads for a WeatherViewModel, picked by the kind byte, and posts
 * the outcome into one of the view model's state holders. Kind 0 loads an ad, kind 1 loads the
 * current note, and any other kind loads reports for the stored location. Each branch calls a
 * repository returning a Result, posts the value on success and null or a default on failure, and
 * returns Unit.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

class LoadStateTask(
    private val viewModel: WeatherViewModel,
    private val kind: Byte
) {

    suspend fun execute(): Any? {
        return when (kind.toInt()) {
            0 -> {
                // ===== 광고 case =====
                val adState = viewModel.adItemState
                val registrationAdState = viewModel.registrationAdState
                val adIdSource = viewModel.adIdSource
                // Waits for app startup to finish before the ad id is read from the id source.
                AppStartup.awaitInitialization()
                val adId = adIdSource.loadId()
                // Clears the registration ad state before the request, so no earlier value remains
                // during loading or after a failure.
                registrationAdState.post(null)
                val result = viewModel.adRepository.loadAd(adId, CallKind.NM)
                if (result.exceptionOrNull() == null) {
                    val adItem = (result.getOrThrow() as AdItem)
                    val enabled = adIdSource.isEnabled()
                    val adKind = adItem.kind
                    val content = adItem.content
                    // A REGISTRATION_NO_AD result goes only to the registration state and clears
                    // the regular ad state; any other kind goes to the regular state and leaves
                    // the registration state at the null posted above.
                    if (adKind == FdKind.REGISTRATION_NO_AD) {
                        registrationAdState.post(Sink(content, adKind, enabled, ""))
                        adState.post(null)
                    } else {
                        adState.post(Sink(content, adKind, enabled, ""))
                    }
                } else {
                    adState.post(null)
                }
                Unit
            }

            1 -> {
                val noteState = viewModel.noteState
                // Pauses half a second first, so the note fetched is whichever note is current
                // after the pause.
                delay(500.toDuration(DurationUnit.MILLISECONDS))
                val noteRepository = viewModel.noteRepository
                val currentNoteId = viewModel.currentNote().id
                val result = noteRepository.fetchNote(currentNoteId)
                if (result.exceptionOrNull() == null) {
                    val note = result.getOrThrow() as NoteData
                    // NoteData.EMPTY is treated as no note and posted as null, the same as a
                    // failed fetch.
                    noteState.post(if (note != NoteData.EMPTY) FilteredItems(note) else null)
                } else {
                    noteState.post(null)
                }
                Unit
            }

            else -> {
                val reportState = viewModel.reportState
                val loaded = viewModel.loadLocation()
                val keywordData = loaded as JisGeoCoordinate

                // A location with an empty name ends the task without posting, so reportState
                // keeps its previous value.
                if (keywordData.name.isEmpty()) {
                    return Unit
                }

                val weUGCRepository = viewModel.ugcRepository
                val point = keywordData.point
                // The count and key are fixed values passed straight to fetchReports.
                val count = 40
                val key = "f35e848e"
                val result = weUGCRepository.fetchReports(point, count, key)
                if (result.exceptionOrNull() == null) {
                    // On success a null result value is still posted as null.
                    reportState.post(result.getOrNull() as WeugcReports?)
                } else {
                    // A failure posts WeugcReports.DEFAULT rather than null, unlike the ad and
                    // note branches.
                    reportState.post(WeugcReports.DEFAULT)
                }
                Unit
            }
        }
    }
}
