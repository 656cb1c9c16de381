package jp.co.weltalin.android.privacypolicyagreement.sdk.ui.theme

import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography

val AppTypography = Typography()

val AppShapes = Shapes()
