/*
 * A concrete subclass that adds nothing to ItemCardAlbumViewModel.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel

class DefaultItemCardAlbumViewModel : ItemCardAlbumViewModel()
