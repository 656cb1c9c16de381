/*
 * Hosts a screen that shows a radar image and lets the user trim it. onCreate makes the window
 * edge-to-edge, binds the views and registers fragment result listeners for the cancel, exit and
 * decode-error request keys. On the first start only, it asks decodeViewModel to decode the image,
 * then collects that model's uiState on every start. Two layouts take turns on screen:
 * contentLayout holds imageViewer, and editorLayout holds imageEditor. Each view is padded by its
 * header and footer heights, either at once or after the next layout pass. requestExit and
 * resetViews are called from outside this class to leave the screen or return to the viewer.
 */
package jp.co.weltalin.android.weather.feature.radar.image

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import unnamed.ActivityFinder
import unnamed.ActivityStyles
import unnamed.AppViewModel
import unnamed.BaseComponentActivity
import unnamed.BundleFactory
import unnamed.CallbackAdapter
import unnamed.ConfirmDialogFragment
import unnamed.CoroutineTask
import unnamed.DarkModeChecker
import unnamed.EditViewModel
import unnamed.FlowExt
import unnamed.ImageEditor
import unnamed.ImageEditorCallbacks
import unnamed.ImageEditorClickListener
import unnamed.ImageEditorCoroutine
import unnamed.InsetsListener
import unnamed.LayoutChangeListener
import unnamed.RadarImageViewBinding
import unnamed.ResultAdapter

class ImageEditorActivity : BaseComponentActivity() {

    /**
     * Assigned in onCreate before any view is touched, so no other method here may run before
     * onCreate.
     */
    lateinit var binding: RadarImageViewBinding

    val decodeViewModel: AppViewModel by viewModels()
    val editViewModel: EditViewModel by viewModels()

