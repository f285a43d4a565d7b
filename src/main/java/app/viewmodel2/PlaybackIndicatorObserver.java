/*
 * Decides whether a list item is the one playing and writes TRUE or FALSE to the stored
 * MediatorLiveData each time new metadata arrives. It reads the view model's playback state and
 * item, then compares the item's contents id and media id with the metadata.
 */
package app.viewmodel2;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;
import jp.alvono.recmusic.model.ItemMusic;

public final class PlaybackIndicatorObserver implements Observer {
    public final MediatorLiveData liveData;
    public final LocalMusicViewModel viewmodel;
    public final ItemMusicViewModel2.ActiveIndicationPriority activeIndicationPriority;
    public final Long contentsId;

    public PlaybackIndicatorObserver(
            MediatorLiveData liveData,
            LocalMusicViewModel viewmodel,
            ItemMusicViewModel2.ActiveIndicationPriority activeIndicationPriority, Long CONTENTSID
    ) {
        this.liveData = liveData;
        this.viewmodel = viewmodel;
        this.activeIndicationPriority = activeIndicationPriority;
        this.contentsId = CONTENTSID;
    }
    @Override
    public final void onChanged(
            Object value
    ) {
        MediatorLiveData liveData = this.liveData;
        LocalMusicViewModel viewModel = this.viewmodel;
        ItemMusicViewModel2.ActiveIndicationPriority activeIndicationPriority = this.activeIndicationPriority;
        Long CONTENTSID = this.contentsId;
        MediaMetadataCompat metadata = (MediaMetadataCompat) value;

        Intrinsics.checkNotNullParameter(
                liveData, "$this_apply"
        );
        Intrinsics.checkNotNullParameter(
                viewModel, "this$0"
        );
        Intrinsics.checkNotNullParameter(
                activeIndicationPriority, "$activeIndicationPriority"
        );
        // A null playback state is not treated as stopped, so matching still runs before any state
        // arrives.
        PlaybackStateCompat state = viewModel.getPlaybackState().getValue();
        boolean idsMatch = true;
        boolean isCurrentItem = false;
        // The none and stopped states mean that nothing is playing.
        boolean isStopped = state != null && ((state.getState() != PlaybackStateCompat.STATE_NONE && state.getState() != PlaybackStateCompat.STATE_STOPPED) ? false : true);
        Boolean isActive;
        if (!isStopped) {
            // LOW priority never shows the indicator, whatever is playing.
            if (activeIndicationPriority != ItemMusicViewModel2.ActiveIndicationPriority.LOW) {
                // With no contents id the item can't match, so the result stays FALSE.
                if (CONTENTSID != null) {
                    String contentsId = String.valueOf(CONTENTSID.longValue());
                    Intrinsics.checkNotNullExpressionValue(metadata, "metadata");
                    // The contents id must first equal the metadata's contents-id entry as text.
                    // Then the metadata MEDIA_ID, with null read as empty, must equal the item's
                    // media id as text. For example, contents id 42, metadata contents id "42",
                    // MEDIA_ID "7" and item media id 7 gives TRUE; MEDIA_ID "8" gives FALSE.
                    if (TextUtils.equals(contentsId, metadata.getString("jp.alvono.recmusic.media.METADATA_KEY_CONTENTS_ID"))) {
                        String mediaId = metadata.getString("android.media.metadata.MEDIA_ID");
                        ItemMusic.Local local = viewModel.getItemMusic().getValue();
                        // A null item compares against the text "null", not the empty string.
                        if (!TextUtils.equals(
                                mediaId != null ? mediaId : "",
                                String.valueOf(local == null ? null : Long.valueOf(local.getMsMediaId()))
                        )) {
                            idsMatch = false;
                        }
                    } else {
                        idsMatch = false;
                    }
                    isCurrentItem = idsMatch;
                }
                isActive = Boolean.valueOf(isCurrentItem);
            } else {
                isActive = Boolean.FALSE;
            }
        } else {
            isActive = Boolean.FALSE;
        }
        // Every path sets a value, so the live data is rewritten even when the result is
        // unchanged.
        liveData.
                setValue(isActive);
    }
}
