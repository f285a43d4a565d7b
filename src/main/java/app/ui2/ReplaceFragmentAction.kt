/*
 * Opens the cloud music cache delete screen by replacing the main fragment container and adding
 * the change to the back stack.
 */
package app.ui2

import app.event.Event
import jp.alvono.recmusic.R

/**
 * クラウドミュージックのキャッシュ削除
 */
class ReplaceFragmentAction(
    private val fragment: SettingItemFragment
) : (Event<*>?) -> Unit {
    override fun invoke(event: Event<*>?) {
        // Marks the event handled before acting, so a repeated delivery returns early. The
        // activity check skips the transaction when the fragment is detached, where
        // requireActivity would throw.
        if (event == null || event.handled) return else event.handled = true
        if (fragment.activity != null) {
            val cloudMusicCacheDeleteFragment = CloudMusicCacheDeleteFragment()
            fragment.requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .addToBackStack(CloudMusicCacheDeleteFragment.TAG)
                .replace(R.id.fragment_container, cloudMusicCacheDeleteFragment, CloudMusicCacheDeleteFragment.TAG)
                .commit()
        }
    }
}
