/*
 * Dialog click handler that starts downloading every favourite track. It shows a start toast, then
 * reads the current favourite list from the fragment's FavoriteMusicViewModel. It maps each entry
 * to its music item and passes the list to DownloadUseCase.startDownloads together with the view
 * model's downloader use case.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import app.usecase.DownloadUseCase;
import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemFavorite;
import jp.alvono.recmusic.ui.viewmodel.FavoriteMusicViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteDownloadClickListener implements DialogInterface.OnClickListener {
    /**
     * Used only as the toast's context, and read through its HiltFragmentWithFavoriteMusic
     * supertype, so FavoriteMusicFragment must extend that class.
     */
    public final FavoriteMusicFragment activity;
    public final FavoriteMusicFragment fragment;

    public FavoriteDownloadClickListener(FavoriteMusicFragment favoriteMusicFragment, FavoriteMusicFragment favoriteMusicFragment2) {
        this.activity = favoriteMusicFragment;
        this.fragment = favoriteMusicFragment2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        HiltFragmentWithFavoriteMusic hiltFragmentWithFavoriteMusic = this.activity;
        FavoriteMusicFragment favoriteMusicFragment = this.fragment;
        // Fails fast if either constructor argument was null, before any toast is shown.
        Intrinsics.checkNotNullParameter(hiltFragmentWithFavoriteMusic, "this$0");
        Intrinsics.checkNotNullParameter(favoriteMusicFragment, "$fragment");
        // The toast is shown before the list is checked, so it appears even when nothing ends up
        // being downloaded.
        Toast.makeText(hiltFragmentWithFavoriteMusic.getContext(), R.string.toast_message_start_download, Toast.LENGTH_SHORT).show();
        FavoriteMusicViewModel favoriteMusicViewModel = favoriteMusicFragment.getFavoriteMusicViewModel();
        // A LiveData value is null until something has been set, and in that case the click ends
        // after the toast.
        List list = (List) favoriteMusicViewModel.getFavoriteMusic().getValue();
        if (list != null) {
            List favoriteMusicList = list;
            // collectionSizeOrDefault returns the size of a Collection, so three favourites give
            // capacity 3; the default of 10 applies only to non-collections.
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(favoriteMusicList, 10));
            for (Object favorite : favoriteMusicList) {
                // Every element must be an ItemFavorite.Music. Any other entry throws
                // ClassCastException, and because that happens before the call below, no download
                // starts.
                arrayList.add(((ItemFavorite.Music) favorite).getItemMusic());
            }
            DownloadUseCase.startDownloads(favoriteMusicViewModel.getDownloaderUseCase(), arrayList);
        }
    }
}
