/*
 * One observer class serves two LiveData streams, and kind picks the branch. Kind 0 handles a
 * one-shot favourite event on the video player: it logs the favourite under a screen name chosen
 * by full-screen state, marks a cloud video as favourite and starts an UpdateFavoriteTask
 * coroutine if it was not already a favourite, then refreshes the player view. Any other kind
 * turns an incoming music list into SelectableItem entries, each flagged when the pager's current
 * music list holds a matching track, and sets them on the owning MediatorLiveData. The constructor
 * objects are cast by kind, so callers must pass the types that branch expects.
 */
package app.ui2;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.analytics2.AnalyticsLogger;
import app.event.Event;
import kotlinx.coroutines.BuildersKt;
import app.viewmodel2.AddMusicChildViewModel;
import app.viewmodel2.ExoVideoPlayerViewModel;
import app.viewmodel2.UpdateFavoriteTask;
import kotlin.collections.CollectionsKt;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.ItemVideo;
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel;
import app.player.ExoPlayerView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class LiveDataObserver
   implements Observer
{

    /**
     * 0 selects the video-favourite branch, and every other value selects the music-selection
     * branch.
     */
    public final int kind;
    /**
     * A MediatorLiveData for the music branch and a VideoPlayerFragment for kind 0; a mismatch
     * fails on the cast.
     */
    public final Object owner;
    public final ViewModel viewModel;
    public final ViewModel secondaryViewModel;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            default: {
                MediatorLiveData liveData = (MediatorLiveData)this.owner;
                AddMusicPagerViewModel pagerViewModel = (AddMusicPagerViewModel)this.viewModel;
                AddMusicChildViewModel childViewModel = (AddMusicChildViewModel)this.secondaryViewModel;
                Iterable itemMusics = (List)value;
                Intrinsics.checkNotNullParameter(liveData, "$this_apply");
                Intrinsics.checkNotNullParameter(pagerViewModel, "$addMusicPagerViewModel");
                Intrinsics.checkNotNullParameter(childViewModel, "this$0");
                Intrinsics.checkNotNullExpressionValue(itemMusics, "itemMusics");
                // The capacity is the input's size when it is a Collection, otherwise 10; it is
                // only a hint, and the list grows as needed.
                Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(itemMusics, 10));
                Iterator musicIterator = itemMusics.iterator();

                while (musicIterator.hasNext()) {
                    ItemMusic music = (ItemMusic)musicIterator.next();
                    // The selected list is read again for each incoming item, and checkNotNull
                    // throws if the pager has no list set yet.
                    Object selectedValue = pagerViewModel.getMusicListView().getValue();
                    Intrinsics.checkNotNull(selectedValue);
                    Iterable selectedMusics = (Iterable)selectedValue;
                    boolean isSelected = false;
                    // An empty selected collection skips the scan, so every item comes out
                    // unselected.
                    if (!(selectedMusics instanceof Collection) || !((Collection)selectedMusics).isEmpty()) {
                        Iterator selectedIterator = selectedMusics.iterator();

                        while (selectedIterator.hasNext()) {
                            ItemMusic other = (ItemMusic)selectedIterator.next();
                            boolean same;
                            // Cloud items match by track id and local items by media id; a cloud
                            // item never matches a local one. Example: Cloud track 5 matches a
                            // selected Cloud track 5 but not a Local item with media id 5.
                            if (music instanceof ItemMusic.Cloud && other instanceof ItemMusic.Cloud) {
                                same = ((ItemMusic.Cloud)music).getTrackId() == ((ItemMusic.Cloud)other).getTrackId();
                            } else {
                                same = music instanceof ItemMusic.Local && other instanceof ItemMusic.Local
                                   && ((ItemMusic.Local)music).getMsMediaId() == ((ItemMusic.Local)other).getMsMediaId();
                            }

                            // Scanning stops at the first match, so duplicates in the selected
                            // list change nothing.
                            if (same) {
                                isSelected = true;
                                break;
                            }
                        }
                    }

                    items.add(new AddMusicChildViewModel.SelectableItem(isSelected, music));
                }

                // The output keeps the input order with one entry per incoming item, duplicates
                // included.
                liveData.setValue(items);
                return;
            }
            case 0:
                VideoPlayerFragment fragment = (VideoPlayerFragment)this.owner;
                ExoVideoPlayerViewModel playerViewModel = (ExoVideoPlayerViewModel)this.viewModel;
                ExoVideoPlayerViewModel targetViewModel = (ExoVideoPlayerViewModel)this.secondaryViewModel;
                Event event = (Event)value;
                // A click given again to a new observer (the player screen made again) was acted on already.
                if (event == null || event.getContentIfNotHandled() == null) return;
                String tag = VideoPlayerFragment.TAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(playerViewModel, "$viewModel");
                Intrinsics.checkNotNullParameter(targetViewModel, "$this_with");
                AnalyticsLogger logger = fragment.getFirebaseAnalyticsHelper();
                ExoPlayerView playerView = fragment.exoPlayerView;
                // Reading exoPlayerView before it has been assigned throws here instead of failing
                // later.
                if (playerView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayerView");
                    throw null;
                }

                String screenName;
                // The log screen name depends only on whether the player is in full screen at the
                // moment of the event.
                if (playerView.isFullScreen()) {
                    screenName = "ミュージックビデオフルプレイヤー";
                } else {
                    screenName = "ミュージックビデオミニプレイヤー";
                }

                logger.logFavoriteVideo(screenName, playerViewModel.currentItem.getValue());
                // Only a cloud video can be made a favourite; a local or missing item goes
                // straight to the refresh.
                Object currentItem = targetViewModel.currentItem.getValue();
                ItemVideo.Cloud cloud;
                if (currentItem instanceof ItemVideo.Cloud) {
                    cloud = (ItemVideo.Cloud)currentItem;
                } else {
                    cloud = null;
                }

                if (cloud != null) {
                    Boolean favorite = targetViewModel.favoriteState.getValue();
                    // An unset favourite state counts as not favourite, so the update still runs.
                    if (favorite == null) {
                        favorite = Boolean.FALSE;
                    }

                    // An item that is already a favourite is left as it is; this branch only ever
                    // sets the favourite, never clears it.
                    if (!favorite) {
                        // The state is set to true before the coroutine is launched, so observers
                        // see the change at once and do not wait for UpdateFavoriteTask.
                        targetViewModel.mutableFavoriteState.setValue(Boolean.TRUE);
                        BuildersKt.launch(ViewModelKt.getViewModelScope(targetViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new UpdateFavoriteTask(cloud, targetViewModel, null));
                    }
                }

                // The view is read again at this point; if it is missing, the same
                // uninitialized-property error is thrown after the favourite work.
                ExoPlayerView currentPlayerView = fragment.exoPlayerView;
                if (currentPlayerView != null) {
                    currentPlayerView.refresh();
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("exoPlayerView");
                throw null;
        }
    }

    /**
     * kind comes last in the parameter list, although it is the first field set.
     */
    public LiveDataObserver(Object owner, ViewModel viewModel, ViewModel secondaryViewModel, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.viewModel = viewModel;
        this.secondaryViewModel = secondaryViewModel;
    }
}
