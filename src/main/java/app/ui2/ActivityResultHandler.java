/*
 * Receives activity results for two screens, chosen by kind: kind 0 updates a playlist edit
 * fragment's image bytes, and any other kind stores a picked picture Uri in a profile edit
 * fragment's ViewModel.
 */
package app.ui2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.viewmodel2.MyPlaylistEditViewModel;

public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final Fragment fragment;

    public ActivityResultHandler(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(ActivityResult output) {
        // The fragment must be of the type its kind expects, or the cast below throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                MyPlaylistDetailEditFragment editFragment = (MyPlaylistDetailEditFragment) this.fragment;
                ActivityResult result = output;
                // A cancelled thumbnail editor leaves the current image unchanged.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    MyPlaylistEditViewModel viewModel = editFragment.getEditViewModel();
                    // Copies the bytes held by the thumbnail setting use case's session into the
                    // edit ViewModel's image holder.
                    viewModel.getImageBytes().setValue(viewModel.getThumbnailUseCase().getSettingUseCase().getSessionBytes());
                }
                return;
            default:
                ProfileEditFragment profileFragment = (ProfileEditFragment) this.fragment;
                ActivityResult pickResult = output;
                // A null result, a cancelled pick, missing Intent data or a null Uri all leave the
                // profile picture unchanged.
                if (pickResult != null && pickResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = pickResult.getData();
                    if (data != null) {
                        Uri uri = data.getData();
                        if (uri != null) {
                            profileFragment.getProfileViewModel().getPicture().setValue(uri);
                        }
                    }
                }
                return;
        }
    }
}
