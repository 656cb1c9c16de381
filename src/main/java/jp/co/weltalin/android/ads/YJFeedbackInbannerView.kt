/*
 * Shows ad feedback inside a banner as a ViewFlipper of pages and switches between them as
 * feedback API callbacks arrive. Requests to FeedbackApiClient start on the IO scope. Each handler
 * moves back onto the main scope before it touches a view, so view changes run on the main thread
 * whatever thread the client calls back on. After a block result, the view waits on the default
 * scope and then either opens the enquete page or shows backView. The handlers read viewFlipper,
 * backView and progressBarLayout, which must be assigned before any callback or page switch runs.
 */
package jp.co.weltalin.android.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import jp.co.weltalin.android.ads.data.FeedbackData
import jp.co.weltalin.android.ads.feedback.api.BlockApiListener
import jp.co.weltalin.android.ads.feedback.api.BlockRequest
import jp.co.weltalin.android.ads.feedback.api.EnqueteApiListener
import jp.co.weltalin.android.ads.feedback.api.EnqueteResponse
import jp.co.weltalin.android.ads.feedback.api.FeedbackApiClient
import jp.co.weltalin.android.ads.feedback.api.ProgressApiListener
import jp.co.weltalin.android.ads.feedback.inbanner.BlockPage
import jp.co.weltalin.android.ads.feedback.inbanner.BlockPageListener
import jp.co.weltalin.android.ads.feedback.inbanner.BlockResultPage
import jp.co.weltalin.android.ads.feedback.inbanner.BlockResultPage.BlockResultState
import jp.co.weltalin.android.ads.feedback.inbanner.BlockResultPageListener
import jp.co.weltalin.android.ads.feedback.inbanner.EnquetePage
import jp.co.weltalin.android.ads.feedback.inbanner.EnquetePageListener
import jp.co.weltalin.android.ads.feedback.inbanner.EnqueteThanksPage
import jp.co.weltalin.android.ads.feedback.inbanner.ErrorPage
import jp.co.weltalin.android.ads.feedback.inbanner.ErrorPageListener
import jp.co.weltalin.android.ads.feedback.inbanner.FillerPage
import jp.co.weltalin.android.ads.feedback.inbanner.FillerPageListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * フィードバックのインバナー表示を提供します。
 *
 */
