/*
 * Dialog click handler that deletes the locally cached copy of one cloud track. It logs an
 * analytics event with the screen, song and artist when the originating screen is known, asks the
 * download repository to delete that track's cache, and then shows a short confirmation toast.
 */
package app.ui2;

import android.content.DialogInterface;
import android.widget.Toast;

import app.analytics2.AnalyticsLogger;
import app.analytics2.BundleKey;
import app.analytics2.ScreenNames;
import app.analytics2.UiEvent;
import kotlin.jvm.internal.Intrinsics;
import app.usecase.DownloadUseCase;
import app.viewmodel2.ItemMusicViewModel2;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;

public final class DeleteCacheClickListener implements DialogInterface.OnClickListener {
   public final AbstractCtxBottomSheet owner;
   public final ItemMusic.Cloud itemMusic;
   public final ItemMusicViewModel2 cacheEntry;

   public DeleteCacheClickListener(AbstractCtxBottomSheet owner, ItemMusic.Cloud itemMusic, ItemMusicViewModel2 cacheEntry) {
      super();
      this.owner = owner;
      this.itemMusic = itemMusic;
      this.cacheEntry = cacheEntry;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      AbstractCtxBottomSheet owner = this.owner;
      ItemMusic.Cloud itemMusic = this.itemMusic;
      ItemMusicViewModel2 cacheEntry = this.cacheEntry;
      // Each captured field must be non-null; these checks throw before any logging or deletion
      // happens.
      Intrinsics.checkNotNullParameter(owner, "this$0");
      Intrinsics.checkNotNullParameter(itemMusic, "$itemMusic");
      Intrinsics.checkNotNullParameter(cacheEntry, "$this_with");
      AnalyticsLogger logger = owner.getFirebaseAnalyticsHelper();
      String screenKey = owner.getFromScreenKey();
      // Without a screen key the analytics event is skipped, but the deletion and the toast still
      // run.
      if (screenKey != null) {
         logger.logEvent3(UiEvent.DELETE_CACHE_SINGLE_MUSIC, BundleKey.Companion.getScreenId(), ScreenNames.INSTANCE.getScreenId(screenKey), BundleKey.Companion.getSongName(), itemMusic.getTitle(), BundleKey.Companion.getArtistName(), itemMusic.getArtistName());
      }

      DownloadUseCase downloadUseCase = cacheEntry.downloaderUseCase;
      // Deletion goes through the use case held by the view model, not through the bottom sheet
      // itself.
      downloadUseCase.getRepository().deleteCache(itemMusic);
      Toast.makeText(owner.getContext(), R.string.toast_message_delete_downloaded_cache, Toast.LENGTH_SHORT).show();
   }
}
