package unnamed

import androidx.annotation.DrawableRes

/** A choice the users' reports can make (a weather), with the image and icon its pins draw. */
data class ThemeEntry(val id: String, @DrawableRes val image: Int, @DrawableRes val icon: Int)
