/*
 * Adapts one LiveData source to one derived target: each call to onChanged converts the emitted
 * value according to type and pushes the result into target with setValue. Types 0 through 10 each
 * pick their own conversion, and any other type falls to the default branch. The conversions turn
 * a count into a positive flag, a gesture into an Event, or an artist, home, album, offline or
 * search model into a flag or one of its lists. Each branch casts the emitted object to the class
 * it expects, so a source paired with the wrong type fails with a ClassCastException.
 */
package app.repository;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.alvono.recmusic.model.AlbumDetail;
import jp.alvono.recmusic.model.ArtistDetail;
import jp.alvono.recmusic.model.Home;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.OfflineItem;
import jp.alvono.recmusic.model.SearchResult;

import kotlin.NoWhenBranchMatchedException;

import app.viewmodel2.ArtistDetailViewModel2;
import app.viewmodel2.HomeViewModel;
import app.viewmodel2.OfflineVideoSortComparator;
import app.ui3.SwipeGestureLiveData;
import app.event.Event;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one pairing of source and target; both fields are fixed at construction, so
 * a different mapping needs a new observer.
 */
public final class MediatorDetailObserver implements Observer {
    /**
     * Selects the switch branch in onChanged and never changes after construction.
     */
    public final int type;
    /**
     * Declared as MediatorLiveData, but every branch casts it to MutableLiveData to call setValue,
     * and it receives every derived value.
     */
    public final MediatorLiveData target;
    /**
     * Nothing is validated here, so an unexpected type only shows up at the first emission, when
     * it runs the default branch.
     */
    public MediatorDetailObserver(MediatorLiveData mediatorLiveData, int i) {
        this.type = i;
        this.target = mediatorLiveData;
    }

