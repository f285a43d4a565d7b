/*
 * Watches player connection and status LiveData for MainActivityForPlayerViewModel, picking its
 * job by kind. Kind 0 waits for the media session to report connected and then detaches itself. It
 * then launches a ResumePlayerCheck coroutine if the player is not visible and playback is absent
 * or idle. Any other kind reacts to a MediaComponentController.Status of ABORT by restarting
 * playback, clearing the saved playback state and resetting the status to NONE.
 */
package app.viewmodel2;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.media2.MediaSessionConnection;
import app.playback.MediaComponentController;
import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;

public final class PlayerStateObserver2 implements Observer {

    /**
     * 0 observes connectedLive with Boolean values; every other number observes the player state
     * with Status values.
     */
    public final int kind;
    public final MainActivityForPlayerViewModel viewModel;

    public PlayerStateObserver2(MainActivityForPlayerViewModel model, int kind) {
        this.kind = kind;
        this.viewModel = model;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                MainActivityForPlayerViewModel viewModel = this.viewModel;
                Boolean isConnected = (Boolean) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // FALSE or null leaves the observer attached, so it keeps waiting for a later
                // TRUE.
                if (Intrinsics.areEqual(isConnected, Boolean.TRUE)) {
                    MediaSessionConnection mediaSessionConnection = viewModel.getMediaSessionConnection();
                    // Detaches this observer from connectedLive as soon as TRUE arrives, even when
                    // the check below is skipped.
                    mediaSessionConnection.getConnectedLive().removeObserver(this);
                    // While the player is shown, nothing is launched.
                    if (!Intrinsics.areEqual(viewModel.isPlayerVisible().getValue(), Boolean.TRUE)) {
                        boolean isIdle = false;
                        PlaybackStateCompat playbackStateCompat = mediaSessionConnection.getPlaybackStateLive().getValue();
                        // With no playback state yet, the idle check is skipped and the coroutine
                        // is still launched. With a state such as STATE_PLAYING, the method
                        // returns without launching.
                        if (playbackStateCompat != null) {
                            int state = playbackStateCompat.getState();
                            if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
                                isIdle = true;
                            }
                            // Only start the check while playback is idle or stopped
                            if (!isIdle) {
                                return;
                            }
                        }
                        // Launched in the view model's scope, so the check stops if the view model
                        // is cleared.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResumePlayerCheck(viewModel, null));
                        return;
                    }
                    return;
                }
                return;
            default:
                MainActivityForPlayerViewModel viewModel2 = this.viewModel;
                MediaComponentController.Status status = (MediaComponentController.Status) value;
                Intrinsics.checkNotNullParameter(viewModel2, "this$0");
                // Every status other than ABORT, including NONE, is ignored.
                if (status == MediaComponentController.Status.ABORT) {
                    viewModel2.getPlayerControlUseCase().startPlayOver();
                    viewModel2.getApplicationUseCase().clearPlaybackState();
                    // postValue delivers NONE later on the main thread. This observer then sees
                    // NONE and does nothing, so the reset does not repeat the abort handling.
                    viewModel2.getPlayerControlUseCase().getPlayerState().getState().postValue(MediaComponentController.Status.NONE);
                    return;
                }
                return;
        }
    }
}
