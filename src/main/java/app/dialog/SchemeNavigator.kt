package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.net.ApiHostResolver
import app.ui2.AlbumDetailFragment
import app.ui2.AlbumListFragment
import app.ui2.ArtistDetailFragment
import app.ui2.FavoriteFragment
import app.ui2.HistoryFragment
import app.ui2.HomeFragment
import app.ui2.LibraryFragment
import app.ui2.MoreContentsFragment
import app.ui2.PlaylistDetailFragment
import app.ui2.PlaylistListFragment
import app.ui2.RankingFragment
import app.ui2.SearchThemeFragment
import app.ui2.VideoListFragment
import app.ui2.WebFragment
import jp.alvono.recmusic.R
import jp.alvono.recmusic.model.ItemAlbum
import jp.alvono.recmusic.model.ItemArtist
import jp.alvono.recmusic.model.ItemPlaylist
import jp.alvono.recmusic.model.MyPlaylistDetail
import jp.alvono.recmusic.model.Profile
import jp.alvono.recmusic.model.Scheme
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.ui.activity.WebViewActivity

/**
 * Opens what an app link names. A URL of the app's own scheme gives a list of [SchemeTransition]s
 * (see [Scheme]); the first one is opened here, and a screen that takes a scheme list (home,
 * library, search, album and artist detail, in-store play) gets the rest and goes on with
 * [toScheme] once it is shown. Web pages open in the app's web screen, other links in the browser.
 * Fragments and activities implement it; [FragmentNavigationHelper] holds the same steps for
 * callers that are no navigator themselves.
 */
interface SchemeNavigator {

    fun openBrowser(fragment: Fragment, url: String) {
        openBrowser(fragment.requireActivity(), url)
    }

    fun openBrowser(activity: FragmentActivity, url: String) {
        FragmentNavigationHelper.openBrowser(activity, url)
    }

    fun openWebFragment(fragment: Fragment, url: String, canBack: Boolean = true, vararg identifiers: String) {
        openWebFragment(fragment.requireActivity(), url, canBack, *identifiers)
    }

    fun openWebFragment(activity: FragmentActivity, url: String, canBack: Boolean = true, vararg identifiers: String) {
        FragmentNavigationHelper.openWebView(activity, url, canBack, *identifiers)
    }

    fun toScheme(fragment: Fragment, activity: Activity, uri: Uri) {
        toScheme(fragment, Scheme.createTransitionListFromUrlScheme(uri))
    }

    fun toScheme(fragment: Fragment, uri: Uri) {
        toScheme(fragment, fragment.requireActivity(), uri)
    }

    fun toScheme(fragment: Fragment, schemes: List<SchemeTransition>) {
        SchemeNavigation.navigate(fragment, schemes)
    }

    /** From an activity: the transitions are opened from the screen shown in its container. */
    fun toScheme(fragmentManager: FragmentManager, uri: Uri) {
        toScheme(fragmentManager, Scheme.createTransitionListFromUrlScheme(uri))
    }

    fun toScheme(fragmentManager: FragmentManager, schemes: List<SchemeTransition>) {
        val fragment = fragmentManager.findFragmentById(R.id.fragment_container) ?: return
        toScheme(fragment, schemes)
    }

    /** The screens each transition opens. */
    object SchemeNavigation {

