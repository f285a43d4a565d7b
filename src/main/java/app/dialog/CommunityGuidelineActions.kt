/*
 * Starts CommunityGuidelineActivity for a result under request code 1200, which the activity's
 * result handling has to match. Below Android 14 it first sets the slide animations through
 * overridePendingTransition.
 */
package app.dialog

import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.CommunityGuidelineActivity

object CommunityGuidelineActions {
    @JvmStatic
    fun openCommunityGuideline(activity: FragmentActivity) {
        val intent = Intent(activity, CommunityGuidelineActivity::class.java)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            activity.overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_close_enter)
        }
        activity.startActivityForResult(intent, 1200)
    }
}
