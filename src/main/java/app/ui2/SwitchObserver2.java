/*
 * A single LiveData observer whose kind, fixed at construction, picks one of sixteen numbered
 * branches or a default one in onChanged. Each branch casts first, second and the emitted value to
 * the types it expects, so the three must be passed as a matching set or the first change fails
 * with a ClassCastException. Most branches combine the emitted value with the current value of
 * other LiveData, read through getValue at that moment, and write the result into a
 * MediatorLiveData. The rest update view models held by list rows or stored in a fragment's view
 * model store. Apart from its three final fields the observer keeps no state.
 */
package app.ui2;

import android.view.View;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.list.VideoListAdapter;
import app.ui3.FragmentProvider;
import app.ui3.ViewModelFactoryProducer;
import app.ui3.ViewModelStoreProducer;
import app.viewmodel2.AddMusicSearchViewModel;
import app.viewmodel2.ArtistDetailViewModel2;
import app.viewmodel2.ExoVideoPlayerViewModel;
import app.viewmodel2.GiftDetailViewModel;
import app.viewmodel2.HomeViewModel;
import app.viewmodel2.ItemVideoViewModel;
import app.viewmodel2.OfflineItemArtistSortComparator;
import app.viewmodel2.OfflineMusicViewModel;
import app.viewmodel2.OfflinePagerViewModel;
import app.viewmodel2.PagerChildAlbumListViewModel;
import app.viewmodel2.PagerChildPlaylistViewModel;
import app.viewmodel2.UserProfileDetailViewModel;
import app.usecase.CurrentProfileUseCase;
import app.repository.ResourceProviderImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ArtistDetail;
import jp.alvono.recmusic.model.GiftContent;
import jp.alvono.recmusic.model.GiftDetail;
import jp.alvono.recmusic.model.GiftDetailKt;
import jp.alvono.recmusic.model.GiftViewStatus;
import jp.alvono.recmusic.model.ItemAlbum;
import jp.alvono.recmusic.model.ItemInfo;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.ItemVideo;
import jp.alvono.recmusic.model.ListItem;
import jp.alvono.recmusic.model.OfflineFilter;
import jp.alvono.recmusic.model.OfflineItem;
import jp.alvono.recmusic.model.ToolBarButtonState;
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;
import jp.alvono.recmusic.ui.viewmodel.InfoViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class SwitchObserver2 implements Observer {
   /**
    * Branch selector. Values 0 to 15 have their own branch, and every other value, negative ones
    * included, falls to the default branch.
    */
   public final int kind;
   /**
    * Context objects whose types depend on kind. In some branches first is the MediatorLiveData
    * being fed and second its source; in others, such as 5, 6, 12 and 15, the order is reversed.
    */
   public final Object first;
   public final Object second;

   public SwitchObserver2(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onChanged(Object value) {
      switch (this.kind) {
         case 0: {
            InfoViewModel viewModel = (InfoViewModel) this.first;
            InfoListFragment2 fragment = (InfoListFragment2) this.second;
            List notReadMaintenances = (List) value;
            // Walks the current maintenance list, not the emitted one; the emitted list only says
            // which items are unread. While no maintenance list has been posted, nothing happens.
            List items = (List) viewModel.getMaintenanceEventView().getValue();
            if (items != null) {
               Iterator iterator = items.iterator();
               while (iterator.hasNext()) {
                  ItemInfo info = (ItemInfo) iterator.next();
                  MaintenanceIdProvider keyProvider = new MaintenanceIdProvider(info);
                  FragmentProvider fragmentProvider = new FragmentProvider(fragment);
                  KClass modelClass = Reflection.getOrCreateKotlinClass(ItemInfoViewModel.class);
                  ViewModelStoreProducer storeProducer = new ViewModelStoreProducer(fragmentProvider);
                  ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(fragment);
                  // The key joins the view model's qualified class name, a colon and the value
                  // from the key provider. Each item therefore gets its own ItemInfoViewModel in
                  // the fragment's store, and later emissions reuse that instance instead of
                  // creating a new one.
                  ItemInfoViewModel model = (ItemInfoViewModel) new ViewModelProvider(storeProducer.invoke(),
                        factoryProducer.invoke())
                        .get(modelClass.getQualifiedName() + ":" + keyProvider.invoke(), JvmClassMappingKt.getJavaClass(modelClass));
                  // An item is marked while its notice id is among the unread ones
                  boolean isNotRead = false;
                  for (Object notRead : notReadMaintenances) {
                     if (((ItemInfo) notRead).getNoticeId() == info.getNoticeId()) {
                        isNotRead = true;
                        break;
                     }
                  }
                  // Items missing from the unread list are set to false, so an item that has been
                  // read loses a mark set by an earlier emission.
                  model.isSelected().set(isNotRead);
               }
            }
            return;
         }
         case 1: {
            // Same procedure as kind 0, but over the notice list and with its own key provider.
            InfoViewModel viewModel = (InfoViewModel) this.first;
            InfoListFragment fragment = (InfoListFragment) this.second;
            List notReadNotices = (List) value;
            List items = (List) viewModel.getNoticeEventView().getValue();
            if (items != null) {
               Iterator iterator = items.iterator();
               while (iterator.hasNext()) {
                  ItemInfo info = (ItemInfo) iterator.next();
                  NoticeIdProvider2 keyProvider = new NoticeIdProvider2(info);
                  FragmentProvider fragmentProvider = new FragmentProvider(fragment);
                  KClass modelClass = Reflection.getOrCreateKotlinClass(ItemInfoViewModel.class);
                  ViewModelStoreProducer storeProducer = new ViewModelStoreProducer(fragmentProvider);
                  ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer(fragment);
                  ItemInfoViewModel model = (ItemInfoViewModel) new ViewModelProvider(storeProducer.invoke(),
                        factoryProducer.invoke())
                        .get(modelClass.getQualifiedName() + ":" + keyProvider.invoke(), JvmClassMappingKt.getJavaClass(modelClass));
                  boolean isNotRead = false;
                  for (Object notRead : notReadNotices) {
                     if (((ItemInfo) notRead).getNoticeId() == info.getNoticeId()) {
                        isNotRead = true;
                        break;
                     }
                  }
                  model.isSelected().set(isNotRead);
               }
            }
            return;
         }
         case 2: {
            PlaybackHistoryVideoFragment2 fragment = (PlaybackHistoryVideoFragment2) this.first;
            MainActivityForPlayerViewModel playerViewModel = (MainActivityForPlayerViewModel) this.second;
            // This track id is only compared against. The row to update is found by the player's
            // last track id.
            Long trackId = (Long) value;
            RecyclerView.Adapter adapter = fragment.getBinding().fastScrollRecyclerView.getAdapter();
            VideoListAdapter videoAdapter;
            if (adapter instanceof VideoListAdapter) {
               videoAdapter = (VideoListAdapter) adapter;
            } else {
               videoAdapter = null;
            }
            ListItem item;
            if (videoAdapter != null) {
               // With no video adapter or no matching row, every row is left untouched.
               item = videoAdapter.findFirstVideoByTrackId(playerViewModel.getLastTrackId());
            } else {
               item = null;
            }
            ListItem.VideoItem videoItem;
            if (item instanceof ListItem.VideoItem) {
               videoItem = (ListItem.VideoItem) item;
            } else {
               videoItem = null;
            }
            if (videoItem != null) {
               ItemVideoViewModel itemViewModel = videoItem.getViewModel();
               MutableLiveData isFavorite = itemViewModel.isFavorite();
               Object videoData = itemViewModel.getItemVideoData().getValue();
               ItemVideo.Cloud cloud = videoData instanceof ItemVideo.Cloud ? (ItemVideo.Cloud) videoData : null;
               // Example: a cloud item with track id 42 gets true for an emitted 42 and false for
               // 7 or null. A non-cloud item compares null with the value, which is true only when
               // the value itself is null.
               isFavorite.setValue(Intrinsics.areEqual(cloud != null ? Long.valueOf(cloud.getTrackId()) : null, trackId));
            }
            return;
         }
         case 3: {
            SearchResultVideoFragment fragment = (SearchResultVideoFragment) this.first;
            MainActivityForPlayerViewModel playerViewModel = (MainActivityForPlayerViewModel) this.second;
            Boolean downloadable = (Boolean) value;
            // Same row lookup as kind 2, but on the search result list. The emitted flag, null
            // included, is copied onto the matching row's downloadable state.
            RecyclerView.Adapter adapter = fragment.getBinding().resultList.getAdapter();
            VideoListAdapter videoAdapter;
            if (adapter instanceof VideoListAdapter) {
               videoAdapter = (VideoListAdapter) adapter;
            } else {
               videoAdapter = null;
            }
            ListItem item;
            if (videoAdapter != null) {
               item = videoAdapter.findFirstVideoByTrackId(playerViewModel.getLastTrackId());
            } else {
               item = null;
            }
            ListItem.VideoItem videoItem;
            if (item instanceof ListItem.VideoItem) {
               videoItem = (ListItem.VideoItem) item;
            } else {
               videoItem = null;
            }
            if (videoItem != null) {
               videoItem.getViewModel().isDownloadable().setValue(downloadable);
            }
            return;
         }
         case 4: {
            UserProfileDetailFragment fragment = (UserProfileDetailFragment) this.first;
            UserProfileDetailViewModel viewModel = (UserProfileDetailViewModel) this.second;
            Long state = (Long) value;
            // State 1 shows the composed profile content; state 2 shows the other profile's ban
            // screen; any other state, null included, changes nothing.
            if (state == null || state.longValue() != 1L) {
               if (state != null && state.longValue() == 2L) {
                  ComposeView composeView = fragment.getBinding().composeView;
                  // The view is made visible here, while the state 1 path leaves visibility as it
                  // is.
                  composeView.setVisibility(View.VISIBLE);
                  composeView.setContent((Function2) ComposableLambdas.INSTANCE.getComposableSwitch());
                  // Both handled states blank the toolbar title and swap the right icon for an
                  // empty drawable.
                  fragment.getToolbarViewModel().getTitle().set("");
                  fragment.getToolbarViewModel().getRightIconRes().set(R.drawable.empty_drawable);
               }
            } else {
               // The composed content is built from the profile view model passed as second.
               fragment.getBinding().composeView.setContent((Function2) ComposableLambdaKt.composableLambdaInstance(-1990953995, true,
                     ComposableContentActionKt.composableContent(viewModel)));
               fragment.getToolbarViewModel().getTitle().set("");
               fragment.getToolbarViewModel().getRightIconRes().set(R.drawable.empty_drawable);
            }
            return;
         }
         case 5: {
            AddMusicSearchViewModel viewModel = (AddMusicSearchViewModel) this.first;
            MutableLiveData liveData = (MediatorLiveData) this.second;
            List list = (List) value;
            // Until the view model reports a finished load, the message is left unchanged.
            if (viewModel.getHasLoaded()) {
               CharSequence query = viewModel.getSearchQueryMutable().getValue();
               // Example: an empty query with an empty music list posts the empty-list message.
               // Query "abc" with an empty emitted result posts the search-empty string, and any
               // non-empty result posts an empty string.
               if (query == null || query.length() == 0) {
                  Collection musicList = viewModel.getMusicListMutable().getValue();
                  liveData.setValue(musicList == null || musicList.isEmpty() ? viewModel.getEmptyListMessage() : "");
               } else {
                  String emptyResult = ResourceProviderImpl.Companion.getString(viewModel.getResources(), R.string.search_result_empty);
                  liveData.setValue(list.isEmpty() ? emptyResult : "");
               }
            }
            return;
         }
         case 6: {
            ArtistDetailViewModel2 viewModel = (ArtistDetailViewModel2) this.first;
            MutableLiveData liveData = (MediatorLiveData) this.second;
            ArtistDetail detail = (ArtistDetail) value;
            // The next id is stored as the cloud offset before the pair is posted, so observers of
            // the pair see the offset already updated.
            viewModel.setVideoCloudOffset(detail.getVideosNextId());
            Integer videosCount = detail.getVideosCount();
            List videos = detail.getVideos();
            liveData.setValue(new Pair<>(videosCount, videos));
            return;
         }
         case 7: {
            MutableLiveData liveData = (MediatorLiveData) this.first;
            DetailButtonsViewModel viewModel = (DetailButtonsViewModel) this.second;
            Boolean hidden = (Boolean) value;
            Collection musicList = (Collection) viewModel.getMusicList().getValue();
            // True only when the music list holds items and the emitted hidden flag is false. A
            // null or empty list gives false whatever the flag is.
            liveData.setValue(musicList != null && !musicList.isEmpty() && !hidden.booleanValue());
            return;
         }
         case 8: {
            MutableLiveData liveData = (MediatorLiveData) this.first;
            ExoVideoPlayerViewModel viewModel = (ExoVideoPlayerViewModel) this.second;
            Boolean isFavorite = (Boolean) value;
            // The flag is posted first, then mirrored onto the current item when it is a cloud
            // video, so the cached item agrees with it. Non-cloud items are left as they are.
            liveData.setValue(isFavorite);
            Object currentItem = viewModel.currentItem.getValue();
            ItemVideo.Cloud cloud;
            if (currentItem instanceof ItemVideo.Cloud) {
               cloud = (ItemVideo.Cloud) currentItem;
            } else {
               cloud = null;
            }
            if (cloud != null) {
               cloud.setFavorite(isFavorite);
            }
            return;
         }
         case 9: {
            MutableLiveData liveData = (MediatorLiveData) this.first;
            GiftDetailViewModel viewModel = (GiftDetailViewModel) this.second;
            GiftDetail detail = (GiftDetail) value;
            Iterable contentList = detail.getContentList();
            // Initial capacity is the content count when the contents form a Collection, otherwise
            // 10.
            ArrayList<GiftContent> contents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(contentList, 10));
            for (GiftContent content : (Iterable<GiftContent>) contentList) {
               GiftViewStatus viewStatus = content.getViewStatus();
               boolean allowed;
               // UNLIMITED and NON_MEMBER_ONLY content is always allowed. MEMBER_ONLY follows the
               // login state read at the moment a detail arrives, and any other status throws.
               switch (viewStatus) {
                  case UNLIMITED:
                  case NON_MEMBER_ONLY:
                     allowed = true;
                     break;
                  case MEMBER_ONLY:
                     allowed = viewModel.getLoginUseCase().isLoggedIn();
                     break;
                  default:
                     throw new NoWhenBranchMatchedException();
               }
               contents.add(GiftDetailKt.allowCheckedGiftContent(content, allowed));
            }
            // Publishes a detail derived from the original with the re-flagged contents, in their
            // original order.
            liveData.setValue(GiftDetailKt.getModifiedContentGiftDetail(detail, contents));
            return;
         }
         case 10: {
            MutableLiveData liveData = (MediatorLiveData) this.first;
            HomeViewModel viewModel = (HomeViewModel) this.second;
            // The emitted value is ignored. The flag turns true as soon as features, new releases
            // or notices, checked in that order, hold an item, and stays false when all three are
            // null or empty.
            boolean hasItems = false;
            Collection firstItems = (Collection) viewModel.getFeatures().getValue();
            if (firstItems == null || firstItems.isEmpty()) {
               Collection secondItems = (Collection) viewModel.getNewReleases().getValue();
               if (secondItems == null || secondItems.isEmpty()) {
                  Collection thirdItems = (Collection) viewModel.getNoticeList().getValue();
                  if (thirdItems != null && !thirdItems.isEmpty()) {
                     hasItems = true;
                  }
               } else {
                  hasItems = true;
               }
            } else {
               hasItems = true;
            }
            liveData.setValue(hasItems);
            return;
         }
         case 11: {
            MutableLiveData liveData = (MediatorLiveData) this.first;
            CurrentProfileUseCase profileUseCase = (CurrentProfileUseCase) this.second;
            ItemPlaylist playlist = (ItemPlaylist) value;
            // Non-user playlists post nothing, so the previous value stays.
            if (playlist instanceof ItemPlaylist.User) {
               // True for another profile's playlist that is available or favorited. For example,
               // the current profile's own playlist gives false even when favorited.
               liveData.setValue(!profileUseCase.matchesProfileId(playlist.getProfile().getId())
                     && (playlist.getAvailableFlag() || playlist.isFavorite()));
            }
            return;
         }
         case 12: {
            OfflinePagerViewModel offlinePagerViewModel = (OfflinePagerViewModel) this.first;
            MutableLiveData liveData = (MediatorLiveData) this.second;
            List musicItems = (List) value;
            // Missing video or album lists count as empty; the emitted music list is used as it
            // is.
            List videoItems = offlinePagerViewModel.getVideoItems().getValue();
            if (videoItems == null) {
               videoItems = EmptyList.INSTANCE;
            }
            Iterable albums = offlinePagerViewModel.getAlbumItems().getValue();
            if (albums == null) {
               albums = EmptyList.INSTANCE;
            }
            List[] lists = new List[3];
            lists[0] = musicItems;
            lists[1] = videoItems;
            // Albums are wrapped as offline items so the three kinds can be flattened and sorted
            // together.
            ArrayList albumItems = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(albums, 10));
            for (ItemAlbum album : (Iterable<ItemAlbum>) albums) {
               albumItems.add(OfflineItem.Album.Companion.toOfflineItemAlbum(album));
            }
            lists[2] = albumItems;
            // All offline items sorted, reduced to the first item of each artist, then mapped to the artist names
            Iterable sorted = CollectionsKt.sortedWith(CollectionsKt.flatten((Iterable) ArraysKt.asList(lists)), new OfflineItemArtistSortComparator<Object>());
            // HashSet.add returns false for a name already seen, so only the first item of each
            // artist in sorted order is kept. Example: sorted items by A, B, A keep the first two.
            HashSet seenArtists = new HashSet<>();
            ArrayList distinctItems = new ArrayList<>();
            for (Object element : sorted) {
               OfflineItem item = (OfflineItem) element;
               String artistName;
               if (item instanceof OfflineItem.Music) {
                  artistName = ((OfflineItem.Music) item).getItemMusic().getArtistName();
               } else if (item instanceof OfflineItem.Video) {
                  artistName = ((OfflineItem.Video) item).getItemVideo().getArtistName();
               } else {
                  // Any other offline item type throws.
                  if (!(item instanceof OfflineItem.Album)) {
                     throw new NoWhenBranchMatchedException();
                  }
                  artistName = ((OfflineItem.Album) item).getItemAlbum().getArtistName();
               }
               if (seenArtists.add(artistName)) {
                  distinctItems.add(element);
               }
            }
            // A second pass maps the kept items to their names, so the result follows the
            // comparator's order and names each artist once.
            ArrayList artistNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distinctItems, 10));
            for (OfflineItem item : (ArrayList<OfflineItem>) distinctItems) {
               String artistName;
               if (item instanceof OfflineItem.Music) {
                  artistName = ((OfflineItem.Music) item).getItemMusic().getArtistName();
               } else if (item instanceof OfflineItem.Video) {
                  artistName = ((OfflineItem.Video) item).getItemVideo().getArtistName();
               } else {
                  if (!(item instanceof OfflineItem.Album)) {
                     throw new NoWhenBranchMatchedException();
                  }
                  artistName = ((OfflineItem.Album) item).getItemAlbum().getArtistName();
               }
               artistNames.add(artistName);
            }
            liveData.setValue(artistNames);
            return;
         }
         case 13: {
            MutableLiveData liveData = (MediatorLiveData) this.first;
            OfflineMusicViewModel viewModel = (OfflineMusicViewModel) this.second;
            String query = (String) value;
            // A null query posts nothing. A null filter falls back to ALL, and a missing music
            // list to an empty one.
            if (query != null) {
               OfflineFilter filter = viewModel.getFilter().getValue();
               if (filter == null) {
                  filter = OfflineFilter.ALL;
               }
               List allMusic = viewModel.getAllMusic().getValue();
               liveData.setValue(OfflineMusicViewModel.Companion.filterMusic(query, filter, allMusic == null ? EmptyList.INSTANCE : allMusic));
            }
            return;
         }
         case 14: {
            MutableLiveData liveData = (MediatorLiveData) this.first;
            PagerChildAlbumListViewModel viewModel = (PagerChildAlbumListViewModel) this.second;
            String query = (String) value;
            // Same pattern for albums: a null query posts nothing, and missing albums are filtered
            // as an empty list.
            if (query != null) {
               List albums = (List) viewModel.getAlbums().getValue();
               liveData.setValue(viewModel.filterAlbums(query, albums == null ? EmptyList.INSTANCE : albums));
            }
            return;
         }
         case 15: {
            PagerChildPlaylistViewModel viewModel = (PagerChildPlaylistViewModel) this.first;
            MutableLiveData liveData = (MediatorLiveData) this.second;
            List playlists = (List) value;
            // Runs only while a search query is set. The emitted playlists, not a stored list, are
            // filtered by name against that query.
            if (viewModel.getSearchQuery().getValue() != null) {
               Object queryValue = viewModel.getSearchQuery().getValue();
               Intrinsics.checkNotNull(queryValue);
               String query = (String) queryValue;
               liveData.setValue(PagerChildPlaylistViewModel.Companion.filterByName(query, playlists));
            }
            return;
         }
         default: {
            MutableLiveData liveData = (MediatorLiveData) this.first;
            PlaybackHistoryPagerViewModel viewModel = (PlaybackHistoryPagerViewModel) this.second;
            Integer page = (Integer) value;
            // Pages 0 and 3 enable the button only while their list has items
            ToolBarButtonState state;
            // Null, or any page other than 0 and 3, gives INVISIBLE. On page 0 or 3, a missing or
            // empty list gives DISABLED.
            if (page == null || page.intValue() != 0) {
               if (page == null || page.intValue() != 3) {
                  state = ToolBarButtonState.INVISIBLE;
               } else {
                  Collection videoList = viewModel.getVideoList().getValue();
                  state = videoList != null && !videoList.isEmpty() ? ToolBarButtonState.ENABLED
                        : ToolBarButtonState.DISABLED;
               }
            } else {
               Collection musicList = viewModel.getMusicList().getValue();
               state = musicList != null && !musicList.isEmpty() ? ToolBarButtonState.ENABLED
                     : ToolBarButtonState.DISABLED;
            }
            liveData.setValue(state);
            return;
         }
      }
   }
}
