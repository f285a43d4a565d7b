/*
 * Serves one activity's injections from three parents: the application component for singletons,
 * the retained component it was built from, and the activity itself. injectMainActivity and
 * injectPlayerActivity copy application-scoped objects into the activities' fields, while the
 * other inject methods have nothing to set. getComponent packs the application, the view-model key
 * set and a ViewModelModule over this component into the arguments the Hilt view-model factory
 * needs. fragmentComponentBuilder starts each fragment's component from the same three parents, so
 * fragments see the same singletons as their activity.
 */
package app.di;

import android.app.Activity;

import app.viewmodel.ViewModelFactories;

import com.google.common.collect.ImmutableSet;

import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

import jp.alvono.recmusic.ui.activity.AgreementActivity;
import jp.alvono.recmusic.ui.activity.MainActivity;
import jp.alvono.recmusic.ui.activity.PlayerActivity;

/**
 * One per activity instance. It injects the activities (those without injected fields need
 * nothing) and gives their view-model factory the keys and the view-model component builder.
 */
public final class ActivityComponent extends BaseComponentActivity {
   /**
    * Source of every singleton this component hands out; it is the same AppComponentImpl the
    * retained component holds, so scoped objects are shared across all activities.
    */
   public final AppComponentImpl singletonComponent;
   /**
    * The retained component this activity component was built from; it is passed on to each
    * fragment component builder.
    */
   public final ActivityRetainedComponentImpl activityRetainedComponent;
   /**
    * The activity being injected, exactly as given to ActivityComponentBuilderImpl.activity.
    */
   public final Activity activity;

   /**
    * ActivityComponentBuilderImpl.build calls this after checking that an activity was supplied;
    * the three references are stored, not copied.
    */
   public ActivityComponent(AppComponentImpl singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activity = activity;
   }

   // The class names of the view models the view-model component builds, as ViewModelFactory
   // keys its providers.
   public static ImmutableSet<String> getViewModelKeys() {
      // ImmutableSet.of keeps the names in the order written and drops repeats, so a name listed
      // twice is stored once; a new set is built on every call. Each entry is a fully qualified
      // class name and has to match the view model's class name exactly for the factory to treat
      // it as one of its keys.
      return ImmutableSet.of(
            "jp.alvono.recmusic.ui.viewmodel.AboutServiceViewModel",
            "jp.alvono.recmusic.ui.viewmodel.AccountAssociatedViewModel",
            "jp.alvono.recmusic.ui.viewmodel.AccountAssociationViewModel",
            "jp.alvono.recmusic.ui.viewmodel.AddMusicPagerViewModel",
            "jp.alvono.recmusic.ui.viewmodel.AgreementPrivacyPolicyViewModel",
            "jp.alvono.recmusic.ui.viewmodel.AgreementTermsOfServiceViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ApplicationInformationViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ApplicationSettingViewModel",
            "jp.alvono.recmusic.ui.viewmodel.CloudMusicCacheDeleteViewModel",
            "jp.alvono.recmusic.ui.viewmodel.CloudVideoCacheDeleteViewModel",
            "jp.alvono.recmusic.ui.viewmodel.CommunityGuidelineViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ContractRegardingViewModel",
            "jp.alvono.recmusic.ui.viewmodel.CtxMenuBottomSheetViewModel",
            "jp.alvono.recmusic.ui.viewmodel.DetailButtonsViewModel",
            "jp.alvono.recmusic.ui.viewmodel.DevelopSettingViewModel",
            "jp.alvono.recmusic.ui.viewmodel.EqualizerViewModel",
            "jp.alvono.recmusic.ui.viewmodel.FavoriteAlbumViewModel",
            "jp.alvono.recmusic.ui.viewmodel.FavoriteArtistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.FavoriteMusicViewModel",
            "jp.alvono.recmusic.ui.viewmodel.FavoritePlaylistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.FavoriteVideoViewModel",
            "jp.alvono.recmusic.ui.viewmodel.FirstTimeSettingViewModel",
            "jp.alvono.recmusic.ui.viewmodel.FooterCloseViewModel",
            "jp.alvono.recmusic.ui.viewmodel.FooterLoadMoreViewModel",
            "jp.alvono.recmusic.ui.viewmodel.FooterResultMoreViewModel",
            "jp.alvono.recmusic.ui.viewmodel.GiftListViewModel",
            "jp.alvono.recmusic.ui.viewmodel.HeaderEditPlaylistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.HeaderLyricsViewModel",
            "jp.alvono.recmusic.ui.viewmodel.HeaderOfflineFilterViewModel",
            "jp.alvono.recmusic.ui.viewmodel.HeaderPlayButtonViewModel",
            "jp.alvono.recmusic.ui.viewmodel.HeaderSelectAllViewModel",
            "jp.alvono.recmusic.ui.viewmodel.HeaderSyncLibraryViewModel",
            "jp.alvono.recmusic.ui.viewmodel.HomeItemBannerViewModel",
            "jp.alvono.recmusic.ui.viewmodel.HomeItemInfoViewModel",
            "jp.alvono.recmusic.ui.viewmodel.HomeItemTopicsViewModel",
            "jp.alvono.recmusic.ui.viewmodel.InStorePlayActivityViewModel",
            "jp.alvono.recmusic.ui.viewmodel.InStorePlayCheckViewModel",
            "jp.alvono.recmusic.ui.viewmodel.InStorePlayStartViewModel",
            "jp.alvono.recmusic.ui.viewmodel.InStorePlayUsingViewModel",
            "jp.alvono.recmusic.ui.viewmodel.InfoDetailViewModel",
            "jp.alvono.recmusic.ui.viewmodel.InfoViewModel",
            "jp.alvono.recmusic.ui.viewmodel.InformationViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemCardAlbumViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemCardPlaylistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemCardRecommendViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemEditMyPlaylistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemInfoViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemMenuInformationViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemMenuViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemMyPlaylistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemOfflineAlbumViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ItemOfflineArtistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.LaunchViewModel",
            "jp.alvono.recmusic.ui.viewmodel.LoginViewModel",
            "jp.alvono.recmusic.ui.viewmodel.MainActivityForPlayerViewModel",
            "jp.alvono.recmusic.ui.viewmodel.NewsPopupViewModel",
            "jp.alvono.recmusic.ui.viewmodel.OrderListFilterMenuViewModel",
            "jp.alvono.recmusic.ui.viewmodel.OrderListViewModel",
            "jp.alvono.recmusic.ui.viewmodel.OtherViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PagerViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryAlbumViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryMusicViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPagerViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryPlaylistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PlaybackHistoryVideoViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PlayerActivityViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PlayerViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PlayingListEditButtonsViewModel",
            "jp.alvono.recmusic.ui.viewmodel.PrivatePlaylistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.RankingMusicViewModel",
            "jp.alvono.recmusic.ui.viewmodel.RankingPagerViewModel",
            "jp.alvono.recmusic.ui.viewmodel.RankingPlaylistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.RankingVideoViewModel",
            "jp.alvono.recmusic.ui.viewmodel.ScreenBlockLoadingViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchBarViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchHistoryViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchItemGenreViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchItemHistoryViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchResultAlbumViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchResultArtistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchResultContentsViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchResultMusicViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchResultPlaylistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchResultTieupViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchResultVideoViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchResultViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SearchViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SettingItemEditTextViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SettingItemSwitchViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SettingItemViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SettingViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SlotItemCardArtistViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SlotItemCardFavoriteMusicViewModel",
            "jp.alvono.recmusic.ui.viewmodel.SplashViewModel",
            "jp.alvono.recmusic.ui.viewmodel.UserProfileViewModel",
            "jp.alvono.recmusic.ui.viewmodel.WebViewErrorViewModel",
            "jp.alvono.recmusic.ui.viewmodel.WebViewModel");
   }

