/*
 * Holds two composable lambdas. Each draws a Material Icon from a drawable resource, tinted white
 * and with no content description, so callers can pass them as icon slots.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import jp.alvono.recmusic.R

/** Cached white icon composables. */
object ComposableIcons {
    /**
     * A null contentDescription marks this icon as decorative for accessibility.
     */
    val closeIcon: @Composable () -> Unit = {
        androidx.compose.material.Icon(
            painter = painterResource(R.drawable.ic_cross_vector),
            contentDescription = null,
            tint = androidx.compose.ui.graphics.Color.White
        )
    }
    /**
     * Same setup as closeIcon, but with the download drawable.
     */
    val downloadIcon: @Composable () -> Unit = {
        androidx.compose.material.Icon(
            painter = painterResource(R.drawable.ic_image_download_vector),
            contentDescription = null,
            tint = androidx.compose.ui.graphics.Color.White
        )
    }
}
