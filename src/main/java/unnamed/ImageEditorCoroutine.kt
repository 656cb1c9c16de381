/*
 * Holds the body of three short coroutines, chosen by label, for the image editor activity. Label
 * 0 reacts to a decode result: it either shows a failure dialog or displays the bitmap and enables
 * or disables editing by size. Label 1 applies the user's rotation and trim through an async job
 * in the view model scope, then refreshes the viewer. Label 2 awaits a save job, may log the file
 * size, works out whether anything was edited, returns an OK result and finishes the activity. The
 * flag field carries the decode result for label 0 and marks a started job for the others.
 */
package unnamed

import android.content.Intent
import android.widget.LinearLayout
import java.io.File
import java.nio.file.Files
import java.util.Collections
import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorActivity
import jp.co.weltalin.android.weather.feature.radar.image.ImageEditorView
import jp.co.weltalin.android.weather.feature.radar.image.ImageViewerView

class ImageEditorCoroutine(
    val activity: ImageEditorActivity,
    completion: CoroutineContinuation?,
    private val label: Byte
) : SuspendLambdaBase(2, completion), BinaryFunction {
    // Label 0: the decode result. Other labels: set once the awaited job has been started.
    var flag = false

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspensionMarker.COROUTINE_SUSPENDED
        val unit = VoidResult.INSTANCE
        when (label.toInt()) {
            0 -> {
                val decoded = flag
                RuntimeHelpers.throwOnFailure(result)
                if (!decoded) {
                    val fragmentManager = activity.supportFragmentManager
                    // Showing is skipped after the state is saved, because a fragment transaction
                    // committed then throws. The tag lookup also prevents a second copy of the
                    // dialog from stacking up.
                    if (!fragmentManager.isStateSaved() && fragmentManager.findFragmentByTag("DecodeFailedDialog") == null) {
                        val dialog = DecodeFailedDialogFragment()
                        dialog.setArguments(Bundles.of("KEY_REQUEST", "ImageEditorActivity::REQUEST_DECODE_ERROR"))
                        dialog.show(fragmentManager, "DecodeFailedDialog")
                    }
                } else {
                    val bitmap = activity.editViewModel.imageEditor.bitmap
                    if (bitmap != null) {
                        (activity.binding.imageViewer as ImageViewerView).setBitmap(bitmap)
                        // Both sides must be at least 512. For example, 800x400 fails on height,
                        // so the warning shows and complete and rotate are disabled.
                        if (bitmap.width >= 512 && bitmap.height >= 512) {
                            activity.skipExitConfirm = false
                            (activity.binding.sizeWarning as LinearLayout).setVisibility(8)
                            activity.binding.completeButton.setEnabled(true)
                            activity.binding.rotateButton.setEnabled(true)
                        } else {
                            activity.skipExitConfirm = true
                            (activity.binding.sizeWarning as LinearLayout).setVisibility(0)
                            activity.binding.sizeWarningText.setText(2131886998)
                            activity.binding.completeButton.setEnabled(false)
                            activity.binding.rotateButton.setEnabled(false)
                        }
                        activity.updateSizeWarning(bitmap)
                    }
                }
                return unit
            }
            1 -> {
                // On resumption after await, flag is already true, so the edit job is not started
                // a second time and result holds its outcome.
                val resumed = flag
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    RuntimeHelpers.throwOnFailure(result)
                } else {
                    RuntimeHelpers.throwOnFailure(result)
                    val viewModel = activity.editViewModel
                    val userRotation = (activity.binding.editorView as ImageEditorView).userRotation
                    val userTrimRect = (activity.binding.editorView as ImageEditorView).userTrimRect
                    val job = CoroutineHelpers.async(
                        ViewModelScopes.of(viewModel), null,
                        EditApplyTask(viewModel, userRotation, userTrimRect, null), 3
                    )
                    // The flag is set before awaiting, so the re-entry after suspension takes the
                    // resumed branch.
                    flag = true
                    // Returning the marker suspends the coroutine. invokeSuspend is entered again
                    // when the job completes.
                    if (job.await(this) === suspended) {
                        return suspended
                    }
                }
                // Both the fresh path and the resumed path reach this point only after the edit
                // job has finished.
                val bitmap = activity.editViewModel.imageEditor.bitmap
                if (bitmap != null) {
                    (activity.binding.imageViewer as ImageViewerView).setBitmap(bitmap)
                    activity.resetViews()
                    activity.updateSizeWarning(bitmap)
                }
                return unit
            }
            else -> {
                var saved = result
                val resumed = flag
                if (resumed) {
                    if (!resumed) {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    RuntimeHelpers.throwOnFailure(result)
                } else {
                    RuntimeHelpers.throwOnFailure(result)
                    val viewModel = activity.editViewModel
                    val job = CoroutineHelpers.async(ViewModelScopes.of(viewModel), null, EditorTasks(17, null, viewModel), 3)
                    flag = true
                    // saved ends up holding the job's Boolean, taken either directly from await
                    // or, after suspension, from the result parameter.
                    saved = job.await(this)
                    if (saved === suspended) {
                        return suspended
                    }
                }
                // A false save result sends an "image_size_limit" event with the size in bytes of
                // the edited file. Any exception while reading the size is swallowed, and then the
                // event is not sent.
                if (!(saved as Boolean)) {
                    val analytics = activity.analytics
                    val editedPath = activity.intent.getStringExtra("EXTRA_EDITED_PATH")
                    if (editedPath != null && editedPath.length != 0) {
                        try {
                            val size = Files.size(File(editedPath).toPath())
                            val tracker = analytics.tracker
                            val params = Collections.singletonMap("filesize", size.toString())
                            tracker.sendEvent("image_size_limit", params)
                        } catch (e: Throwable) {
                        }
                    }
                }
                val intent = Intent()
                val editor = activity.editViewModel.imageEditor
                val trimRect = editor.trimRect
                var hasChanges = false
                // No change means the trim starts at the origin, covers the full image size and
                // the rotation is unchanged. For example, with a 1000x800 image, a trim of
                // (0,0,1000,800) and the same rotation gives false; a trim left edge of 10 gives
                // true.
                if (trimRect.left == 0 && trimRect.top == 0) {
                    val right = trimRect.right
                    val imageSize = editor.imageSize
                    if (right != imageSize.x || trimRect.bottom != imageSize.y || editor.rotation != editor.initialRotation) {
                        hasChanges = true
                    }
                } else {
                    hasChanges = true
                }
                intent.putExtra("EXTRA_HAS_CHANGES", hasChanges)
                // -1 is Activity.RESULT_OK, so the caller reads EXTRA_HAS_CHANGES from a
                // successful result.
                activity.setResult(-1, intent)
                activity.analytics.tracker.sendClick(ImageEditorAnalytics.COMPLETE_LINK)
                activity.finish()
                return unit
            }
        }
    }

    /**
     * For label 0 the Boolean argument is copied into flag on the new instance; labels 1 and 2
     * ignore the argument.
     */
    override fun create(result: Any?, completion: CoroutineContinuation?): CoroutineContinuation =
        when (this.label.toInt()) {
            0 -> {
                val task = ImageEditorCoroutine(activity, completion, 0)
                task.flag = result as Boolean
                task
            }
            1 -> {
                ImageEditorCoroutine(activity, completion, 1)
            }
            else -> {
                ImageEditorCoroutine(activity, completion, 2)
            }
        }

    /**
     * Each call builds a fresh instance and runs it at once with Unit. Label 0 always returns
     * Unit, while labels 1 and 2 return the body's result, which includes the suspension marker.
     */
    override fun invoke(result: Any?, completion: Any?): Any? {
        val unit = VoidResult.INSTANCE
        return when (this.label.toInt()) {
            0 -> {
                val decoded = result as Boolean
                (create(decoded, completion as CoroutineContinuation?) as ImageEditorCoroutine).invokeSuspend(unit)
                unit
            }
            1 -> (create(result as ScopeHandle?, completion as CoroutineContinuation?) as ImageEditorCoroutine).invokeSuspend(unit)
            else -> (create(result as ScopeHandle?, completion as CoroutineContinuation?) as ImageEditorCoroutine).invokeSuspend(unit)
        }
    }
}
