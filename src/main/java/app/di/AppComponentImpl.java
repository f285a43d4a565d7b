package app.di;

import android.content.ComponentName;
import android.content.Context;
import android.hardware.SensorManager;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;

import app.analytics2.AnalyticsLogger;
import app.media.VideoComponentController;
import app.media2.MediaSessionConnection;
import app.playback.MediaComponentController;
import app.provider.AppContextHolder;
import app.repository.AppPreferencesImpl;
import app.repository.AppSettings;
import app.repository.AlbumArtRepository;
import app.repository.AppSettingsImpl;
import app.repository.CachedGenreRepository;
import app.repository.DevelopFlagImpl;
import app.repository.DeviceInfoProvider;
import app.repository.ExternalStorageProvider;
import app.repository.FacebookLoginHandler;
import app.repository.NewsRepositoryImpl;
import app.repository.ReleaseDatesImpl;
import app.repository.ResourceProviderImpl;
import app.repository.SessionStore;
import app.repository.SessionStoreImpl;
import app.repository.SleepTimerRepository;
import app.ui3.SwipeGestureLiveData;
import app.usecase.DownloadProgressChecker;
import app.usecase.DrawableBitmapConverter;
import app.usecase.EnvironmentUseCase;
import app.usecase.FacebookLoginUseCase;
import app.usecase.HomeNewsMapper;
import app.usecase.InAppReviewUseCase;
import app.usecase.PermissionUseCase;
import app.usecase.PlaybackController;
import app.usecase.RepositoryHolder;
import app.usecase.RepositoryHolder3;
import app.usecase.SettingUseCaseHolder;
import app.usecase.SettingsRepositoryHolder;
import app.usecase.SettingsUseCase2;
import app.usecase.SleepTimerUseCase;
import app.usecase.UserSessionReader;
import app.webclient.NetworkChecker;
import app.viewmodel2.ActionNameViewModel;
import app.viewmodel2.ActionNameViewModel_ActionNameViewModelFactory_Impl;
import app.viewmodel2.AlbumCloudViewModel;
import app.viewmodel2.AlbumCloudViewModel_Factory_Impl;
import app.viewmodel2.CloudItemViewModel;
import app.viewmodel2.CloudItemViewModel_Factory_Impl;
import app.viewmodel2.HeaderSortOrderViewModel;
import app.viewmodel2.HeaderSortOrderViewModel_Factory_Impl;
import app.viewmodel2.ItemAlbumViewModel;
import app.viewmodel2.ItemAlbumViewModel_ItemAlbumViewModelFactory_Impl;
import app.viewmodel2.ItemArtistViewModel;
import app.viewmodel2.ItemArtistViewModel_ItemArtistViewModelFactory_Impl;
import app.viewmodel2.ItemMusicViewModel3;
import app.viewmodel2.ItemMusicViewModel3_ItemMusicViewModelFactory_Impl;
import app.viewmodel2.ItemMusicViewModel;
import app.viewmodel2.ItemMusicViewModel_ItemMusicViewModelFactory_Impl;
import app.viewmodel2.ItemVideoViewModel2;
import app.viewmodel2.ItemVideoViewModel2_ItemVideoViewModelFactory_Impl;
import app.viewmodel2.NamedAction;
import app.viewmodel2.NamedActionViewModel;
import app.viewmodel2.NamedActionViewModel_Factory_Impl;
import app.viewmodel2.NamedAction_NamedActionFactory_Impl;
import app.viewmodel2.PlaylistItemViewModel2;
import app.viewmodel2.PlaylistItemViewModel2_Factory_Impl;
import app.viewmodel2.PlaylistItemViewModel;
import app.viewmodel2.PlaylistItemViewModel_Factory_Impl;
import app.viewmodel2.PlaylistTypeViewModel;
import app.viewmodel2.PlaylistTypeViewModel_PlaylistTypeViewModelFactory_Impl;
import app.viewmodel2.PlaylistViewModel2;
import app.viewmodel2.PlaylistViewModel2_PlaylistViewModelFactory_Impl;
import app.viewmodel2.PresetViewModel;
import app.viewmodel2.PresetViewModel_Factory_Impl;
import app.viewmodel2.ProfileViewModel;
import app.viewmodel2.ProfileViewModel_ProfileViewModelFactory_Impl;
import app.viewmodel2.TitleDescriptionViewModel;
import app.viewmodel2.TitleDescriptionViewModel_TitleDescriptionFactory_Impl;
import app.viewmodel2.TitleDialogViewModel;
import app.viewmodel2.TitleDialogViewModel_TitleDialogViewModelFactory_Impl;
import app.viewmodel2.TitleHeaderViewModel;
import app.viewmodel2.TitleHeaderViewModel_TitleHeaderViewModelFactory_Impl;
import app.viewmodel2.TitleInputViewModel;
import app.viewmodel2.TitleInputViewModel_TitleInputViewModelFactory_Impl;
import app.viewmodel2.ThumbnailViewModel;
import app.viewmodel2.ThumbnailViewModel_ThumbnailViewModelFactory_Impl;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import config.Configuration;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import dialog.DialogManager;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import jp.alvono.recmusic.ApplicationLifecycleHelper;
import jp.alvono.recmusic.ReleaseApplication;
import jp.alvono.recmusic.data.db.AppDatabase;

