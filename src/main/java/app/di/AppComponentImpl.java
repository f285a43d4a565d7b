/*
 * Wires the application's object graph and serves it to the Android entry points. The constructor
 * assigns every provider field from top to bottom: scoped dependencies go through
 * SwitchingProvider, which switches on an index to build each one and fetches its own dependencies
 * from the other provider fields only when get runs. The view-model factories and the aliases, by
 * contrast, read provider fields during construction, so they must come after the fields they
 * read. The inject methods and getters copy singletons into the application, broadcast receivers
 * and widgets, workerAssistedFactories feeds the worker factory, and the builder methods start
 * service and retained components that keep a reference back here.
 */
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
import app.provider.ProviderInjector;
import app.inject.BootModule;
import app.inject.CoreModule;
import app.inject.RetrofitProvider;
import app.provider.ApiModule;
import app.repository.AlbumRepositoryImpl;
import app.repository.ArtistRepositoryImpl;
import app.repository.AppPreferencesImpl;
import app.repository.AppSettings;
import app.repository.AlbumArtRepository;
import app.repository.AppSettingsImpl;
import app.repository.CachedGenreRepository;
import app.repository.CloudContentRepository;
import app.repository.ImageCache;
import app.repository.PlaylistApi;
import app.repository.DevelopFlagImpl;
import app.repository.DeviceInfoProvider;
import app.repository.SettingsAdapter;
import app.repository.ExternalStorageProvider;
import app.repository.FacebookLoginHandler;
import app.repository.CacheSettings;
import app.repository.FavoriteRepositoryImpl;
import app.repository.FileInfoRepositoryImpl;
import app.repository.GiftRepositoryImpl;
import app.repository.HistoryRepositoryImpl;
import app.repository.MediaMetadataAlbumArtistReader;
import app.repository.MusicRepositoryImpl;
import app.repository.MyPlaylistDataSource;
import app.repository.OrderHistoryRepositoryImpl;
import app.repository.PlayClientAdapter;
import app.repository.PlaybackSettingsAdapter;
import app.repository.PlayerModule;
import app.repository.PlaylistRepositoryImpl;
import app.repository.PushRepositoryImpl;
import app.repository.RequestFactoryImpl;
import app.repository.SearchRepositoryImpl;
import app.repository.Sha256Hasher;
import app.repository.ShopPlayRepositoryImpl;
import app.repository.StorageRepositoryImpl;
import app.repository.TowerConnectRepositoryImpl;
import app.repository.UserProfileRepositoryImpl;
import app.repository.VideoRepositoryImpl;
import app.repository.WifiBssidMonitor;
import app.repository.BootRepositoryImpl;
import app.repository.HomeRepositoryImpl;
import app.repository.PlayHistoryRepositoryImpl;
import app.repository.AdditionalInfoRepositoryImpl;
import app.repository.CacheProviderImpl;
import app.repository.DownloadStorageImpl;
import app.repository.OnetimeRepositoryImpl;
import app.repository.ResultCache;
import app.repository.SettingsAutoTimeCheck;
import app.repository.NewsRepositoryImpl;
import app.repository.ReleaseDatesImpl;
import app.repository.ResourceProviderImpl;
import app.repository.SessionStore;
import app.repository.SessionStoreImpl;
import app.repository.SleepTimerRepository;
import app.ui3.SwipeGestureLiveData;
import app.usecase.AlbumUseCase;
import app.usecase.AndroidAutoUseCase;
import app.usecase.CurrentProfileUseCase;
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
import app.usecase.SettingsUseCase;
import app.usecase.SettingsUseCase2;
import app.usecase.SleepTimerUseCase;
import app.usecase.UserSessionReader;
import app.usecase.FavoriteUseCase;
import app.usecase.FileInfoUseCase;
import app.usecase.GiftUseCase;
import app.usecase.HistoryUseCase;
import app.usecase.InformationUseCase;
import app.usecase.MusicUseCase;
import app.usecase.OfflineUseCase;
import app.usecase.OrderListUseCase;
import app.usecase.PlayUseCase;
import app.usecase.PlaylistUseCase;
import app.usecase.PushRegistrationUseCase;
import app.usecase.RankingUseCase;
import app.usecase.RepositoryPair;
import app.usecase.SearchResultUseCase;
import app.usecase.ShareUseCase;
import app.usecase.ShopUseCase;
import app.usecase.TowerConnectUseCase;
import app.usecase.VideoUseCase;
import app.usecase.AdditionalInfoUseCase;
import app.usecase.Checkable;
import app.usecase.DelegatingPlayerState;
import app.usecase.DeviceInfoHolder;
import app.usecase.DownloadDirectoryHolder;
import app.usecase.ExoDataSourceHolder;
import app.usecase.OnetimeUseCase;
import app.usecase.RepositoryHolder2;
import app.usecase.SingleRepositoryUseCase;
import app.webclient.NetworkChecker;
import app.viewmodel2.AlbumListViewModel;
import app.viewmodel2.AlbumListViewModel_AlbumListViewModelFactory_Impl;
import app.viewmodel2.AlbumViewModel2;
import app.viewmodel2.AlbumViewModel2_Factory_Impl;
import app.viewmodel2.AlbumViewModel;
import app.viewmodel2.AlbumViewModel_AlbumViewModelFactory_Impl;
import app.viewmodel2.ArtistDetailViewModel2;
import app.viewmodel2.ArtistDetailViewModel2_ArtistDetailViewModelFactory_Impl;
import app.viewmodel2.FileInfoViewModel2;
import app.viewmodel2.FileInfoViewModel2_Factory_Impl;
import app.viewmodel2.FileInfoViewModel;
import app.viewmodel2.FileInfoViewModel_FileInfoViewModelFactory_Impl;
import app.viewmodel2.GiftViewModel;
import app.viewmodel2.GiftViewModel_GiftViewModelFactory_Impl;
import app.viewmodel2.HistoryViewModel2;
import app.viewmodel2.HistoryViewModel2_Factory_Impl;
import app.viewmodel2.HistoryViewModel;
import app.viewmodel2.HistoryViewModel_HistoryViewModelFactory_Impl;
import app.viewmodel2.MoreContentsViewModel;
import app.viewmodel2.MoreContentsViewModel_MoreContentsViewModelFactory_Impl;
import app.viewmodel2.MoreVideoListViewModel;
import app.viewmodel2.MoreVideoListViewModel_Factory_Impl;
import app.viewmodel2.PlaylistDetailViewModel;
import app.viewmodel2.PlaylistDetailViewModel_PlaylistDetailViewModelFactory_Impl;
import app.viewmodel2.PlaylistViewModel3;
import app.viewmodel2.PlaylistViewModel3_Factory_Impl;
import app.viewmodel2.AlbumDetailViewModel;
import app.viewmodel2.ArtistDetailViewModel;
import app.viewmodel2.PlaylistListViewModel;
import app.viewmodel2.ActionNameViewModel;
import app.viewmodel2.ActionNameViewModel_ActionNameViewModelFactory_Impl;
import app.viewmodel2.ActionViewModel;
import app.viewmodel2.ActionViewModel_Factory_Impl;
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
import app.viewmodel2.ItemVideoViewModel3;
import app.viewmodel2.ItemVideoViewModel3_ItemVideoViewModelFactory_Impl;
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

import com.android.vending.PlayStoreReview;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;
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
import android.net.ConnectivityManager;
import app.cache.MusicCache;
import app.download.MediaDownloadTracker;
import app.download.VideoDownloadTracker;
import app.repository.AudioEffectFactoryImpl;
import app.repository.CacheIndexProviderImpl;
import app.repository.CachedApiCleaner;
import app.repository.DataCleanerImpl;
import app.repository.DownloadRepository;
import app.repository.DownloadRepositoryImpl;
import app.repository.SearchHistoryRepositoryImpl;
import app.repository.TrmStateImpl;
import app.repository.WidgetGatewayImpl;
import app.usecase.DownloadUseCase;
import app.usecase.DualRepositoryUseCase;
import app.usecase.HomeLoader;
import app.usecase.LaunchUseCase;
import app.usecase.LibraryUseCase;
import app.usecase.LoginUseCase;
import app.usecase.OldAppDataCleaner;
import app.usecase.PlayHistoryUseCase;
import app.usecase.SessionCleaner;
import app.usecase.UrlPolicy;
import app.usecase.UseCaseDependencies;
import app.usecase.UseCaseHolder;
import app.usecase.WidgetUseCase;
import com.google.android.exoplayer2.offline.DefaultDownloadIndex;
import app.viewmodel2.AddMusicChildViewModel;
import app.viewmodel2.AddMusicSearchViewModel;
import app.viewmodel2.AddMusicSearchViewModel_Factory_Impl;
import app.viewmodel2.AlbumDetailViewModel2;
import app.viewmodel2.AlbumDetailViewModel2_AlbumDetailViewModelFactory_Impl;
import app.viewmodel2.AlbumDetailViewModel3;
import app.viewmodel2.AlbumDetailViewModel3_Factory_Impl;
import app.viewmodel2.CloudMusicViewModel;
import app.viewmodel2.CloudMusicViewModel_CloudMusicViewModelFactory_Impl;
import app.viewmodel2.ExoVideoPlayerViewModel;
import app.viewmodel2.ExoVideoPlayerViewModel_Factory_Impl;
import app.viewmodel2.HomeViewModel;
import app.viewmodel2.HomeViewModel_HomeViewModelFactory_Impl;
import app.viewmodel2.ItemAddMusicViewModel;
import app.viewmodel2.ItemCardAlbumViewModel2;
import app.viewmodel2.ItemEditMusicViewModel;
import app.viewmodel2.ItemEditMusicViewModel_Factory_Impl;
import app.viewmodel2.ItemMusicPlayerViewModel;
import app.viewmodel2.ItemMusicPlayerViewModel_ItemMusicPlayerViewModelFactory_Impl;
import app.viewmodel2.ItemMusicViewModel2;
import app.viewmodel2.ItemMusicViewModel2_ItemMusicViewModelFactory_Impl;
import app.viewmodel2.ItemVideoViewModel;
import app.viewmodel2.ItemVideoViewModel_Factory_Impl;
import app.viewmodel2.LibraryViewModel;
import app.viewmodel2.LibraryViewModel2;
import app.viewmodel2.LibraryViewModel2_LibraryViewModelFactory_Impl;
import app.viewmodel2.LibraryViewModel_Factory_Impl;
import app.viewmodel2.LocalMusicViewModel;
import app.viewmodel2.LocalMusicViewModel_LocalMusicViewModelFactory_Impl;
import app.viewmodel2.LyricsViewModel;
import app.viewmodel2.LyricsViewModel_LyricsViewModelFactory_Impl;
import app.viewmodel2.MainViewModel;
import app.viewmodel2.MainViewModel_Factory_Impl;
import app.viewmodel2.MiniPlayerViewModel;
import app.viewmodel2.MiniPlayerViewModel_Factory_Impl;
import app.viewmodel2.MusicItemViewModel;
import app.viewmodel2.MusicItemViewModel2;
import app.viewmodel2.MusicItemViewModel2_Factory_Impl;
import app.viewmodel2.MusicItemViewModel_ItemCompanion_Impl;
import app.viewmodel2.MyPlaylistDetailViewModel;
import app.viewmodel2.MyPlaylistDetailViewModel2;
import app.viewmodel2.MyPlaylistDetailViewModel2_MyPlaylistDetailViewModelFactory_Impl;
import app.viewmodel2.MyPlaylistDetailViewModel3;
import app.viewmodel2.MyPlaylistDetailViewModel3_AssistedFactory_Impl;
import app.viewmodel2.MyPlaylistDetailViewModel4;
import app.viewmodel2.MyPlaylistDetailViewModel4_MyPlaylistDetailViewModelAssistedFactory_Impl;
import app.viewmodel2.MyPlaylistDetailViewModel_Factory_Impl;
import app.viewmodel2.MyPlaylistEditViewModel;
import app.viewmodel2.MyPlaylistEditViewModel_Factory_Impl;
import app.viewmodel2.OfflineArtistViewModel;
import app.viewmodel2.OfflineArtistViewModel_Factory_Impl;
import app.viewmodel2.OfflineMusicViewModel;
import app.viewmodel2.OfflineMusicViewModel_Factory_Impl;
import app.viewmodel2.OfflinePagerChildAlbumListViewModel;
import app.viewmodel2.OfflinePagerChildAlbumListViewModel_OfflinePagerChildAlbumListProvider_Impl;
import app.viewmodel2.OfflinePagerChildVideoListViewModel;
import app.viewmodel2.OfflinePagerChildVideoListViewModel_Factory_Impl;
import app.viewmodel2.OfflinePagerViewModel;
import app.viewmodel2.OfflinePagerViewModel_Factory_Impl;
import app.viewmodel2.PlaylistDetailViewModel3;
import app.viewmodel2.PlaylistDetailViewModel3_PlaylistViewModelFactory_Impl;
import app.viewmodel2.PlaylistDetailViewModel4;
import app.viewmodel2.PlaylistViewModel;
import app.viewmodel2.PlaylistViewModel_PlaylistViewModelFactory_Impl;
import app.viewmodel2.ProfileViewModel2;
import app.viewmodel2.ProfileViewModel2_Factory_Impl;
import app.viewmodel2.UserProfileDetailViewModel;
import app.viewmodel2.UserProfileDetailViewModel_Factory_Impl;
import app.viewmodel2.WebViewerViewModel;
import app.viewmodel2.WebViewerViewModel_WebViewerViewModelFactory_Impl;
import app.database.CacheDatabase;
import app.database.DownloadDatabase;
import app.database.MediaDatabase;
import app.database.MusicDatabase;
import app.database.PlaybackDatabase;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;

