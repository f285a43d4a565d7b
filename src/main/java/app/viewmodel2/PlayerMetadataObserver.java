/*
 * Reacts to new player metadata in one of two view models, picked by mode. Mode 0 casts the owner
 * to LyricsViewModel and updates its retry count and music; mode 1 casts it to PlayerViewModel and
 * renews its media session subscription. The owner must be of the type its mode expects, or the
 * cast throws.
 */
package app.viewmodel2;

import android.support.v4.media.MediaMetadataCompat;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import media.util.MetadataMapper;
import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;

public final class PlayerMetadataObserver implements
        Observer {
    public final ViewModel owner;
    public final int mode;

    public PlayerMetadataObserver(ViewModel owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    @Override
    public final void onChanged(
            Object value
    ) {
        switch (this.mode) {
            case 0:
                final LyricsViewModel lyricsviewmodel = (LyricsViewModel) owner;

                MediaMetadataCompat metadataCompat = (MediaMetadataCompat) value;
                Intrinsics.checkNotNullParameter(
                        lyricsviewmodel, "this$0"
                );
                Intrinsics.checkNotNullExpressionValue(
                        metadataCompat, "it"
                );
                // A zero duration, as when the metadata has none, skips the update entirely.
                if (metadataCompat.getLong("android.media.metadata.DURATION") != 0L) {
                    lyricsviewmodel.setRetryCount((int) metadataCompat.getLong("android.media.metadata.DURATION"));
                    // The music state is written only when the metadata names different music, so
                    // repeated metadata for one track doesn't re-post it.
                    if (!MetadataMapper.isSameMusic(metadataCompat,
                            lyricsviewmodel.getMusic().getValue()
                                    ))
                        lyricsviewmodel.getMusicState().setValue(MetadataMapper
                                .getMediaMusic(metadataCompat));
                    return;
                }
                return;
            case 1:
                final PlayerViewModel playerViewModel = (PlayerViewModel) owner;

                Intrinsics.checkNotNullParameter(
                        playerViewModel, "this$0"
                );
                // Unsubscribing before subscribing to the same parent id renews the subscription
                // rather than adding a second one; the metadata value itself is unused.
                playerViewModel.getMediaSessionConnection().unsubscribe("player_parent_id", playerViewModel.playerParentId);
                playerViewModel.getMediaSessionConnection().subscribe("player_parent_id", playerViewModel.playerParentId);
                return;
        }
    }
}