/**
 * The application's component: one per process, made by AppContext's component supplier. Each
 * dependency has a provider field; singletons are wrapped in DoubleCheck so they are built once,
 * on first use, by SwitchingProvider from the module methods and the constructors.
 */
public final class AppComponentImpl implements ApplicationInjector, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.internal.GeneratedComponent {
   public final AppContextHolder appModule;
   public Provider<ApplicationLifecycleHelper> applicationLifecycleHelperProvider;
   public Provider<NetworkChecker> connectivityHelperProvider;
   public Provider<HiltWorkerFactory> workerFactoryProvider;
   public Provider<DialogManager> dialogManagerProvider;
   public Provider<MediaSessionConnection> mediaSessionConnectionProvider;
   public Provider<app.repository.AppPreferences> sessionRepositoryProvider;
   public Provider<AppSettings> userRepositoryProvider;
   public Provider<AnalyticsLogger> analyticsLoggerProvider;
   public Provider<SettingsUseCase2> settingUseCaseProvider;
   public Provider<PermissionUseCase> inStorePlayUseCaseProvider;
   public Provider<NetworkChecker> preferencesProvider;
   public Provider<VideoComponentController> playQueueProvider;
   public Provider<MediaComponentController> playbackStateProvider;
   public Provider<PlaybackController> playerControllerProvider;
   public Provider<SwipeGestureLiveData> playerServiceConnectionProvider;
   public Provider<InAppReviewUseCase> playingListUseCaseProvider;
   public Provider<SensorManager> sleepTimerUseCaseProvider;
   public Provider<SleepTimerUseCase> applicationSettingUseCaseProvider;
   public Provider<EnvironmentUseCase> otherMenuUseCaseProvider;
   public Provider<RepositoryHolder> environmentUseCaseProvider;
   public Provider<SettingsRepositoryHolder> applicationInformationUseCaseProvider;
   public Provider<SessionStore> sessionStoreProvider;
   public Provider<SettingUseCaseHolder> settingUseCaseHolderProvider;
   public Provider<Configuration> configurationProvider;
   public Provider<DownloadProgressChecker> agreementUseCaseProvider;
   public Provider<DrawableBitmapConverter> recommendUseCaseProvider;
   public Provider<RepositoryHolder3> searchGenreUseCaseProvider;
   public Provider<HomeNewsMapper> newsUseCaseProvider;
   public Provider<FacebookLoginUseCase> deviceUseCaseProvider;
   public Provider<ActionNameViewModel.ActionNameViewModelFactory> actionNameViewModelActionNameViewModelFactoryProvider;
   public Provider<HeaderSortOrderViewModel.Factory> headerSortOrderViewModelFactoryProvider;
   public Provider<PresetViewModel.Factory> presetViewModelFactoryProvider;
   public Provider<ThumbnailViewModel.ThumbnailViewModelFactory> thumbnailViewModelThumbnailViewModelFactoryProvider;
   public Provider<AlbumCloudViewModel.Factory> albumCloudViewModelFactoryProvider;
   public Provider<CloudItemViewModel.Factory> cloudItemViewModelFactoryProvider;
   public Provider<ItemAlbumViewModel.ItemAlbumViewModelFactory> itemAlbumViewModelItemAlbumViewModelFactoryProvider;
   public Provider<ItemArtistViewModel.ItemArtistViewModelFactory> itemArtistViewModelItemArtistViewModelFactoryProvider;
   public Provider<ItemMusicViewModel3.ItemMusicViewModelFactory> itemMusicViewModel3ItemMusicViewModelFactoryProvider;
   public Provider<ItemMusicViewModel.ItemMusicViewModelFactory> itemMusicViewModelItemMusicViewModelFactoryProvider;
   public Provider<ItemVideoViewModel2.ItemVideoViewModelFactory> itemVideoViewModel2ItemVideoViewModelFactoryProvider;
   public Provider<NamedActionViewModel.Factory> namedActionViewModelFactoryProvider;
   public Provider<NamedAction.NamedActionFactory> namedActionNamedActionFactoryProvider;
   public Provider<PlaylistItemViewModel2.Factory> playlistItemViewModel2FactoryProvider;
   public Provider<PlaylistItemViewModel.Factory> playlistItemViewModelFactoryProvider;
   public Provider<PlaylistTypeViewModel.PlaylistTypeViewModelFactory> playlistTypeViewModelPlaylistTypeViewModelFactoryProvider;
   public Provider<PlaylistViewModel2.PlaylistViewModelFactory> playlistViewModel2PlaylistViewModelFactoryProvider;
   public Provider<ProfileViewModel.ProfileViewModelFactory> profileViewModelProfileViewModelFactoryProvider;
   public Provider<TitleDescriptionViewModel.TitleDescriptionFactory> titleDescriptionViewModelTitleDescriptionFactoryProvider;
   public Provider<TitleDialogViewModel.TitleDialogViewModelFactory> titleDialogViewModelTitleDialogViewModelFactoryProvider;
   public Provider<TitleHeaderViewModel.TitleHeaderViewModelFactory> titleHeaderViewModelTitleHeaderViewModelFactoryProvider;
   public Provider<TitleInputViewModel.TitleInputViewModelFactory> titleInputViewModelTitleInputViewModelFactoryProvider;

