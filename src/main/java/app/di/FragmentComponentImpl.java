/*
 * Injects dependencies into fragments for one fragment scope. The constructor sets four final
 * references, to the application, activity-retained and activity components and to the fragment,
 * and nothing reassigns them. Each typed entry point takes a fragment and fills its fields. Most
 * of those values come from calling get() on a provider held by the application component, so
 * every fragment type reads from one shared provider set. Two dialog fragment types reuse a single
 * bottom-sheet routine, and three methods build assisted factories directly from raw providers.
 * The view-model methods turn the activity component's key names into a class-keyed map or pass
 * the names on, each time paired with a fresh ViewModelModule built over the application and
 * activity components.
 */
package app.di;

import androidx.fragment.app.Fragment;

import app.viewmodel.ViewModelFactories;
import app.viewmodel2.AddMusicFromCloudPagerChildViewModel_Factory_Impl;
import app.viewmodel2.GiftDetailViewModel_Factory_Impl;
import app.viewmodel2.SearchThemeViewModel_SearchThemeProvider_Impl;

import com.google.common.collect.ImmutableMap;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Map;

import app.ui2.AbstractCtxBottomSheet;
import app.ui2.AccountAssociatedFragment;
import app.ui2.AccountAssociationFragment;
import app.ui2.AddMusicFragment;
import app.ui2.AddMusicMyPlaylistFragment;
import app.ui2.AgreementPrivacyPolicyFragment;
import app.ui2.AlbumDetailFragment;
import app.ui2.AlbumDetailOfflineFragment;
import app.ui2.AlbumListFragment;
import app.ui2.AlbumPagerChildFragment;
import app.ui2.ApplicationInformationFragment;
import app.ui2.AllTabFragment;
import app.ui2.ArtistDetailFragment;
import app.ui2.ArtistDetailFragment2;
import app.ui2.ArtistMusicVideoFragment;
import app.ui2.ArtistPagerChildFragment;
import app.ui2.ChildAlbumFragment;
import app.ui2.ChildMusicFragment;
import app.ui2.CloudMusicCacheDeleteFragment;
import app.ui2.CloudVideoCacheDeleteFragment;
import app.ui2.CommunityGuidelineFragment;
import app.ui2.ContextMenuDialogFragment;
import app.ui2.DeletePlaybackHistoryFragment;
import app.ui2.EqualizerFragment;
import app.ui2.FavoriteAlbumFragment;
import app.ui2.FavoriteArtistFragment;
import app.ui2.FavoriteFragment;
import app.ui2.FavoriteMusicFragment;
import app.ui2.FavoritePlaylistFragment;
import app.ui2.FavoriteVideoFragment;
import app.ui2.GenrePlaylistListFragment;
import app.ui2.GiftDetailCallback;
import app.ui2.GiftDetailFragment;
import app.ui2.GiftListFragment;
import app.ui2.GiftViewerFragment;
import app.ui2.HistoryFragment;
import app.ui2.HistoryHost;
import app.ui2.HomeFragment;
import app.ui2.InStorePlayCheckFragment;
import app.ui2.InStorePlayFragment;
import app.ui2.InStorePlayUsingFragment;
import app.ui2.InfoDetailFragment;
import app.ui2.InfoListFragment;
import app.ui2.InfoListFragment2;
import app.ui2.LibraryFragment;
import app.ui2.LibraryMusicPagerFragment;
import app.ui2.LibraryMusicPagerInjector;
import app.ui2.LyricFragment;
import app.ui2.MiniPlayerFragment;
import app.ui2.MoreContentsFragment;
import app.ui2.MusicPagerChildFragment;
import app.ui2.MyPlaylistDetailEditFragment;
import app.ui2.MyPlaylistDetailFragment;
import app.ui2.NewsPopupFragment;
import app.ui2.OfflineChildMusicFragment;
import app.ui2.OfflineFragment;
import app.ui2.OrderListFragment;
import app.ui2.OtherApplicationFragment;
import app.ui2.OtherContractFragment;
import app.ui2.OtherInformationFragment;
import app.ui2.OtherMenuFragment;
import app.ui2.PagerChildMusicFragment2;
import app.ui2.PagerChildPlaylistFragment;
import app.ui2.PagerChildVideoFragment;
import app.ui2.PlaybackHistoryVideoFragment;
import app.ui2.PlaybackHistoryVideoFragment2;
import app.ui2.PlayerQueueDialogFragment;
import app.ui2.PlaylistDetailFragment;
import app.ui2.PlaylistEditFragment;
import app.ui2.PlaylistListFragment;
import app.ui2.ProfileEditFragment;
import app.ui2.RankingFragment;
import app.ui2.RankingPlaylistFragment;
import app.ui2.PagerChildMusicFragment;
import app.ui2.MenuFragment;
import app.ui2.SearchFragment;
import app.ui2.SearchHistoryFragment;
import app.ui2.SearchResultAlbumFragment;
import app.ui2.SearchResultContentsFragment;
import app.ui2.SearchResultFragment;
import app.ui2.SearchResultFragment2;
import app.ui2.SearchResultFragment3;
import app.ui2.SearchResultFragment4;
import app.ui2.SearchResultTieupFragment;
import app.ui2.SearchResultPlaylistTabInjector;
import app.ui2.SearchResultVideoFragment;
import app.ui2.SearchThemeFragment;
import app.ui2.SettingItemFragment;
import app.ui2.ShareFragment;
import app.ui2.SplashFragment;
import app.ui2.TermsFragment;
import app.ui2.ThumbnailEditFragment;
import app.ui2.UserProfileDetailFragment;
import app.ui2.VideoListFragment;
import app.ui2.VideoPlayerFragment;
import app.ui2.WebFragment;
import app.ui2.WebPopupFragment;
import jp.alvono.recmusic.ui.fragment.FirstTimeSettingFragment;