import jp.alvono.recmusic.ApplicationLifecycleHelper;
import jp.alvono.recmusic.ReleaseApplication;
import jp.alvono.recmusic.common.glide.AlbumArtContentProvider;
import jp.alvono.recmusic.common.downloader.MediaMountedReceiver;
import jp.alvono.recmusic.common.share.ShareBroadcastReceiver;
import jp.alvono.recmusic.common.widget.MyPlaylistWidgetReceiver;
import jp.alvono.recmusic.common.widget.PlayHistoryWidgetReceiver;
import jp.alvono.recmusic.common.widget.WidgetReceiver;
import jp.alvono.recmusic.common.worker.CreateAlbumArtWorker;
import jp.alvono.recmusic.common.worker.OrderHistoryWorker;
import jp.alvono.recmusic.common.worker.PlayOverWorker;
import jp.alvono.recmusic.common.worker.PollingPushWorker;
import jp.alvono.recmusic.common.worker.PushOpenWorker;
import jp.alvono.recmusic.common.worker.PushRegisterWorker;
import jp.alvono.recmusic.common.worker.SyncLibraryWorker;
import jp.alvono.recmusic.common.worker.UpdateOrderHistoryWorker;
import jp.alvono.recmusic.data.api.AlbumClient;
import jp.alvono.recmusic.data.api.ApiErrorHandler;
import jp.alvono.recmusic.data.api.ArtistClient;
import jp.alvono.recmusic.data.api.FavoriteClient;
import jp.alvono.recmusic.data.api.FileInfoClient;
import jp.alvono.recmusic.data.api.GiftClient;
import jp.alvono.recmusic.data.api.ImageUploadClient;
import jp.alvono.recmusic.data.api.InformationClient;
import jp.alvono.recmusic.data.api.OrderListClient;
import jp.alvono.recmusic.data.api.PickupClient;
import jp.alvono.recmusic.data.api.PlayClient;
import jp.alvono.recmusic.data.api.PlaylistClient;
import jp.alvono.recmusic.data.api.PushClient;
import jp.alvono.recmusic.data.api.SearchClient;
import jp.alvono.recmusic.data.api.ShareClient;
import jp.alvono.recmusic.data.api.ShopClient;
import jp.alvono.recmusic.data.api.TowerConnectClient;
import jp.alvono.recmusic.data.api.UserProfileClient;
import jp.alvono.recmusic.data.api.OnetimeClient;
import jp.alvono.recmusic.data.api.HomeClient;
import jp.alvono.recmusic.data.api.PollingClient;
import jp.alvono.recmusic.data.api.response.SlotAdapter;
import jp.alvono.recmusic.data.api.service.AlbumService;
import jp.alvono.recmusic.data.api.service.ArtistService;
import jp.alvono.recmusic.data.api.service.FavoriteService;
import jp.alvono.recmusic.data.api.service.FileInfoService;
import jp.alvono.recmusic.data.api.service.GiftService;
import jp.alvono.recmusic.data.api.service.ImageUploadService;
import jp.alvono.recmusic.data.api.service.InformationService;
import jp.alvono.recmusic.data.api.service.OrderListService;
import jp.alvono.recmusic.data.api.service.PickupService;
import jp.alvono.recmusic.data.api.service.PlayService;
import jp.alvono.recmusic.data.api.service.PlaylistService;
import jp.alvono.recmusic.data.api.service.PushService;
import jp.alvono.recmusic.data.api.service.SearchService;
import jp.alvono.recmusic.data.api.service.ShareService;
import jp.alvono.recmusic.data.api.service.ShopService;
import jp.alvono.recmusic.data.api.service.TowerConnectService;
import jp.alvono.recmusic.data.api.service.UserProfileService;
import jp.alvono.recmusic.data.api.service.OnetimeService;
import jp.alvono.recmusic.data.api.service.HomeService;
import jp.alvono.recmusic.data.api.service.PollingService;
import jp.alvono.recmusic.data.db.AppDatabase;

import migrations.ArtistReplicator;
import migrations.MusicReplicator;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The application's component: one per process, made by AppContext's component supplier. Each
 * dependency has a provider field; singletons are wrapped in DoubleCheck so they are built once,
 * on first use, by SwitchingProvider from the module methods and the constructors.
 */
public final class AppComponentImpl extends BaseProviderHost {
   /**
    * Holds the application context; every SwitchingProvider case, contextProvider and
    * createNavigationHelper read appModule.context, so it is the first field the constructor sets.
    */
   public final AppContextHolder appModule;
   /**
    * Provider fields are public and non-final: the constructor fills them, and SwitchingProvider
    * and ActivityComponent read them directly, for example mainViewModelFactoryProvider and
    * analyticsLoggerProvider.
    */
   public Provider<ApplicationLifecycleHelper> applicationLifecycleHelperProvider;
   public Provider<NetworkChecker> connectivityHelperProvider;
   /**
    * Has no DoubleCheck around it (index 2), unlike most fields here; injectApplication is the
    * caller that hands its result to the application.
    */
   public Provider<HiltWorkerFactory> workerFactoryProvider;
   public Provider<DialogManager> dialogManagerProvider;
   public Provider<MediaSessionConnection> mediaSessionConnectionProvider;
   /**
    * Written fully qualified because app.settings.AppPreferences, a different type with the same
    * simple name, is also used in this file; this one is the Room-and-preferences store built by
    * index 5.
    */
   public Provider<app.repository.AppPreferences> sessionRepositoryProvider;
   public Provider<AppSettings> userRepositoryProvider;
   public Provider<AnalyticsLogger> analyticsLoggerProvider;
   public Provider<SettingsUseCase2> settingUseCaseProvider;
   public Provider<PermissionUseCase> inStorePlayUseCaseProvider;
   /**
    * Holds the very provider object connectivityHelperProvider holds, so both fields give the same
    * NetworkChecker instance.
    */
   public Provider<NetworkChecker> preferencesProvider;
   /**
    * Indexes 10 and 11 build these two controllers with no arguments; the playback controller
    * (index 12) receives both.
    */
   public Provider<VideoComponentController> playQueueProvider;
   public Provider<MediaComponentController> playbackStateProvider;
   public Provider<PlaybackController> playerControllerProvider;
   /**
    * Not scoped: every get creates a new SwipeGestureLiveData over the context (index 13), and the
    * mini player factory receives this provider rather than an instance.
    */
   public Provider<SwipeGestureLiveData> playerServiceConnectionProvider;
   public Provider<InAppReviewUseCase> playingListUseCaseProvider;
   /**
    * Typed SensorManager: index 15 looks the sensor service up from the context on every get,
    * since this provider is not wrapped in DoubleCheck.
    */
   public Provider<SensorManager> sleepTimerUseCaseProvider;
   public Provider<SleepTimerUseCase> applicationSettingUseCaseProvider;
   public Provider<EnvironmentUseCase> otherMenuUseCaseProvider;
   public Provider<RepositoryHolder> environmentUseCaseProvider;
   public Provider<SettingsRepositoryHolder> applicationInformationUseCaseProvider;
   /**
    * SessionStoreImpl takes no arguments; SettingUseCaseHolder (index 21) wraps this one instance,
    * and the thumbnail, profile and my-playlist edit factories reach it through that holder.
    */
   public Provider<SessionStore> sessionStoreProvider;
   public Provider<SettingUseCaseHolder> settingUseCaseHolderProvider;
   public Provider<Configuration> configurationProvider;
   public Provider<DownloadProgressChecker> agreementUseCaseProvider;
   public Provider<DrawableBitmapConverter> recommendUseCaseProvider;
   public Provider<RepositoryHolder3> searchGenreUseCaseProvider;
   public Provider<HomeNewsMapper> newsUseCaseProvider;
   public Provider<FacebookLoginUseCase> deviceUseCaseProvider;
   public Provider<FacebookLoginHandler> facebookLoginRepositoryProvider;
   public Provider<DeviceInfoProvider> deviceRepositoryProvider;
   public Provider<WifiBssidMonitor> shopPlayerServiceProvider;
   public Provider<RequestFactoryImpl> requestHeaderRepositoryProvider;
   /**
    * The single OkHttp client (index 32); Retrofit (index 33) and the stream repository (index 44)
    * are both built over it, so they share its configuration.
    */
   public Provider<OkHttpClient> okHttpClientProvider;
   /**
    * Every API client in SwitchingProvider creates its service interface from
    * retrofitProvider.get(), so all of them share one Retrofit instance with its converters and
    * HTTP client.
    */
   public Provider<Retrofit> retrofitProvider;
   public Provider<ShopUseCase> contractUseCaseProvider;
   public Provider<ApiErrorHandler> apiErrorHandlerProvider;
   public Provider<MusicRepositoryImpl> musicRepositoryProvider;
   public Provider<FileInfoUseCase> accountSettingUseCaseProvider;
   public Provider<MusicUseCase> musicUseCaseProvider;
   public Provider<FavoriteUseCase> favoriteUseCaseProvider;
   public Provider<CurrentProfileUseCase> playlistUseCaseProvider;
   public Provider<GiftUseCase> giftUseCaseProvider;
   public Provider<HistoryUseCase> playbackHistoryUseCaseProvider;
   public Provider<InformationUseCase> infoUseCaseProvider;
   public Provider<PlayerModule> streamRepositoryProvider;
   public Provider<VideoRepositoryImpl> pickupRepositoryProvider;
   /**
    * The Offline use case singleton (index 46); shopUseCaseProvider forwards to it, so any reader
    * of OfflineUseCase gets this same object.
    */
   public Provider<OfflineUseCase.Offline> offlineUseCaseOfflineProvider;
   public Provider<OfflineUseCase> shopUseCaseProvider;
   /**
    * Creates a new OfflineUseCase.ArtistDetail for each artist name passed to create; the music
    * use case, music repository and video repository are fetched from their providers at that
    * moment.
    */
   public Provider<OfflineUseCase.ArtistDetail.ArtistDetailFactory> offlineUseCaseArtistDetail2ArtistDetailFactoryProvider;
   public Provider<TowerConnectRepositoryImpl> towerConnectRepositoryProvider;
   public Provider<OrderListUseCase> orderListUseCaseProvider;
   public Provider<TowerConnectUseCase> accountAssociationUseCaseProvider;
   public Provider<PlayUseCase> playlistRepositoryProvider;
   public Provider<PushRegistrationUseCase> notificationUseCaseProvider;
   public Provider<RankingUseCase> rankingUseCaseProvider;
   public Provider<SearchResultUseCase> searchUseCaseProvider;
   public Provider<VideoUseCase> videoUseCaseProvider;
   public Provider<ArtistRepositoryImpl> artistRepositoryProvider;
   public Provider<AlbumRepositoryImpl> albumRepositoryProvider;
   public Provider<AlbumUseCase> albumUseCaseProvider;
   public Provider<RepositoryPair> artistUseCaseProvider;
   public Provider<PlaylistUseCase> cloudPlaylistUseCaseProvider;
   public Provider<SettingsUseCase> settingItemUseCaseProvider;
   /**
    * Read by the widget, library and Android Auto use cases (indexes 85, 86 and 96), so all three
    * share one my-playlist data source.
    */
   public Provider<MyPlaylistDataSource> myPlaylistRepositoryProvider;
   // The download, player and lyrics view models' pieces (their factories come in with those view models).
   public Provider<ExoDataSourceHolder> exoDataSourceHolderProvider;
   public Provider<SingleRepositoryUseCase> singleRepositoryUseCaseProvider;
   public Provider<OnetimeUseCase> onetimeUseCaseProvider;
   public Provider<AdditionalInfoUseCase> additionalInfoUseCaseProvider;
   public Provider<DownloadStorageImpl> downloadStorageProvider;
   public Provider<DownloadDirectoryHolder> downloadDirectoryHolderProvider;
   public Provider<RepositoryHolder2> repositoryHolder2Provider;
   public Provider<CacheProviderImpl> cacheProviderProvider;
   public Provider<DeviceInfoHolder> deviceInfoHolderProvider;
   public Provider<Checkable> systemSettingUseCaseProvider;
   /**
    * One StandaloneDatabaseProvider for the cache index provider, both download trackers and the
    * download use case (indexes 76, 78, 79 and 81), so their download indexes live in one
    * database.
    */
   public Provider<DatabaseProvider> databaseProvider;
   public Provider<HomeRepositoryImpl> homeRepositoryProvider;
   public Provider<PlayHistoryRepositoryImpl> playHistoryRepositoryProvider;
   public Provider<BootRepositoryImpl> bootRepositoryProvider;
   public Provider<Context> contextProvider;
   /**
    * Unscoped supplier of ResourceProviderImpl: each get makes a new one through
    * createNavigationHelper.
    */
   public Provider<ResourceProviderImpl> navigationHelperProvider;