   /**
    * Builds fresh arguments on every call: Contexts.getApplication resolves the Application from
    * the application context held by the singleton component, getViewModelKeys supplies a new key
    * set, and a new ViewModelModule over the application component and this component gives the
    * keyed view models their dependencies.
    */
   @Override
   public ViewModelFactories.FactoryArgs getComponent() {
      return new ViewModelFactories.FactoryArgs(
         Contexts.getApplication(this.singletonComponent.appModule.context),
         getViewModelKeys(),
         new ViewModelModule(this.singletonComponent, this));
   }

   /**
    * Returns a new fragment component builder on each call; every builder shares this activity
    * component and both of its parents, so all fragments of one activity draw from the same
    * singletons.
    */
   @Override
   public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(this.singletonComponent, this.activityRetainedComponent, this);
   }

   /**
    * This and the following empty overrides of BaseComponentActivity belong to activities with no
    * injected members, so nothing is read from any provider for them.
    */
   @Override
   public void injectAgreementActivity(AgreementActivity activity) {
   }

   @Override
   public void injectCommunityGuidelineActivity() {
   }

   @Override
   public void injectFirstTimeSettingActivity() {
   }

   @Override
   public void injectGiftViewerActivity() {
   }

   @Override
   public void injectInStorePlayActivity() {
   }

   @Override
   public void injectLaunchActivity() {
   }

   /**
    * The parameterless inject override: there is no activity argument and nothing to set.
    */
   @Override
   public void inject() {
   }

   /**
    * MainActivity gets the main view model's assisted factory and the analytics logger; both
    * providers return one shared instance, so every MainActivity, also after recreation, receives
    * the same two objects.
    */
   @Override
   public void injectMainActivity(MainActivity activity) {
      // The factory object was created once in AppComponentImpl's constructor over the providers
      // it needs; mainViewModelFactoryProvider is an InstanceFactory, so get returns that object
      // every time.
      activity.assistedFactory = this.singletonComponent.mainViewModelFactoryProvider.get();
      activity.analyticsLogger = this.singletonComponent.analyticsLoggerProvider.get();
   }

   /**
    * PlayerActivity's firebaseAnalyticsHelper field takes the same AnalyticsLogger singleton that
    * MainActivity gets, so both activities log through one instance.
    */
   @Override
   public void injectPlayerActivity(PlayerActivity activity) {
      activity.firebaseAnalyticsHelper = this.singletonComponent.analyticsLoggerProvider.get();
   }

   @Override
   public void injectThumbnailEditActivity() {
   }

   @Override
   public void injectWebErrorActivity() {
   }
}
