package jp.alvono.recmusic.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import app.observer.GiftViewerActivityBase
import app.ui2.GiftViewerFragment
import jp.alvono.recmusic.R

/**
 * Shows a gift's content: the gift detail and content passed in the intent (EXTRA_GIFT_DETAIL,
 * EXTRA_GIFT_CONTENT) go to the viewer fragment as its arguments.
 */
class GiftViewerActivity : GiftViewerActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, GiftViewerFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
