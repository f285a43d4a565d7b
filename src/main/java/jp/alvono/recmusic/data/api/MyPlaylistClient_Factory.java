package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.MyPlaylistService;

import sa.a_2;

/**
 * Builds a MyPlaylistClient from a MyPlaylistService and a NetworkChecker, each supplied by an
 * a_2.
 */
public final class MyPlaylistClient_Factory implements a_2<MyPlaylistClient> {
  private final a_2<MyPlaylistService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public MyPlaylistClient_Factory(a_2<MyPlaylistService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public MyPlaylistClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static MyPlaylistClient_Factory create(a_2<MyPlaylistService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new MyPlaylistClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static MyPlaylistClient newInstance(MyPlaylistService service,
      NetworkChecker connectivityHelper) {
    return new MyPlaylistClient(service, connectivityHelper);
  }
}
