/*
 * Dispatches LiveData changes to one of eighteen handlers, chosen by an integer fixed when the
 * observer is built. Each handler casts the two stored objects and the incoming value to the types
 * that branch expects. Some branches drive the player and playlist UI: they add the mini player,
 * rewind a video, open the thumbnail editor, or rebuild a playlist's rows. The rest recompute a
 * value and push it into a MediatorLiveData passed in as one of the stored objects. The class
 * keeps no state of its own beyond its three final fields, so every decision re-reads the view
 * models it was given.
 */
package app.observer;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.MusicListAdapter;
import app.ui.list.SectionedMusicAdapter;
import app.ui.list.VideoListAdapter;

import app.analytics2.AnalyticsLogger;
import app.analytics2.BundleKey;
import app.analytics2.ScreenNames;
import app.analytics2.UiEvent;

import dialog.DialogManager;

import app.event.Event;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.Home;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.ItemVideo;
import jp.alvono.recmusic.model.ListItem;
import jp.alvono.recmusic.model.MyPlaylistDetail;
import jp.alvono.recmusic.model.ToolBarButtonState;
import jp.alvono.recmusic.ui.activity.MainActivity;
import jp.alvono.recmusic.ui.activity.PlayerActivity;
import jp.alvono.recmusic.ui.activity.ThumbnailEditActivity;
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlayingListEditButtonsViewModel;
import jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel;
import jp.alvono.recmusic.ui.viewmodel.WebViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.ui3.FragmentProvider;
import app.ui3.ViewModelLazy2;
import app.ui3.ViewModelStoreProducer;

import app.livedata.EventObserversKt;

import media.util.MetadataMapper;

import app.media2.PlaybackConstants;

import app.player.ExoPlayerView;

import app.ui2.CloudMusicItemFactory;
import app.ui2.HomeFragment;
import app.ui2.LineCountLayoutListener;
import app.ui2.LoadingDialogFragment;
import app.ui2.LocalMusicIdLambda;
import app.ui2.LocalMusicItemFactory3;
import app.ui2.LocalPlaylistAddObserver;
import app.ui2.MiniPlayerFragment;
import app.ui2.MyPlaylistDetailEditFragment;
import app.ui2.MyPlaylistDetailFragment;
import app.ui2.MyPlaylistDetailLoader;
import app.ui2.PagerChildVideoFragment;
import app.ui2.ShareFragment;
import app.ui2.PlaylistAddHandler;
import app.ui2.PlaylistDetailLogger;
import app.ui2.PlaylistTrackAdder;
import app.ui2.ProfileEditFragment;
import app.ui2.ShareAction;
import app.ui2.TrackKeyLambda;
import app.ui2.VideoPlayerFragment;
import app.ui2.WebFragment;

import app.usecase.CurrentProfileUseCase;

import app.viewmodel2.AddMusicSearchViewModel;
import app.viewmodel2.ExoVideoPlayerViewModel;
import app.viewmodel2.HomeViewModel;
import app.viewmodel2.ItemMusicViewModel2;
import app.viewmodel2.LocalMusicViewModel;
import app.viewmodel2.MusicItemViewModel;
import app.viewmodel2.MyPlaylistDetailViewModel4;
import app.viewmodel2.MyPlaylistEditViewModel;
import app.viewmodel2.OfflinePagerChildAlbumListViewModel;
import app.viewmodel2.PagerChildMusicListViewModel;
import app.viewmodel2.TitleDescriptionViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the raw Observer so one class can observe sources of many value types. Every cast in
 * onChanged relies on the caller pairing a switch value with matching stored objects and a
 * matching source. A mismatched pairing shows up as a ClassCastException on the first change.
 */
public final class SwitchObserver implements Observer {
    /**
     * Selects the branch in onChanged. Values 0 through 16 pick the numbered cases, and any other
     * value falls to the playback history branch.
     */
    public final int $switch_field;
    /**
     * Second captured object. Depending on the branch it is a fragment, an activity, a view model,
     * an adapter, a use case or the MediatorLiveData being fed.
     */
    public final Object obj;
    /**
     * First captured object. In most branches it is the fragment or view model that owns the
     * observer, or the MediatorLiveData that receives the result.
     */
    public final Object this$0;

    /**
     * Puts the fragment in obj and the view model in this$0, the layout read by the branches that
     * pair a fragment with MainActivityForPlayerViewModel.
     */
    public SwitchObserver(Fragment fragment, MainActivityForPlayerViewModel mainActivityForPlayerViewModel, int i) {
        this.$switch_field = i;
        this.obj = fragment;
        this.this$0 = mainActivityForPlayerViewModel;
    }

    /**
     * The first object goes into this$0 and the second into obj, so callers must pass them in the
     * order the chosen branch reads them back.
     */
    public SwitchObserver(int i, Object obj, Object obj2) {
        this.$switch_field = i;
        this.this$0 = obj;
        this.obj = obj2;
    }

