/*
 * Updates player UI state from a changed value, with mode picking the view model type. Mode 0 maps
 * a PlaybackStateCompat repeat mode to a repeat icon on PlayerViewModel; mode 1 copies a favorite
 * flag onto ItemMusicViewModel2's current cloud item. The stored view model must match the mode,
 * or the cast throws.
 */
package app.viewmodel2;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;

public final class PlayerStateObserver implements
        Observer {

    public final int mode;
    public final ViewModel viewmodel;

    public PlayerStateObserver(ViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewmodel = viewModel;
    }
    @Override
    public final void onChanged(
            Object value
    ) {
        switch (this.mode)
        {
            case 0: {
                final PlayerViewModel playerViewModel = (PlayerViewModel) this.viewmodel;
                Integer repeatMode = (Integer) value;
                Intrinsics.checkNotNullParameter(playerViewModel, "this$0");
                // A null repeat mode throws here, before the switch would unbox it.
                Intrinsics.checkNotNullExpressionValue(repeatMode, "it");
                // Invalid and unknown values show the plain repeat icon, the same as no repeat.
                switch (repeatMode) {
                    case PlaybackStateCompat.REPEAT_MODE_INVALID:
                    case PlaybackStateCompat.REPEAT_MODE_NONE:
                        playerViewModel.getRepeatIcon()
                                .setValue(R.drawable.ic_player_repeat_vector); return;
                    case PlaybackStateCompat.REPEAT_MODE_ONE:
                        playerViewModel.getRepeatIcon()
                                .setValue(R.drawable.ic_player_repeat_one_vector); return;
                    // Group and all share one icon, as both repeat more than one track.
                    case PlaybackStateCompat.REPEAT_MODE_GROUP:
                    case PlaybackStateCompat.REPEAT_MODE_ALL:
                        playerViewModel.getRepeatIcon()
                                .setValue(R.drawable.ic_player_repeat_all_vector); return;
                    default:
                        playerViewModel.getRepeatIcon()
                                .setValue(R.drawable.ic_player_repeat_vector); return;
                }
            }
            // Every branch of mode 0 returns, so control never falls into this case.
            case 1: {
                final ItemMusicViewModel2 itemmusicviewmodel2 = (ItemMusicViewModel2) this.viewmodel;
                Boolean isFavorite = (Boolean) value;
                ItemMusic.Cloud cloud = itemmusicviewmodel2.getCurrentItemMusic().getValue();
                // With no current item the flag is dropped, but the re-post below still runs.
                if (cloud != null) {
                    // A null flag throws only when there is an item to write to.
                    Intrinsics.checkNotNullExpressionValue(isFavorite, "isFavorite");
                    cloud.setFavorite(isFavorite);
                }
                // Re-post the current item so that observers see the changed favorite flag.
                MediatorLiveData cim = itemmusicviewmodel2.getCurrentItemMusic(); cim.setValue(cim.getValue()); return;
            }
        }
    }
}
