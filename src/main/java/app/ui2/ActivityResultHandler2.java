/*
 * Handles the result of an activity launched from the profile edit screen. On RESULT_OK it reads
 * the session picture bytes through the view model's thumbnail use case and its setting use case,
 * and sets them on the picture-bytes live data so that observers of that live data get the new
 * picture.
 */
package app.ui2;

import android.app.Activity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.viewmodel2.ProfileViewModel2;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityResultHandler2
   implements ActivityResultCallback<ActivityResult>
{

    public final ProfileEditFragment host;

    @Override
    public final void onActivityResult(ActivityResult output) {
        // The fragment captured at construction is read on each result, so its view model is
        // resolved at call time and not when the handler is built.
        ProfileEditFragment host = this.host;
        ActivityResult result = output;
        String tag = ProfileEditFragment.Companion.getTAG();
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(result, "result");
        // A cancelled or any other result leaves the picture unchanged.
        if (result.getResultCode() == Activity.RESULT_OK) {
            ProfileViewModel2 profileViewModel = host.getProfileViewModel();
            profileViewModel.getPictureBytesLiveData().setValue(profileViewModel.getThumbnailUseCase().getSettingUseCase().getSessionBytes());
        }
    }

    public ActivityResultHandler2(ProfileEditFragment host) {
        this.host = host;
    }
}
