/*
 * Builds every view model the app's screens request by pairing each view model class with an
 * indexed provider that constructs it on demand. The constructor creates one SwitchingProvider per
 * view model. Each provider holds the app-wide component, this factory and an index from 0 to 96.
 * getViewModelMap keys those providers by class name, and getHiltViewModelMap re-keys the same
 * providers by Class. When a provider's get() runs, it switches on its index, pulls each
 * dependency from the app-wide component and calls the matching constructor, passing this
 * factory's SavedStateHandle where a constructor takes one. Three places must agree for each view
 * model: the index assigned in the constructor, the case in get(), and the name string in the map.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.usecase.MergeDownloadInfoUseCase;
import app.usecase.UserSessionReader;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.Contexts;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import jp.alvono.recmusic.ui.viewmodel.AboutServiceViewModel;
import jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel;
import jp.alvono.recmusic.ui.viewmodel.AccountAssociationViewModel;
import jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel;
import jp.alvono.recmusic.ui.viewmodel.AgreementPrivacyPolicyViewModel;
import jp.alvono.recmusic.ui.viewmodel.AgreementTermsOfServiceViewModel;
import jp.alvono.recmusic.ui.viewmodel.ApplicationInformationViewModel;
import jp.alvono.recmusic.ui.viewmodel.ApplicationSettingViewModel;
import jp.alvono.recmusic.ui.viewmodel.CloudMusicCacheDeleteViewModel;
import jp.alvono.recmusic.ui.viewmodel.CloudVideoCacheDeleteViewModel;
import jp.alvono.recmusic.ui.viewmodel.CommunityGuidelineViewModel;
import jp.alvono.recmusic.ui.viewmodel.ContractRegardingViewModel;
import jp.alvono.recmusic.ui.viewmodel.CtxMenuBottomSheetViewModel;
import jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel;
import jp.alvono.recmusic.ui.viewmodel.DevelopSettingViewModel;
import jp.alvono.recmusic.ui.viewmodel.EqualizerViewModel;
import jp.alvono.recmusic.ui.viewmodel.FavoriteAlbumViewModel;
import jp.alvono.recmusic.ui.viewmodel.FavoriteArtistViewModel;
import jp.alvono.recmusic.ui.viewmodel.FavoriteMusicViewModel;
import jp.alvono.recmusic.ui.viewmodel.FavoritePlaylistViewModel;
import jp.alvono.recmusic.ui.viewmodel.FavoriteVideoViewModel;
import jp.alvono.recmusic.ui.viewmodel.FirstTimeSettingViewModel;
import jp.alvono.recmusic.ui.viewmodel.FooterCloseViewModel;
import jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel;
import jp.alvono.recmusic.ui.viewmodel.FooterResultMoreViewModel;
import jp.alvono.recmusic.ui.viewmodel.GiftListViewModel;
import jp.alvono.recmusic.ui.viewmodel.HeaderEditPlaylistViewModel;
import jp.alvono.recmusic.ui.viewmodel.HeaderLyricsViewModel;
import jp.alvono.recmusic.ui.viewmodel.HeaderOfflineFilterViewModel;
import jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel;
import jp.alvono.recmusic.ui.viewmodel.HeaderSelectAllViewModel;
import jp.alvono.recmusic.ui.viewmodel.HeaderSyncLibraryViewModel;
import jp.alvono.recmusic.ui.viewmodel.HomeItemBannerViewModel;
import jp.alvono.recmusic.ui.viewmodel.HomeItemInfoViewModel;
import jp.alvono.recmusic.ui.viewmodel.HomeItemTopicsViewModel;
import jp.alvono.recmusic.ui.viewmodel.InStorePlayActivityViewModel;
import jp.alvono.recmusic.ui.viewmodel.InStorePlayCheckViewModel;
import jp.alvono.recmusic.ui.viewmodel.InStorePlayStartViewModel;
import jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel;
import jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel;
import jp.alvono.recmusic.ui.viewmodel.InfoViewModel;
import jp.alvono.recmusic.ui.viewmodel.InformationViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemCardRecommendViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemEditMyPlaylistViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineAlbumViewModel;
import jp.alvono.recmusic.ui.viewmodel.ItemOfflineArtistViewModel;
import jp.alvono.recmusic.ui.viewmodel.LaunchViewModel;
import jp.alvono.recmusic.ui.viewmodel.LoginViewModel;
import jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel;
import jp.alvono.recmusic.ui.viewmodel.NewsPopupViewModel;
import jp.alvono.recmusic.ui.viewmodel.OrderListFilterMenuViewModel;
import jp.alvono.recmusic.ui.viewmodel.OrderListViewModel;
import jp.alvono.recmusic.ui.viewmodel.OtherViewModel;
import jp.alvono.recmusic.ui.viewmodel.PagerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryAlbumViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryMusicViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPlaylistViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryVideoViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlayerActivityViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlayerViewModel;
import jp.alvono.recmusic.ui.viewmodel.PlayingListEditButtonsViewModel;
import jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel;
import jp.alvono.recmusic.ui.viewmodel.RankingMusicViewModel;
import jp.alvono.recmusic.ui.viewmodel.RankingPagerViewModel;
import jp.alvono.recmusic.ui.viewmodel.RankingPlaylistViewModel;
import jp.alvono.recmusic.ui.viewmodel.RankingVideoViewModel;
import jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchItemGenreViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchItemHistoryViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultAlbumViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultArtistViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultContentsViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultMusicViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultPlaylistViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultTieupViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultVideoViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel;
import jp.alvono.recmusic.ui.viewmodel.SearchViewModel;
import jp.alvono.recmusic.ui.viewmodel.SettingItemEditTextViewModel;
import jp.alvono.recmusic.ui.viewmodel.SettingItemSwitchViewModel;
import jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel;
import jp.alvono.recmusic.ui.viewmodel.SettingViewModel;
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardArtistViewModel;
import jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel;
import jp.alvono.recmusic.ui.viewmodel.SplashViewModel;
import jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel;
import jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel;
import jp.alvono.recmusic.ui.viewmodel.WebViewModel;

/**
 * Each instance holds exactly one SavedStateHandle and 97 providers that point back to it. Every
 * view model these providers build with a handle therefore receives that same handle. Because
 * every provider keeps a reference to this factory, the factory lives as long as any of its
 * providers is still held.
 */
