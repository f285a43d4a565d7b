/*
 * Supplies PlayClient objects on demand. The two providers are stored at construction or through
 * create, and neither is asked for anything until get runs. get takes one value from each provider
 * and passes both to newInstance.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PlayService;

import javax.inject.Provider;

/**
 * Builds a PlayClient from a PlayService and a NetworkChecker, each supplied by an Provider.
 */
public final class PlayClient_Factory implements Provider<PlayClient> {
  private final Provider<PlayService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public PlayClient_Factory(Provider<PlayService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PlayClient get() {
    // Builds a new PlayClient on every call. Java evaluates arguments left to right, so the
    // service is fetched before the checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PlayClient_Factory create(Provider<PlayService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new PlayClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PlayClient newInstance(PlayService service, NetworkChecker connectivityHelper) {
    return new PlayClient(service, connectivityHelper);
  }
}
