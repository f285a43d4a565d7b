/*
 * Renders HomeNewsContent for the held ActionData, with AppRippleTheme provided as the ripple
 * theme for all content inside it.
 */
package app.ui2

import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

internal class RippleThemeProvider(private val owner: ActionData) {
    @Composable
    fun Content(
    ) {
        val data = owner

        CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
            HomeNewsContent(data)
        }
    }
}