public final class ViewModelFactory extends ViewModelComponentBase {
   /**
    * Read lazily. Providers reach this field through their viewModelComponent back-reference only
    * when get() runs for index 57 or 66. It is never read while the providers are being
    * constructed.
    */
   public final SavedStateHandle savedStateHandle;
   /**
    * Each provider field is assigned once in the constructor with a fixed index. The fields are
    * public and not final, and getViewModelMap reads them afresh on every call. Reassigning one
    * after construction therefore changes which provider is mapped to that class from the next map
    * build onward.
    */
   public SwitchingProvider aboutServiceProvider;
   public SwitchingProvider accountAssociatedProvider;
   public SwitchingProvider accountAssociationProvider;
   public SwitchingProvider addMusicPagerProvider;
   public SwitchingProvider agreementPrivacyPolicyProvider;
   public SwitchingProvider agreementTermsOfServiceProvider;
   public SwitchingProvider applicationInformationProvider;
   public SwitchingProvider applicationSettingProvider;
   public SwitchingProvider cloudMusicCacheDeleteProvider;
   public SwitchingProvider cloudVideoCacheDeleteProvider;
   public SwitchingProvider communityGuidelineProvider;
   public SwitchingProvider contractRegardingProvider;
   public SwitchingProvider ctxMenuBottomSheetProvider;
   public SwitchingProvider detailButtonsProvider;
   public SwitchingProvider developSettingProvider;
   public SwitchingProvider equalizerProvider;
   public SwitchingProvider favoriteAlbumProvider;
   public SwitchingProvider favoriteArtistProvider;
   public SwitchingProvider favoriteMusicProvider;
   public SwitchingProvider favoritePlaylistProvider;
   public SwitchingProvider favoriteVideoProvider;
   public SwitchingProvider firstTimeSettingProvider;
   public SwitchingProvider footerCloseProvider;
   public SwitchingProvider footerLoadMoreProvider;
   public SwitchingProvider footerResultMoreProvider;
   public SwitchingProvider giftListProvider;
   public SwitchingProvider headerEditPlaylistProvider;
   public SwitchingProvider headerLyricsProvider;
   public SwitchingProvider headerOfflineFilterProvider;
   public SwitchingProvider headerPlayButtonProvider;
   public SwitchingProvider headerSelectAllProvider;
   public SwitchingProvider headerSyncLibraryProvider;
   public SwitchingProvider homeItemBannerProvider;
   public SwitchingProvider homeItemInfoProvider;
   public SwitchingProvider homeItemTopicsProvider;
   public SwitchingProvider inStorePlayActivityProvider;
   public SwitchingProvider inStorePlayCheckProvider;
   public SwitchingProvider inStorePlayStartProvider;
   public SwitchingProvider inStorePlayUsingProvider;
   public SwitchingProvider infoDetailProvider;
   public SwitchingProvider infoProvider;
   public SwitchingProvider informationProvider;
   public SwitchingProvider itemCardAlbumProvider;
   public SwitchingProvider itemCardPlaylistProvider;
   public SwitchingProvider itemCardRecommendProvider;
   public SwitchingProvider itemEditMyPlaylistProvider;
   public SwitchingProvider itemInfoProvider;
   public SwitchingProvider itemMenuInformationProvider;
   public SwitchingProvider itemMenuProvider;
   public SwitchingProvider itemMyPlaylistProvider;
   public SwitchingProvider itemOfflineAlbumProvider;
   public SwitchingProvider itemOfflineArtistProvider;
   public SwitchingProvider launchProvider;
   public SwitchingProvider loginProvider;
   public SwitchingProvider mainActivityForPlayerProvider;
   public SwitchingProvider newsPopupProvider;
   public SwitchingProvider orderListFilterMenuProvider;
   /**
    * Index 57. One of the two providers whose view model receives savedStateHandle; it also
    * receives an IO dispatcher read at construction time.
    */
   public SwitchingProvider orderListProvider;
   public SwitchingProvider otherProvider;
   public SwitchingProvider pagerProvider;
   public SwitchingProvider playbackHistoryAlbumProvider;
   public SwitchingProvider playbackHistoryMusicProvider;
   public SwitchingProvider playbackHistoryPagerProvider;
   public SwitchingProvider playbackHistoryPlaylistProvider;
   public SwitchingProvider playbackHistoryVideoProvider;
   public SwitchingProvider playerActivityProvider;
   /**
    * Index 66. The other provider that passes savedStateHandle, as the eleventh of its thirteen
    * constructor arguments.
    */
   public SwitchingProvider playerProvider;
   public SwitchingProvider playingListEditButtonsProvider;
   public SwitchingProvider privatePlaylistProvider;
   public SwitchingProvider rankingMusicProvider;
   public SwitchingProvider rankingPagerProvider;
   public SwitchingProvider rankingPlaylistProvider;
   public SwitchingProvider rankingVideoProvider;
   public SwitchingProvider screenBlockLoadingProvider;
   public SwitchingProvider searchBarProvider;
   public SwitchingProvider searchHistoryProvider;
   public SwitchingProvider searchItemGenreProvider;
   public SwitchingProvider searchItemHistoryProvider;
   public SwitchingProvider searchResultAlbumProvider;
   public SwitchingProvider searchResultArtistProvider;
   public SwitchingProvider searchResultContentsProvider;
   public SwitchingProvider searchResultMusicProvider;
   public SwitchingProvider searchResultPlaylistProvider;
   public SwitchingProvider searchResultTieupProvider;
   public SwitchingProvider searchResultVideoProvider;
   public SwitchingProvider searchResultProvider;
   public SwitchingProvider searchProvider;
   public SwitchingProvider settingItemEditTextProvider;
   public SwitchingProvider settingItemSwitchProvider;
   /**
    * Index 89. The only case that resolves an Application from the app module's context and passes
    * it as a constructor argument.
    */
   public SwitchingProvider settingItemProvider;
   public SwitchingProvider settingProvider;
   public SwitchingProvider slotItemCardArtistProvider;
   public SwitchingProvider slotItemCardFavoriteMusicProvider;
   /**
    * Index 93. Its case constructs a MergeDownloadInfoUseCase inline from six dependencies before
    * building the view model.
    */
   public SwitchingProvider splashProvider;
   public SwitchingProvider userProfileProvider;
   public SwitchingProvider webViewErrorProvider;
   public SwitchingProvider webViewProvider;

