/*
 * Handles the guideline agree event once: null or already handled events are ignored, otherwise
 * the event is marked handled and the cached session id is copied into the cached device id. A
 * hosting CommunityGuidelineActivity then finishes with RESULT_OK and a closing slide.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.os.Build
import app.event.Event
import jp.alvono.recmusic.R
import jp.alvono.recmusic.ui.activity.CommunityGuidelineActivity
import jp.alvono.recmusic.ui.viewmodel.CommunityGuidelineViewModel

class CommunityGuidelineAgreeHandler(
  private val viewModel: CommunityGuidelineViewModel,
  private val fragment: CommunityGuidelineFragment
) : (Event<*>?) -> Unit {
  override fun invoke(event: Event<*>?) {
    if (event == null || event.handled) return else event.handled = true
    event ?: return
    with(viewModel.agreementUseCase) {
      cacheRepository.deviceId = cacheRepository.sessionId
    }
    (fragment.requireActivity() as? CommunityGuidelineActivity)?.apply {
      setResult(Activity.RESULT_OK, Intent())
      finish()
      @Suppress("DEPRECATION")
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        overrideActivityTransition(
          Activity.OVERRIDE_TRANSITION_CLOSE,
          R.anim.slide_open_exit,
          R.anim.slide_close_exit
        )
      } else {
        overridePendingTransition(R.anim.slide_open_exit, R.anim.slide_close_exit)
      }
    }
  }
}