    /**
     * Each branch casts, checks its captured objects for null, acts, and returns. The video branch
     * can also throw when its player view is unset.
     */
    @Override
    public final void onChanged(Object value) {
        // These locals are shared across branches. booleanResult serves both the duplicate-track
        // search and the download flag, and metadataValue holds first the empty media id and later
        // the playlist title.
        String trackIdText;
        Boolean booleanResult;
        String mimeType;
        String screenName;
        Boolean isJpeg;
        Boolean isPng;
        String metadataValue;
        switch (this.$switch_field) {
            // Adds the mini player when real metadata arrives while no player is shown. Mode 0
            // must hold, and the playback state must be null or something other than NONE or
            // STOPPED.
            case 0:
                MainActivityForPlayerViewModel mainActivityForPlayerViewModel = (MainActivityForPlayerViewModel) this.this$0;
                MainActivity mainActivity = (MainActivity) this.obj;
                MediaMetadataCompat mediaMetadataCompat = (MediaMetadataCompat) value;
                Intrinsics.checkNotNullParameter(mainActivityForPlayerViewModel, "$this_with");
                Intrinsics.checkNotNullParameter(mainActivity, "$activity");
                Intrinsics.checkNotNullExpressionValue(mediaMetadataCompat, "it");
                // A missing media id becomes "" so it can be compared with the empty metadata's
                // id. If both lack an id they compare equal and nothing happens.
                String mediaId = mediaMetadataCompat.getString("android.media.metadata.MEDIA_ID");
                if (mediaId == null) {
                    mediaId = "";
                }
                String emptyMediaId = PlaybackConstants.INSTANCE.getEMPTY_METADATA().getString("android.media.metadata.MEDIA_ID");
                if (emptyMediaId == null) {
                    metadataValue = "";
                } else {
                    metadataValue = emptyMediaId;
                }
                // Equal ids mean the placeholder empty metadata is playing, so no mini player is
                // added.
                if (!Intrinsics.areEqual(mediaId, metadataValue)) {
                    // Only display mode 0 continues, and a null mode returns too. Because mode 2
                    // is set further down, later metadata changes return here instead of adding a
                    // second mini player.
                    Integer playerStateValue = mainActivityForPlayerViewModel.getPlayerDisplayMode().getValue();
                    if (playerStateValue == null || playerStateValue.intValue() != 0) {
                        return;
                    }
                    PlaybackStateCompat playbackState = mainActivityForPlayerViewModel.getPlaybackState().getValue();
                    // A null playback state is not treated as stopped, so the mini player can
                    // appear before any state has been published.
                    boolean isStoppedOrNone = playbackState != null && (playbackState.getState() == PlaybackStateCompat.STATE_NONE || playbackState.getState() == PlaybackStateCompat.STATE_STOPPED);
                    if (!isStoppedOrNone) {
                        ItemMusic miniPlayerMusic = MetadataMapper.getMediaMusic(mediaMetadataCompat);
                        Fragment miniPlayerFragment = new MiniPlayerFragment();
                        Bundle bundle = new Bundle();
                        // The ItemMusic mapped from this metadata rides in the fragment arguments
                        // under the key "mini_player".
                        bundle.putSerializable("mini_player", miniPlayerMusic);
                        miniPlayerFragment.setArguments(bundle);
                        // commit() schedules the add into player_container under
                        // MiniPlayerFragment.TAG rather than running it at once.
                        mainActivity.getSupportFragmentManager().beginTransaction()
                                .add(R.id.player_container, miniPlayerFragment, MiniPlayerFragment.TAG).commit();
                        // Clears the preparing flag and switches to mode 2 once the mini player is
                        // queued. Mode 2 is what stops this branch from running again.
                        mainActivityForPlayerViewModel.isPreparing().setValue(Boolean.FALSE);
                        mainActivityForPlayerViewModel.setPlayerDisplayMode(2);
                        // Comparing with TRUE makes a null reservation count as no reservation.
                        // When a reservation is set, the full player opens right after the mini
                        // player is queued.
                        if (Intrinsics.areEqual(mainActivityForPlayerViewModel.isFullPlayerUpReserve(), Boolean.TRUE)) {
                            String playlistTitle = mediaMetadataCompat.getString("jp.alvono.recmusic.media.METADATA_KEY_PLAYLIST_TITLE");
                            if (playlistTitle == null) {
                                metadataValue = "";
                            } else {
                                metadataValue = playlistTitle;
                            }
                            // The playlist title from the custom metadata key is passed on, or ""
                            // when it is absent.
                            PlayerActivity.Companion.start(mainActivity, metadataValue);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Handles a replay click on the video player. It logs an analytics event and then
            // jumps back 15 seconds.
            case 1:
                VideoPlayerFragment videoPlayerFragment = (VideoPlayerFragment) this.this$0;
                ExoVideoPlayerViewModel videoPlayerViewModel = (ExoVideoPlayerViewModel) this.obj;
                Event replayEvent = (Event) value;
                // A click given again to a new observer (the player screen made again) was acted on already.
                if (replayEvent == null || replayEvent.getContentIfNotHandled() == null) return;
                Intrinsics.checkNotNullParameter(videoPlayerFragment, "this$0");
                Intrinsics.checkNotNullParameter(videoPlayerViewModel, "$viewModel");
                // Throws UninitializedPropertyAccessException, naming exoPlayerView, if the view
                // is still null at any point in this branch.
                AnalyticsLogger firebaseAnalyticsHelper = videoPlayerFragment.getFirebaseAnalyticsHelper();
                ExoPlayerView exoPlayerView = videoPlayerFragment.exoPlayerView;
                if (exoPlayerView != null) {
                    // The screen id comes from one of two screen-name strings, chosen by whether
                    // the video view is in full screen.
                    if (exoPlayerView.isFullScreen()) {
                        screenName = "ミュージックビデオフルプレイヤー";
                    } else {
                        screenName = "ミュージックビデオミニプレイヤー";
                    }
                    ItemVideo itemVideo = videoPlayerViewModel.currentItem.getValue();
                    ExoPlayerView exoPlayerView2 = videoPlayerFragment.exoPlayerView;
                    if (exoPlayerView2 != null) {
                        // Position is in milliseconds and is logged as whole seconds by integer
                        // division. For example, 83500 ms is logged as "83".
                        int currentPosition = exoPlayerView2.getCurrentPosition();
                        boolean isOnline = videoPlayerFragment.getConnectivityHelper().hasValidNetwork();
                        // The event is logged only when a current item exists, but the rewind
                        // below happens either way.
                        if (itemVideo != null) {
                            // Only cloud videos carry a track id, and other items log an empty
                            // song id. The connection field gets one of two strings, chosen by
                            // hasValidNetwork().
                            if (itemVideo instanceof ItemVideo.Cloud) {
                                trackIdText = String.valueOf(((ItemVideo.Cloud) itemVideo).getTrackId());
                            } else {
                                trackIdText = "";
                            }
                            firebaseAnalyticsHelper.logEvent6(UiEvent.REPLAY, BundleKey.Companion.getScreenId(), ScreenNames.INSTANCE.getScreenId(screenName), BundleKey.Companion.getMusicVideoName(), itemVideo.getVideoTitle(), BundleKey.Companion.getSongId(), trackIdText, BundleKey.Companion.getArtistName(), itemVideo.getArtistName(), BundleKey.Companion.getSeconds(), String.valueOf(currentPosition / 1000), BundleKey.Companion.getConnectionState(), isOnline ? "オンライン" : "オフライン");
                        }
                        ExoPlayerView exoPlayerView3 = videoPlayerFragment.exoPlayerView;
                        if (exoPlayerView3 != null) {
                            // Seeks 15000 ms before the position read now. For example, a position
                            // of 40000 ms moves to 25000 ms.
                            exoPlayerView3.seekTo(exoPlayerView3.getCurrentPosition() - 15000);
                            ExoPlayerView exoPlayerView4 = videoPlayerFragment.exoPlayerView;
                            if (exoPlayerView4 != null) {
                                // Shows the controls so the user sees the new position after the
                                // jump.
                                exoPlayerView4.showController();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("exoPlayerView");
                                throw null;
                            }
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("exoPlayerView");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("exoPlayerView");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("exoPlayerView");
                throw null;
            // Applies a Boolean to the isEnabled state of the home download list's first video
            // card whose track id matches the last played track id.
            case 2:
                HomeFragment homeFragment = (HomeFragment) this.obj;
                MainActivityForPlayerViewModel mainActivityForPlayerViewModel2 = (MainActivityForPlayerViewModel) this.this$0;
                Boolean cardVisible = (Boolean) value;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(mainActivityForPlayerViewModel2, "$this_with");
                // Any adapter other than VideoListAdapter, including none, leaves the search
                // result null and the branch does nothing.
                RecyclerView.Adapter adapter = homeFragment.getBinding().downloadList.getAdapter();
                VideoListAdapter videoListAdapter = null;
                if (adapter instanceof VideoListAdapter) {
                    videoListAdapter = (VideoListAdapter) adapter;
                }
                ListItem listItem;
                if (videoListAdapter != null) {
                    listItem = videoListAdapter.findFirstVideoByTrackId(mainActivityForPlayerViewModel2.getLastTrackId());
                } else {
                    listItem = null;
                }
                // Only a VideoCardItem is updated, and any other kind of list item is ignored.
                ListItem.VideoCardItem videoCardItem = listItem instanceof ListItem.VideoCardItem ? (ListItem.VideoCardItem) listItem : null;
                if (videoCardItem != null) {
                    // The incoming value is set as is, so a null Boolean is passed through as
                    // well.
                    videoCardItem.getViewModel().isEnabled().setValue(cardVisible);
                    return;
                }
                return;
            // Takes a picked image Uri and sends JPEG or PNG images on to the thumbnail editor.
            // Any other type goes to the dialog manager.
            case 3:
                MyPlaylistDetailEditFragment myPlaylistDetailEditFragment = (MyPlaylistDetailEditFragment) this.this$0;
                MyPlaylistEditViewModel myPlaylistEditViewModel = (MyPlaylistEditViewModel) this.obj;
                Uri uri = (Uri) value;
                Intrinsics.checkNotNullParameter(myPlaylistDetailEditFragment, "this$0");
                Intrinsics.checkNotNullParameter(myPlaylistEditViewModel, "$viewModel");
                // A null Uri is ignored.
                if (uri != null) {
                    // A fragment without a context yields a null MIME type, which takes the
                    // rejection path below.
                    Context context = myPlaylistDetailEditFragment.getContext();
                    ContentResolver contentResolver;
                    if (context != null) {
                        contentResolver = context.getContentResolver();
                    } else {
                        contentResolver = null;
                    }
                    if (contentResolver != null) {
                        mimeType = contentResolver.getType(uri);
                    } else {
                        mimeType = null;
                    }
                    // isJpeg and isPng are TRUE or null, so null means "not this type". Only
                    // image/jpeg and image/png get past the check.
                    if (Intrinsics.areEqual(mimeType, "image/jpeg")) {
                        isJpeg = Boolean.TRUE;
                    } else {
                        isJpeg = null;
                    }
                    if (isJpeg == null) {
                        if (Intrinsics.areEqual(mimeType, "image/png")) {
                            isPng = Boolean.TRUE;
                        } else {
                            isPng = null;
                        }
                        if (isPng == null) {
                            // For any other type, including an unknown one, this asks the dialog
                            // manager to show dialog 801 with no arguments and stops before
                            // launching anything.
                            myPlaylistEditViewModel.getDialogManager().show(801, null);
                            return;
                        }
                    }
                    // The accepted MIME type is stored through setSessionName before the editor
                    // starts.
                    myPlaylistEditViewModel.getThumbnailUseCase().getSettingUseCase().setSessionName(mimeType);
                    Intent intent2 = new Intent(myPlaylistDetailEditFragment.getActivity(), ThumbnailEditActivity.class);
                    // The Uri travels as a string under EXTRA_IMAGE_URI, and the launch goes
                    // through getAddMusicLauncher, so the result returns to that launcher's
                    // callback.
                    intent2.putExtra("EXTRA_IMAGE_URI", uri.toString());
                    myPlaylistDetailEditFragment.getAddMusicLauncher().launch(intent2);
                    // The custom slide transition is applied only below API level
                    // UPSIDE_DOWN_CAKE, and only when the fragment still has an activity.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        Activity activity = myPlaylistDetailEditFragment.getActivity();
                        if (activity != null) {
                            activity.overridePendingTransition(R.anim.slide_open_enter, R.anim.slide_close_enter);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Rebuilds the playlist detail screen. It updates the header and description, then
            // builds one list row per track, each backed by its own view model, and finally
            // submits all rows at once.
            case 4:
                MyPlaylistDetailFragment myPlaylistDetailFragment = (MyPlaylistDetailFragment) this.this$0;
                SectionedMusicAdapter sectionedMusicAdapter = (SectionedMusicAdapter) this.obj;
                MyPlaylistDetail.Default myPlaylistDetail = (MyPlaylistDetail.Default) value;
                // HIGH marks a track's first occurrence in the list, LOW marks a later duplicate,
                // and NONE marks a track whose search fails.
                ItemMusicViewModel2.ActiveIndicationPriority activeIndicationPriority = ItemMusicViewModel2.ActiveIndicationPriority.HIGH;
                ItemMusicViewModel2.ActiveIndicationPriority activeIndicationPriority2 = ItemMusicViewModel2.ActiveIndicationPriority.LOW;
                ItemMusicViewModel2.ActiveIndicationPriority activeIndicationPriority3 = ItemMusicViewModel2.ActiveIndicationPriority.NONE;
                Intrinsics.checkNotNullParameter(myPlaylistDetailFragment, "this$0");
                Intrinsics.checkNotNullParameter(sectionedMusicAdapter, "$adapter");
                ((MutableLiveData) myPlaylistDetailFragment.getHeaderViewModel().getPlaylistDetail()).setValue(myPlaylistDetail);
                // The header and description are set before the rows are rebuilt. The description
                // passes a null check first.
                TitleDescriptionViewModel titleDescriptionViewModel = myPlaylistDetailFragment.getDescriptionViewModel();
                String description = myPlaylistDetail.getDescription();
                Intrinsics.checkNotNullParameter(description, "description");
                titleDescriptionViewModel.getDescription().setValue(description);
                Iterable<ItemMusic> musics = myPlaylistDetail.getMusics();
                // The list is presized to the collection size when the tracks form a Collection,
                // and to 10 otherwise.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(musics, 10));
                int index = 0;
                for (Object next : musics) {
                    int nextIndex = index + 1;
                    // index turns negative only after int overflow, and in that case the loop
                    // throws instead of continuing with bad indexes.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    ItemMusic itemMusic = (ItemMusic) next;
                    // For a cloud track, the search below finds the first position holding a cloud
                    // track with the same track id.
                    if (itemMusic instanceof ItemMusic.Cloud) {
                        // This is a linear search per row, so n tracks can cost up to n squared
                        // comparisons.
                        Iterator<ItemMusic> it = myPlaylistDetail.getMusics().iterator();
                        int foundIndex = 0;
                        while (true) {
                            if (!it.hasNext()) {
                                foundIndex = -1;
                                break;
                            }
                            ItemMusic candidate = it.next();
                            // Non-cloud candidates give null, never match, and still advance
                            // foundIndex, so the result is a position in the full mixed list.
                            if (candidate instanceof ItemMusic.Cloud) {
                                booleanResult = Boolean.valueOf(((ItemMusic.Cloud) candidate).getTrackId() == ((ItemMusic.Cloud) itemMusic).getTrackId());
                            } else {
                                booleanResult = null;
                            }
                            if (Intrinsics.areEqual(booleanResult, Boolean.TRUE)) {
                                break;
                            }
                            foundIndex++;
                        }
                        // For example, with tracks [A(7), B(9), A(7)], row 0 finds 0 and gets
                        // HIGH, while row 2 also finds 0 and gets LOW.
                        ItemMusicViewModel2.ActiveIndicationPriority priority = foundIndex < 0 ? activeIndicationPriority3 : foundIndex == index ? activeIndicationPriority : activeIndicationPriority2;
                        // ViewModelLazy2 receives the view model class, the key lambda built from
                        // index and item, a store producer over this fragment, and a factory
                        // carrying the item, the playlist and the priority.
                        TrackKeyLambda trackKeyLambda = new TrackKeyLambda(index, itemMusic);
                        CloudMusicItemFactory cloudMusicItemFactory = new CloudMusicItemFactory(myPlaylistDetailFragment, itemMusic, myPlaylistDetail, priority);
                        FragmentProvider fragmentProvider = new FragmentProvider(myPlaylistDetailFragment);
                        ViewModelLazy2 vmLazy = new ViewModelLazy2<>(Reflection.getOrCreateKotlinClass(ItemMusicViewModel2.class), trackKeyLambda, new ViewModelStoreProducer(fragmentProvider), cloudMusicItemFactory);
                        ItemMusicViewModel2 itemMusicViewModel2 = (ItemMusicViewModel2) vmLazy.getValue();
                        // Navigate, share, download-error and dialog events from each row's view
                        // model are observed against the fragment's view lifecycle owner.
                        EventObserversKt.observeEvent(itemMusicViewModel2.getNavigateEvent(), myPlaylistDetailFragment.getViewLifecycleOwner(), new PlaylistTrackAdder(myPlaylistDetailFragment, myPlaylistDetailFragment, index));
                        EventObserversKt.observeEvent(itemMusicViewModel2.getShareEvent(), myPlaylistDetailFragment.getViewLifecycleOwner(), new PlaylistAddHandler(myPlaylistDetailFragment, myPlaylistDetailFragment));
                        EventObserversKt.observeEvent(itemMusicViewModel2.getDownloadErrorEvent(), myPlaylistDetailFragment.getViewLifecycleOwner(), new PlaylistDetailLogger(myPlaylistDetailFragment));
                        EventObserversKt.observeEvent(itemMusicViewModel2.getDialogEvent(), myPlaylistDetailFragment.getViewLifecycleOwner(), new ShareAction(itemMusicViewModel2, myPlaylistDetailFragment));
                        arrayList.add(new ListItem.MusicItem((ItemMusicViewModel2) vmLazy.getValue(), false, false, true));
                    } else if (itemMusic instanceof ItemMusic.Local) {
                        Iterator<ItemMusic> it2 = myPlaylistDetail.getMusics().iterator();
                        int foundIndex = 0;
                        while (true) {
                            if (!it2.hasNext()) {
                                foundIndex = -1;
                                break;
                            }
                            ItemMusic candidate = it2.next();
                            // Only Local candidates can match here. Cloud entries count as misses
                            // but still advance the position.
                            if (candidate instanceof ItemMusic.Local) {
                                booleanResult = Boolean.valueOf(((ItemMusic.Local) candidate).getMsMediaId() == ((ItemMusic.Local) itemMusic).getMsMediaId());
                            } else {
                                booleanResult = null;
                            }
                            if (Intrinsics.areEqual(booleanResult, Boolean.TRUE)) {
                                break;
                            }
                            foundIndex++;
                        }
                        ItemMusicViewModel2.ActiveIndicationPriority priority = foundIndex < 0 ? activeIndicationPriority3 : foundIndex == index ? activeIndicationPriority : activeIndicationPriority2;
                        LocalMusicIdLambda localMusicIdLambda = new LocalMusicIdLambda(index, itemMusic);
                        LocalMusicItemFactory3 localMusicItemFactory3 = new LocalMusicItemFactory3(myPlaylistDetailFragment, itemMusic, myPlaylistDetail, priority);
                        FragmentProvider fragmentProvider2 = new FragmentProvider(myPlaylistDetailFragment);
                        ViewModelLazy2 vmLazy2 = new ViewModelLazy2<>(Reflection.getOrCreateKotlinClass(LocalMusicViewModel.class), localMusicIdLambda, new ViewModelStoreProducer(fragmentProvider2), localMusicItemFactory3);
                        LocalMusicViewModel localMusicViewModel = (LocalMusicViewModel) vmLazy2.getValue();
                        EventObserversKt.observeEvent(localMusicViewModel.getNavigate(), myPlaylistDetailFragment.getViewLifecycleOwner(), new MyPlaylistDetailLoader(myPlaylistDetailFragment, myPlaylistDetailFragment, index));
                        EventObserversKt.observeEvent(localMusicViewModel.getPlay(), myPlaylistDetailFragment.getViewLifecycleOwner(), new LocalPlaylistAddObserver(myPlaylistDetailFragment, myPlaylistDetailFragment));
                        arrayList.add(new ListItem.LocalMusicItem((LocalMusicViewModel) vmLazy2.getValue()));
                    } else {
                        // Any ItemMusic that is neither Cloud nor Local ends the rebuild with
                        // NoWhenBranchMatchedException, and nothing is submitted.
                        throw new NoWhenBranchMatchedException();
                    }
                    index = nextIndex;
                }
                // The adapter receives the finished list in one call, after every row view model
                // has been created.
                sectionedMusicAdapter.submitContents(arrayList);
                TextView textView = myPlaylistDetailFragment.getBinding().subtitle;
                // The listener is registered so it runs after a layout pass, once the subtitle's
                // lines have been laid out.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(new LineCountLayoutListener(textView, myPlaylistDetailFragment));
                return;
            // Any change of the Boolean copies the player's selected items into the edit buttons'
            // playing list. The Boolean's value itself is not read.
            case 5:
                ShareFragment shareFragment = (ShareFragment) this.this$0;
                PlayerViewModel playerViewModel = (PlayerViewModel) this.obj;
                // toList takes a snapshot, so later changes to selectedItems do not alter the list
                // that was published.
                Boolean editModeChanged = (Boolean) value;
                Intrinsics.checkNotNullParameter(shareFragment, "$fragment");
                Intrinsics.checkNotNullParameter(playerViewModel, "$this_with");
                ((MutableLiveData) (shareFragment.getPlayingListEditButtonsViewModel()).getPlayingList()).setValue(kotlin.collections.CollectionsKt.toList(playerViewModel.selectedItems));
                return;
            // Applies a Boolean to the isDownloadable state of the first video row whose track id
            // matches the last played track id.
            case 6:
                PagerChildVideoFragment pagerChildVideoFragment = (PagerChildVideoFragment) this.obj;
                MainActivityForPlayerViewModel mainActivityForPlayerViewModel3 = (MainActivityForPlayerViewModel) this.this$0;
                Boolean itemVisible = (Boolean) value;
                Intrinsics.checkNotNullParameter(pagerChildVideoFragment, "this$0");
                Intrinsics.checkNotNullParameter(mainActivityForPlayerViewModel3, "$this_with");
                // The adapter lookup matches the home branch, but here the list is
                // fastScrollRecyclerView.
                RecyclerView.Adapter adapter2 = pagerChildVideoFragment.getBinding().fastScrollRecyclerView.getAdapter();
                VideoListAdapter videoListAdapter2 = null;
                if (adapter2 instanceof VideoListAdapter) {
                    videoListAdapter2 = (VideoListAdapter) adapter2;
                }
                ListItem listItem2;
                if (videoListAdapter2 != null) {
                    listItem2 = videoListAdapter2.findFirstVideoByTrackId(mainActivityForPlayerViewModel3.getLastTrackId());
                } else {
                    listItem2 = null;
                }
                // Only a VideoItem is updated, and a card or any other row type is ignored.
                ListItem.VideoItem videoItem = listItem2 instanceof ListItem.VideoItem ? (ListItem.VideoItem) listItem2 : null;
                if (videoItem != null) {
                    videoItem.getViewModel().isDownloadable().setValue(itemVisible);
                    return;
                }
                return;
            // Shows or ends the loading state of the profile edit screen, depending on the
            // Boolean.
            case 7:
                ProfileEditFragment profileEditFragment = (ProfileEditFragment) this.this$0;
                // Both stored objects are cast to ProfileEditFragment, and the one held in obj
                // supplies the parent fragment manager.
                Fragment fragment = (ProfileEditFragment) this.obj;
                Boolean isLoading = (Boolean) value;
                Intrinsics.checkNotNullParameter(profileEditFragment, "this$0");
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                // A null value throws NullPointerException here, before either path runs.
                Intrinsics.checkNotNullExpressionValue(isLoading, "it");
                // True shows a non-cancelable loading dialog in the parent fragment manager. False
                // dismisses it: showLoading posts the event that the loading dialog closes itself
                // on.
                if (isLoading.booleanValue()) {
                    LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
                    loadingDialogFragment.setCancelable(false);
                    loadingDialogFragment.show(fragment.getParentFragmentManager(), LoadingDialogFragment.Companion.getTAG());
                    return;
                }
                profileEditFragment.getLoadingViewModel().showLoading();
                return;
            // Reacts to a save error from the web screen. It raises the screen-block loading
            // state, clears the web view state and shows a long error toast.
            case 8:
                WebFragment webFragment = (WebFragment) this.this$0;
                WebViewModel webViewModel = (WebViewModel) this.obj;
                Event saveErrorEvent = (Event) value;
                Intrinsics.checkNotNullParameter(webFragment, "this$0");
                Intrinsics.checkNotNullParameter(webViewModel, "$this_with");
                // Any non-null event triggers this path. The event's content is not read or marked
                // handled.
                if (saveErrorEvent != null) {
                    webFragment.getScreenBlockViewModel().showLoading();
                    // Passing null as the state discards whatever WebView state the view model
                    // held.
                    webViewModel.setWebViewState(null);
                    // The toast duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(webFragment.requireContext(), webFragment.getString(R.string.toast_message_error_save), 1).show();
                    return;
                }
                return;
            // Filters the incoming music items by the current search query and pushes the result
            // into the mediator.
            case 9:
                AddMusicSearchViewModel addMusicSearchViewModel = (AddMusicSearchViewModel) this.this$0;
                MediatorLiveData mediatorLiveData = (MediatorLiveData) this.obj;
                List musicItems = (List) value;
                Intrinsics.checkNotNullParameter(addMusicSearchViewModel, "this$0");
                Intrinsics.checkNotNullParameter(mediatorLiveData, "$it");
                // With no query the mediator keeps its previous value.
                if (addMusicSearchViewModel.getSearchQueryMutable().getValue() != null) {
                    Object queryValue = addMusicSearchViewModel.getSearchQueryMutable().getValue();
                    Intrinsics.checkNotNull(queryValue);
                    String query = (String) queryValue;
                    Intrinsics.checkNotNullExpressionValue(musicItems, "music");
                    // filterItems gets the non-null query and the freshly emitted list, not a
                    // stored copy.
                    mediatorLiveData.setValue(addMusicSearchViewModel.filterItems(query, musicItems));
                    return;
                }
                return;
            // Computes the "all downloaded" flag for the detail buttons.
            case 10:
                MediatorLiveData mediatorLiveData2 = (MediatorLiveData) this.this$0;
                DetailButtonsViewModel detailButtonsViewModel = (DetailButtonsViewModel) this.obj;
                List itemCloudMusicList = (List) value;
                Intrinsics.checkNotNullParameter(mediatorLiveData2, "$this_apply");
                Intrinsics.checkNotNullParameter(detailButtonsViewModel, "this$0");
                // The emptiness check uses the view model's music list source, while
                // isAllDownloaded gets the incoming list.
                Collection musicSource = (Collection) detailButtonsViewModel.getMusicListSource().getValue();
                if (!(musicSource == null || musicSource.isEmpty())) {
                    Intrinsics.checkNotNullExpressionValue(itemCloudMusicList, "itemCloudMusicList");
                    // A non-empty source defers to isAllDownloaded on the incoming list. A null or
                    // empty source yields FALSE.
                    booleanResult = Boolean.valueOf(detailButtonsViewModel.isAllDownloaded(itemCloudMusicList));
                } else {
                    booleanResult = Boolean.FALSE;
                }
                // The result is set even when it equals the current value, so mediator observers
                // see every recomputation.
                mediatorLiveData2.setValue(booleanResult);
                return;
            // Each Home emission re-reads isShopUser from the shop use case. The Home value itself
            // is ignored.
            case 11:
                MediatorLiveData mediatorLiveData3 = (MediatorLiveData) this.this$0;
                HomeViewModel homeViewModel = (HomeViewModel) this.obj;
                Home home = (Home) value;
                Intrinsics.checkNotNullParameter(mediatorLiveData3, "$this_apply");
                Intrinsics.checkNotNullParameter(homeViewModel, "this$0");
                mediatorLiveData3.setValue(homeViewModel.getShopUseCase().isShopUser());
                return;
            // Recomputes whether a music item's play control should show, and records the track
            // duration. It runs only while the combined state is TRUE and a playback state exists.
            case 12:
                MusicItemViewModel musicItemViewModel = (MusicItemViewModel) this.this$0;
                MediatorLiveData mediatorLiveData4 = (MediatorLiveData) this.obj;
                MediaMetadataCompat metadata = (MediaMetadataCompat) value;
                Intrinsics.checkNotNullParameter(musicItemViewModel, "this$0");
                Intrinsics.checkNotNullParameter(mediatorLiveData4, "$this_apply");
                if (Intrinsics.areEqual(musicItemViewModel.getCombinedStateLive().getValue(), Boolean.TRUE)) {
                    PlaybackStateCompat playbackStateCompat = musicItemViewModel.getPlaybackState().getValue();
                    // A null playback state leaves both the mediator and the duration unchanged.
                    if (playbackStateCompat != null) {
                        MediaMetadataCompat currentMetadata = musicItemViewModel.getMetadata().getValue();
                        // Playback counts as playing in state PLAYING, or in state BUFFERING when
                        // the extras carry EXO_PLAYER_PLAYING set to true. Missing extras count as
                        // not playing.
                        int state = playbackStateCompat.getState();
                        boolean isPlaying;
                        if (state == PlaybackStateCompat.STATE_PLAYING) {
                            isPlaying = true;
                        } else if (state == PlaybackStateCompat.STATE_BUFFERING) {
                            BaseBundle extras = playbackStateCompat.getExtras();
                            isPlaying = extras != null ? extras.getBoolean("EXO_PLAYER_PLAYING") : false;
                        } else {
                            isPlaying = false;
                        }
                        Boolean playEnabled;
                        // playEnabled is FALSE while playing. Otherwise it is TRUE when play is
                        // offered, or null when it is not.
                        if (isPlaying) {
                            playEnabled = Boolean.FALSE;
                        } else {
                            long actions = playbackStateCompat.getActions();
                            // play is offered through ACTION_PLAY, or through ACTION_PLAY_PAUSE while paused
                            if ((actions & PlaybackStateCompat.ACTION_PLAY) != 0L || ((actions & PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && playbackStateCompat.getState() == PlaybackStateCompat.STATE_PAUSED)) {
                                playEnabled = Boolean.TRUE;
                            } else {
                                playEnabled = null;
                            }
                        }
                        // A null playEnabled becomes true, so playAvailable is false only while
                        // playing. For example, a paused state offering only ACTION_PAUSE still
                        // gives true.
                        boolean playAvailable = playEnabled != null ? playEnabled.booleanValue() : true;
                        // The combined state is read again here. The duration counts as missing
                        // when the current metadata is null or its DURATION is 1 or less, and an
                        // absent key reads as 0.
                        boolean durationMissing = !Intrinsics.areEqual(musicItemViewModel.getCombinedStateLive().getValue(), Boolean.TRUE) || currentMetadata == null || currentMetadata.getLong("android.media.metadata.DURATION") <= 1L;
                        // For example, playing with DURATION 215000 gives false, and playing with
                        // DURATION 0 gives true.
                        Boolean result = playAvailable || durationMissing;
                        if (result != null) {
                            boolean booleanValue = result.booleanValue();
                            // The mediator is written only when the value differs, so its
                            // observers are not woken by repeats.
                            if (!Intrinsics.areEqual(mediatorLiveData4.getValue(), Boolean.valueOf(booleanValue))) {
                                mediatorLiveData4.setValue(Boolean.valueOf(booleanValue));
                            }
                        }
                        // The stored duration follows the incoming metadata, not the metadata read
                        // earlier from the view model.
                        if (musicItemViewModel.getDuration().get() != metadata.getLong("android.media.metadata.DURATION")) {
                            musicItemViewModel.getDuration().set(metadata.getLong("android.media.metadata.DURATION"));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Same derivation as the music item branch above, reading isPlaybackActive,
            // getPlaybackStateLive and getPlaybackMetadata, and storing into getDurationAtomic.
            case 13:
                ItemMusicViewModel2 itemMusicViewModel22 = (ItemMusicViewModel2) this.this$0;
                MediatorLiveData mediatorLiveData5 = (MediatorLiveData) this.obj;
                MediaMetadataCompat metadata2 = (MediaMetadataCompat) value;
                Intrinsics.checkNotNullParameter(itemMusicViewModel22, "this$0");
                Intrinsics.checkNotNullParameter(mediatorLiveData5, "$this_apply");
                if (Intrinsics.areEqual(itemMusicViewModel22.isPlaybackActive().getValue(), Boolean.TRUE)) {
                    PlaybackStateCompat playbackStateCompat2 = itemMusicViewModel22.getPlaybackStateLive().getValue();
                    if (playbackStateCompat2 != null) {
                        MediaMetadataCompat currentMetadata2 = itemMusicViewModel22.getPlaybackMetadata().getValue();
                        int state2 = playbackStateCompat2.getState();
                        boolean isPlaying2;
                        if (state2 == PlaybackStateCompat.STATE_PLAYING) {
                            isPlaying2 = true;
                        } else if (state2 == PlaybackStateCompat.STATE_BUFFERING) {
                            BaseBundle extras2 = playbackStateCompat2.getExtras();
                            isPlaying2 = extras2 != null ? extras2.getBoolean("EXO_PLAYER_PLAYING") : false;
                        } else {
                            isPlaying2 = false;
                        }
                        Boolean playEnabled2;
                        if (isPlaying2) {
                            playEnabled2 = Boolean.FALSE;
                        } else {
                            long actions2 = playbackStateCompat2.getActions();
                            // play is offered through ACTION_PLAY, or through ACTION_PLAY_PAUSE while paused
                            if ((actions2 & PlaybackStateCompat.ACTION_PLAY) != 0L || ((actions2 & PlaybackStateCompat.ACTION_PLAY_PAUSE) != 0L && playbackStateCompat2.getState() == PlaybackStateCompat.STATE_PAUSED)) {
                                playEnabled2 = Boolean.TRUE;
                            } else {
                                playEnabled2 = null;
                            }
                        }
                        // As above, only an actively playing state makes this false. A null
                        // playEnabled counts as available.
                        boolean playAvailable2 = playEnabled2 != null ? playEnabled2.booleanValue() : true;
                        boolean durationMissing2 = !Intrinsics.areEqual(itemMusicViewModel22.isPlaybackActive().getValue(), Boolean.TRUE) || currentMetadata2 == null || currentMetadata2.getLong("android.media.metadata.DURATION") <= 1L;
                        Boolean result2 = playAvailable2 || durationMissing2;
                        if (result2 != null) {
                            boolean booleanValue2 = result2.booleanValue();
                            if (!Intrinsics.areEqual(mediatorLiveData5.getValue(), Boolean.valueOf(booleanValue2))) {
                                mediatorLiveData5.setValue(Boolean.valueOf(booleanValue2));
                            }
                        }
                        // The atomic is written only when the incoming DURATION differs from the
                        // stored one.
                        if (itemMusicViewModel22.getDurationAtomic().get() != metadata2.getLong("android.media.metadata.DURATION")) {
                            itemMusicViewModel22.getDurationAtomic().set(metadata2.getLong("android.media.metadata.DURATION"));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            // Decides a flag for user playlists from the current profile and the playlist's
            // availability and favorite flags.
            case 14:
                MediatorLiveData mediatorLiveData6 = (MediatorLiveData) this.this$0;
                CurrentProfileUseCase currentProfileUseCase = (CurrentProfileUseCase) this.obj;
                ItemPlaylist itemPlaylist = (ItemPlaylist) value;
                Intrinsics.checkNotNullParameter(mediatorLiveData6, "$it");
                Intrinsics.checkNotNullParameter(currentProfileUseCase, "$userProfileUseCase");
                // Playlists other than User leave the mediator unchanged.
                if (itemPlaylist instanceof ItemPlaylist.User) {
                    // The flag is TRUE only when the owner is not the current profile and the
                    // playlist is available or a favorite. For example, someone else's unavailable
                    // favorite gives TRUE, and the user's own playlist gives FALSE.
                    mediatorLiveData6.setValue(Boolean.valueOf((!currentProfileUseCase.matchesProfileId(itemPlaylist.getProfile().getId())) && (itemPlaylist.getAvailableFlag() || (!itemPlaylist.getAvailableFlag() && itemPlaylist.isFavorite()))));
                    return;
                }
                return;
            // Re-filters the offline albums when the album query changes.
            case 15:
                MediatorLiveData mediatorLiveData7 = (MediatorLiveData) this.this$0;
                OfflinePagerChildAlbumListViewModel offlinePagerChildAlbumListViewModel = (OfflinePagerChildAlbumListViewModel) this.obj;
                String albumQuery = (String) value;
                Intrinsics.checkNotNullParameter(mediatorLiveData7, "$it");
                Intrinsics.checkNotNullParameter(offlinePagerChildAlbumListViewModel, "this$0");
                // A null query leaves the mediator unchanged.
                if (albumQuery != null) {
                    List albums = (List) offlinePagerChildAlbumListViewModel.getAlbums().getValue();
                    // Albums not loaded yet are filtered as an empty list, so the mediator gets a
                    // filtered empty result instead of being skipped.
                    mediatorLiveData7.setValue(offlinePagerChildAlbumListViewModel.filterAlbums(albumQuery, albums == null ? EmptyList.INSTANCE : albums));
                    return;
                }
                return;
            // Re-filters the music list when the query changes. A null query is skipped, and a
            // list not loaded yet is filtered as empty.
            case 16:
                MediatorLiveData mediatorLiveData8 = (MediatorLiveData) this.this$0;
                PagerChildMusicListViewModel pagerChildMusicListViewModel = (PagerChildMusicListViewModel) this.obj;
                String musicQuery = (String) value;
                Intrinsics.checkNotNullParameter(mediatorLiveData8, "$it");
                Intrinsics.checkNotNullParameter(pagerChildMusicListViewModel, "this$0");
                if (musicQuery != null) {
                    List musicListValue = (List) pagerChildMusicListViewModel.getMusicList().getValue();
                    mediatorLiveData8.setValue(pagerChildMusicListViewModel.filterMusicList(musicQuery, musicListValue == null ? EmptyList.INSTANCE : musicListValue));
                    return;
                }
                return;
            // Also receives any switch value outside 0 through 16. It sets the playback history
            // toolbar button from the emitted history list.
            default:
                PlaybackHistoryPagerViewModel playbackHistoryPagerViewModel = (PlaybackHistoryPagerViewModel) this.this$0;
                MediatorLiveData mediatorLiveData9 = (MediatorLiveData) this.obj;
                List historyItems = (List) value;
                Intrinsics.checkNotNullParameter(playbackHistoryPagerViewModel, "this$0");
                Intrinsics.checkNotNullParameter(mediatorLiveData9, "$this_apply");
                // Only page index 0 updates the button. Any other page, or a null index, leaves
                // the previous state.
                Integer pageIndexValue = playbackHistoryPagerViewModel.getPageIndex().getValue();
                if (pageIndexValue != null && pageIndexValue.intValue() == 0) {
                    Intrinsics.checkNotNullExpressionValue(historyItems, "it");
                    // A non-empty history enables the button, and an empty one disables it.
                    mediatorLiveData9.setValue(!historyItems.isEmpty() ? ToolBarButtonState.ENABLED : ToolBarButtonState.DISABLED);
                    return;
                }
                return;
        }
    }
}
