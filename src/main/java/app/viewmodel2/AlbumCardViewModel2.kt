/*
 * Declares no members of its own and inherits all behaviour from ItemCardAlbumViewModel unchanged.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel

class AlbumCardViewModel2 : ItemCardAlbumViewModel() {
}
