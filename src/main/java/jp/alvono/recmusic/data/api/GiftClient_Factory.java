/*
 * Supplies GiftClient objects on demand. create and the constructor only keep the two providers.
 * get later pulls one value from each provider and forwards both to newInstance, which calls the
 * GiftClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.GiftService;

import javax.inject.Provider;

/**
 * Builds a GiftClient from a GiftService and a NetworkChecker, each supplied by an Provider.
 */
public final class GiftClient_Factory implements Provider<GiftClient> {
  private final Provider<GiftService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public GiftClient_Factory(Provider<GiftService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public GiftClient get() {
    // Each call yields a new GiftClient. Java evaluates arguments left to right, so the service is
    // taken before the checker.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static GiftClient_Factory create(Provider<GiftService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new GiftClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static GiftClient newInstance(GiftService service, NetworkChecker connectivityHelper) {
    return new GiftClient(service, connectivityHelper);
  }
}
