/*
 * Supplies the shared Retrofit instance and, built on it, the favorite, onetime and search
 * clients, plus repositories and use cases for boot, downloads, order history, file info, music
 * sync and video data sources. provideRetrofit configures a Moshi instance and hands it, with the
 * OkHttpClient, to RetrofitProvider; every client provider in these modules takes a Retrofit
 * parameter. Several outputs feed other providers. FileInfoUseCase goes into MusicUseCase, which
 * also takes three replicators: the ArtistReplicator made here, the AlbumReplicator from
 * BootModule and the MusicReplicator from FileModule. Settings-backed repositories read
 * AppPreferences.factory.getInstance(context).
 */
package app.inject;

import android.content.Context;

import app.download.MediaDownloadTracker;
import app.download.VideoDownloadTracker;
import app.settings.AppPreferences;
import app.usecase.FileInfoUseCase;
import app.usecase.MusicUseCase;
import app.usecase.SettingsUseCase2;
import app.usecase.VideoUseCase;
import app.usecase.DownloadDirectoryHolder;

import app.repository.AlbumArtistReader;
import app.repository.CacheDataSourceProvider;
import app.repository.CacheProvider;
import app.repository.ContentsRemoteSource;
import app.repository.BootRepositoryImpl;
import app.repository.DownloadRepository2;
import app.repository.DownloadRepositoryImpl;
import app.repository.OrderHistoryRepositoryImpl;
import app.repository.PlaylistRepository;
import app.repository.MusicRepository;
import app.repository.SizeFormatter;
import app.repository.StorageDirectories;
import app.repository.TrackRepository;

import app.common.EventFactory;

import jp.alvono.recmusic.data.api.BootClient;
import jp.alvono.recmusic.data.api.FavoriteClient;
import jp.alvono.recmusic.data.api.OnetimeClient;
import jp.alvono.recmusic.data.api.OrderListClient;
import jp.alvono.recmusic.data.api.SearchClient;
import jp.alvono.recmusic.data.api.service.FavoriteService;
import jp.alvono.recmusic.data.api.service.OnetimeService;
import jp.alvono.recmusic.data.api.service.SearchService;
import jp.alvono.recmusic.data.db.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

import migrations.MusicReplicator;
import migrations.ArtistReplicator;
import migrations.AlbumReplicator;

import jp.alvono.recmusic.data.api.response.SlotAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.Module;

