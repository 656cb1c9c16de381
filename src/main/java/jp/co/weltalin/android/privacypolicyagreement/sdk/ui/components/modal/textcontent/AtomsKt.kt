/*
 * Renders the building blocks of a modal's text content: plain paragraphs, bold headlines,
 * tappable links and fixed gaps. All text pieces default to one justified style with 21sp line
 * height and set 14sp themselves, so callers passing a style change alignment or spacing but not
 * size.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun TextContent(
    text: String,
    style: TextStyle = headlineStyle
) = Text(
    text = text,
    fontSize = 14.sp,
    style = style
)

@Composable
internal fun HeadlineContent(
    text: String,
    style: TextStyle = headlineStyle
) = Text(
    text = text,
    fontSize = 14.sp,
    fontWeight = FontWeight.Bold,
    style = style
)

@Composable
internal fun LinkContent(
    text: String,
    style: TextStyle = headlineStyle
) {
    val uriHandler = LocalUriHandler.current
    // Wrapping plain text adds no link spans, so a tap at any offset opens the same URI.
    val annotatedString = AnnotatedString(text)

    ClickableText(
        text = annotatedString,
        style = style.copy(
            color = MaterialTheme.colorScheme.primary,
            fontSize = 14.sp,
            textDecoration = TextDecoration.Underline
        ),
        onClick = {
            // The link text itself is the URI to open
            uriHandler.openUri(text)
        }
    )
}

@Composable
internal fun SpacerContent() {
    // Only height is set, giving a 30dp vertical gap between blocks.
    Spacer(
        modifier = Modifier.height(30.dp)
    )
}

private val headlineStyle =
    TextStyle(
        textAlign = TextAlign.Justify,
        lineHeight = 21.sp
    )
