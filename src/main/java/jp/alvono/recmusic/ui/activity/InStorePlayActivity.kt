package jp.alvono.recmusic.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import app.observer.InStorePlayActivityBase
import app.ui2.InStorePlayFragment
import jp.alvono.recmusic.R

/**
 * Hosts the in-store play screens, starting with the in-store play fragment.
 */
class InStorePlayActivity : InStorePlayActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, InStorePlayFragment(), InStorePlayFragment.TAG)
                .commit()
        }
    }
}
