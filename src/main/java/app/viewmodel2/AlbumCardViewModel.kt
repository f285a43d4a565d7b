/*
 * Subclasses ItemCardAlbumViewModel without adding or overriding any members.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel

class AlbumCardViewModel : ItemCardAlbumViewModel()
