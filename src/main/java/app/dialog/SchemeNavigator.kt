package app.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.ui2.FavoriteFragment
import app.ui2.HomeFragment
import app.ui2.LibraryFragment
import app.ui2.RankingFragment
import app.ui2.WebFragment
import jp.alvono.recmusic.model.Scheme
import jp.alvono.recmusic.model.SchemeTransition

/**
 * Opens what an app URL scheme names: a scheme gives a list of [SchemeTransition]s; the first one
 * is opened here, and a screen that takes a scheme list gets the rest and goes on with
 * [toScheme] once it is shown. Web pages open in the app's web screen, other links in the browser.
 */
interface SchemeNavigator {

    fun openBrowser(fragment: Fragment, url: String) {
        openBrowser(fragment.requireActivity(), url)
    }

    fun openBrowser(activity: FragmentActivity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun openWebFragment(fragment: Fragment, url: String, fromScheme: Boolean = false, vararg identifiers: String) {
        openWebFragment(fragment.requireActivity(), url, fromScheme, *identifiers)
    }

    fun openWebFragment(activity: FragmentActivity, url: String, fromScheme: Boolean = false, vararg identifiers: String) {
        WebFragment.show(activity, url, identifiers = arrayOf(*identifiers))
    }

    fun toScheme(fragment: Fragment, activity: Activity, uri: Uri) {
        toScheme(fragment, Scheme.createTransitionListFromUrlScheme(uri))
    }

    fun toScheme(fragment: Fragment, uri: Uri) {
        toScheme(fragment, fragment.requireActivity(), uri)
    }

    fun toScheme(fragment: Fragment, schemes: List<SchemeTransition>) {
        val transition = schemes.firstOrNull() ?: return
        val rest = schemes.drop(1)
        val activity = fragment.requireActivity()
        when (transition) {
            is SchemeTransition.WebView -> openWebFragment(activity, transition.url, true)
            SchemeTransition.Home -> HomeFragment.show(activity, rest, true)
            SchemeTransition.Library -> LibraryFragment.show(activity, rest)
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
        }
    }
}