    private val backCallback = CallbackAdapter(this, false, 5)
    /**
     * When true, requestExit finishes at once with result 0 (RESULT_CANCELED) instead of asking
     * for confirmation.
     */
    var skipExitConfirm = false

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Both transitions are set here only on API 34 and up; finish() covers older versions with
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityFinder.findActivity(this)?.let { DarkModeChecker.applyOpenTransition(it) }
        }
        if (Build.VERSION.SDK_INT >= 34) {
            ActivityFinder.findActivity(this)?.let { DarkModeChecker.applyCloseTransition(it) }
        }
        // Content now draws behind the system bars, so the insets listener on the frame has to
        // supply the spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.isNavigationBarContrastEnforced = false
        ActivityStyles.applyTo(this)
        binding = RadarImageViewBinding.inflate(this.layoutInflater)
        setContentView(binding.frame)

        ViewCompat.setOnApplyWindowInsetsListener(binding.frame, InsetsListener(this, 2))
        val cancelCallback = ImageEditorCallbacks(this, 3)

        supportFragmentManager.setFragmentResultListener(
            "ImageEditorActivity::REQUEST_CANCEL",
            this,
            ResultAdapter(cancelCallback, 16)
        )

        binding.captionText.setOnClickListener(ImageEditorClickListener(this, 4))
        binding.labelText.setOnClickListener(ImageEditorClickListener(this, 5))
        binding.countText.setOnClickListener(ImageEditorClickListener(this, 0))

        // Header and footer heights are only valid after layout. If contentLayout is already laid
        // out with nothing pending, the padding is applied now. Otherwise the heights could still
        // read 0, so a layout listener applies it later.
        if (binding.contentLayout.isLaidOut && !binding.contentLayout.isLayoutRequested) {
            val imageViewer = binding.imageViewer
            imageViewer.setPadding(
                0,
                binding.viewerHeader.height,
                0,
                binding.viewerFooter.height
            )
        } else {
            binding.contentLayout.addOnLayoutChangeListener(LayoutChangeListener(this, 3))
        }

        val exitCallback = ImageEditorCallbacks(this, 1)
        supportFragmentManager.setFragmentResultListener(
            "ImageEditorActivity::REQUEST_EXIT",
            this,
            ResultAdapter(exitCallback, 3)
        )

        // Same rule as for contentLayout: imageEditor is padded now only if editorLayout already
        // has its final size.
        if (binding.editorLayout.isLaidOut && !binding.editorLayout.isLayoutRequested) {
            binding.imageEditor.setVerticalPadding(
                binding.editorHeader.height,
                binding.editorFooter.height
            )
        } else {
            binding.editorLayout.addOnLayoutChangeListener(LayoutChangeListener(this, 2))
        }

        binding.timeText.setOnClickListener(ImageEditorClickListener(this, 1))
        binding.descriptionText.setOnClickListener(ImageEditorClickListener(this, 2))
        binding.subtitleText.setOnClickListener(ImageEditorClickListener(this, 3))
        binding.imageEditor.setOnTrimmingAreaChangedListener(ImageEditorCallbacks(this, 2))

        onBackPressedDispatcher.addCallback(this, backCallback)
        // If either path extra is missing, onCreate stops here. The back callback stays
        // registered, but nothing is decoded, the decode-error listener is not set, uiState is not
        // collected and the view is not logged.
        val originalPath = intent.getStringExtra("EXTRA_ORIGINAL_PATH") ?: return
        val editedPath = intent.getStringExtra("EXTRA_EDITED_PATH") ?: return

        val viewModel = decodeViewModel
        val context = viewModel.context
        // isStarted lives in the view model, which outlives configuration changes. The editor is
        // built and decoding launched once, and a recreated activity only collects uiState again.
        if (!viewModel.isStarted) {
            viewModel.isStarted = true
            // Display size in pixels at first start; it is not updated later when the screen
            // rotates.
            val width = context.resources.displayMetrics.widthPixels
            val height = context.resources.displayMetrics.heightPixels
            viewModel.imageEditor = ImageEditor(width, height, originalPath, editedPath)
            viewModel.viewModelScope.launch(block = CoroutineTask(3, null, viewModel))
        }

        val decodeErrorCallback = ImageEditorCallbacks(this, 0)
        supportFragmentManager.setFragmentResultListener(
            "ImageEditorActivity::REQUEST_DECODE_ERROR",
            this,
            ResultAdapter(decodeErrorCallback, 9)
        )

        FlowExt.launchAndCollect(
            decodeViewModel.uiState,
            this,
            ImageEditorCoroutine(this, null, 0)
        )

        editViewModel.logger.logView(
            editViewModel.screen.params,
            EditViewModel.LOG_LINKS_FIRST,
            EditViewModel.LOG_LINKS_SECOND,
            EditViewModel.LOG_LINKS_THIRD
        )
    }

    /**
     * Returns without changes if either side is under 512 px, so any earlier warning state stays
     * as it was. The smaller side is then at least 512, so the division is never by zero. For
     * example, 4000x1000 gives 4.0, above 3.75, so the warning shows and countText is disabled.
     * 3000x1000 gives 3.0, so the warning is hidden and countText is enabled.
     */
    fun updateSizeWarning(bitmap: Bitmap) {
        if (bitmap.width < 512 || bitmap.height < 512) {
            return
        }
        val ratio =
            max(bitmap.width, bitmap.height).toFloat() / min(bitmap.width, bitmap.height)
                .toFloat()
        if (ratio > 3.75f) {
            // 0 is View.VISIBLE and 8 is View.GONE.
            binding.sheetContainer.visibility = 0
            binding.warningText.setText(2131886997)
            binding.countText.isEnabled = false
            return
        }
        binding.sheetContainer.visibility = 8
        binding.countText.isEnabled = true
    }

    fun requestExit() {
        if (skipExitConfirm) {
            setResult(0)
            finish()
            return
        }
        val fragmentManager = supportFragmentManager
        // Showing a dialog after the state is saved would throw from the fragment commit. The tag
        // lookup stops repeated taps from stacking a second dialog.
        if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag("ExitConfirmDialog") != null) {
            return
        }
        val dialog = ConfirmDialogFragment()
        // The dialog gets the same REQUEST_CANCEL key that onCreate listens on.
        dialog.arguments = BundleFactory.create("KEY_REQUEST", "ImageEditorActivity::REQUEST_CANCEL")
        dialog.show(fragmentManager, "ExitConfirmDialog")
    }

    /**
     * Shows the viewer again and hides the editor. It clears the editor's bitmap and resets its
     * transform to identity (no zoom, pan or rotation), then refits the viewer.
     */
    fun resetViews() {
        binding.contentLayout.visibility = 0
        binding.editorLayout.visibility = 8
        val imageEditor = binding.imageEditor
        imageEditor.bitmap = null
        imageEditor.trimArea.set(0.0f, 0.0f, 0.0f, 0.0f)
        imageEditor.imageRect.set(0, 0, 0, 0)
        imageEditor.zoomFactor = 1.0f
        imageEditor.panOffset.set(0.0f, 0.0f)
        imageEditor.translation.set(0.0f, 0.0f)
        imageEditor.displayScale = 1.0f
        imageEditor.userRotation = 0
        imageEditor.invalidate()
        val imageViewer = binding.imageViewer
        imageViewer.fitScale = 1.0f
        val center = imageViewer.centerOffset
        center.set(0.0f, 0.0f)
        // computeFitZoom runs after fitScale and centerOffset are reset, so it works from the
        // reset values.
        imageViewer.zoomFactor = ImageViewerView.computeFitZoom(imageViewer)
        val pan = imageViewer.panOffset
        // The pan becomes handlePadding shifted by centerOffset, which was just zeroed, so the pan
        // equals handlePadding.
        pan.set(imageViewer.handlePadding)
        pan.offset(center.x, center.y)
        imageViewer.invalidate()
    }

    override fun finish() {
        super.finish()
        // On API 34 and up the close transition was already set in onCreate, so it is overridden
        // here only on older versions.
        if (Build.VERSION.SDK_INT < 34) {
            ActivityFinder.findActivity(this)?.let { it.overridePendingTransition(0, 2130772031) }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        run {
            // These dimensions may differ per configuration, so they are read again. Reassigning
            // layoutParams makes each view request a new layout.
            val layout = binding.bottomSpacer.layoutParams as ConstraintLayout.LayoutParams
            layout.topMargin = resources.getDimensionPixelSize(2131166498)
            binding.bottomSpacer.layoutParams = layout
            val layout2 = binding.spacer.layoutParams as ConstraintLayout.LayoutParams
            layout2.bottomMargin = resources.getDimensionPixelSize(2131166490)
            binding.spacer.layoutParams = layout2
            val layout3 = binding.endSpacer.layoutParams as ConstraintLayout.LayoutParams
            layout3.topMargin = resources.getDimensionPixelSize(2131166498)
            binding.endSpacer.layoutParams = layout3
            val layout4 = binding.topSpacer.layoutParams as ConstraintLayout.LayoutParams
            layout4.bottomMargin = resources.getDimensionPixelSize(2131166490)
            binding.topSpacer.layoutParams = layout4
            val layout5 = binding.timeText.layoutParams as ConstraintLayout.LayoutParams
            layout5.marginEnd = resources.getDimensionPixelSize(2131166497)
            binding.timeText.layoutParams = layout5
        }
        // Header and footer heights change after the new layout, so the padding of both views is
        // applied again once their layouts change.
        binding.contentLayout.addOnLayoutChangeListener(LayoutChangeListener(this, 0))
        binding.editorLayout.addOnLayoutChangeListener(LayoutChangeListener(this, 1))
    }
}
