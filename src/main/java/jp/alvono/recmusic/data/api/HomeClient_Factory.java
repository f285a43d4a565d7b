/*
 * Supplies HomeClient objects on demand. The constructor and create only store the two providers.
 * get later pulls one value from each provider and passes both to newInstance, which calls the
 * HomeClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.HomeService;

import javax.inject.Provider;

/**
 * Builds a HomeClient from a HomeService and a NetworkChecker, each supplied by an Provider.
 */
public final class HomeClient_Factory implements Provider<HomeClient> {
  private final Provider<HomeService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public HomeClient_Factory(Provider<HomeService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public HomeClient get() {
    // Each call makes a new HomeClient. Java evaluates arguments left to right, so the service is
    // fetched before the checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static HomeClient_Factory create(Provider<HomeService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new HomeClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static HomeClient newInstance(HomeService service, NetworkChecker connectivityHelper) {
    return new HomeClient(service, connectivityHelper);
  }
}
