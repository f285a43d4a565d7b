package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.ArtistService;

import sa.a_2;

/**
 * Builds an ArtistClient from an ArtistService and a NetworkChecker, each supplied by an a_2.
 */
public final class ArtistClient_Factory implements a_2<ArtistClient> {
  private final a_2<ArtistService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public ArtistClient_Factory(a_2<ArtistService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public ArtistClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static ArtistClient_Factory create(a_2<ArtistService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new ArtistClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static ArtistClient newInstance(ArtistService service, NetworkChecker connectivityHelper) {
    return new ArtistClient(service, connectivityHelper);
  }
}
