/*
 * Pairs an image Uri with a text description, which may be left out.
 */
package app.image

import android.net.Uri

data class RecoImage(
    val uri: Uri,
    val description: String = ""
)
