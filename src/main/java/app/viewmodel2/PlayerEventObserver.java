/*
 * Dispatches player LiveData updates to one of three view models, picked by kind, and casts owner
 * to the type that kind expects. Kind 0 tracks the audio session id on
 * MainActivityForPlayerViewModel and builds a new equalizer when the id changes, telling the media
 * session whether the equalizer is enabled. Kind 1 refreshes MiniPlayerViewModel's playback
 * display from new metadata. Any other kind updates PlayerViewModel's play button from a playback
 * state. An owner that does not match kind ends in a ClassCastException.
 */
package app.viewmodel2;

import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.media2.MediaSessionConnection;
import app.usecase.DualRepositoryUseCase;
import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;

public final class PlayerEventObserver implements Observer {

    /**
     * Must match the owner's class: 0 for MainActivityForPlayerViewModel, 1 for
     * MiniPlayerViewModel, anything else for PlayerViewModel.
     */
    public final int kind;
    public final ViewModel owner;

    public PlayerEventObserver(ViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MainActivityForPlayerViewModel viewModel = (MainActivityForPlayerViewModel) this.owner;
                Integer audioSessionId = (Integer) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // getAndSet stores the new id and returns the old one, so work happens only on a
                // change: ids 5 then 5 build one equalizer, while ids 5 then 7 build two. The id
                // is stored even when no equalizer can be created.
                if (!Intrinsics.areEqual(audioSessionId, viewModel.getCurrentAudioSessionId().getAndSet(audioSessionId))) {
                    DualRepositoryUseCase dualRepositoryUseCase = viewModel.getPlayerUseCase();
                    Intrinsics.checkNotNullExpressionValue(audioSessionId, "it");
                    Equalizer equalizer = dualRepositoryUseCase.getFirstRepository().createEqualizer(audioSessionId.intValue());
                    // createEqualizer may return null; then no command is sent and the view
                    // model's equalizer is set to null.
                    if (equalizer != null) {
                        boolean equalizerEnabled = viewModel.getSettingUseCase().getRepository().getEqualizerEnabled();
                        EqualizerBandApplier equalizerBandApplier = new EqualizerBandApplier(equalizerEnabled, viewModel, equalizer);
                        MediaSessionConnection mediaSessionConnection = viewModel.getMediaSessionConnection();
                        mediaSessionConnection.getClass();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("equalizer_enabled", equalizerEnabled);
                        // The enabled flag read from settings goes to the session under the key
                        // "equalizer_enabled". The same flag and the new equalizer are given to
                        // the EqualizerBandApplier passed as the command's callback.
                        mediaSessionConnection.sendCommand("equalizer_enabled", bundle, equalizerBandApplier);
                    } else {
                        equalizer = null;
                    }
                    // Replaces the stored equalizer with the new one, or with null when none was
                    // created.
                    viewModel.setEqualizer(equalizer);
                }
                return;
            case 1:
                MiniPlayerViewModel miniPlayerViewModel = (MiniPlayerViewModel) this.owner;
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) value;
                Intrinsics.checkNotNullParameter(miniPlayerViewModel, "this$0");
                PlaybackStateCompat playbackStateCompat = miniPlayerViewModel.getPlaybackState();
                Intrinsics.checkNotNullExpressionValue(mediaMetadataCompat, "it");
                // Pairs the current playback state with the new metadata so the mini player
                // updates from both; a null metadata value fails the not-null check first.
                miniPlayerViewModel.updatePlayback(playbackStateCompat, mediaMetadataCompat);
                return;
            default:
                PlayerViewModel playerViewModel = (PlayerViewModel) this.owner;
                PlaybackStateCompat playbackStateCompat2 = (PlaybackStateCompat) value;
                Intrinsics.checkNotNullParameter(playerViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(playbackStateCompat2, "it");
                // A null playback state fails the not-null check, so the play button is only
                // updated from real states.
                playerViewModel.updatePlayButton(playbackStateCompat2);
                return;
        }
    }
}
