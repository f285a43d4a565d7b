package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.FavoriteService;

import sa.a_2;

/**
 * Builds a FavoriteClient from a FavoriteService and a NetworkChecker, each supplied by an a_2.
 */
public final class FavoriteClient_Factory implements a_2<FavoriteClient> {
  private final a_2<FavoriteService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public FavoriteClient_Factory(a_2<FavoriteService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public FavoriteClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static FavoriteClient_Factory create(a_2<FavoriteService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new FavoriteClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static FavoriteClient newInstance(FavoriteService service,
      NetworkChecker connectivityHelper) {
    return new FavoriteClient(service, connectivityHelper);
  }
}
