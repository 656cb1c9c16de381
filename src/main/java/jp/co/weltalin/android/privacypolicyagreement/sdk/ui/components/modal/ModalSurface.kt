package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import jp.co.weltalin.android.privacypolicyagreement.sdk.R
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.AgreementType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentsResponse

/**
 * Lays out the card: a scrollable box with the header and main contents, a bottom shadow strip, a
 * scroll hint and the buttons. A null skip label falls back to a string resource.
 */
@Composable
fun ModalSurface(
    modifier: Modifier,
    agreementType: AgreementType,
    contents: ContentsResponse,
    onAgree: () -> Unit,
    onSkip: () -> Unit,
) {
    val scrollState = rememberScrollState()
    // Starts as true, so the hint stays hidden until the effect below sets it back to false.
    val alreadyScrolled = remember { mutableStateOf(true) }
    LaunchedEffect(alreadyScrolled) { alreadyScrolled.value = false }
    // Counts as scrolled once there is nothing left to scroll or the content has moved
    if (!alreadyScrolled.value && (!scrollState.canScrollForward || scrollState.value != 0)) {
        alreadyScrolled.value = true
    }
    // Only ever flips from false to true, once nothing is left to scroll. Scrolling back up does
    // not clear it.
    val isScrolledToBottom = rememberSaveable { mutableStateOf(false) }
    if (!isScrolledToBottom.value && !scrollState.canScrollForward) {
        isScrolledToBottom.value = true
    }
    // Keeps the height of the scrollable box in dp
    val boxHeightDp = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Column {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .onSizeChanged { boxHeightDp.value = with(density) { it.height.toDp() } }
            ) {
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    ModalHeader(contents.header)
                    ModalTextContents(contents.main)
                }
                // Shadow gradient over the bottom of the scrollable content
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(Brush.verticalGradient(listOf(Color.Transparent, MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f))))
                )
                // Shown only until the content is scrolled, centred at 70% of the box's height.
                SuggestScrollAnimationAnimator(
                    Modifier.align(Alignment.TopCenter).offset(y = boxHeightDp.value * 0.7f - 33.dp),
                    !alreadyScrolled.value
                )
            }
            // Falls back to the default skip label
            val skip = contents.action.skip ?: stringResource(R.string.ppsdk_default_skip_button_label)
            ModalButtons(
                contents.action.submit,
                skip,
                isScrolledToBottom.value,
                onAgree,
                onSkip,
                agreementType == AgreementType.OPTIONAL,
            )
        }
    }
}
