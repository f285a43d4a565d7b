/*
 * Builds an ItemPlaylistViewModelFactory through PlaylistDetailViewModel3.createViewModel from the
 * sheet's playlist assisted factory and the menu's playlist; the cast throws for any other CtxMenu
 * type.
 */
package app.ui2

import jp.alvono.recmusic.model.CtxMenu
import app.viewmodel2.PlaylistDetailViewModel3
import app.viewmodel2.ItemPlaylistViewModelFactory

class PlaylistItemAssistedFactoryProvider(
	val fragment: AbstractCtxBottomSheet,
	val menu: CtxMenu,
	) : () -> ItemPlaylistViewModelFactory {
	override fun invoke(): ItemPlaylistViewModelFactory = PlaylistDetailViewModel3.createViewModel(
		fragment.playlistItemAssistedFactory, false,
		false,
		item = (menu as CtxMenu.Playlist).playlist,
	)
}
