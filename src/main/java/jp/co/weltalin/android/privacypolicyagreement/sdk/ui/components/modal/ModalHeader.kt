/*
 * Draws the modal header: a centred title and a fixed header image, placed over a very large pale
 * circle whose lower edge follows the title. Two onGloballyPositioned callbacks record positions
 * during layout. The outer box stores its half-width and its top in root coordinates, and the
 * title stores its bottom edge in root coordinates. The Canvas then turns these values into a
 * box-local centre for the circle. The Canvas fills the box, and the Column sets the box's height.
 * Only header.title is read from the response.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import jp.co.weltalin.android.privacypolicyagreement.sdk.R
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme.TextBlue
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentsResponse

@androidx.compose.runtime.Composable
internal fun ModalHeader(header: ContentsResponse.Header) {
    // These are plain locals, not Compose state. onGloballyPositioned writes them during layout,
    // and onDraw reads them afterwards. A recomposition resets them to 0f until layout runs again.
    var layoutCenterOffsetX = 0f
    var layoutTopOffsetY = 0f
    var titleBottomOffsetY = 0f
    // The radius is far larger than the header, so only the lower arc of the circle shows inside
    // the box, as a curved band.
    val circleRadius = 500.dp

    androidx.compose.foundation.layout.Box(
        modifier = Modifier.fillMaxWidth()
            .background(
                color = androidx.compose.material3.MaterialTheme.colorScheme.background,
                shape = androidx.compose.ui.graphics.RectangleShape,
            )
            .onGloballyPositioned { layoutCoordinates ->
                layoutCenterOffsetX = layoutCoordinates.size.width / 2f
                // The box's own root y is kept so that the title's root position can be turned
                // into a box-local y in onDraw.
                layoutTopOffsetY = layoutCoordinates.positionInRoot().y
            },
        contentAlignment = androidx.compose.ui.Alignment.BottomCenter,
    ) {
        // Tracing in px at density 1: if the title bottom is at root 300 and the box top is at
        // root 100, the centre y is 60 + 200 - 500 = -240. The circle's bottom edge is then at
        // -240 + 500 = 260 locally, which is 60 below the title bottom at local 200.
        androidx.compose.foundation.Canvas(
            modifier = Modifier.fillMaxSize(),
            onDraw = {
                // Circle bottom sits 60dp below the title's bottom edge
                val circleYOffset = 60.dp.toPx() + (titleBottomOffsetY - layoutTopOffsetY) - circleRadius.toPx()
                drawCircle(
                    color = Color(android.graphics.Color.parseColor("#ECF6FF")),
                    radius = circleRadius.toPx(),
                    center =
                    Offset(
                        x = layoutCenterOffsetX,
                        y = circleYOffset,
                    ),
                )
            },
        )
        androidx.compose.foundation.layout.Column(
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // The 30dp top padding lies inside the measured bounds, so titleBottomOffsetY is the
            // root y of the text's bottom edge.
            Text(
                header.title,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = 30.dp,
                        )
                        .onGloballyPositioned { layoutCoordinates ->
                            titleBottomOffsetY = layoutCoordinates.positionInRoot().y + layoutCoordinates.size.height
                        },
                color = TextBlue,
                fontSize = 18.sp,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                textAlign = androidx.compose.ui.text.style.TextAlign.Center,
            )
            // The padding is applied inside the fixed 200dp size, so the drawable is fitted into a
            // 200 by 176dp area.
            Image(
                painter = painterResource(id = R.drawable.header_image),
                contentDescription = "Header Image",
                modifier =
                    Modifier.size(200.dp)
                        .padding(
                            top = 10.dp,
                            bottom = 14.dp,
                        ),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
