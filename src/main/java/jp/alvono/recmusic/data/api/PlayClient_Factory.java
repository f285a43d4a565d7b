package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PlayService;

import sa.a_2;

/**
 * Builds a PlayClient from a PlayService and a NetworkChecker, each supplied by an a_2.
 */
public final class PlayClient_Factory implements a_2<PlayClient> {
  private final a_2<PlayService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public PlayClient_Factory(a_2<PlayService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PlayClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PlayClient_Factory create(a_2<PlayService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new PlayClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PlayClient newInstance(PlayService service, NetworkChecker connectivityHelper) {
    return new PlayClient(service, connectivityHelper);
  }
}
