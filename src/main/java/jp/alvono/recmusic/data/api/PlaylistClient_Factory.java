package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PlaylistService;

import sa.a_2;

/**
 * Builds a PlaylistClient from a PlaylistService and a NetworkChecker, each supplied by an a_2.
 */
public final class PlaylistClient_Factory implements a_2<PlaylistClient> {
  private final a_2<PlaylistService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public PlaylistClient_Factory(a_2<PlaylistService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PlaylistClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PlaylistClient_Factory create(a_2<PlaylistService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new PlaylistClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PlaylistClient newInstance(PlaylistService service,
      NetworkChecker connectivityHelper) {
    return new PlaylistClient(service, connectivityHelper);
  }
}
