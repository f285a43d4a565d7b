/*
 * Creates the boot, playlist and ranking network clients, plus the repositories and use cases that
 * sit on them. Each client provider asks the given Retrofit for a service interface and hands it,
 * with the NetworkChecker, to the client's Companion.getInstance. It then passes the result
 * through EventFactory.checkProvidedInstance before returning it. Data flows upward from there:
 * the RankingClient made here is the type provideRankingRepository takes, and that repository also
 * reads two DAOs from AppDatabase. The class has no fields, so no state is kept between calls.
 */
package app.inject;

import android.content.Context;

import app.usecase.AdditionalInfoUseCase;
import app.usecase.DrawableBitmapConverter;
import app.usecase.FavoriteUseCase;

import app.repository.AdditionalInfoRepository;
import app.repository.ArtistRepositoryImpl;
import app.repository.CloudContentRepository;
import app.repository.MusicRepository;
import app.repository.RankingRepositoryImpl;

import app.common.EventFactory;

import jp.alvono.recmusic.data.api.ArtistClient;
import jp.alvono.recmusic.data.api.BootClient;
import jp.alvono.recmusic.data.api.MyPlaylistClient;
import jp.alvono.recmusic.data.api.RankingClient;
import jp.alvono.recmusic.data.api.service.BootService;
import jp.alvono.recmusic.data.api.service.MyPlaylistService;
import jp.alvono.recmusic.data.api.service.RankingService;
import jp.alvono.recmusic.data.db.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

import migrations.AlbumReplicator;

import retrofit2.Retrofit;

import dagger.Module;

import app.webclient.NetworkChecker;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public final class BootModule {

	/**
	 * Wraps the given repository and does nothing else; Intrinsics.checkNotNullParameter throws at
	 * once, naming the parameter, when a null is passed.
	 */
	public static AdditionalInfoUseCase provideAdditionalInfoUseCase(AdditionalInfoRepository additionalInfoRepository) {
		Intrinsics.checkNotNullParameter(additionalInfoRepository, "additionalInfoRepository");
		return new AdditionalInfoUseCase(additionalInfoRepository);
	}

	/**
	 * Only the converter is null-checked; context goes to AlbumReplicator as is, so a null context
	 * is not caught here.
	 */
	public static AlbumReplicator provideImageResourceReplicator(Context context, DrawableBitmapConverter imageResourceUseCase) {
		Intrinsics.checkNotNullParameter(imageResourceUseCase, "imageResourceUseCase");
		return new AlbumReplicator(context, imageResourceUseCase);
	}

	/**
	 * The checks run db first and artistClient second, so when both are null the error names db;
	 * the constructor takes them in the other order, client first.
	 */
	public static ArtistRepositoryImpl provideArtistRepository(ArtistClient artistClient, AppDatabase db) {
		Intrinsics.checkNotNullParameter(db, "db");
		Intrinsics.checkNotNullParameter(artistClient, "artistClient");
		return new ArtistRepositoryImpl(artistClient, db);
	}

	/**
	 * Builds the Retrofit-backed boot client; provideMyPlaylistClient and provideRankingClient
	 * below repeat these steps with their own service types.
	 */
	public static BootClient provideBootClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		BootClient.Companion companion = BootClient.Companion;
		BootService service = retrofit.create(BootService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(BootService::class.java)");
		BootClient instance = companion.getInstance(service, connectivityHelper);
		EventFactory.checkProvidedInstance(instance);
		return instance;
	}

	public static FavoriteUseCase provideMusicFavoriteUseCase(MusicRepository musicRepository, CloudContentRepository favoriteRepository) {
		Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
		Intrinsics.checkNotNullParameter(favoriteRepository, "favoriteRepository");
		return new FavoriteUseCase(musicRepository, favoriteRepository);
	}

	/**
	 * Same service-then-Companion steps as provideBootClient, with MyPlaylistService as the
	 * interface.
	 */
	public static MyPlaylistClient provideMyPlaylistClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		MyPlaylistClient.Companion companion = MyPlaylistClient.Companion;
		MyPlaylistService service = retrofit.create(MyPlaylistService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(MyPlaylistService::class.java)");
		MyPlaylistClient instance = companion.getInstance(service, connectivityHelper);
		EventFactory.checkProvidedInstance(instance);
		return instance;
	}

	public static RankingClient provideRankingClient(Retrofit retrofit, NetworkChecker connectivityHelper) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		Intrinsics.checkNotNullParameter(connectivityHelper, "connectivityHelper");
		RankingClient.Companion companion = RankingClient.Companion;
		RankingService service = retrofit.create(RankingService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(RankingService::class.java)");
		RankingClient instance = companion.getInstance(service, connectivityHelper);
		EventFactory.checkProvidedInstance(instance);
		return instance;
	}

	/**
	 * The DAOs come from two getInstance calls on the same Companion, music first and video
	 * second, which matches the constructor's order after the client; context itself is not
	 * checked.
	 */
	public static RankingRepositoryImpl provideRankingRepository(Context context, RankingClient rankingClient) {
		Intrinsics.checkNotNullParameter(rankingClient, "rankingClient");
		AppDatabase.Companion companion;
		return new RankingRepositoryImpl(rankingClient, (companion = AppDatabase.Companion).getInstance(context).musicDao(), companion.getInstance(context).videoDao());
	}
}
