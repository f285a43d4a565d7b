package app.ui2

import androidx.compose.runtime.Composer

/**
 * Composable lambda that draws the profile edit screen for its fragment, skipping work when
 * Compose reports no changes.
 */
class ScreenContentComposable(
    private val owner: ProfileEditFragment,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Nothing changed since the last composition: reuse the previous output
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The 8 is passed through as the changed flags for renderContent.
            ProfileEditFragment.renderContent(owner, composer, 8)
        }
    }
}
