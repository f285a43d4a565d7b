/*
 * Supplies PickupClient objects on demand. create and the constructor only store the two
 * providers. get later pulls one value from each provider and hands both to newInstance, which
 * calls the PickupClient constructor.
 */
package jp.alvono.recmusic.data.api;

import app.webclient.NetworkChecker;

import jp.alvono.recmusic.data.api.service.PickupService;

import javax.inject.Provider;

/**
 * Builds a PickupClient from a PickupService and a NetworkChecker, each supplied by an Provider.
 */
public final class PickupClient_Factory implements Provider<PickupClient> {
  private final Provider<PickupService> serviceProvider;
  private final Provider<NetworkChecker> connectivityHelperProvider;

  public PickupClient_Factory(Provider<PickupService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    this.serviceProvider = serviceProvider;
    this.connectivityHelperProvider = connectivityHelperProvider;
  }

  @Override
  public PickupClient get() {
    // Each call yields a new PickupClient. Java evaluates arguments left to right, so the service
    // provider is asked before the checker provider.
    return newInstance(serviceProvider.get(), connectivityHelperProvider.get());
  }

  public static PickupClient_Factory create(Provider<PickupService> serviceProvider,
      Provider<NetworkChecker> connectivityHelperProvider) {
    return new PickupClient_Factory(serviceProvider, connectivityHelperProvider);
  }

  public static PickupClient newInstance(PickupService service, NetworkChecker connectivityHelper) {
    return new PickupClient(service, connectivityHelper);
  }
}
