/*
 * Renders the main body entries of a contents response as one padded column on the theme
 * background, keeping the list order and drawing each entry with the composable that matches its
 * type.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.ExpandContent
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.HeadlineContent
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.LinkContent
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.SpacerContent
import jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent.TextContent
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentsResponse

/**
 * An empty list still draws the background and 16 dp padding, with no children.
 */
@Composable
fun ModalTextContents(contents: List<ContentsResponse.MainContent>) {
    Column(modifier = Modifier.background(MaterialTheme.colorScheme.background).padding(16.dp)) {
        // One element per content entry, chosen by its type
        for (content in contents) {
            when (content.type) {
                ContentType.HEADLINE -> HeadlineContent(content.value)
                ContentType.TEXT -> TextContent(content.value)
                ContentType.LINK -> LinkContent(content.value)
                // Spacer entries ignore their value.
                ContentType.SPACER -> SpacerContent()
                // Expandable entries receive the whole entry rather than only its value, unlike
                // the other types.
                ContentType.EXPAND -> ExpandContent(content)
            }
        }
    }
}
