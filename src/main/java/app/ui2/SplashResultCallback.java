package app.ui2;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import jp.alvono.recmusic.ui.viewmodel.SplashViewModel;

/**
 * Handles the result of an activity started from the splash screen.
 */
public final class SplashResultCallback implements ActivityResultCallback {
   public final SplashFragment owner;

   public SplashResultCallback(SplashFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onActivityResult(Object o) {
      SplashFragment fragment = this.owner;
      ActivityResult result = (ActivityResult) o;
      // -1 is Activity.RESULT_OK
      if (result != null && result.getResultCode() == -1) {
         ((SplashViewModel) fragment.viewModel.getValue()).requestClear();
      } else {
         // A missing result or any other code, cancel included, finishes the host activity.
         fragment.requireActivity().finish();
      }
   }
}
