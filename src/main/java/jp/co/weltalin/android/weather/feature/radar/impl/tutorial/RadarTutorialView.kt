/*
 * Lays a tutorial over the radar screen: a themed scrim with a rounded hole that moves over the
 * part of the screen each of three pages explains, plus text, a Lottie animation and navigation
 * buttons. The companion's start adds the view only when the tutorial is unfinished and the mode
 * is rain, fades it in, then opens page 1's hole and slides the views in. onLayout turns the
 * spacer views into one target rectangle per page, and showStep swaps content, buttons and
 * listeners and animates cutoutRect toward that page's rectangle. dispatchDraw paints the scrim
 * with the hole into an offscreen bitmap before the children draw, and dismiss removes the view
 * and tells the view model.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.tutorial

import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.Insets
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBindings
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.color.MaterialColors
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.log.radar.RadarLogger
import jp.co.weltalin.android.weather.feature.radar.R
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class RadarTutorialView(activity: RadarActivity, height: Int) : ConstraintLayout(activity) {

  /**
   * Both are the activity's own instances, so clicks logged here and the dismissal reach the same
   * objects the activity uses.
   */
  private val logger: RadarLogger by activity.viewModels()
  private val viewModel: RadarViewModel by activity.viewModels()
  private val tutorialViews: RadarTutorialViews
  private val animatedViews: List<View>
  /**
   * Distance the views in animatedViews start below their place before animateIn slides them up.
   */
  private val slideDistance = resources.getDimension(R.dimen.radar_tutorial_slide_distance)
  /**
   * Extra height added below page 3's spacer, so that page's hole reaches further down than its
   * spacer.
   */
  private val bottomOffset = resources.getDimension(R.dimen.radar_tutorial_bottom_offset)
  private val cornerRadius = resources.getDimension(R.dimen.radar_tutorial_corner_radius)
  private val scrimColor: Int
  private val bitmapPaint = Paint()
  /**
   * The hole currently cut from the scrim. It starts empty, and animateCutout rewrites it on every
   * frame, so showStep copies it as the start of the next move.
   */
  private val cutoutRect = RectF()
  /**
   * The three page rectangles are filled in onLayout from the spacers' edges, which are relative
   * to each spacer's parent.
   */
  private val page1Rect = RectF()
  private val page2Rect = RectF()
  private val page3Rect = RectF()
  private val clearPaint: Paint
  /**
   * Offscreen buffer for the scrim, created lazily in dispatchDraw and replaced when the canvas
   * size changes.
   */
  private var bitmap: Bitmap? = null
  private var bitmapCanvas: Canvas? = null

  init {
    activity.layoutInflater.inflate(R.layout.radar_tutorial, this)
    // Every view of the layout must be present, otherwise the layout is unusable.
    if (ViewBindings.findChildViewById<Space>(this, R.id.bottom_space) == null) {
      throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.bottom_space))
    }
    val doneButton = ViewBindings.findChildViewById<TextView>(this, R.id.done_button)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.done_button))
    val topSpacer = ViewBindings.findChildViewById<Space>(this, R.id.header_space)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.header_space))
    val nextButton = ViewBindings.findChildViewById<TextView>(this, R.id.next_button)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.next_button))
    val backButton = ViewBindings.findChildViewById<TextView>(this, R.id.prev_button)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.prev_button))
    val backgroundView = ViewBindings.findChildViewById<View>(this, R.id.tutorial_background)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tutorial_background))
    val closeButton = ViewBindings.findChildViewById<ImageView>(this, R.id.tutorial_close_button)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tutorial_close_button))
    val page1Spacer = ViewBindings.findChildViewById<Space>(this, R.id.tutorial_cutout_page1)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tutorial_cutout_page1))
    val page2Spacer = ViewBindings.findChildViewById<Space>(this, R.id.tutorial_cutout_page2)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tutorial_cutout_page2))
    val page3Spacer = ViewBindings.findChildViewById<Space>(this, R.id.tutorial_cutout_page3)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tutorial_cutout_page3))
    val animationView = ViewBindings.findChildViewById<LottieAnimationView>(this, R.id.tutorial_lottie)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tutorial_lottie))
    val bodyText = ViewBindings.findChildViewById<TextView>(this, R.id.tutorial_message)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tutorial_message))
    val titleText = ViewBindings.findChildViewById<TextView>(this, R.id.tutorial_name)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tutorial_name))
    val counterText = ViewBindings.findChildViewById<TextView>(this, R.id.tutorial_step)
      ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tutorial_step))

    val views = RadarTutorialViews()
    views.doneButton = doneButton
    views.topSpacer = topSpacer
    views.nextButton = nextButton
    views.backButton = backButton
    views.closeButton = closeButton
    views.page1Spacer = page1Spacer
    views.page2Spacer = page2Spacer
    views.page3Spacer = page3Spacer
    views.animationView = animationView
    views.bodyText = bodyText
    views.titleText = titleText
    views.counterText = counterText
    tutorialViews = views
    // Views hidden here and faded and slid in together by animateIn; the back and done buttons and
    // the spacers are not in it, so animateIn leaves their visibility alone.
    animatedViews = listOf(
      backgroundView,
      animationView,
      closeButton,
      bodyText,
      counterText,
      titleText,
      nextButton
    )

    scrimColor = MaterialColors.getColor(this, R.attr.colorTutorialScrim)
    // CLEAR sets the drawn pixels to fully transparent, which makes the hole; anti-aliasing keeps
    // the rounded corners smooth.
    clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
      color = Color.BLACK
      xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    // Fully transparent at first so that start can fade the whole overlay in.
    alpha = 0.0f
    setBackgroundColor(Color.TRANSPARENT)
    animatedViews.forEach { it.visibility = View.INVISIBLE }
    // Sized to the height passed in, the screen's header space in start, so the tutorial's layout
    // lines up below that header.
    val layoutParams = tutorialViews.topSpacer.layoutParams as LayoutParams
    layoutParams.height = height
    tutorialViews.topSpacer.layoutParams = layoutParams
  }

  override fun dispatchDraw(canvas: Canvas) {
    // Bitmap.createBitmap rejects a zero width or height, so a zero-sized canvas draws nothing.
    if (canvas.width <= 0 || canvas.height <= 0) {
      return
    }

    val bitmap = bitmap
    // The buffer is reused from frame to frame and rebuilt only when the size differs; for
    // example, a 1080x2340 canvas turning into 2340x1080 gets a new bitmap.
    if (bitmap == null || bitmap.width != canvas.width || bitmap.height != canvas.height) {
      val newBitmap = Bitmap.createBitmap(canvas.width, canvas.height, Bitmap.Config.ARGB_8888)
      bitmapCanvas = Canvas(newBitmap)
      this.bitmap = newBitmap
    }

    // Fill an offscreen scrim and clear the highlighted area out of it.
    val scrimBitmap = this.bitmap
    if (scrimBitmap != null) {
      val bitmapCanvas = this.bitmapCanvas
      if (bitmapCanvas != null) {
        // SRC overwrites every pixel, including the hole cleared on the previous frame, so an old
        // cutout position does not linger.
        bitmapCanvas.drawColor(scrimColor, PorterDuff.Mode.SRC)
        bitmapCanvas.drawRoundRect(cutoutRect, cornerRadius, cornerRadius, clearPaint)
        // The scrim goes down first, and super.dispatchDraw then draws the children on top of it,
        // so the text and buttons stay visible.
        canvas.drawBitmap(scrimBitmap, 0.0f, 0.0f, bitmapPaint)
      }
    }

    super.dispatchDraw(canvas)
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    // Children are laid out first, so the spacers' bounds read below are final.
    super.onLayout(changed, left, top, right, bottom)
    val views = tutorialViews
    page1Rect.set(
      views.page1Spacer.left.toFloat(),
      views.page1Spacer.top.toFloat(),
      views.page1Spacer.right.toFloat(),
      views.page1Spacer.bottom.toFloat()
    )
    page2Rect.set(
      views.page2Spacer.left.toFloat(),
      views.page2Spacer.top.toFloat(),
      views.page2Spacer.right.toFloat(),
      views.page2Spacer.bottom.toFloat()
    )
    page3Rect.set(
      views.page3Spacer.left.toFloat(),
      views.page3Spacer.top.toFloat(),
      views.page3Spacer.right.toFloat(),
      views.page3Spacer.bottom.toFloat() + bottomOffset
    )
  }

  /**
   * Returns true for every event that reaches it, so touches outside the buttons do not fall
   * through to the screen beneath.
   */
  override fun onTouchEvent(event: MotionEvent): Boolean = true

  /**
   * Launched in the view model's scope, so onDismissTutorial keeps running after this view is
   * detached.
   */
  fun dismiss() {
    (parent as? ViewGroup)?.removeView(this)
    viewModel.viewModelScope.launch { viewModel.onDismissTutorial() }
  }

  fun showStep(step: TutorialPage) {
    // A copy of the hole's current position, taken before anything changes, so the move starts
    // from where the hole is now.
    val startRect = RectF(cutoutRect)

    // Fades the text, animation and visibility changes made during this call.
    TransitionManager.beginDelayedTransition(this, Fade())

    val views = tutorialViews
    val animationView = views.animationView
    val closeButton = views.closeButton
    val counterText = views.counterText
    val bodyText = views.bodyText
    val backButton = views.backButton
    val nextButton = views.nextButton
    val doneButton = views.doneButton

    // Stops the running animation before the branch replaces it.
    animationView.cancelAnimation()

    // Each branch sets listeners only for the buttons it makes visible; the other buttons are made
    // invisible instead.
    when (step) {
      TutorialPage.PAGE1 -> {
        counterText.setText(R.string.radar_tutorial_1_of_3_label)
        bodyText.setText(R.string.radar_tutorial_page_1_body)
        nextButton.setOnClickListener {
          showStep(TutorialPage.PAGE2)
          logger.tutorial.logClick(RadarLogger.NEXT_ON_PAGE1)
        }
        closeButton.setOnClickListener {
          dismiss()
          logger.tutorial.logClick(RadarLogger.CLOSE_ON_PAGE1)
        }
        animationView.setAnimation(R.raw.animation_select_time)
        backButton.visibility = View.INVISIBLE
        nextButton.visibility = View.VISIBLE
        doneButton.visibility = View.INVISIBLE
        animateCutout(startRect, page1Rect)
        // Logs the buttons that this page shows.
        logger.tutorial.logViews(
          RadarLogger.NEXT_ON_PAGE1,
          RadarLogger.CLOSE_ON_PAGE1
        )
      }

      TutorialPage.PAGE2 -> {
        counterText.setText(R.string.radar_tutorial_2_of_3_label)
        bodyText.setText(R.string.radar_tutorial_page_2_body)
        backButton.setOnClickListener {
          showStep(TutorialPage.PAGE1)
          logger.tutorial.logClick(RadarLogger.BACK_ON_PAGE2)
        }
        nextButton.setOnClickListener {
          showStep(TutorialPage.PAGE3)
          logger.tutorial.logClick(RadarLogger.NEXT_ON_PAGE2)
        }
        closeButton.setOnClickListener {
          dismiss()
          logger.tutorial.logClick(RadarLogger.CLOSE_ON_PAGE2)
        }
        animationView.setAnimation(R.raw.animation_region_map)
        backButton.visibility = View.VISIBLE
        nextButton.visibility = View.VISIBLE
        doneButton.visibility = View.INVISIBLE
        animateCutout(startRect, page2Rect)
        logger.tutorial.logViews(
          RadarLogger.NEXT_ON_PAGE2,
          RadarLogger.BACK_ON_PAGE2,
          RadarLogger.CLOSE_ON_PAGE2
        )
      }

      TutorialPage.PAGE3 -> {
        counterText.setText(R.string.radar_tutorial_3_of_3_label)
        bodyText.setText(R.string.radar_tutorial_page_3_body)
        backButton.setOnClickListener {
          showStep(TutorialPage.PAGE2)
          logger.tutorial.logClick(RadarLogger.BACK_ON_PAGE3)
        }
        doneButton.setOnClickListener {
          dismiss()
          logger.tutorial.logClick(RadarLogger.DONE_ON_PAGE3)
        }
        closeButton.setOnClickListener {
          dismiss()
          logger.tutorial.logClick(RadarLogger.CLOSE_ON_PAGE3)
        }
        animationView.setAnimation(R.raw.animation_viewer_capability)
        backButton.visibility = View.VISIBLE
        nextButton.visibility = View.INVISIBLE
        doneButton.visibility = View.VISIBLE
        animateCutout(startRect, page3Rect)
        logger.tutorial.logViews(
          RadarLogger.DONE_ON_PAGE3,
          RadarLogger.BACK_ON_PAGE3,
          RadarLogger.CLOSE_ON_PAGE3
        )
      }
    }

    // Runs for every page after the branch, once the new animation has been set.
    views.titleText.setText(step.titleRes)
    animationView.playAnimation()
  }

  /**
   * Each view starts transparent and shifted down by slideDistance, then animates back to full
   * opacity and its place. Page 1's listeners and view log are set here because this path does not
   * go through showStep.
   */
  fun animateIn() {
    for (view in animatedViews) {
      view.visibility = View.VISIBLE
      view.alpha = 0.0f
      view.translationY = slideDistance
      view.animate().alpha(1.0f).translationY(0.0f).start()
    }

    val views = tutorialViews
    views.animationView.playAnimation()
    logger.tutorial.logViews(
      RadarLogger.NEXT_ON_PAGE1,
      RadarLogger.CLOSE_ON_PAGE1
    )

    views.closeButton.setOnClickListener {
      dismiss()
      logger.tutorial.logClick(RadarLogger.CLOSE_ON_PAGE1)
    }

    views.nextButton.setOnClickListener {
      showStep(TutorialPage.PAGE2)
      logger.tutorial.logClick(RadarLogger.NEXT_ON_PAGE1)
    }
  }

  fun setSystemWindowInsets(insets: Insets) {
    // Left, right and bottom come from the insets; the current top padding is kept.
    setPadding(insets.left, paddingTop, insets.right, insets.bottom)
  }

  /**
   * Moves each edge of cutoutRect linearly from startRect to endRect by the animator's fraction,
   * then invalidates so dispatchDraw redraws the scrim. For example, with start left 540 and end
   * left 40, at fraction 0.5 the left edge is 540 + (40 - 540) * 0.5 = 290. The duration is the
   * animator's default.
   */
  fun animateCutout(startRect: RectF, endRect: RectF) {
    ValueAnimator.ofFloat(0.0f, 1.0f)
      .apply {
        addUpdateListener { animation ->
          val fraction = animation.animatedFraction
          cutoutRect.set(
            startRect.left + (endRect.left - startRect.left) * fraction,
            startRect.top + (endRect.top - startRect.top) * fraction,
            startRect.right + (endRect.right - startRect.right) * fraction,
            startRect.bottom + (endRect.bottom - startRect.bottom) * fraction
          )
          invalidate()
        }
      }
      .start()
  }

  companion object {
    const val DEFAULT_FLAG = 0

    /**
     * 初回だけ、雨雲レーダー画面にチュートリアルを重ねる。雨雲から別のモードに切り替えると閉じる。
     * Opened in another mode, it waits for a later open in rain, as it would close at once.
     */
    fun start(activity: RadarActivity) {
      val viewModel: RadarViewModel by activity.viewModels()
      activity.lifecycleScope.launch {
        // The stored settings are read once; if the tutorial is finished or the mode is not rain,
        // nothing is added.
        if (viewModel.settings.getStream().first().isFinishedTutorial || viewModel.mode != RadarMode.RAIN) return@launch
        val binding = activity.delegate.binding
        // The header space's height sizes the tutorial's top spacer.
        val view = RadarTutorialView(activity, binding.headerSpace.height)
        // Over the screen's root, so nothing of the screen draws above the scrim.
        (binding.root.parent as ViewGroup)
          .addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The scrim fades in, then the first page's cutout opens from its center and its views
        // slide in.
        view.animate().alpha(1.0f).withEndAction {
          // By the time the fade ends the view has been laid out, so page1Rect holds its real
          // bounds.
          val page = view.page1Rect
          // Starts from a zero-width line at the page's horizontal center. For a page of (40, 300,
          // 1040, 800) it starts at (540, 300, 540, 800) and widens to the full rectangle.
          view.animateCutout(RectF(page.centerX(), page.top, page.centerX(), page.bottom), page)
          view.animateIn()
        }.start()
        viewModel.awaitNonRainMode(view)
      }
    }
  }
}

/** The tutorial's pages, each with its title. */
enum class TutorialPage(val titleRes: Int) {
  PAGE1(R.string.radar_tutorial_page_1_title),
  PAGE2(R.string.radar_tutorial_page_2_title),
  PAGE3(R.string.radar_tutorial_page_3_title),
}

/** The tutorial layout's views. */
private class RadarTutorialViews {
  lateinit var doneButton: TextView
  lateinit var topSpacer: Space
  lateinit var nextButton: TextView
  lateinit var backButton: TextView
  lateinit var closeButton: ImageView
  lateinit var page1Spacer: Space
  lateinit var page2Spacer: Space
  lateinit var page3Spacer: Space
  lateinit var animationView: LottieAnimationView
  lateinit var bodyText: TextView
  lateinit var titleText: TextView
  lateinit var counterText: TextView
}
