/*
 * Assembles the playback, download, history, pickup, widget and additional-info objects, mostly by
 * null-checking each argument and passing it straight to a constructor. Repositories that need
 * storage fetch their DAOs from AppDatabase.Companion.getInstance(context) inside the provider.
 * The PickupClient follows the Retrofit service, NetworkChecker and Companion factory route shared
 * with the other client providers. The Android Auto and widget providers also take other use cases
 * as arguments, so those must be creatable first. The class has no fields, so nothing is stored
 * between calls.
 */
package app.inject;

import android.content.Context;

import app.album.AdditionalInfoDao;
import app.download.MediaDownloadTracker;
import app.download.VideoDownloadTracker;
import app.usecase.AlbumUseCase;
import app.usecase.AndroidAutoUseCase;
import app.usecase.DownloadUseCase;
import app.usecase.HistoryUseCase;
import app.usecase.LibraryUseCase;
import app.usecase.OfflineUseCase;
import app.usecase.PlaylistUseCase;
import app.usecase.RankingUseCase;
import app.usecase.LoginUseCase;
import app.usecase.SettingsUseCase2;
import app.usecase.WidgetUseCase;
import app.webclient.NetworkChecker;

import app.repository.AdditionalInfoRepositoryImpl;
import app.repository.CloudContentRepository;
import app.repository.AppInfo2;
import app.repository.DownloadRepository;
import app.repository.HistoryRepositoryImpl;
import app.repository.ImageCache;
import app.repository.MusicRepositoryImpl;
import app.repository.MyPlaylistDataSource;
import app.repository.PlayerModule;
import app.repository.PlaylistApi;
import app.repository.PlaylistRepository;
import app.repository.MediaSourceResolver;
import app.repository.ResourceProvider;
import app.repository.WidgetUpdater;

import app.common.EventFactory;

import jp.alvono.recmusic.data.api.AdditionalInfoClient;
import jp.alvono.recmusic.data.api.HistoryClient;
import jp.alvono.recmusic.data.api.PickupClient;
import jp.alvono.recmusic.data.api.service.PickupService;
import jp.alvono.recmusic.data.db.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import org.chromium.net.CronetEngine;

