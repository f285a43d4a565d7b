/*
 * Supplies ArtistClient objects on demand. create and the constructor only store the two
 * providers. get later takes one value from each provider and passes both to newInstance, which
 * calls the ArtistClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.ArtistService;

import javax.inject.Provider;

/**
 * Builds an ArtistClient from an ArtistService and a NetworkChecker, each supplied by an Provider.
 */
public final class ArtistClient_Factory implements Provider<ArtistClient> {
  private final Provider<ArtistService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public ArtistClient_Factory(Provider<ArtistService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public ArtistClient get() {
    // Each call yields a new ArtistClient. Java evaluates arguments left to right, so the service
    // is fetched before the network checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static ArtistClient_Factory create(Provider<ArtistService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new ArtistClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static ArtistClient newInstance(ArtistService service, NetworkChecker connectivityHelper) {
    return new ArtistClient(service, connectivityHelper);
  }
}
