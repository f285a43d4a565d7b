/*
 * Static factories that build a Cronet engine, Retrofit-backed API clients paired with a network
 * checker, repositories that combine clients with database DAOs and preferences, and use cases
 * over repositories. The class carries Hilt module annotations for the singleton component. Each
 * method only assembles what its parameters and static lookups supply, and keeps no state between
 * calls.
 */
package app.provider;

import android.content.Context;

import app.settings.AppPreferences;
import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.AdditionalInfoClient;
import jp.alvono.recmusic.data.api.HistoryClient;
import jp.alvono.recmusic.data.api.ImageUploadClient;
import jp.alvono.recmusic.data.api.MyPlaylistClient;
import jp.alvono.recmusic.data.api.ShareClient;
import jp.alvono.recmusic.data.api.service.AdditionalInfoService;
import jp.alvono.recmusic.data.api.service.HistoryService;
import jp.alvono.recmusic.data.db.AppDatabase;

import app.repository.CloudRepository;
import app.repository.MyPlaylistRepositoryImpl;
import app.repository.OnetimeVideoApi;
import app.repository.ShareRepositoryImpl;

import app.usecase.HistoryUseCase;
import app.usecase.MusicUseCase;
import app.usecase.OnetimeUseCase;

import org.chromium.net.CronetEngine;

import retrofit2.Retrofit;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;


@Module
@InstallIn(SingletonComponent.class)
public final class ApiModule {

    /**
     * Builds a fresh Cronet engine from the given context with both HTTP/2 and QUIC enabled.
     */
    public static CronetEngine createCronetEngine(Context context) {
        CronetEngine.Builder builder = new CronetEngine.Builder(context);
        builder.enableHttp2(true);
        builder.enableQuic(true);
        return builder.build();
    }

    /**
     * Retrofit generates the HistoryService implementation, so the passed Retrofit's base URL and
     * converters apply; the companion getInstance pairs it with the network checker.
     */
    public static HistoryClient createHistoryClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
        return HistoryClient.Companion.getInstance(retrofit.create(HistoryService.class), connectivityHelper);
    }

    public static HistoryUseCase createHistoryUseCase(CloudRepository historyRepository, MusicUseCase musicUseCase) {
        return new HistoryUseCase(historyRepository, musicUseCase);
    }

    public static ShareRepositoryImpl createShareRepository(ShareClient shareClient) {
        return new ShareRepositoryImpl(shareClient);
    }

    public static OnetimeUseCase createOnetimeUseCase(OnetimeVideoApi onetimeRepository) {
        return new OnetimeUseCase(onetimeRepository);
    }

    /**
     * Same pattern as the history client, with AdditionalInfoService as the generated interface.
     */
    public static AdditionalInfoClient createAdditionalInfoClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
        return AdditionalInfoClient.Companion.getInstance(retrofit.create(AdditionalInfoService.class), connectivityHelper);
    }

    /**
     * Passes both clients, the music and my-playlist DAOs, and the context's preferences instance;
     * the database is looked up through the context twice, once for each DAO.
     */
    public static MyPlaylistRepositoryImpl createMyPlaylistRepository(Context context, MyPlaylistClient myPlaylistClient, ImageUploadClient imageUploadClient) {
        return new MyPlaylistRepositoryImpl(myPlaylistClient, imageUploadClient, AppDatabase.Companion.getInstance(context).musicDao(), AppDatabase.Companion.getInstance(context).myPlaylistDao(),  AppPreferences.factory.getInstance(context));
    }
}