   /**
    * Wires up all 97 providers in one pass. SwitchingProvider's constructor only stores its
    * arguments, so no view model or dependency is created here. Nothing is built until some caller
    * invokes get() on a provider.
    */
   public ViewModelFactory(
      AppComponentImpl singletonComponent,
      ActivityComponent activityComponent,
      SavedStateHandle savedStateHandle
   ) {
      // Assigned first, although providers read it only later through their back-reference. Since
      // the field is final, it is set before the constructor returns, and so before any provider
      // can be asked for a view model.
      this.savedStateHandle = savedStateHandle;
      // Index 0 selects case 0 in SwitchingProvider.get(). Indexes run from 0 to 96 in the same
      // alphabetical order as the map entries. Each number must match the case that constructs the
      // class this field is mapped under. Passing this gives each provider its route to
      // savedStateHandle.
      this.aboutServiceProvider = new SwitchingProvider(singletonComponent, this, 0);
      this.accountAssociatedProvider = new SwitchingProvider(singletonComponent, this, 1);
      this.accountAssociationProvider = new SwitchingProvider(singletonComponent, this, 2);
      this.addMusicPagerProvider = new SwitchingProvider(singletonComponent, this, 3);
      this.agreementPrivacyPolicyProvider = new SwitchingProvider(singletonComponent, this, 4);
      this.agreementTermsOfServiceProvider = new SwitchingProvider(singletonComponent, this, 5);
      this.applicationInformationProvider = new SwitchingProvider(singletonComponent, this, 6);
      this.applicationSettingProvider = new SwitchingProvider(singletonComponent, this, 7);
      this.cloudMusicCacheDeleteProvider = new SwitchingProvider(singletonComponent, this, 8);
      this.cloudVideoCacheDeleteProvider = new SwitchingProvider(singletonComponent, this, 9);
      this.communityGuidelineProvider = new SwitchingProvider(singletonComponent, this, 10);
      this.contractRegardingProvider = new SwitchingProvider(singletonComponent, this, 11);
      this.ctxMenuBottomSheetProvider = new SwitchingProvider(singletonComponent, this, 12);
      this.detailButtonsProvider = new SwitchingProvider(singletonComponent, this, 13);
      this.developSettingProvider = new SwitchingProvider(singletonComponent, this, 14);
      this.equalizerProvider = new SwitchingProvider(singletonComponent, this, 15);
      this.favoriteAlbumProvider = new SwitchingProvider(singletonComponent, this, 16);
      this.favoriteArtistProvider = new SwitchingProvider(singletonComponent, this, 17);
      this.favoriteMusicProvider = new SwitchingProvider(singletonComponent, this, 18);
      this.favoritePlaylistProvider = new SwitchingProvider(singletonComponent, this, 19);
      this.favoriteVideoProvider = new SwitchingProvider(singletonComponent, this, 20);
      this.firstTimeSettingProvider = new SwitchingProvider(singletonComponent, this, 21);
      this.footerCloseProvider = new SwitchingProvider(singletonComponent, this, 22);
      this.footerLoadMoreProvider = new SwitchingProvider(singletonComponent, this, 23);
      this.footerResultMoreProvider = new SwitchingProvider(singletonComponent, this, 24);
      this.giftListProvider = new SwitchingProvider(singletonComponent, this, 25);
      this.headerEditPlaylistProvider = new SwitchingProvider(singletonComponent, this, 26);
      this.headerLyricsProvider = new SwitchingProvider(singletonComponent, this, 27);
      this.headerOfflineFilterProvider = new SwitchingProvider(singletonComponent, this, 28);
      this.headerPlayButtonProvider = new SwitchingProvider(singletonComponent, this, 29);
      this.headerSelectAllProvider = new SwitchingProvider(singletonComponent, this, 30);
      this.headerSyncLibraryProvider = new SwitchingProvider(singletonComponent, this, 31);
      this.homeItemBannerProvider = new SwitchingProvider(singletonComponent, this, 32);
      this.homeItemInfoProvider = new SwitchingProvider(singletonComponent, this, 33);
      this.homeItemTopicsProvider = new SwitchingProvider(singletonComponent, this, 34);
      this.inStorePlayActivityProvider = new SwitchingProvider(singletonComponent, this, 35);
      this.inStorePlayCheckProvider = new SwitchingProvider(singletonComponent, this, 36);
      this.inStorePlayStartProvider = new SwitchingProvider(singletonComponent, this, 37);
      this.inStorePlayUsingProvider = new SwitchingProvider(singletonComponent, this, 38);
      this.infoDetailProvider = new SwitchingProvider(singletonComponent, this, 39);
      this.infoProvider = new SwitchingProvider(singletonComponent, this, 40);
      this.informationProvider = new SwitchingProvider(singletonComponent, this, 41);
      this.itemCardAlbumProvider = new SwitchingProvider(singletonComponent, this, 42);
      this.itemCardPlaylistProvider = new SwitchingProvider(singletonComponent, this, 43);
      this.itemCardRecommendProvider = new SwitchingProvider(singletonComponent, this, 44);
      this.itemEditMyPlaylistProvider = new SwitchingProvider(singletonComponent, this, 45);
      this.itemInfoProvider = new SwitchingProvider(singletonComponent, this, 46);
      this.itemMenuInformationProvider = new SwitchingProvider(singletonComponent, this, 47);
      this.itemMenuProvider = new SwitchingProvider(singletonComponent, this, 48);
      this.itemMyPlaylistProvider = new SwitchingProvider(singletonComponent, this, 49);
      this.itemOfflineAlbumProvider = new SwitchingProvider(singletonComponent, this, 50);
      this.itemOfflineArtistProvider = new SwitchingProvider(singletonComponent, this, 51);
      this.launchProvider = new SwitchingProvider(singletonComponent, this, 52);
      this.loginProvider = new SwitchingProvider(singletonComponent, this, 53);
      this.mainActivityForPlayerProvider = new SwitchingProvider(singletonComponent, this, 54);
      // Index 55 builds NewsPopupViewModel. That case reads the IO dispatcher itself instead of
      // taking it from a component.
      this.newsPopupProvider = new SwitchingProvider(singletonComponent, this, 55);
      this.orderListFilterMenuProvider = new SwitchingProvider(singletonComponent, this, 56);
      this.orderListProvider = new SwitchingProvider(singletonComponent, this, 57);
      this.otherProvider = new SwitchingProvider(singletonComponent, this, 58);
      this.pagerProvider = new SwitchingProvider(singletonComponent, this, 59);
      this.playbackHistoryAlbumProvider = new SwitchingProvider(singletonComponent, this, 60);
      this.playbackHistoryMusicProvider = new SwitchingProvider(singletonComponent, this, 61);
      this.playbackHistoryPagerProvider = new SwitchingProvider(singletonComponent, this, 62);
      this.playbackHistoryPlaylistProvider = new SwitchingProvider(singletonComponent, this, 63);
      this.playbackHistoryVideoProvider = new SwitchingProvider(singletonComponent, this, 64);
      this.playerActivityProvider = new SwitchingProvider(singletonComponent, this, 65);
      // Index 66 builds PlayerViewModel. It is the second case that reads savedStateHandle through
      // the back-reference.
      this.playerProvider = new SwitchingProvider(singletonComponent, this, 66);
      this.playingListEditButtonsProvider = new SwitchingProvider(singletonComponent, this, 67);
      this.privatePlaylistProvider = new SwitchingProvider(singletonComponent, this, 68);
      this.rankingMusicProvider = new SwitchingProvider(singletonComponent, this, 69);
      this.rankingPagerProvider = new SwitchingProvider(singletonComponent, this, 70);
      this.rankingPlaylistProvider = new SwitchingProvider(singletonComponent, this, 71);
      this.rankingVideoProvider = new SwitchingProvider(singletonComponent, this, 72);
      this.screenBlockLoadingProvider = new SwitchingProvider(singletonComponent, this, 73);
      this.searchBarProvider = new SwitchingProvider(singletonComponent, this, 74);
      this.searchHistoryProvider = new SwitchingProvider(singletonComponent, this, 75);
      this.searchItemGenreProvider = new SwitchingProvider(singletonComponent, this, 76);
      this.searchItemHistoryProvider = new SwitchingProvider(singletonComponent, this, 77);
      this.searchResultAlbumProvider = new SwitchingProvider(singletonComponent, this, 78);
      this.searchResultArtistProvider = new SwitchingProvider(singletonComponent, this, 79);
      this.searchResultContentsProvider = new SwitchingProvider(singletonComponent, this, 80);
      this.searchResultMusicProvider = new SwitchingProvider(singletonComponent, this, 81);
      this.searchResultPlaylistProvider = new SwitchingProvider(singletonComponent, this, 82);
      this.searchResultTieupProvider = new SwitchingProvider(singletonComponent, this, 83);
      this.searchResultVideoProvider = new SwitchingProvider(singletonComponent, this, 84);
      this.searchResultProvider = new SwitchingProvider(singletonComponent, this, 85);
      this.searchProvider = new SwitchingProvider(singletonComponent, this, 86);
      this.settingItemEditTextProvider = new SwitchingProvider(singletonComponent, this, 87);
      this.settingItemSwitchProvider = new SwitchingProvider(singletonComponent, this, 88);
      this.settingItemProvider = new SwitchingProvider(singletonComponent, this, 89);
      this.settingProvider = new SwitchingProvider(singletonComponent, this, 90);
      this.slotItemCardArtistProvider = new SwitchingProvider(singletonComponent, this, 91);
      this.slotItemCardFavoriteMusicProvider = new SwitchingProvider(singletonComponent, this, 92);
      this.splashProvider = new SwitchingProvider(singletonComponent, this, 93);
      this.userProfileProvider = new SwitchingProvider(singletonComponent, this, 94);
      this.webViewErrorProvider = new SwitchingProvider(singletonComponent, this, 95);
      // Index 96 is the highest. get() throws AssertionError for any index outside 0 to 96. Adding
      // a view model therefore needs a new field, a new index here, a new case in get() and a new
      // map entry.
      this.webViewProvider = new SwitchingProvider(singletonComponent, this, 96);
   }

