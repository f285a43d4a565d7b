package app.ui2

import androidx.compose.runtime.Composer
import composables.CommunityGuidelineScreen
import jp.alvono.recmusic.ui.viewmodel.CommunityGuidelineViewModel
import kotlin.jvm.internal.Lambda

class CommunityGuidelineContent(private val owner: CommunityGuidelineFragment) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // nothing changed: let the composer skip this group
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The final argument is the changed-flags value passed to the screen.
            CommunityGuidelineScreen(owner.communityViewModel.value as CommunityGuidelineViewModel, composer, 8)
        }
    }
}
