/*
 * Routes LiveData changes to one of many small handlers. The handler is picked by an integer kind
 * fixed at construction and works on two untyped objects whose real types depend on that kind.
 * Most branches recompute a MediatorLiveData value from the changed data plus view model state:
 * filtered or sorted lists, emptiness flags, a shop match, toolbar state or messages. The others
 * show a loading dialog, wire a merged offline source to a fragment once, or drop the first value
 * before forwarding to a function.
 */
package app.ui2;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function1;
import app.observer.DispatchingObserver;
import kotlin.jvm.internal.Intrinsics;
import app.ui.list.ListItemAdapter;
import app.common.EventFactory;
import app.repository.ResourceProviderImpl;
import app.net.StringUtils;
import app.viewmodel2.AddMusicSearchViewModel;
import app.viewmodel2.HomeViewModel;
import app.viewmodel2.ItemVideoViewModel;
import app.viewmodel2.MyPlaylistDetailViewModel;
import app.viewmodel2.OfflineMusicViewModel;
import app.viewmodel2.OfflinePagerChildAlbumListViewModel;
import app.viewmodel2.OfflinePagerViewModel;
import app.viewmodel2.PagerChildAlbumListViewModel;
import app.viewmodel2.PagerChildMusicListViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import app.viewmodel2.SourceObserver;
import app.usecase.CurrentProfileUseCase;
import app.usecase.ShopUseCase;

import jp.alvono.recmusic.R;
import jp.alvono.recmusic.model.ItemFavorite;
import jp.alvono.recmusic.model.ItemFavoriteKt;
import jp.alvono.recmusic.model.ItemMusic;
import jp.alvono.recmusic.model.ItemPlaylist;
import jp.alvono.recmusic.model.ItemVideo;
import jp.alvono.recmusic.model.ListItem;
import jp.alvono.recmusic.model.MyPlaylistDetail;
import jp.alvono.recmusic.model.OfflineFilter;
import jp.alvono.recmusic.model.SearchResult;
import jp.alvono.recmusic.model.SearchResultKt;
import jp.alvono.recmusic.model.SortOrder;
import jp.alvono.recmusic.model.ToolBarButtonState;
import jp.alvono.recmusic.ui.viewmodel.FavoriteMusicViewModel;
import jp.alvono.recmusic.ui.viewmodel.InStorePlayStartViewModel;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel;
import jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel;

public final class SwitchingObserver implements Observer {
    /**
     * Selects the switch branch; a kind with no case of its own, such as 2, 10 or 13, falls
     * through to the search-history default branch.
     */
    public final int kind;
    /**
     * owner and target are cast inside each branch, so a pairing that does not match the kind
     * throws ClassCastException on the first change.
     */
    public final Object owner;
    public final Object target;

