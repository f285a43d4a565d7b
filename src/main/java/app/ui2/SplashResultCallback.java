/*
 * Handles the result of an activity started from the splash screen. An OK result clears state
 * through the fragment's view model; any other code, or a null result, finishes the host activity.
 */
package app.ui2;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import jp.alvono.recmusic.ui.viewmodel.SplashViewModel;

public final class SplashResultCallback implements ActivityResultCallback<ActivityResult> {
   public final SplashFragment owner;

   public SplashResultCallback(SplashFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onActivityResult(ActivityResult result) {
      SplashFragment fragment = this.owner;
      if (result != null && result.getResultCode() == Activity.RESULT_OK) {
         fragment.getViewModel().requestClear();
      } else {
         fragment.requireActivity().finish();
      }
   }
}
