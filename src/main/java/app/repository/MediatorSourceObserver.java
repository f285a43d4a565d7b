/*
 * Converts each value from one LiveData source into a derived value on a MutableLiveData target,
 * with type choosing the conversion when onChanged runs. The branches produce a positive-count
 * flag, the video and ranking lists of a Home, a playback reset flag, a user playlist's
 * availability, a check for the value 2, a single-tap Event, a list pass-through and search-result
 * artists. The emitted object is cast to the class each branch expects, so the source must match
 * the type given at construction.
 */
package app.repository;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.List;

import jp.alvono.recmusic.model.Home;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.SearchResult;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;

import app.viewmodel2.HomeViewModel;
import app.ui3.SwipeGestureLiveData;
import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Holds one fixed source-to-target mapping; a different mapping needs a new instance.
 */
public final class MediatorSourceObserver implements Observer {
    /**
     * Selects the switch branch; values outside 0 to 7 run the default branch.
     */
    public final int type;
    public final MediatorLiveData target;
    public MediatorSourceObserver(MediatorLiveData mediatorLiveData, int i) {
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
                // A null count is ignored; 0 gives false and 4 gives true.
                if (count != null) {
                    boolean isPositive = count > 0;
                    mutableLiveData.setValue(isPositive);
                }
                return;
            }
            case 1: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Home home = (Home) t;
                HomeViewModel.Companion companion = HomeViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes the video list of the Home's video section; a null Home or section
                // throws here.
                mutableLiveData.setValue(home.getHomeVideo().getItemVideos());
                return;
            }
            case 2: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Home home = (Home) t;
                HomeViewModel.Companion companion = HomeViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes the music list of the Home's ranking section.
                mutableLiveData.setValue(home.getHomeRanking().getItemMusics());
                return;
            }
            case 3: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(playbackStateCompat, "it");
                // Only STATE_NONE and STATE_STOPPED reset the flag to false, and every other state
                // leaves the current value unchanged.
                int state = playbackStateCompat.getState();
                boolean stopped;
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
            case 4: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                ItemPlaylist item = (ItemPlaylist) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$it");
                // Only user playlists update the target with their availability flag; other
                // ItemPlaylist subtypes and null leave it unchanged.
                if (item instanceof ItemPlaylist.User) {
                    mutableLiveData.setValue(item.getAvailableFlag());
                }
                return;
            }
            case 5: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Integer value = (Integer) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // True only for exactly 2; 1, 3 and null all give false.
                mutableLiveData.setValue(value != null && value == 2);
                return;
            }
            case 6: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                SwipeGestureLiveData.GestureType gestureType = (SwipeGestureLiveData.GestureType) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$it");
                // Only a single tap emits a new Event wrapping Unit; other gestures and null
                // change nothing.
                if (gestureType == SwipeGestureLiveData.GestureType.SINGLE_TAP) {
                    mutableLiveData.setValue(new Event<>(Unit.INSTANCE));
                }
                return;
            }
            case 7: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                List list = (List) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Passes the list through as emitted, null included.
                mutableLiveData.setValue(list);
                return;
            }
            // Reached by every type other than 0 to 7, including negative ones.
            default: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                SearchResult searchResult = (SearchResult) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // The emitted SearchResult must not be null, since its artist list is read
                // directly.
                mutableLiveData.setValue(searchResult.getSearchArtists());
                return;
            }
        }
    }
}