        fun navigate(fragment: Fragment, schemes: List<SchemeTransition>) {
            val transition = schemes.firstOrNull() ?: return
            val rest = schemes.drop(1)
            val activity = fragment.activity ?: return
            when (transition) {
                is SchemeTransition.WebView -> FragmentNavigationHelper.openWebView(activity, transition.url)
                SchemeTransition.Login -> FragmentNavigationHelper.navigateToLogin(activity)
                SchemeTransition.Home -> HomeFragment.show(activity, rest, true)
                SchemeTransition.Search -> SearchThemeFragment.launch(activity, rest)
                SchemeTransition.Library -> LibraryFragment.show(activity, rest)
                is SchemeTransition.PlaylistDetail -> PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(
                    fragment,
                    ItemPlaylist.Playlist.EMPTY.copy(playlistId = transition.playlistId),
                    *transition.identifier
                )
                is SchemeTransition.PlaylistUserDetail -> PlaylistDetailFragment.PlaylistLauncher.showPlaylistWithIdentifiers(
                    fragment,
                    ItemPlaylist.User.EMPTY.copy(
                        playlistId = transition.playlistId,
                        profile = Profile.EMPTY.copy(id = transition.profileId, type = Profile.Type.PROFILE)
                    ),
                    *transition.identifier
                )
                is SchemeTransition.ArtistDetail -> ArtistDetailFragment.launch(
                    fragment, artist(transition.artistId), rest, false, *transition.identifier
                )
                is SchemeTransition.ArtistDetailAllMusic ->
                    MoreContentsFragment.launchArtistPopularMusic(fragment, artist(transition.artistId), 0, true)
                is SchemeTransition.ArtistDetailAllAlbum ->
                    MoreContentsFragment.launchArtistAlbums(fragment, artist(transition.artistId), true)
                is SchemeTransition.ArtistDetailAllVideo ->
                    MoreContentsFragment.launchArtistMusicVideos(fragment, artist(transition.artistId), true)
                is SchemeTransition.ArtistDetailAllRelatedPlaylist ->
                    MoreContentsFragment.launchArtistRelatedPlaylist(fragment, artist(transition.artistId), true)
                is SchemeTransition.ArtistDetailAllRelatedUserPlaylist ->
                    MoreContentsFragment.launchArtistRelatedUserPlaylist(fragment, artist(transition.artistId), true)
                is SchemeTransition.AlbumDetail -> AlbumDetailFragment.launch(
                    fragment, album(transition.albumId), rest, true, *transition.identifier
                )
                is SchemeTransition.AlbumDetailAllRelatedPlaylist ->
                    MoreContentsFragment.launchAlbumRelatedPlaylist(fragment, album(transition.albumId), true)
                is SchemeTransition.AlbumDetailAllRelatedUserPlaylist ->
                    MoreContentsFragment.launchAlbumRelatedUserPlaylist(fragment, album(transition.albumId), true)
                // PlaylistListFragment's list types: 0 recommended, 1 recommended artists, 2 themes, 3 the shop's.
                SchemeTransition.RecommendPlaylist -> PlaylistListFragment.Navigator.open(0, fragment, "あなたにおすすめ")
                SchemeTransition.RecommendArtistPlaylist -> PlaylistListFragment.Navigator.open(1, fragment, "おすすめアーティスト")
                SchemeTransition.ThemePlaylist -> PlaylistListFragment.Navigator.open(2, fragment, "テーマプレイリスト")
                SchemeTransition.Towerrecords -> PlaylistListFragment.Navigator.open(3, fragment, "プレイリスト")
                // AlbumListFragment's types: 1 recommended, 2 new releases.
                SchemeTransition.RecommendAlbum -> AlbumListFragment.openScreen(1, fragment, "あなたにおすすめ")
                SchemeTransition.NewRelease -> AlbumListFragment.openScreen(2, fragment, "ニューリリース")
                SchemeTransition.PickupVideo -> activity.supportFragmentManager.beginTransaction()
                    .addToBackStack(VideoListFragment.TAG)
                    .replace(R.id.fragment_container, VideoListFragment(), VideoListFragment.TAG)
                    .commit()
                // RankingFragment's page types: 0 music, 1 playlists, 2 videos.
                SchemeTransition.RankingMusic -> RankingFragment.show(fragment, pageType = 0)
                SchemeTransition.RankingPlaylist -> RankingFragment.show(fragment, pageType = 1)
                SchemeTransition.RankingVideo -> RankingFragment.show(fragment, pageType = 2)
                // FavoriteFragment's page types: 0 music, 1 albums, 2 videos, 3 artists, 4 playlists.
                SchemeTransition.FavoriteMusic -> FavoriteFragment.show(fragment, pageType = 0)
                SchemeTransition.FavoriteAlbum -> FavoriteFragment.show(fragment, pageType = 1)
                SchemeTransition.FavoriteVideo -> FavoriteFragment.show(fragment, pageType = 2)
                SchemeTransition.FavoriteArtist -> FavoriteFragment.show(fragment, pageType = 3)
                SchemeTransition.FavoritePlaylist -> FavoriteFragment.show(fragment, pageType = 4)
                // The history screen has one pager for all four kinds.
                SchemeTransition.HistoryMusic,
                SchemeTransition.HistoryAlbum,
                SchemeTransition.HistoryPlaylist,
                SchemeTransition.HistoryVideo -> HistoryFragment.show(fragment, fragment.tag.orEmpty())
                is SchemeTransition.MyPlaylistDetail -> PlaylistActions.openDetail(
                    fragment, MyPlaylistDetail.Default.EMPTY.copy(myPlaylistId = transition.myPlaylistId)
                )
                SchemeTransition.InStoreFullPlay -> InStorePlayCloser.show(activity, rest)
            }
        }

        private fun artist(artistId: Long) = ItemArtist.Cloud.EMPTY.copy(artistId = artistId)

        private fun album(albumId: Long) = ItemAlbum.Cloud.EMPTY.copy(albumId = albumId)
    }

    /** The web and browser steps, for callers with or without a navigator. */
    object FragmentNavigationHelper {

        @JvmStatic
        fun openBrowser(activity: FragmentActivity, url: String) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        @JvmStatic
        fun openWebView(activity: FragmentActivity, url: String, canBack: Boolean = true, vararg identifiers: String) {
            WebFragment.show(activity, url, canBack, identifiers = arrayOf(*identifiers))
        }

        @JvmStatic
        fun openWebView(fragment: Fragment, url: String, canBack: Boolean = true, vararg identifiers: String) {
            val activity = fragment.activity ?: return
            openWebView(activity, url, canBack, *identifiers)
        }

        /**
         * The page in the app's web view activity ([WebViewActivity]), started by [host] as a document of its own
         * (a task of its own): it stays when [host] ends with its task, as the launch screen does after its FAQ.
         */
        @JvmStatic
        fun openWebView(host: Activity, activity: FragmentActivity, url: String, requestCode: Int) {
            host.startActivityForResult(Intent(activity, WebViewActivity::class.java).putExtra("url", url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NEW_DOCUMENT), requestCode)
        }

        /** The site's sign-in page; its success page hands the session to the app. */
        @JvmStatic
        fun navigateToLogin(activity: FragmentActivity) {
            openWebView(activity, ApiHostResolver.buildWebUrl(activity, "/login"))
        }

        /** The site's sign-out page, which ends the session. */
        @JvmStatic
        fun navigateToLogout(activity: FragmentActivity) {
            openWebView(activity, ApiHostResolver.buildWebUrl(activity, "/logout"))
        }
    }
}