    public SwitchingObserver(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        // Each kind handles one observed LiveData; owner and target are the objects it works on.
        switch (kind) {
            case 0: {
                MyPlaylistDetailEditFragment fragment = (MyPlaylistDetailEditFragment) owner;
                Fragment host = (MyPlaylistDetailEditFragment) target;
                Boolean loading = (Boolean) value;
                // A true value shows a non-cancelable loading dialog through the host's parent
                // fragment manager, under the dialog class's tag.
                if (loading) {
                    DialogFragment dialog = new LoadingDialogFragment();
                    dialog.setCancelable(false);
                    dialog.show(host.getParentFragmentManager(), LoadingDialogFragment.Companion.getTAG());
                } else {
                    fragment.getScreenBlockLoadingViewModel().showLoading();
                }
                return;
            }
            case 1: {
                OfflinePagerViewModel viewModel = (OfflinePagerViewModel) owner;
                OfflineFragment fragment = (OfflineFragment) target;
                // observeAll is called on every emission, but its result is only added as a source
                // when merged is first created.
                LiveData items = viewModel.getOfflineUseCase().getMusicRepository().observeAll();
                MediatorLiveData merged = viewModel.getCombinedData();
                // On a repeat emission the existing merged source is kept instead of
                // adding items as a second source again.
                if (merged == null) {
                    merged = new MediatorLiveData<>();
                    merged.addSource(items, new app.repository.LiveDataObserver(merged, 12));
                    viewModel.setCombinedData(merged);
                }
                // An observer is registered only while the merged source has none.
                if (!merged.hasObservers()) {
                    // The dispatching observer receives the fragment together with kind 21 and is
                    // bound to the fragment's lifecycle through EventFactory.observe.
                    EventFactory.observe(merged, fragment, new DispatchingObserver(fragment, 21));
                }
                return;
            }
            case 3: {
                AtomicBoolean firstIgnore = (AtomicBoolean) owner;
                Function1 observer = (Function1) target;
                // The first emitted value is skipped.
                if (!firstIgnore.getAndSet(false)) {
                    observer.invoke(value);
                }
                return;
            }
            case 4: {
                MediatorLiveData result = (MediatorLiveData) owner;
                AddMusicSearchViewModel viewModel = (AddMusicSearchViewModel) target;
                String query = (String) value;
                // A null query leaves the result unchanged, and a missing item list is filtered as
                // an empty list.
                if (query != null) {
                    List<AddMusicSearchViewModel.SelectableMusicItem> items = viewModel.getSelectableItemsMutable().getValue();
                    result.setValue(viewModel.filterItems(query, items == null ? EmptyList.INSTANCE : items));
                }
                return;
            }
            case 5: {
                MediatorLiveData result = (MediatorLiveData) owner;
                FavoriteMusicViewModel viewModel = (FavoriteMusicViewModel) target;
                List musics = (List) value;
                // Only cloud tracks marked as favorite are kept; every element must be an
                // ItemMusic.Cloud or the cast throws.
                ArrayList favorites = new ArrayList<>();
                for (Object music : musics) {
                    if (((ItemMusic.Cloud) music).isFavorite()) {
                        favorites.add(music);
                    }
                }
                Object sorted = null;
                SortOrder order = viewModel.getSortOrder().getValue();
                if (order != null) {
                    // The list is sized to the favorites count up front, since each favorite maps
                    // to exactly one entry.
                    ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(favorites, 10));
                    int index = 0;
                    for (Object favorite : favorites) {
                        ItemMusic.Cloud cloud = (ItemMusic.Cloud) favorite;
                        String title = StringUtils.normalize(cloud.getTitle(), 1);
                        String artist = StringUtils.normalize(cloud.getArtistName(), 1);
                        // index counts kept favorites only: with favorite flags true, false, true,
                        // the two kept tracks get 0 and 1, not 0 and 2.
                        items.add(new ItemFavorite.Music(cloud, title, artist, index));
                        index++;
                    }
                    sorted = ItemFavoriteKt.sortedBy(items, order);
                }
                // With no sort order yet, sorted stays null and the result is set to null,
                // clearing any earlier list.
                result.setValue(sorted);
                return;
            }
            case 6: {
                MediatorLiveData result = (MediatorLiveData) owner;
                HomeViewModel viewModel = (HomeViewModel) target;
                // The emitted value is ignored and all three sections are read again from the view
                // model.
                Collection firstSection = (Collection) viewModel.getFeatures().getValue();
                Collection secondSection = (Collection) viewModel.getNewReleases().getValue();
                Collection thirdSection = (Collection) viewModel.getNoticeList().getValue();
                // A null section counts as empty: features null, new releases empty and notices
                // with one item gives true.
                boolean hasItems = (firstSection != null && !firstSection.isEmpty())
                        || (secondSection != null && !secondSection.isEmpty())
                        || (thirdSection != null && !thirdSection.isEmpty());
                result.setValue(hasItems);
                return;
            }
            case 7: {
                InStorePlayStartViewModel viewModel = (InStorePlayStartViewModel) owner;
                MediatorLiveData result = (MediatorLiveData) target;
                ShopUseCase useCase = viewModel.getShopUseCase();
                // The emitted value is ignored. The normalized BSSID is compared against each
                // enabled shop id.
                String storeCode = useCase.getPlayerService().getNormalizedBssid();
                List<String> storeCodes = useCase.getConfiguration().getEnabledShopIdList();
                boolean matched = false;
                for (String code : storeCodes) {
                    // areEqual tolerates nulls; the loop stops at the first match, and an empty id
                    // list leaves matched false.
                    if (Intrinsics.areEqual(code, storeCode)) {
                        matched = true;
                        break;
                    }
                }
                result.setValue(matched);
                return;
            }
            case 8: {
                MediatorLiveData result = (MediatorLiveData) owner;
                CurrentProfileUseCase useCase = (CurrentProfileUseCase) target;
                ItemPlaylist playlist = (ItemPlaylist) value;
                // Only user playlists update the result, with whether their profile id matches the
                // current profile; other playlist kinds keep the previous value.
                if (playlist instanceof ItemPlaylist.User) {
                    result.setValue(useCase.matchesProfileId(playlist.getProfile().getId()));
                }
                return;
            }
            case 9: {
                MyPlaylistDetailViewModel viewModel = (MyPlaylistDetailViewModel) owner;
                MediatorLiveData result = (MediatorLiveData) target;
                MyPlaylistDetail.Default detail = (MyPlaylistDetail.Default) value;
                // The != is a reference check, so the initial detail object never posts the
                // message even when its list is empty; a non-empty list leaves the previous value
                // in place.
                if (detail != viewModel.getInitData() && detail.getMusics().isEmpty()) {
                    result.setValue(ResourceProviderImpl.Companion.getString(viewModel.getResourceHelper(), R.string.my_playlist_detail_empty_list));
                }
                return;
            }
            case 11: {
                OfflineMusicViewModel viewModel = (OfflineMusicViewModel) owner;
                MediatorLiveData result = (MediatorLiveData) target;
                List musics = (List) value;
                // Nothing is posted until a query exists. The query is then read a second time,
                // and the empty-string fallback covers a null from that second read; a missing
                // filter means ALL.
                if (viewModel.getQuery().getValue() != null) {
                    String query = viewModel.getQuery().getValue();
                    if (query == null) {
                        query = "";
                    }
                    OfflineFilter filter = viewModel.getFilter().getValue();
                    if (filter == null) {
                        filter = OfflineFilter.ALL;
                    }
                    result.setValue(OfflineMusicViewModel.Companion.filterMusic(query, filter, musics));
                }
                return;
            }
            case 12: {
                OfflinePagerChildAlbumListViewModel viewModel = (OfflinePagerChildAlbumListViewModel) owner;
                MediatorLiveData result = (MediatorLiveData) target;
                List albums = (List) value;
                // Albums are filtered only once a search query is set; before that the result
                // keeps its previous value.
                if (viewModel.getSearchQuery().getValue() != null) {
                    String query = viewModel.getSearchQuery().getValue();
                    result.setValue(viewModel.filterAlbums(query, albums));
                }
                return;
            }
            case 14: {
                PlaybackHistoryPagerViewModel viewModel = (PlaybackHistoryPagerViewModel) owner;
                MediatorLiveData result = (MediatorLiveData) target;
                Collection histories = (List) value;
                Integer tab = viewModel.getPageIndex().getValue();
                // Only page index 3 drives the toolbar state: ENABLED when any history exists,
                // DISABLED when the list is empty; other pages leave the result unchanged.
                if (tab != null && tab.intValue() == 3) {
                    result.setValue(!histories.isEmpty() ? ToolBarButtonState.ENABLED : ToolBarButtonState.DISABLED);
                }
                return;
            }
            default: {
                SearchHistoryViewModel viewModel = (SearchHistoryViewModel) owner;
                MediatorLiveData result = (MediatorLiveData) target;
                SearchResult searchResult = (SearchResult) value;
                // The message is looked up on every change, whether or not it is used.
                String message = ResourceProviderImpl.Companion.getString(viewModel.getResourceProvider(), R.string.search_history_empty);
                // An empty search result yields the empty-history message; any other result yields
                // an empty string.
                result.setValue(SearchResultKt.isEmpty(searchResult) ? message : "");
                return;
            }
        }
    }
}
