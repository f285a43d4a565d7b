package app.ui2

import androidx.compose.runtime.Composer

class ComposableContent(
    private val content: AlbumDetailFragment
): Function2<Composer?, Int, Unit> {
    /**
     * The int argument is ignored.
     */
    override fun invoke(t: Composer?, p1: Int) {
        content.Content(t)
    }
}
