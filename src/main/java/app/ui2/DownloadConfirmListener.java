/*
 * Handles a download confirmation by passing the stored item list to
 * DownloadUseCase.startDownloads with the view model's downloaderUseCase, then checking the owner
 * fragment's themeHelper for a network before a short toast. Downloads are requested before, and
 * regardless of, that check.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.usecase.DownloadUseCase;
import app.webclient.NetworkChecker;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;

public final class DownloadConfirmListener implements DialogInterface.OnClickListener {
    public final DetailButtonsViewModel viewModel;
    /**
     * Held by reference, so changes made to the list before the click are included in the download
     * request.
     */
    public final List itemMusicList;
    public final PlaylistDetailFragment owner;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        DetailButtonsViewModel buttonsViewModel = this.viewModel;
        List itemMusicList = this.itemMusicList;
        PlaylistDetailFragment fragment = this.owner;
        Intrinsics.checkNotNullParameter(buttonsViewModel, "$this_with");
        Intrinsics.checkNotNullParameter(itemMusicList, "$itemMusicList");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        DownloadUseCase.startDownloads(buttonsViewModel.downloaderUseCase, itemMusicList);
        NetworkChecker networkChecker = fragment.themeHelper;
        // Fails with Kotlin's uninitialized-property error if themeHelper was never
        // injected.
        if (networkChecker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("themeHelper");
            // Never reached, because the call above always throws; it only marks the branch as
            // ending, so networkChecker is non-null below.
            throw null;
        }
        // The toast appears only with a usable network.
        if (networkChecker.hasValidNetwork()) {
            Toast.makeText(fragment.getContext(), R.string.toast_message_start_download, Toast.LENGTH_SHORT).show();
        }
    }

    public DownloadConfirmListener(DetailButtonsViewModel buttonsViewModel, List list, PlaylistDetailFragment playlistDetailFragment) {
        this.viewModel = buttonsViewModel;
        this.itemMusicList = list;
        this.owner = playlistDetailFragment;
    }
}
