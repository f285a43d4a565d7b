/*
 * Provides the file-info, order-list and share clients, the search repository, two
 * readers/replicators, the share use case and the video download tracker. Each client is made by
 * asking Retrofit for a service interface and wrapping it with the NetworkChecker. All but
 * OrderListClient go through a Companion.getInstance factory and
 * EventFactory.checkProvidedInstance, while OrderListClient is built with its constructor. The two
 * database-backed providers take a DAO from AppDatabase.Companion.getInstance(context). The video
 * download tracker is the widest join point: it gets an ExoPlayer download index built here, plus
 * the context and seven collaborators.
 */
package app.inject;

import android.content.Context;

import app.download.VideoDownloadTracker;
import app.usecase.DownloadDirectoryHolder;
import app.usecase.ExoDataSourceHolder;
import app.usecase.OnetimeUseCase;
import app.usecase.RepositoryHolder;
import app.usecase.SettingsUseCase2;
import app.usecase.ShareUseCase;
import app.usecase.UseCaseHolder;
import app.usecase.VideoUseCase;

import app.repository.CachedApiCleaner;
import app.repository.CloudItemOperations;
import app.repository.MediaMetadataAlbumArtistReader;
import app.repository.SearchRepositoryImpl;

import app.common.EventFactory;

import jp.alvono.recmusic.data.api.FileInfoClient;
import jp.alvono.recmusic.data.api.OrderListClient;
import jp.alvono.recmusic.data.api.SearchClient;
import jp.alvono.recmusic.data.api.ShareClient;
import jp.alvono.recmusic.data.api.service.FileInfoService;
import jp.alvono.recmusic.data.api.service.OrderListService;
import jp.alvono.recmusic.data.api.service.ShareService;
import jp.alvono.recmusic.data.db.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

import migrations.MusicReplicator;

import retrofit2.Retrofit;

import dagger.Module;

import app.webclient.NetworkChecker;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class FileModule {

	/**
	 * Builds the cleaner from the cached API DAO alone; this provider null-checks no argument.
	 */
	public static CachedApiCleaner provideFileInfoRepository(Context context) {
		return new CachedApiCleaner(AppDatabase.Companion.getInstance(context).cachedApiDao());
	}

	/**
	 * Same service-then-Companion steps as the other client providers, with FileInfoService as the
	 * interface.
	 */
	public static FileInfoClient provideFileInfoClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		FileInfoClient.Companion companion = FileInfoClient.Companion;
		FileInfoService service = retrofit.create(FileInfoService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(FileInfoService::class.java)");
		FileInfoClient instance = companion.getInstance(service, connectivityHelper);
		EventFactory.checkProvidedInstance(instance);
		return instance;
	}

	/**
	 * Both this provider and provideMusicReplicator below need only the context and do no checks.
	 */
	public static MediaMetadataAlbumArtistReader provideMediaStoreRepository(Context context) {
		return new MediaMetadataAlbumArtistReader(context);
	}

	public static MusicReplicator provideMusicReplicator(Context context) {
		return new MusicReplicator(context);
	}

	/**
	 * Unlike its siblings, this provider calls the OrderListClient constructor directly and skips
	 * EventFactory.checkProvidedInstance, so each call yields a fresh client;
	 * MediaModule.provideOrderListRepository takes the result.
	 */
	public static OrderListClient provideOrderListClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		OrderListService service = retrofit.create(OrderListService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(OrderListService::class.java)");
		return new OrderListClient(service, connectivityHelper);
	}

	/**
	 * The search client comes first and the search history DAO second in the constructor; context
	 * is not checked.
	 */
	public static SearchRepositoryImpl provideSearchRepository(Context context, SearchClient searchClient) {
		Intrinsics.checkNotNullParameter(searchClient, "searchClient");
		return new SearchRepositoryImpl(searchClient, AppDatabase.Companion.getInstance(context).searchHistoryDao());
	}

	/**
	 * Same service-then-Companion steps as the other client providers, with ShareService as the
	 * interface.
	 */
	public static ShareClient provideShareClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		ShareClient.Companion companion = ShareClient.Companion;
		ShareService service = retrofit.create(ShareService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ShareService::class.java)");
		ShareClient instance = companion.getInstance(service, connectivityHelper);
		EventFactory.checkProvidedInstance(instance);
		return instance;
	}

	/**
	 * Only checks the CloudItemOperations argument for null and wraps it; nothing else is done.
	 */
	public static ShareUseCase provideShareUseCase(CloudItemOperations shareRepository) {
		Intrinsics.checkNotNullParameter(shareRepository, "shareRepository");
		return new ShareUseCase(shareRepository);
	}

	/**
	 * Eight of the nine arguments are null-checked; context is passed on unchecked.
	 */
	public static VideoDownloadTracker provideVideoDownloadTracker(Context context, com.google.android.exoplayer2.database.DatabaseProvider databaseProvider, UseCaseHolder downloadManagerUseCase, SettingsUseCase2 settingUseCase, RepositoryHolder fileUseCase, OnetimeUseCase onetimeUseCase, VideoUseCase videoUseCase, ExoDataSourceHolder exoDataSourceUseCase, DownloadDirectoryHolder downloadDirectoryUseCase) {
		Intrinsics.checkNotNullParameter(databaseProvider, "databaseProvider");
		Intrinsics.checkNotNullParameter(downloadManagerUseCase, "downloadManagerUseCase");
		Intrinsics.checkNotNullParameter(settingUseCase, "settingUseCase");
		Intrinsics.checkNotNullParameter(fileUseCase, "fileUseCase");
		Intrinsics.checkNotNullParameter(onetimeUseCase, "onetimeUseCase");
		Intrinsics.checkNotNullParameter(videoUseCase, "videoUseCase");
		Intrinsics.checkNotNullParameter(exoDataSourceUseCase, "exoDataSourceUseCase");
		Intrinsics.checkNotNullParameter(downloadDirectoryUseCase, "downloadDirectoryUseCase");
		// A new index is created on each call over the given DatabaseProvider under the name
		// "video_index", which ExoPlayer folds into its table names; changing the name points the
		// tracker at other tables, and earlier download records would not be found. The
		// constructor takes settingUseCase and fileUseCase before downloadManagerUseCase, which is
		// not the parameter order.
		return new VideoDownloadTracker(context, new com.google.android.exoplayer2.offline.DefaultDownloadIndex(databaseProvider, "video_index"), settingUseCase, fileUseCase, downloadManagerUseCase, onetimeUseCase, videoUseCase, exoDataSourceUseCase, downloadDirectoryUseCase);
	}
}