   public Provider<CacheIndexProviderImpl> cacheIndexProviderProvider;
   public Provider<UseCaseHolder> useCaseHolderProvider;
   public Provider<MediaDownloadTracker> mediaDownloadTrackerProvider;
   public Provider<VideoDownloadTracker> videoDownloadTrackerProvider;
   public Provider<DownloadRepository> downloaderRepositoryProvider;
   public Provider<DownloadUseCase> downloaderUseCaseProvider;
   public Provider<UseCaseDependencies> downloaderVideoUseCaseProvider;
   /**
    * SessionCleaner singleton (index 83); sessionCleanerProvider holds the same provider object,
    * LoginUseCase (index 84) reads it, and the main and web viewer factories receive it.
    */
   public Provider<SessionCleaner> loginUseCaseProvider;
   public Provider<SessionCleaner> sessionCleanerProvider;
   public Provider<LoginUseCase> accountUseCaseProvider;
   public Provider<WidgetUseCase> userStatusUseCaseProvider;
   public Provider<LibraryUseCase> userInfoUseCaseProvider;
   public Provider<SearchHistoryRepositoryImpl> searchHistoryRepositoryProvider;
   public Provider<UrlPolicy> urlUseCaseProvider;
   public Provider<DualRepositoryUseCase> castUseCaseProvider;
   public Provider<PlayHistoryUseCase> inAppReviewUseCaseProvider;
   public Provider<HomeLoader> inStorePlayStartUseCaseProvider;
   public Provider<LaunchUseCase> firstTimeSettingUseCaseProvider;
   // PlayerService's Android Auto browsing and the repositories it needs that no other provider hands out.
   public Provider<CloudContentRepository> favoriteRepositoryProvider;
   public Provider<ImageCache> imageResourceRepositoryProvider;
   public Provider<PlaylistApi> playlistApiProvider;
   public Provider<AndroidAutoUseCase> androidAutoUseCaseProvider;
   /**
    * Assisted view-model factories: each provider is an InstanceFactory over one factory object
    * made in the constructor, so get always returns that object, and the run-time values go to the
    * object's create method.
    */
   public Provider<AddMusicSearchViewModel.Factory> addMusicSearchViewModelFactoryProvider;
   public Provider<AlbumDetailViewModel2.AlbumDetailViewModelFactory> albumDetailViewModel2AlbumDetailViewModelFactoryProvider;
   public Provider<AlbumDetailViewModel3.Factory> albumDetailViewModel3FactoryProvider;
   public Provider<CloudMusicViewModel.CloudMusicViewModelFactory> cloudMusicViewModelCloudMusicViewModelFactoryProvider;
   public Provider<ExoVideoPlayerViewModel.Factory> exoVideoPlayerViewModelFactoryProvider;
   public Provider<HomeViewModel.HomeViewModelFactory> homeViewModelHomeViewModelFactoryProvider;
   public Provider<ItemEditMusicViewModel.Factory> itemEditMusicViewModelFactoryProvider;
   public Provider<ItemMusicPlayerViewModel.ItemMusicPlayerViewModelFactory> itemMusicPlayerViewModelItemMusicPlayerViewModelFactoryProvider;
   public Provider<ItemMusicViewModel2.ItemMusicViewModelFactory> itemMusicViewModel2ItemMusicViewModelFactoryProvider;
   public Provider<ItemVideoViewModel.Factory> itemVideoViewModelFactoryProvider;
   public Provider<LibraryViewModel2.LibraryViewModelFactory> libraryViewModel2LibraryViewModelFactoryProvider;
   public Provider<LibraryViewModel.Factory> libraryViewModelFactoryProvider;
   public Provider<LocalMusicViewModel.LocalMusicViewModelFactory> localMusicViewModelLocalMusicViewModelFactoryProvider;
   public Provider<LyricsViewModel.LyricsViewModelFactory> lyricsViewModelLyricsViewModelFactoryProvider;
   public Provider<MainViewModel.Factory> mainViewModelFactoryProvider;
   public Provider<MiniPlayerViewModel.Factory> miniPlayerViewModelFactoryProvider;
   public Provider<MusicItemViewModel2.Factory> musicItemViewModel2FactoryProvider;
   public Provider<MusicItemViewModel.ItemCompanion> musicItemViewModelItemCompanionProvider;
   public Provider<MyPlaylistDetailViewModel2.MyPlaylistDetailViewModelFactory> myPlaylistDetailViewModel2MyPlaylistDetailViewModelFactoryProvider;
   public Provider<app.viewmodel2.PlaylistDeleteViewModel.Factory> playlistDeleteViewModelFactoryProvider;
   public Provider<app.viewmodel2.PlaylistDetailViewModel2.Factory> playlistDetailViewModel2FactoryProvider;
   public Provider<app.viewmodel2.ItemPlaylistViewModel.Factory> itemPlaylistViewModelFactoryProvider;
   public Provider<MyPlaylistDetailViewModel3.AssistedFactory> myPlaylistDetailViewModel3AssistedFactoryProvider;
   public Provider<MyPlaylistDetailViewModel4.MyPlaylistDetailViewModelAssistedFactory> myPlaylistDetailViewModel4MyPlaylistDetailViewModelAssistedFactoryProvider;
   public Provider<MyPlaylistDetailViewModel.Factory> myPlaylistDetailViewModelFactoryProvider;
   public Provider<MyPlaylistEditViewModel.Factory> myPlaylistEditViewModelFactoryProvider;
   public Provider<OfflineArtistViewModel.Factory> offlineArtistViewModelFactoryProvider;
   public Provider<OfflineMusicViewModel.Factory> offlineMusicViewModelFactoryProvider;
   public Provider<OfflinePagerChildAlbumListViewModel.OfflinePagerChildAlbumListProvider> offlinePagerChildAlbumListViewModelOfflinePagerChildAlbumListProviderProvider;
   public Provider<OfflinePagerChildVideoListViewModel.Factory> offlinePagerChildVideoListViewModelFactoryProvider;
   public Provider<OfflinePagerViewModel.Factory> offlinePagerViewModelFactoryProvider;
   public Provider<PlaylistDetailViewModel3.PlaylistViewModelFactory> playlistDetailViewModel3PlaylistViewModelFactoryProvider;
   public Provider<PlaylistViewModel.PlaylistViewModelFactory> playlistViewModelPlaylistViewModelFactoryProvider;
   public Provider<ProfileViewModel2.Factory> profileViewModel2FactoryProvider;
   public Provider<UserProfileDetailViewModel.Factory> userProfileDetailViewModelFactoryProvider;
   public Provider<WebViewerViewModel.WebViewerViewModelFactory> webViewerViewModelWebViewerViewModelFactoryProvider;
   public Provider<AddMusicChildViewModel.AddMusicChildViewModelFactory> addMusicChildViewModelFactoryProvider;
   public Provider<ItemAddMusicViewModel.ItemAddMusicFactory> itemAddMusicFactoryProvider;
   public Provider<ItemCardAlbumViewModel2.ItemCardAlbumViewModelFactory> itemCardAlbumViewModelFactoryProvider;
   public Provider<PlaylistDetailViewModel4.PlaylistDetailViewModelFactory> playlistDetailViewModel4PlaylistDetailViewModelFactoryProvider;
   /**
    * Second names for three providers declared above (local music, offline pager, playlist detail
    * 3); the constructor copies the references, so each pair returns the same factory object.
    */
   public Provider<LocalMusicViewModel.LocalMusicViewModelFactory> localMusicViewModelFactoryProvider;
   public Provider<OfflinePagerViewModel.Factory> offlinePagerViewModelAssistedFactoryProvider;
   public Provider<PlaylistDetailViewModel3.PlaylistViewModelFactory> playlistViewModelFactoryProvider;

   /**
    * A further group of assisted factories; those whose view models need nothing injected are made
    * with no-argument _Impl constructors.
    */
   public Provider<AlbumListViewModel.AlbumListViewModelFactory> albumListViewModelAlbumListViewModelFactoryProvider;
   public Provider<AlbumViewModel2.Factory> albumViewModel2FactoryProvider;
   public Provider<AlbumViewModel.AlbumViewModelFactory> albumViewModelAlbumViewModelFactoryProvider;
   public Provider<ArtistDetailViewModel2.ArtistDetailViewModelFactory> artistDetailViewModel2ArtistDetailViewModelFactoryProvider;
   public Provider<FileInfoViewModel2.Factory> fileInfoViewModel2FactoryProvider;
   public Provider<FileInfoViewModel.FileInfoViewModelFactory> fileInfoViewModelFileInfoViewModelFactoryProvider;
   public Provider<GiftViewModel.GiftViewModelFactory> giftViewModelGiftViewModelFactoryProvider;
   public Provider<HistoryViewModel2.Factory> historyViewModel2FactoryProvider;
   public Provider<HistoryViewModel.HistoryViewModelFactory> historyViewModelHistoryViewModelFactoryProvider;
   public Provider<MoreContentsViewModel.MoreContentsViewModelFactory> moreContentsViewModelMoreContentsViewModelFactoryProvider;
   public Provider<MoreVideoListViewModel.Factory> moreVideoListViewModelFactoryProvider;
   public Provider<PlaylistDetailViewModel.PlaylistDetailViewModelFactory> playlistDetailViewModelPlaylistDetailViewModelFactoryProvider;
   public Provider<PlaylistViewModel3.Factory> playlistViewModel3FactoryProvider;
   public Provider<AlbumDetailViewModel.AlbumDetailViewModelFactory> albumDetailViewModelAssistedFactoryProvider;
   public Provider<ArtistDetailViewModel.Factory> artistDetailViewModelFactoryProvider;
   public Provider<PlaylistListViewModel.Factory> playlistListViewModelFactoryProvider;
   public Provider<ActionNameViewModel.ActionNameViewModelFactory> actionNameViewModelActionNameViewModelFactoryProvider;
   public Provider<HeaderSortOrderViewModel.Factory> headerSortOrderViewModelFactoryProvider;
   public Provider<PresetViewModel.Factory> presetViewModelFactoryProvider;
   public Provider<ThumbnailViewModel.ThumbnailViewModelFactory> thumbnailViewModelThumbnailViewModelFactoryProvider;
   public Provider<ActionViewModel.Factory> actionViewModelFactoryProvider;
   public Provider<AlbumCloudViewModel.Factory> albumCloudViewModelFactoryProvider;
   public Provider<CloudItemViewModel.Factory> cloudItemViewModelFactoryProvider;
   public Provider<ItemAlbumViewModel.ItemAlbumViewModelFactory> itemAlbumViewModelItemAlbumViewModelFactoryProvider;
   public Provider<ItemArtistViewModel.ItemArtistViewModelFactory> itemArtistViewModelItemArtistViewModelFactoryProvider;
   public Provider<ItemMusicViewModel3.ItemMusicViewModelFactory> itemMusicViewModel3ItemMusicViewModelFactoryProvider;
   public Provider<ItemMusicViewModel.ItemMusicViewModelFactory> itemMusicViewModelItemMusicViewModelFactoryProvider;
   public Provider<ItemVideoViewModel2.ItemVideoViewModelFactory> itemVideoViewModel2ItemVideoViewModelFactoryProvider;
   public Provider<ItemVideoViewModel3.ItemVideoViewModelFactory> itemVideoViewModel3ItemVideoViewModelFactoryProvider;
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

