/*
 * Static factories for the album client, repositories and use cases, built from clients, DAOs,
 * WorkManager and other repositories, plus one method that unwraps the context holder. Most
 * repositories fetch the database through a context at call time, but the album repository takes
 * it as a parameter.
 */
package app.provider;

import android.content.Context;

import androidx.work.WorkManager;

import app.repository.AlbumArtRepository;
import app.repository.AlbumRepositoryImpl;
import app.repository.CacheDataSourceProvider;
import app.repository.FavoriteRepositoryImpl;
import app.repository.FlagProvider;
import app.repository.OrderHistoryRepository;
import app.repository.VideoRepositoryImpl;
import app.repository.PlaybackSettings;
import app.repository.PushApi;
import app.repository.VideoRepository;

import app.usecase.EnvironmentUseCase;
import app.usecase.OrderListUseCase;
import app.usecase.RankingUseCase;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.AlbumClient;
import jp.alvono.recmusic.data.api.FavoriteClient;
import jp.alvono.recmusic.data.api.PickupClient;
import jp.alvono.recmusic.data.api.service.AlbumService;
import jp.alvono.recmusic.data.db.AppDatabase;

import retrofit2.Retrofit;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;


@Module
@InstallIn(SingletonComponent.class)
public final class RepositoryModule {

    /**
     * Unwraps the holder's context so it can be supplied where a plain Context is needed, as in
     * the DAO and WorkManager lookups below.
     */
    public static Context provideContext(AppContextHolder appContextHolder) {
        return appContextHolder.context;
    }

    /**
     * Retrofit generates the AlbumService implementation, which the companion getInstance pairs
     * with the network checker.
     */
    public static AlbumClient createAlbumClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
        return AlbumClient.Companion.getInstance(retrofit.create(AlbumService.class), connectivityHelper);
    }

    /**
     * Combines the pickup client, the video DAO looked up through the context, and the cache data
     * source provider.
     */
    public static VideoRepositoryImpl createPickupRepository(Context context, PickupClient pickupClient, CacheDataSourceProvider exoDataSourceRepository) {
        return new VideoRepositoryImpl(pickupClient, AppDatabase.Companion.getInstance(context).videoDao(), exoDataSourceRepository);
    }

    public static FavoriteRepositoryImpl createFavoriteRepository(Context context, FavoriteClient favoriteClient) {
        // Looks up the database through the context once per DAO, six times in all, to pass the
        // music, video, album, playlist, cloud-artist and user-playlist DAOs after the client.
        return new FavoriteRepositoryImpl(favoriteClient, AppDatabase.Companion.getInstance(context).musicDao(), AppDatabase.Companion.getInstance(context).videoDao(), AppDatabase.Companion.getInstance(context).albumDao(), AppDatabase.Companion.getInstance(context).playlistDao(), AppDatabase.Companion.getInstance(context).cloudArtistDao(), AppDatabase.Companion.getInstance(context).userPlaylistDao());
    }

    public static AlbumArtRepository createContextRepository(Context context) {
        return new AlbumArtRepository(context);
    }

    public static OrderListUseCase createOrderListUseCase(Context context, OrderHistoryRepository orderListRepository, PlaybackSettings orderListFilterMenuRepository, PushApi towerConnectRepository) {
        // The context is needed only for WorkManager.getInstance; the other three arguments pass
        // straight through.
        return new OrderListUseCase(orderListRepository, WorkManager.getInstance(context), orderListFilterMenuRepository, towerConnectRepository);
    }

    public static RankingUseCase createRankingUseCase(VideoRepository rankingRepository) {
        return new RankingUseCase(rankingRepository);
    }

    /**
     * Here the database arrives as a parameter instead of being looked up through a context.
     */
    public static AlbumRepositoryImpl createAlbumRepository(AlbumClient albumClient, AppDatabase db) {
        return new AlbumRepositoryImpl(albumClient, db);
    }

    public static EnvironmentUseCase createEnvironmentUseCase(FlagProvider environmentRepository) {
        return new EnvironmentUseCase(environmentRepository);
    }
}