import retrofit2.Retrofit;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class CoreModule {

	/**
	 * All thirteen arguments are checked, in an order unlike the parameter list, so with several
	 * nulls the first one reported is myPlaylistRepository rather than albumRepository. The
	 * constructor then receives them in parameter order: six repositories followed by seven use
	 * cases.
	 */
	public static AndroidAutoUseCase provideMainUseCase(PlaylistRepository albumRepository, ResourceProvider androidAutoRepository, CloudContentRepository favoriteRepository, ImageCache imageResourceRepository, MyPlaylistDataSource myPlaylistRepository, PlaylistApi playlistRepository, AlbumUseCase albumUseCase, HistoryUseCase historyUseCase, LibraryUseCase libraryUseCase, LoginUseCase loginUseCase, OfflineUseCase offlineUseCase, PlaylistUseCase playlistUseCase, RankingUseCase rankingUseCase) {
		Intrinsics.checkNotNullParameter(myPlaylistRepository, "myPlaylistRepository");
		Intrinsics.checkNotNullParameter(playlistRepository, "playlistRepository");
		Intrinsics.checkNotNullParameter(androidAutoRepository, "androidAutoRepository");
		Intrinsics.checkNotNullParameter(favoriteRepository, "favoriteRepository");
		Intrinsics.checkNotNullParameter(historyUseCase, "historyUseCase");
		Intrinsics.checkNotNullParameter(albumRepository, "albumRepository");
		Intrinsics.checkNotNullParameter(libraryUseCase, "libraryUseCase");
		Intrinsics.checkNotNullParameter(loginUseCase, "loginUseCase");
		Intrinsics.checkNotNullParameter(playlistUseCase, "playlistUseCase");
		Intrinsics.checkNotNullParameter(albumUseCase, "albumUseCase");
		Intrinsics.checkNotNullParameter(rankingUseCase, "rankingUseCase");
		Intrinsics.checkNotNullParameter(offlineUseCase, "offlineUseCase");
		Intrinsics.checkNotNullParameter(imageResourceRepository, "imageResourceRepository");
		// A new AndroidAutoUseCase is created on each call of this method.
		return new AndroidAutoUseCase(albumRepository, androidAutoRepository, favoriteRepository, imageResourceRepository, myPlaylistRepository, playlistRepository, albumUseCase, historyUseCase, libraryUseCase, loginUseCase, offlineUseCase, playlistUseCase, rankingUseCase);
	}

	/**
	 * The ExoPlayer DatabaseProvider is handed on as is; the VideoDownloadTracker argument is the
	 * type that FileModule.provideVideoDownloadTracker returns.
	 */
	public static DownloadUseCase provideDownloaderUseCase(DownloadRepository downloaderRepository, MediaDownloadTracker downloadTracker, com.google.android.exoplayer2.database.DatabaseProvider databaseProvider, VideoDownloadTracker videoDownloadTracker) {
		Intrinsics.checkNotNullParameter(downloaderRepository, "downloaderRepository");
		Intrinsics.checkNotNullParameter(downloadTracker, "downloadTracker");
		Intrinsics.checkNotNullParameter(databaseProvider, "databaseProvider");
		Intrinsics.checkNotNullParameter(videoDownloadTracker, "videoDownloadTracker");
		return new DownloadUseCase(downloaderRepository, downloadTracker, databaseProvider, videoDownloadTracker);
	}

	/**
	 * Both an OkHttpClient and a CronetEngine reach the PlayerModule; context is the only argument
	 * that is not null-checked.
	 */
	public static PlayerModule provideStreamRepository(Context context, MediaSourceResolver requestHeaderRepository, AppInfo2 deviceRepository, OkHttpClient okHttpClient, CronetEngine cronetEngine) {
		Intrinsics.checkNotNullParameter(requestHeaderRepository, "requestHeaderRepository");
		Intrinsics.checkNotNullParameter(deviceRepository, "deviceRepository");
		Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
		Intrinsics.checkNotNullParameter(cronetEngine, "cronetEngine");
		return new PlayerModule(context, requestHeaderRepository, deviceRepository, okHttpClient, cronetEngine);
	}

	/**
	 * The history client goes last here, after the music and video DAOs, whereas the ranking
	 * repository takes its client first; keep these positions when changing either constructor.
	 */
	public static HistoryRepositoryImpl provideHistoryRepository(Context context, HistoryClient historyClient) {
		Intrinsics.checkNotNullParameter(historyClient, "historyClient");
		AppDatabase.Companion companion;
		return new HistoryRepositoryImpl((companion = AppDatabase.Companion).getInstance(context).musicDao(), companion.getInstance(context).videoDao(), historyClient);
	}

	/**
	 * Takes the whole AppDatabase rather than single DAOs, unlike the history and additional-info
	 * providers, which fetch their DAOs themselves.
	 */
	public static MusicRepositoryImpl provideLocalRepository(AppDatabase db) {
		Intrinsics.checkNotNullParameter(db, "db");
		return new MusicRepositoryImpl(db);
	}

	/**
	 * Follows the same service-then-Companion steps as the client providers in the other modules,
	 * with PickupService as the interface.
	 */
	public static PickupClient providePickupClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		PickupClient.Companion companion = PickupClient.Companion;
		PickupService service = retrofit.create(PickupService.class);
		// Retrofit's create is declared without nullability, so the result is checked before it is
		// used.
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(PickupService::class.java)");
		PickupClient instance = companion.getInstance(service, connectivityHelper);
		// A @Provides method must not return null; the check throws before Dagger hands it on.
		EventFactory.checkProvidedInstance(instance);
		return instance;
	}

	/**
	 * All six arguments are checked. LoginUseCase and HistoryUseCase are also parameters of
	 * provideMainUseCase, so both use cases receive whatever the component supplies for those
	 * types.
	 */
	public static WidgetUseCase provideWidgetUseCase(WidgetUpdater widgetRepository, ImageCache imageResourceRepository, MyPlaylistDataSource myPlaylistRepository, SettingsUseCase2 settingUseCase, LoginUseCase loginUseCase, HistoryUseCase historyUseCase) {
		Intrinsics.checkNotNullParameter(widgetRepository, "widgetRepository");
		Intrinsics.checkNotNullParameter(imageResourceRepository, "imageResourceRepository");
		Intrinsics.checkNotNullParameter(myPlaylistRepository, "myPlaylistRepository");
		Intrinsics.checkNotNullParameter(settingUseCase, "settingUseCase");
		Intrinsics.checkNotNullParameter(loginUseCase, "loginUseCase");
		Intrinsics.checkNotNullParameter(historyUseCase, "historyUseCase");
		return new WidgetUseCase(widgetRepository, imageResourceRepository, myPlaylistRepository, settingUseCase, loginUseCase, historyUseCase);
	}

	/**
	 * The DAO is fetched into a local before construction; context is not checked, so a null
	 * context reaches AppDatabase.Companion.getInstance unchanged.
	 */
	public static AdditionalInfoRepositoryImpl provideAdditionalInfoRepository(Context context, AdditionalInfoClient additionalInfoClient) {
		Intrinsics.checkNotNullParameter(additionalInfoClient, "additionalInfoClient");
		AdditionalInfoDao additionalInfoDao = AppDatabase.Companion.getInstance(context).additionalInfoDao();
		return new AdditionalInfoRepositoryImpl(additionalInfoDao, additionalInfoClient);
	}
}
