/*
 * A single LiveData Observer class in which kind, fixed at construction, picks which of five
 * handlers runs and what type owner is cast to. Kinds 0 and 1 submit either one mini-player margin
 * footer or an empty footer list to a list adapter. Kind 2 copies a favorite flag into the current
 * playlist and re-emits it. Kind 3 starts watching the session playback state once connected. Any
 * other kind feeds the playback state and metadata into the mini player. The owner must have the
 * type its kind expects, or the cast throws.
 */
package app.ui2;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.RecyclerListBinding3;
import kotlin.jvm.internal.Intrinsics;
import app.media2.PlaybackConstants;
import kotlin.reflect.KProperty;
import app.ui.list.MusicListAdapter;
import app.ui.list.PlaylistAdapter;
import app.ui.list.SettingsListAdapter;
import kotlin.collections.CollectionsKt;
import app.viewmodel2.MiniPlayerViewModel;
import app.viewmodel2.PlaylistDetailViewModel3;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.ListItem;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;

public final class ObserverDispatcher2 implements Observer {
   // selects which observer body runs in onChanged
   public final int kind;
   /**
    * Fragment or view model that the selected handler works on; its type must match kind.
    */
   public final Object owner;

   public ObserverDispatcher2(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public final void onChanged(Object data) {
      int kind = this.kind;
      // Stays null unless the recycler's adapter has the expected type; while null, the footers
      // are left as they are.
      MusicListAdapter adapter = null;
      switch (kind) {
         case 0: {
            SettingItemFragment fragment = (SettingItemFragment) this.owner;
            Boolean isPlayerActive = (Boolean) data;
            String tag = SettingItemFragment.TAG;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            RecyclerListBinding3 binding = fragment.binding;
            // An unset binding raises the uninitialized-property exception instead of returning
            // quietly.
            if (binding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            RecyclerView.Adapter current = binding.recyclerView.getAdapter();
            if (current instanceof SettingsListAdapter) {
               adapter = (SettingsListAdapter) current;
            }
            if (adapter != null) {
               Intrinsics.checkNotNullExpressionValue(isPlayerActive, "isPlayerActive");
               // True submits one margin footer item and false submits an empty footer list.
               adapter.submitFooters(isPlayerActive.booleanValue()
                     ? CollectionsKt.arrayListOf(new ListItem[]{new ListItem.FooterMiniPlayerMarginItem()})
                     : new ArrayList<>());
            }
            return;
         }
         case 1: {
            UserProfileDetailFragment fragment = (UserProfileDetailFragment) this.owner;
            Boolean isPlayerActive = (Boolean) data;
            UserProfileDetailFragment.Navigator companion = UserProfileDetailFragment.Navigator;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // Same footer handling as kind 0, except that the adapter must be a PlaylistAdapter
            // and the binding comes from getBinding.
            RecyclerView.Adapter current = fragment.getBinding().recyclerView.getAdapter();
            if (current instanceof PlaylistAdapter) {
               adapter = (PlaylistAdapter) current;
            }
            if (adapter != null) {
               Intrinsics.checkNotNullExpressionValue(isPlayerActive, "isPlayerActive");
               adapter.submitFooters(isPlayerActive.booleanValue()
                     ? CollectionsKt.arrayListOf(new ListItem[]{new ListItem.FooterMiniPlayerMarginItem()})
                     : new ArrayList<>());
            }
            return;
         }
         case 2: {
            PlaylistDetailViewModel3 viewModel = (PlaylistDetailViewModel3) this.owner;
            Boolean isFavorite = (Boolean) data;
            ItemPlaylist playlist = viewModel.getPlaylist().getValue();
            // With no playlist loaded the flag is dropped, but the value is still re-emitted
            // below.
            if (playlist != null) {
               Intrinsics.checkNotNullExpressionValue(isFavorite, "isFavorite");
               playlist.setFavorite(isFavorite);
            }
            MediatorLiveData state = viewModel.getPlaylist();
            // Setting the same object again notifies observers; the favorite change mutated the
            // playlist in place and would otherwise go unseen.
            state.setValue(state.getValue());
            return;
         }
         case 3: {
            PlayerViewModel viewModel = (PlayerViewModel) this.owner;
            Boolean isConnected = (Boolean) data;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            // Only a non-null true value registers the session-state observer; false and null do
            // nothing.
            if (Intrinsics.areEqual(isConnected, Boolean.TRUE)) {
               viewModel.getMediaSessionConnection().getPlaybackState().observeForever(viewModel.getSessionStateObserver());
            }
            return;
         }
         default: {
            MiniPlayerViewModel viewModel = (MiniPlayerViewModel) this.owner;
            PlaybackStateCompat state = (PlaybackStateCompat) data;
            Intrinsics.checkNotNullParameter(viewModel, "this$0");
            // A null state is replaced by the empty playback state, so this path does not store
            // null.
            viewModel.setPlaybackState(state == null ? PlaybackConstants.INSTANCE.getEMPTY_PLAYBACK_STATE() : state);
            MediaMetadataCompat metadata = viewModel.getMediaSessionConnection().getMetadata().getValue();
            // Missing metadata falls back to the empty metadata, and then both values go to
            // updatePlayback.
            if (metadata == null) {
               metadata = PlaybackConstants.INSTANCE.getEMPTY_METADATA();
            }
            Intrinsics.checkNotNullExpressionValue(metadata, "mediaSessionConnection.n\u2026.value ?: NOTHING_PLAYING");
            viewModel.updatePlayback(viewModel.getPlaybackState(), metadata);
            return;
         }
      }
   }
}
