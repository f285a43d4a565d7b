/*
 * Feeds one of two artist-detail LiveData streams into the fragment's views, chosen by kind. Kind
 * 0 rebuilds the new-release list from a list of cloud albums, and any other kind sets the toolbar
 * title from an ArtistDetail. For each album, a card view model is fetched through ViewModelLazy2
 * and its four event streams are wired to the fragment's action objects. The optional header and
 * the cards then go to the adapter in one replace.
 */
package app.ui2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.WeakHashMap
import app.livedata.observeChanges
import app.livedata.observeEvent
import app.ui3.FragmentProvider
import app.ui3.ViewModelLazy2
import app.ui3.ViewModelStoreProducer
import app.viewmodel2.PlaylistTypeViewModel
import app.viewmodel2.ItemCardAlbumViewModel2
import app.viewmodel2.TitleHeaderViewModel
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ArtistDetail
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ListItem
import app.ui.list.AlbumAdapter
import app.ui.list.ListItemAdapter

class ArtistDetailObserver(
    private val owner: ArtistDetailFragment,
    private val kind: Int,
) : Observer<Any?> {
    /**
     * Records the view lifecycle each card view model was last wired to. Weak keys let view models
     * that are no longer reachable drop out without manual removal.
     */
    private val observed = WeakHashMap<ItemCardAlbumViewModel2, LifecycleOwner>()

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> run {
                owner.run {
                    @Suppress("UNCHECKED_CAST")
                    val full = value as List<ItemAlbum.Cloud>

                    val adapter =
                        binding.popularList.adapter as
                            AlbumAdapter

                    val items =
                        buildList<ListItem> {
                            // The header appears only above a non-empty list. Three albums give
                            // four items (the header plus three cards), while an empty list hands
                            // the adapter zero items.
                            if (full.isNotEmpty()) {
                                val title = getString(R.string.artist_newRelease)
                                val playlistType = createHeaderLabel(PlaylistTypeViewModel.PlaylistType2.ALBUM)

                                add(
                                    ListItem.HeaderLabelWithMoreItem(
                                        title,
                                        false,
                                        playlistType,
                                    ),
                                )
                            }

                            full.forEach {
                                val viewModelStoreOwnerSupplier = AlbumIdSupplier(it)
                                val stateFetcher = NewReleaseItemProvider(owner, it)

                                val vm =
                                    ViewModelLazy2(
                                        ItemCardAlbumViewModel2::class,
                                        viewModelStoreOwnerSupplier,
                                        ViewModelStoreProducer(FragmentProvider(owner)),
                                        stateFetcher,
                                    ).value

                                // put returns the previous owner, so observers are added only the
                                // first time a view model meets this view lifecycle. Rebuilding
                                // the list on the same view does not stack duplicate observers,
                                // while a recreated view registers again.
                                if (observed.put(vm, viewLifecycleOwner) !== viewLifecycleOwner) {
                                vm.playEventState.observeEvent(
                                    viewLifecycleOwner,
                                    NewReleaseAlbumClickAction(owner, owner),
                                )

                                vm.addEventState.observeChanges(
                                    viewLifecycleOwner,
                                    NewReleaseAlbumShower(owner),
                                )

                                vm.downloadEventState.observeEvent(
                                    viewLifecycleOwner,
                                    AlbumCloudDetailAction(owner, owner),
                                )

                                vm.favoriteResultState.observeChanges(
                                    viewLifecycleOwner,
                                    AlbumItemClickHandler(owner),
                                )
                                }

                                add(
                                    ListItem.NewReleaseItem(
                                        it,
                                        vm,
                                        it.isNewArrival,
                                    ),
                                )
                            }
                        }

                    // Every change replaces the whole list, so the cards shown match the latest
                    // delivered albums.
                    adapter.replaceContents(ArrayList(items))
                }
            }

            else -> run {
                // Any kind other than 0 expects value to be an ArtistDetail and toolbarViewModel
                // to be a TitleHeaderViewModel. Either cast failing throws.
                owner.run {
                    (
                        toolbarViewModel as TitleHeaderViewModel
                    ).title.set((value as ArtistDetail).itemArtist.artistName)
                }
            }
        }
    }
}
