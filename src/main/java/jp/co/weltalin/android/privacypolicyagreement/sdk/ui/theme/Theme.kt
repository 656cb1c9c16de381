/*
 * Picks a light or dark Material 3 color scheme for the SDK's composables from the theme setting
 * in PrivacyPolicyAgreement.themeFlow. shouldUseDarkTheme collects that flow as Compose state, so
 * a new setting recomposes its callers. PrivacyPolicyAgreementTheme wraps content in MaterialTheme
 * with the chosen scheme and the shared typography and shapes.
 */
package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme

import android.content.res.Configuration

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalConfiguration

import jp.co.weltalin.android.privacypolicyagreement.sdk.PrivacyPolicyAgreement

private val darkColorScheme = darkColorScheme(
    primary = DarkPrimary,
    onPrimary = DarkOnPrimary,
    secondary = DarkSecondary,
    surface = DarkSurface,
    onSurface = DarkOnSurface,
)
private val lightColorScheme = lightColorScheme(
    primary = LightPrimary,
    onPrimary = LightOnPrimary,
    secondary = LightSecondary,
    surface = LightSurface,
    onSurface = LightOnSurface,
)

/**
 * ダークモードの管理
 * - 指定された場合はそれを適用する
 * - 指定されなかった場合はシステムの設定に譲る
 */
@Composable
fun shouldUseDarkTheme(): Boolean {
    val themeFlow = PrivacyPolicyAgreement.themeFlow
    // Starts from the flow's current value, so the first frame already uses the stored setting.
    val themeState by themeFlow.collectAsState(initial = themeFlow.value)
    return when (themeState) {
        // Keeps only the night bits of uiMode, so any value other than UI_MODE_NIGHT_YES,
        // including undefined, gives light.
        PrivacyPolicyAgreementThemeEnum.SYSTEM -> LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
        PrivacyPolicyAgreementThemeEnum.LIGHT -> false
        PrivacyPolicyAgreementThemeEnum.DARK -> true
    }
}

@Composable
fun PrivacyPolicyAgreementTheme(content: @Composable () -> Unit) {
    val colorScheme = if (shouldUseDarkTheme()) darkColorScheme else lightColorScheme
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography,
        shapes = AppShapes,
        content = content
    )
}
