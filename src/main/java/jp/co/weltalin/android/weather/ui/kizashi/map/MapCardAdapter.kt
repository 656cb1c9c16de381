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
import coil.load
import databinding.MapCardBinding
import jp.co.weltalin.android.weather.domain.entity.KizashiWeatherValue
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.kizashi.timeline.CommentTimeline
import jp.co.weltalin.android.weather.ui.util.diffItemCallback
import jp.co.weltalin.android.weather.util.kizashi.TagPattern
import link.LinkableTextBodyTouchListener
import model.KizashiComment
import model.LoginAccount

/**
 * Items match by comment id. Contents count as unchanged unless the helpful count or icon URL
 * differs, so other comment edits do not rebind a card.
 */
class MapCardAdapter(fragment: Fragment) : ListAdapter<MapCardItem, MapCardViewHolder>(diffItemCallback(
    { oldItem, newItem -> oldItem.comment.id == newItem.comment.id },
    { oldItem, newItem -> oldItem.comment.id == newItem.comment.id && oldItem.comment.helpfulCount == newItem.comment.helpfulCount && oldItem.iconUrl == newItem.iconUrl }
)) {
  var loginUser: LoginAccount? = null
  private val layoutInflater: LayoutInflater = fragment.layoutInflater
  var onClickMenu: (KizashiComment) -> Unit = {}
  var onClickDelete: (KizashiComment) -> Unit = {}
  var onClickHelpful: (position: Int, KizashiComment) -> Unit = { _, _ -> }
  var onClickTag: (String) -> Unit = { _ -> }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapCardViewHolder {
    val view = layoutInflater.inflate(R.layout.item_kizashi_map_card, parent, false)
    val binding = MapCardBinding.bind(view)
    // The callbacks are captured when the holder is created, so reassigning them later only
    // reaches holders created afterwards.
    return MapCardViewHolder(binding, onClickMenu, onClickDelete, onClickHelpful, onClickTag)
  }

  override fun onViewAttachedToWindow(holder: MapCardViewHolder) {
    // Resets the scroll so a reused card does not keep the previous comment's scroll position.
    holder.binding.contentScrollView.scrollTo(0, 0)
  }

  override fun onBindViewHolder(holder: MapCardViewHolder, position: Int) {
    val item = getItem(position)
    val comment = item.comment

    val currentAccount = loginUser

    val context = holder.binding.root.context

    holder.binding.date.text =
        DateFormat.format("M月d日(E) HH:mm", comment.date)

    val weatherIconResId = when (comment.weather) {
      KizashiWeatherValue.SUNNY -> R.drawable.ic_kizashi_10
      KizashiWeatherValue.CLOUDY -> R.drawable.ic_kizashi_31
      KizashiWeatherValue.RAINY -> R.drawable.ic_kizashi_51
      KizashiWeatherValue.SNOWY -> R.drawable.ic_kizashi_53
      KizashiWeatherValue.NONE -> 0
    }
    val weatherIcon = holder.binding.weatherIcon
    val iconUrl = item.iconUrl
    if (!iconUrl.isNullOrEmpty()) {
      val iconSize = context.resources.getDimensionPixelSize(R.dimen.kizashi_card_icon_size)
      // The request is kept so onViewRecycled can dispose it, which stops a late load from landing
      // in a reused view.
      holder.imageRequest = weatherIcon.load(iconUrl) {
        size(iconSize)
        placeholder(weatherIconResId)
        error(weatherIconResId)
      }
    } else {
      weatherIcon.setImageResource(weatherIconResId)
    }

    val drawableDescriptionStringId = when (comment.weather) {
      KizashiWeatherValue.SUNNY -> context.getString(R.string.description_kizashi_sunny)
      KizashiWeatherValue.CLOUDY -> context.getString(R.string.description_kizashi_cloudy)
      KizashiWeatherValue.RAINY -> context.getString(R.string.description_kizashi_rainy)
      KizashiWeatherValue.SNOWY -> context.getString(R.string.description_kizashi_snowy)
      KizashiWeatherValue.NONE -> null
    }
    // For NONE this sets null, which clears any description left from a previous bind.
    holder.binding.weatherIcon.contentDescription = drawableDescriptionStringId

    val commentText = comment.body
    holder.binding.content.apply {
      // Every tag match becomes a clickable span, and the touch listener receives the same
      // spannable that is shown as the text.
      val linkableContent = SpannableStringBuilder(commentText).apply {
        val matcher = TagPattern.matcher(commentText)
        while (matcher.find()) {
          val tag = commentText.substring(matcher.start(), matcher.end())
          setSpan(TagClickableSpan(holder, tag), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
      }
      setOnTouchListener(LinkableTextBodyTouchListener(linkableContent))
      text = linkableContent
    }

    val menuButton = holder.binding.menuButton
    val accountIcon = holder.binding.accountIcon
    val deleteButton = holder.binding.deleteButton
    val commentAccountId = comment.userId
    // With no logged-in user, all controls are hidden. On your own comment, only the icon and
    // delete button show. On other comments, the menu shows only when the body is non-empty.
    if (currentAccount == null || currentAccount.userId.isEmpty()) {
      accountIcon.visibility = View.GONE
      deleteButton.visibility = View.GONE
      menuButton.visibility = View.GONE
    } else if (commentAccountId == currentAccount.userId) {
      accountIcon.visibility = View.VISIBLE
      deleteButton.visibility = View.VISIBLE
      deleteButton.setOnClickListener { holder.onClickDelete(comment) }
      menuButton.visibility = View.GONE
    } else {
      accountIcon.visibility = View.GONE
      deleteButton.visibility = View.GONE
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
      // This reads the delete button visibility set above, so it must run after the account block.
      reactionSeparator.visibility =
          if (deleteButton.isVisible) View.VISIBLE else View.GONE
      helpfulButton.visibility = View.VISIBLE
      helpfulIcon.visibility = View.VISIBLE
      // The animation is reset because the holder may come from a card whose helpful animation
      // already ran.
      helpfulIcon.cancelAnimation()
      helpfulIcon.progress = 0f

      val helpfulCount = holder.binding.helpfulCount
      val helpfulCountValue = comment.helpfulCount
      // With no login, or on your own comment, a tap shows a toast instead of registering helpful.
      // A count of zero is hidden.
      if (currentAccount == null || currentAccount.userId.isEmpty() || commentAccountId == currentAccount.userId) {
        helpfulButton.setOnClickListener { Toast.makeText(context, R.string.kizashi_toast_cant_helpful_own, Toast.LENGTH_SHORT).show() }
        helpfulCount.text = helpfulCountValue.toString()
        helpfulCount.isVisible = helpfulCountValue != 0
      } else if (CommentTimeline.helpfulIds.containsKey(comment.id)) {
        // For comments already marked helpful, this shows the final state without animating,
        // ending at full progress.
        holder.updateHelpful(comment, animate = false)
        helpfulIcon.progress = 1f
      } else {
        helpfulCount.text = helpfulCountValue.toString()
        helpfulCount.isVisible = helpfulCountValue != 0
        helpfulButton.setOnClickListener {
          holder.onClickHelpful(position, comment)
        }
      }
    }
  }

  override fun onViewRecycled(holder: MapCardViewHolder) {
    // Cancels any pending icon load before the holder is reused.
    holder.imageRequest?.dispose()
    holder.imageRequest = null
  }
}