internal class YJFeedbackInbannerView @JvmOverloads constructor(
    context: Context,
    private val feedbackData: FeedbackData,
    private val isLoggedIn: Boolean,
    private val listener: YJFeedbackInbannerListener?
) : FrameLayout(context) {

    private companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * showPage uses each ordinal as a flipper child index, so the flipper's children must be in
     * this order: BLOCK at index 0 through FILLER at index 5.
     */
    private enum class PageType {
        BLOCK, BLOCK_RESULT, ENQUETE, ENQUETE_THANKS, ERROR, FILLER
    }

    /**
     * These are lateinit, so reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewFlipper: ViewFlipper
    private lateinit var backView: View
    private lateinit var progressBarLayout: View

    // 各ページ
    private val blockPage by lazy { BlockPage(findViewById(R.id.yjadsdk_feedback_inbanner_block_view), this, height, blockPageListener) }
    /**
     * The pages are lazy, so their initializers run on first use, after construction. By then the
     * listener fields declared below are set; an eager initializer here would read them before
     * they are assigned.
     */
    private val blockResultPage by lazy { BlockResultPage(findViewById(R.id.yjadsdk_feedback_inbanner_block_result_view), blockResultPageListener) }
    /**
     * Like blockPage, this page captures the view's height at its first access, which is 0 if the
     * view has not been laid out yet.
     */
    private val enquetePage by lazy { EnquetePage(findViewById(R.id.yjadsdk_feedback_inbanner_enquete_view), this, feedbackData.enquete, height, enquetePageListener) }
    private val enqueteThanksPage by lazy {
        val layout: ConstraintLayout = findViewById(R.id.yjadsdk_feedback_inbanner_enquete_thanks_view)
        EnqueteThanksPage()
    }
    private val errorPage by lazy { ErrorPage(findViewById(R.id.yjadsdk_feedback_inbanner_error_view), errorPageListener) }
    private val fillerPage by lazy { FillerPage(findViewById(R.id.yjadsdk_feedback_inbanner_filler_view), fillerPageListener) }


    // イベントハンドラ
    private val blockPageListener = object : BlockPageListener {}
    /**
     * Waits 1300 ms on the default dispatcher so the main thread is not blocked, then applies the
     * result on the main scope.
     */
    private val blockResultPageListener = object : BlockResultPageListener {
        override fun blockResultDelay(view: YJFeedbackInbannerView, state: BlockResultState) {
            view.defaultScope.launch {
                delay(1300)
                view.mainScope.launch {
                    // Any state except BLOCKED_TEMP_MOVE goes on to the enquete page, while
                    // BLOCKED_TEMP_MOVE stays on this page and reveals backView.
                    if (state != BlockResultState.BLOCKED_TEMP_MOVE) {
                        val loginType = if (!view.isLoggedIn) EnquetePage.LoginType.LOGIN else EnquetePage.LoginType.LOGIN
                        view.showPage(PageType.ENQUETE)
                    } else {
                        view.backView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
    private val enquetePageListener = object : EnquetePageListener {}
    private val errorPageListener = object : ErrorPageListener {}
    private val fillerPageListener = object : FillerPageListener {}

    /**
     * ブロックAPIレスポンスを処理します。
     *
     */
    private class BlockApiEventHandler(private val view: YJFeedbackInbannerView) : BlockApiListener {
        /**
         * Retry, skip and dismiss all end the same way, by hiding backView.
         */
        override fun onBlockRetry() {
            view.mainScope.launch {
                view.backView.visibility = View.GONE
            }
        }

        override fun onBlockSkip() {
            view.mainScope.launch {
                view.backView.visibility = View.GONE
            }
        }

        override fun onBlockDismiss() {
            view.mainScope.launch {
                view.backView.visibility = View.GONE
            }
        }
    }
    private val blockApiListener = BlockApiEventHandler(this)

    /**
     * 処理中表示のAPIレスポンスを処理します。
     *
     */
    private class ProgressApiEventHandler(private val view: YJFeedbackInbannerView) : ProgressApiListener {
        // Start shows the progress layout, and both finish and cancel hide it, so it does not stay
        // on screen after a cancelled request.
        override fun onProgressStart() {
            view.mainScope.launch {
                view.progressBarLayout.visibility = View.VISIBLE
            }
        }

        override fun onProgressFinish() {
            view.mainScope.launch {
                view.progressBarLayout.visibility = View.GONE
            }
        }

        override fun onProgressCancel() {
            view.mainScope.launch {
                view.progressBarLayout.visibility = View.GONE
            }
        }
    }
    private val progressApiListener = ProgressApiEventHandler(this)

    /**
     * アンケートAPIレスポンスを処理します。
     *
     */
    private class EnqueteApiEventHandler(private val view: YJFeedbackInbannerView) : EnqueteApiListener {
        // Each enquete event moves the flipper forward one child, and showNext wraps from the last
        // child to the first. For example, if ENQUETE (index 2) is showing, any of these events
        // moves it to ENQUETE_THANKS (index 3).
        override fun onEnqueteStart() {
            view.mainScope.launch {
                view.viewFlipper.showNext()
            }
        }

        override fun onEnqueteResponse(response: EnqueteResponse) {
            view.mainScope.launch {
                view.viewFlipper.showNext()
            }
        }

        override fun onEnqueteCancel() {
            view.mainScope.launch {
                view.viewFlipper.showNext()
            }
        }
    }
    private val enqueteApiListener = EnqueteApiEventHandler(this)
    /**
     * The client is built at construction from the context and feedbackData, before any listener
     * is registered.
     */
    private val feedbackApiClient = FeedbackApiClient(context, feedbackData)
    /**
     * Each scope is created on first use. Main is for view changes, Default is for the timed wait,
     * and IO is for client calls.
     */
    private val mainScope by lazy { CoroutineScope(Dispatchers.Main) }
    private val defaultScope by lazy { CoroutineScope(Dispatchers.Default) }
    private val ioScope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * Registration runs on the IO scope, so the caller returns before the client has stored the
     * listener.
     */
    private fun registerBlockListener() {
        ioScope.launch {
            feedbackApiClient.registerBlockListener(blockApiListener)
        }
    }

    /**
     * The index is wrapped in a BlockRequest. progressApiListener is passed along so the progress
     * layout follows this request.
     */
    private fun submitBlockRequest(index: Int) {
        ioScope.launch {
            feedbackApiClient.submitBlockRequest(BlockRequest(index), progressApiListener)
        }
    }

    private fun registerEnqueteListener() {
        ioScope.launch {
            feedbackApiClient.registerEnqueteListener(enqueteApiListener)
        }
    }

    /**
     * The when forces the chosen page's lazy initializer to run before its flipper child is
     * displayed.
     */
    private fun showPage(pageType: PageType) {
        val page = when (pageType) {
            PageType.BLOCK -> blockPage
            PageType.BLOCK_RESULT -> blockResultPage
            PageType.ENQUETE -> enquetePage
            PageType.ENQUETE_THANKS -> enqueteThanksPage
            PageType.ERROR -> errorPage
            PageType.FILLER -> fillerPage
        }
        // The child shown depends only on the enum's ordinal, so adding a PageType needs a flipper
        // child at the matching position.
        viewFlipper.displayedChild = pageType.ordinal
    }
}
