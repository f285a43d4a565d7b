package app.dialog

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import jp.alvono.recmusic.model.SchemeTransition
import jp.alvono.recmusic.ui.activity.InStorePlayActivity
import java.io.Serializable

/**
 * Starts and ends the in-store play screens (InStorePlayActivity). The main activity starts it
 * for result 1200 and reads the result: RESULT_KEY_TYPE_IN_STORE_PLAY goes on with the scheme
 * transitions in RESULT_KEY_TO_SCHEME (those the activity was started with), and
 * RESULT_KEY_TYPE_IN_STORE_FINISH refreshes the track info after in-store listening ended.
 */
interface InStorePlayCloser {

    fun closeInStorePlayActivity(activity: FragmentActivity, completeInitialSettup: Boolean = false, fromInStore: Boolean = false) {
        val data = Intent()
        when {
            completeInitialSettup -> {
                data.putExtra(RESULT_KEY_TYPE_IN_STORE_PLAY, true)
                activity.intent.getSerializableExtra(RESULT_KEY_TO_SCHEME)?.let { data.putExtra(RESULT_KEY_TO_SCHEME, it) }
            }
            fromInStore -> data.putExtra(RESULT_KEY_TYPE_IN_STORE_FINISH, true)
        }
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
    }

    companion object Dialog {
        const val REQUEST_CODE_IN_STORE_PLAY = 1200
        const val RESULT_KEY_TYPE_IN_STORE_PLAY = "RESULT_KEY_TYPE_IN_STORE_PLAY"
        const val RESULT_KEY_TYPE_IN_STORE_FINISH = "RESULT_KEY_TYPE_IN_STORE_FINISH"
        const val RESULT_KEY_TO_SCHEME = "RESULT_KEY_TO_SCHEME"

        /** The transitions, if any, are handed back in the result once in-store play is set up. */
        fun show(activity: FragmentActivity, schemeTransitionList: List<SchemeTransition>?) {
            val intent = Intent(activity, InStorePlayActivity::class.java)
            schemeTransitionList?.let { intent.putExtra(RESULT_KEY_TO_SCHEME, ArrayList(it) as Serializable) }
            activity.startActivityForResult(intent, REQUEST_CODE_IN_STORE_PLAY)
        }
    }
}
