/*
 * Dialog click listener that runs one of six fragment actions chosen by kind, casting the stored
 * fragment to the type that action needs. Kind 0 requests music permission, 2 ensures permission
 * on the offline fragment, 1 starts playback-history deletion in the view model's coroutine scope,
 * 3 requests media permissions through the setting view model, 4 launches the splash fragment's
 * permission launcher, and any other value opens this app's system details screen.
 */
package app.ui2;

import android.provider.Settings;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import app.usecase.PermissionUseCase;
import app.viewmodel2.DeletePlaybackHistoryCoroutine;
import app.viewmodel2.HistoryViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import jp.alvono.recmusic.ui.viewmodel.SettingViewModel;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.BuildersKt;

public final class SettingsDialogListener implements DialogInterface.OnClickListener {
    /**
     * Its type must match kind; a fragment of another type throws ClassCastException in onClick.
     */
    public final Fragment fragment;
    /**
     * Values 0 to 4 select specific actions; every other value, negative ones included, takes the
     * default branch.
     */
    public final int kind;

    public SettingsDialogListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                ChildMusicFragment childMusicFragment = (ChildMusicFragment) this.fragment;

                Intrinsics.checkNotNullParameter(childMusicFragment, "this$0");
                childMusicFragment.requestMusicPermission();

                return;
            case 1:
                DeletePlaybackHistoryFragment deletePlaybackHistoryFragment = (DeletePlaybackHistoryFragment) this.fragment;
                Intrinsics.checkNotNullParameter(deletePlaybackHistoryFragment, "$fragment");

                String str = DeletePlaybackHistoryFragment.Companion.getTAG();
                HistoryViewModel historyViewModel = deletePlaybackHistoryFragment.getPlaybackHistoryViewModel();
                historyViewModel.getClass();
                // Deletion runs as a coroutine in the view model's scope, so the click returns
                // before it finishes and the work ends with that scope.
                BuildersKt.launch(ViewModelKt.getViewModelScope(historyViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeletePlaybackHistoryCoroutine(historyViewModel, null));

                return;
            case 2:
                OfflineFragment offlineFragment = (OfflineFragment) this.fragment;

                Intrinsics.checkNotNullParameter(offlineFragment, "this$0");
                offlineFragment.ensurePermission();

                return;
            case 3:
                SettingItemFragment settingItemFragment = (SettingItemFragment) this.fragment;
                String settingTag = SettingItemFragment.TAG;
                Intrinsics.checkNotNullParameter(settingItemFragment, "this$0");

                SettingViewModel settingViewModel = settingItemFragment.getSettingViewModel();
                FragmentActivity activity = settingItemFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                settingViewModel.getClass();

                // Results reach the view model's permission callback rather than this listener.
                settingViewModel.getPermissionUseCase().requestPermissions(activity, PermissionUseCase.mediaPermissions, settingViewModel.getPermissionCallback());

                return;
            case 4:
                SplashFragment splashFragment = (SplashFragment) this.fragment;

                SplashFragment.Companion splashCompanion = SplashFragment.Companion;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                // Only the first entry of phoneStatePermissions is requested; first throws
                // NoSuchElementException if that collection is empty.
                splashFragment.getPermissionLauncher().launch(CollectionsKt.first(PermissionUseCase.phoneStatePermissions));

                return;
            default:
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) this.fragment;
                String profileTag = ProfileEditFragment.Companion.getTAG();
                Intrinsics.checkNotNullParameter(profileEditFragment, "this$0");
                // A package URI carrying this app's own package name makes the details-settings
                // action open this app's page.
                Uri uri = Uri.fromParts("package", profileEditFragment.requireContext().getPackageName(), null);
                // NEW_TASK starts the settings screen in its own task.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                profileEditFragment.startActivity(intent);
                return;
        }
    }
}
