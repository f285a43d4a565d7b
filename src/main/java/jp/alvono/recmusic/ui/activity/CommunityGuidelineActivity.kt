/*
 * Hosts the guideline fragment in a container view made in code rather than from a layout.
 */
package jp.alvono.recmusic.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import app.observer.CommunityGuidelineActivityBase
import app.ui2.CommunityGuidelineFragment
import jp.alvono.recmusic.R

/**
 * Shows the community guideline; its fragment closes this activity with RESULT_OK on agreement.
 */
class CommunityGuidelineActivity : CommunityGuidelineActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_container })
        // Only on first creation; after recreation a new fragment would replace the restored one
        // and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, CommunityGuidelineFragment())
                .commit()
        }
    }
}
