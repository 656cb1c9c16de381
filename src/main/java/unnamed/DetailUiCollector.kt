/*
 * Turns values emitted on the detail screen into view updates through one Function2 reference,
 * where the ch byte fixed at construction picks the handler body and decides how receiver and the
 * first argument are cast. Branches 0 and 2 to 6 treat receiver as a DetailSheetController, branch
 * 1 as a DetailViewHolder, and all later branches as a DetailActivity. Only p0 is read, p1 is
 * ignored, and every branch returns Unit. Pairing a ch with the wrong receiver or value type fails
 * with ClassCastException at the cast.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import jp.co.weltalin.android.weather.core.common.exception.HttpException
import jp.co.weltalin.android.weather.ui.detail.DetailActivity
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlinx.coroutines.launch

/**
 * DetailSheetController / DetailViewHolder / DetailActivity のハンドラへの参照。[ch] で呼び先を切り替える。
 */
class DetailUiCollector(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val ch: Byte,
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * Any ch of 11 or above, and any negative ch, falls through to the final else branch.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        when (ch) {
            0.toByte() -> {
                val item = p0 as Area
                with(receiver as DetailSheetController) {
                    val container = binding.container as FrameLayout
                    // The sheet container shows only for a non-empty area whose jisCode passes the
                    // prefecture check; otherwise it is set to GONE and the title keeps whatever
                    // text it had.
                    if (!item.isEmpty && CoreUtils.isValidPrefectureCode(item.jisCode)) {
                        container.visibility = View.VISIBLE
                        // ifEmpty replaces only a zero-length city name with the fixed
                        // placeholder, so a name made of spaces is shown as it is.
                        title.text = context.getString(R.string.detail_sheet_title, item.cityName.ifEmpty { "この地点" })
                    } else {
                        container.visibility = View.GONE
                    }
                }
                return Unit
            }
            1.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val cells = p0 as List<TimelineCell>
                with(receiver as DetailViewHolder) {
                    val titleView = cardBinding.titleView
                    // An empty list leaves the title, the adapter, the callback and
                    // showPlaceholder untouched.
                    if (cells.isNotEmpty()) {
                        // Only the first cell sets the title and the icon: a cell created
                        // 1,800,000 ms ago is under 3,600,000, so the start drawable is set, while
                        // one at 3,600,000 ms or older gets resource 0, which clears it.
                        val title = cells[0].title
                        titleView.text = title
                        // The empty-text flag is recomputed only while the title is visible, so a
                        // hidden title does not change the card binding.
                        if (titleView.visibility == View.VISIBLE) {
                            cardBinding.isEmptyText = title.isNullOrEmpty()
                            cardBinding.update()
                        }
                        // 1 時間以内のものにはアイコンを付ける
                        titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                            if (System.currentTimeMillis() - cells[0].createTime < 3600000L) 2131231230 else 0, 0, 0, 0
                        )
                        adapter.setItems(cells)
                        // When isLoaded is false, onEmptyCallback fires and showPlaceholder
                        // becomes false; when it is true, the callback is skipped and
                        // showPlaceholder becomes true.
                        val loaded = isLoaded
                        if (!loaded) onEmptyCallback.invoke()
                        showPlaceholder = loaded
                    }
                }
                return Unit
            }
            2.toByte() -> {
                val error = p0 as Throwable?
                with((receiver as DetailSheetController).timeline) {
                    val container = errorBinding.contentLayout as FrameLayout
                    // A null error means success: the content shows and the error layout hides,
                    // with the adapter left as it was.
                    if (error == null) {
                        contentView.visibility = View.VISIBLE
                        container.visibility = View.GONE
                    } else {
                        // On failure the title is cleared and the adapter emptied before the error
                        // layout is shown, so old timeline rows do not stay behind the message.
                        val titleView = cardBinding.titleView
                        titleView.text = null
                        if (titleView.visibility == View.VISIBLE) {
                            cardBinding.isEmptyText = true
                            cardBinding.update()
                        }
                        contentView.visibility = View.GONE
                        adapter.clear()
                        val messageText = errorBinding.messageText as TextView
                        container.visibility = View.VISIBLE
                        (errorBinding.progressBar as ProgressBar).visibility = View.GONE
                        // An HttpException hides the retry button and shows the HTTP message; any
                        // other Throwable shows retry together with the general message.
                        val isHttpError = (error is HttpException)
                        val retryButton = errorBinding.retryButton as TextView
                        if (isHttpError) {
                            retryButton.visibility = View.GONE
                            messageText.setText(R.string.dt_load_http_error)
                        } else {
                            retryButton.visibility = View.VISIBLE
                            messageText.setText(R.string.dt_load_general_error)
                        }
                    }
                }
                return Unit
            }
            3.toByte() -> {
                @Suppress("UNCHECKED_CAST")
                val activities = p0 as List<ActionScreenItem>
                with((receiver as DetailSheetController).timeline) {
                    // The list goes to analytics first and only then to the adapter.
                    analytics.send("ACTION_SHEET", activities)
                    adapter.showItems(activities)
                }
                return Unit
            }
            4.toByte() -> {
                val loading = p0 as Boolean
                with((receiver as DetailSheetController).headerBinder) {
                    // update() after setting the flag is what applies the new loading state to the
                    // header.
                    isLoading = loading
                    update()
                }
                return Unit
            }
            5.toByte() -> {
                val data = p0 as ScrollOffset
                val controller = receiver as DetailSheetController
                with(controller.headerBinder) {
                    // The header hides only while scrolled past peekHeight and moving with a
                    // positive diff: with peekHeight 200, offset 250 and diff 10 it hides, while
                    // offset 250 with diff -5, or offset 150, shows it.
                    isHidden = (data.offset > controller.peekHeight && data.diff > 0)
                    update()
                }
                return Unit
            }
            6.toByte() -> {
                val condition = p0 as WeatherCondition
                val controller = receiver as DetailSheetController
                val footerBalloon = controller.footerBalloon
                val footerLogger = controller.footerLogger
                val page = footerBalloon.holder.binding
                val iconView = page.iconView
                // The icon shows only for a BitmapSource whose bitmap is not null; in every other
                // case the image is cleared as well as hidden.
                if (condition is BitmapSource && condition.bitmap != null) {
                    iconView.visibility = View.VISIBLE
                    iconView.setImageBitmap(condition.bitmap)
                } else {
                    iconView.visibility = View.GONE
                    iconView.setImageDrawable(null)
                }
                // EmptyValue switches the footer to title-only mode: the divider, subtitle and
                // animation hide and the title shows, the reverse of every other condition.
                val isEmpty = condition is EmptyValue
                page.divider.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                val cardBinding = footerBalloon.cardBinding
                val title = cardBinding.titleView
                val icon = cardBinding.animationView
                val subtitle = cardBinding.subtitleView
                subtitle.text = condition.text
                val container = cardBinding.container
                val params = container.layoutParams as ConstraintLayout.LayoutParams
                // E is 0.5 for a non-empty condition and 0.3 for EmptyValue, and the params are
                // assigned back so the container takes the change.
                params.E = if (!isEmpty) 0.5F else 0.3F
                container.layoutParams = params
                subtitle.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                icon.visibility = if (!isEmpty) View.VISIBLE else View.GONE
                title.visibility = if (isEmpty) View.VISIBLE else View.GONE
                // NORMAL and HEAVY rainfall share one animation with rainbands, and EmptyValue
                // yields null, so no animation is set or started.
                val resId = when (condition) {
                    is RainFallData -> when (condition.type) {
                        RainfallKind.NORMAL, RainfallKind.HEAVY -> R.raw.rain_animation_plus
                        RainfallKind.SLEET -> R.raw.rain_animation_mix
                        RainfallKind.SNOW -> R.raw.rain_animation_snow
                    }
                    is RainbandCondition -> R.raw.rain_animation_plus
                    is LightningCondition -> R.raw.rain_animation_lightning
                    is ErrorMessage -> R.raw.rain_animation_typhoon
                    is RainStopCondition -> R.raw.rain_animation_arrow
                    is EmptyValue -> null
                }
                if (resId != null) {
                    icon.setAnimation(resId)
                    icon.f()
                }
                // For EmptyValue the flag follows the title text, which this branch never sets;
                // for any other condition it follows condition.text.
                cardBinding.isEmptyText = if (isEmpty) {
                    title.text.isNullOrEmpty()
                } else {
                    condition.text.isEmpty()
                }
                cardBinding.update()
                // Everything below runs only when footerLogger is present, so without it neither
                // the radar coroutine nor the analytics event happens.
                if (footerLogger != null) {
                    val noRainWarning = (condition is ErrorMessage)
                    if (noRainWarning) {
                        val typhoonRadar = controller.pageViewModel?.typhoonRadar
                        // The coroutine starts only for ErrorMessage, and only when pageViewModel
                        // and typhoonRadar both exist and selectedIndex is above 0.
                        if (typhoonRadar != null && typhoonRadar.selectedIndex > 0) {
                            typhoonRadar.coroutineScope.launch(block = MultiStepCoroutine(17, null, typhoonRadar))
                        }
                    }
                    // Each condition maps first to a PrecipitationType and then to the s_mode
                    // string: SNOW rainfall gives SNOW and then rainsnow, while HEAVY gives RAIN
                    // and then raincloud.
                    val type = when (condition) {
                        is RainFallData -> when (condition.type) {
                            RainfallKind.NORMAL, RainfallKind.HEAVY -> PrecipitationType.RAIN
                            RainfallKind.SLEET -> PrecipitationType.SLEET
                            RainfallKind.SNOW -> PrecipitationType.SNOW
                        }
                        is RainbandCondition -> PrecipitationType.RAINBAND
                        is LightningCondition -> PrecipitationType.LIGHTNING
                        is ErrorMessage -> PrecipitationType.TYPHOON
                        is RainStopCondition -> PrecipitationType.RAIN_STOP
                        is EmptyValue -> PrecipitationType.TIMELINE
                    }
                    val str = when (type) {
                        PrecipitationType.RAIN -> "raincloud"
                        PrecipitationType.SLEET -> "sleet"
                        PrecipitationType.SNOW -> "rainsnow"
                        PrecipitationType.LIGHTNING -> "lightning"
                        PrecipitationType.TYPHOON -> "typhoon"
                        PrecipitationType.RAINBAND -> "rainband"
                        PrecipitationType.RAIN_STOP -> "rainstops"
                        PrecipitationType.TIMELINE -> "timeline"
                    }
                    footerLogger.analytics.logEvent(
                        "footer_balloon",
                        mapOf("s_mode" to str, "s_area" to footerLogger.area.jisCode)
                    )
                }
                return Unit
            }
            7.toByte() -> {
                val permission = p0 as Boolean
                val context = receiver as DetailActivity
                with(context) {
                    // Only a granted permission marks forecast, alerts and radar for reload, on
                    // each page index counted from areaPagerAdapter.areas.
                    if (permission) {
                        for (index in 0 until areaPagerAdapter.areas.size) {
                            pageHolder.pageAt(index).run {
                                isForecastRefresh = true
                                needsAlertsLoad = true
                                isRadarLoad = true
                            }
                        }
                    }
                    // refreshedAt is stamped and the view model reset whether or not permission
                    // was granted; being offline only adds a toast and does not stop the refresh.
                    refreshedAt = Timestamp.now()
                    if (!connectivityRepository.isConnected()) {
                        ToastUtils.show(this, R.string.pt_flickr_connection_query_when_offline_message)
                    }
                    // reset() runs before the snapshot is read, so both loops below use the area
                    // list as it is after the reset.
                    viewModel.reset()
                    // In the first pass each page refreshes with false and is asked to scroll to
                    // TOP; the second pass then posts needsRefresh, so every page gets both.
                    for (index in viewModel.areas.snapshot().indices) {
                        pageHolder.pageAt(index).run {
                            refresh(false)
                            scrollRequest.post(ScrollPosition.TOP)
                        }
                    }
                    for (index in 0 until viewModel.areas.snapshot().size) {
                        pageHolder.pageAt(index).needsRefresh.post(Unit)
                    }
                }
                return Unit
            }
            8.toByte() -> {
                val error = p0 as Throwable?
                val context = receiver as DetailActivity
                with(context) {
                    // The error message appears only while the pager shows item 0, yet page 0's
                    // dependencyLoader runs on every emission, null included.
                    if ((binding.content as ViewPager2).currentItem == 0) {
                        ErrorMessages.show(this, error)
                    }
                    pageHolder.pageAt(0).dependencyLoader()
                }
                return Unit
            }
            9.toByte() -> {
                val page = p0 as Int
                val context = receiver as DetailActivity
                context.selectPage(page)
                return Unit
            }
            10.toByte() -> {
                val selected = p0 as Boolean
                val context = receiver as DetailActivity
                with(context) {
                    // A true result shows the success toast and then updates resumeObserver; false
                    // shows only the failure toast.
                    if (selected) {
                        ToastUtils.show(this, R.string.dt_app_review_message_success)
                        resumeObserver.update()
                    } else {
                        ToastUtils.show(this, R.string.dt_app_review_message_failure)
                    }
                }
                return Unit
            }
            else -> {
                val selected = p0 as Boolean
                val context = receiver as DetailActivity
                with(context) {
                    // Works like branch 10 but shows no toast on success, only the failure toast.
                    if (selected) {
                        resumeObserver.update()
                    } else {
                        ToastUtils.show(this, R.string.dt_notification_permission_failuremessage)
                    }
                }
                return Unit
            }
        }
    }
}
