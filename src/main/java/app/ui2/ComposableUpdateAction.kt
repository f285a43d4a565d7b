/*
 * Recomposition callback that calls the fragment's Content again with the captured changed value.
 */
package app.ui2

import androidx.compose.runtime.Composer

internal class ComposableUpdateAction(
    private val fragment: ProfileEditFragment,
    private val changed: Int
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        // Bit 0 is set on the captured value, so 4 becomes 5 and 5 stays 5.
        fragment.Content(composer, changed or 0x1)
    }
}
