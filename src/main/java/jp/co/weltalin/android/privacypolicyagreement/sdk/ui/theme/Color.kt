package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme

import androidx.compose.ui.graphics.Color

val LightPrimary = Color(0xFF0E6ECF)
val LightOnPrimary = Color(0xFFFFFFFF)
val LightSecondary = Color(0xFF5C6B7A)
val LightSurface = Color(0xFFFFFFFF)
val LightOnSurface = Color(0xFF1A1C1E)

val DarkPrimary = Color(0xFF9ECAFF)
val DarkOnPrimary = Color(0xFF003258)
val DarkSecondary = Color(0xFFB9C8DA)
val DarkSurface = Color(0xFF1A1C1E)
val DarkOnSurface = Color(0xFFE2E2E6)

/** The title blue of the modal's header. */
val TextBlue = Color(0xFF0E6ECF)

val scrollSuggestBackgroundLight = Color(0x33000000)
val scrollSuggestBackgroundDark = Color(0x33FFFFFF)
