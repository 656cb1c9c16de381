/*
 * Drives a bottom sheet under the detail pager that shows one area page's news timeline, its ads
 * and a footer appeal. The activity calls update with the selected index and fragment. update
 * detaches the previous page's observers and cancels its flow jobs, collapses the sheet and clears
 * the list, then subscribes to the new page's view model for news, news errors, ads and appeal
 * state. Each value is routed to the timeline adapter, the error view or AppealViews, which hides
 * or shows the appeal container and footer with one transition. Taps toggle the sheet, and every
 * sheet state change re-runs updateExpandedState.
 */
package jp.co.weltalin.android.weather.ui.detail

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.ActionSheetBinding
import databinding.AppealBinding
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragment
import jp.co.weltalin.android.weather.ui.detail.area.OneAreaFragmentViewModel
import jp.co.weltalin.android.weather.ui.detail.area.Appeal as RadarAppeal
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineAdapter
import jp.co.weltalin.android.weather.ui.detail.timeline.TimelineCell
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import retrofit2.HttpException
import viewutil.observe

/**
 * Constructor arguments are copied into the matching private fields in init, so the whole class
 * reaches them only through those fields.
 */
class ActionSheetManager(
    activity: DetailActivity,
    binding: ActionSheetBinding,
    viewPager: ViewPager2,
    appealBinding: AppealBinding
) {

    companion object {
        /**
         * Age limit for the "new" icon: a first news item stamped less than 3,600,000 ms before
         * now gets R.drawable.ic_new.
         */
        private val NEW_THRESHOLD_MILLIS = TimeUnit.HOURS.toMillis(1L)
    }

    /**
     * The lambda given to the adapter re-runs updateExpandedState whenever the adapter invokes it;
     * "ACTION_SHEET" is the same key used for the view-model item map.
     */
    private val timelineAdapter = TimelineAdapter(activity, "ACTION_SHEET", false) {
        updateExpandedState()
    }

    private val sheetBehavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(binding.actionSheet)
    private val recyclerView = binding.recyclerView
    private val headerTitle = binding.headerTitle
    /**
     * Gathers views from the separate appeal binding so the visibility flags and the transition
     * live in one object.
     */
    private val appealViews = AppealViews(
        root = appealBinding.appealRoot,
        container = appealBinding.appealContainer,
        animationView = appealBinding.appealAnimation,
        titleView = appealBinding.appealTitle,
        textView = appealBinding.appealText,
        footer = appealBinding.appealFooter
    )

    /**
     * Both view models are scoped to the activity, so they survive page switches, unlike the
     * per-page areaViewModel.
     */
    private val detailViewModel: DetailActivityViewModel by activity.viewModels()
    private val actionSheetViewModel: ActionSheetViewModel by activity.viewModels()

    private val scrollStartOffset = activity.resources.getDimensionPixelSize(R.dimen.scroll_start_offset)
    private val mainHandler = Handler(Looper.getMainLooper())

    private val binding: ActionSheetBinding
    private val viewPager: ViewPager2
    private val appealBinding: AppealBinding
    private val activity: ComponentActivity

    /**
     * -1 means no page is bound. update returns early for the index already bound, and resets this
     * to -1 when the fragment has no view, so a later call with that index is not skipped.
     */
    private var currentIndex = -1

    /**
     * Set from the current fragment in update; when null, every logging call below is skipped
     * through ?.
     */
    private var logger: OneAreaFragmentLogger? = null

    private var isInitialized = false
    private var isExpanded = false

    /**
     * Jobs returned by the flow observe helper for the bound page; update cancels and clears them
     * so an old page stops delivering values.
     */
    private val jobs = ArrayList<Job>()
    /**
     * Kept as fields so the very same instances can be removed from the previous page's LiveData
     * in update.
     */
    private val newsObserver = Observer<List<TimelineCell>> { onNewsChanged(it) }
    private val newsErrorObserver = Observer<Throwable?> { onNewsErrorChanged(it) }
    private val adObserver = Observer<List<TimelineCell>> { onAdChanged(it) }

    private var areaViewModel: OneAreaFragmentViewModel? = null

    init {
        this.binding = binding
        this.viewPager = viewPager
        this.appealBinding = appealBinding
        this.activity = activity

        // The header height is published as the top content inset in the shared view model, with a
        // bottom inset of 0.
        val headerHeight = activity.resources.getDimensionPixelSize(R.dimen.action_sheet_header_height)
        actionSheetViewModel.contentInsets.run {
            top = headerHeight
            bottom = 0
        }
        // Seeds an empty item list under the sheet's key; onAdChanged later replaces it with the
        // ads.
        actionSheetViewModel.items["ACTION_SHEET"] = ActionSheetViewModel.ActionSheetItem("ACTION_SHEET", emptyList())

        binding.actionSheet.setOnClickListener { onClick() }

        // The activity hands each page selected, once its view is there, to update()
        recyclerView.adapter = timelineAdapter

        // The sheet starts gone, and the list starts zero-height and invisible until the sheet
        // first leaves its collapsed state.
        binding.actionSheet.visibility = View.GONE
        sheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // The list takes the sheet's room once the sheet leaves its collapsed state
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
                    recyclerView.layoutParams = recyclerView.layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
                    recyclerView.visibility = View.VISIBLE
                }
                updateExpandedState()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
        })
        recyclerView.layoutParams = recyclerView.layoutParams.apply { height = 0 }
        recyclerView.visibility = View.INVISIBLE
        // Re-requests news from the currently bound page; before any page is bound areaViewModel
        // is null and the tap does nothing.
        binding.retryButton.setOnClickListener {
            areaViewModel?.refreshNews()
        }
    }

    // Remembers a collapsed sheet; otherwise lets the page refresh its appeal.
    fun updateExpandedState() {
        // Example: if the sheet reports STATE_EXPANDED, the else branch asks the bound page to
        // refresh its appeal state and isExpanded becomes false.
        isExpanded = if (sheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
            true
        } else {
            areaViewModel?.refreshAppealState()
            false
        }
    }

    // (another JVM name than the getter of the property it returns)
    @JvmName("actionSheetViewModel")
    fun getActionSheetViewModel(): ActionSheetViewModel {
        return actionSheetViewModel
    }

    /**
     * Order matters: observers are removed from areaViewModel before it is replaced, since
     * afterwards the previous page's view model is no longer reachable.
     */
    fun update(index: Int, fragment: OneAreaFragment) {
        if (currentIndex == index) return
        // runCatching turns any exception from the lookup into a null logger.
        logger = runCatching { fragment.viewModels<OneAreaFragmentLogger>().value }.getOrNull()
        timelineAdapter.logger = logger
        currentIndex = index

        areaViewModel?.apply {
            newsLiveData.removeObserver(newsObserver)
            newsErrorLiveData.removeObserver(newsErrorObserver)
            adLiveData.removeObserver(adObserver)
        }
        jobs.forEach { it.cancel() }
        jobs.clear()
        isExpanded = false

        // Collapsing and clearing before subscribing means the new page's values start from an
        // empty list.
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        timelineAdapter.clearItems()

        val pageView = fragment.view
        // Without a view there is no viewLifecycleOwner to observe with, so the call stops with
        // nothing subscribed.
        if (pageView == null) {
            currentIndex = -1
            return
        }
        areaViewModel = fragment.viewModel
        areaViewModel?.run {
            // Every subscription is tied to the page's view lifecycle and stops when that view is
            // destroyed.
            val owner = fragment.viewLifecycleOwner
            newsLiveData.observe(owner, newsObserver)

            // distinctUntilChanged drops repeated equal values, so each handler runs only when its
            // value changes.
            jobs += newsFlow.distinctUntilChanged().observe(owner, ::onNewsChanged)
            jobs += newsErrorFlow.distinctUntilChanged().observe(owner, ::onNewsErrorChanged)
            jobs += adFlow.distinctUntilChanged().observe(owner, ::onAdChanged)
            newsErrorLiveData.observe(owner, newsErrorObserver)
            adLiveData.observe(owner, adObserver)
            jobs += appealState.appeal.distinctUntilChanged().observe(owner, ::onAppealChanged)
            // Clearing the force flag and recomputing visibility starts the appeal from the new
            // page's own flags.
            appealViews.isForced = false
            appealViews.updateVisibility()
        }
    }

    /**
     * updateVisibility hides the container and footer when any of isSuppressed, isEmpty or
     * isForced is true; isShown caches the last applied result.
     */
    class AppealViews(
        private val root: ViewGroup,
        private val container: LinearLayout,
        val animationView: LottieAnimationView,
        val titleView: TextView,
        val textView: TextView,
        val footer: View
    ) {
        var isSuppressed = false
        var isForced = false
        var isShown = false
        var isEmpty = true

        /**
         * The fades and the bounds change run together, so container, footer and their neighbours
         * animate in one pass.
         */
        private val transitions = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addTransition(Fade(Fade.OUT))
            addTransition(ChangeBounds())
            addTransition(Fade(Fade.IN))
        }

        fun updateVisibility() {
            // Example: isEmpty true and the other two flags false gives true, so container and
            // footer go gone; a second call with the same flags returns early and starts no
            // transition.
            val shown = isSuppressed || isEmpty || isForced
            if (isShown == shown) return
            isShown = shown
            // Must run before the visibility changes so the next layout pass is animated.
            TransitionManager.beginDelayedTransition(root, transitions)
            container.isGone = shown
            footer.isGone = shown
        }
    }

    private fun onClick() {
        // Any state other than expanded, including dragging or settling, leads to expanded.
        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun onNewsChanged(newsList: List<TimelineCell>) {
        // An empty list is ignored, so the previous title, icon and items stay.
        if (newsList.isNotEmpty()) {
            val newsTitle = newsList[0].title
            appealViews.textView.run {
                text = newsTitle
                // The text view is visible only when no appeal type is shown (see
                // onAppealChanged), and only then does the news title decide emptiness.
                if (isVisible) {
                    appealViews.isEmpty = newsTitle.isNullOrEmpty()
                    appealViews.updateVisibility()
                }
                // Example: an item stamped 30 minutes ago gives 1,800,000 < 3,600,000 and the
                // icon; an icon id of 0 clears the start drawable.
                val icon = if (System.currentTimeMillis() - newsList[0].timestamp < NEW_THRESHOLD_MILLIS) R.drawable.ic_new else 0
                setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
            }

            timelineAdapter.setNews(newsList)

            updateExpandedState()
        }
    }

    private fun onNewsErrorChanged(newsError: Throwable?) {
        // A null error means news loaded: the list returns and the error view hides.
        if (newsError == null) {
            recyclerView.isVisible = true
            binding.errorView.isVisible = false
            return
        }
        onUpdateErrorMessage(newsError)
    }

    private fun onUpdateErrorMessage(newsError: Throwable) {
        appealViews.textView.run {
            // Clearing the title makes the appeal count as empty whenever the text view is
            // visible.
            text = null
            if (isVisible) {
                appealViews.isEmpty = true
                appealViews.updateVisibility()
            }
        }
        recyclerView.isVisible = false
        timelineAdapter.clearItems()

        binding.errorView.isVisible = true
        binding.loadingView.isVisible = false
        binding.errorMessage.run {
            // An HttpException hides the retry button and shows the non-retry message; any other
            // throwable shows the retry button wired to refreshNews.
            if (newsError is HttpException) {
                binding.retryButton.isVisible = false
                this.setText(R.string.news_error_retry_disable)
            } else {
                binding.retryButton.isVisible = true
                this.setText(R.string.news_error_retry_able)
            }
        }
    }

    private fun onAdChanged(ads: List<TimelineCell>) {
        // Stores ads in the shared view model under the key seeded in init and also hands them to
        // the adapter.
        getActionSheetViewModel().setItems("ACTION_SHEET", ads)
        timelineAdapter.setAds(ads)
    }

    private fun onAppealChanged(appeal: RadarAppeal) {
        // Only RAIN gets will_rain; NONE, LIGHTNING and TYPHOON all get rain_cloud.
        val lottieTextId = if (appeal.type == AppealType.RAIN) {
            R.string.will_rain
        } else {
            R.string.rain_cloud
        }
        appealBinding.balloonText.setText(lottieTextId)

        val showBadge = appeal.type != AppealType.NONE
        appealBinding.appealBadge.run {
            isVisible = showBadge
            tag = appeal.type
        }

        val isAppealShown = appeal.type != AppealType.NONE
        appealViews.titleView.text = appeal.text

        // Footer bias is 0.5 with an appeal and 0.3 without; reassigning layoutParams makes the
        // view apply the change.
        val constraintLayout = appealViews.footer.layoutParams as ConstraintLayout.LayoutParams
        constraintLayout.verticalBias = if (isAppealShown) 0.5f else 0.3f
        appealViews.footer.layoutParams = constraintLayout
        appealViews.titleView.isVisible = isAppealShown
        appealViews.animationView.isVisible = isAppealShown
        // The title and animation show exactly when the news text view hides, and the reverse.
        appealViews.textView.isVisible = !isAppealShown
        when (appeal.type) {
            AppealType.NONE -> Unit
            AppealType.RAIN -> {
                appealViews.animationView.setAnimation(R.raw.lottie_appeal_radar_rain)
                appealViews.animationView.playAnimation()
            }
            AppealType.LIGHTNING -> {
                appealViews.animationView.setAnimation(R.raw.lottie_appeal_radar_lightning)
                appealViews.animationView.playAnimation()
            }
            AppealType.TYPHOON -> {
                appealViews.animationView.setAnimation(R.raw.lottie_appeal_radar_typhoon)
                appealViews.animationView.playAnimation()
            }
        }

        // Example: RAIN with empty text sets isEmpty, hiding container and footer while the badge
        // stays visible; NONE defers to the news title already in the text view.
        appealViews.isEmpty = when {
            isAppealShown -> appeal.text.isEmpty()
            else -> appealViews.textView.text.isNullOrEmpty()
        }
        appealViews.updateVisibility()

        // Badge images are set per type; NONE keeps the old image, but the badge is hidden above.
        // TYPHOON also notifies the page view model before logging.
        when (appeal.type) {
            AppealType.NONE -> logger?.logFooterBalloon(OneAreaFragmentLogger.FooterBalloonMode.TIMELINE)
            AppealType.RAIN -> {
                appealBinding.appealBadge.setImageResource(R.drawable.ic_badge_rain)
                logger?.logFooterBalloon(OneAreaFragmentLogger.FooterBalloonMode.RAIN)
            }
            AppealType.LIGHTNING -> {
                appealBinding.appealBadge.setImageResource(R.drawable.ic_badge_lightning)
                logger?.logFooterBalloon(OneAreaFragmentLogger.FooterBalloonMode.LIGHTNING)
            }
            AppealType.TYPHOON -> {
                appealBinding.appealBadge.setImageResource(R.drawable.ic_badge_typhoon)
                areaViewModel?.onTyphoonShown()
                logger?.logFooterBalloon(OneAreaFragmentLogger.FooterBalloonMode.TYPHOON)
            }
        }
    }
}
