package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal.textcontent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentItemType
import jp.co.weltalin.android.privacypolicyagreement.sdk.vo.ContentsResponse

/**
 * A folded section: its value is the headline, which opens and closes its items.
 */
@Composable
internal fun ExpandContent(content: ContentsResponse.MainContent) {
    var expanded by rememberSaveable { mutableStateOf(false) }
    Column {
        Text(
            text = (if (expanded) "▲ " else "▼ ") + content.value,
            modifier = Modifier.clickable { expanded = !expanded },
        )
        if (expanded) {
            for (item in content.items) {
                when (item.type) {
                    ContentItemType.HEADLINE -> HeadlineContent(item.value)
                    ContentItemType.TEXT -> TextContent(item.value)
                    ContentItemType.LINK -> LinkContent(item.value)
                }
            }
        }
    }
}
