package jp.alvono.recmusic.ui.activity

import android.os.Bundle
import androidx.fragment.app.FragmentContainerView
import app.observer.ThumbnailEditActivityBase
import app.ui2.ThumbnailEditFragment
import jp.alvono.recmusic.R

/**
 * Edits a playlist thumbnail: the image and the cut-out form passed in the intent
 * (EXTRA_IMAGE_URI, EXTRA_IS_CIRCLE_CUT_OUT) go to the editor fragment as its arguments. The
 * callers start it for a result.
 */
class ThumbnailEditActivity : ThumbnailEditActivityBase() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.fragment_container })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, ThumbnailEditFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
