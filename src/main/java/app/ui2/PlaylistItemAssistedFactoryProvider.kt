package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import app.viewmodel2.PlaylistDetailViewModel3

class PlaylistItemAssistedFactoryProvider(
	val fragment: AbstractCtxBottomSheet,
	val menu: CtxMenu,
	) : () -> PlaylistDetailViewModel3 {
	/**
	 * This cast throws unless the menu is a playlist menu.
	 */
	override fun invoke(): PlaylistDetailViewModel3 = PlaylistDetailViewModel3.createViewModel(
		fragment.playlistItemAssistedFactory, false,
		false,
		(menu as CtxMenu.Playlist).playlist,
	)
}
