/*
 * Binds one observation report card in the timeline. It shows the icon (loaded from a URL with
 * Coil or taken from the choice icon), the posting time, the comment with hashtag spans, and
 * controls that depend on whether the viewer is logged in and wrote the post. bind resets every
 * view state on each call because the holder is reused. A layout listener then trims overflowing
 * comments, and one log entry listing the visible links is sent per bind. The helpful button
 * either forwards taps to onClickHelpful or, once counted, only replays its animation through
 * helpfulTouchListener. onViewRecycled disposes the image load that bind stored in imageRequest.
 */
package jp.co.weltalin.android.weather.ui.kizashi.timeline

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import coil.imageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import com.airbnb.lottie.LottieAnimationView
import databinding.ReportBinding
import jp.co.weltalin.android.weather.log.logger.LoggerViewModel
import jp.co.weltalin.android.weather.type1.R
import model.ObservationPoint
import text.TimelineItemTouchListener
import weugc.HashTagUtil
import weugc.iconResId
import weugc.toContentDescription

/**
 * The click callbacks receive the card's ObservationPoint. onClickTag is public so that code
 * outside this holder can reach it.
 */
class ReportViewHolder(
    activity: FragmentActivity,
    private val binding: ReportBinding,
    private val onClickMenu: (point: ObservationPoint) -> Unit,
    private val onClickDelete: (point: ObservationPoint) -> Unit,
    private val onClickHelpful: (position: Int, point: ObservationPoint) -> Unit,
    val onClickTag: (hashTag: String) -> Unit,
) : TimelineViewHolder(binding.root) {

    private companion object {
        const val NONE = 0
    }

    /**
     * Resolved from the activity, so this holder shares one LoggerViewModel instance with the
     * activity and every other holder created with it.
     */
    private val loggerViewModel by activity.viewModels<LoggerViewModel>()

    // 画像をロードするためのRequest Disposable保持用変数
    private var imageRequest: Disposable? = null

    /**
     * Kept across binds so the listener from the previous bind can be removed before a new one is
     * added.
     */
    private var contentLayoutListener: View.OnLayoutChangeListener? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(position: Int, item: TimelineItem, currentUserId: String?) {
        // Throws ClassCastException for any other TimelineItem subtype, so the adapter must send
        // only Observation items to this holder.
        val reportItem = item as TimelineItem.Observation

        val root = binding.root as ConstraintLayout
        val icon = binding.icon as ImageView
        val date = binding.date as TextView
        val content = binding.content as TextView
        val contentFlag = binding.contentFlag as TextView
        val contentMore = binding.contentMore as TextView
        val myMarker = binding.myMarker as ImageView
        val contentMenu = binding.contentMenu as ImageView
        val contentDelete = binding.contentDelete as ImageView

        // 観測方法
        val observationMethod = reportItem.point.choiceId
        val observationIcon = observationMethod.iconResId

        // 日付
        date.text = DateFormat.format("M月d日(E) HH:mm", reportItem.point.postedAt)

        // icon
        val url = reportItem.url
        // With no usable URL the choice icon is set directly. Otherwise the same icon serves as
        // placeholder and error image for the remote load.
        if (url.isNullOrEmpty()) {
            icon.setImageResource(observationIcon)
        } else {
            val size = root.context.resources.getDimensionPixelSize(R.dimen.kizashi_card_icon_size)
            val imageLoader = icon.context.imageLoader
            val request = ImageRequest.Builder(icon.context)
                .data(url)
                .target(icon)
                .size(size)
                .placeholder(observationIcon)
                .error(observationIcon)
                .build()
            // The Disposable is kept so onViewRecycled can cancel a load that is still running
            // before the view shows another item.
            imageRequest = imageLoader.enqueue(request)
        }

        // 添付があるときだけアイコンを表示
        if (reportItem.point.attachment == null) {
            contentMenu.visibility = View.GONE
        } else {
            contentMenu.visibility = View.VISIBLE
        }

        // アイコンの説明
        icon.contentDescription = observationMethod.toContentDescription(root.context)
        // タグ（Hash）
        val comment = reportItem.point.comment
        val builder = SpannableStringBuilder(comment)
        val matcher = HashTagUtil.matcher(comment)
        // Each match gets its own span over the same start and end range that the substring uses.
        // A comment with no hashtags keeps its plain text.
        while (matcher.find()) {
            val hashTag = comment.substring(matcher.start(), matcher.end())
            val spannable = TimelineItemSpannableString(this, hashTag, position)
            builder.setSpan(spannable, matcher.start(), matcher.end(), 33)
        }
        // The touch listener is built from the same builder that becomes the text, so it sees the
        // spans set above.
        content.setOnTouchListener(TimelineItemTouchListener(builder))
        content.text = builder
        // カード自体はタップできないようにする
        root.setOnClickListener(null)
        root.isClickable = false
        // The line limit and the flag are reset on every bind, because a reused view may still
        // have six lines and a visible flag from the previous item. The listener below
        // recalculates them after layout.
        content.maxLines = 7
        contentFlag.visibility = View.GONE

        // Returns early when width and height are unchanged, so layout passes that do not resize
        // the text skip the ellipsis check.
        val layoutListener = View.OnLayoutChangeListener h@{ v, left, top, right, bottom, oLeft, oTop, oRight, oBottom ->
            if (right - left == oRight - oLeft && bottom - top == oBottom - oTop) {
                return@h
            }
            val textView = (v as TextView)
            // The last allowed line is checked. An ellipsis on the seventh line means the comment
            // runs past seven lines, so it is cut to six and the flag takes the freed line; an
            // ellipsis on the sixth line keeps it cut.
            if (textView.layout.getEllipsisCount(textView.maxLines - 1) > 0) {
                (binding.content as TextView).maxLines = 6
                (binding.contentFlag as TextView).visibility = View.VISIBLE
            } else {
                (binding.content as TextView).maxLines = 7
                (binding.contentFlag as TextView).visibility = View.GONE
            }
        }
        // Without this removal, each rebind of the reused view would add another listener on top
        // of the earlier ones.
        contentLayoutListener?.let { content.removeOnLayoutChangeListener(it) }
        contentLayoutListener = layoutListener
        content.addOnLayoutChangeListener(layoutListener)

        // コメントの有無でレイアウトを切り替える
        if (comment.isEmpty()) {
            content.visibility = View.GONE
            (date.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            // The parameters are assigned back to the view so that the changed constraint triggers
            // a new layout.
            date.layoutParams = (date.layoutParams as ConstraintLayout.LayoutParams)
            val lp = contentMore.layoutParams as ConstraintLayout.LayoutParams
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            lp.topToBottom = ConstraintLayout.LayoutParams.UNSET
            contentMore.layoutParams = lp
        } else {
            content.visibility = View.VISIBLE
            (date.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            date.layoutParams = (date.layoutParams as ConstraintLayout.LayoutParams)
            val lp = contentMore.layoutParams as ConstraintLayout.LayoutParams
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET
            lp.topToBottom = R.id.content
            contentMore.layoutParams = lp
        }
        // 自分の投稿
        val postUserId = reportItem.point.userId
        // Three cases: logged in and the author (menu shown), logged in and not the author (delete
        // shown only when there is a comment), or not logged in (neither shown).
        if (!currentUserId.isNullOrEmpty()) {
            // ログイン済み
            if (postUserId == currentUserId) {
                // 自分の投稿
                root.setBackgroundResource(R.drawable.bg_kizashi_timeline_my_report)
                myMarker.visibility = View.VISIBLE
                contentMore.visibility = View.VISIBLE
                contentMore.setOnClickListener { onClickMenu(reportItem.point) }
                contentDelete.visibility = View.GONE
            } else {
                // 他人の投稿
                root.setBackgroundResource(R.drawable.bg_kizashi_timeline_report)
                myMarker.visibility = View.GONE
                contentMore.visibility = View.GONE
                contentDelete.visibility = if (comment.isNotEmpty()) View.VISIBLE else View.GONE
                contentDelete.setOnClickListener { onClickDelete(reportItem.point) }
            }
        } else {
            root.setBackgroundResource(R.drawable.bg_kizashi_timeline_report)
            myMarker.visibility = View.GONE
            contentMore.visibility = View.GONE
            contentDelete.visibility = View.GONE
        }

        // ログ
        val logger = loggerViewModel
        val menuVisible = contentMore.visibility == View.VISIBLE
        val deleteVisible = contentDelete.visibility == View.VISIBLE
        // Adapter positions start at zero, while logged positions start at one: position 0 is
        // logged as 1.
        val logPosition = position + 1
        val links = mutableListOf(
            LoggerViewModel.REPORT.withPosition(logPosition),
            LoggerViewModel.TAG.withPosition(logPosition),
            LoggerViewModel.HELPFUL.withPosition(logPosition),
        )
        if (menuVisible) {
            links.add(LoggerViewModel.MENU.withPosition(logPosition))
        }
        if (deleteVisible) {
            links.add(LoggerViewModel.DELETE_POSITIVE.withPosition(logPosition))
            links.add(LoggerViewModel.DELETE.withPosition(logPosition))
        }
        // One send happens per bind call, so binding the same position again sends again. The
        // delete entries are listed only when the delete control is visible.
        logger.sender.send(logger.params(), *links.toTypedArray())

        // 役に立ったボタン（コメントのある投稿のみ表示）
        val divider = binding.divider as View
        val helpfulAnimation = binding.helpfulAnimation as LottieAnimationView
        val helpfulButton = binding.helpfulButton as LinearLayout
        if (comment.isEmpty()) {
            helpfulButton.visibility = View.GONE
            helpfulAnimation.visibility = View.GONE
            divider.visibility = View.GONE
        } else {
            // The divider appears only when the menu is visible, which here means the viewer's own
            // post with a comment.
            divider.visibility = if (contentMore.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            helpfulButton.visibility = View.VISIBLE
            helpfulAnimation.visibility = View.VISIBLE
            // Any running or finished animation from a previously bound item is cleared. Progress
            // is then set to 1.0 below only for posts that HelpfulCache already holds.
            helpfulAnimation.cancelAnimation()
            helpfulAnimation.progress = 0.0f
            val count = binding.helpfulCountText as TextView
            val helpful = reportItem.point.helpfulCount
            // ログイン済 && 自分の投稿ではない
            if (!currentUserId.isNullOrEmpty() && postUserId != currentUserId) {
                // A cached post skips onClickHelpful entirely. Its count comes from
                // helpfulTouchListener, and its button only replays the animation.
                if (HelpfulCache.contains(reportItem.point.id)) {
                    // 押下済みなので二重タップさせない
                    helpfulTouchListener(reportItem.point, false)
                    helpfulAnimation.progress = 1.0f
                } else {
                    // ナンバリング
                    count.text = helpful.toString()
                    count.visibility = if (helpful == 0) View.GONE else View.VISIBLE
                    helpfulButton.setOnClickListener {
                        // bindingAdapterPosition is read at tap time rather than using the bound
                        // position, so the callback gets the card's current place in the adapter.
                        onClickHelpful(bindingAdapterPosition, reportItem.point)
                    }
                }
            } else {
                // This branch covers both logged-out viewers and the author. Only logged-out
                // viewers get the toast, and for the author the tap does nothing.
                helpfulButton.setOnClickListener {
                    if (currentUserId.isNullOrEmpty()) {
                        Toast.makeText(
                            binding.root.context,
                            R.string.kizashi_timeline_dialog_login,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                count.text = helpful.toString()
                count.visibility = if (helpful == 0) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Shows a helpful count and turns later button taps into animation playback only. With toUp
     * the point's count plus one is shown. Otherwise the cached value decides: cache 4 with
     * helpfulCount 4 shows 5, while cache 5 or no entry (treated as -1) with helpfulCount 5 shows
     * 5.
     */
    @SuppressLint("SetTextI18n")
    fun helpfulTouchListener(point: ObservationPoint, toUp: Boolean) {
        val countHelpful = if (toUp) {
            point.helpfulCount + 1
        } else {
            val recorded = HelpfulCache.get(point.id) ?: -1
            if (recorded == point.helpfulCount) point.helpfulCount + 1 else point.helpfulCount
        }

        // click target
        (binding.helpfulButton as LinearLayout).setOnClickListener {
            (binding.helpfulAnimation as LottieAnimationView).playAnimation()
        }

        // show number of times..
        val count = binding.helpfulCountText as TextView
        count.text = countHelpful.toString()
        // The count is shown even when it equals zero, unlike in bind, where a zero count is
        // hidden.
        count.visibility = View.VISIBLE
    }

    /**
     * Only the image request is released here. Listeners and view states are overwritten by the
     * next bind.
     */
    override fun onViewRecycled() {
        // キャンセル・破棄
        imageRequest?.dispose()
        imageRequest = null
    }
}
