/*
 * A concrete subclass of ItemCardPlaylistViewModel that adds no members.
 */
package app.viewmodel2

import jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel

class ItemCardPlaylistViewModelImpl : ItemCardPlaylistViewModel()
