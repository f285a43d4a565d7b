/*
 * Runs one of five dialog-button actions, picked by the classId given at construction, against the
 * object held in target. Callers pair each classId with a target of the matching type. onClick
 * casts target to that type, so a mismatched pair fails with ClassCastException only when the
 * button is pressed. The which argument is never read, so the action is the same whichever button
 * the listener is attached to.
 */
package app.ui2;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelKt;

import java.util.List;

import app.download.CheckAndAddQueueDeleteCoroutine;
import app.download.MediaDownloadTracker;
import app.event.Event;
import kotlinx.coroutines.BuildersKt;
import kotlin.jvm.internal.Intrinsics;
import app.usecase.DownloadUseCase;
import app.usecase.PermissionUseCase;
import app.viewmodel2.LibraryViewModel;
import app.viewmodel2.LogoutTowerConnectContinuation;
import app.viewmodel2.OfflinePagerViewModel;
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel;
import jp.alvono.recmusic.ui.viewmodel.CloudMusicCacheDeleteViewModel;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Picks the branch in onClick. 0 launches a coroutine on an AccountAssociatedViewModel, 1
     * deletes the selected cache items, and 2 and 3 request media permissions. Any other value
     * finishes the activity of a SplashFragment.
     */
    public final int classId;
    /**
     * View model or fragment the chosen branch acts on; its runtime type must match classId.
     */
    public final Object target;

    public ActionClickListener(Object viewModel, int classId) {
        this.classId = classId;
        this.target = viewModel;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.classId) {
            case 0:
                AccountAssociatedViewModel viewModel = (AccountAssociatedViewModel) this.target;
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                // Launched in the view model's own viewModelScope, so the work is cancelled when
                // that view model is cleared, not when the dialog closes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LogoutTowerConnectContinuation(viewModel, null));
                return;
            case 1:
                CloudMusicCacheDeleteFragment cacheDeleteFragment = (CloudMusicCacheDeleteFragment) this.target;
                Intrinsics.checkNotNullParameter(cacheDeleteFragment, "this$0");
                CloudMusicCacheDeleteViewModel viewModel2 = cacheDeleteFragment.getCacheDeleteViewModel();
                // With nothing selected, nothing is deleted and only a navigation event is
                // emitted.
                if (viewModel2.getSelectedItems().isEmpty()) {
                    viewModel2.navigationEvents.setValue(new Event<>(Unit.INSTANCE));
                    return;
                }
                // Setting the flag before the job starts makes later clicks fall through to the
                // bare return, so one confirmation queues at most one deletion.
                if (!viewModel2.isDeleteRequested()) {
                    viewModel2.setDeleteRequested(true);
                    DownloadUseCase downloadUseCase = viewModel2.downloaderUseCase;
                    // A snapshot taken with toList, so the coroutine works on the items selected
                    // at click time.
                    List list = CollectionsKt.toList(viewModel2.getSelectedItems());
                    downloadUseCase.getClass();
                    MediaDownloadTracker tracker = downloadUseCase.getDownloadTracker();
                    tracker.getClass();
                    // The tracker itself is the coroutine scope here, not the view model, and
                    // CheckAndAddQueueDeleteCoroutine runs over the snapshot.
                    BuildersKt.launch(tracker, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> {
                        new CheckAndAddQueueDeleteCoroutine(list, tracker).run();
                        return Unit.INSTANCE;
                    });
                    return;
                }
                return;
            case 2:
                LibraryFragment libraryFragment = (LibraryFragment) this.target;
                Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                LibraryViewModel libraryViewModel = libraryFragment.getLibraryViewModel();
                FragmentActivity libraryActivity = libraryFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(libraryActivity, "requireActivity()");
                libraryViewModel.getClass();
                // Both permission branches pass the same mediaPermissions set; they differ only in
                // which view model supplies the use case and listener.
                libraryViewModel.getPermissionUseCase().requestPermissions(libraryActivity, PermissionUseCase.mediaPermissions, libraryViewModel.getPermissionListener());
                return;
            case 3:
                OfflineFragment offlineFragment = (OfflineFragment) this.target;
                Intrinsics.checkNotNullParameter(offlineFragment, "this$0");
                OfflinePagerViewModel viewModel3 = offlineFragment.getOfflineVideoViewModel();
                FragmentActivity offlineActivity = offlineFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(offlineActivity, "requireActivity()");
                PermissionUseCase.PermissionGrantListener permissionListener = offlineFragment.getOfflineVideoViewModel().getPermissionListener();
                viewModel3.getClass();
                Intrinsics.checkNotNullParameter(permissionListener, "permissionLister");
                viewModel3.getPermissionUseCase().requestPermissions(offlineActivity, PermissionUseCase.mediaPermissions, permissionListener);
                return;
            default:
                SplashFragment splashFragment = (SplashFragment) this.target;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the button is pressed.
                splashFragment.requireActivity().finish();
                return;
        }
    }
}
