/*
 * Maps each value from one LiveData source into a derived value on a MutableLiveData target, with
 * the conversion picked by type when onChanged runs. Types 0 through 9 select branches for a
 * positive-count flag, cloud-only track lists, a fling-up Event, Home playlist and slot lists, an
 * album's favourite state, a non-empty check, a stopped-playback flag and search-result playlists.
 * Any other type validates a name's length. The emitted object is cast to the class each branch
 * expects, so source and type must be paired.
 */
package app.repository;

import android.support.v4.media.session.PlaybackStateCompat;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.alvono.recmusic.model.Home;
import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.SearchResult;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;

import app.viewmodel2.LibraryViewModel;
import app.viewmodel2.HomeViewModel;
import app.ui3.SwipeGestureLiveData;
import app.event.Event;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * One instance serves one source-to-target pairing; nothing changes after construction.
 */
public final class MediatorListObserver implements Observer {
    /**
     * Selects the switch branch; an unknown value is not rejected but runs the name check.
     */
    public final int type;
    public final MediatorLiveData target;

    /**
     * Stores both values unchecked, so a mismatched type only shows up when the first value
     * arrives.
     */
    public MediatorListObserver(MediatorLiveData target, int type) {

        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        // Every branch calls setValue, so onChanged must run on the main thread, as LiveData
        // observer callbacks do.
        switch (type) {
            case 0: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Integer count = (Integer) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Null leaves the target unchanged; 0 gives false and 2 gives true.
                if (count != null) {
                    boolean isPositive = count > 0;
                    mutableLiveData.setValue(isPositive);
                }
                return;
            }
            case 1: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                List list = (List) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(list, "itemMusicList");
                Iterator iterator = list.iterator();
                List cloudList = new ArrayList();
                // Keeps only cloud tracks, in list order; for [cloud A, local B, cloud C] the
                // target gets [A, C], and an empty list gives an empty list.
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof ItemMusic.Cloud) {
                        cloudList.add(item);
                    }
                }
                mutableLiveData.setValue(cloudList);
                return;
            }
            case 2: {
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
            case 3: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Home home = (Home) t;
                HomeViewModel.Companion companion = HomeViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes the playlists of the Home's artist playlist section; a null Home or
                // section throws here.
                List itemPlaylists = home.getHomeArtistPlaylist().getItemPlaylists();
                mutableLiveData.setValue(itemPlaylists);
                return;
            }
            case 4: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Home home = (Home) t;
                HomeViewModel.Companion companion = HomeViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes the slot list of the Home's slot section.
                mutableLiveData.setValue(home.getHomeSlot().getSlotList());
                return;
            }
            case 5: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                ItemAlbum.Cloud cloud = (ItemAlbum.Cloud) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Copies the cloud album's favourite state as returned.
                mutableLiveData.setValue(cloud.isFavorite());
                return;
            }
            case 6: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Collection myPlaylistList = (List) t;
                LibraryViewModel.Companion companion = LibraryViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(myPlaylistList, "myPlaylistList");
                // True when at least one playlist exists; an empty list gives false, and null
                // throws at the check above.
                boolean isEmpty = myPlaylistList.isEmpty();
                boolean hasPlaylists;
                if (!isEmpty) {
                    hasPlaylists = true;
                } else {
                    hasPlaylists = false;
                }
                mutableLiveData.setValue(Boolean.valueOf(hasPlaylists));
                return;
            }
            case 7: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                PlaybackStateCompat playbackStateCompat = (PlaybackStateCompat) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(playbackStateCompat, "it");
                int state = playbackStateCompat.getState();
                // Unlike the other branches, this always sets a value: true for STATE_NONE or
                // STATE_STOPPED, and false for playing, paused or any other state.
                mutableLiveData.setValue(Boolean.valueOf(state == PlaybackStateCompat.STATE_NONE || state == PlaybackStateCompat.STATE_STOPPED));
                return;
            }
            case 8: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Iterable iterable = (List) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Intrinsics.checkNotNullExpressionValue(iterable, "itemMusicList");
                // Gives the same result as the branch for type 1: only cloud tracks, in their
                // original order.
                ArrayList cloudList = new ArrayList();
                Iterator iterator = iterable.iterator();
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    if (item instanceof ItemMusic.Cloud) {
                        cloudList.add(item);
                    }
                }
                mutableLiveData.setValue(cloudList);
                return;
            }
            case 9: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                SearchResult searchResult = (SearchResult) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // The emitted SearchResult must not be null, since its playlist list is read
                // directly.
                mutableLiveData.setValue(searchResult.getSearchPlaylists());
                return;
            }
            // Reached by every type other than 0 to 9, including negative ones.
            default: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                String name = (String) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$it");
                Intrinsics.checkNotNullExpressionValue(name, "name");
                boolean isValid = true;
                // Length counts UTF-16 chars, so a name is valid at 1 to 20 chars; "" and a
                // 21-char name give false, while a 20-char name gives true.
                if (name.length() <= 0 || name.length() > 20) {
                    isValid = false;
                }
                // A null name never reaches this point, since the guard above throws first.
                mutableLiveData.setValue(Boolean.valueOf(isValid));
                return;
            }
        }
    }
}
