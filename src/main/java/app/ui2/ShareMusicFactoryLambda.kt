/*
 * Creates the share view-model factory for a context menu's cloud music, using the bottom sheet's
 * assisted factory.
 */
package app.ui2

import app.viewmodel2.HeaderShowShareViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

class ShareMusicFactoryLambda(
    private val moreMenuFragment: AbstractCtxBottomSheet,
    private val cloudMusic: CtxMenu,
) : Function0<Any> {
    override fun invoke(): Any {
        // Any CtxMenu other than CloudMusic makes the cast throw.
        return HeaderShowShareViewModelFactory(
            moreMenuFragment.showShareMusicAssistedFactory, (cloudMusic as CtxMenu.CloudMusic).music
        )
    }
}
