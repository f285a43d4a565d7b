package app.observer

import android.view.MenuItem
import app.ui2.LibraryFragment
import app.ui2.OtherMenuFragment
import app.ui2.SearchThemeFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.MainActivity

/**
 * The bottom navigation: each item opens its tab's root screen in the fragment container, on the
 * back stack under the screen's tag (the tag MainActivity reads to select the item again).
 */
class NavigationItemSelectedListener(val activity: MainActivity) : BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_home -> activity.openHome(null)
            R.id.navigation_search -> SearchThemeFragment.launch(activity)
            R.id.navigation_library -> LibraryFragment.show(activity, emptyList())
            R.id.navigation_menu -> activity.supportFragmentManager.beginTransaction()
                .addToBackStack(OtherMenuFragment.TAG)
                .replace(R.id.fragment_container, OtherMenuFragment(), OtherMenuFragment.TAG)
                .commit()
            else -> return false
        }
        return true
    }
}
