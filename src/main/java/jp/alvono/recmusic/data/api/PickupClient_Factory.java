package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PickupService;

import sa.a_2;

/**
 * Builds a PickupClient from a PickupService and a NetworkChecker, each supplied by an a_2.
 */
public final class PickupClient_Factory implements a_2<PickupClient> {
  private final a_2<PickupService> serviceProvider;
  private final a_2<NetworkChecker> connectivityHelperProvider;

  public PickupClient_Factory(a_2<PickupService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PickupClient get() {
    // Each call reads both providers and returns a new client. Nothing here caches the result.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PickupClient_Factory create(a_2<PickupService> serviceProvider,
      a_2<NetworkChecker> connectivityHelperProvider) {
    return new PickupClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PickupClient newInstance(PickupService service, NetworkChecker connectivityHelper) {
    return new PickupClient(service, connectivityHelper);
  }
}
