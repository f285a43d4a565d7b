package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.AlbumService;

import sa.a_2;

/**
 * Builds an AlbumClient from an AlbumService and a NetworkChecker, each supplied by an a_2.
 */
public final class AlbumClient_Factory implements a_2<AlbumClient> {
  private final a_2<AlbumService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public AlbumClient_Factory(a_2<AlbumService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public AlbumClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static AlbumClient_Factory create(a_2<AlbumService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new AlbumClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static AlbumClient newInstance(AlbumService service, NetworkChecker connectivityHelper) {
    return new AlbumClient(service, connectivityHelper);
  }
}
