/*
 * Runs one of three dialog-button actions picked by the code given at construction, casting the
 * owner fragment to the type that action needs. Code 0 on a CloudVideoCacheDeleteFragment sets a
 * navigation event when nothing is selected, and otherwise starts deleting the selection unless a
 * delete is already requested. Code 1 on a SettingItemFragment navigates to logout, and any other
 * code makes a SplashFragment show its confirm dialog. The dialog's which argument is never read.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.download.VideoDeleteQueueCoroutine;
import app.download.VideoDownloadTracker;
import app.event.Event;
import kotlinx.coroutines.BuildersKt;
import app.dialog.SchemeNavigator;
import app.usecase.DownloadUseCase;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import jp.alvono.recmusic.ui.viewmodel.CloudVideoCacheDeleteViewModel;

public final class ActionDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * Any value other than 0 or 1 falls to the SplashFragment branch; if owner's type does not
     * match the chosen branch, the cast in onClick throws ClassCastException.
     */
    public final int action;
    public final Fragment owner;

    public ActionDialogClickListener(Fragment owner, int action)
    {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        switch (action)
        {
            case 0: {
                CloudVideoCacheDeleteFragment cacheDeleteFragment = (CloudVideoCacheDeleteFragment) owner;
                Intrinsics.checkNotNullParameter(cacheDeleteFragment, "this$0");

                CloudVideoCacheDeleteViewModel deleteViewModel = cacheDeleteFragment.getDeleteViewModel();
                if (deleteViewModel.getSelectedItems().isEmpty())
                {
                    deleteViewModel.navigationEvents.setValue(new Event<>(Unit.INSTANCE));
                }
                else
                if (!deleteViewModel.isDeleteRequested())
                {
                    // Set before launching, so further presses do nothing while the flag stays
                    // true.
                    deleteViewModel.setDeleteRequested(true);
                    DownloadUseCase downloadUseCase = deleteViewModel.downloaderUseCase;
                    // Copied so the coroutine works on a fixed list even if the selection changes
                    // later.
                    List selectedItems = CollectionsKt.toList(deleteViewModel.getSelectedItems());

                    // The getClass() results here and below are unused; the calls only throw
                    // NullPointerException when the reference is null.
                    downloadUseCase.getClass();

                    VideoDownloadTracker videoDownloadTracker =
                            downloadUseCase.getVideoDownloadTracker();

                    videoDownloadTracker.getClass();

                    // The tracker serves as the coroutine scope; with DEFAULT start the delete
                    // queue is scheduled at once and onClick returns without waiting for it.
                    BuildersKt.launch(videoDownloadTracker, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new VideoDeleteQueueCoroutine(selectedItems, videoDownloadTracker, null));
                }
                return;
            }
            // Action 1: owner must be an SettingItemFragment attached to an activity, or
            // requireActivity() throws.
            case 1: {
                SettingItemFragment settingFragment = (SettingItemFragment) owner;
                Intrinsics.checkNotNullParameter(settingFragment, "this$0");

                FragmentActivity fragmentActivity = settingFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity()");

                SchemeNavigator.FragmentNavigationHelper.navigateToLogout(fragmentActivity);

                return;
            }
            default: {
                SplashFragment splashFragment = (SplashFragment) owner;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");

                splashFragment.showConfirmDialog();

                return;
            }
        }
    }
}
