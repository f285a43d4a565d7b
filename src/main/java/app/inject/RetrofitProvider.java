package app.inject;

import android.content.Context;

import com.squareup.moshi.Moshi;

import app.net.ApiHostResolver;
import app.repository.MediaSourceResolver;
import app.settings.AppPreferences;
import app.webclient.SessionState;

import jp.alvono.recmusic.data.api.ApiCookieJar;
import jp.alvono.recmusic.data.api.AuthInterceptor;
import jp.alvono.recmusic.data.api.SetupHeaderInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * Builds the HTTP client and the Retrofit instance every API client is created from. The base URL
 * is the API host ApiHostResolver resolves (or the local server its system property names).
 */
public final class RetrofitProvider {

	private RetrofitProvider() {
	}

	public static Retrofit provide(Context context, OkHttpClient okHttpClient, Moshi moshi) {
		String baseUrl = ApiHostResolver.INSTANCE.getApiBaseUrl(AppPreferences.factory.getInstance(context)) + "/";
		return new Retrofit.Builder()
				.baseUrl(baseUrl)
				.client(okHttpClient)
				.addConverterFactory(MoshiConverterFactory.create(moshi))
				.build();
	}

	/**
	 * The app's client: the request headers of a guest session, basic authentication for the
	 * methods that require it, and the shared cookie jar.
	 */
	public static OkHttpClient provideOkHttpClient(Context context, MediaSourceResolver requestHeaderRepository) {
		String baseUrl = ApiHostResolver.INSTANCE.getApiBaseUrl(AppPreferences.factory.getInstance(context));
		return new OkHttpClient.Builder()
				.addInterceptor(new SetupHeaderInterceptor(requestHeaderRepository, SessionState.Guest.INSTANCE))
				.addInterceptor(new AuthInterceptor(baseUrl))
				.cookieJar(ApiCookieJar.Companion.getInstance())
				.build();
	}
}
