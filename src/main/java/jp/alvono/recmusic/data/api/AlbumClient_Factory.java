/*
 * Supplies AlbumClient objects on demand. create and the constructor only store the two providers.
 * get later pulls one value from each provider and hands them to newInstance, which calls the
 * AlbumClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.AlbumService;

import javax.inject.Provider;

/**
 * Builds an AlbumClient from an AlbumService and a NetworkChecker, each supplied by an Provider.
 */
public final class AlbumClient_Factory implements Provider<AlbumClient> {
  private final Provider<AlbumService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public AlbumClient_Factory(Provider<AlbumService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public AlbumClient get() {
    // Each call yields a new AlbumClient. Java evaluates arguments left to right, so the service
    // provider is asked before the checker provider.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static AlbumClient_Factory create(Provider<AlbumService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new AlbumClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static AlbumClient newInstance(AlbumService service, NetworkChecker connectivityHelper) {
    return new AlbumClient(service, connectivityHelper);
  }
}