   /**
    * Nothing is built here: each scoped provider does its work on its first get. SwitchingProvider
    * and the lambda providers read other fields only when get runs, but the aliases and the _Impl
    * constructors read them at this point, so each of those statements must stay below every field
    * it names, or it would capture null.
    */
   public AppComponentImpl(AppContextHolder appModule) {
      this.appModule = appModule;
      // DoubleCheck.provider wraps the index-0 SwitchingProvider, so the first get builds an
      // ApplicationLifecycleHelper and every later get, from any thread, returns that instance;
      // the other DoubleCheck statements work the same way with their own index.
      this.applicationLifecycleHelperProvider = DoubleCheck.provider(new SwitchingProvider<ApplicationLifecycleHelper>(this, 0));
      this.connectivityHelperProvider = DoubleCheck.provider(new SwitchingProvider<NetworkChecker>(this, 1));
      // Index 2 builds the worker factory through WorkerFactoryModule over
      // workerAssistedFactories(); with no DoubleCheck, each get rebuilds both the map and the
      // factory.
      this.workerFactoryProvider = new SwitchingProvider<HiltWorkerFactory>(this, 2);
      this.dialogManagerProvider = DoubleCheck.provider(new SwitchingProvider<DialogManager>(this, 3));
      // The media session connection is built on the first get from any reader: the playback
      // controller, the sleep timer, the media-mount receiver or one of the many factories that
      // receive this provider.
      this.mediaSessionConnectionProvider = DoubleCheck.provider(new SwitchingProvider<MediaSessionConnection>(this, 4));
      this.sessionRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<app.repository.AppPreferences>(this, 5));
      this.userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AppSettings>(this, 6));
      // Worked example: injectMainActivity and injectPlayerActivity both call get here. The first
      // call runs index 7, which first builds indexes 5 and 6 if nothing has built them yet; the
      // second call returns the cached logger.
      this.analyticsLoggerProvider = DoubleCheck.provider(new SwitchingProvider<AnalyticsLogger>(this, 7));
      this.settingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SettingsUseCase2>(this, 8));
      this.inStorePlayUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PermissionUseCase>(this, 9));
      // The same connectivity checker as connectivityHelperProvider (one NetworkChecker binding).
      this.preferencesProvider = this.connectivityHelperProvider;
      this.playQueueProvider = DoubleCheck.provider(new SwitchingProvider<VideoComponentController>(this, 10));
      this.playbackStateProvider = DoubleCheck.provider(new SwitchingProvider<MediaComponentController>(this, 11));
      // PlaybackController (index 12) pulls in the settings store, the media session, both
      // component controllers, the lifecycle helper and the connectivity checker, so its first get
      // builds any of those that are not built yet.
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
      // Configuration over the Firebase Remote Config instance; the release-date check, the
      // sign-in handler and the request headers (indexes 23, 28 and 31) read it.
      this.configurationProvider = DoubleCheck.provider(new SwitchingProvider<Configuration>(this, 22));
      this.agreementUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DownloadProgressChecker>(this, 23));
      this.recommendUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DrawableBitmapConverter>(this, 24));
      this.searchGenreUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RepositoryHolder3>(this, 25));
      this.newsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<HomeNewsMapper>(this, 26));
      this.deviceUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FacebookLoginUseCase>(this, 27));
      this.facebookLoginRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FacebookLoginHandler>(this, 28));
      this.deviceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfoProvider>(this, 29));
      this.shopPlayerServiceProvider = DoubleCheck.provider(new SwitchingProvider<WifiBssidMonitor>(this, 30));
      this.requestHeaderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<RequestFactoryImpl>(this, 31));
      // Worked trace: the first retrofitProvider.get() runs index 33, which needs the OkHttp
      // client (32), which needs the request factory (31), which in turn needs the settings store
      // (5), the Wi-Fi monitor (30), device info (29), the sign-in handler (28) and the
      // configuration (22). Each is built once and cached along the way.
      this.okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(this, 32));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(this, 33));
      this.contractUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<ShopUseCase>(this, 34));
      // ApiErrorHandler (index 35) reads the ShopUseCase singleton (34) and the dialog manager, so
      // the first error-handler get also sets up the shop client and, through it, Retrofit.
      this.apiErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ApiErrorHandler>(this, 35));
      // MusicRepositoryImpl is read by the music, favorite, offline, play, search, album, playlist
      // and library use cases and by the artist-detail factory; being scoped, all of them share
      // one repository.
      this.musicRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MusicRepositoryImpl>(this, 36));
      this.accountSettingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FileInfoUseCase>(this, 37));
      this.musicUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<MusicUseCase>(this, 38));
      // Index 39 reads favoriteRepositoryProvider, which is assigned much further down (index 93);
      // that order works because the lookup only happens when get runs, not here.
      this.favoriteUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<FavoriteUseCase>(this, 39));
      this.playlistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<CurrentProfileUseCase>(this, 40));
      this.giftUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GiftUseCase>(this, 41));
      this.playbackHistoryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<HistoryUseCase>(this, 42));
      this.infoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<InformationUseCase>(this, 43));
      this.streamRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlayerModule>(this, 44));
      this.pickupRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VideoRepositoryImpl>(this, 45));
      // The Offline use case needs the music use case, the music repository and the video
      // repository (indexes 38, 36 and 45).
      this.offlineUseCaseOfflineProvider = DoubleCheck.provider(new SwitchingProvider<OfflineUseCase.Offline>(this, 46));
      // The main screen's offline use case is the all-items one.
      this.shopUseCaseProvider = () -> this.offlineUseCaseOfflineProvider.get();
      // As Dagger's generated ArtistDetailFactory: the artist's name at run time, the rest injected.
      this.offlineUseCaseArtistDetail2ArtistDetailFactoryProvider = InstanceFactory.create(artistName -> new OfflineUseCase.ArtistDetail(artistName,
         this.musicUseCaseProvider.get(), this.musicRepositoryProvider.get(), this.pickupRepositoryProvider.get()));
      // TowerConnectRepositoryImpl is shared by the order list use case (48) and the tower connect
      // use case (49).
      this.towerConnectRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<TowerConnectRepositoryImpl>(this, 47));
      this.orderListUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<OrderListUseCase>(this, 48));
      this.accountAssociationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<TowerConnectUseCase>(this, 49));
      // Typed PlayUseCase (index 50); the play-over worker, the video player factory, both music
      // item factories and the play history use case (90) all read this one instance.
      this.playlistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlayUseCase>(this, 50));
      this.notificationUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PushRegistrationUseCase>(this, 51));
      this.rankingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RankingUseCase>(this, 52));
      this.searchUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SearchResultUseCase>(this, 53));
      this.videoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<VideoUseCase>(this, 54));
      this.artistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ArtistRepositoryImpl>(this, 55));
      this.albumRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<AlbumRepositoryImpl>(this, 56));
      this.albumUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AlbumUseCase>(this, 57));
      this.artistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<RepositoryPair>(this, 58));
      // Index 59 builds PlaylistUseCase over playlistApiProvider (index 95), whose field is
      // assigned further down; the index-59 provider only reads that field when get runs, so the
      // order is fine.
      this.cloudPlaylistUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistUseCase>(this, 59));
      this.settingItemUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SettingsUseCase>(this, 60));
      this.myPlaylistRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<MyPlaylistDataSource>(this, 61));
      // ExoDataSourceHolder wraps the stream repository (index 44); the video download tracker
      // (79) reads it.
      this.exoDataSourceHolderProvider = DoubleCheck.provider(new SwitchingProvider<ExoDataSourceHolder>(this, 62));
      this.singleRepositoryUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SingleRepositoryUseCase>(this, 63));
      this.onetimeUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<OnetimeUseCase>(this, 64));
      this.additionalInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AdditionalInfoUseCase>(this, 65));
      // DownloadStorageImpl is shared by the download directory holder (67) and the cache provider
      // (69).
      this.downloadStorageProvider = DoubleCheck.provider(new SwitchingProvider<DownloadStorageImpl>(this, 66));
      this.downloadDirectoryHolderProvider = DoubleCheck.provider(new SwitchingProvider<DownloadDirectoryHolder>(this, 67));
      this.repositoryHolder2Provider = DoubleCheck.provider(new SwitchingProvider<RepositoryHolder2>(this, 68));
      // CacheProviderImpl feeds device info (70), the cache index provider (76), the download
      // repository (80) and the audio effect factory (89).
      this.cacheProviderProvider = DoubleCheck.provider(new SwitchingProvider<CacheProviderImpl>(this, 69));
      this.deviceInfoHolderProvider = DoubleCheck.provider(new SwitchingProvider<DeviceInfoHolder>(this, 70));
      this.systemSettingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<Checkable>(this, 71));
      this.databaseProvider = DoubleCheck.provider(new SwitchingProvider<DatabaseProvider>(this, 72));
      this.homeRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<HomeRepositoryImpl>(this, 73));
      this.playHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PlayHistoryRepositoryImpl>(this, 74));
      this.bootRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BootRepositoryImpl>(this, 75));
      // Unscoped but constant: the lambda returns appModule.context on every get; the video player
      // factory receives it.
      this.contextProvider = () -> this.appModule.context;
      // Not scoped, as createNavigationHelper: a new resource helper each time.
      this.navigationHelperProvider = () -> createNavigationHelper(this);

      // CacheIndexProviderImpl (index 76) is built from the download database, the caches, the
      // stream repository, the settings store and a new external storage provider; UseCaseHolder
      // (77) wraps it.
      this.cacheIndexProviderProvider = DoubleCheck.provider(new SwitchingProvider<CacheIndexProviderImpl>(this, 76));
      this.useCaseHolderProvider = DoubleCheck.provider(new SwitchingProvider<UseCaseHolder>(this, 77));
      // The music and video trackers both sit on the shared download database (72) and read the
      // settings, environment, use-case holder and download-directory singletons; each then adds
      // its own sources, the music, additional-info, one-time, video and data-source ones.
      this.mediaDownloadTrackerProvider = DoubleCheck.provider(new SwitchingProvider<MediaDownloadTracker>(this, 78));
      this.videoDownloadTrackerProvider = DoubleCheck.provider(new SwitchingProvider<VideoDownloadTracker>(this, 79));
      // DownloadRepositoryImpl combines both trackers with the cache provider and the cache index
      // provider (index 80).
      this.downloaderRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<DownloadRepository>(this, 80));
      // DownloadUseCase (81) reads the repository, both trackers and the download database; many
      // view-model factories, LoginUseCase and the media-mount receiver take it.
      this.downloaderUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DownloadUseCase>(this, 81));
      this.downloaderVideoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UseCaseDependencies>(this, 82));
      // SessionCleaner (83) holds a DataCleanerImpl, both trackers and the playback controller, so
      // its first get can build the whole download chain.
      this.loginUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SessionCleaner>(this, 83));
      // OtherApplicationFragment's applicationUseCase: the same SessionCleaner binding.
      this.sessionCleanerProvider = this.loginUseCaseProvider;
      // LoginUseCase (84) reads loginUseCaseProvider, which is the SessionCleaner, plus the
      // playback controller, the download use case, the settings store, the dialog manager, a new
      // MusicCache and the analytics logger.
      this.accountUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LoginUseCase>(this, 84));
      // WidgetUseCase (85) depends on LoginUseCase (84) and the history use case (42), so a widget
      // receiver's first injection can build both chains.
      this.userStatusUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<WidgetUseCase>(this, 85));
      this.userInfoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LibraryUseCase>(this, 86));
      this.searchHistoryRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<SearchHistoryRepositoryImpl>(this, 87));
      this.urlUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<UrlPolicy>(this, 88));
      this.castUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<DualRepositoryUseCase>(this, 89));
      // Typed PlayHistoryUseCase (index 90), read by the polling push worker and the video player
      // factory.
      this.inAppReviewUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<PlayHistoryUseCase>(this, 90));
      this.inStorePlayStartUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<HomeLoader>(this, 91));
      // LaunchUseCase (92) makes its old-data cleaner, genre repository, TrmStateImpl and api
      // cleaner inside its own build, so those objects exist once, inside this singleton.
      this.firstTimeSettingUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<LaunchUseCase>(this, 92));
      // The CloudContentRepository binding is built as FavoriteRepositoryImpl (93); the favorite
      // use case (39) and Android Auto (96) share it.
      this.favoriteRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<CloudContentRepository>(this, 93));
      this.imageResourceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ImageCache>(this, 94));
      this.playlistApiProvider = DoubleCheck.provider(new SwitchingProvider<PlaylistApi>(this, 95));
      // AndroidAutoUseCase (96) fetches thirteen dependencies, from the album repository to the
      // ranking use case, at build time.
      this.androidAutoUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<AndroidAutoUseCase>(this, 96));


      // From here each _Impl receives provider references, not instances: the constructor passes
      // the fields as they are at this moment, so every provider named must already be assigned
      // above.
      this.addMusicSearchViewModelFactoryProvider = InstanceFactory.create(new AddMusicSearchViewModel_Factory_Impl(this.navigationHelperProvider, this.favoriteUseCaseProvider, this.apiErrorHandlerProvider));
      this.albumDetailViewModel2AlbumDetailViewModelFactoryProvider = InstanceFactory.create(new AlbumDetailViewModel2_AlbumDetailViewModelFactory_Impl(this.favoriteUseCaseProvider, this.apiErrorHandlerProvider));
      // Receives shopUseCaseProvider, the lambda that forwards to the Offline singleton.
      this.albumDetailViewModel3FactoryProvider = InstanceFactory.create(new AlbumDetailViewModel3_Factory_Impl(this.shopUseCaseProvider, this.accountUseCaseProvider, this.navigationHelperProvider, this.apiErrorHandlerProvider));
      // The cloud music and item music (2) factories receive the same ten providers with the error
      // handler and the download use case in swapped places; each order follows its own _Impl
      // constructor.
      this.cloudMusicViewModelCloudMusicViewModelFactoryProvider = InstanceFactory.create(new CloudMusicViewModel_CloudMusicViewModelFactory_Impl(this.favoriteUseCaseProvider, this.musicUseCaseProvider, this.playingListUseCaseProvider, this.apiErrorHandlerProvider, this.downloaderUseCaseProvider, this.mediaSessionConnectionProvider, this.accountSettingUseCaseProvider, this.userStatusUseCaseProvider, this.settingUseCaseProvider, this.playlistRepositoryProvider));
      // The video player factory receives nineteen providers, among them the raw context, the
      // playback controller, the connectivity checker, the one-time and play history use cases and
      // the device info holder.
      this.exoVideoPlayerViewModelFactoryProvider = InstanceFactory.create(new ExoVideoPlayerViewModel_Factory_Impl(this.contextProvider, this.videoUseCaseProvider, this.onetimeUseCaseProvider, this.playlistRepositoryProvider, this.inAppReviewUseCaseProvider, this.playerControllerProvider, this.castUseCaseProvider, this.favoriteUseCaseProvider, this.settingUseCaseProvider, this.contractUseCaseProvider, this.accountUseCaseProvider, this.systemSettingUseCaseProvider, this.playingListUseCaseProvider, this.downloaderUseCaseProvider, this.deviceInfoHolderProvider, this.useCaseHolderProvider, this.connectivityHelperProvider, this.dialogManagerProvider, this.apiErrorHandlerProvider));
      // The home factory reads HomeLoader (index 91) and the news mapper (26) alongside the
      // history, shop, information, login and favorite use cases.
      this.homeViewModelHomeViewModelFactoryProvider = InstanceFactory.create(new HomeViewModel_HomeViewModelFactory_Impl(this.inStorePlayStartUseCaseProvider, this.playbackHistoryUseCaseProvider, this.contractUseCaseProvider, this.infoUseCaseProvider, this.accountUseCaseProvider, this.newsUseCaseProvider, this.favoriteUseCaseProvider, this.apiErrorHandlerProvider));
      // This factory and the next one need only the download use case.
      this.itemEditMusicViewModelFactoryProvider = InstanceFactory.create(new ItemEditMusicViewModel_Factory_Impl(this.downloaderUseCaseProvider));
      this.itemMusicPlayerViewModelItemMusicPlayerViewModelFactoryProvider = InstanceFactory.create(new ItemMusicPlayerViewModel_ItemMusicPlayerViewModelFactory_Impl(this.downloaderUseCaseProvider));
      this.itemMusicViewModel2ItemMusicViewModelFactoryProvider = InstanceFactory.create(new ItemMusicViewModel2_ItemMusicViewModelFactory_Impl(this.favoriteUseCaseProvider, this.musicUseCaseProvider, this.playingListUseCaseProvider, this.downloaderUseCaseProvider, this.apiErrorHandlerProvider, this.mediaSessionConnectionProvider, this.accountSettingUseCaseProvider, this.userStatusUseCaseProvider, this.settingUseCaseProvider, this.playlistRepositoryProvider));
      this.itemVideoViewModelFactoryProvider = InstanceFactory.create(new ItemVideoViewModel_Factory_Impl(this.favoriteUseCaseProvider, this.playingListUseCaseProvider, this.downloaderVideoUseCaseProvider, this.apiErrorHandlerProvider, this.accountSettingUseCaseProvider));
      // Both library factories share the library and widget use cases; the LibraryViewModel one
      // also reads the settings, login, shop, permission, profile and tower-connect providers.
      this.libraryViewModel2LibraryViewModelFactoryProvider = InstanceFactory.create(new LibraryViewModel2_LibraryViewModelFactory_Impl(this.userInfoUseCaseProvider, this.userStatusUseCaseProvider, this.apiErrorHandlerProvider));
      this.libraryViewModelFactoryProvider = InstanceFactory.create(new LibraryViewModel_Factory_Impl(this.userInfoUseCaseProvider, this.settingUseCaseProvider, this.accountUseCaseProvider, this.contractUseCaseProvider, this.userStatusUseCaseProvider, this.apiErrorHandlerProvider, this.inStorePlayUseCaseProvider, this.playlistUseCaseProvider, this.accountAssociationUseCaseProvider));
      this.localMusicViewModelLocalMusicViewModelFactoryProvider = InstanceFactory.create(new LocalMusicViewModel_LocalMusicViewModelFactory_Impl(this.mediaSessionConnectionProvider));
      // The lyrics factory reads repositoryHolder2Provider (index 68, a RepositoryHolder2 over a
      // ResultCache) and navigationHelperProvider, which makes a new resource helper on each get.
      this.lyricsViewModelLyricsViewModelFactoryProvider = InstanceFactory.create(new LyricsViewModel_LyricsViewModelFactory_Impl(this.mediaSessionConnectionProvider, this.settingUseCaseProvider, this.repositoryHolder2Provider, this.navigationHelperProvider, this.accountUseCaseProvider));
      // injectMainActivity hands this factory to MainActivity; it reads loginUseCaseProvider (the
      // SessionCleaner) and accountUseCaseProvider (LoginUseCase), two different bindings.
      this.mainViewModelFactoryProvider = InstanceFactory.create(new MainViewModel_Factory_Impl(this.singleRepositoryUseCaseProvider, this.settingUseCaseProvider, this.loginUseCaseProvider, this.contractUseCaseProvider, this.dialogManagerProvider, this.apiErrorHandlerProvider, this.accountUseCaseProvider, this.userStatusUseCaseProvider));
      // The mini player factory receives the unscoped SwipeGestureLiveData provider, so each get
      // it makes yields a new instance.
      this.miniPlayerViewModelFactoryProvider = InstanceFactory.create(new MiniPlayerViewModel_Factory_Impl(this.mediaSessionConnectionProvider, this.playerServiceConnectionProvider));
      // Constructed with no providers: this factory's view models need only run-time values.
      this.musicItemViewModel2FactoryProvider = InstanceFactory.create(new MusicItemViewModel2_Factory_Impl());
      this.musicItemViewModelItemCompanionProvider = InstanceFactory.create(new MusicItemViewModel_ItemCompanion_Impl(this.mediaSessionConnectionProvider));
      this.myPlaylistDetailViewModel2MyPlaylistDetailViewModelFactoryProvider = InstanceFactory.create(new MyPlaylistDetailViewModel2_MyPlaylistDetailViewModelFactory_Impl(this.userInfoUseCaseProvider, this.apiErrorHandlerProvider));
      // Written with the package name because these three view-model types are not imported in
      // this file.
      this.playlistDeleteViewModelFactoryProvider = InstanceFactory.create(new app.viewmodel2.PlaylistDeleteViewModel_Factory_Impl(this.userInfoUseCaseProvider, this.userStatusUseCaseProvider, this.apiErrorHandlerProvider));
      this.playlistDetailViewModel2FactoryProvider = InstanceFactory.create(new app.viewmodel2.PlaylistDetailViewModel2_Factory_Impl(this.cloudPlaylistUseCaseProvider, this.userInfoUseCaseProvider, this.apiErrorHandlerProvider));
      this.itemPlaylistViewModelFactoryProvider = InstanceFactory.create(new app.viewmodel2.ItemPlaylistViewModel_Factory_Impl());
      // Receives shopUseCaseProvider, so this my-playlist detail view model reaches the Offline
      // singleton through the forwarding lambda.
      this.myPlaylistDetailViewModel3AssistedFactoryProvider = InstanceFactory.create(new MyPlaylistDetailViewModel3_AssistedFactory_Impl(this.userInfoUseCaseProvider, this.apiErrorHandlerProvider, this.albumUseCaseProvider, this.cloudPlaylistUseCaseProvider, this.shopUseCaseProvider, this.userStatusUseCaseProvider));
      this.myPlaylistDetailViewModel4MyPlaylistDetailViewModelAssistedFactoryProvider = InstanceFactory.create(new MyPlaylistDetailViewModel4_MyPlaylistDetailViewModelAssistedFactory_Impl(this.navigationHelperProvider, this.userInfoUseCaseProvider));
      this.myPlaylistDetailViewModelFactoryProvider = InstanceFactory.create(new MyPlaylistDetailViewModel_Factory_Impl(this.userInfoUseCaseProvider, this.apiErrorHandlerProvider, this.navigationHelperProvider));
      this.myPlaylistEditViewModelFactoryProvider = InstanceFactory.create(new MyPlaylistEditViewModel_Factory_Impl(this.userInfoUseCaseProvider, this.userStatusUseCaseProvider, this.inStorePlayUseCaseProvider, this.analyticsLoggerProvider, this.apiErrorHandlerProvider, this.settingUseCaseHolderProvider, this.playlistUseCaseProvider, this.dialogManagerProvider));
      this.offlineArtistViewModelFactoryProvider = InstanceFactory.create(new OfflineArtistViewModel_Factory_Impl(this.navigationHelperProvider));
      this.offlineMusicViewModelFactoryProvider = InstanceFactory.create(new OfflineMusicViewModel_Factory_Impl(this.navigationHelperProvider));
      // Reads the additional-info (65) and album (57) use cases, plus navigationHelperProvider,
      // which yields a new resource helper per get.
      this.offlinePagerChildAlbumListViewModelOfflinePagerChildAlbumListProviderProvider = InstanceFactory.create(new OfflinePagerChildAlbumListViewModel_OfflinePagerChildAlbumListProvider_Impl(this.navigationHelperProvider, this.additionalInfoUseCaseProvider, this.albumUseCaseProvider));
      this.offlinePagerChildVideoListViewModelFactoryProvider = InstanceFactory.create(new OfflinePagerChildVideoListViewModel_Factory_Impl(this.navigationHelperProvider));
      // Takes both download providers, the use case (81) and the video dependencies (82).
      this.offlinePagerViewModelFactoryProvider = InstanceFactory.create(new OfflinePagerViewModel_Factory_Impl(this.userInfoUseCaseProvider, this.apiErrorHandlerProvider, this.downloaderUseCaseProvider, this.downloaderVideoUseCaseProvider, this.inStorePlayUseCaseProvider));
      this.playlistDetailViewModel3PlaylistViewModelFactoryProvider = InstanceFactory.create(new PlaylistDetailViewModel3_PlaylistViewModelFactory_Impl(this.favoriteUseCaseProvider, this.playlistUseCaseProvider, this.apiErrorHandlerProvider, this.recommendUseCaseProvider));
      this.playlistViewModelPlaylistViewModelFactoryProvider = InstanceFactory.create(new PlaylistViewModel_PlaylistViewModelFactory_Impl(this.cloudPlaylistUseCaseProvider, this.userInfoUseCaseProvider, this.apiErrorHandlerProvider));
      this.profileViewModel2FactoryProvider = InstanceFactory.create(new ProfileViewModel2_Factory_Impl(this.playlistUseCaseProvider, this.inStorePlayUseCaseProvider, this.settingUseCaseHolderProvider, this.apiErrorHandlerProvider, this.dialogManagerProvider, this.userInfoUseCaseProvider));
      this.userProfileDetailViewModelFactoryProvider = InstanceFactory.create(new UserProfileDetailViewModel_Factory_Impl(this.playlistUseCaseProvider, this.userInfoUseCaseProvider, this.apiErrorHandlerProvider));
      // The web viewer factory reads UrlPolicy (88), the SessionCleaner (83) and
      // environmentUseCaseProvider, the RepositoryHolder over external storage (index 18).
      this.webViewerViewModelWebViewerViewModelFactoryProvider = InstanceFactory.create(new WebViewerViewModel_WebViewerViewModelFactory_Impl(this.urlUseCaseProvider, this.loginUseCaseProvider, this.environmentUseCaseProvider));
      // The assisted factories with no generated _Impl: the assisted values at run time, the rest injected.
      this.addMusicChildViewModelFactoryProvider = InstanceFactory.create(addMusicPagerViewModel -> new AddMusicChildViewModel(createNavigationHelper(this),
         this.userInfoUseCaseProvider.get(), this.offlineUseCaseOfflineProvider.get(), this.apiErrorHandlerProvider.get(), this.inStorePlayUseCaseProvider.get(),
         addMusicPagerViewModel));
      // The lambda's (selected, itemMusic) become ItemAddMusicViewModel(itemMusic, selected, ...):
      // the two run-time values swap places, so keep that mapping if either signature changes.
      this.itemAddMusicFactoryProvider = InstanceFactory.create((selected, itemMusic) -> new ItemAddMusicViewModel(itemMusic, selected, this.downloaderUseCaseProvider.get()));
      // Each create makes a new card view model for the given album, with the favorite use case
      // and error handler fetched at that moment.
      this.itemCardAlbumViewModelFactoryProvider = InstanceFactory.create(itemAlbum -> new ItemCardAlbumViewModel2(itemAlbum, this.favoriteUseCaseProvider.get(),
         this.apiErrorHandlerProvider.get()));
      // The factory's create(hideMenu, isRelatedType, item) has two flags, the view model one (canEdit): a hidden menu is no editing.
      this.playlistDetailViewModel4PlaylistDetailViewModelFactoryProvider = InstanceFactory.create((hideMenu, isRelatedType, item) -> new PlaylistDetailViewModel4(!hideMenu,
         item, this.favoriteUseCaseProvider.get(), this.playlistUseCaseProvider.get(), this.apiErrorHandlerProvider.get(), this.recommendUseCaseProvider.get()));
      // Same types as providers above: the readers' other names for one binding.
      this.localMusicViewModelFactoryProvider = this.localMusicViewModelLocalMusicViewModelFactoryProvider;
      // Copies the provider reference assigned for the offline pager above; moving this statement
      // higher would store null.
      this.offlinePagerViewModelAssistedFactoryProvider = this.offlinePagerViewModelFactoryProvider;
      // Same provider object as playlistDetailViewModel3PlaylistViewModelFactoryProvider, so both
      // names give one factory.
      this.playlistViewModelFactoryProvider = this.playlistDetailViewModel3PlaylistViewModelFactoryProvider;

      this.albumListViewModelAlbumListViewModelFactoryProvider = InstanceFactory.create(new AlbumListViewModel_AlbumListViewModelFactory_Impl(this.apiErrorHandlerProvider, this.albumUseCaseProvider));
      this.albumViewModel2FactoryProvider = InstanceFactory.create(new AlbumViewModel2_Factory_Impl(this.albumUseCaseProvider, this.shopUseCaseProvider, this.apiErrorHandlerProvider));
      this.albumViewModelAlbumViewModelFactoryProvider = InstanceFactory.create(new AlbumViewModel_AlbumViewModelFactory_Impl(this.albumUseCaseProvider, this.shopUseCaseProvider, this.apiErrorHandlerProvider));
      // ArtistDetailViewModel2's factory receives artistUseCaseProvider, typed RepositoryPair
      // (index 58: the artist and video repositories).
      this.artistDetailViewModel2ArtistDetailViewModelFactoryProvider = InstanceFactory.create(new ArtistDetailViewModel2_ArtistDetailViewModelFactory_Impl(this.artistUseCaseProvider,
         this.favoriteUseCaseProvider, this.playingListUseCaseProvider, this.apiErrorHandlerProvider));
      this.fileInfoViewModel2FactoryProvider = InstanceFactory.create(new FileInfoViewModel2_Factory_Impl(this.accountSettingUseCaseProvider));
      this.fileInfoViewModelFileInfoViewModelFactoryProvider = InstanceFactory.create(new FileInfoViewModel_FileInfoViewModelFactory_Impl(this.accountSettingUseCaseProvider));
      this.giftViewModelGiftViewModelFactoryProvider = InstanceFactory.create(new GiftViewModel_GiftViewModelFactory_Impl(this.giftUseCaseProvider));
      this.historyViewModel2FactoryProvider = InstanceFactory.create(new HistoryViewModel2_Factory_Impl(this.playbackHistoryUseCaseProvider, this.apiErrorHandlerProvider));
      this.historyViewModelHistoryViewModelFactoryProvider = InstanceFactory.create(new HistoryViewModel_HistoryViewModelFactory_Impl(this.playbackHistoryUseCaseProvider, this.apiErrorHandlerProvider));
      // The more-contents factory reads the artist pair, the album use case and the cloud playlist
      // use case.
      this.moreContentsViewModelMoreContentsViewModelFactoryProvider = InstanceFactory.create(new MoreContentsViewModel_MoreContentsViewModelFactory_Impl(this.artistUseCaseProvider,
         this.albumUseCaseProvider, this.cloudPlaylistUseCaseProvider, this.apiErrorHandlerProvider));
      this.moreVideoListViewModelFactoryProvider = InstanceFactory.create(new MoreVideoListViewModel_Factory_Impl(this.videoUseCaseProvider, this.apiErrorHandlerProvider));
      // This playlist detail factory reads accountSettingUseCaseProvider, which holds the
      // FileInfoUseCase (index 37).
      this.playlistDetailViewModelPlaylistDetailViewModelFactoryProvider = InstanceFactory.create(new PlaylistDetailViewModel_PlaylistDetailViewModelFactory_Impl(this.cloudPlaylistUseCaseProvider,
         this.settingUseCaseProvider, this.favoriteUseCaseProvider, this.playingListUseCaseProvider, this.apiErrorHandlerProvider, this.accountSettingUseCaseProvider));
      this.playlistViewModel3FactoryProvider = InstanceFactory.create(new PlaylistViewModel3_Factory_Impl(this.cloudPlaylistUseCaseProvider, this.apiErrorHandlerProvider));
      // The assisted factories with no generated _Impl: the assisted values at run time, the rest injected.
      this.albumDetailViewModelAssistedFactoryProvider = InstanceFactory.create((album, schemeTransitions) -> new AlbumDetailViewModel(this.albumUseCaseProvider.get(),
         this.favoriteUseCaseProvider.get(), this.settingUseCaseProvider.get(), this.playingListUseCaseProvider.get(), this.apiErrorHandlerProvider.get(),
         createNavigationHelper(this), this.accountSettingUseCaseProvider.get(), album, schemeTransitions));
      // Each create makes an ArtistDetailViewModel for the passed item, with the favorite use case
      // and error handler looked up at that moment.
      this.artistDetailViewModelFactoryProvider = InstanceFactory.create(itemArtist -> new ArtistDetailViewModel(itemArtist, this.favoriteUseCaseProvider.get(),
         this.apiErrorHandlerProvider.get()));
      // listType, the run-time value, goes last in PlaylistListViewModel's constructor, after the
      // two injected dependencies.
      this.playlistListViewModelFactoryProvider = InstanceFactory.create(listType -> new PlaylistListViewModel(this.cloudPlaylistUseCaseProvider.get(),
         this.apiErrorHandlerProvider.get(), listType));
      // The view models' assisted factories: one instance each, as Dagger binds a generated _Impl.
      this.actionViewModelFactoryProvider = InstanceFactory.create(new ActionViewModel_Factory_Impl());
      // No-argument _Impl factories: they receive no injected providers, so everything their view
      // models get comes through create.
      this.albumCloudViewModelFactoryProvider = InstanceFactory.create(new AlbumCloudViewModel_Factory_Impl());
      this.cloudItemViewModelFactoryProvider = InstanceFactory.create(new CloudItemViewModel_Factory_Impl());
      this.itemAlbumViewModelItemAlbumViewModelFactoryProvider = InstanceFactory.create(new ItemAlbumViewModel_ItemAlbumViewModelFactory_Impl());
      this.itemArtistViewModelItemArtistViewModelFactoryProvider = InstanceFactory.create(new ItemArtistViewModel_ItemArtistViewModelFactory_Impl());
      this.itemMusicViewModel3ItemMusicViewModelFactoryProvider = InstanceFactory.create(new ItemMusicViewModel3_ItemMusicViewModelFactory_Impl());
      this.itemMusicViewModelItemMusicViewModelFactoryProvider = InstanceFactory.create(new ItemMusicViewModel_ItemMusicViewModelFactory_Impl());
      this.itemVideoViewModel2ItemVideoViewModelFactoryProvider = InstanceFactory.create(new ItemVideoViewModel2_ItemVideoViewModelFactory_Impl());
      this.itemVideoViewModel3ItemVideoViewModelFactoryProvider = InstanceFactory.create(new ItemVideoViewModel3_ItemVideoViewModelFactory_Impl());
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
      // Among the assisted factories at the end, this one and the thumbnail factory take an
      // injected provider: here the settings use case.
      this.headerSortOrderViewModelFactoryProvider = InstanceFactory.create(new HeaderSortOrderViewModel_Factory_Impl(this.settingUseCaseProvider));
      this.presetViewModelFactoryProvider = InstanceFactory.create(new PresetViewModel_Factory_Impl());
      // The thumbnail factory takes the SettingUseCaseHolder over the session store (index 21).
      this.thumbnailViewModelThumbnailViewModelFactoryProvider = InstanceFactory.create(new ThumbnailViewModel_ThumbnailViewModelFactory_Impl(this.settingUseCaseHolderProvider));
   }

   // The view models' resource helper: not scoped, a new one over the application context each time.
   public static ResourceProviderImpl createNavigationHelper(AppComponentImpl singletonComponent) {
      // Returns a new ResourceProviderImpl over the application context on each call;
      // navigationHelperProvider, the assisted lambdas and index 40 all go through it, so each of
      // them gets its own instance.
      return new ResourceProviderImpl(singletonComponent.appModule.context);
   }

   // The assisted factories of the injected workers, keyed by worker class name: one entry per
   // @HiltWorker class in the build.
   public Map<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>> workerAssistedFactories() {
      // Rebuilt on each call. ImmutableMap.builder collects one entry per worker, and build throws
      // on a repeated key, so each class name may appear once; HiltWorkerFactory looks a factory
      // up by the worker's fully qualified class name. Each lambda runs when the factory is asked
      // for that worker and reads the singletons then, so OrderHistoryWorker and
      // UpdateOrderHistoryWorker, for example, get the same OrderListUseCase and AnalyticsLogger.
      return ImmutableMap.<String, javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>>>builder()
         .put("jp.alvono.recmusic.common.worker.CreateAlbumArtWorker", workerFactory((context, params) ->
            new CreateAlbumArtWorker(context, params, this.musicUseCaseProvider.get(), this.recommendUseCaseProvider.get())))
         .put("jp.alvono.recmusic.common.worker.OrderHistoryWorker", workerFactory((context, params) ->
            new OrderHistoryWorker(context, params, this.orderListUseCaseProvider.get(), this.analyticsLoggerProvider.get())))
         .put("jp.alvono.recmusic.common.worker.PlayOverWorker", workerFactory((context, params) ->
            new PlayOverWorker(context, params, this.playlistRepositoryProvider.get())))
         .put("jp.alvono.recmusic.common.worker.PollingPushWorker", workerFactory((context, params) ->
            new PollingPushWorker(context, params, this.inAppReviewUseCaseProvider.get(), this.userStatusUseCaseProvider.get(), this.analyticsLoggerProvider.get())))
         .put("jp.alvono.recmusic.common.worker.PushOpenWorker", workerFactory((context, params) ->
            new PushOpenWorker(context, params, this.notificationUseCaseProvider.get())))
         .put("jp.alvono.recmusic.common.worker.PushRegisterWorker", workerFactory((context, params) ->
            new PushRegisterWorker(context, params, this.notificationUseCaseProvider.get())))
         .put("jp.alvono.recmusic.common.worker.SyncLibraryWorker", workerFactory((context, params) ->
            new SyncLibraryWorker(context, params, this.musicUseCaseProvider.get())))
         .put("jp.alvono.recmusic.common.worker.UpdateOrderHistoryWorker", workerFactory((context, params) ->
            new UpdateOrderHistoryWorker(context, params, this.orderListUseCaseProvider.get(), this.analyticsLoggerProvider.get())))
         .build();
   }

   /**
    * Wraps one assisted-factory lambda in an InstanceFactory so the map holds providers, as the
    * worker factory module expects; InstanceFactory.create rejects null.
    */
   private static javax.inject.Provider<WorkerAssistedFactory<? extends ListenableWorker>> workerFactory(WorkerAssistedFactory<? extends ListenableWorker> factory) {
      return InstanceFactory.create(factory);
   }

   /**
    * Sets three fields on ReleaseApplication: the first two come from scoped providers, while the
    * worker factory is built anew for this call, which also builds a fresh workerAssistedFactories
    * map.
    */
   @Override
   public void injectApplication(ReleaseApplication application) {
      application.setApplicationLifecycleHelper(this.applicationLifecycleHelperProvider.get());
      application.setConnectivityHelper(this.connectivityHelperProvider.get());
      application.setWorkerFactory(this.workerFactoryProvider.get());
   }

   // The album-art provider's fallback image (AlbumArtContentProvider.AlbumArtEntryPoint).
   @Override
   public DrawableBitmapConverter getImageRepository() {
      // The same DoubleCheck singleton that CreateAlbumArtWorker, MusicUseCase's image replicator
      // and the playlist detail factories get, so the provider and the app share one converter.
      return this.recommendUseCaseProvider.get();
   }

   // As FileModule.provideShareUseCase over ApiModule.createShareRepository and FileModule.provideShareClient.
   @Override
   public void injectShareBroadcastReceiver(ShareBroadcastReceiver receiver) {
      // Builds a new ShareUseCase on every injection, with a fresh Retrofit service, client and
      // repository each time; only Retrofit and the connectivity checker are shared singletons.
      receiver.shareRepository = new ShareUseCase(ApiModule.createShareRepository(ShareClient.Companion.getInstance(
         this.retrofitProvider.get().create(ShareService.class), this.connectivityHelperProvider.get())));
   }

   // The media-mount receiver (DownloadInjector).
   @Override
   public void injectMediaMountedReceiver(MediaMountedReceiver receiver) {
      // All five receiver fields come from singletons, so every MediaMountedReceiver sees the same
      // lifecycle helper, download use case, settings, media session and session cleaner.
      receiver.applicationLifecycleHelper = this.applicationLifecycleHelperProvider.get();
      receiver.downloaderUseCase = this.downloaderUseCaseProvider.get();
      receiver.settingUseCase = this.settingUseCaseProvider.get();
      receiver.mediaSessionConnection = this.mediaSessionConnectionProvider.get();
      receiver.applicationUseCase = this.sessionCleanerProvider.get();
   }

   // The home-screen widgets' receivers.
   @Override
   public void injectMyPlaylistWidgetReceiver(MyPlaylistWidgetReceiver widgetReceiver) {
      // All three widget receivers get the same WidgetUseCase singleton (index 85).
      widgetReceiver.widgetUseCase = this.userStatusUseCaseProvider.get();
   }

   @Override
   public void injectPlayHistoryWidgetReceiver(PlayHistoryWidgetReceiver widgetReceiver) {
      widgetReceiver.widgetUseCase = this.userStatusUseCaseProvider.get();
   }

   @Override
   public void injectWidgetReceiver(WidgetReceiver widgetReceiver) {
      widgetReceiver.widgetUseCase = this.userStatusUseCaseProvider.get();
      // widgetRepository takes the FavoriteUseCase singleton (index 39).
      widgetReceiver.widgetRepository = this.favoriteUseCaseProvider.get();
   }

   /**
    * Returns a new service component builder on each call, holding only this component.
    */
   @Override
   public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilderImpl(this);
   }

   @Override
   public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilderImpl(this);
   }

   /**
    * Nothing contributes to this multibinding here: the set returned is always empty.
    */
   @Override
   public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
   }

   // Builds the dependency of its index from the application context and the other providers.
   public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponentImpl singletonComponent;
      /**
       * Chooses the case in get; it is fixed for the provider's life and must name one of the
       * cases below.
       */
      public final int index;

      public SwitchingProvider(AppComponentImpl singletonComponent, int index) {
         this.singletonComponent = singletonComponent;
         this.index = index;
      }

      /**
       * Unchecked (T) cast: generics are erased, so pairing a SwitchingProvider<X> with an index
       * that builds another type compiles and only fails, with a ClassCastException, where the
       * caller uses the result as X. Each get builds a new object; the DoubleCheck wrapped around
       * most of these providers is what makes those singletons.
       */
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
         // c is a shorter name for singletonComponent; the cases use both names for the same
         // component.
         AppComponentImpl c = this.singletonComponent;
         switch (this.index) {
            case 0:
               // Index 0: the lifecycle helper over the application context; the application, the
               // media-mount receiver, the playback controller and the data cleaner read it.
               return (T) new ApplicationLifecycleHelper(this.singletonComponent.appModule.context);
            case 1:
               // Index 1: the NetworkChecker passed to each API client alongside its Retrofit
               // service, and to the Wi-Fi monitor.
               return (T) new NetworkChecker(this.singletonComponent.appModule.context);
            case 2:
               // Index 2 calls workerAssistedFactories() each time, so every get makes a new map
               // and a new HiltWorkerFactory.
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
               // The Room DAOs are passed in the order AppPreferencesImpl's constructor lists
               // them, with the settings preference store last.
               return (T) new AppPreferencesImpl(this.singletonComponent.appModule.context, db.cachedApiDao(), db.myPlaylistDao(),
                  db.musicDao(), db.albumDao(), db.playlistDao(), db.userPlaylistDao(), db.cloudArtistDao(), db.videoDao(),
                  db.fileInfoDao(), db.additionalInfoDao(), db.playHistoryDao(), db.searchHistoryDao(), db.orderHistoryDao(),
                  app.settings.AppPreferences.factory.getInstance(this.singletonComponent.appModule.context));
            }
            case 6:
               // Index 6: the settings store over the preference store and the sort-order DAO;
               // indexes 8, 12, 50 and many others read it.
               return (T) new AppSettingsImpl(app.settings.AppPreferences.factory.getInstance(this.singletonComponent.appModule.context),
                  AppDatabase.Companion.getInstance(this.singletonComponent.appModule.context).sortOrderDao());
            case 7:
               // A UserSessionReader is made here, once per logger build; since the logger is
               // scoped, one reader exists.
               return (T) new AnalyticsLogger(FirebaseAnalytics.getInstance(this.singletonComponent.appModule.context),
                  new UserSessionReader(this.singletonComponent.sessionRepositoryProvider.get(), this.singletonComponent.userRepositoryProvider.get()));
            case 8:
               return (T) new SettingsUseCase2(this.singletonComponent.userRepositoryProvider.get());
            case 9:
               return (T) new PermissionUseCase(this.singletonComponent.appModule.context);
            case 10:
               // Indexes 10 and 11 take no arguments.
               return (T) new VideoComponentController();
            case 11:
               return (T) new MediaComponentController();
            case 12:
               // WorkManager is looked up when the controller is built, not when it is used.
               return (T) new PlaybackController(this.singletonComponent.userRepositoryProvider.get(),
                  WorkManager.getInstance(this.singletonComponent.appModule.context),
                  this.singletonComponent.mediaSessionConnectionProvider.get(), this.singletonComponent.playQueueProvider.get(),
                  this.singletonComponent.playbackStateProvider.get(), this.singletonComponent.applicationLifecycleHelperProvider.get(),
                  this.singletonComponent.connectivityHelperProvider.get());
            case 13:
               // Built fresh on each get, since this index is unscoped.
               return (T) new SwipeGestureLiveData(this.singletonComponent.appModule.context);
            case 14:
               // The in-app review use case is built over PlayStoreReview.create's result for the
               // application context.
               return (T) new InAppReviewUseCase(PlayStoreReview.create(this.singletonComponent.appModule.context));
            case 15:
               // getSystemService returns Object; the (T) cast assumes this index is only paired
               // with SensorManager.
               return (T) this.singletonComponent.appModule.context.getSystemService(Context.SENSOR_SERVICE);
            case 16:
               // A new SleepTimerRepository per build; the provider is scoped, so there is one per
               // component.
               return (T) new SleepTimerUseCase(this.singletonComponent.mediaSessionConnectionProvider.get(), new SleepTimerRepository());
            case 17:
               // The build's environment flag (develop or product).
               return (T) new EnvironmentUseCase(new DevelopFlagImpl());
            case 18:
               // The removable storage's state and paths.
               return (T) new RepositoryHolder(new ExternalStorageProvider(this.singletonComponent.appModule.context));
            case 19:
               // Index 19 wraps the device info provider (index 29).
               return (T) new SettingsRepositoryHolder(this.singletonComponent.deviceRepositoryProvider.get());
            case 20:
               return (T) new SessionStoreImpl();
            case 21:
               return (T) new SettingUseCaseHolder(this.singletonComponent.sessionStoreProvider.get());
            case 22:
               // Uses FirebaseRemoteConfig.getInstance(), the default instance, which the
               // information use case (index 43) also looks up directly.
               return (T) new Configuration(FirebaseRemoteConfig.getInstance());
            case 23:
               // The agreed versions (preferences) against the release dates (remote config).
               return (T) new DownloadProgressChecker(new ReleaseDatesImpl(this.singletonComponent.configurationProvider.get(),
                  app.settings.AppPreferences.factory.getInstance(this.singletonComponent.appModule.context)));
            case 24:
               // Index 24: the converter over an AlbumArtRepository; the album-art provider,
               // CreateAlbumArtWorker and MusicUseCase read it.
               return (T) new DrawableBitmapConverter(new AlbumArtRepository(this.singletonComponent.appModule.context));
            case 25:
               // Indexes 25 and 26 wrap repositories over the genre and news DAOs.
               return (T) new RepositoryHolder3(new CachedGenreRepository(
                  AppDatabase.Companion.getInstance(this.singletonComponent.appModule.context).genreDao()));
            case 26:
               return (T) new HomeNewsMapper(new NewsRepositoryImpl(
                  AppDatabase.Companion.getInstance(this.singletonComponent.appModule.context).newsDao()));
            case 27:
               // The Facebook sign-in (ArtistModule.provideFacebookLoginRepository's use case).
               return (T) new FacebookLoginUseCase(this.singletonComponent.facebookLoginRepositoryProvider.get());
            case 28:
               // Index 28: the sign-in handler reads the configuration (22) and the settings
               // preference store.
               return (T) new FacebookLoginHandler(c.appModule.context, app.settings.AppPreferences.factory.getInstance(c.appModule.context),
                  c.configurationProvider.get());
            case 29:
               return (T) new DeviceInfoProvider(c.appModule.context, app.settings.AppPreferences.factory.getInstance(c.appModule.context));
            case 30:
               // Index 30: a new Sha256Hasher per build, alongside the connectivity checker.
               return (T) new WifiBssidMonitor(c.appModule.context, c.connectivityHelperProvider.get(), new Sha256Hasher());
            case 31:
               // The request headers of each session state (guest, keyed, shop).
               return (T) new RequestFactoryImpl(app.settings.AppPreferences.factory.getInstance(c.appModule.context),
                  c.sessionRepositoryProvider.get(), c.shopPlayerServiceProvider.get(), c.deviceRepositoryProvider.get(),
                  c.facebookLoginRepositoryProvider.get(), new DevelopFlagImpl(), c.configurationProvider.get());
            case 32:
               // Index 32: the OkHttp client with the request factory (31), so requests through
               // Retrofit and the stream repository go through the same client.
               return (T) RetrofitProvider.provideOkHttpClient(c.appModule.context, c.requestHeaderRepositoryProvider.get());
            case 33: {
               // As MediaModule.provideRetrofit: the home slot adapter and the Kotlin factory.
               Moshi moshi = new Moshi.Builder().add(new SlotAdapter()).add(new KotlinJsonAdapterFactory()).build();
               // SlotAdapter is added before KotlinJsonAdapterFactory, so Moshi tries it first for
               // the types it handles.
               return (T) RetrofitProvider.provide(c.appModule.context, c.okHttpClientProvider.get(), moshi);
            }
            case 34:
               // Index 34: ShopUseCase over the Wi-Fi monitor, a new shop client and repository,
               // and the settings store.
               return (T) new ShopUseCase(c.shopPlayerServiceProvider.get(),
                  new ShopPlayRepositoryImpl(new ShopClient(c.retrofitProvider.get().create(ShopService.class), c.connectivityHelperProvider.get())),
                  c.userRepositoryProvider.get());
            case 35:
               return (T) new ApiErrorHandler(c.appModule.context, c.contractUseCaseProvider.get(), c.dialogManagerProvider.get());
            case 36:
               return (T) new MusicRepositoryImpl(AppDatabase.Companion.getInstance(c.appModule.context));
            case 37:
               // As MediaModule.provideFileInfoUseCase.
               return (T) new FileInfoUseCase(c.settingUseCaseProvider.get(), new FileInfoRepositoryImpl(AppDatabase.Companion.getInstance(c.appModule.context),
                  FileInfoClient.Companion.getInstance(c.retrofitProvider.get().create(FileInfoService.class), c.connectivityHelperProvider.get())));
            case 38: {
               // As MediaModule.provideArtistSyncUseCase.
               Context context = c.appModule.context;
               // Both replicators and the metadata reader are new per build, while the
               // repositories and the file info use case are the shared singletons.
               return (T) new MusicUseCase(
                  c.artistRepositoryProvider.get(), c.albumRepositoryProvider.get(),
                  c.musicRepositoryProvider.get(), new MediaMetadataAlbumArtistReader(context), c.accountSettingUseCaseProvider.get(),
                  new ArtistReplicator(context), BootModule.provideImageResourceReplicator(context, c.recommendUseCaseProvider.get()), new MusicReplicator(context));
            }
            case 39:
               // Index 39: built by BootModule over the music repository (36) and the favorite
               // repository (93).
               return (T) BootModule.provideMusicFavoriteUseCase(c.musicRepositoryProvider.get(), c.favoriteRepositoryProvider.get());
            case 40:
               // Index 40: a new resource helper from createNavigationHelper and two clients over
               // the same Retrofit instance.
               return (T) new CurrentProfileUseCase(new UserProfileRepositoryImpl(
                  new UserProfileClient(c.retrofitProvider.get().create(UserProfileService.class), c.connectivityHelperProvider.get()),
                  new ImageUploadClient(c.retrofitProvider.get().create(ImageUploadService.class), c.connectivityHelperProvider.get()),
                  app.settings.AppPreferences.factory.getInstance(c.appModule.context)), createNavigationHelper(c));
            case 41:
               // Index 41: the gift repository plus a storage repository over the content resolver
               // and the settings preference store.
               return (T) new GiftUseCase(new GiftRepositoryImpl(GiftClient.Companion.getInstance(c.retrofitProvider.get().create(GiftService.class),
                  c.connectivityHelperProvider.get())), new StorageRepositoryImpl(c.appModule.context.getContentResolver(),
                  app.settings.AppPreferences.factory.getInstance(c.appModule.context)));
            case 42: {
               AppDatabase db = AppDatabase.Companion.getInstance(c.appModule.context);
               // Index 42: reads the music use case (38), so the first history get also builds the
               // music chain.
               return (T) ApiModule.createHistoryUseCase(new HistoryRepositoryImpl(db.musicDao(), db.videoDao(),
                  ApiModule.createHistoryClient(c.retrofitProvider.get(), c.connectivityHelperProvider.get())), c.musicUseCaseProvider.get());
            }
            case 43: {
               AppDatabase db = AppDatabase.Companion.getInstance(c.appModule.context);
               // The notice and maintenance DAOs go to CacheSettings together with remote config
               // and the information client.
               return (T) new InformationUseCase(new CacheSettings(FirebaseRemoteConfig.getInstance(),
                  InformationClient.Companion.getInstance(c.retrofitProvider.get().create(InformationService.class), c.connectivityHelperProvider.get()),
                  db.noticeDao(), db.maintenanceDao()), c.userRepositoryProvider.get());
            }
            case 44:
               // As CoreModule.provideStreamRepository, over ApiModule's Cronet engine.
               return (T) new PlayerModule(c.appModule.context, c.requestHeaderRepositoryProvider.get(), c.deviceRepositoryProvider.get(),
                  c.okHttpClientProvider.get(), ApiModule.createCronetEngine(c.appModule.context));
            case 45:
               return (T) new VideoRepositoryImpl(PickupClient.Companion.getInstance(c.retrofitProvider.get().create(PickupService.class),
                  c.connectivityHelperProvider.get()), AppDatabase.Companion.getInstance(c.appModule.context).videoDao(), c.streamRepositoryProvider.get());
            case 46:
               return (T) new OfflineUseCase.Offline(c.musicUseCaseProvider.get(), c.musicRepositoryProvider.get(), c.pickupRepositoryProvider.get());
            case 47:
               return (T) new TowerConnectRepositoryImpl(new TowerConnectClient(c.retrofitProvider.get().create(TowerConnectService.class),
                  c.connectivityHelperProvider.get()), app.settings.AppPreferences.factory.getInstance(c.appModule.context));
            case 48: {
               // As MediaModule.provideOrderListRepository and FileModule.provideOrderListClient.
               Context context = c.appModule.context;
               AppDatabase db = AppDatabase.Companion.getInstance(context);
               app.settings.AppPreferences preferences = app.settings.AppPreferences.factory.getInstance(context);
               // The same preferences object goes to both the order history repository and the
               // playback settings adapter.
               return (T) new OrderListUseCase(new OrderHistoryRepositoryImpl(new OrderListClient(c.retrofitProvider.get().create(OrderListService.class),
                  c.connectivityHelperProvider.get()), db.orderHistoryDao(), db.albumDao(), preferences), WorkManager.getInstance(context),
                  new PlaybackSettingsAdapter(preferences), c.towerConnectRepositoryProvider.get());
            }
            case 49:
               return (T) new TowerConnectUseCase(c.towerConnectRepositoryProvider.get());
            case 50:
               return (T) new PlayUseCase(new PlayClientAdapter(PlayClient.Companion.getInstance(c.retrofitProvider.get().create(PlayService.class),
                  c.connectivityHelperProvider.get())), c.musicRepositoryProvider.get(), c.userRepositoryProvider.get());
            case 51: {
               PushRepositoryImpl pushRepository = new PushRepositoryImpl(PushClient.Companion.getInstance(c.retrofitProvider.get().create(PushService.class),
                  c.connectivityHelperProvider.get()), app.settings.AppPreferences.factory.getInstance(c.appModule.context));
               // The one PushRepositoryImpl fills both repository parameters of
               // PushRegistrationUseCase.
               return (T) new PushRegistrationUseCase(pushRepository, pushRepository, WorkManager.getInstance(c.appModule.context));
            }
            case 52:
               // Index 52: both the ranking repository and its client come from BootModule.
               return (T) new RankingUseCase(BootModule.provideRankingRepository(c.appModule.context,
                  BootModule.provideRankingClient(c.retrofitProvider.get(), c.connectivityHelperProvider.get())));
            case 53:
               // As ArtistModule.provideSearchUseCase and FileModule.provideSearchRepository.
               return (T) new SearchResultUseCase(new SearchRepositoryImpl(SearchClient.Companion.getInstance(c.retrofitProvider.get().create(SearchService.class),
                  c.connectivityHelperProvider.get()), AppDatabase.Companion.getInstance(c.appModule.context).searchHistoryDao()),
                  c.musicRepositoryProvider.get(), c.pickupRepositoryProvider.get());
            case 54:
               // As MediaModule.provideVideoDataSourceRepository.
               return (T) new VideoUseCase(c.pickupRepositoryProvider.get(), c.streamRepositoryProvider.get());
            case 55:
               return (T) BootModule.provideArtistRepository(new ArtistClient(c.retrofitProvider.get().create(ArtistService.class), c.connectivityHelperProvider.get()),
                  AppDatabase.Companion.getInstance(c.appModule.context));
            case 56:
               return (T) new AlbumRepositoryImpl(AlbumClient.Companion.getInstance(c.retrofitProvider.get().create(AlbumService.class), c.connectivityHelperProvider.get()),
                  AppDatabase.Companion.getInstance(c.appModule.context));
            case 57:
               // Index 57: the album use case over the music (36) and album (56) repositories.
               return (T) new AlbumUseCase(c.musicRepositoryProvider.get(), c.albumRepositoryProvider.get());
            case 58:
               // Index 58: a RepositoryPair of the artist (55) and video (45) repositories.
               return (T) new RepositoryPair(c.artistRepositoryProvider.get(), c.pickupRepositoryProvider.get());
            case 59:
               return (T) new PlaylistUseCase(c.playlistApiProvider.get(), c.musicRepositoryProvider.get());
            case 60:
               // The stored settings (server stage, flags) and the shop's Wi-Fi check.
               return (T) new SettingsUseCase(new SettingsAdapter(app.settings.AppPreferences.factory.getInstance(c.appModule.context)),
                  c.shopPlayerServiceProvider.get());
            case 61:
               // As ApiModule.createMyPlaylistRepository over BootModule.provideMyPlaylistClient.
               return (T) ApiModule.createMyPlaylistRepository(c.appModule.context, BootModule.provideMyPlaylistClient(c.retrofitProvider.get(),
                  c.connectivityHelperProvider.get()), new ImageUploadClient(c.retrofitProvider.get().create(ImageUploadService.class), c.connectivityHelperProvider.get()));
            case 62:
               // The HTTP data sources of the stream repository.
               return (T) new ExoDataSourceHolder(c.streamRepositoryProvider.get());
            case 63:
               return (T) new SingleRepositoryUseCase(c.userRepositoryProvider.get());
            case 64:
               // As ApiModule.createOnetimeUseCase over ArtistModule.provideOnetimeRepository and MediaModule.provideOnetimeClient.
               return (T) ApiModule.createOnetimeUseCase(new OnetimeRepositoryImpl(OnetimeClient.Companion.getInstance(
                  c.retrofitProvider.get().create(OnetimeService.class), c.connectivityHelperProvider.get())));
            case 65:
               // As BootModule.provideAdditionalInfoUseCase over CoreModule.provideAdditionalInfoRepository.
               return (T) BootModule.provideAdditionalInfoUseCase(new AdditionalInfoRepositoryImpl(
                  AppDatabase.Companion.getInstance(c.appModule.context).additionalInfoDao(),
                  ApiModule.createAdditionalInfoClient(c.retrofitProvider.get(), c.connectivityHelperProvider.get())));
            case 66:
               // The download folders on the storage the removable-storage state names.
               return (T) new DownloadStorageImpl(c.appModule.context, new ExternalStorageProvider(c.appModule.context));
            case 67:
               // As MediaModule.provideDownloadDirectoryRepository.
               return (T) new DownloadDirectoryHolder(c.downloadStorageProvider.get());
            case 68:
               // Index 68: a new ResultCache inside the one RepositoryHolder2.
               return (T) new RepositoryHolder2(new ResultCache());
            case 69:
               // The music and video caches in the folders the settings choose.
               return (T) new CacheProviderImpl(c.appModule.context, c.userRepositoryProvider.get(), c.downloadStorageProvider.get(),
                  new ExternalStorageProvider(c.appModule.context));
            case 70:
               // Index 70: device info over the cache provider (69).
               return (T) new DeviceInfoHolder(c.cacheProviderProvider.get());
            case 71:
               // The system's automatic date and time setting.
               return (T) new DelegatingPlayerState(new SettingsAutoTimeCheck(c.appModule.context));
            case 72:
               // The download indexes' database (music and video download trackers, the download use case).
               return (T) new StandaloneDatabaseProvider(c.appModule.context);
            case 73: {
               AppDatabase db = AppDatabase.Companion.getInstance(c.appModule.context);
               // The home repository takes seven dependencies: the home client and six DAOs.
               return (T) new HomeRepositoryImpl(HomeClient.Companion.getInstance(c.retrofitProvider.get().create(HomeService.class), c.connectivityHelperProvider.get()),
                  db.musicDao(), db.videoDao(), db.noticeDao(), db.maintenanceDao(), db.cachedApiDao(), db.newsDao());
            }
            case 74:
               // Index 74: the play history DAO and the polling client.
               return (T) new PlayHistoryRepositoryImpl(AppDatabase.Companion.getInstance(c.appModule.context).playHistoryDao(),
                  PollingClient.Companion.getInstance(c.retrofitProvider.get().create(PollingService.class), c.connectivityHelperProvider.get()));
            case 75:
               // As MediaModule.provideBootRepository.
               return (T) new BootRepositoryImpl(BootModule.provideBootClient(c.retrofitProvider.get(), c.connectivityHelperProvider.get()),
                  app.settings.AppPreferences.factory.getInstance(c.appModule.context));

            case 76:
               // As the download managers' repository: the music/video download indexes over the caches.
               return (T) new CacheIndexProviderImpl(c.appModule.context, c.databaseProvider.get(), c.cacheProviderProvider.get(),
                  c.streamRepositoryProvider.get(), c.userRepositoryProvider.get(), new ExternalStorageProvider(c.appModule.context));
            case 77:
               // Index 77: UseCaseHolder wraps the cache index provider (76).
               return (T) new UseCaseHolder(c.cacheIndexProviderProvider.get());
            case 78:
               // The music downloads' tracker over the default download index (CacheIndexProviderImpl.DEFAULT_INDEX; the video
               // tracker's index is FileModule's "video_index").
               return (T) new MediaDownloadTracker(c.appModule.context, new DefaultDownloadIndex(c.databaseProvider.get(), CacheIndexProviderImpl.DEFAULT_INDEX),
                  c.settingUseCaseProvider.get(), c.environmentUseCaseProvider.get(), c.useCaseHolderProvider.get(), c.musicUseCaseProvider.get(),
                  c.additionalInfoUseCaseProvider.get(), c.downloadDirectoryHolderProvider.get());
            case 79:
               // As FileModule.provideVideoDownloadTracker.
               return (T) new VideoDownloadTracker(c.appModule.context, new DefaultDownloadIndex(c.databaseProvider.get(), "video_index"),
                  c.settingUseCaseProvider.get(), c.environmentUseCaseProvider.get(), c.useCaseHolderProvider.get(), c.onetimeUseCaseProvider.get(),
                  c.videoUseCaseProvider.get(), c.exoDataSourceHolderProvider.get(), c.downloadDirectoryHolderProvider.get());
            case 80:
               // As MediaModule.provideDownloadManagerRepository.
               return (T) new DownloadRepositoryImpl(c.mediaDownloadTrackerProvider.get(), c.videoDownloadTrackerProvider.get(),
                  c.cacheProviderProvider.get(), c.cacheIndexProviderProvider.get());
            case 81:
               // As CoreModule.provideDownloaderUseCase.
               return (T) new DownloadUseCase(c.downloaderRepositoryProvider.get(), c.mediaDownloadTrackerProvider.get(), c.databaseProvider.get(),
                  c.videoDownloadTrackerProvider.get());
            case 82:
               // Index 82: the download repository (80) and the video tracker (79).
               return (T) new UseCaseDependencies(c.downloaderRepositoryProvider.get(), c.videoDownloadTrackerProvider.get());
            case 83:
               // Index 83: DataCleanerImpl is new per build; the rest are singletons.
               return (T) new SessionCleaner(new DataCleanerImpl(c.appModule.context, c.applicationLifecycleHelperProvider.get()),
                  c.mediaDownloadTrackerProvider.get(), c.videoDownloadTrackerProvider.get(), c.playerControllerProvider.get());
            case 84:
               // Index 84: reads the SessionCleaner through loginUseCaseProvider and makes a new
               // MusicCache per build.
               return (T) new LoginUseCase(c.appModule.context, c.playerControllerProvider.get(), c.loginUseCaseProvider.get(), c.downloaderUseCaseProvider.get(),
                  c.sessionRepositoryProvider.get(), c.dialogManagerProvider.get(), new MusicCache(c.appModule.context), c.analyticsLoggerProvider.get());
            case 85:
               // As CoreModule.provideWidgetUseCase over ArtistModule.provideVideoRepository and RepositoryModule.createContextRepository.
               return (T) new WidgetUseCase(new WidgetGatewayImpl(AppDatabase.Companion.getInstance(c.appModule.context).musicDao(), c.appModule.context,
                  app.settings.AppPreferences.factory.getInstance(c.appModule.context)), new AlbumArtRepository(c.appModule.context),
                  c.myPlaylistRepositoryProvider.get(), c.settingUseCaseProvider.get(), c.accountUseCaseProvider.get(), c.playbackHistoryUseCaseProvider.get());
            case 86:
               // Index 86: WorkManager is looked up at build time, next to the music use case and
               // repository, the my-playlist source and the settings preference store.
               return (T) new LibraryUseCase(WorkManager.getInstance(c.appModule.context), c.musicUseCaseProvider.get(), c.musicRepositoryProvider.get(),
                  c.myPlaylistRepositoryProvider.get(), app.settings.AppPreferences.factory.getInstance(c.appModule.context));
            case 87:
               return (T) new SearchHistoryRepositoryImpl(c.appModule.context, app.settings.AppPreferences.factory.getInstance(c.appModule.context));
            case 88:
               // Index 88: a new StorageRepositoryImpl per build, while the search history (87) is
               // shared.
               return (T) new UrlPolicy(c.requestHeaderRepositoryProvider.get(), c.deviceRepositoryProvider.get(), c.userRepositoryProvider.get(),
                  c.searchHistoryRepositoryProvider.get(), new StorageRepositoryImpl(c.appModule.context.getContentResolver(),
                  app.settings.AppPreferences.factory.getInstance(c.appModule.context)));
            case 89:
               // Index 89: the audio effect factory over the music tracker, the stream repository
               // and the caches; the stream repository is passed twice, once inside the factory
               // and once to the use case.
               return (T) new DualRepositoryUseCase(new AudioEffectFactoryImpl(c.appModule.context, c.mediaDownloadTrackerProvider.get(),
                  c.streamRepositoryProvider.get(), c.cacheProviderProvider.get()), c.streamRepositoryProvider.get());
            case 90:
               return (T) new PlayHistoryUseCase(c.playHistoryRepositoryProvider.get(), WorkManager.getInstance(c.appModule.context),
                  c.musicUseCaseProvider.get(), c.playlistRepositoryProvider.get());
            case 91:
               // The ConnectivityManager is looked up and cast once here and kept inside the
               // scoped HomeLoader.
               return (T) new HomeLoader(c.homeRepositoryProvider.get(), c.userRepositoryProvider.get(), c.searchHistoryRepositoryProvider.get(),
                  c.sessionRepositoryProvider.get(), (ConnectivityManager) c.appModule.context.getSystemService(Context.CONNECTIVITY_SERVICE));
            case 92: {
               // The old app's settings file (also in OldAppDataCleaner's list) and its databases, which no file names: plain
               // names, none the current app uses (trm_db, exoplayer_internal.db).
               AppDatabase db = AppDatabase.Companion.getInstance(c.appModule.context);
               OldAppDataCleaner oldAppData = new OldAppDataCleaner(c.appModule.context, c.appModule.context.getSharedPreferences("recmusicSettings", Context.MODE_PRIVATE),
                  new MusicDatabase("music.db"), new PlaybackDatabase("playback.db"), new MediaDatabase("media.db"), new DownloadDatabase("download.db"),
                  new CacheDatabase("cache.db"), c.userRepositoryProvider.get());
               // The old-data cleaner, the genre repository, TrmStateImpl and CachedApiCleaner are
               // made inside this build, so LaunchUseCase holds its own instances of them.
               return (T) new LaunchUseCase(WorkManager.getInstance(c.appModule.context), oldAppData, c.bootRepositoryProvider.get(),
                  new CachedGenreRepository(db.genreDao()), c.userRepositoryProvider.get(), c.analyticsLoggerProvider.get(), new TrmStateImpl(),
                  c.deviceRepositoryProvider.get(), new CachedApiCleaner(db.cachedApiDao()), c.downloaderRepositoryProvider.get());
            }
            case 93: {
               // As RepositoryModule.createFavoriteRepository over MediaModule.provideFavoriteClient: the favorite use case's and Android Auto's.
               AppDatabase db = AppDatabase.Companion.getInstance(c.appModule.context);
               return (T) new FavoriteRepositoryImpl(
                  FavoriteClient.Companion.getInstance(c.retrofitProvider.get().create(FavoriteService.class), c.connectivityHelperProvider.get()),
                  db.musicDao(), db.videoDao(), db.albumDao(), db.playlistDao(), db.cloudArtistDao(), db.userPlaylistDao());
            }
            case 94:
               // As RepositoryModule.createContextRepository.
               return (T) new AlbumArtRepository(c.appModule.context);
            case 95:
               // The cloud playlists' repository (the playlist use case's and Android Auto's).
               return (T) new PlaylistRepositoryImpl(PlaylistClient.Companion.getInstance(c.retrofitProvider.get().create(PlaylistService.class),
                  c.connectivityHelperProvider.get()));
            case 96:
               // Index 96: all thirteen arguments are fetched at build time, so the first Android
               // Auto get builds any of them not yet built, including the whole Retrofit chain
               // behind the album repository.
               return (T) CoreModule.provideMainUseCase(c.albumRepositoryProvider.get(), c.navigationHelperProvider.get(), c.favoriteRepositoryProvider.get(),
                  c.imageResourceRepositoryProvider.get(), c.myPlaylistRepositoryProvider.get(), c.playlistApiProvider.get(), c.albumUseCaseProvider.get(),
                  c.playbackHistoryUseCaseProvider.get(), c.userInfoUseCaseProvider.get(), c.accountUseCaseProvider.get(), c.shopUseCaseProvider.get(),
                  c.cloudPlaylistUseCaseProvider.get(), c.rankingUseCaseProvider.get());
            default:
               // Every index the constructor passes, 0 to 96, has a case; any other value reaches
               // this and throws, with the index as the message.
               throw new AssertionError(this.index);
         }
      }
   }
}
