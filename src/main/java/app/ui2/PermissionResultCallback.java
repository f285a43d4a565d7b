/*
 * Handles the result of the image-permission request for ProfileEditFragment. On a grant it opens
 * the image picker through the fragment's launcher; on a permanent denial it shows a dialog that
 * leads to settings.
 */
package app.ui2;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import kotlin.collections.CollectionsKt;
import dialog.BaseAlertDialog;
import dialog.DialogButtonOption;
import app.usecase.PermissionUseCase;
import jp.alvono.recmusic.R;

/**
 *  画像選択のパーミッション要求結果を受け取るコールバック
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
  public final ProfileEditFragment fragment;

  public PermissionResultCallback(ProfileEditFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onActivityResult(final Boolean granted) {
    final ProfileEditFragment fragment = this.fragment;
    final String tag = ProfileEditFragment.Companion.getTAG();
    if (granted.booleanValue()) {
      fragment.getStartActivityLauncher().launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
    } else if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), CollectionsKt.first(PermissionUseCase.imagePermissions))){
      FragmentActivity activity = fragment.requireActivity();
      SettingsDialogListener settingsListener = new SettingsDialogListener(fragment, 5);
      DialogClickListener closeListener = new DialogClickListener(9);
      new BaseAlertDialog.StorageReadPermissionDeniedDialog(activity, new DialogButtonOption.PositiveOption(R.string.dialog_button_setting, settingsListener), new DialogButtonOption.NegativeOption(R.string.dialog_button_close, closeListener)).show();
    }
  }
}
