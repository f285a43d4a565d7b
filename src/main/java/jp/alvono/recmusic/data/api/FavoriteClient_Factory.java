/*
 * Supplies FavoriteClient objects on demand. The constructor and create only store the two
 * providers. get later pulls one value from each provider and passes both to newInstance, which
 * calls the FavoriteClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.FavoriteService;

import javax.inject.Provider;

/**
 * Builds a FavoriteClient from a FavoriteService and a NetworkChecker, each supplied by an Provider.
 */
public final class FavoriteClient_Factory implements Provider<FavoriteClient> {
  private final Provider<FavoriteService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public FavoriteClient_Factory(Provider<FavoriteService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public FavoriteClient get() {
    // A new FavoriteClient is made per call. Java evaluates arguments left to right, so the
    // service provider is asked before the checker provider.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static FavoriteClient_Factory create(Provider<FavoriteService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new FavoriteClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static FavoriteClient newInstance(FavoriteService service,
      NetworkChecker connectivityHelper) {
    return new FavoriteClient(service, connectivityHelper);
  }
}
