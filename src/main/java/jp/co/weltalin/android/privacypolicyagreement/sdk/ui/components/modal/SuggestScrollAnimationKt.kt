/*
 * Shows a rounded, theme-colored box whose icon keeps sliding downward as a hint to scroll. The
 * public animator wraps the private content in AnimatedVisibility, which fades it in when visible
 * becomes true and fades it out when it becomes false. Inside, an infinite transition moves the
 * icon's vertical offset from a negative pixel value to zero once every second. Each frame's value
 * is read in the offset lambda, so the icon moves during placement without changing the box's
 * size.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import jp.co.weltalin.android.privacypolicyagreement.sdk.R
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme.shouldUseDarkTheme
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme.scrollSuggestBackgroundDark
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme.scrollSuggestBackgroundLight

/**
 * Height of the background box; the icon is bottom-aligned inside it, so its slide ends just above
 * the 6 dp bottom padding.
 */
private val suggestScrollOffset = 66.dp

@Composable
fun SuggestScrollAnimationAnimator(
    modifier: Modifier,
    visible: Boolean
) {
    // Only the enter fade has a 300 ms delay, so hiding starts at once while showing waits; rapid
    // toggles may cut the fade-in short.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 300,
                delayMillis = 300,
                easing = LinearOutSlowInEasing
            )
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearOutSlowInEasing
            )
        ),
        content = {
            SuggestScrollAnimation()
        }
    )
}

@Composable
private fun SuggestScrollAnimation() {

    val infiniteTransition = rememberInfiniteTransition()

    // Despite its name, this is a fixed -18 dp turned into pixels for the current density, e.g.
    // -36f at density 2.0; the negative value starts the icon above its resting place.
    val screenHeightPx = with(LocalDensity.current) {
        -18.dp.toPx()
    }

    // Restart jumps back to the start value after each 1000 ms cycle instead of reversing, so the
    // icon only ever moves down.
    val offsetY by infiniteTransition.animateFloat(
        initialValue = screenHeightPx,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing // Easingを指定
            ),
            repeatMode = RepeatMode.Restart // RepeatModeを指定
        )
    )

    // The box color follows shouldUseDarkTheme, picking the dark or light scroll-suggestion color.
    val backgroundColor = if (shouldUseDarkTheme()) {
        scrollSuggestBackgroundDark
    } else {
        scrollSuggestBackgroundLight
    }

    // 背景とアイコンを表示するBox
    Box(
        modifier = Modifier
            .height(suggestScrollOffset)
            .background(
                backgroundColor,
                RoundedCornerShape(8.dp)
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        AnimatedVisibility(
            visible = true
        ) {
            // 元のアイコン色のまま描画する
            CompositionLocalProvider(LocalContentColor provides Color.Unspecified) {
                Icon(
                    painter = painterResource(R.drawable.scrollicon_app),
                    contentDescription = "Scroll Suggestion",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 6.dp)
                        .offset {
                            // Reading offsetY inside the lambda keeps the animation in the
                            // placement phase; toInt truncates toward zero, so -35.7 becomes -35.
                            IntOffset(0, offsetY.toInt())
                        },
                )
            }
        }
    }
}