   // The same providers keyed by class, for the library's Hilt view-model factory (the fragments' bases that take
   // DefaultViewModelFactories); no view model here is assisted.
   @Override
   public final java.util.Map<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // Each call rebuilds the name-keyed map first and then re-keys it. Both maps are allocated
      // every time this method runs. Values are the same provider objects the fields hold, not
      // copies.
      ImmutableMap.Builder<Class<?>, javax.inject.Provider<androidx.lifecycle.ViewModel>> builder = ImmutableMap.builder();
      // Iterates the raw ImmutableMap returned by getViewModelMap, so entries come out as Object
      // and must be cast. ImmutableMap keeps insertion order, so the result is also ordered
      // alphabetically by class name.
      for (Object entry : getViewModelMap().entrySet()) {
         // Unchecked cast. It holds only because getViewModelMap puts String keys and
         // SwitchingProvider values, and SwitchingProvider implements javax.inject.Provider.
         java.util.Map.Entry<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> e = (java.util.Map.Entry<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>) entry;
         try {
            // Class.forName loads and initializes the named class. For example, the key
            // jp.alvono.recmusic.ui.viewmodel.PlayerViewModel becomes PlayerViewModel.class and
            // keeps playerProvider, index 66, as its value.
            builder.put(Class.forName(e.getKey()), e.getValue());
         } catch (ClassNotFoundException ex) {
            // Any name without a matching class aborts the whole map with an IllegalStateException
            // whose message is that name. Renaming or moving a view model without updating its
            // string breaks every lookup through this map, not just that one.
            throw new IllegalStateException(e.getKey(), ex);
         }
      }
      // build() throws IllegalArgumentException if two entries share a key. The 97 distinct names
      // resolve to 97 distinct classes, so this does not happen.
      return builder.build();
   }

   /**
    * Always an empty immutable map, so no class here is looked up as an assisted view model.
    */
   @Override
   public final java.util.Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.of();
   }

   // Providers keyed by the fully qualified view model class name.
   @Override
   public final ImmutableMap getViewModelMap() {
      // Presized for the 97 entries below. The size is only a capacity hint, so a wrong count
      // would not fail. Duplicate keys, however, make build() throw IllegalArgumentException.
      ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(97);
      // Each string must be the exact binary name of the class that the paired provider's index
      // constructs. Nothing checks that pairing. Swapping two providers would hand callers the
      // wrong view model type, and this would only surface where the result is cast to the
      // requested class.
      builder.put("jp.alvono.recmusic.ui.viewmodel.AboutServiceViewModel", this.aboutServiceProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel", this.accountAssociatedProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.AccountAssociationViewModel", this.accountAssociationProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel", this.addMusicPagerProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.AgreementPrivacyPolicyViewModel", this.agreementPrivacyPolicyProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.AgreementTermsOfServiceViewModel", this.agreementTermsOfServiceProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ApplicationInformationViewModel", this.applicationInformationProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ApplicationSettingViewModel", this.applicationSettingProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.CloudMusicCacheDeleteViewModel", this.cloudMusicCacheDeleteProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.CloudVideoCacheDeleteViewModel", this.cloudVideoCacheDeleteProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.CommunityGuidelineViewModel", this.communityGuidelineProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ContractRegardingViewModel", this.contractRegardingProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.CtxMenuBottomSheetViewModel", this.ctxMenuBottomSheetProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel", this.detailButtonsProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.DevelopSettingViewModel", this.developSettingProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.EqualizerViewModel", this.equalizerProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.FavoriteAlbumViewModel", this.favoriteAlbumProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.FavoriteArtistViewModel", this.favoriteArtistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.FavoriteMusicViewModel", this.favoriteMusicProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.FavoritePlaylistViewModel", this.favoritePlaylistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.FavoriteVideoViewModel", this.favoriteVideoProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.FirstTimeSettingViewModel", this.firstTimeSettingProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.FooterCloseViewModel", this.footerCloseProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel", this.footerLoadMoreProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.FooterResultMoreViewModel", this.footerResultMoreProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.GiftListViewModel", this.giftListProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.HeaderEditPlaylistViewModel", this.headerEditPlaylistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.HeaderLyricsViewModel", this.headerLyricsProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.HeaderOfflineFilterViewModel", this.headerOfflineFilterProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel", this.headerPlayButtonProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.HeaderSelectAllViewModel", this.headerSelectAllProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.HeaderSyncLibraryViewModel", this.headerSyncLibraryProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.HomeItemBannerViewModel", this.homeItemBannerProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.HomeItemInfoViewModel", this.homeItemInfoProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.HomeItemTopicsViewModel", this.homeItemTopicsProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.InStorePlayActivityViewModel", this.inStorePlayActivityProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.InStorePlayCheckViewModel", this.inStorePlayCheckProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.InStorePlayStartViewModel", this.inStorePlayStartProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel", this.inStorePlayUsingProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel", this.infoDetailProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.InfoViewModel", this.infoProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.InformationViewModel", this.informationProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel", this.itemCardAlbumProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel", this.itemCardPlaylistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemCardRecommendViewModel", this.itemCardRecommendProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemEditMyPlaylistViewModel", this.itemEditMyPlaylistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel", this.itemInfoProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel", this.itemMenuInformationProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel", this.itemMenuProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel", this.itemMyPlaylistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemOfflineAlbumViewModel", this.itemOfflineAlbumProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ItemOfflineArtistViewModel", this.itemOfflineArtistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.LaunchViewModel", this.launchProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.LoginViewModel", this.loginProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel", this.mainActivityForPlayerProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.NewsPopupViewModel", this.newsPopupProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.OrderListFilterMenuViewModel", this.orderListFilterMenuProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.OrderListViewModel", this.orderListProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.OtherViewModel", this.otherProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PagerViewModel", this.pagerProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryAlbumViewModel", this.playbackHistoryAlbumProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryMusicViewModel", this.playbackHistoryMusicProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel", this.playbackHistoryPagerProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPlaylistViewModel", this.playbackHistoryPlaylistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryVideoViewModel", this.playbackHistoryVideoProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PlayerActivityViewModel", this.playerActivityProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PlayerViewModel", this.playerProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PlayingListEditButtonsViewModel", this.playingListEditButtonsProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel", this.privatePlaylistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.RankingMusicViewModel", this.rankingMusicProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.RankingPagerViewModel", this.rankingPagerProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.RankingPlaylistViewModel", this.rankingPlaylistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.RankingVideoViewModel", this.rankingVideoProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel", this.screenBlockLoadingProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel", this.searchBarProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel", this.searchHistoryProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchItemGenreViewModel", this.searchItemGenreProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchItemHistoryViewModel", this.searchItemHistoryProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchResultAlbumViewModel", this.searchResultAlbumProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchResultArtistViewModel", this.searchResultArtistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchResultContentsViewModel", this.searchResultContentsProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchResultMusicViewModel", this.searchResultMusicProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchResultPlaylistViewModel", this.searchResultPlaylistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchResultTieupViewModel", this.searchResultTieupProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchResultVideoViewModel", this.searchResultVideoProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel", this.searchResultProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SearchViewModel", this.searchProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SettingItemEditTextViewModel", this.settingItemEditTextProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SettingItemSwitchViewModel", this.settingItemSwitchProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel", this.settingItemProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SettingViewModel", this.settingProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SlotItemCardArtistViewModel", this.slotItemCardArtistProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel", this.slotItemCardFavoriteMusicProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.SplashViewModel", this.splashProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel", this.userProfileProvider);
      builder.put("jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel", this.webViewErrorProvider);
      // Last entry, paired with index 96. Keys must stay unique or build() throws.
      builder.put("jp.alvono.recmusic.ui.viewmodel.WebViewModel", this.webViewProvider);
      // Returns a fresh map on every call, built from the provider fields as they are at that
      // moment.
      return builder.build();
   }

   // Builds a new view model instance for its index on every call.
   public static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      /**
       * Source of every dependency except savedStateHandle, the IO dispatcher and the Application.
       * Dependencies are fetched through its provider fields or through createNavigationHelper
       * during each get(), not when this provider is created.
       */
      public final AppComponentImpl singletonComponent;
      /**
       * Selects the case in get(); valid values are 0 to 96.
       */
      public final int index;
      /**
       * Back-reference to the owning factory. It is read only in cases 57 and 66, to fetch
       * savedStateHandle.
       */
      public final ViewModelFactory viewModelComponent;

      /**
       * Only stores its three arguments. The parameter order is component, factory, index, while
       * the constructor calls above pass them in exactly that order.
       */
      public SwitchingProvider(
         AppComponentImpl singletonComponent,
         ViewModelFactory viewModelComponent,
         int index
      ) {
         this.singletonComponent = singletonComponent;
         this.viewModelComponent = viewModelComponent;
         this.index = index;
      }

      /**
       * Returns a new instance on every call; nothing is cached in this class. Keeping one
       * instance per screen is up to whoever holds the provider. Any exception thrown by a
       * dependency's get() or by a view model constructor propagates to the caller unchanged.
       */
      @Override
      public final T get() {
         // Copied into a local so the default branch can report the offending value in its
         // AssertionError.
         int id = this.index;
         // The cases follow the constructor's indexes. The cast to T is unchecked, so a case that
         // returns a different class than its map key names compiles and runs here without any
         // error.
         switch(id) {
            // No-argument view models like this one use nothing from either component.
            case 0:
               return (T) new AboutServiceViewModel();
            case 1:
               // Arguments follow the constructor's parameter order, each fetched from the
               // component at call time. This one takes five, with the analytics logger fourth and
               // the error handler fifth, while case 2 puts the error handler fourth. Keep each
               // list aligned with its own constructor rather than copying from a neighbour.
               return (T) new AccountAssociatedViewModel(
                  this.singletonComponent.accountAssociationUseCaseProvider.get(),
                  this.singletonComponent.orderListUseCaseProvider.get(),
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.analyticsLoggerProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 2:
               // Six arguments: the same three use cases that start case 1, then the error
               // handler, the dialog manager and the analytics logger, in that order.
               return (T) new AccountAssociationViewModel(
                  this.singletonComponent.accountAssociationUseCaseProvider.get(),
                  this.singletonComponent.orderListUseCaseProvider.get(),
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  this.singletonComponent.dialogManagerProvider.get(),
                  this.singletonComponent.analyticsLoggerProvider.get()
               );
            case 3:
               return (T) new AddMusicPagerViewModel();
            case 4:
               // Cases 4 and 5 build their view models from the same two use cases, setting then
               // agreement, in the same order.
               return (T) new AgreementPrivacyPolicyViewModel(
                  this.singletonComponent.settingUseCaseProvider.get(),
                  this.singletonComponent.agreementUseCaseProvider.get()
               );
            case 5:
               return (T) new AgreementTermsOfServiceViewModel(
                  this.singletonComponent.settingUseCaseProvider.get(),
                  this.singletonComponent.agreementUseCaseProvider.get()
               );
            case 6:
               return (T) new ApplicationInformationViewModel(
                  this.singletonComponent.applicationInformationUseCaseProvider.get(),
                  this.singletonComponent.environmentUseCaseProvider.get()
               );
            case 7:
               return (T) new ApplicationSettingViewModel(this.singletonComponent.applicationSettingUseCaseProvider.get());
            case 8:
               // Cases 8 and 9 share the downloader use case as their first argument. They differ
               // only in the second: the music use case here and the video use case in case 9.
               return (T) new CloudMusicCacheDeleteViewModel(
                  this.singletonComponent.downloaderUseCaseProvider.get(),
                  this.singletonComponent.musicUseCaseProvider.get()
               );
            case 9:
               return (T) new CloudVideoCacheDeleteViewModel(
                  this.singletonComponent.downloaderUseCaseProvider.get(),
                  this.singletonComponent.videoUseCaseProvider.get()
               );
            case 10:
               // Needs only the agreement use case, the same one that cases 4 and 5 take second.
               return (T) new CommunityGuidelineViewModel(this.singletonComponent.agreementUseCaseProvider.get());
            case 11:
               return (T) new ContractRegardingViewModel(this.singletonComponent.contractUseCaseProvider.get());
            case 12:
               // Four arguments ending with the media session connection, which cases 54, 65, 66
               // and 89 also receive.
               return (T) new CtxMenuBottomSheetViewModel(
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.contractUseCaseProvider.get(),
                  this.singletonComponent.playlistUseCaseProvider.get(),
                  this.singletonComponent.mediaSessionConnectionProvider.get()
               );
            case 13:
               return (T) new DetailButtonsViewModel(
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.contractUseCaseProvider.get(),
                  this.singletonComponent.downloaderUseCaseProvider.get()
               );
            case 14:
               return (T) new DevelopSettingViewModel(this.singletonComponent.contractUseCaseProvider.get());
            case 15:
               return (T) new EqualizerViewModel(this.singletonComponent.settingUseCaseProvider.get());
            case 16:
               // Cases 16 to 20 share their first four arguments: the setting use case, a
               // navigation helper made by AppComponentImpl.createNavigationHelper, the favorite
               // use case and the error handler. The helper comes from a static call on every
               // construction, not from a provider field.
               return (T) new FavoriteAlbumViewModel(
                  this.singletonComponent.settingUseCaseProvider.get(),
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.favoriteUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 17:
               return (T) new FavoriteArtistViewModel(
                  this.singletonComponent.settingUseCaseProvider.get(),
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.favoriteUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 18:
               // Six arguments. Downloader and user status follow the four shared with cases 16,
               // 17, 19 and 20, so they sit fifth and sixth.
               return (T) new FavoriteMusicViewModel(
                  this.singletonComponent.settingUseCaseProvider.get(),
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.favoriteUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  this.singletonComponent.downloaderUseCaseProvider.get(),
                  this.singletonComponent.userStatusUseCaseProvider.get()
               );
            case 19:
               return (T) new FavoritePlaylistViewModel(
                  this.singletonComponent.settingUseCaseProvider.get(),
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.favoriteUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 20:
               return (T) new FavoriteVideoViewModel(
                  this.singletonComponent.settingUseCaseProvider.get(),
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.favoriteUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 21:
               return (T) new FirstTimeSettingViewModel(
                  this.singletonComponent.firstTimeSettingUseCaseProvider.get(),
                  this.singletonComponent.settingUseCaseProvider.get()
               );
            case 22:
               // Cases 22 to 24 take no arguments.
               return (T) new FooterCloseViewModel();
            case 23:
               return (T) new FooterLoadMoreViewModel();
            case 24:
               return (T) new FooterResultMoreViewModel();
            case 25:
               // The error handler comes before the gift use case here.
               return (T) new GiftListViewModel(
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  this.singletonComponent.giftUseCaseProvider.get()
               );
            case 26:
               // Cases 26 to 34 are all no-argument constructions.
               return (T) new HeaderEditPlaylistViewModel();
            case 27:
               return (T) new HeaderLyricsViewModel();
            case 28:
               return (T) new HeaderOfflineFilterViewModel();
            case 29:
               return (T) new HeaderPlayButtonViewModel();
            case 30:
               return (T) new HeaderSelectAllViewModel();
            case 31:
               return (T) new HeaderSyncLibraryViewModel();
            case 32:
               return (T) new HomeItemBannerViewModel();
            case 33:
               return (T) new HomeItemInfoViewModel();
            case 34:
               return (T) new HomeItemTopicsViewModel();
            case 35:
               // Case 35 takes only the account use case. Cases 36 to 38 each start with the
               // contract use case and then add one or two others.
               return (T) new InStorePlayActivityViewModel(this.singletonComponent.accountUseCaseProvider.get());
            case 36:
               return (T) new InStorePlayCheckViewModel(
                  this.singletonComponent.contractUseCaseProvider.get(),
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.inStorePlayUseCaseProvider.get()
               );
            case 37:
               return (T) new InStorePlayStartViewModel(
                  this.singletonComponent.contractUseCaseProvider.get(),
                  this.singletonComponent.inStorePlayStartUseCaseProvider.get()
               );
            case 38:
               return (T) new InStorePlayUsingViewModel(
                  this.singletonComponent.contractUseCaseProvider.get(),
                  this.singletonComponent.loginUseCaseProvider.get()
               );
            case 39:
               return (T) new InfoDetailViewModel();
            case 40:
               // Case 40 is the only case that takes the info use case; cases 39 and 41 around it
               // take nothing.
               return (T) new InfoViewModel(this.singletonComponent.infoUseCaseProvider.get());
            case 41:
               return (T) new InformationViewModel();
            case 42:
               return (T) new ItemCardAlbumViewModel();
            case 43:
               return (T) new ItemCardPlaylistViewModel();
            case 44:
               // The only case that takes the recommend use case.
               return (T) new ItemCardRecommendViewModel(this.singletonComponent.recommendUseCaseProvider.get());
            case 45:
               return (T) new ItemEditMyPlaylistViewModel();
            case 46:
               return (T) new ItemInfoViewModel();
            case 47:
               return (T) new ItemMenuInformationViewModel();
            case 48:
               return (T) new ItemMenuViewModel();
            case 49:
               return (T) new ItemMyPlaylistViewModel();
            case 50:
               return (T) new ItemOfflineAlbumViewModel();
            case 51:
               return (T) new ItemOfflineArtistViewModel();
            case 52:
               // Four arguments: the login use case, the dialog manager, the error handler and the
               // application lifecycle helper.
               return (T) new LaunchViewModel(
                  this.singletonComponent.loginUseCaseProvider.get(),
                  this.singletonComponent.dialogManagerProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  this.singletonComponent.applicationLifecycleHelperProvider.get()
               );
            case 53:
               return (T) new LoginViewModel(
                  this.singletonComponent.loginUseCaseProvider.get(),
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.userStatusUseCaseProvider.get()
               );
            case 54:
               // Fifteen arguments, the longest list after case 89's sixteen. They are fetched in
               // turn from the media session connection through to preferences, and their order
               // must match the constructor's parameters.
               return (T) new MainActivityForPlayerViewModel(
                  this.singletonComponent.mediaSessionConnectionProvider.get(),
                  this.singletonComponent.playbackStateProvider.get(),
                  this.singletonComponent.playQueueProvider.get(),
                  this.singletonComponent.playlistRepositoryProvider.get(),
                  this.singletonComponent.playerControllerProvider.get(),
                  this.singletonComponent.castUseCaseProvider.get(),
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.shopUseCaseProvider.get(),
                  this.singletonComponent.settingUseCaseProvider.get(),
                  this.singletonComponent.downloaderUseCaseProvider.get(),
                  this.singletonComponent.loginUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  this.singletonComponent.analyticsLoggerProvider.get(),
                  this.singletonComponent.sleepTimerUseCaseProvider.get(),
                  this.singletonComponent.preferencesProvider.get()
               );
            // Braces scope the local dispatcher to this case, so case 57 can declare its own with
            // the same name. The dispatcher comes from a static field, not from either component.
            // It is checked for null before it reaches the constructor.
            case 55: {
               // Reads Dispatchers.IO through its Java getter. Cases 55 and 57 each read it again
               // on every construction instead of holding it in a field.
               CoroutineDispatcher dispatcher = Dispatchers.getIO();
               // Throws NullPointerException if the dispatcher is null, before the news use case
               // provider is touched.
               Preconditions.checkNotNullFromProvides(dispatcher);
               return (T) new NewsPopupViewModel(
                  this.singletonComponent.newsUseCaseProvider.get(),
                  dispatcher
               );
            }
            case 56:
               // Three arguments with the navigation helper in the middle, made by
               // createNavigationHelper for this construction.
               return (T) new OrderListFilterMenuViewModel(
                  this.singletonComponent.orderListUseCaseProvider.get(),
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.analyticsLoggerProvider.get()
               );
            case 57: {
               // The same null check as in case 55. It runs before any of the eight constructor
               // arguments is fetched.
               CoroutineDispatcher dispatcher = Dispatchers.getIO();
               Preconditions.checkNotNullFromProvides(dispatcher);
               // Eight arguments: savedStateHandle sixth, read from the owning factory, and the
               // dispatcher last. Two OrderListViewModel instances built by one factory share one
               // SavedStateHandle.
               return (T) new OrderListViewModel(
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  this.singletonComponent.orderListUseCaseProvider.get(),
                  this.singletonComponent.preferencesProvider.get(),
                  this.singletonComponent.dialogManagerProvider.get(),
                  this.singletonComponent.analyticsLoggerProvider.get(),
                  this.viewModelComponent.savedStateHandle,
                  this.singletonComponent.accountUseCaseProvider.get(),
                  dispatcher
               );
            }
            case 58:
               // Single argument: the other-menu use case.
               return (T) new OtherViewModel(this.singletonComponent.otherMenuUseCaseProvider.get());
            case 59:
               return (T) new PagerViewModel();
            case 60:
               // Cases 60, 63 and 64 take the same three arguments in the same order: navigation
               // helper, playback history use case, error handler. Case 61 inserts the user status
               // use case third, which pushes the error handler to fourth.
               return (T) new PlaybackHistoryAlbumViewModel(
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.playbackHistoryUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 61:
               return (T) new PlaybackHistoryMusicViewModel(
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.playbackHistoryUseCaseProvider.get(),
                  this.singletonComponent.userStatusUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 62:
               // The pager view models for playback history (62) and ranking (70) take no
               // arguments, as does the add-music pager in case 3.
               return (T) new PlaybackHistoryPagerViewModel();
            case 63:
               return (T) new PlaybackHistoryPlaylistViewModel(
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.playbackHistoryUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 64:
               return (T) new PlaybackHistoryVideoViewModel(
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.playbackHistoryUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 65:
               // Six arguments, from the media session connection to the error handler; the dialog
               // manager comes just before the error handler, as in case 52.
               return (T) new PlayerActivityViewModel(
                  this.singletonComponent.mediaSessionConnectionProvider.get(),
                  this.singletonComponent.loginUseCaseProvider.get(),
                  this.singletonComponent.settingUseCaseProvider.get(),
                  this.singletonComponent.downloaderUseCaseProvider.get(),
                  this.singletonComponent.dialogManagerProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 66:
               // Thirteen arguments. savedStateHandle is eleventh, between the analytics logger
               // and preferences. It is the same object that case 57 passes when the same factory
               // builds an OrderListViewModel.
               return (T) new PlayerViewModel(
                  this.singletonComponent.playerServiceConnectionProvider.get(),
                  this.singletonComponent.mediaSessionConnectionProvider.get(),
                  this.singletonComponent.favoriteUseCaseProvider.get(),
                  this.singletonComponent.playingListUseCaseProvider.get(),
                  this.singletonComponent.downloaderUseCaseProvider.get(),
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.contractUseCaseProvider.get(),
                  this.singletonComponent.playlistUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  this.singletonComponent.analyticsLoggerProvider.get(),
                  this.viewModelComponent.savedStateHandle,
                  this.singletonComponent.preferencesProvider.get(),
                  this.singletonComponent.myPlaylistRepositoryProvider.get()
               );
            case 67:
               return (T) new PlayingListEditButtonsViewModel();
            case 68:
               // Two arguments on one line: the favorite use case, then the error handler.
               return (T) new PrivatePlaylistViewModel(this.singletonComponent.favoriteUseCaseProvider.get(), this.singletonComponent.apiErrorHandlerProvider.get());
            case 69:
               // Cases 69, 71 and 72 share one argument list: navigation helper, ranking use case,
               // error handler.
               return (T) new RankingMusicViewModel(
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.rankingUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 70:
               return (T) new RankingPagerViewModel();
            case 71:
               return (T) new RankingPlaylistViewModel(
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.rankingUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 72:
               return (T) new RankingVideoViewModel(
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.rankingUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 73:
               return (T) new ScreenBlockLoadingViewModel();
            case 74:
               return (T) new SearchBarViewModel();
            case 75:
               // Three arguments with the navigation helper last. In cases 60 to 72 it comes
               // first.
               return (T) new SearchHistoryViewModel(
                  this.singletonComponent.searchUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  AppComponentImpl.createNavigationHelper(this.singletonComponent)
               );
            case 76:
               return (T) new SearchItemGenreViewModel(this.singletonComponent.searchGenreUseCaseProvider.get());
            case 77:
               return (T) new SearchItemHistoryViewModel(this.singletonComponent.searchUseCaseProvider.get());
            case 78:
               // Cases 78, 79, 81, 82, 83 and 84 all take the search use case and then the error
               // handler. Case 80 takes nothing.
               return (T) new SearchResultAlbumViewModel(
                  this.singletonComponent.searchUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 79:
               return (T) new SearchResultArtistViewModel(
                  this.singletonComponent.searchUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 80:
               return (T) new SearchResultContentsViewModel();
            case 81:
               return (T) new SearchResultMusicViewModel(
                  this.singletonComponent.searchUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 82:
               return (T) new SearchResultPlaylistViewModel(
                  this.singletonComponent.searchUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 83:
               return (T) new SearchResultTieupViewModel(
                  this.singletonComponent.searchUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 84:
               return (T) new SearchResultVideoViewModel(
                  this.singletonComponent.searchUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 85:
               // Four arguments: search use case, analytics logger, error handler, navigation
               // helper.
               return (T) new SearchResultViewModel(
                  this.singletonComponent.searchUseCaseProvider.get(),
                  this.singletonComponent.analyticsLoggerProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  AppComponentImpl.createNavigationHelper(this.singletonComponent)
               );
            case 86:
               // Its only dependency is a navigation helper made for this construction.
               return (T) new SearchViewModel(AppComponentImpl.createNavigationHelper(this.singletonComponent));
            case 87:
               // The setting item, URL and contract use cases, in that order.
               return (T) new SettingItemEditTextViewModel(
                  this.singletonComponent.settingItemUseCaseProvider.get(),
                  this.singletonComponent.urlUseCaseProvider.get(),
                  this.singletonComponent.contractUseCaseProvider.get()
               );
            case 88:
               // The setting, setting item and notification use cases, in that order.
               return (T) new SettingItemSwitchViewModel(
                  this.singletonComponent.settingUseCaseProvider.get(),
                  this.singletonComponent.settingItemUseCaseProvider.get(),
                  this.singletonComponent.notificationUseCaseProvider.get()
               );
            // The Application comes from the app module's context, and is checked for null before
            // construction.
            case 89: {
               // Resolved from the module's stored context on each construction rather than held
               // by a provider field.
               Application application = Contexts.getApplication(this.singletonComponent.appModule.context);
               // Throws NullPointerException before any of the other fifteen arguments is fetched.
               Preconditions.checkNotNullFromProvides(application);
               // Sixteen arguments, with the Application first. The fifteenth is a new
               // UserSessionReader built from the session and user repositories on every call, so
               // each SettingItemViewModel gets its own reader.
               return (T) new SettingItemViewModel(
                  application,
                  this.singletonComponent.musicUseCaseProvider.get(),
                  this.singletonComponent.videoUseCaseProvider.get(),
                  this.singletonComponent.settingUseCaseProvider.get(),
                  this.singletonComponent.applicationSettingUseCaseProvider.get(),
                  this.singletonComponent.settingItemUseCaseProvider.get(),
                  this.singletonComponent.loginUseCaseProvider.get(),
                  this.singletonComponent.downloaderUseCaseProvider.get(),
                  AppComponentImpl.createNavigationHelper(this.singletonComponent),
                  this.singletonComponent.mediaSessionConnectionProvider.get(),
                  this.singletonComponent.contractUseCaseProvider.get(),
                  this.singletonComponent.deviceUseCaseProvider.get(),
                  this.singletonComponent.environmentUseCaseProvider.get(),
                  this.singletonComponent.accountSettingUseCaseProvider.get(),
                  new UserSessionReader(this.singletonComponent.sessionRepositoryProvider.get(), this.singletonComponent.userRepositoryProvider.get()),
                  this.singletonComponent.orderListUseCaseProvider.get()
               );
            }
            case 90:
               // Four arguments, starting with the user info use case, which case 96 also takes.
               return (T) new SettingViewModel(
                  this.singletonComponent.userInfoUseCaseProvider.get(),
                  this.singletonComponent.contractUseCaseProvider.get(),
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.inStorePlayUseCaseProvider.get()
               );
            case 91:
               return (T) new SlotItemCardArtistViewModel();
            case 92:
               // The favorite use case, the setting use case and the error handler.
               return (T) new SlotItemCardFavoriteMusicViewModel(
                  this.singletonComponent.favoriteUseCaseProvider.get(),
                  this.singletonComponent.settingUseCaseProvider.get(),
                  this.singletonComponent.apiErrorHandlerProvider.get()
               );
            case 93:
               // Eleven arguments. The fifth is a MergeDownloadInfoUseCase constructed here from
               // six dependencies: music, video, setting, downloader, downloader video and
               // downloader repository. Each SplashViewModel therefore receives its own instance
               // of that use case.
               return (T) new SplashViewModel(
                  this.singletonComponent.firstTimeSettingUseCaseProvider.get(),
                  this.singletonComponent.notificationUseCaseProvider.get(),
                  this.singletonComponent.settingUseCaseProvider.get(),
                  this.singletonComponent.environmentUseCaseProvider.get(),
                  new MergeDownloadInfoUseCase(
                     this.singletonComponent.musicUseCaseProvider.get(),
                     this.singletonComponent.videoUseCaseProvider.get(),
                     this.singletonComponent.settingUseCaseProvider.get(),
                     this.singletonComponent.downloaderUseCaseProvider.get(),
                     this.singletonComponent.downloaderVideoUseCaseProvider.get(),
                     this.singletonComponent.downloaderRepositoryProvider.get()
                  ),
                  this.singletonComponent.apiErrorHandlerProvider.get(),
                  this.singletonComponent.agreementUseCaseProvider.get(),
                  this.singletonComponent.inStorePlayUseCaseProvider.get(),
                  this.singletonComponent.favoriteUseCaseProvider.get(),
                  this.singletonComponent.userStatusUseCaseProvider.get(),
                  this.singletonComponent.inAppReviewUseCaseProvider.get()
               );
            case 94:
               // Cases 94 and 95 take no arguments.
               return (T) new UserProfileViewModel();
            case 95:
               return (T) new WebViewErrorViewModel();
            case 96:
               // Eight arguments, with the URL use case first and the user status use case last.
               return (T) new WebViewModel(
                  this.singletonComponent.urlUseCaseProvider.get(),
                  this.singletonComponent.userInfoUseCaseProvider.get(),
                  this.singletonComponent.accountUseCaseProvider.get(),
                  this.singletonComponent.loginUseCaseProvider.get(),
                  this.singletonComponent.deviceUseCaseProvider.get(),
                  this.singletonComponent.preferencesProvider.get(),
                  this.singletonComponent.environmentUseCaseProvider.get(),
                  this.singletonComponent.userStatusUseCaseProvider.get()
               );
            // Reached only for an index outside 0 to 96, which the constructor never assigns.
            default:
               // The AssertionError carries the index. For example, a provider built with index 97
               // throws new AssertionError(97) on its first get().
               throw new AssertionError(id);
         }
      }
   }
}
