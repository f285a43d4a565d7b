package app.listener

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.AlbumListFragment
import app.ui2.AlbumPagerChildFragment
import app.ui2.FavoriteAlbumFragment
import app.ui2.FavoriteArtistFragment
import app.ui2.FavoriteMusicFragment
import app.ui2.FavoritePlaylistFragment
import app.ui2.HomeFragment
import app.viewmodel2.BaseArtistViewModel
import app.viewmodel2.FetchArtistListCoroutine
import jp.alvono.recmusic.model.ItemArtist
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh of the favourite lists, the album lists, the album play history and the home screen: kind says which screen target is, and
 * that screen's view model fetches its list again.
 */
class RefreshListener(private val target: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        when (kind) {
            4 -> (target as FavoriteAlbumFragment).favoriteAlbumViewModel.fetchAlbumList()
            5 -> (target as FavoriteMusicFragment).favoriteMusicViewModel.fetchMusicList()
            6 -> (target as AlbumListFragment).albumListViewModel.loadByMoreType()
            7 -> (target as HomeFragment).homeViewModel.reload()
            8 -> (target as FavoriteArtistFragment).artistViewModel.let { viewModel ->
                // As on the first load: loading is set before the fetch starts.
                viewModel.loading.value = true
                viewModel.viewModelScope.launch {
                    @Suppress("UNCHECKED_CAST")
                    FetchArtistListCoroutine(viewModel as BaseArtistViewModel<ItemArtist>)()
                }
            }
            9 -> (target as AlbumPagerChildFragment).albumViewModel.fetchAlbumList()
            10 -> (target as FavoritePlaylistFragment).playlistViewModel.fetchPlaylistList()
        }
    }
}
