package app.inject;

import android.content.Context;

import app.settings.AppPreferences;
import app.usecase.FacebookLoginUseCase;
import app.usecase.HomeDataSources;
import app.usecase.SearchResultUseCase;

import jp.alvono.recmusic.data.api.OnetimeClient;
import jp.alvono.recmusic.data.api.service.ArtistService;
import jp.alvono.recmusic.data.db.AppDatabase;

import app.repository.LoginLauncher;
import app.repository.MusicRepository;
import app.repository.DownloadRepository2;
import app.repository.OnetimeRepositoryImpl;
import app.repository.SearchRepository;
import app.repository.WidgetGatewayImpl;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Providers for artist, search and login objects and for a derived HTTP client (its extra
 * interceptor is a class no file holds).
 */
@Module
@InstallIn(SingletonComponent.class)
public final class ArtistModule {

	public static ArtistService provideArtistService(Retrofit retrofit) {
		Intrinsics.checkNotNullParameter(retrofit, "retrofit");
		ArtistService service = retrofit.create(ArtistService.class);
		Intrinsics.checkNotNullExpressionValue(service, "retrofit.create(ArtistService::class.java)");
		return service;
	}

	public static FacebookLoginUseCase provideFacebookLoginRepository(LoginLauncher facebookLoginRepository) {
		Intrinsics.checkNotNullParameter(facebookLoginRepository, "facebookLoginRepository");
		return new FacebookLoginUseCase(facebookLoginRepository);
	}

	/**
	 * Returns a separate client derived from the given one. The original client keeps its own
	 * interceptor list and is not changed. (The response interceptor it added over
	 * responseInterceptorUseCase is a class no file holds, so the copy gets no extra interceptor;
	 * nothing calls this provider.)
	 */
	public static OkHttpClient provideInterceptedOkHttpClient(HomeDataSources responseInterceptorUseCase, OkHttpClient okHttpClient) {
		Intrinsics.checkNotNullParameter(responseInterceptorUseCase, "responseInterceptorUseCase");
		Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
		// newBuilder copies the existing configuration, including any interceptors already added.
		OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();
		return new OkHttpClient(newBuilder);
	}

	public static OnetimeRepositoryImpl provideOnetimeRepository(OnetimeClient onetimeClient) {
		Intrinsics.checkNotNullParameter(onetimeClient, "onetimeClient");
		return new OnetimeRepositoryImpl(onetimeClient);
	}

	public static SearchResultUseCase provideSearchUseCase(SearchRepository searchRepository, MusicRepository musicRepository, DownloadRepository2 videoRepository) {
		Intrinsics.checkNotNullParameter(searchRepository, "searchRepository");
		Intrinsics.checkNotNullParameter(musicRepository, "musicRepository");
		Intrinsics.checkNotNullParameter(videoRepository, "videoRepository");
		return new SearchResultUseCase(searchRepository, musicRepository, videoRepository);
	}

	/**
	 * Despite the method name, this builds a WidgetGatewayImpl from the music DAO and the
	 * preferences singleton. A null context is not checked here.
	 */
	public static WidgetGatewayImpl provideVideoRepository(Context context) {
		return new WidgetGatewayImpl(AppDatabase.Companion.getInstance(context).musicDao(), context, AppPreferences.factory.getInstance(context));
	}
}
