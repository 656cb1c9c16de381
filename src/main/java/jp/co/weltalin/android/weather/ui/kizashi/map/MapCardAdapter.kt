/*
 * Renders map report cards in a `RecyclerView` through `ListAdapter` diffing. Each bind fills in
 * the date, the weather icon (a remote image with a choice-based fallback), the comment text with
 * clickable tag spans, and account-dependent buttons. The helpful button has three states: blocked
 * with a toast, already marked through `HelpfulCache`, or clickable. The click callbacks are
 * passed into each holder when it is created, and the pending image load is disposed when a holder
 * is recycled.
 */
package jp.co.weltalin.android.weather.ui.kizashi.map

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import coil.load
import databinding.MapCardBinding
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.kizashi.timeline.HelpfulCache
import jp.co.weltalin.android.weather.ui.util.diffItemCallback
import jp.co.weltalin.android.weather.util.kizashi.TagPattern
import kizashi.KizashiReport
import text.TimelineItemTouchListener

/**
 * Items match when their report ids are equal. Their contents match when `flag` and `iconUrl` are
 * also equal, so other report fields such as the comment text are not compared.
 */
class MapCardAdapter(fragment: Fragment) : ListAdapter<MapCardItem, MapCardViewHolder>(diffItemCallback(
    { oldItem, newItem -> oldItem.report.id == newItem.report.id },
    { oldItem, newItem -> oldItem.report.id == newItem.report.id && oldItem.report.flag == newItem.report.flag && oldItem.iconUrl == newItem.iconUrl }
)) {
  // A null or empty value means no account. Cards then hide the account, delete and menu controls,
  // and helpful taps only show a toast.
  var userId: String? = null
  private val layoutInflater: LayoutInflater = fragment.layoutInflater
  var onClickMenu: (KizashiReport) -> Unit = {}
  var onClickDelete: (KizashiReport) -> Unit = {}
  var onClickHelpful: (position: Int, KizashiReport) -> Unit = { _, _ -> }
  var onClickTag: (String) -> Unit = { _ -> }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapCardViewHolder {
    val view = layoutInflater.inflate(R.layout.item_kizashi_map_card, parent, false)
    val binding = MapCardBinding.bind(view)
    // The callbacks are captured by value here, so they must be assigned before holders are
    // created. Later reassignment does not reach existing holders.
    return MapCardViewHolder(binding, onClickMenu, onClickDelete, onClickHelpful, onClickTag)
  }

  override fun onViewAttachedToWindow(holder: MapCardViewHolder) {
    // Reused cards start scrolled to the top instead of keeping an earlier scroll position.
    holder.binding.contentScrollView.scrollTo(0, 0)
  }

  override fun onBindViewHolder(holder: MapCardViewHolder, position: Int) {
    val item = getItem(position)
    val comment = item.report

    val currentAccount = userId

    val context = holder.binding.root.context

    // The pattern gives month and day with Japanese markers, the weekday in parentheses, and
    // 24-hour time.
    holder.binding.date.text =
        DateFormat.format("M月d日(E) HH:mm", comment.postedAt)

    val weatherIconResId = when (comment.choiceId) {
      WeugcChoiceId.SUNNY -> R.drawable.ic_kizashi_10
      WeugcChoiceId.CLOUDY -> R.drawable.ic_kizashi_31
      WeugcChoiceId.RAINY -> R.drawable.ic_kizashi_51
      WeugcChoiceId.SNOWY -> R.drawable.ic_kizashi_53
      // `OTHER` has no drawable and uses resource id 0.
      WeugcChoiceId.OTHER -> 0
    }
    val weatherIcon = holder.binding.weatherIcon
    val iconUrl = item.iconUrl
    if (!iconUrl.isNullOrEmpty()) {
      val iconSize = context.resources.getDimensionPixelSize(R.dimen.kizashi_card_icon_size)
      // The request is kept so `onViewRecycled` can dispose it.
      holder.imageRequest = weatherIcon.load(iconUrl) {
        size(iconSize)
        placeholder(weatherIconResId)
        error(weatherIconResId)
      }
    } else {
      weatherIcon.setImageResource(weatherIconResId)
    }

    val drawableDescriptionStringId = when (comment.choiceId) {
      WeugcChoiceId.SUNNY -> context.getString(R.string.description_kizashi_sunny)
      WeugcChoiceId.CLOUDY -> context.getString(R.string.description_kizashi_cloudy)
      WeugcChoiceId.RAINY -> context.getString(R.string.description_kizashi_rainy)
      WeugcChoiceId.SNOWY -> context.getString(R.string.description_kizashi_snowy)
      WeugcChoiceId.OTHER -> null
    }
    // For OTHER this sets null, which clears any description left from a previous bind.
    holder.binding.weatherIcon.contentDescription = drawableDescriptionStringId

    val commentText = comment.comment
    holder.binding.content.apply {
      val linkableContent = SpannableStringBuilder(commentText).apply {
        // Every tag match gets its own span. `SPAN_EXCLUSIVE_EXCLUSIVE` keeps text inserted at a
        // tag's edges out of the span.
        val matcher = TagPattern.matcher2(commentText)
        while (matcher.find()) {
          val tag = commentText.substring(matcher.start(), matcher.end())
          setSpan(TagClickableSpan(holder, tag), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
      }
      // The touch listener receives the same spannable that becomes the text, so touches are
      // checked against these spans.
      setOnTouchListener(TimelineItemTouchListener(linkableContent))
      text = linkableContent
    }

    val menuButton = holder.binding.menuButton
    val accountIcon = holder.binding.accountIcon
    val deleteButton = holder.binding.deleteButton
    val commentAccountId = comment.userId
    // There are three cases: no account, the viewer's own report, and someone else's report.
    if (currentAccount.isNullOrEmpty()) {
      accountIcon.visibility = View.GONE
      deleteButton.visibility = View.GONE
      menuButton.visibility = View.GONE
    } else if (commentAccountId == currentAccount) {
      accountIcon.visibility = View.VISIBLE
      deleteButton.visibility = View.VISIBLE
      deleteButton.setOnClickListener { holder.onClickDelete(comment) }
      menuButton.visibility = View.GONE
    } else {
      accountIcon.visibility = View.GONE
      deleteButton.visibility = View.GONE
      // Other users' reports show the menu only when they have comment text.
      menuButton.visibility = if (commentText.isNotEmpty()) View.VISIBLE else View.GONE
      menuButton.setOnClickListener { holder.onClickMenu(comment) }
    }

    val hasComment = commentText.isNotEmpty()
    val reactionSeparator = holder.binding.reactionSeparator
    val helpfulIcon = holder.binding.helpfulIcon
    val helpfulButton = holder.binding.helpfulButton
    if (!hasComment) {
      helpfulButton.visibility = View.GONE
      helpfulIcon.visibility = View.GONE
      reactionSeparator.visibility = View.GONE
    } else {
      // This reads the delete button visibility set just above, so the separator appears only
      // beside the delete button and the order of these steps matters.
      reactionSeparator.visibility =
          if (deleteButton.isVisible) View.VISIBLE else View.GONE
      helpfulButton.visibility = View.VISIBLE
      helpfulIcon.visibility = View.VISIBLE
      // Holders are reused, so any running or finished helpful animation is reset before this
      // card's state is applied.
      helpfulIcon.cancelAnimation()
      helpfulIcon.progress = 0f

      val helpfulCount = holder.binding.helpfulCount
      val helpfulCountValue = comment.flag
      // Signed-out viewers and owners cannot mark a report helpful. The count is shown only when
      // it is non-zero, so a `flag` of 0 hides it.
      if (currentAccount.isNullOrEmpty() || commentAccountId == currentAccount) {
        helpfulButton.setOnClickListener { Toast.makeText(context, R.string.kizashi_toast_cant_helpful_own, Toast.LENGTH_SHORT).show() }
        helpfulCount.text = helpfulCountValue.toString()
        helpfulCount.isVisible = helpfulCountValue != 0
      } else if (HelpfulCache.contains(comment.id)) {
        holder.updateHelpful(comment, animate = false)
        helpfulIcon.progress = 1f
      } else {
        helpfulCount.text = helpfulCountValue.toString()
        helpfulCount.isVisible = helpfulCountValue != 0
        helpfulButton.setOnClickListener {
          // The position is read at tap time because items may have moved since binding.
          // `NO_POSITION` means the holder no longer maps to an item, and the tap is ignored.
          val currentPosition = holder.bindingAdapterPosition
          if (currentPosition != RecyclerView.NO_POSITION) {
            holder.onClickHelpful(currentPosition, comment)
          }
        }
      }
    }
  }

  override fun onViewRecycled(holder: MapCardViewHolder) {
    // Disposing the request stops an earlier image from loading into a view that is rebound to
    // another report.
    holder.imageRequest?.dispose()
    holder.imageRequest = null
  }
}