/**
 * One per fragment instance, built by the activity component's fragment builder. Each fragment's
 * Hilt base casts it to its injector (BaseMediaHost gathers them; GiftDetailCallback,
 * SearchResultPlaylistTabInjector and LibraryMusicPagerInjector are listed here) and the injector sets the
 * fragment's injected fields from the application component's providers. The view-model
 * factories of the fragments get the same view-model keys and component as their activity's.
 */
public final class FragmentComponentImpl extends BaseMediaHost implements dagger.hilt.android.components.FragmentComponent, ViewModelFactories.FragmentEntryPoint, GiftDetailCallback, SearchResultPlaylistTabInjector, LibraryMusicPagerInjector {
   /**
    * Source of every provider the injection methods read, and of the app module context that
    * getComponent uses. Every field assignment in this class goes through this one reference, so
    * whatever scoping its providers apply is what each fragment receives.
    */
   public final AppComponentImpl singletonComponent;
   public final ActivityRetainedComponentImpl activityRetainedComponent;
   /**
    * Passed together with the application component into each new ViewModelModule. Its class also
    * supplies, through a static call, the view-model key names that both factory methods use.
    */
   public final ActivityComponent activityComponent;
   public final Fragment fragment;

   /**
    * Stores the four references and checks none of them. A null application component therefore
    * shows up as a NullPointerException at the first injection or factory call, not here.
    */
   public FragmentComponentImpl(AppComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, ActivityComponent activityComponent, Fragment fragment) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragment = fragment;
   }

   // Hilt's own fragment factory keys the view models by class; the keys are the activity
   // component's class names.
   public static Map<Class<?>, Boolean> getViewModelClasses() {
      // Builds a new map on every call, so each factory request repeats the reflective lookups.
      // Class.forName also initializes each class it loads. Every value is Boolean.TRUE, so the
      // map only acts as a set of view-model classes, and an empty key list gives an empty map.
      ImmutableMap.Builder<Class<?>, Boolean> classes = ImmutableMap.builder();
      for (String name : ActivityComponent.getViewModelKeys()) {
         try {
            classes.put(Class.forName(name), Boolean.TRUE);
         } catch (ClassNotFoundException e) {
            // A name with no loadable class aborts the whole map, with the name as the exception
            // message, instead of being skipped. For example, keys A and B with B missing produce
            // an IllegalStateException and no map at all.
            throw new IllegalStateException(name, e);
         }
      }
      // Guava's builder rejects repeated keys when building, so the same name listed twice by the
      // activity component would throw IllegalArgumentException here rather than collapse into one
      // entry.
      return classes.build();
   }

   @Override
   public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Pairs the class map with a newly built ViewModelModule. Nothing is cached on this
      // component, so each call repeats the reflection in getViewModelClasses and hands Hilt a
      // separate module instance.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
         getViewModelClasses(),
         new ViewModelModule(this.singletonComponent, this.activityComponent));
   }

   @Override
   public ViewModelFactories.FactoryArgs getComponent() {
      // Unlike the Hilt path, this passes the key names on as strings rather than loaded classes,
      // together with the Application resolved from the app module's context. Both paths read the
      // same key list, so a key added to the activity component reaches both.
      return new ViewModelFactories.FactoryArgs(
         Contexts.getApplication(this.singletonComponent.appModule.context),
         ActivityComponent.getViewModelKeys(),
         new ViewModelModule(this.singletonComponent, this.activityComponent));
   }

   /**
    * Sets only the analytics field. A second call for the same fragment overwrites it with the
    * provider's current result.
    */
   @Override
   public void onAction(NewsPopupFragment fragment) {
      fragment.analyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   /**
    * The sort-order header factory comes from the same provider that FavoritePlaylistFragment,
    * FavoriteAlbumFragment, FavoriteMusicFragment, FavoriteVideoFragment and OrderListFragment
    * read. A change to that provider reaches all of these screens.
    */
   @Override
   public void onAction(FavoriteArtistFragment fragment) {
      fragment.artistDetailFactory = this.singletonComponent.artistDetailViewModelFactoryProvider.get();
      fragment.assistedFactory = this.singletonComponent.headerSortOrderViewModelFactoryProvider.get();
      fragment.analyticsLogger = this.singletonComponent.analyticsLoggerProvider.get();
   }

   /**
    * The screen's own view model comes from the more-video list provider, while its rows use the
    * item-video provider that several other video lists here share. The toolbar uses the
    * title-header provider that many plain-toolbar screens use.
    */
   @Override
   public void onAction(VideoListFragment fragment) {
      fragment.assistedFactory = this.singletonComponent.moreVideoListViewModelFactoryProvider.get();
      fragment.videoItemAssistedFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   /**
    * Although reached through register, it only assigns the toolbar factory and analytics fields
    * and keeps no reference to the fragment.
    */
   @Override
   public void register(MenuFragment fragment) {
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(PlaylistDetailFragment fragment) {
      // Eight fields, each from its own provider. The field named themeHelper receives the
      // connectivity helper provider's value, so whatever type that provider yields must stay
      // assignable to this field.
      fragment.assistedFactory = this.singletonComponent.playlistDetailViewModelPlaylistDetailViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.trackListAssistedFactory = this.singletonComponent.titleDescriptionViewModelTitleDescriptionFactoryProvider.get();
      fragment.artistItemAssistedFactory = this.singletonComponent.artistDetailViewModelFactoryProvider.get();
      fragment.itemAssistedFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.cardAssistedFactory = this.singletonComponent.localMusicViewModelLocalMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.themeHelper = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void injectAlbumDetailFragment(AlbumDetailFragment fragment) {
      // Draws on the playlist-type and third playlist-detail providers that ArtistDetailFragment
      // also uses. Changing either provider alters rows on both detail screens.
      fragment.settingsStore = this.singletonComponent.connectivityHelperProvider.get();
      fragment.itemAssistedFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.artistItemAssistedFactory = this.singletonComponent.artistDetailViewModelFactoryProvider.get();
      fragment.headerLabelWithMoreAssistedFactory = this.singletonComponent.playlistTypeViewModelPlaylistTypeViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.playlistItemAssistedFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.assistedFactory = this.singletonComponent.albumDetailViewModelAssistedFactoryProvider.get();
   }

   @Override
   public void injectAlbumDetailOfflineFragment(AlbumDetailOfflineFragment fragment) {
      // The offline album screen takes its main factory from the third album-detail provider and
      // its tracks from localMusicViewModelFactoryProvider. That is a different provider from the
      // local-music one the online list screens read.
      fragment.assistedFactory = this.singletonComponent.albumDetailViewModel3FactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.viewModelHelper = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.headerAssistedFactory = this.singletonComponent.namedActionViewModelFactoryProvider.get();
      fragment.trackAssistedFactory = this.singletonComponent.localMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectAlbumListFragment(AlbumListFragment fragment) {
      // mainAssistedFactory comes from the second album-detail provider, which
      // AlbumPagerChildFragment uses as its primary factory and many list screens use for album
      // rows.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.assistedFactory = this.singletonComponent.albumListViewModelAlbumListViewModelFactoryProvider.get();
      fragment.mainAssistedFactory = this.singletonComponent.albumDetailViewModel2AlbumDetailViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectAlbumPagerChildFragment(AlbumPagerChildFragment fragment) {
      fragment.assistedFactory = this.singletonComponent.albumDetailViewModel2AlbumDetailViewModelFactoryProvider.get();
      // The navigator field receives the analytics logger provider's value, so that provider's
      // result type must remain assignable to this field.
      fragment.navigator = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void addArtistPagerChild(ArtistPagerChildFragment fragment) {
      // A single assignment from the offline artist provider. This fragment gets no analytics or
      // toolbar field from here.
      fragment.assistedFactory = this.singletonComponent.offlineArtistViewModelFactoryProvider.get();
   }

   @Override
   public void addCallback(GiftViewerFragment fragment) {
      // The gift view-model factory arrives as a ready value from get(). GiftDetailFragment's
      // factory is instead constructed in this class from raw providers.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.giftViewModelFactory = this.singletonComponent.giftViewModelGiftViewModelFactoryProvider.get();
   }

   @Override
   public void setChangeListener(RankingFragment fragment) {
      // Assigns only the toolbar and analytics fields. RankingPlaylistFragment is a separate type
      // with its own entry point, injectRankingPlaylist.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectCloudVideoCacheDeleteFragment(CloudVideoCacheDeleteFragment fragment) {
      // The video cache screen reads the second file-info provider, and
      // CloudMusicCacheDeleteFragment reads the other one. Both take their toolbar from the
      // title-input provider.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleInputViewModelTitleInputViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.viewModelFactory = this.singletonComponent.fileInfoViewModel2FactoryProvider.get();
   }

   @Override
   public void onDataLoaded(FavoritePlaylistFragment fragment) {
      // Its analytics field is named analyticsLogger rather than firebaseAnalyticsHelper, but the
      // value comes from the same shared analytics provider as every other screen here.
      fragment.playlistDetailFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.assistedFactory = this.singletonComponent.headerSortOrderViewModelFactoryProvider.get();
      fragment.analyticsLogger = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void addDataListener(DeletePlaybackHistoryFragment fragment) {
      // Combines the history view-model provider with the second music-item provider for rows. The
      // toolbar comes from the title-input provider shared with other edit-style screens.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleInputViewModelTitleInputViewModelFactoryProvider.get();
      fragment.assistedFactory = this.singletonComponent.historyViewModelHistoryViewModelFactoryProvider.get();
      fragment.playlistAssistedFactory = this.singletonComponent.musicItemViewModel2FactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void handle(SearchResultVideoFragment fragment) {
      // contentLoader is filled from the item-video factory provider. That is the same source the
      // favorite, pager-child and playback-history video lists use for rows.
      fragment.contentLoader = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.connectivityHelper = this.singletonComponent.connectivityHelperProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onEvent(SearchResultFragment4 fragment) {
      // Only the music-row factory and analytics are set. This variant receives no toolbar
      // factory.
      fragment.musicItemAssistedFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onEvent(OfflineChildMusicFragment fragment) {
      // Gets both the item-music and local-music row providers. LibraryMusicPagerFragment,
      // HistoryHost, MyPlaylistDetailFragment and PlaylistDetailFragment receive the same pair.
      fragment.assistedFactory = this.singletonComponent.offlineMusicViewModelFactoryProvider.get();
      fragment.musicItemAssistedFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.localMusicItemAssistedFactory = this.singletonComponent.localMusicViewModelLocalMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onEvent(OtherMenuFragment fragment) {
      // Sets the toolbar and analytics fields only, from the same two providers most
      // settings-style screens here use.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onEvent(WebPopupFragment fragment) {
      // Only the web viewer factory is set. WebFragment instead gets a toolbar and analytics field
      // and no viewer factory.
      fragment.assistedFactory = this.singletonComponent.webViewerViewModelWebViewerViewModelFactoryProvider.get();
   }

   @Override
   public void addEventListener(SearchResultAlbumFragment fragment) {
      // viewModelFactory is filled from the second album-detail provider, the album-row source
      // shared with AllTabFragment and OrderListFragment.
      fragment.viewModelFactory = this.singletonComponent.albumDetailViewModel2AlbumDetailViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(FavoriteAlbumFragment fragment) {
      // The header factory is the shared sort-order provider, and album rows come from the second
      // album-detail provider.
      fragment.assistedFactory = this.singletonComponent.headerSortOrderViewModelFactoryProvider.get();
      fragment.albumViewModelFactory = this.singletonComponent.albumDetailViewModel2AlbumDetailViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectFavoriteMusic(FavoriteMusicFragment fragment) {
      // favoriteFactory reads the second item-music provider, the most widely shared row factory
      // in this class.
      fragment.assistedFactory = this.singletonComponent.headerSortOrderViewModelFactoryProvider.get();
      fragment.favoriteFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.analyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(FavoriteVideoFragment fragment) {
      // The field named navigator receives the connectivity helper provider's value. A change to
      // that provider's type must still fit this field.
      fragment.assistedFactory = this.singletonComponent.headerSortOrderViewModelFactoryProvider.get();
      fragment.videoAssistedFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.eventTracker = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.navigator = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void onFirstTimeSetting(FirstTimeSettingFragment fragment) {
      // The fragment lives in another package but goes through the same injector. Only its
      // analytics field is set.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onFragmentEvent(SplashFragment fragment) {
      // Sets only the analytics field, and nothing else on the fragment is touched here.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(MoreContentsFragment fragment) {
      // Four of these providers (second album-detail, third playlist-detail, second item-music and
      // item-video) are also the ones AllTabFragment uses for its adapters. Changing any of them
      // affects both screens.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.connectivityHelper = this.singletonComponent.connectivityHelperProvider.get();
      fragment.assistedFactory = this.singletonComponent.moreContentsViewModelMoreContentsViewModelFactoryProvider.get();
      fragment.headerFactory = this.singletonComponent.albumDetailViewModel2AlbumDetailViewModelFactoryProvider.get();
      fragment.footerFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.loadMoreFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.listFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
   }

   @Override
   public void inject(GenrePlaylistListFragment fragment) {
      // Reads the third playlist view-model provider for its main factory, the same one
      // ArtistDetailFragment uses for albumAssistedFactory.
      fragment.assistedFactory = this.singletonComponent.playlistViewModel3FactoryProvider.get();
      fragment.playlistAssistedFactory = this.singletonComponent.playlistItemViewModelFactoryProvider.get();
      fragment.playlistItemAssistedFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(ChildMusicFragment fragment) {
      // childFactory shares itemAddMusicFactoryProvider with MusicPagerChildFragment and
      // PagerChildMusicFragment2, so the add-music pager children build items from one source.
      fragment.assistedFactory = this.singletonComponent.addMusicChildViewModelFactoryProvider.get();
      fragment.childFactory = this.singletonComponent.itemAddMusicFactoryProvider.get();
   }

   @Override
   public void inject(FavoriteFragment fragment) {
      // Only the toolbar and analytics fields. The favorite tabs are separate fragment types with
      // their own entry points.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(InStorePlayUsingFragment fragment) {
      // Like InStorePlayFragment and InStorePlayCheckFragment, this fragment receives only the
      // analytics value.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(PlaybackHistoryVideoFragment2 fragment) {
      // Sets the same three fields from the same providers as injectPlaybackHistoryVideoFragment.
      // Either entry point leaves this fragment type in the same state, and an edit to one should
      // be mirrored in the other.
      fragment.historyFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.connectivityHelper = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void injectFragment(ShareFragment fragment) {
      // playingListAssistedFactory reads the item-music-player provider, which no other method
      // here uses.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.playingListAssistedFactory = this.singletonComponent.itemMusicPlayerViewModelItemMusicPlayerViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(SearchResultFragment3 fragment) {
      // Only analytics is assigned for this search-result variant.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(LyricFragment fragment) {
      // The lyrics factory and analytics are the only fields set.
      fragment.assistedFactory = this.singletonComponent.lyricsViewModelLyricsViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(SearchResultTieupFragment fragment) {
      // The tie-up rows come from the cloud-music provider, the same one AllTabFragment uses for
      // shareAdapterFactory.
      fragment.tieupItemAssistedFactory = this.singletonComponent.cloudMusicViewModelCloudMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(TermsFragment fragment) {
      // Assigns the same two fields as other plain pages, only in the opposite order. Since the
      // assignments do not depend on each other, the order is free.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
   }

   @Override
   public void inject(OtherApplicationFragment fragment) {
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      // applicationUseCase is the only field anywhere here filled from the session-cleaner
      // provider.
      fragment.applicationUseCase = this.singletonComponent.sessionCleanerProvider.get();
   }

   @Override
   public void inject(OtherContractFragment fragment) {
      // Plain page with toolbar and analytics only.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(PlaylistListFragment fragment) {
      // The list screen's factory comes from playlistListViewModelFactoryProvider, and its rows
      // from the third playlist-detail provider shared with many playlist lists.
      fragment.assistedFactory = this.singletonComponent.playlistListViewModelFactoryProvider.get();
      fragment.playlistItemAssistedFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectFragment(CloudMusicCacheDeleteFragment fragment) {
      // Pairs the title-input toolbar with the file-info provider. CloudVideoCacheDeleteFragment
      // uses the second file-info provider instead.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleInputViewModelTitleInputViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.viewModelFactory = this.singletonComponent.fileInfoViewModelFileInfoViewModelFactoryProvider.get();
   }

   @Override
   public void inject(ApplicationInformationFragment fragment) {
      // Toolbar and analytics only, from the shared providers.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectAccountAssociatedFragment(AccountAssociatedFragment fragment) {
      // Only the toolbar factory is set, with no analytics field, as for
      // AccountAssociationFragment.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
   }

   @Override
   public void injectHomeFragment(HomeFragment fragment) {
      // Home reads the second item-video provider for storeFactory and the item companion provider
      // for playerFactory. No other method here reads either provider. Its analyticsTracker field
      // receives the connectivity helper provider's value.
      fragment.assistedFactory = this.singletonComponent.homeViewModelHomeViewModelFactoryProvider.get();
      fragment.schemeFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.playerFactory = this.singletonComponent.musicItemViewModelItemCompanionProvider.get();
      fragment.storeFactory = this.singletonComponent.itemVideoViewModel2ItemVideoViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.analyticsTracker = this.singletonComponent.connectivityHelperProvider.get();
   }

   /**
    * A new assisted factory object is created on every call. It holds the four Provider objects
    * themselves rather than their get() results.
    */
   @Override
   public void onResult(GiftDetailFragment fragment) {
      // The gift detail view model's assisted factory, built here from the application's providers.
      fragment.giftDetailAssistedFactory = new GiftDetailViewModel_Factory_Impl(this.singletonComponent.apiErrorHandlerProvider, this.singletonComponent.giftUseCaseProvider, this.singletonComponent.accountUseCaseProvider, this.singletonComponent.dialogManagerProvider);
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectLibraryMusicPagerFragment(LibraryMusicPagerFragment fragment) {
      // Same item-music and local-music pair as the offline music child, plus analytics.
      fragment.musicItemFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.localMusicItemFactory = this.singletonComponent.localMusicViewModelLocalMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectSearchResultFragment(SearchResultFragment fragment) {
      // The main factory is the third playlist-detail provider, the playlist-row source shared
      // across many screens.
      fragment.assistedFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onResult(InfoDetailFragment fragment) {
      // Only the toolbar factory is assigned. No analytics field is set for this detail page.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
   }

   @Override
   public void register(InfoListFragment2 fragment) {
      // Sets the same two fields, from the same providers, as the InfoListFragment entry point.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(LibraryFragment fragment) {
      // Reads libraryViewModelFactoryProvider, while PlaylistEditFragment reads the second library
      // provider.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.assistedFactory = this.singletonComponent.libraryViewModelFactoryProvider.get();
   }

   @Override
   public void onItemAction(InfoListFragment fragment) {
      // Mirrors the InfoListFragment2 method in fields and providers.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onItemClick(ChildAlbumFragment fragment) {
      // The single assignment comes from the offline pager child album-list provider.
      fragment.assistedFactory = this.singletonComponent.offlinePagerChildAlbumListViewModelOfflinePagerChildAlbumListProviderProvider.get();
   }

   @Override
   public void onItem(SettingItemFragment fragment) {
      // Toolbar and analytics only.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void addItemListener(ArtistDetailFragment2 fragment) {
      // The offline artist screen uses the title-dialog toolbar provider, which OfflineFragment
      // and HistoryFragment also use. Its navigator field receives the analytics provider's value.
      fragment.offlineArtistDetailFactory = this.singletonComponent.offlineUseCaseArtistDetail2ArtistDetailFactoryProvider.get();
      fragment.assistedFactory = this.singletonComponent.offlinePagerViewModelAssistedFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleDialogViewModelTitleDialogViewModelFactoryProvider.get();
      fragment.navigator = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onItemSelected(AgreementPrivacyPolicyFragment fragment) {
      // One of two onItemSelected overloads. Java picks an overload by the argument's static type,
      // which is why the dialog callers cast to AbstractCtxBottomSheet before calling.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onItemSelected(AbstractCtxBottomSheet fragment) {
      // Fills the analytics field plus twenty-three action factories. PlayerQueueDialogFragment
      // and ContextMenuDialogFragment both route here, so a field added to this routine reaches
      // both dialogs.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.musicItemAssistedFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.localMusicItemAssistedFactory = this.singletonComponent.localMusicViewModelLocalMusicViewModelFactoryProvider.get();
      fragment.videoItemAssistedFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.nextPlayAddAssistedFactory = this.singletonComponent.itemMusicViewModelItemMusicViewModelFactoryProvider.get();
      fragment.lastPlayAddAssistedFactory = this.singletonComponent.itemMusicViewModel3ItemMusicViewModelFactoryProvider.get();
      fragment.nextPlayAddAlbumAssistedFactory = this.singletonComponent.albumViewModel2FactoryProvider.get();
      fragment.lastPlayAddAlbumAssistedFactory = this.singletonComponent.albumViewModelAlbumViewModelFactoryProvider.get();
      fragment.nextPlayAddPlaylistAssistedFactory = this.singletonComponent.playlistViewModelPlaylistViewModelFactoryProvider.get();
      fragment.playlistItemAssistedFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.showArtistAssistedFactory = this.singletonComponent.itemArtistViewModelItemArtistViewModelFactoryProvider.get();
      fragment.showAlbumAssistedFactory = this.singletonComponent.itemAlbumViewModelItemAlbumViewModelFactoryProvider.get();
      fragment.showShareMusicAssistedFactory = this.singletonComponent.cloudItemViewModelFactoryProvider.get();
      fragment.showShareAlbumAssistedFactory = this.singletonComponent.albumCloudViewModelFactoryProvider.get();
      fragment.showSharePlaylistAssistedFactory = this.singletonComponent.playlistViewModel2PlaylistViewModelFactoryProvider.get();
      fragment.showProfileAssistedFactory = this.singletonComponent.playlistItemViewModelFactoryProvider.get();
      fragment.reportContentsAssistedFactory = this.singletonComponent.playlistItemViewModel2FactoryProvider.get();
      fragment.profileReportContentsAssistedFactory = this.singletonComponent.profileViewModelProfileViewModelFactoryProvider.get();
      fragment.editPlaylistDetailAssistedFactory = this.singletonComponent.myPlaylistDetailViewModel2MyPlaylistDetailViewModelFactoryProvider.get();
      fragment.deletePlaylistAssistedFactory = this.singletonComponent.playlistDeleteViewModelFactoryProvider.get();
      fragment.lastPlayAddPlaylistAssistedFactory = this.singletonComponent.playlistDetailViewModel2FactoryProvider.get();
      fragment.showPlaylistAssistedFactory = this.singletonComponent.itemPlaylistViewModelFactoryProvider.get();
      fragment.albumItemAssistedFactory = this.singletonComponent.albumDetailViewModel2AlbumDetailViewModelFactoryProvider.get();
      fragment.actionAssistedFactory = this.singletonComponent.actionViewModelFactoryProvider.get();
   }

   @Override
   public void onMenuAction(InStorePlayFragment fragment) {
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectMiniPlayer(MiniPlayerFragment fragment) {
      // The mini player gets its own factory plus the analytics and connectivity helpers.
      fragment.assistedFactory = this.singletonComponent.miniPlayerViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.connectivityHelper = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void inject(ArtistDetailFragment fragment) {
      // Fourteen assignments, second only to the bottom-sheet routine. Eight of these providers
      // overlap with AlbumDetailFragment, PlaylistDetailFragment and AllTabFragment, so provider
      // changes spread to those screens too.
      fragment.assistedFactory = this.singletonComponent.artistDetailViewModel2ArtistDetailViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.headerLabelWithMoreAssistedFactory = this.singletonComponent.playlistTypeViewModelPlaylistTypeViewModelFactoryProvider.get();
      fragment.playlistAssistedFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.artistFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.headerAssistedFactory = this.singletonComponent.titleDescriptionViewModelTitleDescriptionFactoryProvider.get();
      fragment.albumAssistedFactory = this.singletonComponent.playlistViewModel3FactoryProvider.get();
      fragment.playlistViewModelFactory = this.singletonComponent.playlistDetailViewModel4PlaylistDetailViewModelFactoryProvider.get();
      fragment.playlistItemAssistedFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.itemAssistedFactory = this.singletonComponent.albumDetailViewModel2AlbumDetailViewModelFactoryProvider.get();
      fragment.trackAssistedFactory = this.singletonComponent.artistDetailViewModelFactoryProvider.get();
      fragment.cardAlbumFactory = this.singletonComponent.itemCardAlbumViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.connectivityHelper = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void addMusicPagerChild(MusicPagerChildFragment fragment) {
      // Pairs the add-music search provider with the shared add-music item provider.
      fragment.assistedFactory = this.singletonComponent.addMusicSearchViewModelFactoryProvider.get();
      fragment.childViewModelFactory = this.singletonComponent.itemAddMusicFactoryProvider.get();
   }

   @Override
   public void onMyPlaylistDetailEdit(MyPlaylistDetailEditFragment fragment) {
      // The edit screen uses the title-input toolbar and the edit-music item provider, which no
      // other method here uses.
      fragment.assistedFactory = this.singletonComponent.myPlaylistEditViewModelFactoryProvider.get();
      fragment.itemAssistedFactory = this.singletonComponent.itemEditMusicViewModelFactoryProvider.get();
      fragment.headerAssistedFactory = this.singletonComponent.actionNameViewModelActionNameViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleInputViewModelTitleInputViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onMyPlaylistDetail(MyPlaylistDetailFragment fragment) {
      // The header comes from the fourth my-playlist-detail provider. The body rows use the shared
      // item-music and local-music pair.
      fragment.assistedFactory = this.singletonComponent.myPlaylistDetailViewModelFactoryProvider.get();
      fragment.headerAssistedFactory = this.singletonComponent.myPlaylistDetailViewModel4MyPlaylistDetailViewModelAssistedFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.descriptionAssistedFactory = this.singletonComponent.titleDescriptionViewModelTitleDescriptionFactoryProvider.get();
      fragment.musicItemAssistedFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.cardAssistedFactory = this.singletonComponent.localMusicViewModelLocalMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.connectivityHelper = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void inject(PagerChildPlaylistFragment fragment) {
      // playlistViewModelFactoryProvider is read only here.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.assistedFactory = this.singletonComponent.playlistViewModelFactoryProvider.get();
   }

   @Override
   public void setPlaybackCallback(ThumbnailEditFragment fragment) {
      // The thumbnail factory is the only field set.
      fragment.assistedFactory = this.singletonComponent.thumbnailViewModelThumbnailViewModelFactoryProvider.get();
   }

   @Override
   public void injectPlaybackHistoryVideoFragment(PlaybackHistoryVideoFragment2 fragment) {
      // Identical in fields and providers to the inject overload for this type, so both entry
      // points give the same result.
      fragment.historyFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.connectivityHelper = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void onPlaybackStateChanged(CommunityGuidelineFragment fragment) {
      // Only the analytics value is set.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onPlayerEvent(UserProfileDetailFragment fragment) {
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      // Gets the profile detail factory, the title-header toolbar and the shared playlist-row
      // provider.
      fragment.assistedFactory = this.singletonComponent.userProfileDetailViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.playlistItemAssistedFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
   }

   @Override
   public void addPlayerListener(SearchThemeFragment fragment) {
      // Creates a new assisted factory object per call from the genre-search and API error-handler
      // providers, passed as Provider objects rather than resolved values.
      fragment.assistedFactory = new SearchThemeViewModel_SearchThemeProvider_Impl(this.singletonComponent.searchGenreUseCaseProvider,
         this.singletonComponent.apiErrorHandlerProvider);
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onResult(PlayerQueueDialogFragment fragment) {
      // Its Hilt base replaces AbstractCtxBottomSheet's injection, so the inherited fields are set here.
      onItemSelected((AbstractCtxBottomSheet) fragment);
   }

   @Override
   public void injectPlaylistEdit(PlaylistEditFragment fragment) {
      // Reads the second library provider and the title-input toolbar shared with other edit-style
      // screens.
      fragment.assistedFactory = this.singletonComponent.libraryViewModel2LibraryViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleInputViewModelTitleInputViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectProfileEditFragment(ProfileEditFragment fragment) {
      // The second profile provider is used here, whereas the bottom-sheet routine reads the first
      // one for report contents.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.assistedFactory = this.singletonComponent.profileViewModel2FactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleInputViewModelTitleInputViewModelFactoryProvider.get();
   }

   @Override
   public void injectRankingPlaylist(RankingPlaylistFragment fragment) {
      // The ranking playlist rows come from the third playlist-detail provider.
      fragment.playlistViewModelFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void refresh() {
   }

   @Override
   public void accept(AddMusicMyPlaylistFragment fragment) {
      // The header reads namedActionNamedActionFactoryProvider, and the main factory reads the
      // third my-playlist-detail provider.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleInputViewModelTitleInputViewModelFactoryProvider.get();
      fragment.assistedFactory = this.singletonComponent.myPlaylistDetailViewModel3AssistedFactoryProvider.get();
      fragment.headerAssistedFactory = this.singletonComponent.namedActionNamedActionFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   /**
    * A fresh factory object is built on every call, holding its three providers, while the child
    * items use the shared add-music item provider.
    */
   @Override
   public void onResult(PagerChildMusicFragment2 fragment) {
      // The cloud songs view model's assisted factory, built here from the application's providers.
      fragment.assistedFactory = new AddMusicFromCloudPagerChildViewModel_Factory_Impl(this.singletonComponent.navigationHelperProvider, this.singletonComponent.userInfoUseCaseProvider, this.singletonComponent.apiErrorHandlerProvider);
      fragment.childViewModelFactory = this.singletonComponent.itemAddMusicFactoryProvider.get();
   }

   @Override
   public void onResult(PagerChildMusicFragment fragment) {
      // Item-music rows and analytics only.
      fragment.musicItemFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void addResultCallback(InStorePlayCheckFragment fragment) {
      // Only analytics, as with the other in-store play screens.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(WebFragment fragment) {
      // Sets the same two fields as the onResult overload for WebFragment. Both entry points must
      // stay in step.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onOpen(OtherInformationFragment fragment) {
      // Toolbar and analytics only.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onResult(PagerChildVideoFragment fragment) {
      // Video rows come from the shared item-video provider, plus analytics and connectivity.
      fragment.videoItemAssistedFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.connectivityHelper = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void addResultListener(OfflineFragment fragment) {
      // offlineUseCase receives a use-case value rather than a factory. The toolbar comes from the
      // title-dialog provider.
      fragment.offlineUseCase = this.singletonComponent.offlineUseCaseOfflineProvider.get();
      fragment.assistedFactory = this.singletonComponent.offlinePagerViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleDialogViewModelTitleDialogViewModelFactoryProvider.get();
   }

   @Override
   public void deliver(SearchHistoryFragment fragment) {
      // Only the analytics field is set.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onSearchFragmentEvent(SearchFragment fragment) {
      // Toolbar and analytics only.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void inject(SearchResultContentsFragment fragment) {
   }

   @Override
   public void injectSearchResultFragment2(SearchResultFragment2 fragment) {
      // listAssistedFactory reads the artist-detail provider, the same one AllTabFragment uses for
      // artistAdapterFactory.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.listAssistedFactory = this.singletonComponent.artistDetailViewModelFactoryProvider.get();
   }

   @Override
   public void onSelected(EqualizerFragment fragment) {
      // The preset rows come from presetViewModelFactoryProvider, which only this method reads.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.itemPresetViewModelFactory = this.singletonComponent.presetViewModelFactoryProvider.get();
   }

   @Override
   public void inject(AccountAssociationFragment fragment) {
      // Toolbar only, matching AccountAssociatedFragment.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
   }

   @Override
   public void onSelect(AllTabFragment fragment) {
      // Six row factories plus analytics and a searchTracker field, which receives the
      // connectivity helper provider's value.
      fragment.artistAdapterFactory = this.singletonComponent.artistDetailViewModelFactoryProvider.get();
      fragment.albumAdapterFactory = this.singletonComponent.playlistDetailViewModel3PlaylistViewModelFactoryProvider.get();
      fragment.playlistAdapterFactory = this.singletonComponent.albumDetailViewModel2AlbumDetailViewModelFactoryProvider.get();
      fragment.videoAdapterFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.trackAdapterFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.shareAdapterFactory = this.singletonComponent.cloudMusicViewModelCloudMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.searchTracker = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void injectPlaybackHistory(PlaybackHistoryVideoFragment fragment) {
      // This variant uses the title-input toolbar, the second history provider and the third
      // item-video provider. PlaybackHistoryVideoFragment2 instead gets the plain item-video
      // provider.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleInputViewModelTitleInputViewModelFactoryProvider.get();
      fragment.assistedFactory = this.singletonComponent.historyViewModel2FactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.checkableVideoFactory = this.singletonComponent.itemVideoViewModel3ItemVideoViewModelFactoryProvider.get();
   }

   @Override
   public void inject(ContextMenuDialogFragment fragment) {
      // Its Hilt base replaces AbstractCtxBottomSheet's injection, so the inherited fields are set here.
      onItemSelected((AbstractCtxBottomSheet) fragment);
   }

   @Override
   public void onStateChanged(HistoryHost fragment) {
      // Here assistedFactory takes the local-music provider and playlistAssistedFactory the
      // item-music one. That is the same pair other music lists receive, but under different field
      // names.
      fragment.assistedFactory = this.singletonComponent.localMusicViewModelLocalMusicViewModelFactoryProvider.get();
      fragment.playlistAssistedFactory = this.singletonComponent.itemMusicViewModel2ItemMusicViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void addStateListener(AddMusicFragment fragment) {
      // Title-input toolbar and analytics only.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleInputViewModelTitleInputViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onUpdate(HistoryFragment fragment) {
      // The history screen uses the title-dialog toolbar provider shared with the offline screens.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleDialogViewModelTitleDialogViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void onValue(GiftListFragment fragment) {
      // Toolbar and analytics only.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectVideoPagerChildFragment(ArtistMusicVideoFragment fragment) {
      // Video rows use the shared item-video provider. The preferenceStore field receives the
      // connectivity helper provider's value.
      fragment.assistedFactory = this.singletonComponent.offlinePagerChildVideoListViewModelFactoryProvider.get();
      fragment.itemFactory = this.singletonComponent.itemVideoViewModelFactoryProvider.get();
      fragment.analyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.preferenceStore = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void onVideoPlayer(VideoPlayerFragment fragment) {
      // The video player factory comes from its own provider, and analytics and connectivity come
      // from the shared ones.
      fragment.assistedFactory = this.singletonComponent.exoVideoPlayerViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.connectivityHelper = this.singletonComponent.connectivityHelperProvider.get();
   }

   @Override
   public void onViewModelEvent(OrderListFragment fragment) {
      // The sort-order header provider feeds viewModelFactory here, alongside the shared album-row
      // provider.
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
      fragment.viewModelFactory = this.singletonComponent.headerSortOrderViewModelFactoryProvider.get();
      fragment.albumItemAssistedFactory = this.singletonComponent.albumDetailViewModel2AlbumDetailViewModelFactoryProvider.get();
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
   }

   @Override
   public void onResult(WebFragment fragment) {
      // Mirrors inject(WebFragment) exactly, so either entry point leaves the web page with the
      // same toolbar and analytics fields.
      fragment.toolbarAssistedFactory = this.singletonComponent.titleHeaderViewModelTitleHeaderViewModelFactoryProvider.get();
      fragment.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }
}
