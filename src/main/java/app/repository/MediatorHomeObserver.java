/*
 * Converts values from one LiveData source into the value of a MutableLiveData target, with type
 * choosing the conversion each time onChanged runs. The branches produce a positive-count flag, a
 * fling-up Event, three lists taken from a Home, a reset flag driven by playback state, a playlist
 * item's music, a cloud check, a Boolean pass-through and the music list of a search result. Each
 * branch casts the emitted object to the class it expects, so the source must match the type the
 * observer was built with.
 */
package app.repository;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import jp.alvono.recmusic.model.Home;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.ItemMyPlaylistItem;
import jp.alvono.recmusic.model.SearchResult;

import app.viewmodel2.HomeViewModel;
import app.ui3.SwipeGestureLiveData;
import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each instance maps one source to one target; the mapping is fixed once constructed.
 */
public final class MediatorHomeObserver implements Observer {
    /**
     * Selects the switch branch; any value outside 0 to 9 runs the default branch.
     */
    public final int type;
    /**
     * Cast to MutableLiveData in every branch so that setValue can be called on it.
     */
    public final MediatorLiveData target;
    public MediatorHomeObserver(MediatorLiveData mediatorLiveData, int i) {
        this.type = i;
        this.target = mediatorLiveData;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.type) {
            case 0: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Integer count = (Integer) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // A null count is ignored; a count of 0 gives false and 5 gives true.
                if (count != null) {
                    boolean isPositive = count > 0;
                    mutableLiveData.setValue(isPositive);
                }
                return;
            }
            case 1: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                SwipeGestureLiveData.GestureType gestureType = (SwipeGestureLiveData.GestureType) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$it");
                // Only an upward fling emits a new Event wrapping Unit; other gestures and null
                // change nothing.
                if (gestureType == SwipeGestureLiveData.GestureType.FLING_UP) {
                    mutableLiveData.setValue(new Event<>(Unit.INSTANCE));
                }
                return;
            }
            case 2: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Home home = (Home) t;
                HomeViewModel.Companion companion = HomeViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes the recommended album list; both Home and its recommend section must
                // be non-null for the chained call.
                mutableLiveData.setValue(home.getHomeRecommendAlbum().getItemAlbums());
                return;
            }
            case 3: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Home home = (Home) t;
                HomeViewModel.Companion companion = HomeViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes the maintenance list of the Home as it is returned.
                mutableLiveData.setValue(home.getHomeMaintenanceList());
                return;
            }
            case 4: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Home home = (Home) t;
                HomeViewModel.Companion companion = HomeViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes the topic items of the Home's topics link.
                mutableLiveData.setValue(home.getHomeTopicsLink().getItemTopics());
                return;
            }
            case 5: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(playbackStateCompat, "it");
                int state = playbackStateCompat.getState();
                boolean stopped;
                // STATE_NONE and STATE_STOPPED only ever push false, so another source must set
                // true.
                if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
                    stopped = true;
                } else {
                    stopped = false;
                }
                // Playing, paused or any other state leaves the target holding its previous value.
                if (stopped) {
                    mutableLiveData.setValue(Boolean.FALSE);
                }
                return;
            }
            case 6: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                ItemMyPlaylistItem itemMyPlaylistItem = (ItemMyPlaylistItem) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes only the music of the playlist item, not the item itself.
                mutableLiveData.setValue(itemMyPlaylistItem.getItemMusic());
                return;
            }
            case 7: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(playbackStateCompat, "it");
                int state = playbackStateCompat.getState();
                boolean stopped;
                // Same reset rule as the branch for type 5: STATE_NONE or STATE_STOPPED push
                // false, and any other state changes nothing.
                if (state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED) {
                    stopped = true;
                } else {
                    stopped = false;
                }
                if (stopped) {
                    mutableLiveData.setValue(Boolean.FALSE);
                }
                return;
            }
            case 8: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                ItemMusic itemMusic = (ItemMusic) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$it");
                // True only for a cloud track; a local track or null gives false.
                mutableLiveData.setValue(Boolean.valueOf(itemMusic instanceof ItemMusic.Cloud));
                return;
            }
            case 9: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Boolean bool = (Boolean) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Passes the Boolean through unchanged, null included.
                mutableLiveData.setValue(bool);
                return;
            }
            // Reached by every type other than 0 to 9, including negative ones.
            default: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                SearchResult searchResult = (SearchResult) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // The emitted SearchResult must not be null, since its music list is read
                // directly.
                mutableLiveData.setValue(searchResult.getSearchMusics());
                return;
            }
        }
    }
}
