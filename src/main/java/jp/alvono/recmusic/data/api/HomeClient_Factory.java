package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.HomeService;

import sa.a_2;

/**
 * Builds a HomeClient from a HomeService and a NetworkChecker, each supplied by an a_2.
 */
public final class HomeClient_Factory implements a_2<HomeClient> {
  private final a_2<HomeService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public HomeClient_Factory(a_2<HomeService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public HomeClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static HomeClient_Factory create(a_2<HomeService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new HomeClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static HomeClient newInstance(HomeService service, NetworkChecker connectivityHelper) {
    return new HomeClient(service, connectivityHelper);
  }
}