   public AppComponentImpl(AppContextHolder appModule) {
      this.appModule = appModule;
      this.applicationLifecycleHelperProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationLifecycleHelper>(this, 0));
      this.connectivityHelperProvider = DoubleCheck.provider(new SwitchingProvider<NetworkChecker>(this, 1));
      this.workerFactoryProvider = new SwitchingProvider<HiltWorkerFactory>(this, 2);
      this.dialogManagerProvider = DoubleCheck.provider(new SwitchingProvider<DialogManager>(this, 3));
      this.mediaSessionConnectionProvider = DoubleCheck.provider(new SwitchingProvider<MediaSessionConnection>(this, 4));
      this.sessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<app.repository.AppPreferences>(this, 5));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppSettings>(this, 6));
      this.analyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsLogger>(this, 7));
      this.settingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SettingsUseCase2>(this, 8));
      this.inStorePlayUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PermissionUseCase>(this, 9));
      // The same connectivity checker as connectivityHelperProvider (one NetworkChecker binding).
      this.preferencesProvider = this.connectivityHelperProvider;
      this.playQueueProvider = DoubleCheck.provider(new SwitchingProvider<VideoComponentController>(this, 10));
      this.playbackStateProvider = DoubleCheck.provider(new SwitchingProvider<MediaComponentController>(this, 11));
      this.playerControllerProvider = DoubleCheck.provider(new SwitchingProvider<PlaybackController>(this, 12));
      this.playerServiceConnectionProvider = new SwitchingProvider<SwipeGestureLiveData>(this, 13);
      this.playingListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<InAppReviewUseCase>(this, 14));
      this.sleepTimerUseCaseProvider = new SwitchingProvider<SensorManager>(this, 15);
      this.applicationSettingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SleepTimerUseCase>(this, 16));
      this.otherMenuUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<EnvironmentUseCase>(this, 17));
      this.environmentUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RepositoryHolder>(this, 18));
      this.applicationInformationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SettingsRepositoryHolder>(this, 19));
      this.sessionStoreProvider = DoubleCheck.provider(new SwitchingProvider<SessionStore>(this, 20));
      this.settingUseCaseHolderProvider = DoubleCheck.provider(new SwitchingProvider<SettingUseCaseHolder>(this, 21));
      this.configurationProvider = DoubleCheck.provider(new SwitchingProvider<Configuration>(this, 22));
      this.agreementUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DownloadProgressChecker>(this, 23));
      this.recommendUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DrawableBitmapConverter>(this, 24));
      this.searchGenreUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RepositoryHolder3>(this, 25));
      this.newsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<HomeNewsMapper>(this, 26));
      this.deviceUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FacebookLoginUseCase>(this, 27));
      // The view models' assisted factories: one instance each, as Dagger binds a generated _Impl.
      this.albumCloudViewModelFactoryProvider = InstanceFactory.create(new AlbumCloudViewModel_Factory_Impl());
      this.cloudItemViewModelFactoryProvider = InstanceFactory.create(new CloudItemViewModel_Factory_Impl());
      this.itemAlbumViewModelItemAlbumViewModelFactoryProvider = InstanceFactory.create(new ItemAlbumViewModel_ItemAlbumViewModelFactory_Impl());
      this.itemArtistViewModelItemArtistViewModelFactoryProvider = InstanceFactory.create(new ItemArtistViewModel_ItemArtistViewModelFactory_Impl());
      this.itemMusicViewModel3ItemMusicViewModelFactoryProvider = InstanceFactory.create(new ItemMusicViewModel3_ItemMusicViewModelFactory_Impl());
      this.itemMusicViewModelItemMusicViewModelFactoryProvider = InstanceFactory.create(new ItemMusicViewModel_ItemMusicViewModelFactory_Impl());
      this.itemVideoViewModel2ItemVideoViewModelFactoryProvider = InstanceFactory.create(new ItemVideoViewModel2_ItemVideoViewModelFactory_Impl());
      this.namedActionViewModelFactoryProvider = InstanceFactory.create(new NamedActionViewModel_Factory_Impl());
      this.namedActionNamedActionFactoryProvider = InstanceFactory.create(new NamedAction_NamedActionFactory_Impl());
      this.playlistItemViewModel2FactoryProvider = InstanceFactory.create(new PlaylistItemViewModel2_Factory_Impl());
      this.playlistItemViewModelFactoryProvider = InstanceFactory.create(new PlaylistItemViewModel_Factory_Impl());
      this.playlistTypeViewModelPlaylistTypeViewModelFactoryProvider = InstanceFactory.create(new PlaylistTypeViewModel_PlaylistTypeViewModelFactory_Impl());
      this.playlistViewModel2PlaylistViewModelFactoryProvider = InstanceFactory.create(new PlaylistViewModel2_PlaylistViewModelFactory_Impl());
      this.profileViewModelProfileViewModelFactoryProvider = InstanceFactory.create(new ProfileViewModel_ProfileViewModelFactory_Impl());
      this.titleDescriptionViewModelTitleDescriptionFactoryProvider = InstanceFactory.create(new TitleDescriptionViewModel_TitleDescriptionFactory_Impl());
      this.titleDialogViewModelTitleDialogViewModelFactoryProvider = InstanceFactory.create(new TitleDialogViewModel_TitleDialogViewModelFactory_Impl());
      this.titleHeaderViewModelTitleHeaderViewModelFactoryProvider = InstanceFactory.create(new TitleHeaderViewModel_TitleHeaderViewModelFactory_Impl());
      this.titleInputViewModelTitleInputViewModelFactoryProvider = InstanceFactory.create(new TitleInputViewModel_TitleInputViewModelFactory_Impl());
      this.actionNameViewModelActionNameViewModelFactoryProvider = InstanceFactory.create(new ActionNameViewModel_ActionNameViewModelFactory_Impl());
      this.headerSortOrderViewModelFactoryProvider = InstanceFactory.create(new HeaderSortOrderViewModel_Factory_Impl(this.settingUseCaseProvider));
      this.presetViewModelFactoryProvider = InstanceFactory.create(new PresetViewModel_Factory_Impl());
      this.thumbnailViewModelThumbnailViewModelFactoryProvider = InstanceFactory.create(new ThumbnailViewModel_ThumbnailViewModelFactory_Impl(this.settingUseCaseHolderProvider));
   }

   // The view models' resource helper: not scoped, a new one over the application context each time.
   public static ResourceProviderImpl createNavigationHelper(AppComponentImpl singletonComponent) {
      return new ResourceProviderImpl(singletonComponent.appModule.context);
   }

   // The assisted factories of the injected workers, keyed by worker class name: one entry per
   // @HiltWorker class in the build (none yet: each compiled worker takes a use case over an API
   // client, and no provider builds the clients yet).
   public Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerAssistedFactories() {
      return ImmutableMap.of();
   }

   @Override
   public void injectApplication(ReleaseApplication application) {
      application.setApplicationLifecycleHelper(this.applicationLifecycleHelperProvider.get());
      application.setConnectivityHelper(this.connectivityHelperProvider.get());
      application.setWorkerFactory(this.workerFactoryProvider.get());
   }

   @Override
   public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
   }

   // Builds the dependency of its index from the application context and the other providers.
   public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl singletonComponent;
      public final int index;

      public SwitchingProvider(AppComponentImpl singletonComponent, int index) {
         this.singletonComponent = singletonComponent;
         this.index = index;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
         switch (this.index) {
            case 0:
               return (T) new ApplicationLifecycleHelper(this.singletonComponent.appModule.context);
            case 1:
               return (T) new NetworkChecker(this.singletonComponent.appModule.context);
            case 2:
               return (T) WorkerFactoryModule_ProvideFactoryFactory.provideFactory(this.singletonComponent.workerAssistedFactories());
            case 3:
               return (T) new DialogManager(this.singletonComponent.appModule.context);
            case 4:
               // The connection to the playback service the manifest declares (PlayerService).
               return (T) new MediaSessionConnection(this.singletonComponent.appModule.context,
                  new ComponentName(this.singletonComponent.appModule.context, "jp.alvono.recmusic.service.PlayerService"));
            case 5: {
               // The signed-in user's stored state: the Room tables and the preference store.
               AppDatabase db = AppDatabase.Companion.getInstance(this.singletonComponent.appModule.context);
               return (T) new AppPreferencesImpl(this.singletonComponent.appModule.context, db.cachedApiDao(), db.myPlaylistDao(),
                  db.musicDao(), db.albumDao(), db.playlistDao(), db.userPlaylistDao(), db.cloudArtistDao(), db.videoDao(),
                  db.fileInfoDao(), db.additionalInfoDao(), db.playHistoryDao(), db.searchHistoryDao(), db.orderHistoryDao(),
                  app.settings.AppPreferences.factory.getInstance(this.singletonComponent.appModule.context));
            }
            case 6:
               return (T) new AppSettingsImpl(app.settings.AppPreferences.factory.getInstance(this.singletonComponent.appModule.context),
                  AppDatabase.Companion.getInstance(this.singletonComponent.appModule.context).sortOrderDao());
            case 7:
               return (T) new AnalyticsLogger(FirebaseAnalytics.getInstance(this.singletonComponent.appModule.context),
                  new UserSessionReader(this.singletonComponent.sessionRepositoryProvider.get(), this.singletonComponent.userRepositoryProvider.get()));
            case 8:
               return (T) new SettingsUseCase2(this.singletonComponent.userRepositoryProvider.get());
            case 9:
               return (T) new PermissionUseCase(this.singletonComponent.appModule.context);
            case 10:
               return (T) new VideoComponentController();
            case 11:
               return (T) new MediaComponentController();
            case 12:
               return (T) new PlaybackController(this.singletonComponent.userRepositoryProvider.get(),
                  WorkManager.getInstance(this.singletonComponent.appModule.context),
                  this.singletonComponent.mediaSessionConnectionProvider.get(), this.singletonComponent.playQueueProvider.get(),
                  this.singletonComponent.playbackStateProvider.get(), this.singletonComponent.applicationLifecycleHelperProvider.get(),
                  this.singletonComponent.connectivityHelperProvider.get());
            case 13:
               return (T) new SwipeGestureLiveData(this.singletonComponent.appModule.context);
            case 14:
               return (T) new InAppReviewUseCase(ReviewManagerFactory.create(this.singletonComponent.appModule.context));
            case 15:
               return (T) this.singletonComponent.appModule.context.getSystemService(Context.SENSOR_SERVICE);
            case 16:
               return (T) new SleepTimerUseCase(this.singletonComponent.mediaSessionConnectionProvider.get(), new SleepTimerRepository());
            case 17:
               // The build's environment flag (develop or product).
               return (T) new EnvironmentUseCase(new DevelopFlagImpl());
            case 18:
               // The removable storage's state and paths.
               return (T) new RepositoryHolder(new ExternalStorageProvider(this.singletonComponent.appModule.context));
            case 19:
               return (T) new SettingsRepositoryHolder(new DeviceInfoProvider(this.singletonComponent.appModule.context,
                  app.settings.AppPreferences.factory.getInstance(this.singletonComponent.appModule.context)));
            case 20:
               return (T) new SessionStoreImpl();
            case 21:
               return (T) new SettingUseCaseHolder(this.singletonComponent.sessionStoreProvider.get());
            case 22:
               return (T) new Configuration(FirebaseRemoteConfig.getInstance());
            case 23:
               // The agreed versions (preferences) against the release dates (remote config).
               return (T) new DownloadProgressChecker(new ReleaseDatesImpl(this.singletonComponent.configurationProvider.get(),
                  app.settings.AppPreferences.factory.getInstance(this.singletonComponent.appModule.context)));
            case 24:
               return (T) new DrawableBitmapConverter(new AlbumArtRepository(this.singletonComponent.appModule.context));
            case 25:
               return (T) new RepositoryHolder3(new CachedGenreRepository(
                  AppDatabase.Companion.getInstance(this.singletonComponent.appModule.context).genreDao()));
            case 26:
               return (T) new HomeNewsMapper(new NewsRepositoryImpl(
                  AppDatabase.Companion.getInstance(this.singletonComponent.appModule.context).newsDao()));
            case 27:
               // The Facebook sign-in (ArtistModule.provideFacebookLoginRepository's use case).
               return (T) new FacebookLoginUseCase(new FacebookLoginHandler(this.singletonComponent.appModule.context,
                  app.settings.AppPreferences.factory.getInstance(this.singletonComponent.appModule.context),
                  this.singletonComponent.configurationProvider.get()));
            default:
               throw new AssertionError(this.index);
         }
      }
   }
}
