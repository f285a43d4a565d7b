/*
 * LiveData observer whose kind selects one of three behaviours; its four untyped fields mean
 * different things for each kind. Kind 0 waits for a true Boolean, opens MainActivity's mini video
 * player with a saved Triple, and then detaches itself. Kinds 1 and 2 observe media metadata and
 * write to a MediatorLiveData whether their item is the one now playing. The result is false while
 * playback is stopped, and otherwise true only when both the contents id and the media id in the
 * metadata match the item. Kind 2 also forces false for LOW priority.
 */
package app.observer;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import java.io.Serializable;

import kotlin.Triple;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.ui.activity.MainActivity;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;

import kotlin.NoWhenBranchMatchedException;

import app.viewmodel2.ItemMusicViewModel2;
import app.viewmodel2.MusicItemViewModel;

public final class PlayerStateObserver implements Observer {
    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0: {
                final MainActivity target = (MainActivity) this.target;
                final Triple videos = (Triple) this.argument;
                final MainActivityForPlayerViewModel viewModel = (MainActivityForPlayerViewModel) this.extra;
                final MainActivity activity = (MainActivity) this.owner;
                final Boolean bool = (Boolean) o;
                // Opens the mini video player once the flag turns true, then removes every
                // observer of isPlaybackStopped for this activity, including this one, so it fires
                // only once.
                if (bool) {
                    target.openMiniVideoPlayer(videos, false);
                    viewModel.isPlaybackStopped().removeObservers(activity);
                }
                return;
            }
            case 1: {
                final MediatorLiveData liveData = (MediatorLiveData) this.target;
                final MusicItemViewModel viewModel = (MusicItemViewModel) this.owner;
                final Long contentsId = (Long) this.argument;
                final ItemMusic itemMusic = (ItemMusic) this.extra;
                final MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) o;
                // The playback state is read as a snapshot when the metadata changes. A null
                // snapshot counts as not stopped, so matching goes ahead.
                final PlaybackStateCompat playbackStateCompat = viewModel.getPlaybackState().getValue();
                boolean value = false;
                // state 0 or 1: nothing is playing
                boolean stopped = false;
                if (playbackStateCompat != null) {
                    int state = playbackStateCompat.getState();
                    if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
                        stopped = true;
                    }
                }
                if (stopped) {
                    liveData.setValue(Boolean.FALSE);
                } else {
                    // Without a contents id, value stays false and false is posted.
                    if (contentsId != null) {
                        long id = contentsId.longValue();
                        long trackId;
                        // Cloud items match by track id and Local items by msMediaId. Any other
                        // ItemMusic, or null, throws here, but only when playback is not stopped
                        // and a contents id exists.
                        if (itemMusic instanceof ItemMusic.Cloud) {
                            trackId = ((ItemMusic.Cloud) itemMusic).getTrackId();
                        } else if (itemMusic instanceof ItemMusic.Local) {
                            trackId = ((ItemMusic.Local) itemMusic).getMsMediaId();
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                        // The ids are compared as text: contentsId 12 must equal "12" under the
                        // contents-id metadata key. A missing key gives false.
                        if (TextUtils.equals(String.valueOf(id), mediaMetadataCompat.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID"))) {
                            String mediaId = mediaMetadataCompat.getString("android.media.metadata.MEDIA_ID");
                            // A missing media id becomes the empty string, which never equals
                            // String.valueOf of a long, so the item counts as not playing.
                            if (mediaId == null) {
                                mediaId = "";
                            }
                            if (TextUtils.equals(mediaId, String.valueOf(trackId))) {
                                value = true;
                            }
                        }
                    }
                    liveData.setValue(Boolean.valueOf(value));
                }
                return;
            }
            default: {
                final MediatorLiveData liveData = (MediatorLiveData) this.target;
                final ItemMusicViewModel2 viewModel = (ItemMusicViewModel2) this.owner;
                final ItemMusicViewModel2.ActiveIndicationPriority priority =
                        (ItemMusicViewModel2.ActiveIndicationPriority) this.argument;
                final Long contentsId = (Long) this.extra;
                final MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) o;
                // This uses the same stopped test as kind 1, with the snapshot taken from
                // getPlaybackStateLive.
                final PlaybackStateCompat playbackStateCompat = viewModel.getPlaybackStateLive().getValue();
                // state 0 or 1: nothing is playing
                boolean stopped = false;
                if (playbackStateCompat != null) {
                    int state = playbackStateCompat.getState();
                    if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
                        stopped = true;
                    }
                }
                if (stopped) {
                    liveData.setValue(Boolean.FALSE);
                } else if (priority == ItemMusicViewModel2.ActiveIndicationPriority.LOW) {
                    liveData.setValue(Boolean.FALSE);
                } else {
                    boolean value = false;
                    if (contentsId != null) {
                        if (TextUtils.equals(String.valueOf(contentsId.longValue()), mediaMetadataCompat.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID"))) {
                            String mediaId = mediaMetadataCompat.getString("android.media.metadata.MEDIA_ID");
                            if (mediaId == null) {
                                mediaId = "";
                            }
                            // Kind 2 compares against the view model's current Cloud item, not a
                            // stored one. Media id "42" matches a current track 42. With no
                            // current item, the right side becomes the text "null".
                            final ItemMusic.Cloud currentItemMusic = viewModel.getCurrentItemMusicLive().getValue();
                            if (TextUtils.equals(mediaId,
                                    String.valueOf(currentItemMusic != null ? Long.valueOf(currentItemMusic.getTrackId()) : null))) {
                                value = true;
                            }
                        }
                    }
                    liveData.setValue(Boolean.valueOf(value));
                }
                return;
            }
        }
    }

    /**
     * 0 is the mini-player trigger, 1 is for MusicItemViewModel items, and any other value is for
     * ItemMusicViewModel2 items.
     */
    public final int kind;
    /**
     * The activity for kind 0; the MediatorLiveData that receives the result for the other kinds.
     */
    public final Object target;
    /**
     * The lifecycle owner for kind 0; the view model that supplies playback state for the other
     * kinds.
     */
    public final Object owner;
    /**
     * The video Triple for kind 0, the contents id for kind 1, and the ActiveIndicationPriority
     * otherwise.
     */
    public final Serializable argument;
    /**
     * The view model for kind 0, the ItemMusic for kind 1, and the contents id otherwise.
     */
    public final Object extra;

    public PlayerStateObserver(final MediatorLiveData mediatorLiveData, final ViewModel viewModel, final Object argument, final Serializable extra, final int kind) {
        // This constructor serves kinds 1 and 2. The Object parameter is stored in the
        // Serializable field and the Serializable parameter in the Object field.
        this.kind = kind;
        this.target = mediatorLiveData;
        this.owner = viewModel;
        this.argument = (Serializable) argument;
        this.extra = extra;
    }

    /**
     * Always kind 0; the activity is both the player target and the lifecycle owner whose
     * isPlaybackStopped observers are removed.
     */
    public PlayerStateObserver(final MainActivity activity, final MainActivity owner, final MainActivityForPlayerViewModel viewModel, final Triple videos) {
        // The videos go into argument and the view model into extra, matching the casts in the
        // kind 0 branch.
        this.kind = 0;
        this.target = activity;
        this.argument = videos;
        this.extra = viewModel;
        this.owner = owner;
    }
}
