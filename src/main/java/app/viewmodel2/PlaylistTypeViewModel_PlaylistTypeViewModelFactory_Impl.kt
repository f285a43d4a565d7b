package app.viewmodel2


/**
 * What Dagger generates for [PlaylistTypeViewModel.PlaylistTypeViewModelFactory]: builds PlaylistTypeViewModel from the arguments of create and the
 * injected dependencies.
 */
class PlaylistTypeViewModel_PlaylistTypeViewModelFactory_Impl() : PlaylistTypeViewModel.PlaylistTypeViewModelFactory {
    override fun create(playlistType: PlaylistTypeViewModel.PlaylistType2): PlaylistTypeViewModel = PlaylistTypeViewModel(playlistType)
}
