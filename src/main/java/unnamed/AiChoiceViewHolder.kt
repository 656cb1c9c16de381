/*
 * Binds one choice card to a WeugcUiState, showing either a score layout or a map layout. bind()
 * picks the layout from weugcMapState. Either way it calls setPanelVisibility and
 * setIconsVisibility, which both write subChoiceArea and scoreBackground and agree on them in both
 * call orders used. It then stops the carousel and shows either nothing new, a fixed message, a
 * single label with an icon, or a rotating carousel. The carousel gets setAiIcon and
 * setSubChoiceIcon as callbacks, so it and the single-label path share the one subChoiceIcon view.
 */
package unnamed

import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import java.util.Locale

class AiChoiceViewHolder(
    val binding: ChoiceBinding
) : BaseViewHolder(binding.root) {

    /**
     * Stopped on every bind and restarted only when there are several labels; it calls back into
     * the two icon setters below.
     */
    val carousel = BannerCarousel(binding, ::setAiIcon, ::setSubChoiceIcon)
    /**
     * Replaced in bind whenever state.moduleIcons is non-null, so icon lookups use the latest
     * loader; the !! throws if the root view has no context.
     */
    var iconLoader = WeatherIconLoader(binding.root.context!!)
    val res = binding.root.resources
    /**
     * Applied to mapContainer by the default branch of bind, while noDataMapHeight is applied by
     * the empty-map branch.
     */
    val detailMapHeight = res.getDimensionPixelSize(R.dimen.choice_map_detail_height)
    val noDataMapHeight = res.getDimensionPixelSize(R.dimen.choice_map_no_data_height)

    /**
     * Uses wrap-content size with the regular start margin, while setSubChoiceIcon uses a fixed
     * size, so whichever ran last decides the view's size.
     */
    fun setAiIcon() {
        val binding = this.binding
        val c = binding.root.context
        val iv = binding.subChoiceIcon
        iv.setImageResource(R.drawable.ai_icon)
        // The cast throws ClassCastException unless the parent gives margin layout params;
        // reassigning them afterwards makes the view request a new layout.
        val lp = iv.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = c.resources.getDimensionPixelSize(R.dimen.choice_sub_icon_margin_start)
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        iv.layoutParams = lp
    }

    /**
     * Looks the id up in the current iconLoader; an unknown id shows the question-mark drawable
     * instead of leaving an older icon.
     */
    fun setSubChoiceIcon(subChoiceId: String) {
        val binding = this.binding
        val c = binding.root.context
        val iconLoader = this.iconLoader
        val icon = iconLoader.subChoiceIcons[subChoiceId]
        val iv = binding.subChoiceIcon
        if (icon != null) {
            iv.setImageDrawable(icon)
        } else {
            iv.setImageResource(R.drawable.ic_contents_weather_m_questionmark)
        }
        val lp = iv.layoutParams as ViewGroup.MarginLayoutParams
        lp.marginStart = c.resources.getDimensionPixelSize(R.dimen.choice_sub_icon_odd_margin_start)
        lp.width = c.resources.getDimensionPixelSize(R.dimen.choice_sub_icon_size)
        lp.height = c.resources.getDimensionPixelSize(R.dimen.choice_sub_icon_size)
        iv.layoutParams = lp
    }

    /**
     * For example, (true, false, true) shows the three score icons, panel, background and labels
     * indicator but hides the winter icon and both sub-choice views.
     */
    fun setIconsVisibility(bigScoresAreVisible: Boolean, AVisible: Boolean, QVisible: Boolean) {
        val binding = this.binding
        binding.firstScoreIcon.visibility = if (bigScoresAreVisible) View.VISIBLE else View.GONE
        binding.secondScoreIcon.visibility = if (bigScoresAreVisible) View.VISIBLE else View.GONE
        binding.thirdScoreIcon.visibility = if (bigScoresAreVisible) View.VISIBLE else View.GONE
        binding.winterScoreIcon.visibility = if (bigScoresAreVisible && AVisible) View.VISIBLE else View.GONE
        binding.scorePanel.visibility = if (bigScoresAreVisible) View.VISIBLE else View.GONE
        binding.scoreBackground.visibility = if (bigScoresAreVisible) View.VISIBLE else View.GONE
        binding.scoreLabelsIndicator.visibility = if (bigScoresAreVisible && QVisible) View.VISIBLE else View.GONE
        binding.subChoiceIcon.visibility = if (!bigScoresAreVisible) View.VISIBLE else View.GONE
        binding.subChoiceArea.visibility = if (!bigScoresAreVisible) View.VISIBLE else View.GONE
    }

    /**
     * The map views and subChoiceArea follow appear, while scoreBackground takes the opposite
     * value.
     */
    fun setPanelVisibility(appear: Boolean, nVisible: Boolean) {
        val binding = this.binding
        binding.mapImage.visibility = if (appear) View.VISIBLE else View.GONE
        binding.mapOverlay.visibility = if (appear) View.VISIBLE else View.GONE
        binding.mapFrame.visibility = if (appear) View.VISIBLE else View.GONE
        binding.mapLabelsIndicator.visibility = if (appear && nVisible) View.VISIBLE else View.GONE
        binding.subChoiceArea.visibility = if (appear) View.VISIBLE else View.GONE
        binding.scoreBackground.visibility = if (!appear) View.VISIBLE else View.GONE
    }

    fun bindScores(amedas: Amedas?) {
        val binding = this.binding
        // Adds a new listener on each call, built with this holder and 3.
        binding.root.addOnLayoutChangeListener(LayoutChangeCallback(this, 3))
        binding.scoresTitle.setText(R.string.choice_temperature_weather_representative_value)
        val perceivedTemperature = binding.perceivedTemperature
        perceivedTemperature.visibility = View.VISIBLE
        binding.perceivedTemperatureLabel.visibility = View.VISIBLE

        // Locale.JAPAN fixes the decimal separator to a dot; for example, 12.345 gives "12.3" and
        // null gives "---".
        fun aiTemperature(value: Number?): String =
            if (value != null) "%.1f".format(Locale.JAPAN, value.toFloat()) else "---"

        binding.temperature.text = aiTemperature(amedas?.temperature)
        binding.referenceTemperature.text = aiTemperature(amedas?.referenceTemperature)
        perceivedTemperature.text =
            amedas?.perceivedTemperature?.let { "%d".format(Locale.JAPAN, it.toFloat().toInt()) } ?: "---"
    }

    fun bind(state: WeugcUiState) {
        val weugcMapState = state.weugcMapState
        val aiChoiceLabel = state.comment
        val aiChoiceLabels = state.comments

        state.moduleIcons?.let {
            this.iconLoader = it
        }

        // Drives the labels indicators: true only with a non-empty label list and an enabled
        // comment.
        val hasCountryWideMapLabels =
            aiChoiceLabels.isNotEmpty() && aiChoiceLabel.enabled

        val isDefaultAIChoice = weugcMapState == DEFAULT_KIND

        val binding = this.binding
        val res = this.res

        if (isDefaultAIChoice) {
            setPanelVisibility(appear = false, nVisible = false)
            setIconsVisibility(
                bigScoresAreVisible = true,
                AVisible = state.isWinter,
                QVisible = hasCountryWideMapLabels,
            )

            binding.mapContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                height = detailMapHeight
            }

            binding.labelText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = res.getDimensionPixelSize(R.dimen.ai_choice_text_margin_start)
                marginEnd = res.getDimensionPixelSize(R.dimen.ai_choice_text_margin_start)
            }

            // A missing key leaves whatever drawable the view already had.
            iconLoader.scoreIcons["7aa8f8ae"]?.let { binding.firstScoreIcon.setImageDrawable(it) }
            iconLoader.scoreIcons["f886d965"]?.let { binding.secondScoreIcon.setImageDrawable(it) }
            iconLoader.scoreIcons["203f982a"]?.let { binding.thirdScoreIcon.setImageDrawable(it) }
            iconLoader.scoreIcons["0325661c"]?.let { binding.winterScoreIcon.setImageDrawable(it) }

            // Compares the time built from AnnounceTime against the state's sunrise and sunset.
            val isDaytime = ScoreRules.isDaytime(DateUtil.create(AnnounceTime), state.sunrise, state.sunset)

            // One set per background type: rows are picked by highlightId, columns by daytime
            val backgrounds = when (state.backgroundType.ordinal) {
                0 -> listOf(listOf(2131231349, 2131231351), listOf(2131231350, 2131231352))
                1 -> listOf(listOf(2131231329, 2131231331), listOf(2131231330, 2131231332))
                2 -> listOf(listOf(2131231341, 2131231343), listOf(2131231342, 2131231344))
                3 -> listOf(listOf(2131231345, 2131231347), listOf(2131231346, 2131231348))
                4 -> listOf(listOf(2131231334, 2131231336), listOf(2131231335, 2131231337))
                else -> throw NoWhenBranchMatchedException()
            }

            binding.scoreBackground.setImageResource(
                backgrounds[state.highlightId.coerceIn(0, backgrounds.size - 1)][if (isDaytime) 1 else 0]
            )
            binding.card.elevation = res.getDimension(R.dimen.ai_choice_card_elevation_score)

        } else if (weugcMapState is EmptyWeugcMapState) {
            setIconsVisibility(false, AVisible = false, QVisible = false)
            setPanelVisibility(true, nVisible = hasCountryWideMapLabels)

            binding.mapContainer.updateLayoutParams<ViewGroup.LayoutParams> {
                height = noDataMapHeight
            }

            binding.labelText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = res.getDimensionPixelSize(R.dimen.ai_choice_text_margin_start_for_weugc_map)
                marginEnd = res.getDimensionPixelSize(R.dimen.ai_choice_text_margin_end_for_weugc_map)
            }

            // A null bitmap clears the image so no earlier bitmap stays visible on a reused
            // holder.
            weugcMapState.bitmap?.let { binding.mapImage.setImageBitmap(it) } ?: binding.mapImage.setImageDrawable(null)

            binding.card.elevation = res.getDimension(R.dimen.ai_choice_card_elevation_weugc_map)
        } else {
            // Any other map state throws.
            throw NoWhenBranchMatchedException()
        }

        // Stopped before the empty-list return, so with no labels the carousel stays stopped and
        // the label texts keep their previous values.
        carousel.stop()

        if (aiChoiceLabels.isEmpty()) {
            return
        }

        // When isEmptyMapState is false, a fixed message replaces the labels, whatever their
        // count.
        if (!state.isEmptyMapState) {
            binding.longestLabel.text = ""
            binding.labelText.text = res.getString(R.string.weugc_map_ai_choice_message_for_ai_null)
            binding.locationIcon.visibility = View.GONE
        } else if (aiChoiceLabels.size == 1) {
            binding.longestLabel.text = ""
            binding.labelText.text = aiChoiceLabel.label
            // An enabled comment shows the AI icon; otherwise the icon comes from
            // majorSubChoiceId.
            if (aiChoiceLabel.enabled) {
                setAiIcon()
            } else {
                setSubChoiceIcon(state.majorSubChoiceId)
            }
            binding.locationIcon.visibility = View.GONE
        } else {
            // Counts code points, so a surrogate pair counts once: "a😀" has length() 2 where
            // String.length is 3.
            fun String.length() = codePointCount(0, this.length)

            // Ties keep the earlier label because of >=, so ["abc", "xyz", "de"] yields "abc".
            binding.longestLabel.text =
                aiChoiceLabels.map { it.label }.reduce { a, e -> if (a.length() >= e.length()) a else e }

            if (!aiChoiceLabels.isEmpty()) {
                carousel.content = state
                carousel.index = 0
                // simpleMode is true when the system animator duration scale is 0; a missing
                // setting defaults to 1 and so gives false.
                carousel.simpleMode =
                    Settings.Global.getFloat(carousel.context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f
            }

            // Started only after content, index and simpleMode are set for this state.
            carousel.start()

            binding.locationIcon.setImageResource(R.drawable.ic_location_mini)
            binding.locationIcon.visibility = View.VISIBLE
        }
    }
}
