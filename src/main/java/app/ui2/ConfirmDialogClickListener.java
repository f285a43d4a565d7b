/*
 * Runs one of three confirm-button actions chosen by kind, with target, payload and extra cast to
 * the types that kind expects. Kind 0 deletes a downloaded video's cache from a bottom sheet and
 * then shows a toast, logging an analytics event first when the sheet knows its source screen.
 * Kind 1 and every other kind start downloads of a music list, from an album screen or a playlist
 * screen, and show a toast only when the fragment's NetworkChecker reports a valid network.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import java.util.List;

import app.analytics2.AnalyticsLogger;
import app.analytics2.BundleKey;
import app.analytics2.ScreenNames;
import app.analytics2.UiEvent;
import app.usecase.DownloadUseCase;
import app.viewmodel2.ItemVideoViewModel;
import app.webclient.NetworkChecker;
import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemVideo;
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; if kind does not match the types of the three object fields,
     * a cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public ConfirmDialogClickListener(Object target, Object payload, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                AbstractCtxBottomSheet sheet = (AbstractCtxBottomSheet) this.target;
                ItemVideo.Cloud itemVideo = (ItemVideo.Cloud) this.payload;
                ItemVideoViewModel viewModel = (ItemVideoViewModel) this.extra;
                // Throws when the video is null, before any analytics, deletion or toast happens.
                Intrinsics.checkNotNullParameter(itemVideo, "$itemVideo");
                AnalyticsLogger firebaseAnalyticsHelper = sheet.getFirebaseAnalyticsHelper();
                String fromScreenKey = sheet.getFromScreenKey();
                // A sheet without a source screen key still deletes the cache; only the analytics
                // event is skipped.
                if (fromScreenKey != null) {
                    firebaseAnalyticsHelper.logEvent3(UiEvent.DELETE_CACHE_SINGLE_VIDEO, BundleKey.Companion.getScreenId(), ScreenNames.INSTANCE.getScreenId(fromScreenKey), BundleKey.Companion.getMusicVideoName(), itemVideo.getVideoTitle(), BundleKey.Companion.getArtistName(), itemVideo.getArtistName());
                }
                viewModel.getDownloaderVideoUseCase().getRepository().deleteCache(itemVideo);
                Toast.makeText(sheet.getContext(), R.string.toast_message_delete_downloaded_cache, Toast.LENGTH_SHORT).show();
                return;
            case 1:
                DetailButtonsViewModel buttonsViewModel = (DetailButtonsViewModel) this.target;
                List itemMusicList = (List) this.payload;
                AlbumDetailFragment albumFragment = (AlbumDetailFragment) this.extra;
                Intrinsics.checkNotNullParameter(itemMusicList, "$itemMusicList");
                // Downloads are requested before the network check, so they start whatever its
                // result; the check only decides whether the toast appears.
                DownloadUseCase.startDownloads(buttonsViewModel.downloaderUseCase, itemMusicList);
                NetworkChecker networkChecker = albumFragment.settingsStore;
                if (networkChecker == null) {
                    // Throws when the fragment's checker was never set; the throw null after it is
                    // never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
                    throw null;
                }
                if (networkChecker.hasValidNetwork()) {
                    Toast.makeText(albumFragment.getContext(), R.string.toast_message_start_download, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            default:
                DetailButtonsViewModel buttonsViewModel2 = (DetailButtonsViewModel) this.target;
                List itemMusicList2 = (List) this.payload;
                MyPlaylistDetailFragment playlistFragment = (MyPlaylistDetailFragment) this.extra;
                Intrinsics.checkNotNullParameter(itemMusicList2, "$itemMusicList");
                // Same steps as kind 1, but for a playlist screen whose checker field is
                // connectivityHelper.
                DownloadUseCase.startDownloads(buttonsViewModel2.downloaderUseCase, itemMusicList2);
                NetworkChecker networkChecker2 = playlistFragment.connectivityHelper;
                if (networkChecker2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsStore");
                    throw null;
                }
                if (networkChecker2.hasValidNetwork()) {
                    Toast.makeText(playlistFragment.getContext(), R.string.toast_message_start_download, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }
}
