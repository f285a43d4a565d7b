/*
 * Supplies MyPlaylistClient objects on demand. The two providers are stored at construction or
 * through create, and neither is asked for anything until get runs. get takes one value from each
 * provider and hands both to newInstance.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.MyPlaylistService;

import javax.inject.Provider;

/**
 * Builds a MyPlaylistClient from a MyPlaylistService and a NetworkChecker, each supplied by an
 * Provider.
 */
public final class MyPlaylistClient_Factory implements Provider<MyPlaylistClient> {
  private final Provider<MyPlaylistService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public MyPlaylistClient_Factory(Provider<MyPlaylistService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public MyPlaylistClient get() {
    // Builds a new MyPlaylistClient on every call. Java evaluates arguments left to right, so the
    // service is fetched before the network checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static MyPlaylistClient_Factory create(Provider<MyPlaylistService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new MyPlaylistClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  /**
   * Calls the constructor directly with objects the caller already has.
   */
  public static MyPlaylistClient newInstance(MyPlaylistService service,
      NetworkChecker connectivityHelper) {
    return new MyPlaylistClient(service, connectivityHelper);
  }
}
