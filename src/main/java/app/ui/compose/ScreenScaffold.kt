package app.ui.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import jp.alvono.recmusic.R

/**
 * The theme every Compose screen of the app is drawn in: the MaterialTheme palette built from the
 * app's colour resources (the accent as primary and secondary, the base background and text
 * colours), dark when the system is in night mode. app.ui.theme.AppColors reads its named colours
 * from this palette.
 */
@Composable
fun ScreenScaffold(content: @Composable () -> Unit) {
    val accent = colorResource(R.color.colorAccent)
    val colors = if (isSystemInDarkTheme()) {
        darkColors(
            primary = accent,
            primaryVariant = accent,
            secondary = accent,
            background = colorResource(R.color.xd_black),
            surface = colorResource(R.color.xd_black),
            onPrimary = colorResource(R.color.xd_white),
            onSecondary = colorResource(R.color.xd_white),
            onBackground = colorResource(R.color.xd_white),
            onSurface = colorResource(R.color.xd_white),
        )
    } else {
        lightColors(
            primary = accent,
            primaryVariant = accent,
            secondary = accent,
            background = colorResource(R.color.base_background),
            surface = colorResource(R.color.base_background),
            onPrimary = colorResource(R.color.text_white),
            onSecondary = colorResource(R.color.text_white),
            onBackground = colorResource(R.color.base_text_color),
            onSurface = colorResource(R.color.base_text_color),
        )
    }
    MaterialTheme(colors = colors, content = content)
}