    @Override
    public final void onChanged(Object t) {
        // setValue must run on the main thread, which is where LiveData delivers observer
        // callbacks.
        switch (this.type) {
            case 0: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Integer count = (Integer) t;
                // Throws if target is null, before the emitted value is touched; the same guard
                // opens every branch.
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // A null count leaves the target unchanged; 0 or a negative count gives false, and
                // 3 gives true.
                if (count != null) {
                    boolean isPositive = count > 0;
                    mutableLiveData.setValue(isPositive);
                }
                return;
            }
            case 1: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                ArtistDetail artistDetail = (ArtistDetail) t;
                ArtistDetailViewModel2.Companion companion = ArtistDetailViewModel2.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // The emitted detail must not be null, since both getters are called on it
                // directly; the pair holds the count first and the artist list second.
                Pair pair = new Pair(artistDetail.getArtistsCount(), artistDetail.getArtists());
                mutableLiveData.setValue(pair);
                return;
            }
            case 2: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                SwipeGestureLiveData.GestureType gestureType = (SwipeGestureLiveData.GestureType) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$it");
                // Only a single tap emits, with a new Event wrapping Unit each time; every other
                // gesture and null leave the target unchanged.
                if (gestureType == SwipeGestureLiveData.GestureType.SINGLE_TAP) {
                    mutableLiveData.setValue(new Event<>(Unit.INSTANCE));
                }
                return;
            }
            case 3: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Home home = (Home) t;
                HomeViewModel.Companion companion = HomeViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes the banner list of the home feature banner; the chained call needs a
                // non-null Home and banner section.
                mutableLiveData.setValue(home.getHomeFeatureBanner().getItemBanners());
                return;
            }
            case 4: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                Home home = (Home) t;
                HomeViewModel.Companion companion = HomeViewModel.Companion;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Publishes the album list of the new-release section, with the same non-null
                // needs as the banner branch.
                mutableLiveData.setValue(home.getHomeNewReleaseAlbum().getItemAlbums());
                return;
            }
            case 5: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                ItemMusic itemMusic = (ItemMusic) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                Boolean value = Boolean.FALSE;
                // Cloud and Local both leave value at Boolean.FALSE, so every accepted item sets
                // false; any other ItemMusic subtype, and null, throws
                // NoWhenBranchMatchedException before setValue.
                if (itemMusic instanceof ItemMusic.Cloud) {
                } else if (itemMusic instanceof ItemMusic.Local) {
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                mutableLiveData.setValue(value);
                return;
            }
            case 6: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                ItemPlaylist itemPlaylist = (ItemPlaylist) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Copies the playlist's favourite state as returned, without conversion.
                mutableLiveData.setValue(itemPlaylist.isFavorite());
                return;
            }
            case 7: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                SwipeGestureLiveData.GestureType gestureType = (SwipeGestureLiveData.GestureType) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$it");
                // Same as the single-tap branch, but only an upward fling emits an Event.
                if (gestureType == SwipeGestureLiveData.GestureType.FLING_UP) {
                    mutableLiveData.setValue(new Event<>(Unit.INSTANCE));
                }
                return;
            }
            case 8: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                AlbumDetail.Offline offline = (AlbumDetail.Offline) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Joins the track lists of every disc into one list; the grouping by disc number
                // plays no part in the check below.
                List localMusicList = CollectionsKt.flatten(offline.getMusicListGroupByDiscNoMap().values());
                Collection cloudList = new ArrayList();
                Iterator iterator = localMusicList.iterator();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    Object music = iterator.next();
                    // Local tracks are skipped, so only cloud tracks are checked for play times.
                    if (music instanceof ItemMusic.Cloud) {
                        cloudList.add(music);
                    }
                }
                // set once a cloud track lacks a high or normal quality play time
                boolean hasMissingPlayTime = false;
                // With no cloud tracks the loop is skipped, the flag stays false and the target
                // gets true.
                if (!cloudList.isEmpty()) {
                    Iterator cloudIterator = cloudList.iterator();
                    while (true) {
                        if (!cloudIterator.hasNext()) {
                            break;
                        }
                        Object next = cloudIterator.next();
                        boolean missing;
                        // A track counts as missing when either play time is zero or negative;
                        // high 240 with normal 0 is missing, while 240 with 180 is complete.
                        if (((ItemMusic.Cloud) next).getPlayTimeHigh() > 0 && ((ItemMusic.Cloud) next).getPlayTimeNormal() > 0) {
                            missing = false;
                        } else {
                            missing = true;
                        }
                        if (missing) {
                            hasMissingPlayTime = true;
                            // The first missing track settles the answer, so the scan stops there.
                            break;
                        }
                    }
                }

                // True only when every cloud track has both play times; tracks (240, 180) and (0,
                // 180) give false.
                mutableLiveData.setValue(Boolean.valueOf(!hasMissingPlayTime));
                return;
            }
            case 9: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                List offlineItems = (List) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // Throws if the emitted list is null.
                Intrinsics.checkNotNullExpressionValue(offlineItems, "it");
                // sortedWith returns a new sorted list, so the emitted list keeps its own order.
                Iterable videoList = CollectionsKt.sortedWith(offlineItems, new OfflineVideoSortComparator());
                // Presized to the element count, since the sorted list is a Collection; 10 is only
                // the fallback size for a non-collection.
                ArrayList itemVideoList = new ArrayList(CollectionsKt.collectionSizeOrDefault(videoList, 10));
                Iterator videoIterator = videoList.iterator();
                while (videoIterator.hasNext()) {
                    // Every element must be an OfflineItem.Video, or the cast throws
                    // ClassCastException; only its ItemVideo is kept, in sorted order.
                    itemVideoList.add(((OfflineItem.Video) ((OfflineItem) videoIterator.next())).getItemVideo());
                }
                mutableLiveData.setValue(itemVideoList);
                return;
            }
            case 10: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                ItemMusic itemMusic = (ItemMusic) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$it");
                // True only for a cloud track; a local track or null gives false.
                mutableLiveData.setValue(Boolean.valueOf(itemMusic instanceof ItemMusic.Cloud));
                return;
            }
            // Reached by every type other than 0 to 10, including negative ones.
            default: {
                MutableLiveData mutableLiveData = (MutableLiveData) this.target;
                SearchResult searchResult = (SearchResult) t;
                Intrinsics.checkNotNullParameter(mutableLiveData, "$this_apply");
                // The emitted SearchResult must not be null, since its album list is read
                // directly.
                mutableLiveData.setValue(searchResult.getSearchAlbums());
                return;
            }
        }
    }
}
