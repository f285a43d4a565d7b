/*
 * Builds a share-header view model factory from the owner's assisted factory and the menu's music;
 * a menu other than CloudMusicWithPlaylist makes the cast throw.
 */
package app.ui2

import app.viewmodel2.HeaderShowShareViewModelFactory
import jp.alvono.recmusic.model.CtxMenu

class ShareMusicViewModelProvider(
    private val factoryOwner: AbstractCtxBottomSheet,
    private val menu: CtxMenu
) : () -> HeaderShowShareViewModelFactory by {
    HeaderShowShareViewModelFactory(
        factoryOwner.showShareMusicAssistedFactory,
        (menu as CtxMenu.CloudMusicWithPlaylist).music
    )
}
