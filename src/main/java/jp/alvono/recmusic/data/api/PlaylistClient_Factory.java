/*
 * Supplies PlaylistClient objects on demand. The constructor and create only keep the two
 * providers. get later pulls one value from each provider and forwards both to newInstance, which
 * calls the PlaylistClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PlaylistService;

import javax.inject.Provider;

/**
 * Builds a PlaylistClient from a PlaylistService and a NetworkChecker, each supplied by an Provider.
 */
public final class PlaylistClient_Factory implements Provider<PlaylistClient> {
  private final Provider<PlaylistService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public PlaylistClient_Factory(Provider<PlaylistService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PlaylistClient get() {
    // A new PlaylistClient is made per call. Java evaluates arguments left to right, so the
    // service provider is asked before the checker provider.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PlaylistClient_Factory create(Provider<PlaylistService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new PlaylistClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PlaylistClient newInstance(PlaylistService service,
      NetworkChecker connectivityHelper) {
    return new PlaylistClient(service, connectivityHelper);
  }
}