import app.webclient.NetworkChecker;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class MediaModule {

	/**
	 * Needs only the context and performs no null checks.
	 */
	public static ArtistReplicator provideArtistReplicator(Context context) {
		return new ArtistReplicator(context);
	}

	/**
	 * The boot client is checked but context is not; AppPreferences.factory.getInstance(context)
	 * supplies the second constructor argument.
	 */
	public static BootRepositoryImpl provideBootRepository(Context context, BootClient bootClient) {
		Intrinsics.checkNotNullParameter(bootClient, "bootClient");
		return new BootRepositoryImpl(bootClient, AppPreferences.factory.getInstance(context));
	}

	/**
	 * Wraps the StorageDirectories argument; FileModule.provideVideoDownloadTracker takes the
	 * resulting holder as its last argument.
	 */
	public static DownloadDirectoryHolder provideDownloadDirectoryRepository(StorageDirectories downloadDirectoryRepository) {
		Intrinsics.checkNotNullParameter(downloadDirectoryRepository, "downloadDirectoryRepository");
		return new DownloadDirectoryHolder(downloadDirectoryRepository);
	}

	/**
	 * The checks run in reverse of the parameter order, so with all four null the error names
	 * downloadManagerRepository. The constructor keeps parameter order: both trackers first, then
	 * the cache provider and the track repository.
	 */
	public static DownloadRepositoryImpl provideDownloadManagerRepository(MediaDownloadTracker downloadTracker, VideoDownloadTracker videoDownloadTracker, CacheProvider downloadCacheRepository, TrackRepository downloadManagerRepository) {
		Intrinsics.checkNotNullParameter(downloadManagerRepository, "downloadManagerRepository");
		Intrinsics.checkNotNullParameter(downloadCacheRepository, "downloadCacheRepository");
		Intrinsics.checkNotNullParameter(downloadTracker, "downloadTracker");
		Intrinsics.checkNotNullParameter(videoDownloadTracker, "videoDownloadTracker");
		return new DownloadRepositoryImpl(downloadTracker, videoDownloadTracker, downloadCacheRepository, downloadManagerRepository);
	}

	/**
	 * Same service-then-Companion steps as the other client providers, with FavoriteService as the
	 * interface.
	 */
	public static FavoriteClient provideFavoriteClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		FavoriteClient.Companion companion = FavoriteClient.Companion;
		FavoriteService service = retrofit.create(FavoriteService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(FavoriteService::class.java)");
		FavoriteClient instance = companion.getInstance(service, connectivityHelper);
		EventFactory.checkProvidedInstance(instance);
		return instance;
	}

	/**
	 * The FileInfoUseCase type returned here is a parameter of provideArtistSyncUseCase below.
	 */
	public static FileInfoUseCase provideFileInfoUseCase(SettingsUseCase2 settingUseCase, SizeFormatter fileInfoRepository) {
		Intrinsics.checkNotNullParameter(settingUseCase, "settingUseCase");
		Intrinsics.checkNotNullParameter(fileInfoRepository, "fileInfoRepository");
		return new FileInfoUseCase(settingUseCase, fileInfoRepository);
	}

	/**
	 * All eight arguments are checked and passed in parameter order; the last three are the
	 * artist, album and music replicators, which come from three different modules.
	 */
	public static MusicUseCase provideArtistSyncUseCase(ContentsRemoteSource artistRepository, PlaylistRepository albumRepository, MusicRepository musicRepository, AlbumArtistReader metadataRepository, FileInfoUseCase fileInfoUseCase, ArtistReplicator artistReplicator, AlbumReplicator albumReplicator, MusicReplicator musicReplicator) {
		Intrinsics.checkNotNullParameter(artistRepository, "artistRepository");
		Intrinsics.checkNotNullParameter(albumRepository, "albumRepository");
		Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
		Intrinsics.checkNotNullParameter(metadataRepository, "metadataRepository");
		Intrinsics.checkNotNullParameter(fileInfoUseCase, "fileInfoUseCase");
		Intrinsics.checkNotNullParameter(artistReplicator, "artistReplicator");
		Intrinsics.checkNotNullParameter(albumReplicator, "albumReplicator");
		Intrinsics.checkNotNullParameter(musicReplicator, "musicReplicator");
		return new MusicUseCase(artistRepository, albumRepository, musicRepository, metadataRepository, fileInfoUseCase, artistReplicator, albumReplicator, musicReplicator);
	}

	/**
	 * Same pattern with OnetimeService; the OnetimeClient returned here is the type
	 * ArtistModule.provideOnetimeRepository takes.
	 */
	public static OnetimeClient provideOnetimeClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		OnetimeClient.Companion companion = OnetimeClient.Companion;
		OnetimeService service = retrofit.create(OnetimeService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(OnetimeService::class.java)");
		OnetimeClient instance = companion.getInstance(service, connectivityHelper);
		EventFactory.checkProvidedInstance(instance);
		return instance;
	}

	/**
	 * The constructor takes the client, then the order-history DAO, then the album DAO, then the
	 * preferences. Both DAOs come from separate getInstance calls on the same Companion, and
	 * context is unchecked.
	 */
	public static OrderHistoryRepositoryImpl provideOrderListRepository(Context context, OrderListClient orderListClient) {
		Intrinsics.checkNotNullParameter(orderListClient, "orderListClient");
		AppDatabase.Companion companion;
		return new OrderHistoryRepositoryImpl(orderListClient, (companion = AppDatabase.Companion).getInstance(context).orderHistoryDao(), companion.getInstance(context).albumDao(), AppPreferences.factory.getInstance(context));
	}

	/**
	 * Only the HTTP client is null-checked; context goes to RetrofitProvider.provide unchecked.
	 */
	public static Retrofit provideRetrofit(Context context, OkHttpClient okhttpClient) {
		Intrinsics.checkNotNullParameter(okhttpClient, "okhttpClient");
		// The builder is configured with the home slot adapter and the Kotlin factory, then passed to
		// RetrofitProvider together with the HTTP client.
		Moshi.Builder builder = new Moshi.Builder();
		// Moshi consults adapters in the order they are added, so adding SlotAdapter before the
		// reflective Kotlin factory lets it win for the types it handles; moving it after would
		// let the factory claim those types first.
		builder.add(new SlotAdapter());
		builder.add(new KotlinJsonAdapterFactory());
		return RetrofitProvider.provide(context, okhttpClient, builder.build());
	}

	/**
	 * Same pattern with SearchService; FileModule.provideSearchRepository takes the SearchClient
	 * returned here.
	 */
	public static SearchClient provideSearchClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		SearchClient.Companion companion = SearchClient.Companion;
		SearchService service = retrofit.create(SearchService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(SearchService::class.java)");
		SearchClient instance = companion.getInstance(service, connectivityHelper);
		EventFactory.checkProvidedInstance(instance);
		return instance;
	}

	/**
	 * Pairs the download repository with the cache data source provider; the VideoUseCase returned
	 * is a parameter of FileModule.provideVideoDownloadTracker.
	 */
	public static VideoUseCase provideVideoDataSourceRepository(DownloadRepository2 videoRepository, CacheDataSourceProvider exoDataSourceRepository) {
		Intrinsics.checkNotNullParameter(videoRepository, "videoRepository");
		Intrinsics.checkNotNullParameter(exoDataSourceRepository, "exoDataSourceRepository");
		return new VideoUseCase(videoRepository, exoDataSourceRepository);
	}
}
