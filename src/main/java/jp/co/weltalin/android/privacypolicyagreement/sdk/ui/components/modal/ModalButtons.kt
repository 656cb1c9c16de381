/*
 * Renders a modal's bottom action area as a full-width card with a primary submit button and,
 * optionally, a text-style skip button below it. It holds no state of its own. The caller decides
 * whether submit is enabled through submitEnabled and receives clicks through onSubmit and onSkip.
 * When canSkip is false the skip button is not composed at all, so skipLabel and onSkip go unused.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.components.modal

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@androidx.compose.runtime.Composable
internal fun ModalButtons(
    submitLabel: String,
    skipLabel: String,
    submitEnabled: Boolean,
    onSubmit: () -> Unit,
    onSkip: () -> Unit,
    canSkip: Boolean = true,
) {
    // The card clips its content to the theme's extraSmall shape, so the rectangular background
    // drawn by the inner column still ends up with the card's corners.
    androidx.compose.material3.Card(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        shape = androidx.compose.material3.MaterialTheme.shapes.extraSmall,
    ) {
        // The column paints the theme background colour over the card's own container colour and
        // puts 16dp of padding around the stacked buttons.
        androidx.compose.foundation.layout.Column(
            modifier =
                androidx.compose.ui.Modifier
                    .fillMaxWidth()
                    .background(
                        androidx.compose.material3.MaterialTheme.colorScheme.background,
                        androidx.compose.ui.graphics.RectangleShape,
                    )
                    .padding(16.dp),
        ) {
            // Submit Button
            androidx.compose.material3.Button(
                onClick = onSubmit,
                modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                enabled = submitEnabled,
                shape = androidx.compose.material3.MaterialTheme.shapes.small,
            ) {
                // The submit and skip labels share the same size and weight, so the two buttons
                // differ only in their button style.
                androidx.compose.material3.Text(
                    text = submitLabel,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Skip Button
            if (canSkip) {
                // This button has no enabled flag, so skip stays clickable whenever it is shown,
                // even while submit is disabled.
                androidx.compose.material3.TextButton(
                    onClick = onSkip,
                    modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                    shape = androidx.compose.material3.MaterialTheme.shapes.small,
                ) {
                    androidx.compose.material3.Text(
                        text = skipLabel,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }
    }
}
